/*
 * Single entry point that turns an opentype and param pair into an action. Both url and webapp
 * count as links, with param as the address; for every other opentype param is ignored.
 */
package com.belbevik.core.util;

import android.content.Intent;
import android.net.Uri;

import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.vm.AtyIntentViewModel;

public class AtyIntent {
    //链接用浏览器打开，其他类型切换到该类型的底部栏目
    public static void to(String opentype, String param) {
        if ("url".equals(opentype) || "webapp".equals(opentype)) {
            // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to
            // start one from it.
            BaseApp.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(param)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            // postValue allows this call from any thread.
            BaseVMProvider.getAppVM(AtyIntentViewModel.class).toTvLiveData.postValue(opentype);
        }
    }
}
