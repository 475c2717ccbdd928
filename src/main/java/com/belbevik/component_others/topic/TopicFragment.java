/*
 * Empty fragment that ARouter builds when it is asked for "/other/topic/TopicFragment".
 */
package com.belbevik.component_others.topic;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/other/topic/TopicFragment")
public class TopicFragment extends Fragment {
}
