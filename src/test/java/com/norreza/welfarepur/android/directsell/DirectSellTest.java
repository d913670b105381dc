package com.norreza.welfarepur.android.directsell;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltezo.util.AppPreferences;
import com.caltezo.util.CityDataManager;
import com.caltezo.widget.wheel.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.ui.direct_selling.det.DirectSellingDetActivity;
import com.norreza.welfarepur.android.ui.direct_selling.search.SearchDirectSellActivity;
import com.norreza.welfarepur.android.ui.main.directSell.DirectSellFragment;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Direct-sell tab, searching businesses and a business's page. */
@RunWith(RobolectricTestRunner.class)
public class DirectSellTest {

    static final String TEA = "福利优品 精选茶叶与特产", EGGS = "散养土鸡蛋 农家直供";
    private ApiServer server;
    private Application app;

    /** Screens still open when a test ends are closed, so none hears the next test's bus events. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    @Before
    public void setUp() {
        server = StandIn.server();
        app = RuntimeEnvironment.getApplication();
        CityDataManager.getInstance().loadCities(app);
        App.adCode = "";
        login(null, 0);
        shadowOf(app).clearNextStartedActivities();
    }

    /** Logs a seed user in as the login code and the Me tab store it (null logs out). */
    static void login(ApiServer server, String mobile, int businessStatus) {
        AppPreferences p = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        p.setUserToken(mobile == null ? "" : server.tokenFor(mobile));
        p.setUserId(mobile == null ? 0 : server.user(mobile).get("user_id").getAsInt());
        p.setBusinessStatus(businessStatus);
    }

    private void login(String mobile, int businessStatus) {
        login(server, mobile, businessStatus);
    }

