/*
 * Static helpers that the money tests import wholesale. login stores the ApiServer's token in
 * AppPreferences, start builds and sets up an activity through Robolectric and records its
 * controller, and the other helpers tap views or read texts, dialogs, toasts, pages and list rows.
 * The started list is static, so it outlives each test instance. Each test must call finish in
 * @After; otherwise its controllers stay in the list and are paused, stopped and destroyed again
 * at the next finish.
 */
package com.norreza.welfarepur.android.money;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltezo.util.AppPreferences;
import com.norreza.welfarepur.android.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.ApiServer;

/**
 * Drives the money screens as a user would: logs in against the server stand-in, starts a screen
 * with the intent its opener builds, taps, reads texts and rows. Screens started here are
 * destroyed by finish(), so none stays registered on the event bus for the next test.
 */
public final class Screens {

    /**
     * Controllers in start order; finish tears them down in that same order.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private Screens() {
    }

    public static ApiServer login(String mobile) {
        ApiServer server = StandIn.server();
        // Call this before start, so the screen finds the token in AppPreferences when it is set
        // up.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setUserToken(server.tokenFor(mobile));
        return server;
    }

    public static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start, postCreate, resume and visible before
        // returning.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Destroys every screen the test started. */
    public static void finish() {
        for (ActivityController<?> controller : started) {
            // Follows the lifecycle order pause, stop, destroy; skipping destroy would leave the
            // screen alive into later tests.
            controller.pause().stop().destroy();
        }
        started.clear();
        // The idle after teardown lets work posted during destruction run before the next test
        // starts.
        idle();
    }

    public static void await(BooleanSupplier condition) {
        StandIn.await(condition);
    }

    public static void idle() {
        // Passes a condition that already holds, so the call waits on no state of its own.
        StandIn.await(() -> true);
    }

    /** ButterKnife lets the next click through only after a posted runnable has run. */
    public static void click(View view) {
        // The idle before the tap lets the previous tap's posted runnable run; the idle after runs
        // whatever this tap posted.
        idle();
        view.performClick();
        idle();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static void clickInDialog(int id) {
        // Looks only at the latest dialog; when no dialog was shown, getLatestDialog returns null
        // and findViewById throws a NullPointerException.
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String text(Activity screen, int id) {
        // Throws a ClassCastException when the id is not a TextView, and a NullPointerException
        // when the id is absent from the screen.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Fragment page(FragmentActivity screen, int index) {
        // Indexes the fragment manager's current list, so the index follows the order in which
        // fragments were added.
        return screen.getSupportFragmentManager().getFragments().get(index);
    }

    public static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    /** The texts of each laid-out row, joined by "|" (a footer row included). */
    public static List<String> rows(RecyclerView list) {
        // An exact 1080 by 6000 size lays out many rows at once; rows below 6000 px are not
        // children and are left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> rows = new ArrayList<>();
        // Walks laid-out child views, not adapter items, so a footer view counts as a row.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    public static String texts(View view) {
        // A TextView leaf, which includes buttons and EditTexts, contributes its own text and its
        // children are not searched.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                if (!text.isEmpty()) {
                    // Adds a separator only between non-empty parts, e.g. children "A", "" and a
                    // group holding "B" and "C" give "A|B|C".
                    all.append(all.length() > 0 ? "|" : "").append(text);
                }
            }
        }
        return all.toString();
    }
}
