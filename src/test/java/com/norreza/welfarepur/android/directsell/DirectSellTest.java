package com.norreza.welfarepur.android.directsell;

import android.Manifest;
import android.app.Activity;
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
import com.caltezo.widget.wheel.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.ui.direct_selling.search.SearchDirectSellActivity;
import com.norreza.welfarepur.android.ui.main.directSell.DirectSellFragment;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Direct-sell tab, searching businesses and a business's page. */
@RunWith(RobolectricTestRunner.class)
public class DirectSellTest extends DirectSellBase {

    private DirectSellFragment openFragment() {
        FragmentActivity host = open(FragmentActivity.class, null);
        DirectSellFragment tab = new DirectSellFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    private String index(String... keys) {
        ApiServer.Req r = server.lastRequest("api/business/index");
        StringBuilder sent = new StringBuilder();
        for (String k : keys) sent.append(sent.length() == 0 ? "" : "/").append(r.p(k));
        return sent.toString();
    }

    private static String footer(RecyclerView rv) {
        return String.join("", texts(rv, R.id.footer_text));
    }

    /** The user scrolls to the end of a list on a screen 800 pixels high. */
    private static void scrollToEnd(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.scrollBy(0, 100000);
    }

    private void setUser(int index, String key, int value) {
        server.edit(db -> db.getAsJsonArray("users").get(index).getAsJsonObject().addProperty(key, value));
    }

    @Test
    public void tabListsByTypeRegionAndLocationAndOpensABusiness() {
        App.adCode = "430121";
        App.city = "长沙市";
        App.district = "长沙县";
        View tab = openFragment().getView();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        StandIn.await(() -> titles(list).equals(List.of(EGGS)));
        assertEquals("0/0/430121", index("provinceid", "cityid", "areaid"));

        click(tab.findViewById(R.id.tv_location));
        click(dialog().findViewById(R.id.tv_all));
        StandIn.await(() -> titles(list).equals(List.of(TEA, EGGS)));
        assertEquals("全部", text(tab, R.id.tv_location));

        RecyclerView types = lay(tab.findViewById(R.id.rv_tab));
        click(types.getChildAt(0));
        StandIn.await(() -> titles(list).equals(List.of(EGGS)));
        assertEquals("1", index("product_type"));
        click(types.getChildAt(3));
        StandIn.await(() -> titles(list).equals(List.of(TEA)));

        click(tab.findViewById(R.id.tv_location));
        click(dialog().findViewById(R.id.tv_zb));
        Dialog picker = dialog();
        ((WheelView) picker.findViewById(R.id.wheelProvince)).setCurrentItem(1);
        click(picker.findViewById(R.id.tv_ok));
        StandIn.await(() -> list.findViewById(R.id.headers_content).getVisibility() == View.VISIBLE);
        assertEquals("430000/430100/430102/4", index("provinceid", "cityid", "areaid", "product_type"));
        assertEquals("none there: the advice list", List.of(TEA), titles(list));
        assertEquals("长沙市", text(tab, R.id.tv_location));

        click(tab.findViewById(R.id.tv_location));
        View here = dialog().findViewById(R.id.tv_location);
        assertEquals(View.VISIBLE, here.getVisibility());
        click(types.getChildAt(1));
        StandIn.await(() -> index("product_type").equals("2"));
        click(here);
        StandIn.await(() -> titles(list).equals(List.of(EGGS)));
        assertEquals("0/0/430121/2", index("provinceid", "cityid", "areaid", "product_type"));

        click(list.getChildAt(1));
        Intent page = next();
        assertTrue(nextName(page).endsWith("DirectSellingDetActivity"));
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
        DirectSellFragment fragment = openFragment();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        StandIn.await(() -> "没有更多数据了".equals(footer(list)));
        List<String> shown = titles(list);
        assertEquals(21, shown.size());
        assertEquals("农场18", shown.get(20));
        assertEquals("2/20", index("page", "pageSize"));

        int sent = server.requests().size();
        fragment.onRefresh();
        StandIn.await(() -> titles(list).size() == 20 && footer(list).equals(app.getString(R.string.footer_loading)));
        scrollToEnd(list);
        StandIn.await(() -> "没有更多数据了".equals(footer(list)) && titles(list).size() == 21);
        StringBuilder pages = new StringBuilder();
        for (ApiServer.Req r : server.requests().subList(sent, server.requests().size())) pages.append(r.p("page"));
        assertEquals("12", pages.toString());
        assertEquals(shown, titles(list));
    }

    @Test
    public void joinButtonFollowsTheBusinessStatus() {
        login("13800000005", 0);
        View join = openFragment().getView().findViewById(R.id.tv_join);
        assertEquals("申请\n加入", ((TextView) join).getText().toString());
        click(join);
        assertTrue(nextName(next()).endsWith("ApplyDirectSellActivity"));

        login("13800000005", 2);
        join = openFragment().getView().findViewById(R.id.tv_join);
        assertEquals("重新\n申请", ((TextView) join).getText().toString());
        click(join);
        Intent account = next();
        assertTrue(nextName(account).endsWith("DirectSellFarmerAccoutActivity"));
        assertFalse(account.getBooleanExtra("is_new", true));

        login("13800000001", 3);
        assertEquals(View.GONE, openFragment().getView().findViewById(R.id.tv_join).getVisibility());
        login(null, 0);
        click(openFragment().getView().findViewById(R.id.tv_join));
        assertTrue(nextName(next()).endsWith("LoginActivity"));
    }

    @Test
    public void searchShowsHotWordsResultsHistoryAndAdvice() {
        AppPreferences.getInstance(app).setSearchDirectSell("");
        Activity search = open(SearchDirectSellActivity.class, null);
        ViewGroup hot = search.findViewById(R.id.tag_container_hot_search);
        StandIn.await(() -> hot.getChildCount() == 3);
        assertEquals("2", server.lastRequest("api/hotWord").p("type_id"));
        RecyclerView list = search.findViewById(R.id.recycler_view);
        click(hot.getChildAt(0));
        StandIn.await(() -> titles(list).equals(List.of(EGGS)));
        assertEquals("土鸡蛋", index("title"));

        type(search, R.id.et_search, "茶叶");
        click(search.findViewById(R.id.tv_search));
        StandIn.await(() -> titles(list).equals(List.of(TEA)));
        assertEquals("没有更多数据了", footer(list));
        assertEquals(List.of("茶叶"), ((co.lujun.androidtagview.TagContainerLayout) search.findViewById(R.id.tag_container_history_search)).getTags());

        type(search, R.id.et_search, "无此商家");
        click(search.findViewById(R.id.tv_search));
        StandIn.await(() -> list.findViewById(R.id.headers_content).getVisibility() == View.VISIBLE);
        assertEquals("none: the advice list", List.of(TEA), titles(list));

        click(search.findViewById(R.id.tv_clear_history));
        click(dialog().findViewById(R.id.tv_check));
        assertEquals("", AppPreferences.getInstance(app).getSearchDirectSell());
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.tag_container_history_search)).getChildCount());
    }

    @Test
    public void pageShowsTheBusinessAndLikesOnce() {
        login("13800000005", 0);
        Activity page = openPage("1");
        assertEquals("1", server.lastRequest("api/business/view").p("id"));
        assertEquals("联系电话:13800000001", text(page, R.id.tv_mobile));
        assertEquals("Lv2 商户", text(page, R.id.tv_type));
        assertEquals(View.GONE, page.findViewById(R.id.fly_do).getVisibility());
        assertEquals("2", text(page, R.id.tv_zan));
        String likers = server.table("businesses").get(0).getAsJsonObject().get("zan_users").toString();

        click(page.findViewById(R.id.layout_zan));
        StandIn.await(() -> text(page, R.id.tv_zan).equals("3"));
        assertEquals("点赞成功", toast());
        click(page.findViewById(R.id.layout_zan));
        StandIn.await(() -> text(page, R.id.tv_zan).equals("2"));
        assertEquals("已取消点赞", toast());
        assertEquals(likers, server.table("businesses").get(0).getAsJsonObject().get("zan_users").toString());

        login(null, 0);
        click(page.findViewById(R.id.layout_zan));
        assertTrue(nextName(next()).endsWith("LoginActivity"));
    }

    @Test
    public void pageCallsShowsItsQrAndCustomerService() {
        server.edit(db -> db.getAsJsonArray("businesses").get(1).getAsJsonObject().addProperty("service_phone", ""));
        click(openPage("2").findViewById(R.id.tv_contact));
        assertEquals("商家未设置联系电话", toast());
        assertTrue(next() == null && (dialog() == null || !dialog().isShowing()));

        Activity page = openPage("1");
        click(page.findViewById(R.id.tv_contact));
        assertEquals("13800000001", text(dialog(), R.id.tv_content));
        click(dialog().findViewById(R.id.tv_check));
        Intent call = next();
        assertEquals(Intent.ACTION_DIAL + " tel:13800000001", call.getAction() + " " + call.getData());

        click(page.findViewById(R.id.tv_scan));
        assertTrue(dialog().isShowing() && dialog().findViewById(R.id.iv_wx_zcode) != null);

        AppPreferences.getInstance(app).setServiceInfo("{\"service\":[{\"custom_name\":\"客服小福\",\"wechat\":\"kf01\",\"mobile\":\"4008000001\"}]}");
        click(page.findViewById(R.id.layout_complaint));
        assertEquals(List.of("客服小福"), texts(dialog().findViewById(R.id.rv), R.id.tv_name));
    }

    @Test
    public void pageSharesPlaysItsVideoAndGivesGold() {
        login("13800000005", 0);
        int gold = server.user("13800000005").get("gold_num").getAsInt();
        Activity page = openPage("1");

        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(app.getPackageManager()).installPackage(weibo);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareAction.RECORDS.clear();
        click(page.findViewById(R.id.iv_share));
        click(dialog().findViewById(R.id.tv_sina));
        StandIn.await(() -> !ShareAction.RECORDS.isEmpty());
        ShareAction.Record shared = ShareAction.RECORDS.get(0);
        assertEquals(SHARE_MEDIA.SINA + " " + TEA + " " + server.baseUrl() + "page/share/business/1",
                shared.platform + " " + shared.title + " " + shared.url);

        click(page.findViewById(R.id.iv_cover));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GSYVideoPlayer player = page.findViewById(R.id.detail_player);
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals(server.baseUrl() + "img/video_cover1.png", player.getUrl());

        lay(page.findViewById(R.id.rv));
        click(page.findViewById(R.id.btn_get_gold));
        StandIn.await(() -> "金币领取成功".equals(toast()));
        assertEquals(gold + 10, server.user("13800000005").get("gold_num").getAsInt());
        assertEquals("1", server.lastRequest("api/business/get_gold").p("work_id"));
    }

    @Test
    public void ownerReleasesOrEditsAsTheServerChecksAllow() {
        login("13800000001", 3);
        Activity page = openPage("1");
        assertEquals(View.VISIBLE, page.findViewById(R.id.fly_do).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_other).getVisibility());
        click(page.findViewById(R.id.tv_edit));
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent edit = next();
        assertTrue(nextName(edit).endsWith("DirectSellEditActivity"));
        assertFalse(edit.getBooleanExtra("is_new", true));
        click(page.findViewById(R.id.tv_release));
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(next().getBooleanExtra("is_new", false));

        setUser(0, "is_deposit", 0);
        click(page.findViewById(R.id.tv_release));
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(nextName(next()).endsWith("ReleaseLetterActivity"));

        setUser(0, "is_business", 4);
        click(page.findViewById(R.id.tv_release));
        StandIn.await(() -> dialog().findViewById(R.id.btn_check) != null && dialog().isShowing());
        assertEquals("您的入驻申请尚未审核通过", text(dialog(), R.id.tv_content));
    }

    @Test
    public void ownerDeletesAnApprovedWorkFromItsPage() {
        login("13800000001", 3);
        int works = server.table("works").size();
        Activity page = openPage("1");
        assertEquals("删除该作品", text(page, R.id.btn_get_gold));
        click(page.findViewById(R.id.btn_get_gold));
        StandIn.await(page::isFinishing);
        assertEquals("删除成功", toast());
        assertEquals("1", server.lastRequest("api/business/work_delete").p("work_id"));
        assertEquals(works - 1, server.table("works").size());
    }
}
