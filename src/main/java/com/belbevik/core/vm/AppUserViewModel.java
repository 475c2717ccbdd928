/*
 * App-wide holder of the current user; the tests read it from the app scope.
 */
package com.belbevik.core.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belbevik.core.entity.UserEntity;

public class AppUserViewModel extends ViewModel {
    public MutableLiveData<UserEntity> userLiveData = new MutableLiveData<>();
}
