/*
 * Exercises SingleShareActivity, opened through one of its static start methods per platform, and
 * the OfficialShareCirActivity it leads to for Moments, reusing BatchShareTest's helpers and its
 * closeAll reset. A plain host activity calls the start method, the intent it queued is opened for
 * real, and each test waits until tv_kouling fills with the server's answer before acting.
 * Pictures in recy_pics are picked by tapping them; picture 0 starts out picked, as the counts in
 * these tests show. Shares pass through ShareDialog, and results are read from the started intent,
 * the clipboard or the server's last request.
 */
package com.norreza.welfarepur.android.share;

import static com.norreza.welfarepur.android.share.BatchShareTest.awaitDialog;
import static com.norreza.welfarepur.android.share.BatchShareTest.awaitStarted;
import static com.norreza.welfarepur.android.share.BatchShareTest.closeAll;
import static com.norreza.welfarepur.android.share.BatchShareTest.loginAndGrant;
import static com.norreza.welfarepur.android.share.BatchShareTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.dialog.CommissionSolveDialog;
import com.norreza.welfarepur.android.dialog.ShareDialog;
import com.norreza.welfarepur.android.ui.share.OfficialShareCirActivity;
import com.norreza.welfarepur.android.ui.share.SingleShareActivity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Consumer;

import stubs.server.ApiServer;

/** Single share by type (SingleShareActivity) and the Moments poster (OfficialShareCirActivity). */
@RunWith(RobolectricTestRunner.class)
public class SingleShareTest {

    /**
     * Assigned anew in setUp and read back with lastRequest in each test.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandIn.server();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Opens the screen with the intent the opener builds, and waits for the share details. */
    private static SingleShareActivity openShare(Consumer<Activity> opener) {
        // The host only supplies a context for the start method; its queued intent is what the
        // real screen is opened with.
        Activity host = open(Activity.class, null);
        opener.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SingleShareActivity activity = open(SingleShareActivity.class, intent);
        // tv_kouling is filled from the server's answer, so a non-empty text means the share
        // details have arrived.
        StandIn.await(() -> text(activity, R.id.tv_kouling).length() > 0);
        return activity;
    }

