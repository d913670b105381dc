/*
 * Robolectric tests cover the super coupon tab's shop list and promo materials page, the video
 * player screen, the member welfare list and its detail page, the guide list and the help page,
 * each against the ApiServer from StandIn.server(). Navigation, row lookup, waits for row texts,
 * login and dialog clicks come from helpers statically imported from SuperCouponTest. Each test
 * that edits the server data keeps the old value in a one-element array and restores it in a
 * finally block. setUp clears the recorded shares and tearDown calls finishAll.
 */
package com.norreza.welfarepur.android.supercoupon;

import static com.norreza.welfarepur.android.supercoupon.SuperCouponTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.ui.AbountActivity;
import com.norreza.welfarepur.android.ui.BrowserActivity;
import com.norreza.welfarepur.android.ui.CouponActivity;
import com.norreza.welfarepur.android.ui.InstActivity;
import com.norreza.welfarepur.android.ui.NewGuideActivity;
import com.norreza.welfarepur.android.ui.PlayVideoActivity;
import com.norreza.welfarepur.android.ui.lachine.LachineDetailActivity;
import com.norreza.welfarepur.android.ui.lachine.SpecialSaleListActivity;
import com.norreza.welfarepur.android.ui.supercoupon.SpreadMateraiFragment;
import com.norreza.welfarepur.android.ui.supercoupon.SuperCouponContainerFragment;
import com.norreza.welfarepur.android.ui.supercoupon.SuperCouponsFragment;
import com.norreza.welfarepur.android.ui.supercoupon.shop.SuperShopListActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.ApiServer;

