/*
 * Empty fragment with no routing annotation, so callers must construct it directly.
 */
package com.belbevik.component_users;

import androidx.fragment.app.Fragment;

public class MeFragment extends Fragment {
}
