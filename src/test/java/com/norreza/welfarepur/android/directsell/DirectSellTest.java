/*
 * Drives the direct-selling screens through Robolectric against the shared ApiServer: the list tab
 * with its type and region filters and paging, search, a business's page, the apply and account
 * forms, the deposit payment and publishing. setUp clears ToastUtils' toast, logs out and keeps
 * the users, businesses and works tables and the saved service info; tearDown destroys each screen
 * opened through open and puts those back, so a test may edit server data freely. An activity a
 * screen starts is not launched by itself: started or next takes its Intent, and the test opens it
 * with open. The helpers find views in an activity, dialog or view, tap and then run the looper,
 * and lay lists out so that their rows exist.
 */
package com.norreza.welfarepur.android.directsell;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caltezo.util.AppPreferences;
import com.caltezo.util.CityDataManager;
import com.caltezo.widget.wheel.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.ui.direct_selling.accout.DirectSellFarmerAccoutActivity;
import com.norreza.welfarepur.android.ui.direct_selling.det.DirectSellingDetActivity;
import com.norreza.welfarepur.android.ui.direct_selling.edit.DirectSellEditActivity;
import com.norreza.welfarepur.android.ui.direct_selling.edit.UpgradeActivity;
import com.norreza.welfarepur.android.ui.direct_selling.release.ReleaseLetterActivity;
import com.norreza.welfarepur.android.ui.direct_selling.search.SearchDirectSellActivity;
import com.norreza.welfarepur.android.ui.main.directSell.DirectSellFragment;
import com.norreza.welfarepur.android.ui.user.apply.ApplyDirectSellActivity;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.norreza.welfarepur.android.wxapi.WXPayEntryActivity;
import com.norreza.welfarepur.android.wxapi.WeChatStandIn;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Direct selling: the tab, search, a business's page, applying, the account, the deposit, publishing. */
@RunWith(RobolectricTestRunner.class)
public class DirectSellTest {

    /** The approved works listed: work 1 of 福利优品店 (user 1) and work 4 of 老王生态农场 (user 4). */
    static final String TEA = "明前龙井新茶上市", EGGS = "农家散养土鸡蛋上市", END = "没有更多数据了";
    /**
     * Kept in setUp and written back in tearDown; tables holds the arrays in this same order, so
     * the two are matched by index.
     */
    static final String[] TABLES = {"users", "businesses", "works"};
    private ApiServer server;
    private Application app;
    /**
     * Every controller that open builds, destroyed in tearDown; a test that destroys one itself
     * removes it from here first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<JsonArray> tables = new ArrayList<>();
    /**
     * Saved because a test overwrites the service info; tearDown writes it back.
     */
    private String serviceInfo;

    @Before
    public void setUp() throws Exception {
        // A static an earlier test left: the toast ToastUtils reuses.
        Field toast = ToastUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        server = StandIn.server();
        app = RuntimeEnvironment.getApplication();
        CityDataManager.getInstance().loadCities(app);
        App.adCode = "";
        // Starts each test logged out: empty token, user id 0, business status 0.
        login(null, 0);
        for (String t : TABLES) tables.add(server.table(t));
        serviceInfo = AppPreferences.getInstance(app).getServiceInfo();
        // Drops intents left by earlier tests, so next and started see only this test's starts.
        shadowOf(app).clearNextStartedActivities();
    }

    /** Closes the screens (so none hears later bus events), logs out, puts what changed back. */
    @After
    public void tearDown() {
        // Destroying the screens first keeps them from answering the session and data changes that
        // follow.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        login(null, 0);
        AppPreferences.getInstance(app).setServiceInfo(serviceInfo);
        AppPreferences.getInstance(app).setBusinessDeposit(0);
        App.adCode = App.city = App.district = "";
        // db.add on Gson's JsonObject replaces the member of that name, so each table gets back
        // the array kept in setUp.
        server.edit(db -> {
            for (int i = 0; i < TABLES.length; i++) db.add(TABLES[i], tables.get(i));
        });
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, postCreate, resume and visible, so it is
        // showing when this returns.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    private Intent next() {
        // Takes one recorded activity start off Robolectric's list, or null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent started(String screen) {
        // Runs the main looper until some start is recorded, then checks that its class name ends
        // in a dot plus the screen name; the intent's text is the failure message.
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = next();
        assertTrue(intent.toString(), intent.getComponent().getClassName().endsWith("." + screen));
        return intent;
    }

