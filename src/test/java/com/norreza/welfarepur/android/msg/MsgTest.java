/*
 * Covers the message screens and push entry points using its own activity bookkeeping instead of
 * Screens. setUp takes the ApiServer and initialises JPushInterface and PushManager, open records
 * each controller, and tearDown destroys them. Tests edit the server's JSON tables directly,
 * deliver JPush notification-opened broadcasts, click Xiaomi notifications, and set running tasks
 * or processes on the ActivityManager shadow to steer where a push leads. started drains the
 * pending start intents of a context, so each call returns only what was started since the
 * previous call.
 */
package com.norreza.welfarepur.android.msg;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caltezo.util.AppPreferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.entity.UserCenterEntity;
import com.norreza.welfarepur.android.ui.BrowserActivity;
import com.norreza.welfarepur.android.ui.MainActivity;
import com.norreza.welfarepur.android.ui.msg.FeedBackMsgActivity;
import com.norreza.welfarepur.android.ui.msg.MsgListActivity;
import com.norreza.welfarepur.android.ui.msg.SystemMsgActivity;
import com.norreza.welfarepur.android.ui.setting.SettingActivity;
import com.norreza.welfarepur.android.ui.splash.SplashActivity;
import com.norreza.welfarepur.android.ui.user.feedBack.FeedBackActivity;
import com.norreza.welfarepur.android.ui.user.login.LoginActivity;
import com.selvavio.pushunionlib.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message menu, system notices, feedback replies, and the JPush, Xiaomi and Huawei pushes. */
@RunWith(RobolectricTestRunner.class)
public class MsgTest {

