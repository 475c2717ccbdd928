/*
 * Keeps the latest banner change and video change values as LiveData for observers.
 */
package com.belbevik.core.common.adapter.widgets.banner;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class VideoModel extends ViewModel {
    public MutableLiveData<Integer> bannerChangeData = new MutableLiveData<>();
    public MutableLiveData<Integer> videoChangeData = new MutableLiveData<>();

    /**
     * setValue must run on the main thread and notifies active observers at once, unlike
     * postValue.
     */
    public void dataBannerChange(int value) {
        bannerChangeData.setValue(value);
    }

    public void dataVideoChange(int value) {
        videoChangeData.setValue(value);
    }
}
