/*
 * Fragment that keeps the politics tab list handed to its constructor.
 */
package com.belbevik.sd.component.main;

import androidx.fragment.app.Fragment;

import com.belbevik.core.common.adapter.widgets.politics.bean.PoliticsSettingBean;

import java.util.List;

public class PoliticsFragment extends Fragment {
    final List<PoliticsSettingBean.TabBean> tabs;

    public PoliticsFragment(List<PoliticsSettingBean.TabBean> tabs) {
        this.tabs = tabs;
    }
}
