/*
 * Empty fragment reached through ARouter at "/tv_radio/list".
 */
package com.belbevik.sd.component.main;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/tv_radio/list")
public class TVFragment extends Fragment {
}
