package com.norreza.welfarepur.android.shop;

import static com.norreza.welfarepur.android.shop.SearchTest.awaitStarted;
import static com.norreza.welfarepur.android.shop.SearchTest.tapRow;
import static com.norreza.welfarepur.android.shop.SearchTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caltezo.util.AppPreferences;
import com.google.gson.Gson;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.ui.BrowserActivity;
import com.norreza.welfarepur.android.ui.CouponActivity;
import com.norreza.welfarepur.android.ui.OfficialRecommandActivity;
import com.norreza.welfarepur.android.ui.brand.BrandActivity;
import com.norreza.welfarepur.android.ui.brand.BrandListFragment;
import com.norreza.welfarepur.android.ui.jd.JDDataListActivity;
import com.norreza.welfarepur.android.ui.pdd.PddDataListActivity;
import com.norreza.welfarepur.android.ui.search.SearchActivity;
import com.norreza.welfarepur.android.ui.share.ShareActivity;
import com.norreza.welfarepur.android.ui.share.SingleShareActivity;
import com.norreza.welfarepur.android.ui.taobaoke.CommodyDetailActivity;
import com.norreza.welfarepur.android.ui.taobaoke.lists.CommodyListActivity;
import com.norreza.welfarepur.android.ui.taobaoke.taoshopping.TaoShoppingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubs.server.ApiServer;

