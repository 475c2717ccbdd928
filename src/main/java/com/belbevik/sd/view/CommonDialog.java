/*
 * Dialog fragment with no behaviour of its own.
 */
package com.belbevik.sd.view;

import androidx.fragment.app.DialogFragment;

public class CommonDialog extends DialogFragment {
}
