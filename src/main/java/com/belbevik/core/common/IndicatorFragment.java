/*
 * Empty fragment registered with ARouter at "/core/indicator".
 */
package com.belbevik.core.common;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/core/indicator")
public class IndicatorFragment extends Fragment {
}
