/*
 * Empty fragment that only keeps the int type passed to its constructor.
 */
package com.belbevik.component_users;

import androidx.fragment.app.Fragment;

public class MessageFragment extends Fragment {
    final int type;

    public MessageFragment(int type) {
        this.type = type;
    }
}