    static int requests(ApiServer server, String path) {
        int n = 0;
        for (ApiServer.Req r : server.requests()) if (r.path.equals(path)) n++;
        return n;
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

    static String footer(RecyclerView rv) {
        return String.join("", texts(rv, R.id.footer_text));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private void editBusiness(int index, Consumer<JsonObject> change) {
        server.edit(db -> change.accept(db.getAsJsonArray("businesses").get(index).getAsJsonObject()));
    }

    // ---- the tab ----

    private DirectSellFragment openFragment() {
        FragmentActivity host = open(FragmentActivity.class, null);
        DirectSellFragment tab = new DirectSellFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    private View openTab() {
        return openFragment().getView();
    }

    @Test
    public void tabListsByTypeRegionAndLocationAndOpensABusiness() {
        App.adCode = "430121";
        App.city = "长沙市";
        App.district = "长沙县";
        View tab = openTab();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        StandIn.await(() -> titles(list).contains(EGGS));
        assertEquals(List.of(EGGS), titles(list));
        assertEquals("430121", server.lastRequest("api/business/index").p("areaid"));

        tab.findViewById(R.id.tv_location).performClick();
        dialog().findViewById(R.id.tv_all).performClick();
        StandIn.await(() -> titles(list).size() == 2);
        assertEquals("全部", ((TextView) tab.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("0", server.lastRequest("api/business/index").p("areaid"));

        RecyclerView types = tab.findViewById(R.id.rv_tab);
        titles(types);
        types.getChildAt(0).performClick();
        StandIn.await(() -> titles(list).equals(List.of(EGGS)));
        assertEquals("1", server.lastRequest("api/business/index").p("product_type"));
        types.getChildAt(3).performClick();
        StandIn.await(() -> titles(list).equals(List.of(TEA)));

        tab.findViewById(R.id.tv_location).performClick();
        dialog().findViewById(R.id.tv_zb).performClick();
        Dialog picker = dialog();
        ((WheelView) picker.findViewById(R.id.wheelProvince)).setCurrentItem(1);
        picker.findViewById(R.id.tv_ok).performClick();
        StandIn.await(() -> titles(list).isEmpty() && "430102".equals(server.lastRequest("api/business/index").p("areaid")));
        ApiServer.Req r = server.lastRequest("api/business/index");
        assertEquals("430000/430100/4", r.p("provinceid") + "/" + r.p("cityid") + "/" + r.p("product_type"));
        assertEquals("长沙市", ((TextView) tab.findViewById(R.id.tv_location)).getText().toString());

        tab.findViewById(R.id.tv_location).performClick();
        View here = dialog().findViewById(R.id.tv_location);
        assertEquals(View.VISIBLE, here.getVisibility());
        types.getChildAt(1).performClick();
        StandIn.await(() -> "2".equals(server.lastRequest("api/business/index").p("product_type")));
        here.performClick();
        StandIn.await(() -> titles(list).equals(List.of(EGGS)));
        r = server.lastRequest("api/business/index");
        assertEquals("0/0/430121", r.p("provinceid") + "/" + r.p("cityid") + "/" + r.p("areaid"));

        list.getChildAt(1).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(DirectSellingDetActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("2", page.getStringExtra("det_id"));
    }

    @Test
    public void tabPagesTwentyAtATimeAndRefreshes() {
        server.edit(db -> {
            JsonArray all = db.getAsJsonArray("businesses");
            for (int i = 0; i < 19; i++) {
                JsonObject copy = all.get(1).getAsJsonObject().deepCopy();
                copy.addProperty("id", 101 + i);
                copy.addProperty("title", "农场" + i);
                all.add(copy);
            }
        });
        try {
            DirectSellFragment fragment = openFragment();
            RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
            StandIn.await(() -> "没有更多数据了".equals(footer(list)));
            List<String> shown = titles(list);
            assertEquals(21, shown.size());
            assertEquals("农场18", shown.get(20));
            ApiServer.Req next = server.lastRequest("api/business/index");
            assertEquals("2/20", next.p("page") + "/" + next.p("pageSize"));

            int sent = requests(server, "api/business/index");
            fragment.onRefresh();
            StandIn.await(() -> requests(server, "api/business/index") > sent);
            assertEquals("1", server.requests().get(server.requests().size() - 1).p("page"));
            StandIn.await(() -> "没有更多数据了".equals(footer(list)));
            assertEquals(shown, titles(list));
        } finally {
            server.edit(db -> {
                JsonArray all = db.getAsJsonArray("businesses");
                while (all.size() > 2) all.remove(2);
            });
        }
    }

    @Test
    public void joinButtonFollowsTheBusinessStatus() {
        login("13800000005", 0);
        View tab = openTab();
        TextView join = tab.findViewById(R.id.tv_join);
        assertEquals("申请\n加入", join.getText().toString());
        join.performClick();
        assertEquals("com.norreza.welfarepur.android.ui.user.apply.ApplyDirectSellActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        login("13800000005", 2);
        join = openTab().findViewById(R.id.tv_join);
        assertEquals("重新\n申请", join.getText().toString());
        join.performClick();
        Intent account = shadowOf(app).getNextStartedActivity();
        assertTrue(account.getComponent().getClassName().endsWith("DirectSellFarmerAccoutActivity"));
        assertFalse(account.getBooleanExtra("is_new", true));

        login("13800000001", 3);
        assertEquals(View.GONE, openTab().findViewById(R.id.tv_join).getVisibility());
        login(null, 0);
        openTab().findViewById(R.id.tv_join).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }

    // ---- search ----

    @Test
    public void searchShowsHotWordsResultsHistoryAndAdvice() {
        AppPreferences.getInstance(app).setSearchDirectSell("");
        Activity search = open(SearchDirectSellActivity.class, null);
        ViewGroup hot = search.findViewById(R.id.tag_container_hot_search);
        StandIn.await(() -> hot.getChildCount() == 3);
        assertEquals("2", server.lastRequest("api/hotWord").p("type_id"));
        RecyclerView list = search.findViewById(R.id.recycler_view);
        hot.getChildAt(0).performClick();
        StandIn.await(() -> titles(list).contains(EGGS));
        assertEquals("土鸡蛋", server.lastRequest("api/business/index").p("title"));

        ((TextView) search.findViewById(R.id.et_search)).setText("茶叶");
        search.findViewById(R.id.tv_search).performClick();
        StandIn.await(() -> titles(list).contains(TEA));
        assertEquals(List.of(TEA), titles(list));
        assertEquals("没有更多数据了", footer(list));
        assertTrue(AppPreferences.getInstance(app).getSearchDirectSell().contains("茶叶"));

        ((TextView) search.findViewById(R.id.et_search)).setText("无此商家");
        search.findViewById(R.id.tv_search).performClick();
        StandIn.await(() -> "无此商家".equals(server.lastRequest("api/business/index").p("title")) && titles(list).contains(TEA));
        assertEquals(View.VISIBLE, list.findViewById(R.id.headers_content).getVisibility());

        search.findViewById(R.id.tv_clear_history).performClick();
        dialog().findViewById(R.id.tv_check).performClick();
        assertEquals("", AppPreferences.getInstance(app).getSearchDirectSell());
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.tag_container_history_search)).getChildCount());
    }

    // ---- a business's page ----

    private Activity openPage(String id) {
        DirectSellingDetActivity.start(open(Activity.class, null), id, false);
        Activity page = open(DirectSellingDetActivity.class, shadowOf(app).getNextStartedActivity());
        TextView zan = page.findViewById(R.id.tv_zan);
        StandIn.await(() -> zan.length() > 0);
        titles(page.findViewById(R.id.rv));
        return page;
    }

    @Test
    public void pageShowsTheBusinessAndLikesOnce() {
        login("13800000005", 0);
        Activity page = openPage("1");
        assertEquals("1", server.lastRequest("api/business/view").p("id"));
        assertEquals("联系电话:13800000001", ((TextView) page.findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals("Lv2 商户", ((TextView) page.findViewById(R.id.tv_type)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.fly_do).getVisibility());
        TextView zan = page.findViewById(R.id.tv_zan);
        assertEquals("2", zan.getText().toString());

        page.findViewById(R.id.layout_zan).performClick();
        StandIn.await(() -> "3".contentEquals(zan.getText()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.layout_zan).performClick();
        StandIn.await(() -> "2".contentEquals(zan.getText()));
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"2\",\"3\"]", server.table("businesses").get(0).getAsJsonObject().get("zan_users").toString());

        login(null, 0);
        page.findViewById(R.id.layout_zan).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void pageCallsQrAndCustomerService() {
        editBusiness(1, b -> b.addProperty("service_phone", ""));
        try {
            openPage("2").findViewById(R.id.tv_contact).performClick();
            assertEquals("商家未设置联系电话", ShadowToast.getTextOfLatestToast());
        } finally {
            editBusiness(1, b -> b.addProperty("service_phone", "13800000004"));
        }
        Activity page = openPage("1");
        page.findViewById(R.id.tv_contact).performClick();
        assertEquals("13800000001", text(dialog(), R.id.tv_content));
        dialog().findViewById(R.id.tv_check).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13800000001", call.getAction() + " " + call.getData());

        page.findViewById(R.id.tv_scan).performClick();
        assertTrue(dialog().isShowing() && dialog().findViewById(R.id.iv_wx_zcode) != null);

        AppPreferences.getInstance(app).setServiceInfo("{\"service\":[{\"custom_name\":\"客服小福\",\"wechat\":\"fuli_kefu01\",\"mobile\":\"4008000001\"}]}");
        page.findViewById(R.id.layout_complaint).performClick();
        RecyclerView services = lay(dialog().findViewById(R.id.rv));
        assertEquals("客服小福", ((TextView) services.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void pageSharesPlaysItsVideoAndGivesGold() throws Exception {
        login("13800000005", 0);
        int gold = server.user("13800000005").get("gold_num").getAsInt();
        Activity page = openPage("1");

        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(app.getPackageManager()).installPackage(weibo);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareAction.RECORDS.clear();
        page.findViewById(R.id.iv_share).performClick();
        dialog().findViewById(R.id.tv_sina).performClick();
        StandIn.await(() -> !ShareAction.RECORDS.isEmpty());
        ShareAction.Record shared = ShareAction.RECORDS.get(0);
        assertEquals(SHARE_MEDIA.SINA, shared.platform);
        assertEquals(TEA, shared.title);
        assertEquals(server.baseUrl() + "page/share/business/1", shared.url);

        page.findViewById(R.id.iv_cover).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GSYVideoPlayer player = page.findViewById(R.id.detail_player);
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals(server.baseUrl() + "img/video_cover1.png", player.getUrl());

        page.findViewById(R.id.btn_get_gold).performClick();
        StandIn.await(() -> "金币领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(gold + 10, server.user("13800000005").get("gold_num").getAsInt());
        assertEquals("1", server.lastRequest("api/business/get_gold").p("work_id"));
    }

    @Test
    public void ownerReleasesEditsOrDeletesByTheChecks() {
        login("13800000001", 3);
        Activity page = openPage("1");
        assertEquals(View.VISIBLE, page.findViewById(R.id.fly_do).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_other).getVisibility());
        page.findViewById(R.id.tv_edit).performClick();
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertTrue(edit.getComponent().getClassName().endsWith("DirectSellEditActivity"));
        assertFalse(edit.getBooleanExtra("is_new", true));
        page.findViewById(R.id.tv_release).performClick();
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("is_new", false));

        Consumer<Integer> deposit = v -> server.edit(db -> db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("is_deposit", v));
        deposit.accept(0);
        try {
            page.findViewById(R.id.tv_release).performClick();
            StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("ReleaseLetterActivity"));
        } finally {
            deposit.accept(1);
        }
        server.edit(db -> db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("is_business", 4));
        try {
            page.findViewById(R.id.tv_release).performClick();
            StandIn.await(() -> dialog().findViewById(R.id.btn_check) != null && dialog().isShowing());
            assertEquals("您的入驻申请尚未审核通过", text(dialog(), R.id.tv_content));
        } finally {
            server.edit(db -> db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("is_business", 3));
        }
    }

    @Test
    public void ownerDeletesAnApprovedWorkFromItsPage() {
        JsonObject work = server.table("works").get(0).getAsJsonObject();
        login("13800000001", 3);
        Activity page = openPage(work.get("work_id").getAsString());
        TextView delete = page.findViewById(R.id.btn_get_gold);
        assertEquals("删除该作品", delete.getText().toString());
        try {
            delete.performClick();
            StandIn.await(page::isFinishing);
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            assertEquals(2, server.table("works").size());
        } finally {
            server.edit(db -> {
                if (db.getAsJsonArray("works").size() == 2) db.getAsJsonArray("works").add(work);
            });
        }
    }
}
