/*
 * Main-screen view model that loads the navigation entries, the signed-in user and the media key,
 * each through fetch into its own LiveData.
 */
package com.belbevik.sd.component.main;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.belbevik.core.common.CommonBaseViewModel;
import com.belbevik.core.entity.MainNavigationEntity;
import com.belbevik.core.entity.UserEntity;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class MainViewModel extends CommonBaseViewModel {
    /**
     * Holds the whole BaseResponse wrapper rather than only the list, because request passes
     * postValue itself as the callback.
     */
    public MutableLiveData<BaseResponse<List<MainNavigationEntity>>> mainNavsData = new MutableLiveData<>();
    public MutableLiveData<UserEntity> loginLivedata = new MutableLiveData<>();
    public MutableLiveData<String> tvKeyLivedata = new MutableLiveData<>();

    public void request() {
        // TypeToken builds List<MainNavigationEntity>, so the reply decodes as
        // BaseResponse<List<MainNavigationEntity>>.
        fetch("navs", null, TypeToken.getParameterized(List.class, MainNavigationEntity.class).getType(), mainNavsData::postValue);
    }

    //token 由登录页保存在 MMKV，未登录时不请求
    public void isLogin() {
        String token = MMKV.defaultMMKV().decodeString("token");
        if (!TextUtils.isEmpty(token)) {
            fetch("user?token=" + token, null, UserEntity.class, loginLivedata);
        }
    }

    public void getMediaKey() {
        // The data field is decoded as a plain String.
        fetch("media_key", null, String.class, tvKeyLivedata);
    }
}
