package com.belbevik.sd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.common.CommonBaseViewModel;
import com.belbevik.core.common.TVColumnType;
import com.belbevik.core.common.adapter.widgets.banner.VideoModel;
import com.belbevik.core.entity.MainNavigationEntity;
import com.belbevik.core.service.RadioService;
import com.belbevik.core.view.UpdateDialog;
import com.belbevik.core.vm.AppUserViewModel;
import com.belbevik.core.vm.AtyIntentViewModel;
import com.belbevik.sd.component.main.MainAty;
import com.belbevik.sd.component.start.StartAty;
import com.belbevik.sd.view.BottomView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mob.pushsdk.MobPush;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric tests that run StartAty and MainAty against a stub server at server_url, then check
 * what reaches the tabs, fragments, MMKV and app-scope view models. Server replies arrive on
 * OkHttp threads, so waits go through await, which sleeps and then drains the main looper where
 * postValue deliveries land. Each test gets a fresh stub server, while MMKV and the application
 * are shared, so keys a test writes affect the later launches in that test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final BaseApp app = BaseApp.getInstance();
    private final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Replaced before each test; its data object is the JSON the app receives, and the tests read
     * the push keys it got from pushKeys.
     */
    private StubServer server;

    @Before
    public void serve() throws Exception {
        // Started at the same base URL that CommonBaseViewModel.fetch builds requests on.
        server = new StubServer(app.getString(R.string.server_url));
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void idle() {
        // Runs every task queued on the main looper, including LiveData posts and fragment
        // transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds in all; a condition that turns true
        // after 300 ms ends the loop after roughly 15 rounds.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Checks once more after the loop, so a timeout fails the test here.
        assertTrue(done.getAsBoolean());
    }

    private static MainAty launch(Intent intent) {
        // setup drives the activity through create, start and resume, and a null intent is
        // accepted.
        return Robolectric.buildActivity(MainAty.class, intent).setup().get();
    }

    private static BottomView tabs(MainAty aty) {
        return aty.findViewById(R.id.bottom_view);
    }

    // the tags of the fragments shown in the container
    private static String shown(MainAty aty) {
        // One visible fragment gives a single tag such as tab_home, none gives an empty string,
        // and several are joined with no separator.
        StringBuilder tags = new StringBuilder();
        for (Fragment fragment : aty.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.container && !fragment.isHidden()) {
                tags.append(fragment.getTag());
            }
        }
        return tags.toString();
    }

    private static Object argument(MainAty aty, String tag, String key) {
        // Throws NullPointerException if no fragment has the tag or that fragment has no
        // arguments.
        return aty.getSupportFragmentManager().findFragmentByTag(tag).getArguments().get(key);
    }

    private static boolean dialogShown(MainAty aty) {
        // Only the presence of a fragment tagged update counts, not whether its dialog is visible.
        return aty.getSupportFragmentManager().findFragmentByTag("update") != null;
    }

    // also the start command (README): prints what MainAty shows
    @Test
    public void startLeadsToMain() throws Exception {
        // setup runs StartAty through resume before its button is clicked.
        StartAty start = Robolectric.buildActivity(StartAty.class).setup().get();
        start.findViewById(R.id.start_btn).performClick();
        assertTrue(start.isFinishing());
        // The intent StartAty started is handed to a fresh MainAty.
        MainAty aty = launch(shadowOf(start).getNextStartedActivity());
        BottomView bottomView = tabs(aty);
        // Tabs appear only after the navs reply has been delivered.
        await(() -> bottomView.getChildCount() > 0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < bottomView.getChildCount(); i++) {
            titles.append(' ').append(((TextView) bottomView.getChildAt(i)).getText());
        }
        System.out.println("StartAty -> MainAty\ntabs:" + titles + "\nshown: " + shown(aty));
    }

    @Test
    public void everyTabShowsItsFragment() throws Exception {
        MainAty aty = launch(null);
        BottomView bottomView = tabs(aty);
        JsonArray navs = server.data.getAsJsonArray("navs");
        // Waits until there is one tab for each nav entry.
        await(() -> bottomView.getChildCount() == navs.size());
        // Before any click, the first tab's fragment is the only one shown.
        assertEquals("tab_home", shown(aty));
        assertEquals("首页", ((TextView) bottomView.getChildAt(0)).getText().toString());
        assertTrue(mmkv.decodeInt("width") > 0);
        // Runs one step past the end: with n entries, step n clicks tab 0 again and so checks the
        // way back to the first tab.
        for (int i = 0; i <= navs.size(); i++) {
            bottomView.getChildAt(i % navs.size()).performClick();
            idle();
            // Each nav entry's icon value is expected to equal the tag of the fragment it shows.
            assertEquals(navs.get(i % navs.size()).getAsJsonObject().get("icon").getAsString(), shown(aty));
        }
        VideoModel videoModel = BaseVMProvider.getAppVM(VideoModel.class);
        assertEquals(0, (int) videoModel.videoChangeData.getValue());
        assertEquals(10, (int) videoModel.bannerChangeData.getValue());
        // Argument keys and values that each tab's fragment must receive from its nav entry.
        assertEquals("31", argument(aty, "tab_osps", "/politics/frag/PoliticsNetFragment/CATEID"));
        assertEquals("41", argument(aty, "tab_media", "/politics/fragment/mediarankId"));
        assertSame(TVColumnType.TV, argument(aty, "tab_tv", "type"));
        assertSame(TVColumnType.RADIO, argument(aty, "tab_radio", "type"));
        assertEquals("专题", argument(aty, "tab_article_tabs", "title"));
        assertEquals("51", argument(aty, "tab_article_tabs", "param"));
        // This tab receives its whole entry as a Serializable MainNavigationEntity.
        assertEquals("61", ((MainNavigationEntity) argument(aty, "tab_articlecates", "item")).getParam());
        // These two tabs receive their entry as a JSON string instead.
        assertTrue(((String) argument(aty, "tab_articlecate", "param")).contains("\"param\":\"62\""));
        assertTrue(((String) argument(aty, "tab_url", "param")).contains("\"opentype\":\"url\""));
    }

    @Test
    public void serverStateReachesAppAndMmkv() throws Exception {
        // A stored token makes MainViewModel.isLogin also request the user.
        mmkv.encode("token", "token-1");
        launch(null);
        AppUserViewModel users = BaseVMProvider.getAppVM(AppUserViewModel.class);
        // Waits for all five results together, because the requests finish in no fixed order.
        await(() -> users.userLiveData.getValue() != null && !server.pushKeys.isEmpty()
                && mmkv.decodeString("tvKey") != null && mmkv.decodeString("my_menu_config") != null && mmkv.decodeString("politicsSet") != null);
        // The very same object must reach both the view model and BaseApp.
        assertSame(users.userLiveData.getValue(), ReflectionHelpers.getField(app, "userEntity"));
        assertEquals("media-key-1", mmkv.decodeString("tvKey"));
        assertTrue(mmkv.decodeString("my_menu_config").contains("我的收藏"));
        assertTrue(mmkv.decodeString("politicsSet").contains("回复"));
        JsonObject keys = server.pushKeys.get(0);
        // The push key sent must equal MobPush's registration id.
        assertEquals(MobPush.getRegistrationId(app), keys.get("pushkey").getAsString());
        assertFalse(keys.get("jpushkey").getAsString().isEmpty());
    }

    @Test
    public void unreachableServerLeavesMainUpWithoutTabs() throws Exception {
        // The server is stopped before launch, so every request fails and only the onFailure
        // logging runs.
        server.stop();
        MainAty aty = launch(null);
        // Gives the failing calls time to finish before the checks.
        Thread.sleep(500);
        idle();
        assertEquals(0, tabs(aty).getChildCount());
        // The activity stays up with no tabs rather than finishing.
        assertFalse(aty.isFinishing());
    }

    @Test
    public void tabAskedFromElsewhereIsSelected() throws Exception {
        MainAty aty = launch(null);
        await(() -> tabs(aty).getChildCount() > 0);
        // setValue works here because Robolectric runs the test on the main looper thread.
        BaseVMProvider.getAppVM(AtyIntentViewModel.class).toTvLiveData.setValue("mine");
        idle();
        assertEquals("tab_mine", shown(aty));
    }

    @Test
    public void grayModeDrawsBottomWithoutColour() {
        mmkv.encode("isGrayMode", 1);
        // Gray mode, set before launch, is expected to give the bottom bar a hardware layer.
        assertEquals(View.LAYER_TYPE_HARDWARE, tabs(launch(null)).getLayerType());
    }

    @Test
    public void newerVersionShowsDialogUntilCancelled() throws Exception {
        MainAty aty = launch(null);
        await(() -> dialogShown(aty));
        // checkVersion has stored the check time in seconds.
        assertTrue(mmkv.decodeInt("check_version_time") > 0);
        ((UpdateDialog) aty.getSupportFragmentManager().findFragmentByTag("update")).getDialog()
                .findViewById(android.R.id.button2).performClick();
        idle();
        assertTrue(mmkv.decodeBool("cancel_update"));
        // After a refusal, the force flag alone is expected not to bring the dialog back, even
        // though the version data arrives.
        mmkv.encode("force_to_update", true);
        MainAty again = launch(null);
        // This is the new MainAty's activity-scoped CommonBaseViewModel, and waiting on its
        // versionLiveData shows that the check ran.
        CommonBaseViewModel versions = new ViewModelProvider(again).get(CommonBaseViewModel.class);
        await(() -> versions.versionLiveData.getValue() != null);
        assertFalse(dialogShown(again));
    }

    @Test
    public void versionCheckSkipsOlderAndRecent() throws Exception {
        server.data.getAsJsonObject("version").addProperty("versionCode", 1);
        MainAty older = launch(null);
        // The arrival of tvKey marks that the launch requests have come back.
        await(() -> mmkv.decodeInt("check_version_time") > 0 && mmkv.decodeString("tvKey") != null);
        assertFalse(dialogShown(older));
        // A second launch soon after the first must show no dialog for version 2.
        server.data.getAsJsonObject("version").addProperty("versionCode", 2);
        // Clearing tvKey gives the next await a fresh signal to wait for.
        mmkv.encode("tvKey", (String) null);
        MainAty recent = launch(null);
        await(() -> mmkv.decodeString("tvKey") != null);
        assertFalse(dialogShown(recent));
        // The force flag is expected to bring the dialog back despite the recent check.
        mmkv.encode("force_to_update", true);
        MainAty forced = launch(null);
        await(() -> dialogShown(forced));
    }

    private static String target(String opentype) {
        // Builds a push target such as {"opentype":"tv","param":...} whose param points at a fixed
        // page.
        return "{\"opentype\":\"" + opentype + "\",\"param\":\"http://localhost:8917/page\"}";
    }

    @Test
    public void pushPayloadsSelectTheirTabs() throws Exception {
        JsonObject message = new JsonObject();
        message.addProperty("notificationExtras", target("live"));
        // The target is nested as a string under notificationExtras inside the message extra.
        MainAty aty = launch(new Intent().putExtra("message", message.toString()));
        await(() -> shown(aty).equals("tab_live"));
        MainAty entry = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("sd://open?entry=" + Uri.encode(target("tv")))));
        await(() -> shown(entry).equals("tab_tv"));
        // The whole intent data is JSON, and its n_extras field holds the target.
        MainAty uri = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("{\"n_extras\":" + target("radio") + "}")));
        await(() -> shown(uri).equals("tab_radio"));
        MainAty link = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("sd://open")).putExtra("JMessageExtra", "{\"n_extras\":" + target("media") + "}"));
        await(() -> shown(link).equals("tab_media"));
        // A plain opentype extra with no JSON around it.
        MainAty mob = launch(new Intent().putExtra("opentype", "mine"));
        await(() -> shown(mob).equals("tab_mine"));
        ActivityController<MainAty> controller = Robolectric.buildActivity(MainAty.class).setup();
        await(() -> tabs(controller.get()).getChildCount() > 0);
        // Delivered through onNewIntent to an activity that is already running.
        controller.newIntent(new Intent().putExtra("JMessageExtra", "{\"n_extras\":" + target("service") + "}"));
        await(() -> shown(controller.get()).equals("tab_service"));
        // A url target opens a viewer through the application context, as AtyIntent.to does, and
        // shows no tab.
        controller.newIntent(new Intent().putExtra("JMessageExtra", "{\"n_extras\":" + target("url") + "}"));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8917/page", view.getDataString());
    }

    @Test
    public void malformedPushLeavesMainRunning() throws Exception {
        // Truncated JSON must not crash the activity, and the home tab still shows.
        MainAty aty = launch(new Intent().putExtra("JMessageExtra", "{\"n_extras\":"));
        await(() -> shown(aty).equals("tab_home"));
    }

    private static void back(MainAty aty) {
        // Calls onKeyDown directly, then drains the looper so toasts and finishing take effect.
        aty.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void backTwiceStopsRadioAndFinishes() {
        // Fakes a running RadioService, so exiting has a service to stop.
        ActivityManager.RunningServiceInfo radio = new ActivityManager.RunningServiceInfo();
        radio.service = new ComponentName(app, RadioService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(radio));
        MainAty aty = launch(null);
        back(aty);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        // The first back press only shows the exit hint toast.
        assertEquals("再按一次退出程序", toast.getText().toString());
        assertFalse(aty.isFinishing());
        back(aty);
        // The second press finishes the activity, stops RadioService and writes the float_window
        // and EnvironmentBase64 keys.
        assertTrue(aty.isFinishing());
        assertEquals(RadioService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(mmkv.decodeBool("float_window"));
        assertEquals("", mmkv.decodeString("EnvironmentBase64"));
    }

    @Test
    public void backRules() {
        MainAty slow = launch(null);
        back(slow);
        // Waiting 2001 ms lets the first press expire, so the next press counts as a first press
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        back(slow);
        assertFalse(slow.isFinishing());
        MainAty full = launch(null);
        // With the flag that SDBasePlayer.isFullScreen tests, back presses are expected to show no
        // toast and not to finish.
        full.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ShadowToast.reset();
        back(full);
        back(full);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(full.isFinishing());
        // With the Sophix flag set, a double back kills the process and clears the flag instead of
        // finishing.
        mmkv.encode("Sophix", true);
        MainAty patched = launch(null);
        back(patched);
        back(patched);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(mmkv.decodeBool("Sophix"));
        assertFalse(patched.isFinishing());
    }
}