/** Super coupons by shop, promo materials, the video player, member welfare, the guide and the help page. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsWelfareTest {

    ApiServer server;

    @Before
    public void setUp() {
        server = StandIn.server();
        // Cleared so that RECORDS.get(0) in a test is the share that test made.
        ShareAction.RECORDS.clear();
    }

    @After
    public void tearDown() {
        finishAll();
    }

    static String title(Activity a) {
        // The title bar's view id comes from com.caltezo's R, not the app's own R.
        return text(a.getWindow().getDecorView(), com.caltezo.R.id.titlebar_title);
    }

    @Test
    public void superCouponShopOpensItsGoodsAndCoupon() {
        login(server, null);
        SuperCouponContainerFragment tab = openTab();
        RecyclerView shops = page(tab, R.id.rb_super_coupon, SuperCouponsFragment.class).findViewById(R.id.rcy_super_list);
        // The first response lists three shops and was fetched with pageSize 20.
        awaitTexts(shops, R.id.tv_shop_title, t -> t.size() == 3);
        assertEquals("20", server.lastRequest("api/taobaoke/superCoupon").p("pageSize"));
        // "go shop" carries the logo the shop's own URL answered
        Intent[] shop = new Intent[1];
        // The click is repeated inside the wait, each time taking the next started Intent, until
        // one carries a logo served from the local host.
        StandIn.await(() -> {
            click(row(shops, 0).findViewById(R.id.tv_btn_go_shop));
            shop[0] = shadowOf(tab.getActivity()).getNextStartedActivity();
            return shop[0].getStringExtra("logo").startsWith("http://127.0.0.1");
        });
        // 3001 is the first shop's id: it is passed on as fav_id and sent back as favorites_id.
        assertEquals("3001", shop[0].getStringExtra("fav_id"));
        SuperShopListActivity goods = start(SuperShopListActivity.class, shop[0]);
        RecyclerView list = goods.findViewById(R.id.recycler_data_list);
        awaitTexts(list, R.id.tv_title, t -> !t.isEmpty());
        assertEquals("花语女装旗舰店", text(goods.getWindow().getDecorView(), R.id.tv_shop_name));
        assertEquals("3001", server.lastRequest("api/taobaoke/getOneSuperList").p("favorites_id"));
        click(row(list, 0).findViewById(R.id.lly_btn_quan));
        StandIn.await(() -> shadowOf(goods).peekNextStartedActivity() != null);
        Intent coupon = shadowOf(goods).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), coupon.getComponent().getClassName());
        // The coupon URL is built under the server's page/coupon/tb/ path.
        assertTrue(coupon.getStringExtra("coupon_url").startsWith(server.baseUrl() + "page/coupon/tb/"));

        // 券后价 sorts from the highest price, a second tap from the lowest, each from page 1.
        for (String order : new String[]{"2", "1"}) {
            // Each pass taps the same button: the first tap is awaited until voucher_price is 2,
            // the second until it is 1.
            click(goods.findViewById(R.id.rb_2));
            StandIn.await(() -> order.equals(server.lastRequest("api/taobaoke/getOneSuperList").p("voucher_price")));
            assertEquals("1", server.lastRequest("api/taobaoke/getOneSuperList").p("page"));
            awaitTexts(list, R.id.tv_special_price, t -> {
                List<Double> prices = new java.util.ArrayList<>();
                // Strips everything but digits and dots from each price text before parsing, so
                // any prefix such as a currency sign is ignored.
                for (String p : t) prices.add(Double.valueOf(p.replaceAll("[^0-9.]", "")));
                List<Double> sorted = new java.util.ArrayList<>(prices);
                sorted.sort(order.equals("1") ? java.util.Comparator.naturalOrder() : java.util.Comparator.reverseOrder());
                // At least two prices are required, because a single price is sorted in either
                // order.
                return prices.size() > 1 && sorted.equals(prices);
            });
        }
    }

    @Test
    public void aFailedShopPageKeepsTheShopsAndItsRetryAsksForThatPage() {
        login(server, null);
        JsonArray[] saved = new JsonArray[1];
        server.edit(db -> {
            // deepCopy keeps the original three shops, so the restore does not bring back the
            // grown array.
            saved[0] = db.getAsJsonArray("shops").deepCopy();
            // Adds 18 copies of the third shop with ids 3004 to 3021, making 21 shops: a full page
            // of 20 and one more on page 2.
            for (int i = 4; i <= 21; i++) {
                JsonObject shop = saved[0].get(2).getAsJsonObject().deepCopy();
                shop.addProperty("favorites_id", String.valueOf(3000 + i));
                shop.addProperty("title", "好店" + i);
                db.getAsJsonArray("shops").add(shop);
            }
        });
        try {
            SuperCouponContainerFragment tab = openTab();
            View root = page(tab, R.id.rb_super_coupon, SuperCouponsFragment.class);
            RecyclerView shops = root.findViewById(R.id.rcy_super_list);
            StandIn.await(() -> shops.getAdapter().getItemCount() == 21); // a page of 20 and the footer
            assertEquals("1", server.lastRequest("api/taobaoke/superCoupon").p("page"));
            // page 2 fails: its row is no shop at all
            JsonElement[] last = new JsonElement[1];
            // Index 20 is the only shop on page 2. Replacing it with a plain string breaks that
            // page, and set returns the old shop to keep for later.
            server.edit(db -> last[0] = db.getAsJsonArray("shops").set(20, new JsonPrimitive("坏行")));
            // Reset so the wait below sees only the toast from the page 2 load.
            ShadowToast.reset();
            // Scrolling to the footer and binding it through row starts the page 2 load.
            shops.scrollToPosition(20);
            row(shops, 20);
            StandIn.await(() -> toast() != null);
            assertEquals("2", server.lastRequest("api/taobaoke/superCoupon").p("page"));
            // The whole-screen error view stays hidden; the failure shows only in the footer text.
            assertEquals(View.GONE, ((View) root.findViewById(R.id.tv_load_error).getParent()).getVisibility());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.footer_failed), text(row(shops, 20), R.id.footer_text));
            // the retry asks for page 2 again
            server.edit(db -> db.getAsJsonArray("shops").set(20, last[0]));
            // Tapping the failed footer retries the load.
            click(row(shops, 20));
            StandIn.await(() -> shops.getAdapter().getItemCount() == 22); // 21 rows and the end footer
            assertEquals("2", server.lastRequest("api/taobaoke/superCoupon").p("page"));
            // Row 20 is now the 21st shop, whose title was set in the loop above.
            assertTrue(text(row(shops, 20), R.id.tv_shop_title).endsWith("好店21"));
        } finally {
            // Puts the deep copy back, which drops the 18 added shops.
            server.edit(db -> db.add("shops", saved[0]));
        }
    }

    @Test
    public void aPosterAdWithoutPostersHidesItsGridAndSharesItsTitle() {
        login(server, "13800000003");
        JsonElement[] posters = new JsonElement[1];
        // Removes the first ad's poster field and keeps the removed value for the restore.
        server.edit(db -> posters[0] = db.getAsJsonArray("propaganda").get(0).getAsJsonObject().remove("poster"));
        try {
            SuperCouponContainerFragment tab = openTab();
            RecyclerView list = page(tab, R.id.rb_materia_sperad, SpreadMateraiFragment.class).findViewById(R.id.rcy_super_list);
            List<String> titles = awaitTexts(list, R.id.tv_ad_title, t -> t.size() == 3);
            // Without posters, the first row's picture grid is hidden.
            assertEquals(View.GONE, row(list, 0).findViewById(R.id.rcy_pic_lists).getVisibility());
            click(row(list, 0).findViewById(R.id.btn_share));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq) != null);
            ClipboardManager clip = (ClipboardManager) tab.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Sharing shows the platform dialog and puts the ad's title on the clipboard.
            assertEquals(titles.get(0), clip.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            server.edit(db -> db.getAsJsonArray("propaganda").get(0).getAsJsonObject().add("poster", posters[0]));
        }
    }

    @Test
    public void materialsPlayAndShareVideoAndPosters() throws Exception {
        device("com.tencent.mobileqq");
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher activity with a MAIN/LAUNCHER filter is added, so a launch for that package
        // resolves to the component qq.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(qq, launcher);
        login(server, "13800000003");
        SuperCouponContainerFragment tab = openTab();
        RecyclerView list = page(tab, R.id.rb_materia_sperad, SpreadMateraiFragment.class).findViewById(R.id.rcy_super_list);
        awaitTexts(list, R.id.tv_ad_title, t -> t.size() == 3);
        // The materials list asks for 15 items per page.
        assertEquals("15", server.lastRequest("api/propaganda/index").p("pageSize"));
        // the video tile plays the video
        View video = row(list, 1);
        // Row 1 is the video ad, and tapping its first tile plays the video.
        click(row(video.findViewById(R.id.rcy_pic_lists), 0).findViewById(R.id.image_item_detail));
        Intent play = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/video/guide.mp4", play.getStringExtra("video_path"));
        assertEquals("三分钟学会领券购物", play.getStringExtra("VIDEO_TITLE"));
        // sharing the video downloads it first, then opens QQ
        click(video.findViewById(R.id.btn_share));
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq) != null);
        // videoDir is a private static field read by reflection; get(null) works only because it
        // is static.
        java.lang.reflect.Field videoDir = SpreadMateraiFragment.class.getDeclaredField("videoDir");
        videoDir.setAccessible(true);
        // A non-empty file shows the video was downloaded before the share dialog came up.
        assertTrue(new File((String) videoDir.get(null), "guide.mp4").length() > 0);
        clickInDialog(R.id.tv_qq);
        Intent opened = shadowOf(tab.getActivity()).getNextStartedActivity();
        // Choosing the platform starts the component registered at the start of the test.
        assertEquals(qq, opened.getComponent());
        // posters: one per picture, handed to QQ together
        click(row(list, 0).findViewById(R.id.btn_share));
        clickInDialog(R.id.tv_qq);
        Intent[] sent = new Intent[1];
        // Polled because the posters are saved first; the assignment inside keeps the Intent that
        // matched.
        StandIn.await(() -> (sent[0] = shadowOf(tab.getActivity()).getNextStartedActivity()) != null
                && Intent.ACTION_SEND_MULTIPLE.equals(sent[0].getAction()));
        assertEquals("com.tencent.mobileqq", sent[0].getPackage());
        List<Uri> posters = sent[0].getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The first ad has two pictures, so two stream URIs are sent.
        assertEquals(2, posters.size());
        assertTrue(new File(posters.get(0).getPath()).length() > 0);
    }

    @Test
    public void videoRefusesAnEmptyLinkAndReleasesThePlayerOnClose() {
        // A bare Activity only acts as the caller for PlayVideoActivity.start; the resulting
        // Intent is then read from its shadow.
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        PlayVideoActivity.start(opener, "", "t");
        PlayVideoActivity refused = start(PlayVideoActivity.class, shadowOf(opener).getNextStartedActivity());
        // An empty link finishes the screen at once and shows a toast.
        assertTrue(refused.isFinishing());
        assertEquals("播放链接异常", ShadowToast.getTextOfLatestToast());
        PlayVideoActivity.start(opener, server.baseUrl() + "page/video/guide.mp4", "guide");
        ActivityController<PlayVideoActivity> c = Robolectric.buildActivity(PlayVideoActivity.class, shadowOf(opener).getNextStartedActivity()).setup();
        // Playback starts after a delay; idling the main looper for 1100 ms lets it run.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        GSYBaseVideoPlayer player = c.get().findViewById(R.id.detail_player);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // Destroying the screen returns the player to its normal state.
        c.pause().stop().destroy();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        // closed within the first second: playback never starts
        PlayVideoActivity.start(opener, server.baseUrl() + "page/video/guide.mp4", "guide");
        ActivityController<PlayVideoActivity> left = Robolectric.buildActivity(PlayVideoActivity.class, shadowOf(opener).getNextStartedActivity()).setup();
        GSYBaseVideoPlayer early = left.get().findViewById(R.id.detail_player);
        // The screen is finished and destroyed before the delay ends, so the later idle must not
        // start playback.
        left.get().finish();
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, early.getCurrentState());
    }

    @Test
    public void memberWelfareOpensThePageAndInvites() {
        device("com.tencent.mobileqq");
        String token = server.tokenFor("13800000003");
        // The user's token is stored in preferences so it can be added to links that point to the
        // app's own pages.
        com.caltezo.util.AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setUserToken(token);
        // the token goes to the app's own pages only, as one more query parameter
        lachineUrl(0, "https://other.example/sale");
        // Row 0 points to another host and row 2 already has a query, so both cases are covered.
        lachineUrl(2, server.baseUrl() + "page/lachine/103?from=app");
        SpecialSaleListActivity sale;
        RecyclerView list;
        try {
            sale = start(SpecialSaleListActivity.class, new Intent());
            list = sale.findViewById(R.id.rcy_super_list);
            StandIn.await(() -> list.getAdapter().getItemCount() >= 3);
        } finally {
            // Restored once the list has loaded, and also if the wait fails.
            lachineUrl(0, server.baseUrl() + "page/lachine/101");
            lachineUrl(2, server.baseUrl() + "page/lachine/103");
        }
        assertEquals("15", server.lastRequest("api/lachine/getList").p("pageSize"));
        click(row(list, 2).findViewById(R.id.image_item));
        // Row 2's URL already has a query, so the token is appended with &.
        assertEquals(server.baseUrl() + "page/lachine/103?from=app&access_token=" + token,
                shadowOf(sale).getNextStartedActivity().getStringExtra("param_url"));
        click(row(list, 0).findViewById(R.id.image_item));
        Intent activity = shadowOf(sale).getNextStartedActivity();
        assertEquals("https://other.example/sale", activity.getStringExtra("param_url"));
        // A link to another host gets no token and DATATYPE 1, and its detail screen hides the
        // invite button.
        assertEquals(1, activity.getIntExtra("DATATYPE", -1));
        assertEquals(View.GONE, start(LachineDetailActivity.class, activity).findViewById(R.id.btn_invite).getVisibility());
        click(row(list, 1).findViewById(R.id.image_item));
        Intent page = shadowOf(sale).getNextStartedActivity();
        // Row 1's URL has no query, so the token starts one with ?.
        String url = server.baseUrl() + "page/lachine/102?access_token=" + token;
        assertEquals(url, page.getStringExtra("param_url"));
        LachineDetailActivity detail = start(LachineDetailActivity.class, page);
        assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        click(detail.findViewById(R.id.btn_invite));
        StandIn.await(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq) != null);
        // Tapping invite first calls the share endpoint with the item's platform_id, 102.
        assertEquals("102", server.lastRequest("api/lachine/share").p("platform_id"));
        clickInDialog(R.id.tv_qq);
        StandIn.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        ShareAction.Record shared = ShareAction.RECORDS.get(0);
        assertEquals(SHARE_MEDIA.QQ, shared.platform);
        JsonObject me = server.user("13800000003");
        // The shared URL carries the user's invitation code in place of the access token.
        assertEquals(server.baseUrl() + "page/lachine/102?code=" + me.get("my_invitation_code").getAsString(), shared.url);
    }

    /**
     * Sets click_url on one welfare row in the server data.
     */
    void lachineUrl(int row, String url) {
        server.edit(db -> db.getAsJsonArray("lachine").get(row).getAsJsonObject().addProperty("click_url", url));
    }

    @Test
    public void guideItemOpensInTheBrowserAndAboutOpensTheHelpPage() {
        NewGuideActivity guide = start(NewGuideActivity.class, new Intent());
        RecyclerView list = guide.findViewById(R.id.rcy_list);
        // Four guide items are loaded at 15 per page.
        List<String> titles = awaitTexts(list, R.id.tv_title, t -> t.size() == 4);
        assertEquals("15", server.lastRequest("api/news/index").p("pageSize"));
        click(row(list, 1).findViewById(R.id.container));
        Intent browser = shadowOf(guide).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(titles.get(1), browser.getStringExtra("title"));
        // The second item opens the browser with its own title and the page/news/2 URL.
        assertEquals(server.baseUrl() + "page/news/2", browser.getStringExtra("param_url"));
        AbountActivity about = start(AbountActivity.class, new Intent());
        // The help entry on the about screen opens InstActivity, whose title bar must show the
        // expected text.
        click(about.findViewById(R.id.layout_inst));
        InstActivity inst = start(InstActivity.class, shadowOf(about).getNextStartedActivity());
        assertEquals("福力购功能介绍", title(inst));
    }
}
