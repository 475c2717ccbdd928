/*
 * Network view model for user screens. Each method passes one server path to
 * CommonBaseViewModel.fetch, and the decoded data field is posted to that method's own LiveData.
 */
package com.belbevik.component_users;

import androidx.lifecycle.MutableLiveData;

import com.belbevik.core.common.CommonBaseViewModel;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;

public class UsersViewModel extends CommonBaseViewModel {
    public MutableLiveData<JsonObject> myMenuConfigData = new MutableLiveData<>();
    public MutableLiveData<JsonObject> pushLiveData = new MutableLiveData<>();

    public void getMyFunctionList() {
        fetch("menu", null, JsonObject.class, myMenuConfigData);
    }

    /**
     * A non-null body turns the request into a POST, while a null body would send a GET.
     */
    public void setPushKey(RequestBody body) {
        fetch("push_key", body, JsonObject.class, pushLiveData);
    }
}
