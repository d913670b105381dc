/*
 * Base for Robolectric account tests that sets up per-test state and undoes it afterwards. setUp
 * takes the server from StandIn, initialises PushManager, blanks the saved token and registers the
 * instance on the event bus, so onEventMainThread appends each event type to events. Screens
 * opened through open or started are recorded, and keep or logIn snapshot a seed user by mobile.
 * tearDown reverses this in order: unregister, log out, clear the WEIXIN property, destroy every
 * recorded screen, then overwrite each matching user with its snapshot.
 */
package com.norreza.welfarepur.android.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caltezo.util.AppPreferences;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.google.gson.JsonObject;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.selvavio.pushunionlib.PushManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the account tests share: the stand-in, the screens opened, the bus events heard, seed users put back. */
public abstract class UserScreens {

    ApiServer server;
    AppPreferences prefs;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<JsonObject> saved = new ArrayList<>();
    /**
     * Event types in arrival order; JUnit makes a new instance per test, so the list starts empty
     * each time.
     */
    final List<Integer> events = new ArrayList<>();

    public void onEventMainThread(BusEvent event) {
        events.add(event.getEventType());
    }

    @Before
    public void setUp() {
        server = StandIn.server();
        PushManager.init(App.getInstance(), false); // as MainActivity's App.initSdks does
        prefs = AppPreferences.getInstance(App.getAppContext());
        // An empty token makes each test start logged out, whatever the last one left.
        prefs.setUserToken("");
        EventBusHelper.register(this);
    }

    @After
    public void tearDown() {
        // Unregistered first, so events raised by logout and by closing screens are not recorded.
        EventBusHelper.unregister(this);
        LoginHelper.logout();
        System.clearProperty("umeng.auth.WEIXIN");
        // setup() left each screen resumed, so it is walked down through pause and stop before
        // destroy.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        for (JsonObject user : saved) {
            server.edit(db -> db.getAsJsonArray("users").forEach(e -> {
                JsonObject u = e.getAsJsonObject();
                if (u.get("mobile").equals(user.get("mobile"))) {
                    // Keys are copied before removal because removing while iterating keySet
                    // throws ConcurrentModificationException; clearing first also drops fields the
                    // test added.
                    new ArrayList<>(u.keySet()).forEach(u::remove);
                    user.entrySet().forEach(en -> u.add(en.getKey(), en.getValue()));
                }
            }));
        }
    }

    /** The seed user's record is put back after the test. */
    void keep(String mobile) {
        // tearDown writes this object's fields back over the user with the same mobile.
        saved.add(server.user(mobile));
    }

    /** Logs the seed user in as the login screen would. */
    void logIn(String mobile) {
        keep(mobile);
        prefs.setUserToken(server.tokenFor(mobile));
        prefs.setUserId(server.user(mobile).get("user_id").getAsInt());
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume; recording the controller lets tearDown destroy
        // it.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the screen that the activity started, with the opener's intent. */
    <T extends Activity> T started(Activity from, Class<T> screen) {
        return open(screen, next(from, screen));
    }

    static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A tap; the looper is idled around it, as ButterKnife lets one click through per frame. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns false when the view has no click listener, which fails the test.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void awaitToast(String text) {
        // text.equals gives false for a null toast, so waiting before any toast has shown reads as
        // not yet.
        StandIn.await(() -> text.equals(toast()));
    }
}
