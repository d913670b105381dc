/*
 * Drives the super-coupon tab and the ad detail screen under Robolectric against the ApiServer
 * from StandIn.server(), checking the requests it records, its user rows, and the toasts, dialogs
 * and intents the screens produce. setUp adds two open ads to the server's ads table unless they
 * are already there. Each test logs in by writing a token into AppPreferences before opening a
 * screen. Every activity opened through start is kept in STARTED so tearDown can take it down. The
 * helpers click, awaitTexts and openAd wrap StandIn.await so the asserts run after the screens
 * have taken the server's answers.
 */
package com.norreza.welfarepur.android.supercoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caltezo.util.AppPreferences;
import com.caltezo.util.CityDataManager;
import com.caltezo.widget.wheel.WheelView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.ui.MainActivity;
import com.norreza.welfarepur.android.ui.user.login.LoginActivity;
import com.norreza.welfarepur.android.ui.pleacenter.EditMyAdUpdateAuthEdActivity;
import com.norreza.welfarepur.android.ui.supercoupon.SuperCouponContainerFragment;
import com.norreza.welfarepur.android.ui.supercoupon.adspread.AdSpreadDetaiActivity;
import com.norreza.welfarepur.android.ui.supercoupon.adspread.AdSpreadFragment;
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

/** The super-coupon tab: its pages, the region filter, and an ad's detail (vote, gold, share to earn, own ad). */
@RunWith(RobolectricTestRunner.class)
public class SuperCouponTest {

    /**
     * Holds the controllers of activities built by start and is shared by all tests in the class;
     * finishAll empties it after tearing each one down. Activities built directly with
     * Robolectric, such as the opener in openAd, are not added and are not destroyed here.
     */
    static final List<ActivityController<?>> STARTED = new ArrayList<>();
    ApiServer server;

    /** This test's own open ads (other areas' tests close and refund the seed ones): 601 in 云南 of user 5, 602 in 长沙县 of user 4. */
    static final String[][] ADS = {{"601", "5", "530000", "530100", "530102", "云茶小馆 阅读领金币"}, {"602", "4", "430000", "430100", "430121", "长沙县农家菜 品鉴价"}};

    @Before
    public void setUp() {
        server = StandIn.server();
        ShareAction.RECORDS.clear();
        server.edit(db -> {
            // If an ad with shop id 601 is already present, the whole seeding is skipped, so
            // repeated setUp calls never add the two ads twice. The ids are stored as strings, and
            // Gson's getAsInt parses "601" to 601 for this check.
            for (com.google.gson.JsonElement e : db.getAsJsonArray("ads")) if (e.getAsJsonObject().get("shop_id").getAsInt() == 601) return;
            for (String[] a : ADS) {
                // Each seeded ad is a deep copy of the second existing ad, so the ads table must
                // already hold at least two rows, and the template row itself is left unchanged.
                com.google.gson.JsonObject ad = db.getAsJsonArray("ads").get(1).getAsJsonObject().deepCopy();
                String[] keys = {"shop_id", "user_id", "province", "city", "area", "title"};
                // The keys follow the ADS columns in order, so 601's row gives shop_id "601",
                // user_id "5", province "530000", city "530100", area "530102" and the title.
                for (int i = 0; i < keys.length; i++) ad.addProperty(keys[i], a[i]);
                // check_status 1 is the value the merchant ad list treats as a published ad, and
                // such an ad opens its detail page.
                ad.addProperty("check_status", 1);
                ad.addProperty("left_gold", 500);
                // get_gold 5 and share_gold 20 are the amounts the vote and share tests expect to
                // be added to the user's gold_num.
                ad.addProperty("get_gold", 5);
                ad.addProperty("share_gold", 20);
                // Empty lists mean no user has voted, taken gold or shared yet, so each test's
                // first vote, gold tap and share are accepted.
                for (String list : new String[]{"voters", "gold_users", "share_users"}) ad.add(list, new com.google.gson.JsonArray());
                db.getAsJsonArray("ads").add(ad);
            }
        });
    }

    @After
    public void tearDown() {
        finishAll();
    }