    private String index(String... keys) {
        return sent("api/business/index", keys);
    }

    private void login(String mobile, int businessStatus) {
        AppPreferences p = AppPreferences.getInstance(app);
        // Writes what the app reads for a session: the server's token for the mobile, that user's
        // id and the business status; a null mobile logs out.
        p.setUserToken(mobile == null ? "" : server.tokenFor(mobile));
        p.setUserId(mobile == null ? 0 : server.user(mobile).get("user_id").getAsInt());
        p.setBusinessStatus(businessStatus);
    }

    private int count(String path) {
        int n = 0;
        // Counts every logged request on the path; tests compare counts before and after a tap to
        // show that nothing was sent.
        for (ApiServer.Req r : server.requests()) if (r.path.equals(path)) n++;
        return n;
    }

    /** The fields of the last request on the path, joined by "|". */
    private String sent(String path, String... keys) {
        StringBuilder s = new StringBuilder();
        // Takes each key's value from the latest request on the path, in key order; for example
        // provinceid, cityid, areaid gives 0|0|430121.
        for (String k : keys) s.append(s.length() == 0 ? "" : "|").append(server.lastRequest(path).p(k));
        return s.toString();
    }

    static <V extends View> V view(Object in, int id) {
        // Looks the id up in an Activity, a Dialog or otherwise a View; the result is cast
        // unchecked to the caller's V, so a wrong type fails with ClassCastException at the
        // caller.
        return in instanceof Activity ? ((Activity) in).findViewById(id) : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
    }

    static String text(Object in, int id) {
        return ((TextView) view(in, id)).getText().toString();
    }

    static void type(Object in, int id, String text) {
        ((TextView) view(in, id)).setText(text);
    }

    /** A tap: ButterKnife takes one click a frame, so the frame is let pass after it. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Object in, int id) {
        click(view(in, id));
    }

    static String toast() {
        // Text of the latest toast, which tests read right after the action that shows it.
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        // The latest dialog created; tests use it right after a tap that opens one.
        return ShadowDialog.getLatestDialog();
    }

    /** Lays a list out on a screen of the height (0: tall enough for all rows). */
    static RecyclerView lay(RecyclerView rv, int height) {
        // Width exactly 480; height exactly the given one, or at most 30000 so every row gets laid
        // out. For example, lay(rv, 800) fits only some rows, which is why a scroll then brings
        // the end into view.
        rv.measure(480 | View.MeasureSpec.EXACTLY, height > 0 ? height | View.MeasureSpec.EXACTLY : 30000 | View.MeasureSpec.AT_MOST);
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return rv;
    }

    static RecyclerView lay(RecyclerView rv) {
        return lay(rv, 0);
    }

