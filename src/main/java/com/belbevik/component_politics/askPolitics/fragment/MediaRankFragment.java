/*
 * Empty fragment registered with ARouter at "/politics/fragment/MediaRankFragment", so it is
 * looked up by path rather than by class.
 */
package com.belbevik.component_politics.askPolitics.fragment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/politics/fragment/MediaRankFragment")
public class MediaRankFragment extends Fragment {
}
