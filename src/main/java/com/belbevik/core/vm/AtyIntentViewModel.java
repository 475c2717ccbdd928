/*
 * Carries opentype values posted by AtyIntent.to to whoever observes them.
 */
package com.belbevik.core.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AtyIntentViewModel extends ViewModel {
    public MutableLiveData<String> toTvLiveData = new MutableLiveData<>();
}