    private ApiServer server;
    private Application app;
    /**
     * Per-instance list; JUnit makes a new instance for each test, so it never carries screens
     * over.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = StandIn.server();
        app = RuntimeEnvironment.getApplication();
        JPushInterface.init(app);
        PushManager.init(App.getInstance(), false);
    }

    @After
    public void tearDown() {
        // Unlike Screens.finish, nothing is idled after destroying.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns true only when a click listener ran, so a tap on an unwired view
        // fails here.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void logIn(int id) {
        AppPreferences prefs = AppPreferences.getInstance(App.getAppContext());
        // Builds the mobile by appending the id, e.g. id 5 gives 13800000005; the same id is also
        // stored as the user id.
        prefs.setUserToken(server.tokenFor("1380000000" + id));
        prefs.setUserId(id);
    }

    /** The activities started from the context since the last call, by class name. */
    private static List<String> started(Context from) {
        List<String> names = new ArrayList<>();
        // Pulls intents until getNextStartedActivity returns null. The cast requires a
        // ContextWrapper, which both Application and Activity are.
        for (Intent i; (i = shadowOf((android.content.ContextWrapper) from).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    /** Lays the list out (Robolectric draws nothing by itself), so rows bind and scrolling loads more. */
    private static RecyclerView laidOut(RecyclerView rv) {
        // An exact 480 by 800 size, so rows bind and a scroll position can reach the footer.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private static String text(RecyclerView rv, int position, int id) {
        laidOut(rv);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which ends
        // in a NullPointerException here.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static Bundle jpush(String json) {
        Bundle b = new Bundle();
        // A null json leaves the extra out, for a push with no payload.
        if (json != null) b.putString(JPushInterface.EXTRA_EXTRA, json);
        return b;
    }

    private static JsonObject notice(String title, String time) {
        JsonObject m = new JsonObject();
        m.addProperty("title", title);
        // Content repeats the title and the url is empty; only title and send_time matter to these
        // tests.
        m.addProperty("content", title);
        m.addProperty("url", "");
        m.addProperty("send_time", time);
        return m;
    }

    @Test
    public void menuOpensSystemNoticesAndFeedbackReplies() {
        MsgListActivity menu = open(MsgListActivity.class, new Intent(app, MsgListActivity.class));
        click(menu.findViewById(R.id.btna_sys_msg));
        assertEquals(SystemMsgActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        click(menu.findViewById(R.id.btna_feb_msg));
        assertEquals(FeedBackMsgActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /** Pages of 20, a notice opened in the browser, and a JPush notice opened while the list is on top. */
    @Test
    public void systemNoticesPageOpenInTheBrowserAndRefreshOnAPush() {
        // The original messages array is kept so that finally can put it back and leave the
        // server's messages unchanged after this test.
        JsonArray[] saved = new JsonArray[1];
        server.edit(db -> {
            saved[0] = db.getAsJsonArray("messages").deepCopy();
            for (int i = 0; i < 20; i++) {
                // %02d pads the seconds, e.g. i = 7 gives 2000-01-01 00:00:07.
                db.getAsJsonArray("messages").add(notice("旧通知" + i, String.format("2000-01-01 00:00:%02d", i)));
            }
        });
        try {
            SystemMsgActivity a = open(SystemMsgActivity.class, new Intent(app, SystemMsgActivity.class));
            RecyclerView rv = a.findViewById(R.id.recycler_view);
            // A full first page of 20 rows comes from the 20 notices added above.
            StandIn.await(() -> rv.getAdapter().getItemCount() == 21); // 20 rows and the footer
            assertEquals("20", server.lastRequest("api/message/systemMsg").params.get("pageSize"));
            assertEquals("系统升级通知", text(rv, 0, R.id.tv_item_msg));

            // Scrolling to the footer at position 20 and laying out asks for page 2. The final 25
            // items mean 24 rows in all, 4 of them from page 2.
            rv.scrollToPosition(20);
            laidOut(rv);
            StandIn.await(() -> rv.getAdapter().getItemCount() == 25); // 24 rows, the end footer
            assertEquals("2", server.lastRequest("api/message/systemMsg").params.get("page"));

            rv.scrollToPosition(0);
            // Row 0 is the notice with a URL path; tapping it must open BrowserActivity with the
            // server base URL prefixed.
            laidOut(rv).findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent browser = shadowOf(a).getNextStartedActivity();
            assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
            assertEquals(server.baseUrl() + "page/notice/upgrade", browser.getStringExtra(BrowserActivity.EXTRA_URL));

            // The far-future send time is expected to put this notice first after the refresh.
            server.edit(db -> db.getAsJsonArray("messages").add(notice("新通知", "2999-01-01 00:00:00")));
            // A task whose top is SystemMsgActivity makes the push refresh the open list, with no
            // activity started, as the empty started(app) confirms.
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = new ComponentName(app, MainActivity.class);
            task.topActivity = new ComponentName(app, SystemMsgActivity.class);
            ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
            shadowOf(am).setTasks(Collections.singletonList(task));
            JPushInterface.deliverMessage(app, JPushInterface.ACTION_NOTIFICATION_OPENED, jpush("{\"type\":2}"));
            // The count drops back to 21 because the refresh reloads only the first page of 20
            // plus the footer.
            StandIn.await(() -> rv.getAdapter().getItemCount() == 21 && "新通知".equals(text(rv, 0, R.id.tv_item_msg)));
            assertEquals(Collections.emptyList(), started(app));
        } finally {
            // JsonObject.add replaces the existing messages member with the saved copy.
            server.edit(db -> db.add("messages", saved[0]));
        }
    }

    @Test
    public void feedbackRepliesShowWhatTheFeedbackScreenSent() {
        logIn(5);
        FeedBackActivity fb = open(FeedBackActivity.class, new Intent(app, FeedBackActivity.class));
        ((EditText) fb.findViewById(R.id.et_feed)).setText("能加个夜间模式吗");
        click(fb.findViewById(R.id.tv_sub));
        // The feedback screen finishing marks the submission as complete on the server.
        StandIn.await(fb::isFinishing);
        // The reply is written straight into the feedback table, on the entry whose content
        // matches the one submitted.
        server.edit(db -> db.getAsJsonArray("feedback").forEach(e -> {
            JsonObject f = e.getAsJsonObject();
            if (f.get("content").getAsString().equals("能加个夜间模式吗")) f.addProperty("reply", "已在计划中");
        }));

        FeedBackMsgActivity a = open(FeedBackMsgActivity.class, new Intent(app, FeedBackMsgActivity.class));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Two items: the single feedback of user 5 and the end footer.
        StandIn.await(() -> rv.getAdapter().getItemCount() == 2); // the user's one feedback and the end footer
        assertEquals("能加个夜间模式吗", text(rv, 0, R.id.tv_item_content));
        assertEquals("已在计划中", text(rv, 0, R.id.tv_item_reply));
        assertEquals("20", server.lastRequest("api/message/reply").params.get("pageSize"));
    }

    /** In the background: home then the screen; not running: the launcher, the splash, then home opens it. */
    @Test
    public void jpushOpenedInTheBackgroundOrWithTheAppNotRunning() {
        // Uses the tasks and processes the shadow holds by default; a type 2 payload must start
        // exactly home and the system-notice screen.
        JPushInterface.deliverMessage(app, JPushInterface.ACTION_NOTIFICATION_OPENED, jpush("{\"type\":2}"));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> screens = started(app);
        assertTrue(screens.toString(), screens.containsAll(Arrays.asList(MainActivity.class.getName(), SystemMsgActivity.class.getName())));
        assertEquals(2, screens.size());
        // With no payload, nothing is started.
        JPushInterface.deliverMessage(app, JPushInterface.ACTION_NOTIFICATION_OPENED, jpush(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), started(app));

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list makes the app count as not running, so a type 1 push must start
        // the splash screen.
        shadowOf(am).setProcesses(Collections.emptyList());
        JPushInterface.deliverMessage(app, JPushInterface.ACTION_NOTIFICATION_OPENED, jpush("{\"type\":1}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        shadowOf(am).setProcesses(Collections.singletonList( // the launcher starts the process again
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null)));
        // Opens the splash with the launch intent, so whatever that intent carries passes through
        // to the skip button's start of home.
        SplashActivity splash = open(SplashActivity.class, launch);
        click(splash.findViewById(R.id.jump_tv));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, home);
        // Home must go on to start the feedback replies screen, showing that the type 1 payload
        // survived the splash.
        assertTrue(started(main).contains(FeedBackMsgActivity.class.getName()));
    }

    @Test
    public void xiaomiClickOpensTheAppAndAliasesFollowLoginAndLogout() {
        // Drains intents left from earlier steps, so the next check sees only what the
        // notification click starts.
        started(app);
        MiPushClient.clickNotification(app, new MiPushMessage("1", "t", "d", "{}", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(SplashActivity.class.getName()), started(app));

        // Clears existing aliases so that afterwards the list reflects only this login.
        for (String alias : MiPushClient.getAllAlias(app)) MiPushClient.unsetAlias(app, alias, "1");
        // An empty token leaves the app logged out before the login screen opens.
        AppPreferences.getInstance(App.getAppContext()).setUserToken("");
        LoginActivity login = open(LoginActivity.class, null);
        View page = login.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) page.findViewById(R.id.et_account)).setText("13800000003");
        ((EditText) page.findViewById(R.id.et_pass)).setText("123456");
        click(page.findViewById(R.id.btn_login));
        StandIn.await(login::isFinishing);
        // Account 13800000003 must leave the alias "3" in both the Xiaomi and the JPush SDK.
        assertEquals(Collections.singletonList("3"), MiPushClient.getAllAlias(app));
        assertEquals("3", JPushInterface.getAlias());

        started(app);
        // A plain host activity is needed to call SettingActivity.start; the intent it records is
        // then opened as the real settings screen.
        Activity host = Robolectric.setupActivity(Activity.class);
        SettingActivity.start(host, new UserCenterEntity());
        SettingActivity s = open(SettingActivity.class, shadowOf(host).getNextStartedActivity());
        click(s.findViewById(R.id.loginout));
        // The logout tap shows a confirmation dialog, and tv_check in it confirms.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_check));
        StandIn.await(s::isFinishing);
        // Logging out must remove every Xiaomi alias and clear the JPush alias.
        assertTrue(MiPushClient.getAllAlias(app).isEmpty());
        assertNull(JPushInterface.getAlias());
    }

    @Test
    public void huaweiTokenReachesTheDeviceTokenHeader() {
        // The token is emptied first, so a non-empty token afterwards can only come from the init
        // below.
        PushManager.HmsManager.setToken("");
        // The brand is set before PushManager is initialised again, so the new init sees the HONOR
        // brand.
        ShadowBuild.setBrand("HONOR");
        PushManager.init(App.getInstance(), false);
        shadowOf(Looper.getMainLooper()).idle();
        String token = PushManager.HmsManager.getToken();
        assertFalse(token.isEmpty());
        // The request at index before is the first one the newly opened screen sends.
        int before = server.requests().size();
        open(SystemMsgActivity.class, new Intent(app, SystemMsgActivity.class));
        StandIn.await(() -> server.requests().size() > before);
        // That first request must carry the token in its device-token header.
        assertEquals(token, server.requests().get(before).headers.get("device-token"));
    }
}