    static void finishAll() {
        // Each controller is taken down in lifecycle order (pause, stop, destroy), so each started
        // screen gets its teardown callbacks before the next test runs.
        for (ActivityController<?> c : STARTED) c.pause().stop().destroy();
        STARTED.clear();
        StandIn.await(() -> true);
    }

    static void login(ApiServer server, String mobile) {
        // A null mobile stores an empty token, which the tests use as the logged-out state. Any
        // other mobile is turned into that user's token by the server.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setUserToken(mobile == null ? "" : server.tokenFor(mobile));
    }

    /** Storage granted and the named share apps installed. */
    static void device(String... packages) {
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted so screens that check them can go on without a
        // runtime prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            // Each name is registered with the shadow package manager, so the app finds that
            // package installed. The share test passes "com.tencent.mm" before sharing to
            // SHARE_MEDIA.WEIXIN.
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass overwrites any component the intent already names. This lets openAd pass on the
        // intent that the detail screen's own start method built.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        // setup() moves the activity through create, start and resume and makes it visible before
        // the test touches its views.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        STARTED.add(c);
        return c.get();
    }

    static void click(View v) {
        // The tap is wrapped in two StandIn.await calls, so pending work runs both before the
        // click and after it, before the caller asserts.
        StandIn.await(() -> true);
        v.performClick();
        StandIn.await(() -> true);
    }

    static void clickInDialog(int id) {
        // Reads the dialog shown most recently, so it must be called after the tap that opens the
        // dialog.
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        // Returns null when no toast has been shown since the last ShadowToast.reset.
        return ShadowToast.getTextOfLatestToast();
    }

    static void awaitToast(String text) {
        // The tests call ShadowToast.reset first, so a matching toast from an earlier step cannot
        // end this wait.
        StandIn.await(() -> text.equals(toast()));
    }

