/*
 * Base view model that sends HTTP requests through one shared OkHttp client and uses Gson to
 * decode each reply into a BaseResponse wrapper whose data field holds the payload. Subclasses
 * call one of the two fetch overloads: the LiveData overload posts only the data, and the Consumer
 * overload hands over the whole wrapper. checkVersion takes the same path to record the check time
 * and the force flag in MMKV and to announce a newer version.
 */
package com.belbevik.core.common;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belbevik.core.base.BaseApp;
import com.belbevik.core.bean.UpdateBean;
import com.belbevik.sd.R;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommonBaseViewModel extends ViewModel {
    /**
     * Static, so every view model shares one client and its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    public MutableLiveData<UpdateBean> versionLiveData = new MutableLiveData<>();

    public static class BaseResponse<T> {
        private T data;

        public T getData() {
            return data;
        }
    }

    public void checkVersion() {
        this.<UpdateBean>fetch("version", null, UpdateBean.class, response -> {
            UpdateBean bean = response.getData();
            MMKV mmkv = MMKV.defaultMMKV();
            // Seconds since the epoch, cut to int, written on every successful reply even when no
            // update follows.
            mmkv.encode("check_version_time", (int) (System.currentTimeMillis() / 1000));
            mmkv.encode("force_to_update", bean.force);
            // Only a strictly higher code is announced: server 5 against installed 4 posts, while
            // 4 against 4 does not.
            if (bean.versionCode > AppUtils.getAppVersionCode()) {
                versionLiveData.postValue(bean);
            }
        });
    }

    //请求服务器 path，body 为空时 GET，否则 POST；回调在 OkHttp 的线程
    protected <T> void fetch(String path, RequestBody body, Type dataType, Consumer<BaseResponse<T>> callback) {
        // path is appended to server_url as it is, with no separator added, so query strings such
        // as "user?token=..." pass straight through.
        Request.Builder builder = new Request.Builder().url(BaseApp.getInstance().getString(R.string.server_url) + path);
        if (body != null) {
            builder.post(body);
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("http", path, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status is checked, and a reply outside the 2xx range
                // is dropped without any callback.
                String json = response.body().string();
                if (response.isSuccessful()) {
                    // Builds the runtime type BaseResponse<dataType>, for example
                    // BaseResponse<UpdateBean> when dataType is UpdateBean.
                    callback.accept(GsonUtils.fromJson(json, TypeToken.getParameterized(BaseResponse.class, dataType).getType()));
                }
            }
        });
    }

    protected <T> void fetch(String path, RequestBody body, Type dataType, MutableLiveData<T> liveData) {
        // Unwraps the reply so the LiveData receives only getData, which stays null when the reply
        // has no data field.
        this.<T>fetch(path, body, dataType, response -> liveData.postValue(response.getData()));
    }
}
