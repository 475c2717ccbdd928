/*
 * Empty fragment that ARouter can create from the path "/live/LiveFragment".
 */
package com.belbevik.component_live;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/live/LiveFragment")
public class LiveFragment extends Fragment {
}
