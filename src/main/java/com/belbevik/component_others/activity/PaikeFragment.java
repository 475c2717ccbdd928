/*
 * Empty fragment registered with ARouter under "/other/ac/PaikeFragment", so callers reach it by
 * path.
 */
package com.belbevik.component_others.activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/other/ac/PaikeFragment")
public class PaikeFragment extends Fragment {
}
