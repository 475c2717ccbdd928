/*
 * Hosts the app's bottom-navigation tabs and sends incoming notification and link intents to the
 * right screen. onCreate wires view-model observers that cache server settings (navigation items,
 * TV key, menu config, politics tabs, push ids, update info) in MMKV or the application, then
 * fires their requests. Each tab tap restyles the status bar and either shows the fragment already
 * added under the tab's icon tag or builds one from the item's opentype. A single current fragment
 * is shown while the others stay hidden. push() handles the launch intent and each later one, and
 * two back presses within two seconds leave the app.
 */
package com.belbevik.sd.component.main;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.belbevik.component_others.activity.PaikeFragment;
import com.belbevik.component_others.topic.TopicFragment;
import com.belbevik.component_politics.askPolitics.fragment.MediaRankFragment;
import com.belbevik.component_users.MeFragment;
import com.belbevik.component_users.MessageFragment;
import com.belbevik.component_users.UsersViewModel;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.bean.UpdateBean;
import com.belbevik.core.common.CommonBaseViewModel;
import com.belbevik.core.common.TVColumnType;
import com.belbevik.core.common.adapter.widgets.banner.VideoModel;
import com.belbevik.core.common.adapter.widgets.politics.bean.PoliticsSettingBean;
import com.belbevik.core.countyserver.CountyServerFgt;
import com.belbevik.core.entity.MainNavigationEntity;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.player.ui.sdplayer.SDBasePlayer;
import com.belbevik.core.service.RadioService;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.MobRegisterIdListener;
import com.belbevik.core.view.UpdateDialog;
import com.belbevik.core.vm.AppUserViewModel;
import com.belbevik.core.vm.AtyIntentViewModel;
import com.belbevik.core.vm.FontSizeViewModel;
import com.belbevik.sd.R;
import com.belbevik.sd.R2;
import com.belbevik.sd.component.main.news.NewsFragment;
import com.belbevik.sd.component.main.politics.PoliticsViewModel;
import com.belbevik.sd.jpush.MessageExtras;
import com.belbevik.sd.view.BottomView;
import com.belbevik.sd.view.CommonDialog;
import com.lzf.easyfloat.EasyFloat;
import com.mob.pushsdk.MobPushUtils;
import com.taobao.sophix.SophixManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one fragment reference per tab kind plus currentFragment, which showFragment uses to
 * decide what to hide; FragmentManager tags, not these fields, decide whether a tab is reused.
 */
public class MainAty extends BaseAty {
    private FragmentManager manager;
    private Fragment meFragment;
    private Fragment liveFragment;
    private Fragment politicsFragment;
    private Fragment newsFragment;
    private Fragment serviceFragment;
    private Fragment gaFragment;
    private Fragment tvRadioFragment;
    private List<MainNavigationEntity> data;
    /**
     * The only fragment left visible in R.id.container; null until the first tab is shown, so the
     * first transaction hides nothing.
     */
    private Fragment currentFragment;
    public static final String USER_AGREEMENT="user_agreement";
    private Fragment shortVideoFragment;
    private PoliticsViewModel viewModel;
    private MainViewModel mainViewModel;
    private AppUserViewModel appUserViewModel;
    /**
     * Starts as an empty list so an "osps" tab opened before the politics settings reply arrives
     * still gets a non-null tab list.
     */
    private List<PoliticsSettingBean.TabBean> politicsTabs = new ArrayList<>();
    private Fragment mediaRankFragment;
    private Fragment tvFragment;
    private Fragment radioFragment;
    private Fragment messageFragment;
    private Fragment topicFragment;
    private Fragment paikeFragment;
    private Fragment commonArticleFragment;
    private Fragment articleCatesFragment;
    private Fragment articleListFragment;
    private Fragment articleTabFragment;
    private MainCommonFragment webFragment;
    private FontSizeViewModel fontSizeViewModel;

    private UsersViewModel usersViewModel;

    @BindView(R2.id.bottom_view)
    BottomView bottomView;
    private BaseApp application;
    private int currentTheme;

