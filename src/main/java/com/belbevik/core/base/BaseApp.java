/*
 * Application class that starts the storage, utility and ARouter libraries and acts as the
 * app-wide ViewModelStoreOwner. Because of that store, BaseVMProvider hands every caller the same
 * view model instance per class. It also keeps the signed-in user and the menu configuration that
 * other code sets, and reads the MobPush registration id on request.
 */
package com.belbevik.core.base;

import android.app.Application;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.util.MobRegisterIdListener;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.mob.pushsdk.MobPush;
import com.tencent.mmkv.MMKV;

public class BaseApp extends Application implements ViewModelStoreOwner {
    /**
     * Set only in onCreate, so getInstance returns null until the application has been created.
     */
    private static BaseApp instance;
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private UserEntity userEntity;
    private JsonObject myMenuConfigData;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // MMKV is initialised before anything can call MMKV.defaultMMKV.
        MMKV.initialize(this);
        Utils.init(this);
        ARouter.init(this);
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public void setMyMenuConfigData(JsonObject myMenuConfigData) {
        this.myMenuConfigData = myMenuConfigData;
    }

    /**
     * Calls the listener straight away, on the calling thread, with whatever id MobPush reports.
     */
    public void getMobRegistrationId(MobRegisterIdListener listener) {
        listener.callback(MobPush.getRegistrationId(this));
    }
}
