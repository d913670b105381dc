/*
 * Runs the splash screen, the home screen's tabs and Back handling, the start-up of the SDKs, and
 * a logout forced by the server, all under Robolectric against an ApiServer from StandIn. Every
 * activity is opened through open, which records its controller so tearDown can pause, stop and
 * destroy it after each test. started and follow take the next intent the application started, so
 * tests consume intents in the order the screens fire them. later and click advance the main
 * looper, which drives the splash countdown and the double-Back window. withConfig changes the
 * server's config block for a single run and restores it in a finally.
 */
package com.norreza.welfarepur.android.start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caltezo.util.AppPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.ui.BrowserActivity;
import com.norreza.welfarepur.android.ui.MainActivity;
import com.norreza.welfarepur.android.ui.brand.BrandListFragment;
import com.norreza.welfarepur.android.ui.main.directSell.DirectSellFragment;
import com.norreza.welfarepur.android.ui.main.index.IndexFragment;
import com.norreza.welfarepur.android.ui.main.me.MeFragment;
import com.norreza.welfarepur.android.ui.splash.SplashActivity;
import com.norreza.welfarepur.android.ui.supercoupon.SuperCouponContainerFragment;
import com.norreza.welfarepur.android.ui.user.login.LoginActivity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.widget.NavigationButton;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import cn.jpush.android.api.JPushInterface;
import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash to home, the five tabs, Back, the SDKs, and a logout by the server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Static so that the static open can add to it; it is emptied after each test, so no
     * controller outlives its test.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();
    ApiServer server;

    @Before
    public void setUp() {
        server = StandIn.server();
        // Toast counts and the latest toast then come from this test only.
        ShadowToast.reset();
        grant();
    }

    /** The home screen asks for these (App.initSdks); granted, no permission screen comes between. */
    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // Taking every opened screen down stops its timers and callbacks from firing during later
        // tests.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the screen the last started intent names, checking that it is the one expected. */
    static <T extends Activity> T follow(Class<T> screen) {
        return open(screen, started(screen));
    }

    static Intent started(Class<?> screen) {
        // The application's queue holds starts from any screen, including a splash that has
        // already finished; with a null intent the check fails against a null class name instead
        // of throwing NullPointerException.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    static void click(View v) {
        // Idling before the click settles pending work, and idling after runs what the click
        // posted; assertTrue requires a click listener on the view.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void later(long millis) {
        // Moves the paused main looper's clock forward and runs every task that falls due, which
        // is what ticks the countdowns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void login(ApiServer server, int id) {
        AppPreferences prefs = AppPreferences.getInstance(App.getAppContext());
        // The phone number is built from the id, so id 1 gives "13800000001", the same account the
        // login form uses below.
        prefs.setUserToken(server.tokenFor("1380000000" + id));
        prefs.setUserId(id);
    }

    /** Runs with the start block of the stand-in changed, then puts it back. */
    void withConfig(Consumer<JsonObject> change, Runnable run) {
        // The array lets the lambda hand out its copy, and deepCopy keeps the saved block apart
        // from the one the change edits.
        JsonElement[] saved = new JsonElement[1];
        server.edit(db -> {
            saved[0] = db.get("config").deepCopy();
            change.accept(db.getAsJsonObject("config"));
        });
        try {
            run.run();
        } finally {
            server.edit(db -> db.add("config", saved[0]));
        }
    }

    @Test
    public void splashShowsTheStartAnswerCountsDownAndOpensHome() {
        SplashActivity splash = open(SplashActivity.class, null);
        // The countdown shows 3 once the start answer arrives; each second lowers it, and only the
        // third second starts home with gotoOther 0 and finishes the splash.
        StandIn.await(() -> text(splash, R.id.jump_tv).equals("跳过3"));
        assertEquals("福利购·领券省钱", text(splash, R.id.title));
        assertEquals(View.GONE, splash.findViewById(R.id.layout_ad).getVisibility());
        // The start answer also fills the customer service list kept by ClipboardUtils.
        assertEquals("客服小福", ClipboardUtils.getCustomerServices().get(0).getCustom_name());
        later(1000);
        assertEquals("跳过2", text(splash, R.id.jump_tv));
        later(1000);
        assertEquals("跳过1", text(splash, R.id.jump_tv));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        later(1000);
        assertEquals(0, started(MainActivity.class).getIntExtra("gotoOther", -1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashMovesOnWithoutPictureAfterFailureAndOnTap() {
        // With no logo there is no countdown: home is not started 1800 ms after the answer but is
        // started 300 ms later.
        withConfig(c -> c.getAsJsonObject("start").addProperty("logo", ""), () -> {
            SplashActivity splash = open(SplashActivity.class, null);
            StandIn.await(() -> text(splash, R.id.title).equals("福利购·领券省钱"));
            later(1800); // the clock may have moved a frame or two since the answer
            assertNull(shadowOf(splash).peekNextStartedActivity());
            later(300);
            started(MainActivity.class);
        });
        // A failed start request (the stand-in fails without its service list), an answer without a start block.
        List<Consumer<JsonObject>> changes = Arrays.asList(c -> c.remove("service"), c -> c.add("start", JsonNull.INSTANCE));
        // Each change leaves the start answer unusable; home still follows after a delay not fixed
        // here, so the clock moves in 100 ms steps until a start appears.
        for (Consumer<JsonObject> change : changes) {
            withConfig(change, () -> {
                SplashActivity splash = open(SplashActivity.class, null);
                StandIn.await(() -> {
                    later(100);
                    return shadowOf(splash).peekNextStartedActivity() != null;
                });
                started(MainActivity.class);
            });
        }
        SplashActivity splash = open(SplashActivity.class, null);
        StandIn.await(() -> text(splash, R.id.jump_tv).equals("跳过3"));
        // Tapping the counter goes home at once, with no gotoUrl.
        click(splash.findViewById(R.id.jump_tv));
        assertFalse(started(MainActivity.class).hasExtra("gotoUrl"));

        // A tap on the picture opens its click URL in the browser over the home screen.
        SplashActivity other = open(SplashActivity.class, null);
        StandIn.await(() -> text(other, R.id.jump_tv).equals("跳过3"));
        // The picture tap opens home and then the browser over it, with the welcome page and the
        // title; home stays open beneath.
        click(other.findViewById(R.id.image_welcome));
        MainActivity main = follow(MainActivity.class);
        Intent browser = started(BrowserActivity.class);
        assertEquals(server.baseUrl() + "page/welcome", browser.getStringExtra(BrowserActivity.EXTRA_URL));
        assertEquals("福利购·领券省钱", browser.getStringExtra(BrowserActivity.EXTRA_TITLE));
        assertFalse(main.isFinishing());
    }

    @Test
    public void splashWithoutCountdownOpensHomeOnlyOnceOnATap() {
        withConfig(c -> c.getAsJsonObject("start").addProperty("logo", ""), () -> {
            SplashActivity splash = open(SplashActivity.class, null);
            StandIn.await(() -> text(splash, R.id.title).equals("福利购·领券省钱"));
            // The tap opens home once; 2100 ms later the delayed jump has passed, and the empty
            // queue shows home was not started a second time.
            click(splash.findViewById(R.id.image_welcome));
            started(MainActivity.class);
            later(2100); // past the delayed jump
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        });
    }

    @Test
    public void homeStartsTheSdksWithoutAFailureToast() throws InterruptedException {
        UMConfigure.isInit = false; // as in a new process, where the SDK checks its parts on its first init
        login(server, 1);
        open(MainActivity.class, new Intent());
        Thread.sleep(1000); // the SDK shows its toasts from a thread of its own
        later(100);
        // No toast was shown by the SDK start-up, even after its own thread has had time to run.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void homeShowsFiveTabsRefreshesOnRetapLeavesOnSecondBackAndStartsSdks() {
        login(server, 1);
        // App.adCode is blanked and then awaited until it matches this property, which shows that
        // home start-up filled it; the property is cleared even when the wait fails.
        System.setProperty("location.adcode", "430121");
        App.adCode = "";
        // The alias is reset so that the later "1" shows home set it from user id 1.
        JPushInterface.setAlias(App.getAppContext(), 0, "");
        MainActivity main;
        try {
            main = open(MainActivity.class, new Intent());
            StandIn.await(() -> "430121".equals(App.adCode));
        } finally {
            System.clearProperty("location.adcode");
        }
        assertEquals("1", JPushInterface.getAlias());

        String goods = "api/taobaoke/couponGoods";
        // Once the index list has loaded, tapping the already selected index tab sends exactly one
        // more couponGoods request.
        StandIn.await(() -> rows(main) > 1);
        int asked = count(goods);
        click(main.findViewById(R.id.nav_item_index));
        StandIn.await(() -> count(goods) == asked + 1);

        int[] tabs = {R.id.nav_item_index, R.id.nav_item_brand, R.id.nav_item_coupons, R.id.nav_item_direct, R.id.nav_item_me};
        Class<?>[] pages = {IndexFragment.class, BrandListFragment.class, SuperCouponContainerFragment.class,
                DirectSellFragment.class, MeFragment.class};
        // Each tab, tapped in turn, is selected and shows its own fragment type.
        for (int i = 0; i < tabs.length; i++) {
            NavigationButton tab = main.findViewById(tabs[i]);
            click(tab);
            Fragment page = tab.getFragment();
            assertTrue(tab.isSelected());
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isVisible());
        }
        StandIn.await(() -> text(main, R.id.tv_nick_name).equals("福利小达人"));
        // Tapping the selected me tab again reloads the user centre once.
        int centre = count("api/user/getUserCenter");
        click(main.findViewById(R.id.nav_item_me));
        StandIn.await(() -> count("api/user/getUserCenter") == centre + 1);

        // The first Back only warns; a press 2500 ms later counts as a new first press, and one
        // 2000 ms after that finishes home.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        later(2500);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        later(2000);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rcyv_index)).getAdapter().getItemCount();
    }

    int count(String path) {
        int n = 0;
        // Counts every request recorded since this test's server was made, whatever screen sent
        // it.
        for (ApiServer.Req r : server.requests()) if (r.path.equals(path)) n++;
        return n;
    }

    @Test
    public void loggedOutByTheServerOpensLoginAndLoggingInAgainReopensHome() {
        AppPreferences prefs = AppPreferences.getInstance(App.getAppContext());
        // The server rejects this token, so opening the me tab logs the user out: home finishes,
        // the token is cleared and login starts.
        prefs.setUserToken("expired-token");
        prefs.setUserId(1);
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.nav_item_me));
        StandIn.await(main::isFinishing);
        assertEquals("", prefs.getUserToken());
        LoginActivity login = follow(LoginActivity.class);
        // The login form lives in the login screen's first fragment.
        View page = login.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) page.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) page.findViewById(R.id.et_pass)).setText("123456");
        click(page.findViewById(R.id.btn_login));
        StandIn.await(login::isFinishing);
        // Home had finished, so a successful login starts it again.
        follow(MainActivity.class);

        // Logging in from a screen over a running home screen just closes the login screen.
        LoginActivity again = open(LoginActivity.class, null);
        View form = again.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) form.findViewById(R.id.et_account)).setText("13800000002");
        ((EditText) form.findViewById(R.id.et_pass)).setText("123456");
        click(form.findViewById(R.id.btn_login));
        StandIn.await(again::isFinishing);
        // Here home is not started: the login screen just finishes.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
