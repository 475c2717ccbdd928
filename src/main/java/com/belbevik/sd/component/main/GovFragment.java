/*
 * Empty fragment without a route, built by direct construction.
 */
package com.belbevik.sd.component.main;

import androidx.fragment.app.Fragment;

public class GovFragment extends Fragment {
}
