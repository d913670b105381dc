package com.norreza.welfarepur.android.directsell;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caltezo.util.AppPreferences;
import com.caltezo.util.CityDataManager;
import com.google.gson.JsonArray;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.ui.direct_selling.det.DirectSellingDetActivity;
import com.norreza.welfarepur.android.utils.ToastUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** What the direct-sell tests share: the server stand-in, screens opened and closed, taps and lists. */
abstract class DirectSellBase {

    static final String TEA = "福利优品 精选茶叶与特产", EGGS = "散养土鸡蛋 农家直供";
    ApiServer server;
    Application app;
    /** Screens still open when a test ends are closed, so none hears the next test's bus events. */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /** The tables the tests change, put back after each. */
    private final List<JsonArray> tables = new ArrayList<>();
    private static final String[] TABLES = {"users", "businesses", "works"};

    @Before
    public void setUp() throws Exception {
        // What earlier tests left in the app's statics: the shared toast and ButterKnife's debounce.
        Field toast = ToastUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = StandIn.server();
        app = RuntimeEnvironment.getApplication();
        CityDataManager.getInstance().loadCities(app);
        App.adCode = "";
        login(null, 0);
        for (String t : TABLES) tables.add(server.table(t));
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.edit(db -> {
            for (int i = 0; i < TABLES.length; i++) db.add(TABLES[i], tables.get(i));
        });
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    static String nextName(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Logs a seed user in as the login code and the Me tab store it (null logs out). */
    void login(String mobile, int businessStatus) {
        AppPreferences p = AppPreferences.getInstance(app);
        p.setUserToken(mobile == null ? "" : server.tokenFor(mobile));
        p.setUserId(mobile == null ? 0 : server.user(mobile).get("user_id").getAsInt());
        p.setBusinessStatus(businessStatus);
    }

    int requests(String path) {
        int n = 0;
        for (ApiServer.Req r : server.requests()) if (r.path.equals(path)) n++;
        return n;
    }

    /**
     * A tap as a user makes it: ButterKnife takes one click a frame (a static flag the next frame
     * clears), so the frame is let pass after each tap.
     */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Lays a list out at full height, as a tall screen shows it. */
    static RecyclerView lay(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return rv;
    }

    /** The texts of the views with the id in the rows a list shows. */
    static List<String> texts(RecyclerView rv, int id) {
        lay(rv);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView text = rv.getChildAt(i).findViewById(id);
            if (text != null && text.length() > 0) texts.add(text.getText().toString());
        }
        return texts;
    }

    static List<String> titles(RecyclerView rv) {
        return texts(rv, R.id.tv_title);
    }

    /** A business's (or work's) page as its openers start it, once its detail has arrived. */
    Activity openPage(String id) {
        DirectSellingDetActivity.start(open(Activity.class, null), id, false);
        Activity page = open(DirectSellingDetActivity.class, next());
        TextView zan = page.findViewById(R.id.tv_zan);
        StandIn.await(() -> zan.length() > 0);
        lay(page.findViewById(R.id.rv));
        return page;
    }
}
