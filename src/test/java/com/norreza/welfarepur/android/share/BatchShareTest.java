/*
 * Exercises ShareActivity and the share dialog under Robolectric against the ApiServer from
 * StandIn.server(), checking the requests sent, the dialogs shown, the intents started and the
 * entries added to ShareAction.RECORDS. The static helpers here are also imported by
 * SingleShareTest, so both classes share the OPENED controller list, the global share records and
 * the same reset in closeAll. Each test logs in and installs clients through loginAndGrant before
 * opening a screen, then drives it by clicks and waits on StandIn.await for results that arrive
 * later. Goods are selected only after btn_search is pressed, then row by row through check, and
 * tearDown leaves the app logged out with every opened screen destroyed.
 */
package com.norreza.welfarepur.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caltezo.util.AppPreferences;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.dialog.ShareDialog;
import com.norreza.welfarepur.android.dialog.ShareEditDialog;
import com.norreza.welfarepur.android.ui.share.OfficialShareCirActivity;
import com.norreza.welfarepur.android.ui.share.ShareActivity;
import com.norreza.welfarepur.android.ui.supercoupon.adspread.AdSpreadDetaiActivity;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.ApiServer;

/**
 * Batch share (ShareActivity): goods from batchShare, up to nine picked, shared as posters or as a
 * web page; and the share dialog with ShareHelper as another screen uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchShareTest {

    /**
     * Assigned anew in setUp; tests read it back by path and parameter with lastRequest and count
     * it with requests().
     */
    private ApiServer server;

    /**
     * Static so that SingleShareTest's calls to open register here too; every controller stays
     * listed until closeAll destroys it.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @Before
    public void setUp() {
        server = StandIn.server();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Leaves nothing for the next test: screens closed, logged out, no share records, clicks taken again. */
    static void closeAll() {
        // setup() left each activity resumed, so pause, stop and destroy walk it back through its
        // lifecycle in the order Android expects.
        for (ActivityController<?> c : OPENED) c.pause().stop().destroy();
        // Cleared after the loop so a second closeAll does not drive already destroyed controllers
        // again.
        OPENED.clear();
        LoginHelper.logout();
        // RECORDS is static, so entries left by one test would satisfy another test's isEmpty or
        // get(0) checks.
        ShareAction.RECORDS.clear();
        StandIn.await(() -> true);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, so the activity is visible when returned; a null
        // intent is allowed, as for ShareActivity here.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(c);
        return c.get();
    }

    static void loginAndGrant(ApiServer server, String... packages) {
        Application app = RuntimeEnvironment.getApplication();
        // Storing a token that the server issues for the phone 13800000001 is what counts as
        // logged in for the screens under test.
        AppPreferences.getInstance(app).setUserToken(server.tokenFor("13800000001"));
        // Storage permissions are granted because poster shares hand image files in EXTRA_STREAM.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With no package names only login and permissions happen, which is how the ad detail test
        // first sees the not-installed toast.
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    /** Waits until a dialog of the type shows and returns it. */
    static Dialog awaitDialog(Class<? extends Dialog> type) {
        // Checks both type and isShowing, since the latest dialog may be an earlier one already
        // dismissed or another kind of dialog.
        StandIn.await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static Intent awaitStarted(Activity activity) {
        // A one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // removes the intent it returns, so asking again would give the next one or null.
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private ShareActivity openWithGoods() {
        ShareActivity activity = open(ShareActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recycler_data_list);
        // Twenty rows is the first page, matching the pageSize of 20 that the first test reads
        // from the batchShare request.
        StandIn.await(() -> list.getAdapter().getItemCount() >= 20);
        return activity;
    }

    /** Taps the check of row i in select mode, as the user does. */
    private static void check(Activity activity, int i) {
        RecyclerView list = activity.findViewById(R.id.recycler_data_list);
        // The row may lie off screen; scrolling and idling the main looper lets the posted scroll
        // run before layout.
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at 480 by 800 binds the visible rows, so
        // findViewHolderForAdapterPosition returns a holder instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        holder.itemView.findViewById(R.id.btn_check).performClick();
    }

    @Test
    public void picksGoodsAndSharesOnePosterPerGoodsToWeChat() {
        loginAndGrant(server, "com.tencent.mm");
        ShareActivity activity = openWithGoods();
        ApiServer.Req list = server.lastRequest("api/taobaoke/batchShare");
        assertEquals("1", list.p("page"));
        assertEquals("20", list.p("pageSize"));

        // btn_search is pressed before any check, in every test here that picks goods.
        activity.findViewById(R.id.btn_search).performClick();
        check(activity, 0);
        check(activity, 1);
        assertEquals("已选2件", ((TextView) activity.findViewById(R.id.tv_selected_num)).getText().toString());

        activity.findViewById(R.id.tv_btn_poster_share).performClick();
        Dialog platforms = awaitDialog(ShareDialog.class);
        String ids = server.lastRequest("api/taobaoke/posterShare").p("num_iid");
        // The ids are joined each followed by a comma, so two picks give a value like "12,34,".
        assertTrue(ids, ids.matches("\\d+,\\d+,"));
        platforms.findViewById(R.id.tv_wx).performClick();

        Intent send = awaitStarted(activity);
        // One image per picked goods: two picks give two Uris in EXTRA_STREAM.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", send.getComponent().getClassName());
        ArrayList<Uri> posters = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, posters.size());

        // Moments: the goods go to the poster picker instead
        activity.findViewById(R.id.tv_btn_poster_share).performClick();
        // Waits for a newer dialog than the first, so awaitDialog below cannot return the platform
        // dialog already used.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != platforms);
        awaitDialog(ShareDialog.class).findViewById(R.id.tv_pyq).performClick();
        Intent pick = awaitStarted(activity);
        // The intent from the Moments choice is opened for real, and its list must hold the two
        // goods picked.
        OfficialShareCirActivity moments = open(OfficialShareCirActivity.class, pick);
        assertEquals(2, ((RecyclerView) moments.findViewById(R.id.rcy_list)).getAdapter().getItemCount());
    }

    /** Another screen's share (ad detail): ShareDialog refuses a platform not installed, ShareHelper sends the page. */
    @Test
    public void adDetailSharesItsPageThroughTheDialogAndHelper() {
        // No package is installed yet, so the tap below must be refused with a toast, leaving the
        // dialog open and no record.
        loginAndGrant(server);
        Activity host = open(Activity.class, null);
        AdSpreadDetaiActivity.start(host, 2);
        AdSpreadDetaiActivity ad = open(AdSpreadDetaiActivity.class, shadowOf(host).getNextStartedActivity());
        StandIn.await(() -> "土鸡蛋尝鲜价".equals(((TextView) ad.findViewById(R.id.tv_ad_title)).getText().toString()));
        ad.findViewById(R.id.titlebar_right_txt).performClick();
        Dialog platforms = awaitDialog(ShareDialog.class);
        platforms.findViewById(R.id.tv_wx).performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(platforms.isShowing() && ShareAction.RECORDS.isEmpty());

        loginAndGrant(server, "com.tencent.mm"); // now WeChat is installed
        // Taken before the tap, so the wait below looks only at requests sent after it.
        int sent = server.requests().size();
        platforms.findViewById(R.id.tv_wx).performClick();
        StandIn.await(() -> !ShareAction.RECORDS.isEmpty() && !platforms.isShowing());
        ShareAction.Record record = ShareAction.RECORDS.get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, record.platform);
        assertEquals("老王生态农场", record.title);
        assertEquals("土鸡蛋尝鲜价", record.description);
        assertTrue(record.url, record.url.endsWith("page/share/ad/2"));
        assertEquals(R.mipmap.ic_logo, record.images.get(0));
        // skip(sent) ignores any getShareGold call made earlier in this test.
        StandIn.await(() -> server.requests().stream().skip(sent).anyMatch(r -> r.path.equals("api/extension/getShareGold")));
        // The shop id equals the 2 passed to AdSpreadDetaiActivity.start.
        assertEquals("2", server.lastRequest("api/extension/getShareGold").p("shop_id"));
    }

    @Test
    public void sharesAWebPageWithTheTitleAndTextTyped() {
        loginAndGrant(server, "com.tencent.mobileqq");
        ShareActivity activity = openWithGoods();
        activity.findViewById(R.id.btn_search).performClick();
        check(activity, 0);

        activity.findViewById(R.id.tv_btn_poster_web_share).performClick();
        Dialog edit = awaitDialog(ShareEditDialog.class);
        ((EditText) edit.findViewById(R.id.et_title)).setText("好货");
        ((EditText) edit.findViewById(R.id.et_content)).setText("快来看");
        // Confirming the edit dialog leads on to ShareDialog; the typed title and text must reach
        // the record unchanged.
        edit.findViewById(R.id.btn_check).performClick();
        awaitDialog(ShareDialog.class).findViewById(R.id.tv_qq).performClick();

        StandIn.await(() -> !ShareAction.RECORDS.isEmpty());
        ShareAction.Record record = ShareAction.RECORDS.get(0);
        assertEquals(SHARE_MEDIA.QQ, record.platform);
        assertEquals("好货", record.title);
        assertEquals("快来看", record.description);
        String ids = server.lastRequest("api/taobaoke/createWebShare").p("num_iid");
        // The id list ends in a comma; stripping it turns "12," into "12", which must appear in
        // the url as ids=12.
        assertTrue(record.url, record.url.contains("ids=" + ids.replaceAll(",$", "")));
    }

    @Test
    public void refusesATenthGoodsAndAShareWithNone() {
        loginAndGrant(server);
        ShareActivity activity = openWithGoods();
        int sent = server.requests().size();
        // Nothing is picked yet, so neither button may send a request or show a dialog.
        activity.findViewById(R.id.tv_btn_poster_share).performClick();
        activity.findViewById(R.id.tv_btn_poster_web_share).performClick();
        // Runs anything posted by the taps, so a dialog shown late would still be caught by the
        // checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent, server.requests().size());
        assertEquals(null, ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.btn_search).performClick();
        // Ten taps on rows 0 to 9: the tenth is refused with a toast and the count stays at 9.
        for (int i = 0; i < 10; i++) {
            check(activity, i);
        }
        assertEquals("每次最多只能选9个", ShadowToast.getTextOfLatestToast());
        assertEquals("已选9件", ((TextView) activity.findViewById(R.id.tv_selected_num)).getText().toString());
    }
}