    private CommonBaseViewModel commonBaseViewModel;
    MMKV mmkv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //高德地图隐私合规
        AMapLocationClient.updatePrivacyAgree(getApplicationContext(),true);
        // The map location client's privacy consent is set before anything else in onCreate runs.
        AMapLocationClient.updatePrivacyShow(getApplicationContext(),true,true);
        // mmkv and commonBaseViewModel are assigned here, at the top, because checkVersion below
        // reads both of them.
        mmkv = MMKV.defaultMMKV();
        commonBaseViewModel = getAtyScopeVM(CommonBaseViewModel.class);
        application = (BaseApp) getApplication();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        checkVersion();

        //灰色模式
        if(MMKV.defaultMMKV().decodeInt("isGrayMode")==1){
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            float saturation = 0;
            cm.setSaturation(saturation);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(f);

            bottomView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        manager = getSupportFragmentManager();
        // Screen width and height are cached in MMKV under "width" and "height" for reads
        // elsewhere through the same store.
        mmkv.encode("width", ScreenUtils.getScreenWidth());
        mmkv.encode("height", ScreenUtils.getScreenHeight());


        mainViewModel = getAtyScopeVM(MainViewModel.class);
        appUserViewModel = getAppScopeVM(AppUserViewModel.class);

        // Navigation items replace data on every reply, but the bottom bar is only rebuilt for a
        // non-null, non-empty list, so an empty reply keeps the current tabs.
        mainViewModel.mainNavsData.observe(this, entityResponse -> {
            data = entityResponse.getData();
            if (data!=null&&data.size()>0){
                bottomView.resetNavAnimation(data);
            }
        });



        // A logged-in user is stored on the application and also posted to the app-scoped
        // AppUserViewModel so observers outside this activity see it; a null user changes nothing.
        mainViewModel.loginLivedata.observe(this, new Observer<UserEntity>() {
            @Override
            public void onChanged(UserEntity userEntity) {
                if (userEntity != null) {
                    BaseApp.getInstance().setUserEntity(userEntity);
                    appUserViewModel.userLiveData.postValue(userEntity);
                }
            }
        });

        mainViewModel.tvKeyLivedata.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String tvKey) {
                // Only a non-empty key overwrites the cached "tvKey", so an empty reply keeps the
                // previous value.
                if(!TextUtils.isEmpty(tvKey))
                    mmkv.encode("tvKey",tvKey);
            }
        });

        // The requests are issued only after the observers above are registered.
        mainViewModel.getMediaKey();
        mainViewModel.request();

        mainViewModel.isLogin();

        usersViewModel = getAtyScopeVM(UsersViewModel.class);
        usersViewModel.myMenuConfigData.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                    // The menu config is kept in two places: on the application and as a JSON
                    // string under "my_menu_config".
                    application.setMyMenuConfigData(jsonObject);
                    mmkv.encode("my_menu_config", jsonObject.toString());
            }
        });
        usersViewModel.getMyFunctionList();
        usersViewModel.pushLiveData.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
            }
        });
        // Once the push SDK reports its registration id, both that id and the other SDK's
        // registration id are sent together as one JSON body through setPushKey.
        application.getMobRegistrationId(new MobRegisterIdListener() {
            @Override
            public void callback(String pushId) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("pushkey", pushId);
                jsonObject.addProperty("jpushkey", JPushInterface.getRegistrationID(MainAty.this));
                RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
                usersViewModel.setPushKey(body);
            }
        });

        viewModel = getAtyScopeVM(PoliticsViewModel.class);
        // The settings object is cached as JSON under "politicsSet", and its tab list feeds
        // PoliticsFragment when an "osps" tab is first built.
        viewModel.politicsSettingData.observe(this, tabs -> {
            if(null != tabs) {
                MMKV.defaultMMKV().encode("politicsSet", GsonUtils.toJson(tabs));
                politicsTabs = tabs.getTab();
                Log.e("zxw", politicsTabs.toString());
            }
        });
        viewModel.requestPoliticsSetting();




        // An update dialog appears for each non-null version reply unless "cancel_update" is
        // stored as true.
        commonBaseViewModel.versionLiveData.observe(this, new Observer<UpdateBean>() {
            @Override
            public void onChanged(UpdateBean versionEntity) {
                if (versionEntity != null) {
                    if (!mmkv.decodeBool("cancel_update")) {
                        UpdateDialog dialog = new UpdateDialog(versionEntity);
                        dialog.show(getSupportFragmentManager(), "update");
                    }
                }
            }
        });


        // videoModel must be set here, before the navigation listener below is registered, because
        // that listener calls it on every tap.
        videoModel = getAppScopeVM(VideoModel.class);




        /**
         * 获取底部按钮的点击事件
         **/
        isHaveNavigationBar =  ImmersionBar.hasNavigationBar(this);
        Log.i("wwwwww", "onCreate: "+isHaveNavigationBar);

        // Each tap first restyles the system bars by opentype, then reuses the fragment tagged
        // with the item's icon or creates one through setBottomFragment.
        bottomView.setOnSelectNavListener(entity -> {
            videoModel.dataBannerChange(10);

            Fragment fragment = manager.findFragmentByTag(entity.getIcon());
            String opentype = entity.getOpentype();
            Log.i("TAG", "bottomView,opentype: "+opentype);
            // "mine" passes 1 to dataVideoChange; with a navigation bar it resets the immersion
            // settings, otherwise it makes the status and navigation bars transparent.
            if ("mine".equals(opentype)){
                videoModel.dataVideoChange(1);
                if (isHaveNavigationBar){
                    ImmersionBar.with(this).reset().init();
                }else {
                    ImmersionBar.with(this)
                            .fitsSystemWindows(false)
                            .transparentStatusBar()
                            .transparentNavigationBar()
                            .init();
                }
            }else if ("home".equals(opentype)){
                videoModel.dataVideoChange(0);

                if (isHaveNavigationBar){
                    ImmersionBar.with(this)
                            .fitsSystemWindows(false)
                            .transparentStatusBar()
                            .statusBarDarkFont(false, 0.2f)
                            .init();
                }else {
                    ImmersionBar.with(this)
                            .fitsSystemWindows(false)
                            .transparentStatusBar()
                            .statusBarDarkFont(false, 0.2f)
                            .transparentNavigationBar()
                            .init();
                }
            }else {
                videoModel.dataVideoChange(1);
                if (isHaveNavigationBar){
                    ImmersionBar.with(this)
                            .fitsSystemWindows(true)
                            .statusBarColor(R.color.white)     //状态栏颜色
                            .statusBarDarkFont(true, 0.2f)
                            .init();
                }else {
                    ImmersionBar.with(this)
                            .fitsSystemWindows(true)
                            .statusBarColor(R.color.white)     //状态栏颜色
                            .statusBarDarkFont(true, 0.2f)
                            .transparentNavigationBar()
                            .init();
                }
            }

            // A fragment is found only if it was added earlier under the same icon tag, so icon
            // values must be unique per tab for reuse to work.
            if (fragment == null) {
                //针对不同类型的按钮的描述
                setBottomFragment(entity);
            } else {
                showFragment(fragment, entity);
            }
        });
        // Another screen can switch tabs by posting a tab id to the app-scoped AtyIntentViewModel;
        // an empty id is ignored.
        model.toTvLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String tabId) {
                Log.i("model.toTvLiveData", "onChanged: "+tabId);
                if (tabId.isEmpty())return;
                bottomView.selectItem(tabId);
            }
        });

        // The launch intent goes through the same routing as intents later delivered to
        // onNewIntent.
        push(getIntent());
    }

    private void setUserAgreeDialog(){
    }

    /**
     * Builds the fragment for an opentype the first time its tab is shown and hands it to
     * showFragment, which adds it under the item's icon tag. Router-built fragments are cast to
     * their expected type. An unknown opentype reaches default and nothing changes on screen.
     */
    private void setBottomFragment(MainNavigationEntity entity) {
        String opentype = entity.getOpentype();
        Fragment fragment = null;
        switch (opentype) {
            //首页 home
            case "home":
                // Only the home case checks its field before building; the others build a fresh
                // fragment, which is fine because this method runs only when no fragment with that
                // tag is added.
                if (newsFragment == null) {
                    newsFragment = new NewsFragment();
                }
                showFragment(newsFragment, entity);
                break;
            //直播 live
            case "live":
                fragment = (Fragment) ARouter.getInstance().build("/live/LiveFragment").navigation();
                liveFragment = fragment;
                showFragment(fragment, entity);
                break;
            //政务 ga
            case "ga":
            case "ga_index":
                gaFragment = new GovFragment();
                showFragment(gaFragment, entity);
                break;
            //我的 mine
            case "mine":
                meFragment = new MeFragment();
                showFragment(meFragment, entity);
                break;


            //短视频
            case "article_video":
                String json = GsonUtils.toJson(entity);
                shortVideoFragment = new MainCommonFragment(json);
                showFragment(shortVideoFragment, entity);
                break;
            //政务 osps
            case "osps":
                // The item's param is passed to PoliticsFragment as an argument under the politics
                // category-id key; the tabs come from the settings reply, or an empty list if none
                // has arrived yet.
                politicsFragment = new PoliticsFragment(politicsTabs);
                Bundle bundle = new Bundle();
                bundle.putString("/politics/frag/PoliticsNetFragment/CATEID",entity.getParam());
                politicsFragment.setArguments(bundle);
                showFragment(politicsFragment, entity);
                break;
            //媒体号 media
            case "media":
            case "media_matrix":
                fragment = (MediaRankFragment)ARouter.getInstance().build("/politics/fragment/MediaRankFragment").withString("/politics/fragment/mediarankId",entity.getParam()).navigation();
                mediaRankFragment = fragment;
                showFragment(fragment, entity);
                break;

            //电视 tv  跳转原生
            case "tv":
                // TV and radio use the same route and differ only in the TVColumnType value passed
                // as "type".
                fragment = (Fragment)ARouter.getInstance().build("/tv_radio/list").withSerializable("type",TVColumnType.TV).navigation();
                showFragment(fragment, entity);
                tvFragment = fragment;
                break;
            //广播 radio  跳转原生
            case "radio":
                fragment =(Fragment)ARouter.getInstance().build("/tv_radio/list").withSerializable("type",TVColumnType.RADIO).navigation();
                radioFragment = fragment;
                showFragment(radioFragment, entity);
                break;
            //电视和广播
            case "radiotv":
                tvRadioFragment = new TVFragment();
                showFragment(tvRadioFragment, entity);
                break;


            case "newsclue":
                fragment = (TopicFragment) ARouter.getInstance().build("/other/topic/TopicFragment").navigation();
                topicFragment = fragment;
                showFragment(fragment, entity);

                break;
            //栏目跳转url
            case "url":
            //栏目跳转webapp
            case "webapp":
                // These web-style tabs get entity.toString(), while the short-video and
                // article-list tabs get the entity serialized with Gson.
                webFragment = new MainCommonFragment(entity.toString());
                showFragment(webFragment, entity);
                break;
            //服务 service
            case "service":
                serviceFragment = new CountyServerFgt();
                showFragment(serviceFragment, entity);
                break;
            //信息 按钮跳转信息fragment
            case "message":
                messageFragment = new MessageFragment(3);
                showFragment(messageFragment, entity);
                break;
            case "article_tabs":

                //此通过路由的方式实现的fragment 可在参数字段中取出相应字段
                fragment = (Fragment)ARouter.getInstance().build("/core/indicator")
                        .withString("param",entity.getParam()).withString("title",entity.getTitle())
                        .navigation();
                articleTabFragment = fragment;
                showFragment(fragment,entity);
                break;
            case "article_list":
                articleListFragment = new MainCommonFragment(GsonUtils.toJson(entity));
                showFragment(articleListFragment, entity);
                break;
            case "snapshot":
                fragment = (PaikeFragment)ARouter.getInstance().build("/other/ac/PaikeFragment").navigation();
                paikeFragment = fragment;
                showFragment(fragment,entity);
                break;
            case "articlecates":
                fragment = (Fragment)ARouter.getInstance().build("/main/articlecates")
                        .withSerializable("item",entity).navigation();
                articleCatesFragment = fragment;
                showFragment(fragment,entity);
                break;
            case "articlecate":
                fragment = (Fragment)ARouter.getInstance().build("/main/common_article")
                        .withString("param",GsonUtils.toJson(entity))
                        .navigation();
                commonArticleFragment = fragment;
                showFragment(fragment,entity);
                break;
            default:
                break;
        }
    }


    //检测是否需要升级
    private void checkVersion() {
        // Elapsed seconds since the stored "check_version_time". With no stored value the default
        // 0 makes this the current epoch seconds, so a check always runs. A value stored 1000
        // seconds ago gives 1000, below 28800 (8 hours), so no check runs unless "force_to_update"
        // is true.
        long checkTime = System.currentTimeMillis() / 1000 - mmkv.decodeInt("check_version_time", 0);
        boolean forceToUpdate = mmkv.decodeBool("force_to_update", false);
        //force_to_update 是否强制升级
        if (checkTime > 60 * 60 * 8 || forceToUpdate) {
            commonBaseViewModel.checkVersion();
        }
    }


    /**
     * Restarts this activity with its current intent. Zero transition animations are set around
     * finish() and startActivity() and FLAG_ACTIVITY_NO_ANIMATION is added, so the swap shows no
     * animation.
     */
    protected void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Sources are tried in order: a "message" extra holding a serialized notification; then a URI
     * with a query, read through its "entry" parameter; then a URI that is itself JSON, the
     * "JMessageExtra" extra, or the push SDK's parsed array. Each found target goes to
     * AtyIntent.to(opentype, param).
     */
    private void push(Intent intent) {
        if (intent != null) {
            String message = intent.getStringExtra("message");
            if (!TextUtils.isEmpty(message)) {
                // The notification's own extras string is parsed again into MessageExtras to get
                // opentype and param; a null parse at either level ends routing silently.
                NotificationMessage notificationMessage = GsonUtils.fromJson(message, NotificationMessage.class);
                Log.i("jpush", "MyJpushReceiver: "+notificationMessage);
                if (notificationMessage != null) {
                    MessageExtras extras = GsonUtils.fromJson(notificationMessage.notificationExtras, MessageExtras.class);
                    if (extras != null) {
                        AtyIntent.to(extras.getOpentype(),extras.getParam());
                    }
                }
            } else {
                Uri uri = intent.getData();
                Log.i("=====", "uri---: "+uri);
                try {
                    if (uri != null) {
                        if (!TextUtils.isEmpty(uri.getQuery())) {//新闻跳转
                            String entry = uri.getQueryParameter("entry");
                            if (!TextUtils.isEmpty(entry)) {
                                // The "entry" value is URL-decoded before being parsed as JSON. It
                                // is only routed when opentype is a JSON primitive.
                                entry = Uri.decode(entry);
                                JsonObject jsonObject = GsonUtils.fromJson(entry, JsonObject.class);
                                if (jsonObject != null && jsonObject.get("opentype").isJsonPrimitive()) {
                                    AtyIntent.to(jsonObject.get("opentype").getAsString(), jsonObject.get("param").getAsString());
                                }
                            }
                        } else {//华为、其他厂商、Mob推送
                            // A URI whose string form starts with "{" is treated as the JSON
                            // payload itself; otherwise the payload is looked for in the
                            // "JMessageExtra" extra.
                            String extras = uri.toString().startsWith("{") ? uri.toString() : null;
                            Log.i("华为通知", "=="+extras);
                            if (TextUtils.isEmpty(extras)) {//厂商跳转
                                if (intent.getExtras() != null) {
                                    extras = intent.getExtras().getString("JMessageExtra");//获取自定义参数
                                    Log.i("其他厂商通知", "=="+extras);
                                }
                            }

                            if(!TextUtils.isEmpty(extras)){
                                JsonObject extraData = GsonUtils.fromJson(extras, JsonObject.class);
                                // Only a payload whose "n_extras" member is a JSON object is
                                // routed; any other shape is dropped without falling back to the
                                // parsed array.
                                if (extraData.get("n_extras") instanceof JsonObject) {//mob推送消息体
                                    JsonObject jsonExtras = extraData.getAsJsonObject("n_extras");
                                    if (jsonExtras != null) {
                                        AtyIntent.to(jsonExtras.get("opentype").getAsString(), jsonExtras.get("param").getAsString());
                                    }

                                }
                            }else{

                                // With no JSON payload at all, the push SDK parses the intent into
                                // an array, and each entry carrying an opentype is routed in
                                // order.
                                JSONArray jsonSchemejsonA = MobPushUtils.parseMainPluginPushIntent(intent);
                                dealMobPushArray(jsonSchemejsonA);
                                System.out.println("-------------jsonSchemejsonA 打印查看："+jsonSchemejsonA);
                            }

                        }
                    }else{
                        // Intents without data use the same fallback chain, minus the URI-as-JSON
                        // step.
                        String extras = null;
                        if (intent.getExtras() != null) {
                            extras = intent.getExtras().getString("JMessageExtra");//获取自定义参数
                            Log.i("其他厂商通知2", "=="+extras);
                        }

                        if(!TextUtils.isEmpty(extras)){
                            JsonObject extraData = GsonUtils.fromJson(extras, JsonObject.class);
                            if (extraData.get("n_extras") instanceof JsonObject) {//mob推送消息体
                                JsonObject jsonExtras = extraData.getAsJsonObject("n_extras");
                                if (jsonExtras != null) {
                                    AtyIntent.to(jsonExtras.get("opentype").getAsString(), jsonExtras.get("param").getAsString());
                                }

                            }

                        }else{
                            JSONArray jsonSchemejsonA = MobPushUtils.parseMainPluginPushIntent(intent);
                            System.out.println("-------------jsonSchemejsonA 打印查看："+jsonSchemejsonA);
                            dealMobPushArray(jsonSchemejsonA);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.i("push", "intent空的");
        }
    }

    /**
     * Hides the current fragment and shows the target in one transaction, adding it under the
     * entity's icon tag only if not yet added. Re-selecting the visible fragment returns before
     * commit. commitAllowingStateLoss lets the switch go through even after the state has been
     * saved.
     */
    private void showFragment(Fragment fragment, MainNavigationEntity entity) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentFragment != null) {
            if (currentFragment == fragment) {
                return;
            }
            transaction.hide(currentFragment);
        }
        currentFragment = fragment;
        if (!fragment.isAdded()) {
            transaction.add(R.id.container, fragment, entity.getIcon());
        }
        transaction.show(fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent() and reload() still see the original launch
        // intent.
        push(intent);
    }

    private boolean isExit;
    private static Handler handler = new Handler();
    private boolean isHaveNavigationBar;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. In full-screen player mode it does nothing at this level,
        // otherwise it goes through the double-press exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (SDBasePlayer.isFullScreen(this)) {
                return true;
            }
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Initialized as a field so it is ready before onCreate registers the toTvLiveData observer.
     */
    AtyIntentViewModel model = BaseVMProvider.getAppVM(AtyIntentViewModel.class);

    CommonDialog userDialog;
    VideoModel videoModel;



    /**
     * The first back press shows a toast and opens a 2000 ms window. A second press inside it
     * stops the radio service and its "radio" floating window, clears "EnvironmentBase64" and sets
     * "float_window" to true. If the "Sophix" flag is set, the flag is written back as false and
     * the process is killed only when that write succeeds; otherwise the activity just finishes.
     */
    private void exitApp() {
        if (isExit) {
            Log.i("RadioService", "running: "+ServiceUtils.isServiceRunning(RadioService.class));
            if (ServiceUtils.isServiceRunning(RadioService.class)) {
                ServiceUtils.stopService(RadioService.class);
            }
            if (EasyFloat.isShow("radio")) {
                EasyFloat.dismiss("radio");
            }
            mmkv.encode("EnvironmentBase64","");
            mmkv.encode("float_window", true);
            if (mmkv.decodeBool("Sophix", false)) {
                if (mmkv.encode("Sophix", false))
                    SophixManager.getInstance().killProcessSafely();
            } else {
                finish();
            }
        } else {
            ToastUtils.showShort("再按一次退出程序");
            isExit = true;
            // The delayed reset closes the window, so a second press after two seconds counts as a
            // first press again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        }
    }

    //Mob推送解析出的消息，有 opentype 的逐条跳转
    private void dealMobPushArray(JSONArray array) throws JSONException {
        // Entries without an "opentype" key are skipped. optString gives an empty param when
        // "param" is absent, and getJSONObject throws for a non-object entry, aborting the rest of
        // the loop.
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (item.has("opentype")) {
                AtyIntent.to(item.getString("opentype"), item.optString("param"));
            }
        }
    }

}