    /** As a goods row opens it (IndexItemAdapter): Taobao goods 5800001 with its prices. */
    private static SingleShareActivity openTaobao() {
        // The strings go in as title, goods id, final price, coupon, original price and
        // commission; 99.00 shows as "99.00元" and 129.00 as "在售价：129.00元".
        return openShare(host -> SingleShareActivity.startWithPrices(host, "春季新款碎花连衣裙女中长款", "5800001",
                "99.00", "满129元减30元", "129.00", "15.35", null));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View picture(Activity activity, int i) {
        RecyclerView pics = activity.findViewById(R.id.recy_pics);
        // Measuring and laying out at 480 by 400 binds the picture rows, so a holder exists for
        // index 0 and 1.
        pics.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pics.layout(0, 0, 480, 400);
        return pics.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void taobaoShowsPricesAndPassPhraseAndSharesTheTextWithThePicture() {
        loginAndGrant(server, "com.tencent.mm");
        SingleShareActivity activity = openTaobao();
        assertEquals("5800001", server.lastRequest("api/taobaoke/share").p("num_iid"));
        assertEquals("春季新款碎花连衣裙女中长款", text(activity, R.id.tv_title));
        assertEquals("99.00元", text(activity, R.id.tv_final_price));
        assertEquals("在售价：129.00元", text(activity, R.id.tv_origin_price));
        // Keeps the text from the first ￥ to the last, both included: "复制这条信息￥abc￥打开" becomes
        // "￥abc￥".
        String phrase = text(activity, R.id.tv_kouling).replaceAll("^[^￥]*(￥.*￥).*$", "$1");
        // Two pictures are offered; only picture 0 is picked at this point.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recy_pics)).getAdapter().getItemCount());

        activity.findViewById(R.id.tv_btn_poster_web_share).performClick();
        awaitDialog(ShareDialog.class).findViewById(R.id.tv_wx).performClick();
        Intent send = awaitStarted(activity);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text opens with the title, then the original and final price lines without the 元
        // suffix shown on screen.
        assertTrue(shared, shared.startsWith("春季新款碎花连衣裙女中长款\n在售价：129.00\n券后价：99.00\n"));
        assertTrue(shared, shared.endsWith(phrase));
        // One Uri, because only the picture picked by default is sent.
        assertEquals(1, send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void jdAndPddAskTheirOwnPathsAndShowTheAnswer() {
        loginAndGrant(server);
        // Type 1 sends skuid to api/hjkapi/getShareInfo, while startWithCoupon with type 2 below
        // sends goods_id to api/pinduoduo/share.
        SingleShareActivity jd = openShare(host -> SingleShareActivity.startWithType(host, "100001", 1));
        assertEquals("100001", server.lastRequest("api/hjkapi/getShareInfo").p("skuid"));
        assertEquals("京东自营 电动牙刷成人款", text(jd, R.id.tv_title));
        // Joined with a space so that both fields are checked in one assertion.
        assertEquals("149.00元 ￥7.45", text(jd, R.id.tv_final_price) + " " + text(jd, R.id.tv_share_money));
        // For this type tv_kouling holds the link itself, built on the server's base url, not a
        // phrase between ￥ signs.
        assertTrue("the link as it is", text(jd, R.id.tv_kouling).startsWith(server.baseUrl() + "page/share/jd/100001?code="));

        SingleShareActivity pdd = openShare(host -> SingleShareActivity.startWithCoupon(host, "7700001", 2, "10元券"));
        assertEquals("7700001", server.lastRequest("api/pinduoduo/share").p("goods_id"));
        assertEquals("拼多多 抽纸30包整箱", text(pdd, R.id.tv_title));
        assertEquals("在售价：39.90元", text(pdd, R.id.tv_origin_price));
        assertTrue(text(pdd, R.id.tv_kouling).startsWith(server.baseUrl() + "page/share/pdd/7700001?code="));

        // Opened with the goods id alone, the earnings are the answer's: what the goods page shows.
        SingleShareActivity taobao = openShare(host -> SingleShareActivity.start(host, "5800001"));
        assertEquals("￥15.35", text(taobao, R.id.tv_share_money));
        // A Taobao answer yields a pass phrase, so the text opens with 复制这条信息 and a ￥.
        assertTrue(text(taobao, R.id.tv_kouling).startsWith("复制这条信息￥"));
    }

    @Test
    public void postersOnePerPicturePicked() {
        loginAndGrant(server, "com.tencent.mobileqq");
        SingleShareActivity activity = openTaobao();
        // Picture 1 joins picture 0, already picked, so two posters are expected.
        picture(activity, 1).performClick();
        activity.findViewById(R.id.tv_btn_poster_share).performClick();
        // Advances the main looper clock by 500 ms, so tasks the poster tap posted with a delay
        // run before the dialog is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        awaitDialog(ShareDialog.class).findViewById(R.id.tv_qq).performClick();
        Intent send = awaitStarted(activity);
        assertEquals("com.tencent.mobileqq", send.getPackage());
        ArrayList<Uri> posters = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, posters.size());
        // The poster must exist as a non-empty file at the Uri's path.
        assertTrue(new File(posters.get(0).getPath()).length() > 0);
    }

    @Test
    public void refusesWithoutAPictureAndShowsTheRules() {
        loginAndGrant(server);
        SingleShareActivity activity = openTaobao();
        // tv_desc opens the rules dialog, whose text must be the meg_share string.
        activity.findViewById(R.id.tv_desc).performClick();
        Dialog rules = awaitDialog(CommissionSolveDialog.class);
        assertEquals(activity.getString(R.string.meg_share), ((TextView) rules.findViewById(R.id.tv_content)).getText().toString());
        rules.dismiss();

        // Tapping picture 0 unpicks the only picked picture, leaving none.
        picture(activity, 0).performClick();
        activity.findViewById(R.id.tv_btn_poster_web_share).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // No ShareDialog followed the refusal: the latest dialog is still the dismissed rules
        // dialog.
        assertTrue(rules == ShadowDialog.getLatestDialog());
    }

    @Test
    public void momentsKeepsTheCopiedTextAndSharesOnePoster() {
        loginAndGrant(server, "com.tencent.mm");
        SingleShareActivity single = openTaobao();
        single.findViewById(R.id.tv_btn_poster_web_share).performClick();
        awaitDialog(ShareDialog.class).findViewById(R.id.tv_pyq).performClick();
        // Choosing Moments copies the share text before the picker screen is started.
        String copied = ClipboardUtils.getClipText();
        assertTrue(copied, copied.startsWith("春季新款碎花连衣裙女中长款\n"));

        Intent intent = awaitStarted(single);
        OfficialShareCirActivity moments = open(OfficialShareCirActivity.class, intent);
        // Opening the Moments screen must leave the copied text on the clipboard.
        assertEquals(copied, ClipboardUtils.getClipText());
        RecyclerView pics = moments.findViewById(R.id.rcy_list);
        assertEquals(1, pics.getAdapter().getItemCount());

        // Sharing from the Moments screen sends the single poster and then leaves only the title
        // on the clipboard.
        moments.findViewById(R.id.btn_share).performClick();
        Intent send = awaitStarted(moments);
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", send.getComponent().getClassName());
        ArrayList<Uri> posters = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, posters.size());
        assertTrue(new File(posters.get(0).getPath()).length() > 0);
        assertEquals("春季新款碎花连衣裙女中长款", ClipboardUtils.getClipText());
    }
}
