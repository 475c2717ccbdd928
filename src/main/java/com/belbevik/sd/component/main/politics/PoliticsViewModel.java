/*
 * Requests the politics settings and posts the decoded PoliticsSettingBean to politicsSettingData
 * from the network callback thread.
 */
package com.belbevik.sd.component.main.politics;

import androidx.lifecycle.MutableLiveData;

import com.belbevik.core.common.CommonBaseViewModel;
import com.belbevik.core.common.adapter.widgets.politics.bean.PoliticsSettingBean;

public class PoliticsViewModel extends CommonBaseViewModel {
    public MutableLiveData<PoliticsSettingBean> politicsSettingData = new MutableLiveData<>();

    public void requestPoliticsSetting() {
        fetch("politics", null, PoliticsSettingBean.class, politicsSettingData);
    }
}