/** Brand tab and brand goods, the JD and PDD lists, goods detail, category lists, rush buying, official picks. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = StandIn.server();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setUserRole(2);
    }

    /** Holds the Brand tab as MainActivity's NavFragment does: instantiated by class into a container. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.container);
            setContentView(container);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, Fragment.instantiate(this, BrandListFragment.class.getName(), null)).commitNow();
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static List<String> texts(RecyclerView list, int id) {
        titles(list);
        String[] out = new String[list.getChildCount()];
        for (int i = 0; i < out.length; i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            out[i] = text == null ? null : text.getText().toString();
        }
        return Arrays.asList(out);
    }

    static void tapBanner(Activity activity, int bannerId) {
        ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(bannerId)).getChildAt(0);
        StandIn.await(() -> pager.getVisibility() == View.VISIBLE && ((ViewPager) pager).getAdapter() != null);
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 200);
        pager.getChildAt(0).performClick();
    }

    static Intent couponOf(Activity activity, int listId, int row) {
        tapRow(activity.findViewById(listId), row, R.id.lly_btn_quan);
        Intent coupon = awaitStarted(activity);
        assertEquals(CouponActivity.class.getName(), coupon.getComponent().getClassName());
        return coupon;
    }

    @Test
    public void brandTabMenusOpenABrandAndSearchTheCheckedPlatform() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ViewPager pager = host.findViewById(R.id.viewPager);
        StandIn.await(() -> pager.getChildCount() > 0);
        View page = host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView();
        RecyclerView menus = page.findViewById(R.id.rcy_list_menu);
        StandIn.await(() -> texts(menus, R.id.rb_title).size() == 3);
        assertEquals(Arrays.asList("服饰", "美妆母婴", "数码"), texts(menus, R.id.rb_title));

        tapRow(menus, 1, R.id.root);
        RecyclerView subMenus = page.findViewById(R.id.rcy_list_sub_menu);
        assertEquals(Arrays.asList("美妆品牌", "水润", "母婴品牌", "贝贝乐"), texts(subMenus, R.id.tv_title));
        tapRow(subMenus, 1, R.id.root);
        Intent brand = shadowOf(host).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("水润", brand.getStringExtra("cat_name"));
        assertEquals("b103", brand.getStringExtra("fqcat"));
        assertEquals(1, brand.getIntExtra("dataType", 0));

        host.findViewById(R.id.rb_jd).performClick();
        assertEquals(1, pager.getCurrentItem());
        StandIn.await(() -> server.lastRequest("api/getCat") != null && "2".equals(server.lastRequest("api/getCat").p("type")));
        host.findViewById(R.id.search).performClick();
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(2, search.getIntExtra("data_type", 0));
    }

    private static Intent brand(int dataType, String name, String fqcat) {
        return new Intent().putExtra("cat_name", name).putExtra("fqcat", fqcat).putExtra("dataType", dataType);
    }

    @Test
    public void brandGoodsOfTaobaoJdAndPddWithTheirCouponLinks() {
        BrandActivity tb = open(BrandActivity.class, brand(1, "水润", "b103"));
        List<String> rows = SearchTest.awaitTitles(tb, R.id.recycler_data_list, 3);
        assertEquals(Arrays.asList("补水保湿面膜20片装", "哑光不脱色口红礼盒", "氨基酸洗面奶温和清洁"), rows);
        assertEquals("1", server.lastRequest("api/taobaoke/brandBuy").p("page"));
        assertTrue(couponOf(tb, R.id.recycler_data_list, 1).getStringExtra("coupon_url").contains("coupon/tb/5800007"));

        BrandActivity jd = open(BrandActivity.class, brand(2, "空气炸锅", "jd01"));
        assertEquals(Arrays.asList("京东自营 空气炸锅5L"), SearchTest.awaitTitles(jd, R.id.recycler_data_list, 1));
        assertEquals("空气炸锅", server.lastRequest("api/hjkapi/getGoods").p("keyword"));
        Intent jdCoupon = couponOf(jd, R.id.recycler_data_list, 0);
        assertTrue(jdCoupon.getStringExtra("coupon_url").contains("coupon/jd/100003"));
        assertEquals(1, jdCoupon.getIntExtra("PLATFORM", -1));

        BrandActivity pdd = open(BrandActivity.class, brand(3, "抽纸", "pd01"));
        assertEquals(Arrays.asList("拼多多 抽纸30包整箱"), SearchTest.awaitTitles(pdd, R.id.recycler_data_list, 1));
        Intent pddCoupon = couponOf(pdd, R.id.recycler_data_list, 0);
        assertTrue(pddCoupon.getStringExtra("coupon_url").contains("coupon/pdd/7700001"));
        assertEquals(2, pddCoupon.getIntExtra("PLATFORM", -1));
    }

    @Test
    public void jdAndPddListsWithBannersGoodsAndDetail() {
        JDDataListActivity jd = open(JDDataListActivity.class, new Intent());
        assertEquals(6, SearchTest.awaitTitles(jd, R.id.recycler_data_list, 6).size());
        assertEquals("3", server.lastRequest("api/banner").p("position_id"));
        tapBanner(jd, R.id.third_banner);
        Intent web = shadowOf(jd).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("京东好物节", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("param_url").endsWith("page/activity/jd"));
        tapRow(jd.findViewById(R.id.recycler_data_list), 0, 0);
        assertEquals("100001", shadowOf(jd).getNextStartedActivity().getStringExtra("skuid"));

        PddDataListActivity pdd = open(PddDataListActivity.class, new Intent());
        assertEquals(6, SearchTest.awaitTitles(pdd, R.id.recycler_data_list, 6).size());
        assertEquals("4", server.lastRequest("api/banner").p("position_id"));
        tapBanner(pdd, R.id.third_banner);
        assertTrue(shadowOf(pdd).getNextStartedActivity().getStringExtra("param_url").endsWith("page/activity/pdd"));
        assertEquals(2, couponOf(pdd, R.id.recycler_data_list, 0).getIntExtra("PLATFORM", -1));
        tapRow(pdd.findViewById(R.id.recycler_data_list), 0, 0);
        IndexDataEntity goods = (IndexDataEntity) shadowOf(pdd).getNextStartedActivity().getSerializableExtra("pdd_data");
        assertEquals("7700001", goods.getNum_iid());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void taobaoGoodsDetailWithCouponAndShare() {
        CommodyDetailActivity detail = open(CommodyDetailActivity.class, new Intent().putExtra("num_idid", "5800002")
                .putExtra("voucher_price", "69.00").putExtra("coupon", "满89元减20元")
                .putExtra("zk_final_price", "89.00").putExtra("commission_price", "13.80"));
        StandIn.await(() -> text(detail, R.id.tv_title).contains("高腰阔腿牛仔裤女显瘦"));
        assertEquals("5800002", server.lastRequest("api/taobaoke/goodsDetails").p("num_iid"));
        assertEquals("￥69.00", text(detail, R.id.tv_final_price));
        assertEquals("￥89.00", text(detail, R.id.tv_origin_price));
        assertEquals("销量：12040", text(detail, R.id.tv_sale_num));
        assertEquals("领券满89元减20元", text(detail, R.id.btn_coupon));
        assertEquals("分享赚13.80元", text(detail, R.id.tv_btn_share));

        detail.findViewById(R.id.btn_coupon).performClick();
        Intent coupon = awaitStarted(detail);
        assertTrue(coupon.getStringExtra("coupon_url").contains("coupon/tb/5800002"));
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.tv_btn_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(SingleShareActivity.class.getName(), share.getComponent().getClassName());
    }

    @Test
    public void jdAndPddGoodsDetailWithCouponLinks() {
        CommodyDetailActivity jd = open(CommodyDetailActivity.class, new Intent().putExtra("skuid", "100003").putExtra("wlCommission", "5.2"));
        StandIn.await(() -> text(jd, R.id.tv_title).contains("空气炸锅5L"));
        assertEquals("领券100元", text(jd, R.id.btn_coupon));
        RecyclerView pictures = jd.findViewById(R.id.comdydetail_list);
        try { StandIn.await(() -> false); } catch (AssertionError e) { System.out.println("DBG " + server.requests() + " count=" + pictures.getAdapter().getItemCount() + " toast=" + ShadowToast.getTextOfLatestToast()); }
        StandIn.await(() -> server.lastRequest("api/hjkapi/getGoodsPicDetail") != null && pictures.getAdapter().getItemCount() >= 2);
        jd.findViewById(R.id.btn_coupon).performClick();
        Intent jdCoupon = awaitStarted(jd);
        assertEquals("100003", server.lastRequest("api/hjkapi/getUnionurl").p("materialIds"));
        assertEquals(1, jdCoupon.getIntExtra("PLATFORM", -1));

        IndexDataEntity goods = new Gson().fromJson(server.table("pdd_goods").get(1), IndexDataEntity.class);
        CommodyDetailActivity pdd = open(CommodyDetailActivity.class, new Intent().putExtra("pdd_data", goods));
        assertTrue(text(pdd, R.id.tv_title).contains("不粘锅炒锅"));
        pdd.findViewById(R.id.btn_coupon).performClick();
        Intent pddCoupon = awaitStarted(pdd);
        assertEquals("7700002", server.lastRequest("api/pinduoduo/changeChain").p("goods_id"));
        assertEquals(2, pddCoupon.getIntExtra("PLATFORM", -1));
    }

    @Test
    public void unknownGoodsShowsTheServersMessageAndRetries() {
        CommodyDetailActivity detail = open(CommodyDetailActivity.class, new Intent().putExtra("num_idid", "404"));
        StandIn.await(() -> "商品不存在或已下架".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        int sent = server.requests().size();
        View error = detail.findViewById(R.id.tv_load_error);
        ((View) error.getParent()).performClick();
        StandIn.await(() -> server.requests().size() > sent);
        assertEquals("404", server.lastRequest("api/taobaoke/goodsDetails").p("num_iid"));
    }

    @Test
    public void categoryListsByTypeAndIndexSortedByPrice() {
        CommodyListActivity ju = open(CommodyListActivity.class, new Intent().putExtra("type", 0));
        assertEquals(7, SearchTest.awaitTitles(ju, R.id.recycler_data_list, 7).size());
        assertEquals("聚划算", text(ju, R.id.titlebar_title));
        ju.findViewById(R.id.rb_2).performClick();
        StandIn.await(() -> "2".equals(server.lastRequest("api/taobaoke/juToBuy").p("voucher_price"))
                && titles(ju.findViewById(R.id.recycler_data_list)).get(0).equals("拉杆箱万向轮20寸"));
        assertTrue(couponOf(ju, R.id.recycler_data_list, 0).getStringExtra("coupon_url").contains("coupon/tb/5800017"));

        open(CommodyListActivity.class, new Intent().putExtra("type", 1));
        StandIn.await(() -> server.lastRequest("api/taobaoke/cabbagePrice") != null);
        open(CommodyListActivity.class, new Intent().putExtra("type", 2));
        StandIn.await(() -> server.lastRequest("api/taobaoke/localItem") != null);

        CommodyListActivity tab = open(CommodyListActivity.class, new Intent().putExtra("index", 0));
        assertEquals(Arrays.asList("春季新款碎花连衣裙女中长款", "高腰阔腿牛仔裤女显瘦", "雪纺衬衫女长袖"),
                SearchTest.awaitTitles(tab, R.id.recycler_data_list, 3));
        assertEquals("1", server.lastRequest("api/taobaoke/catGoodsList").p("cat_id"));
        assertEquals("女鞋", text(tab, R.id.titlebar_title));
    }

    @Test
    public void rushBuyingLoadsTheRunningSlotAndAnotherSlotOnTap() {
        TaoShoppingActivity rush = open(TaoShoppingActivity.class, new Intent());
        RecyclerView slots = rush.findViewById(R.id.rcy_time);
        StandIn.await(() -> texts(slots, R.id.rb_title_state).size() == 7);
        List<String> states = texts(slots, R.id.rb_title_time);
        int running = states.indexOf("抢购中");
        StandIn.await(() -> server.lastRequest("api/taobaoke/rushToBuy") != null
                && texts(slots, R.id.rb_title_state).get(running).equals(server.lastRequest("api/taobaoke/rushToBuy").p("start_time")));

        int ten = texts(slots, R.id.rb_title_state).indexOf("10:00");
        if (ten != running) tapRow(slots, ten, R.id.btn_item);
        StandIn.await(() -> "10:00".equals(server.lastRequest("api/taobaoke/rushToBuy").p("start_time"))
                && titles(rush.findViewById(R.id.rcy_tao_list)).size() == 2);
        assertEquals(Arrays.asList("高腰阔腿牛仔裤女显瘦", "哑光不脱色口红礼盒"), titles(rush.findViewById(R.id.rcy_tao_list)));
        tapRow(rush.findViewById(R.id.rcy_tao_list), 0, R.id.btn_go);
        if (states.get(ten).equals("即将开抢")) {
            assertEquals("活动还未开始", ShadowToast.getTextOfLatestToast());
        } else {
            assertEquals("5800002", shadowOf(rush).getNextStartedActivity().getStringExtra("num_idid"));
        }
    }

    @Test
    public void officialPicksWithBannerCouponAndBatchShareEntry() {
        OfficialRecommandActivity official = open(OfficialRecommandActivity.class, new Intent());
        assertEquals(7, SearchTest.awaitTitles(official, R.id.recycler_data_list, 7).size());
        assertEquals("1", server.lastRequest("api/taobaoke/officialAdvice").p("page"));
        assertEquals("5", server.lastRequest("api/banner").p("position_id"));
        tapBanner(official, R.id.banner_official);
        assertTrue(shadowOf(official).getNextStartedActivity().getStringExtra("param_url").endsWith("page/activity/official"));
        assertTrue(couponOf(official, R.id.recycler_data_list, 0).getStringExtra("coupon_url").contains("coupon/tb/5800001"));

        TextView batch = official.findViewById(R.id.titlebar_right_txt);
        assertEquals("批量分享", batch.getText().toString());
        assertEquals(View.VISIBLE, batch.getVisibility());
        batch.performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(official).getNextStartedActivity().getComponent().getClassName());
    }
}
