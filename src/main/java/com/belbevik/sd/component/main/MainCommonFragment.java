/*
 * Fragment with two constructors, one for each way it is created: the empty one for framework
 * recreation and routing, and the string one for direct use.
 */
package com.belbevik.sd.component.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

//栏目的 json 放在参数 param 中，路由 /main/common_article 同样传入 param
@Route(path = "/main/common_article")
public class MainCommonFragment extends Fragment {
    public MainCommonFragment() {
    }

    /**
     * The JSON is kept in the arguments rather than in a field, so it survives recreation.
     */
    public MainCommonFragment(String json) {
        Bundle bundle = new Bundle();
        bundle.putString("param", json);
        setArguments(bundle);
    }
}