    static List<String> texts(RecyclerView rv, int id) {
        // Only children attached after layout are read, so rows that a bounded height leaves out
        // are missing; rows without the id, or with empty text, are skipped.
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

    static String footer(RecyclerView rv) {
        // Joined text of any laid-out footer row; empty when none is laid out.
        return String.join("", texts(rv, R.id.footer_text));
    }

    private DirectSellFragment tab() {
        DirectSellFragment tab = new DirectSellFragment();
        // Hosts the fragment in a bare FragmentActivity's content view; commitNow adds it at once,
        // so getView is ready on return.
        open(FragmentActivity.class, null).getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    private Activity openPage(String id) {
        // start is called on a bare activity only to record the Intent the page takes; that Intent
        // is then opened. The like count appearing shows the business's data has arrived, and
        // laying out rv makes its rows findable.
        DirectSellingDetActivity.start(open(Activity.class, null), id, false);
        Activity page = open(DirectSellingDetActivity.class, next());
        StandIn.await(() -> text(page, R.id.tv_zan).length() > 0);
        lay(view(page, R.id.rv));
        return page;
    }

    /** The picker answers with a file holding the text. */
    private String pick(Activity screen, String name, String content) throws Exception {
        // Must follow the tap that opens the picker: next takes that picker's Intent, and the
        // file's path comes back as its result, the path then being returned for checks.
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        shadowOf(screen).receiveResult(next(), Activity.RESULT_OK, PictureSelector.putIntentResult(List.of(new LocalMedia(file.getPath()))));
        return file.getPath();
    }

    // ---- the tab ----

    @Test
    public void tabListsByTypeRegionAndLocationAndOpensABusiness() {
        // With a located area the first request filters by area alone, sending 0 for province and
        // city.
        App.adCode = "430121";
        App.city = "长沙市";
        App.district = "长沙县";
        View tab = tab().getView();
        RecyclerView list = view(tab, R.id.recycler_view);
        StandIn.await(() -> titles(list).equals(List.of(EGGS)));
        assertEquals("0|0|430121", index("provinceid", "cityid", "areaid"));

        click(tab, R.id.tv_location);
        // Choosing all regions drops the area filter, so both listed works show.
        click(dialog(), R.id.tv_all);
        StandIn.await(() -> titles(list).equals(List.of(TEA, EGGS)));
        RecyclerView types = lay(view(tab, R.id.rv_tab));
        // Type entry 3 sends product_type 4, which only the tea work matches.
        click(types.getChildAt(3));
        StandIn.await(() -> titles(list).equals(List.of(TEA)));
        assertEquals("4", index("product_type"));

        click(tab, R.id.tv_location);
        click(dialog(), R.id.tv_zb);
        ((WheelView) view(dialog(), R.id.wheelProvince)).setCurrentItem(1);
        click(dialog(), R.id.tv_ok);
        // No work matches, so the header shows and the advice list under it holds the tea work;
        // the location label takes the city name.
        StandIn.await(() -> view(list, R.id.headers_content).getVisibility() == View.VISIBLE);
        assertEquals("430000|430100|430102|4", index("provinceid", "cityid", "areaid", "product_type"));
        assertEquals("none there: the advice list", List.of(TEA), titles(list));
        assertEquals("长沙市", text(tab, R.id.tv_location));

        click(tab, R.id.tv_location);
        View here = view(dialog(), R.id.tv_location);
        // The type changes while the dialog is open; waiting for its request makes sure the type
        // is set before the location entry is tapped.
        click(types.getChildAt(1));
        StandIn.await(() -> index("product_type").equals("2"));
        click(here);
        StandIn.await(() -> titles(list).equals(List.of(EGGS)));
        assertEquals("0|0|430121|2", index("provinceid", "cityid", "areaid", "product_type"));
        // Tapping the eggs row starts its page with det_id 4, the work's id.
        click(list.getChildAt(1));
        assertEquals("4", started("DirectSellingDetActivity").getStringExtra("det_id"));
    }

    @Test
    public void tabPagesTwentyAtATimeAndRefreshes() {
        // Nineteen copies of the works row at index 3 with ids 101 to 119 make 21 listed works: a
        // first page of 20 and a second of 1.
        server.edit(db -> {
            JsonArray all = db.getAsJsonArray("works");
            for (int i = 0; i < 19; i++) {
                JsonObject copy = all.get(3).getAsJsonObject().deepCopy();
                copy.addProperty("work_id", 101 + i);
                copy.addProperty("title", "农场" + i);
                all.add(copy);
            }
        });
        DirectSellFragment tab = tab();
        RecyclerView list = view(tab.getView(), R.id.recycler_view);
        StandIn.await(() -> END.equals(footer(list)));
        List<String> shown = titles(list);
        // 21 rows, the last being the copy 农场18, and the latest request asked for page 2 of size
        // 20.
        assertEquals("21 农场18 2|20", shown.size() + " " + shown.get(20) + " " + index("page", "pageSize"));

        // Requests logged from here on belong to the refresh and what follows it.
        int sent = server.requests().size();
        tab.onRefresh();
        // After the refresh only page one shows, and the footer shows the loading text until more
        // is asked for.
        StandIn.await(() -> titles(list).size() == 20 && footer(list).equals(app.getString(R.string.footer_loading)));
        // A bounded height of 800 and a long scroll bring the list's end into view, after which
        // page 2 is fetched.
        lay(list, 800).scrollBy(0, 100000);
        StandIn.await(() -> END.equals(footer(list)) && titles(list).size() == 21);
        StringBuilder pages = new StringBuilder();
        for (ApiServer.Req r : server.requests().subList(sent, server.requests().size())) pages.append(r.p("page"));
        // One request each for page 1 and page 2, so the refresh asked for nothing twice.
        assertEquals("12", pages.toString());
        assertEquals(shown, titles(list));
    }

    @Test
    public void joinButtonFollowsTheBusinessStatus() {
        // Status 0 offers to apply, status 2 offers to apply again through the account form with
        // is_new false, and status 3 hides the button.
        login("13800000005", 0);
        View tab = tab().getView();
        assertEquals("申请\n加入", text(tab, R.id.tv_join));
        click(tab, R.id.tv_join);
        started("ApplyDirectSellActivity");
        login("13800000005", 2);
        tab = tab().getView();
        assertEquals("重新\n申请", text(tab, R.id.tv_join));
        click(tab, R.id.tv_join);
        assertFalse(started("DirectSellFarmerAccoutActivity").getBooleanExtra("is_new", true));
        login("13800000001", 3);
        assertEquals(View.GONE, view(tab().getView(), R.id.tv_join).getVisibility());
    }

    @Test
    public void searchShowsHotWordsResultsHistoryAndAdvice() {
        // History emptied first, so after one search the saved value is exactly that word.
        AppPreferences.getInstance(app).setSearchDirectSell("");
        Activity search = open(SearchDirectSellActivity.class, null);
        ViewGroup hot = view(search, R.id.tag_container_hot_search);
        // Three hot words arrive, asked for with type_id 2.
        StandIn.await(() -> hot.getChildCount() == 3);
        assertEquals("2", sent("api/hotWord", "type_id"));
        RecyclerView list = view(search, R.id.recycler_view);
        // A hot word searches with its text sent as title.
        click(hot.getChildAt(0));
        StandIn.await(() -> titles(list).equals(List.of(EGGS)));
        assertEquals("土鸡蛋", index("title"));

        type(search, R.id.et_search, "茶叶");
        click(search, R.id.tv_search);
        StandIn.await(() -> titles(list).equals(List.of(TEA)) && END.equals(footer(list)));
        assertEquals("茶叶", AppPreferences.getInstance(app).getSearchDirectSell());
        type(search, R.id.et_search, "无此商家");
        click(search, R.id.tv_search);
        StandIn.await(() -> view(list, R.id.headers_content).getVisibility() == View.VISIBLE);
        // With no match the header shows and the advice list holds the tea work.
        assertEquals("none: the advice list", List.of(TEA), titles(list));

        click(search, R.id.tv_clear_history);
        // History is cleared only after the dialog is confirmed.
        click(dialog(), R.id.tv_check);
        assertEquals("", AppPreferences.getInstance(app).getSearchDirectSell());
    }

    // ---- a business's page ----

    @Test
    public void pageShowsTheBusinessLikesOnceCallsAndShowsQrAndService() {
        // User 5 does not own work 1, so the owner's bar fly_do stays hidden.
        login("13800000005", 0);
        Activity page = openPage("1");
        assertEquals("1", sent("api/business/view", "id"));
        assertEquals("联系电话:13800000001 Lv2 商户 2", text(page, R.id.tv_mobile) + " " + text(page, R.id.tv_type) + " " + text(page, R.id.tv_zan));
        assertEquals(View.GONE, view(page, R.id.fly_do).getVisibility());
        // zan_users before liking, compared after a like and an unlike to show that the pair
        // leaves the server's data as it was.
        String likers = server.table("works").get(0).getAsJsonObject().get("zan_users").toString();
        click(page, R.id.layout_zan);
        StandIn.await(() -> text(page, R.id.tv_zan).equals("3"));
        assertEquals("点赞成功", toast());
        click(page, R.id.layout_zan);
        StandIn.await(() -> text(page, R.id.tv_zan).equals("2"));
        assertEquals("已取消点赞", toast());
        assertEquals(likers, server.table("works").get(0).getAsJsonObject().get("zan_users").toString());
        // Logged out, a tap on like starts the login screen.
        login(null, 0);
        click(page, R.id.layout_zan);
        started("LoginActivity");

        click(page, R.id.tv_contact);
        assertEquals("13800000001", text(dialog(), R.id.tv_content));
        click(dialog(), R.id.tv_check);
        // Confirming the contact dialog starts a dial intent for the business's number.
        Intent call = next();
        assertEquals(Intent.ACTION_DIAL + " tel:13800000001", call.getAction() + " " + call.getData());
        click(page, R.id.tv_scan);
        assertTrue(dialog().isShowing() && view(dialog(), R.id.iv_wx_zcode) != null);
        // Service info as JSON; the complaint dialog lists each entry's custom_name.
        AppPreferences.getInstance(app).setServiceInfo("{\"service\":[{\"custom_name\":\"客服小福\",\"wechat\":\"kf01\",\"mobile\":\"4008000001\"}]}");
        click(page, R.id.layout_complaint);
        assertEquals(List.of("客服小福"), texts(view(dialog(), R.id.rv), R.id.tv_name));
        // Clearing businesses row 1's service_phone leaves page 4 with no number, so contact only
        // shows a toast.
        server.edit(db -> db.getAsJsonArray("businesses").get(1).getAsJsonObject().addProperty("service_phone", ""));
        click(openPage("4"), R.id.tv_contact);
        assertEquals("商家未设置联系电话", toast());
    }

    @Test
    public void pageSharesPlaysItsVideoAndGivesGold() {
        login("13800000005", 0);
        int gold = server.user("13800000005").get("gold_num").getAsInt();
        Activity page = openPage("1");
        // A Weibo package and storage permissions are set up before sharing; ShareAction.RECORDS
        // then shows what was shared.
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(app.getPackageManager()).installPackage(weibo);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareAction.RECORDS.clear();
        click(page, R.id.iv_share);
        click(dialog(), R.id.tv_sina);
        StandIn.await(() -> !ShareAction.RECORDS.isEmpty());
        ShareAction.Record shared = ShareAction.RECORDS.get(0);
        assertEquals("SINA " + TEA + " " + server.baseUrl() + "page/share/work/1", shared.platform + " " + shared.title + " " + shared.url);

        click(page, R.id.iv_cover);
        // Two seconds of looper time let the player start; its URL is expected to be the server's
        // video_cover1 path.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GSYVideoPlayer player = view(page, R.id.detail_player);
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING + " " + server.baseUrl() + "img/video_cover1.png", player.getCurrentState() + " " + player.getUrl());

        // Laid out again so the gold button inside the list is in place to be tapped.
        lay(view(page, R.id.rv));
        click(page, R.id.btn_get_gold);
        StandIn.await(() -> "金币领取成功".equals(toast()));
        // Taking the gold adds 10 to the user's gold_num and sends work_id 1.
        assertEquals(gold + 10, server.user("13800000005").get("gold_num").getAsInt());
        assertEquals("1", sent("api/business/get_gold", "work_id"));
    }

    @Test
    public void closingThePageBeforeItsVideoStartsLeavesItStopped() {
        login("13800000005", 0);
        Activity page = openPage("1");
        GSYVideoPlayer player = view(page, R.id.detail_player);
        click(page, R.id.iv_cover);
        // The page is the last controller opened; removing it keeps tearDown from destroying it
        // again. It is destroyed right after the tap, before the looper runs whatever the tap
        // posted.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(GSYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
    }

    @Test
    public void ownerReleasesOrEditsAsTheChecksAllowAndDeletesTheWork() {
        // The owner of work 1 with status 3 gets the fly_do bar and not layout_other.
        login("13800000001", 3);
        Activity page = openPage("1");
        assertEquals(View.VISIBLE + " " + View.GONE, view(page, R.id.fly_do).getVisibility() + " " + view(page, R.id.layout_other).getVisibility());
        click(page, R.id.tv_edit);
        assertFalse(started("DirectSellEditActivity").getBooleanExtra("is_new", true));
        // While the user has a deposit, release opens the editor with is_new true.
        click(page, R.id.tv_release);
        assertTrue(started("DirectSellEditActivity").getBooleanExtra("is_new", false));
        // With is_deposit 0 release leads to the deposit letter; with is_business 4 it shows a
        // dialog saying the application is not approved.
        server.edit(db -> db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("is_deposit", 0));
        click(page, R.id.tv_release);
        started("ReleaseLetterActivity");
        server.edit(db -> db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("is_business", 4));
        click(page, R.id.tv_release);
        // The dialog comes after the server's answer, so the test waits for one with btn_check
        // that is showing.
        StandIn.await(() -> view(dialog(), R.id.btn_check) != null && dialog().isShowing());
        assertEquals("您的入驻申请尚未审核通过", text(dialog(), R.id.tv_content));

        int works = server.table("works").size();
        lay(view(page, R.id.rv));
        // On the owner's page the gold button reads delete; deleting closes the page, sends
        // work_id 1 and leaves one work fewer.
        assertEquals("删除该作品", text(page, R.id.btn_get_gold));
        click(page, R.id.btn_get_gold);
        StandIn.await(page::isFinishing);
        assertEquals("删除成功 1 " + (works - 1), toast() + " " + sent("api/business/work_delete", "work_id") + " " + server.table("works").size());
    }

    /** On a phone, opened as the app opens them: each part shows whole, and the page's button takes a tap. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneTheTabThePageAndTheDepositShowTheirPartsWhole() {
        View tab = tab().getView();
        RecyclerView list = view(tab, R.id.recycler_view);
        // Waits for data, then a second for layout, before positions in the window are compared.
        StandIn.await(() -> list.getAdapter().getItemCount() > 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] strip = new int[2], row = new int[2];
        view(tab, R.id.rv_tab).getLocationInWindow(strip);
        list.findViewHolderForAdapterPosition(1).itemView.getLocationInWindow(row);
        assertTrue("the first row starts below the type strip", row[1] >= strip[1] + view(tab, R.id.rv_tab).getHeight());

        login("13800000005", 0);
        DirectSellingDetActivity.start(open(Activity.class, null), "1", false);
        Activity page = open(DirectSellingDetActivity.class, next());
        StandIn.await(() -> text(page, R.id.tv_zan).length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View button = view(page, R.id.btn_get_gold);
        Rect shown = new Rect();
        int[] bar = new int[2];
        ((View) view(page, R.id.layout_other).getParent()).getLocationInWindow(bar);
        assertTrue(button.getGlobalVisibleRect(shown));
        assertTrue(shown + " above the bar at " + bar[1], shown.height() == button.getHeight() && shown.bottom <= bar[1]);
        // Dispatched as real touches at the button's centre, so the tap reaches it only if nothing
        // covers it there.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, shown.exactCenterX(), shown.exactCenterY(), 0));
        }
        StandIn.await(() -> "金币领取成功".equals(toast()));

        login("13800000002", 0);
        Activity letter = open(ReleaseLetterActivity.class, null);
        RecyclerView levels = view(letter, R.id.rv);
        // Each of the three level rows must fit its price on one line at this screen width.
        StandIn.await(() -> levels.getChildCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 3; i++) {
            TextView price = levels.getChildAt(i).findViewById(R.id.tv_amount);
            assertEquals(price.getText() + " on one line", 1, price.getLineCount());
        }
    }

    // ---- applying, the account, the deposit, publishing ----

    @Test
    public void applyChecksTheCodeThenTheAccountCreatesTheBusiness() throws Exception {
        login("13800000005", 0);
        Activity apply = open(ApplyDirectSellActivity.class, null);
        // The checks run in order: a phone number before a code is asked for, the ID photo before
        // the code is checked.
        click(apply, R.id.tv_getCode);
        assertEquals("请输入手机号码", toast());
        type(apply, R.id.et_account, "13800000005");
        click(apply, R.id.tv_getCode);
        StandIn.await(() -> "获取验证码成功".equals(toast()));
        type(apply, R.id.et_name, "李四");
        click(apply, R.id.tv_next);
        assertEquals("请上传身份证正面照", toast());
        click(apply, R.id.layout_pic);
        String card = pick(apply, "card.png", "card");
        type(apply, R.id.et_code, "x");
        click(apply, R.id.tv_next);
        StandIn.await(() -> "验证码错误".equals(toast()));
        // lastSmsCode gives the code the server issued for this number.
        type(apply, R.id.et_code, server.lastSmsCode("13800000005"));
        click(apply, R.id.tv_next);
        Intent account = started("DirectSellFarmerAccoutActivity");
        assertEquals("true 李四 " + card + " 13800000005", account.getBooleanExtra("is_new", false) + " " + account.getStringExtra("NAME")
                + " " + account.getStringExtra("account_pic") + " " + account.getStringExtra("linkMobile"));

        Activity form = open(DirectSellFarmerAccoutActivity.class, account);
        RecyclerView types = view(form, R.id.rv_classfy);
        StandIn.await(() -> lay(types).getChildCount() == 5);
        // Four taps on five types: the fourth is refused with a toast, leaving types 1, 2 and 3,
        // as sent later.
        for (int i = 0; i < 4; i++) click(lay(types).getChildAt(i));
        assertEquals("支持最多选择3个分类", toast());
        type(form, R.id.et_name, "李四果园");
        type(form, R.id.et_desc, "自家果园");
        click(form, R.id.layout_address);
        ((WheelView) view(dialog(), R.id.wheelProvince)).setCurrentItem(3);
        click(dialog(), R.id.tv_ok);
        assertEquals("云南省昆明市五华区", text(form, R.id.tv_area));
        type(form, R.id.et_link_address, "果园路1号");
        int applied = count("api/business/apply");
        click(form, R.id.tv_sub);
        // Without a WeChat QR picture the form sends nothing.
        assertEquals("no QR: nothing sent", applied, count("api/business/apply"));
        click(form, R.id.iv_wx_zcode);
        pick(form, "qr.png", "qr");
        click(form, R.id.tv_sub);
        started("ReleaseLetterActivity");
        assertEquals("1|530000|530100|530102|果园路1号|1,2,3|13800000005|李四|李四果园|自家果园|13800000005", sent("api/business/apply", "type_id",
                "provinces", "cities", "areas", "address", "product_type", "apply_phone", "business_name", "title", "business_explain", "service_phone"));
        ApiServer.Req r = server.lastRequest("api/business/apply");
        // The uploaded bytes match the picked files' texts, card and qr.
        assertEquals("card qr", new String(r.files.get("card_img").bytes) + " " + new String(r.files.get("weixin_qrcode").bytes));
    }

    @Test
    public void accountEditLoadsTheBusinessAndSendsItsChecks() {
        login("13800000001", 3);
        DirectSellFarmerAccoutActivity.start(open(Activity.class, null), false);
        Activity form = open(DirectSellFarmerAccoutActivity.class, next());
        // The form is filled from the business's data; waiting for the address shows that it has
        // arrived.
        StandIn.await(() -> text(form, R.id.et_link_address).length() > 0);
        String shown = "";
        for (int id : new int[]{R.id.et_apply_name, R.id.et_name, R.id.tv_area, R.id.et_mobile, R.id.tv_time}) shown += text(form, id) + "|";
        assertEquals("福利优品店|福利优品 精选茶叶与特产|云南省昆明市五华区|13800000001|09:00-21:00|", shown);
        // The applicant's name cannot be edited once the business exists.
        assertFalse(view(form, R.id.et_apply_name).isEnabled());
        type(form, R.id.et_link_address, "");
        click(form, R.id.tv_sub);
        assertEquals("请输入联系地址", toast());
        type(form, R.id.et_link_address, "茶城路99号");
        click(form, R.id.tv_sub);
        StandIn.await(form::isFinishing);
        assertEquals("资料提交成功", toast());
        // The edit sends the new address, the saved types 4 and 5, and the province id, with an
        // empty type_id.
        assertEquals("茶城路99号|4,5|福利优品店|530000|", sent("api/business/editInfo", "address", "product_type", "business_name", "provinces", "type_id"));
    }

    @Test
    @Config(shadows = WeChatStandIn.class)
    public void depositIsConfirmedOnlyWhenPaid() {
        login("13800000002", 0);
        AppPreferences.getInstance(app).setBusinessDeposit(0);
        Activity letter = open(ReleaseLetterActivity.class, null);
        click(letter, R.id.titlebar_right_txt);
        assertEquals("农/商户升级说明", text(open(UpgradeActivity.class, next()), R.id.titlebar_title));
        RecyclerView levels = view(letter, R.id.rv);
        StandIn.await(() -> lay(levels).getChildCount() == 3);
        // Level row 1 costs 500 and is sent as grade_id 2.
        click(levels.getChildAt(1));
        assertEquals("500", text(letter, R.id.tv_deposit_price));
        int asked = count("api/wechatpay/getMsg"), confirmed = count("api/wechatpay/searchOrder");
        // Before the terms checkbox is ticked, pay only shows a dialog and asks the server
        // nothing.
        click(letter, R.id.btn_pay);
        assertEquals("  请确认“我已阅读并同意以上条款", text(dialog(), R.id.tv_content));
        assertEquals(asked, count("api/wechatpay/getMsg"));
        ((CheckBox) view(letter, R.id.mCheckBox)).setChecked(true);

        click(letter, R.id.layout_ali);
        click(letter, R.id.btn_pay);
        // Paying through Ali ends with an empty toast and no order check.
        StandIn.await(() -> "".equals(toast()));
        assertEquals("2", sent("api/wechatpay/getMsg", "grade_id"));
        assertEquals("unpaid: nothing confirmed", confirmed, count("api/wechatpay/searchOrder"));
        click(letter, R.id.layout_wx);
        // setPayResult sets what WeChatStandIn answers; paying through WeChat then starts
        // WXPayEntryActivity.
        WeChatStandIn.setPayResult(0);
        click(letter, R.id.btn_pay);
        Intent answer = started("WXPayEntryActivity");
        JsonArray orders = server.table("pay_orders");
        // The order just created is marked paid on the server before the answer is delivered.
        String sn = orders.get(orders.size() - 1).getAsJsonObject().get("order_sn").getAsString();
        server.markPaid(sn);
        // Opening the entry activity hands the answer to its onResp, which posts the BusEvent that
        // the letter screen closes on.
        open(WXPayEntryActivity.class, answer);
        StandIn.await(letter::isFinishing);
        // The paid order is checked with type 1, and the deposit is then saved as 1.
        assertEquals(sn + "|1", sent("api/wechatpay/searchOrder", "order_sn", "type"));
        assertEquals(1, AppPreferences.getInstance(app).getBusinessDeposit());
    }

    @Test
    public void publishSendsTheVideosAndPicturesForReview() throws Exception {
        login("13800000001", 3);
        click(openPage("1"), R.id.tv_edit);
        Activity edit = open(DirectSellEditActivity.class, started("DirectSellEditActivity"));
        RecyclerView videos = view(edit, R.id.rv_video), pics = view(edit, R.id.rv_pic);
        assertEquals(List.of("茶园实拍"), texts(videos, R.id.tv_title));
        assertEquals(2, lay(pics).getChildCount());
        // With its only video deleted, the work cannot be submitted.
        click(lay(videos).getChildAt(0).findViewById(R.id.tv_delete));
        click(edit, R.id.tv_submit);
        assertEquals("请添加视频介绍", toast());

        click(edit, R.id.iv_upload_pic);
        Dialog picture = dialog();
        click(picture, R.id.iv_upload);
        pick(edit, "tea.png", "tea");
        type(picture, R.id.et_title, "新茶");
        click(picture, R.id.tv_check);
        // The new picture is added as a third row.
        assertEquals(3, lay(pics).getChildCount());

        click(edit, R.id.iv_uploadVideo);
        Dialog video = dialog();
        click(video, R.id.iv_upload);
        String clip = pick(edit, "clip.mp4", "video");
        // Metadata for the clip, so compressing has a size to work from; the last test leaves it
        // out and gets the failure.
        ShadowMediaMetadataRetriever.addMetadata(clip, 18, "720");
        ShadowMediaMetadataRetriever.addMetadata(clip, 19, "1280");
        type(video, R.id.et_title, "采茶");
        click(video, R.id.tv_check);
        // The video row appears only after compressing, so the test waits for it.
        StandIn.await(() -> texts(videos, R.id.tv_title).equals(List.of("采茶")));

        click(edit, R.id.tv_submit);
        StandIn.await(edit::isFinishing);
        assertEquals("已提交审核", toast());
        // The new video goes as id 0 with its title; pictures 801 and 805 keep their ids, and the
        // new third goes as id 0 with its title.
        assertEquals("0|采茶|801|805|0|新茶", sent("api/business/release", "vedio_id_1", "vedio_explain_1", "picture_id_1", "picture_id_2", "picture_id_3", "picture_explain_3"));
        ApiServer.Req r = server.lastRequest("api/business/release");
        // Only the new picture and video are uploaded as files.
        assertEquals("[picture_3, vedio_1] video", new TreeSet<>(r.files.keySet()) + " " + new String(r.files.get("vedio_1").bytes));
        JsonArray works = server.table("works");
        JsonObject work = works.get(works.size() - 1).getAsJsonObject();
        // The released work is stored with status 1, one video and three pictures.
        assertEquals("1 1 3", work.get("status").getAsString() + " " + work.getAsJsonArray("vedio").size() + " " + work.getAsJsonArray("pic").size());
    }

    @Test
    public void aVideoWithNoSizeFailsToCompressWithAToast() throws Exception {
        login("13800000001", 3);
        click(openPage("1"), R.id.tv_edit);
        Activity edit = open(DirectSellEditActivity.class, started("DirectSellEditActivity"));
        RecyclerView videos = view(edit, R.id.rv_video);
        click(edit, R.id.iv_uploadVideo);
        Dialog video = dialog();
        click(video, R.id.iv_upload);
        pick(edit, "clip2.mp4", "video");
        type(video, R.id.et_title, "采茶");
        click(video, R.id.tv_check);
        // A clip with no metadata fails to compress with a toast and leaves the video list as it
        // was.
        StandIn.await(() -> "视频压缩失败".equals(toast()));
        assertEquals(List.of("茶园实拍"), texts(videos, R.id.tv_title));
    }
}