    /** Lays the list out and returns the row at the position (footer rows included). */
    static View row(RecyclerView list, int position) {
        // A fixed layout of 1080 by 8000 pixels makes the list bind many rows at once. A position
        // that does not fit gets no view holder, and the call below then throws a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of view id in each laid-out row that has it. */
    static List<String> texts(RecyclerView list, int id) {
        // Called only to lay the list out; the row it returns is ignored.
        row(list, 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    static List<String> awaitTexts(RecyclerView list, int id, java.util.function.Predicate<List<String>> done) {
        // Waits until the adapter exists, has items and the predicate accepts the current texts,
        // then reads the texts again for the caller.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && done.test(texts(list, id)));
        return texts(list, id);
    }

    static String adTitle(int shopId) {
        // Shop id 601 maps to the first ADS row and 602 to the second, with column 5 holding the
        // title; any other id is out of bounds.
        return ADS[shopId - 601][5];
    }

    /** The tab as the app opens it: MainActivity, then the bottom bar's coupons button. */
    static SuperCouponContainerFragment openTab() {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main.findViewById(R.id.nav_item_coupons));
        // The tab fragment is found by type among the activity's fragments after the bottom-bar
        // tap, and the test fails if none is there.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SuperCouponContainerFragment) return (SuperCouponContainerFragment) f;
        }
        throw new AssertionError("no coupon tab");
    }

    /** Taps the page's tab and returns the page's view. */
    static View page(SuperCouponContainerFragment tab, int tabId, Class<? extends Fragment> type) {
        click(tab.getView().findViewById(tabId));
        for (Fragment f : tab.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type.getName());
    }

    @Test
    public void tabPagesAndRegionFilterNarrowTheAds() {
        login(server, null);
        SuperCouponContainerFragment tab = openTab();
        View root = tab.getView();
        RecyclerView ads = page(tab, R.id.rb_ad, AdSpreadFragment.class).findViewById(R.id.rcy_super_list);
        List<String> all = awaitTexts(ads, R.id.tv_ad_content, t -> t.contains(adTitle(601)) && t.contains(adTitle(602)));
        // The first load asks for pages of 15 and sends an empty province, which means no region
        // filter.
        assertEquals("15", server.lastRequest("api/extension/index").p("pageSize"));
        assertEquals("", server.lastRequest("api/extension/index").p("province"));
        // tabs move the pager and the highlight
        click(root.findViewById(R.id.rb_super_coupon));
        assertEquals(1, ((ViewPager) root.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(root.findViewById(R.id.rb_super_coupon).isSelected());
        click(root.findViewById(R.id.rb_materia_sperad));
        assertEquals(2, ((ViewPager) root.findViewById(R.id.viewPager)).getCurrentItem());
        // 周边: the picker hands the ids of 湖南 / 长沙 / 长沙县, which the server's filter takes
        click(root.findViewById(R.id.rb_ad_filter));
        assertEquals(0, ((ViewPager) root.findViewById(R.id.viewPager)).getCurrentItem());
        Dialog popup = ShadowDialog.getLatestDialog();
        // The tv_zb entry opens a second dialog, the region picker, which must be a different
        // dialog from the popup.
        click(popup.findViewById(com.caltezo.R.id.tv_zb));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotSame(popup, picker);
        assertEquals("周边", text(root, R.id.rb_ad_filter));
        // The province wheel's index is found by scanning the city data for province id 430000. If
        // that id is absent, the loop runs past the end and throws.
        List<?> provinces = CityDataManager.getInstance().cities;
        int hunan = 0;
        while (!((com.caltezo.entity.CityEntity) provinces.get(hunan)).getProvinceid().equals("430000")) hunan++;
        ((WheelView) picker.findViewById(com.caltezo.R.id.wheelProvince)).setCurrentItem(hunan);
        ((WheelView) picker.findViewById(com.caltezo.R.id.wheelDist)).setCurrentItem(2);
        click(picker.findViewById(com.caltezo.R.id.tv_ok));
        // Waits until ad 601, seeded in province 530000, is gone from the list.
        List<String> near = awaitTexts(ads, R.id.tv_ad_content, t -> !t.contains(adTitle(601)));
        ApiServer.Req sent = server.lastRequest("api/extension/index");
        assertEquals("430000/430100/430121", sent.p("province") + "/" + sent.p("city") + "/" + sent.p("area"));
        assertTrue(near.contains(adTitle(602)));
        // 全部 drops the region again
        click(root.findViewById(R.id.rb_ad_filter));
        clickInDialog(com.caltezo.R.id.tv_all);
        assertEquals("全部", text(root, R.id.rb_ad_filter));
        // Choosing 全部 must bring back exactly the list from the first unfiltered load and send an
        // empty province again.
        assertEquals(all, awaitTexts(ads, R.id.tv_ad_content, t -> t.contains(adTitle(601))));
        assertEquals("", server.lastRequest("api/extension/index").p("province"));
        // a row opens the ad's detail by its shop id
        click(row(ads, all.indexOf(adTitle(602))).findViewById(R.id.root));
        Intent detail = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(AdSpreadDetaiActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the shop id in the extra "adadid".
        assertEquals(602, detail.getIntExtra("adadid", 0));
    }

    static AdSpreadDetaiActivity openAd(int shopId) {
        // A plain activity acts as the caller so that AdSpreadDetaiActivity.start builds the
        // intent just as the app does.
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        AdSpreadDetaiActivity.start(opener, shopId);
        AdSpreadDetaiActivity a = start(AdSpreadDetaiActivity.class, shadowOf(opener).getNextStartedActivity());
        // The wait ends when the title is filled in or when the screen finishes, which is what
        // happens for an unknown shop id.
        StandIn.await(() -> !text(a.findViewById(android.R.id.content), R.id.tv_ad_title).isEmpty() || a.isFinishing());
        return a;
    }

    @Test
    public void voteTogglesAndGoldIsPaidOnce() {
        login(server, "13800000003");
        AdSpreadDetaiActivity a = openAd(602);
        assertEquals(adTitle(602), text(a.findViewById(android.R.id.content), R.id.tv_ad_title));
        TextView zan = a.findViewById(R.id.btn_zan);
        // Two taps toggle the vote from whatever state the user starts in. For example, unvoted at
        // 3 likes, the first tap shows 已点赞~, selects the button and shows 4; the second shows
        // 已取消赞~ and 3 again.
        for (int i = 0; i < 2; i++) {
            boolean voted = zan.isSelected();
            int count = Integer.parseInt(zan.getText().toString());
            ShadowToast.reset();
            click(zan);
            awaitToast(voted ? "已取消赞~" : "已点赞~");
            StandIn.await(() -> zan.isSelected() != voted);
            assertEquals(String.valueOf(count + (voted ? -1 : 1)), zan.getText().toString());
        }
        assertEquals("602", server.lastRequest("api/extension/vote").p("shop_id"));
        // gold: paid once; the app then counts it taken, and so does a fresh detail
        View gold = row(a.findViewById(R.id.rcy_comdy_detail_list), 0).findViewById(R.id.btn_gold);
        int before = server.user("13800000003").get("gold_num").getAsInt();
        click(gold);
        awaitToast("金币领取成功");
        // The server adds the seeded get_gold of 5 to the user's balance.
        assertEquals(before + 5, server.user("13800000003").get("gold_num").getAsInt());
        click(gold);
        assertEquals("您已经领取过了~", toast());
        // A newly opened detail must refuse as well, and the balance stays at the first payout.
        AdSpreadDetaiActivity again = openAd(602);
        click(row(again.findViewById(R.id.rcy_comdy_detail_list), 0).findViewById(R.id.btn_gold));
        assertEquals("您已经领取过了~", toast());
        assertEquals(before + 5, server.user("13800000003").get("gold_num").getAsInt());
    }

    @Test
    public void shareToEarnPaysOnceAndOwnAdOpensItsEditor() {
        device("com.tencent.mm");
        login(server, "13800000003");
        AdSpreadDetaiActivity a = openAd(601);
        int before = server.user("13800000003").get("gold_num").getAsInt();
        // The same share is done twice. The first pays the seeded share_gold of 20 and the second
        // gets the refusal text, so the balance rises by 20 only once.
        for (String answer : new String[]{"分享赚成功", "您已领取过了"}) {
            ShadowToast.reset();
            assertEquals("分享赚", text(a.getTitleBar(), com.caltezo.R.id.titlebar_right_txt));
            click(a.getTitleBar().findViewById(com.caltezo.R.id.titlebar_right_txt));
            clickInDialog(R.id.tv_wx);
            awaitToast(answer);
        }
        assertEquals(before + 20, server.user("13800000003").get("gold_num").getAsInt());
        // The first recorded share goes to WEIXIN with the server's share page for ad 601.
        ShareAction.Record shared = ShareAction.RECORDS.get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform);
        assertEquals(server.baseUrl() + "page/share/ad/601", shared.url);
        assertEquals("601", server.lastRequest("api/extension/getShareGold").p("shop_id"));
        // the owner sees 编辑, which opens the ad's editor
        login(server, "13800000005");
        AdSpreadDetaiActivity own = openAd(601);
        assertEquals("编辑", text(own.getTitleBar(), com.caltezo.R.id.titlebar_right_txt));
        click(own.getTitleBar().findViewById(com.caltezo.R.id.titlebar_right_txt));
        Intent edit = shadowOf(own).getNextStartedActivity();
        assertEquals(EditMyAdUpdateAuthEdActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(601, edit.getIntExtra("AD_ID", 0));
    }

    @Test
    public void detailRefusesNoAdAndVotingAsksForLogin() {
        // With no shop id extra, the screen shows a toast and finishes at once.
        AdSpreadDetaiActivity none = start(AdSpreadDetaiActivity.class, new Intent());
        assertEquals("广告不存在", toast());
        assertTrue(none.isFinishing());
        AdSpreadDetaiActivity gone = openAd(987654);
        StandIn.await(gone::isFinishing);
        login(server, null);
        AdSpreadDetaiActivity a = openAd(602);
        // Counting requests before the tap shows that the logged-out vote sent nothing and opened
        // LoginActivity instead.
        int votes = server.requests().size();
        click(a.findViewById(R.id.btn_zan));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(votes, server.requests().size());
    }
}
