/*
 * Tests the goods screens each opened straight from a hand-built intent, against the server
 * readied by SearchTest.prepare, reusing SearchTest's helpers for awaiting titles, tapping rows
 * and reading coupon intents. Most tests stop at the intent a tap queues and read its extras,
 * rather than opening the next screen. Two tests edit a server table and put the saved copy back
 * in a finally block, so later tests still see the original goods. Host mounts the Brand tab
 * fragment into a plain container, so its nested pager pages can be found by tag; where a screen
 * branches on an installed client, the package is installed through Robolectric's shadow package
 * manager.
 */
package com.norreza.welfarepur.android.shop;

import static com.norreza.welfarepur.android.shop.SearchTest.awaitStarted;
import static com.norreza.welfarepur.android.shop.SearchTest.awaitTitles;
import static com.norreza.welfarepur.android.shop.SearchTest.couponOf;
import static com.norreza.welfarepur.android.shop.SearchTest.tapRow;
import static com.norreza.welfarepur.android.shop.SearchTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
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

import org.junit.After;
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

/** Brand tab and goods, JD and PDD lists, goods detail, category lists, rush buying, official picks, coupon page, browser. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /**
     * Assigned anew in setUp by SearchTest.prepare, which is why setUp declares throws Exception.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = SearchTest.prepare();
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds the Brand tab as MainActivity's NavFragment does: instantiated by class into a container. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // AppCompatActivity needs an AppCompat theme set before super.onCreate, or setting the
            // content view fails.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.container);
            setContentView(container);
            // commitNow adds the fragment at once, so tabPage finds it as fragment 0 as soon as
            // setup() returns.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, Fragment.instantiate(this, BrandListFragment.class.getName(), null)).commitNow();
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The component is set on the given intent, so callers pass a bare Intent with extras only
        // and it must not be null; unlike BatchShareTest.open, the controller is not kept for a
        // later destroy.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static List<String> texts(RecyclerView list, int id) {
        // The titles result is dropped; only rows then attached as children are read, in child
        // order.
        titles(list);
        String[] out = new String[list.getChildCount()];
        for (int i = 0; i < out.length; i++) out[i] = ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
        return Arrays.asList(out);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the first banner page and returns the browser intent it starts. */
    static Intent tapBanner(Activity activity, int bannerId) {
        // The banner view's first child is its ViewPager; its adapter is set only after the
        // api/banner answer arrives, hence the wait.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(bannerId)).getChildAt(0);
        StandIn.await(() -> pager.getAdapter() != null);
        // Laying out at 480 by 200 creates the page views, so child 0 is the first banner page.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 200);
        pager.getChildAt(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        return web;
    }

    /** The Brand tab's page of a platform (0 Taobao, 1 JD, 2 PDD), as its pager adapter tags it. */
    static View tabPage(Host host, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; a page not
        // yet created gives null and getView then throws.
        return host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    @Test
    public void brandTabMenusOpenABrandAndSearchTheCheckedPlatform() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ViewPager pager = host.findViewById(R.id.viewPager);
        StandIn.await(() -> pager.getChildCount() > 0);
        RecyclerView menus = tabPage(host, 0).findViewById(R.id.rcy_list_menu);
        // Waits until the first page's menus from the server are shown, exactly these three in
        // this order.
        StandIn.await(() -> texts(menus, R.id.rb_title).equals(Arrays.asList("服饰", "美妆母婴", "数码")));

        // Tapping menu 1 fills the sub-menu list with that menu's four entries; tapping sub-menu 1
        // opens its brand.
        tapRow(menus, 1, R.id.root);
        RecyclerView subMenus = tabPage(host, 0).findViewById(R.id.rcy_list_sub_menu);
        assertEquals(Arrays.asList("美妆品牌", "水润", "母婴品牌", "贝贝乐"), texts(subMenus, R.id.tv_title));
        tapRow(subMenus, 1, R.id.root);
        Intent brand = shadowOf(host).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("水润", brand.getStringExtra("cat_name"));
        assertEquals("b103", brand.getStringExtra("fqcat"));
        // Picked from page 0, the brand carries dataType 1.
        assertEquals(1, brand.getIntExtra("dataType", 0));

        host.findViewById(R.id.rb_jd).performClick();
        // rb_jd moves the pager to page 1; pages 1 and 2 both load their own menus.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView jdMenus = tabPage(host, 1).findViewById(R.id.rcy_list_menu);
        StandIn.await(() -> texts(jdMenus, R.id.rb_title).equals(Arrays.asList("京东家电")));
        RecyclerView pddMenus = tabPage(host, 2).findViewById(R.id.rcy_list_menu);
        StandIn.await(() -> texts(pddMenus, R.id.rb_title).equals(Arrays.asList("拼多多百货")));
        host.findViewById(R.id.search).performClick();
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Searched from page 1, the search carries data_type 2, one above the position, as page 0
        // gave dataType 1 above.
        assertEquals(2, search.getIntExtra("data_type", 0));
    }

    private static Intent brand(int dataType, String name, String fqcat) {
        // The same three extras that the brand tap asserted are what BrandActivity reads back.
        return new Intent().putExtra("cat_name", name).putExtra("fqcat", fqcat).putExtra("dataType", dataType);
    }

    @Test
    public void brandGoodsOfTaobaoJdAndPddWithTheirCouponLinks() {
        // dataType 1 lists brand goods from api/taobaoke/brandBuy, starting at page 1.
        BrandActivity tb = open(BrandActivity.class, brand(1, "水润", "b103"));
        assertEquals(Arrays.asList("补水保湿面膜20片装", "哑光不脱色口红礼盒", "氨基酸洗面奶温和清洁"), awaitTitles(tb, R.id.recycler_data_list, 3));
        assertEquals("1", server.lastRequest("api/taobaoke/brandBuy").p("page"));
        assertTrue(couponOf(tb, R.id.recycler_data_list, 1).getStringExtra("coupon_url").contains("coupon/tb/5800007"));

        BrandActivity jd = open(BrandActivity.class, brand(2, "空气炸锅", "jd01"));
        assertEquals(Arrays.asList("京东自营 空气炸锅5L"), awaitTitles(jd, R.id.recycler_data_list, 1));
        // For dataType 2 the cat_name goes to api/hjkapi/getGoods as the keyword.
        assertEquals("空气炸锅", server.lastRequest("api/hjkapi/getGoods").p("keyword"));
        Intent jdCoupon = couponOf(jd, R.id.recycler_data_list, 0);
        assertTrue(jdCoupon.getStringExtra("coupon_url").contains("coupon/jd/100003"));
        // PLATFORM is 1 for dataType 2 and 2 for dataType 3 below; the dataType 1 coupon is
        // checked by its url alone.
        assertEquals(1, jdCoupon.getIntExtra("PLATFORM", -1));

        BrandActivity pdd = open(BrandActivity.class, brand(3, "抽纸", "pd01"));
        assertEquals(Arrays.asList("拼多多 抽纸30包整箱"), awaitTitles(pdd, R.id.recycler_data_list, 1));
        Intent pddCoupon = couponOf(pdd, R.id.recycler_data_list, 0);
        assertTrue(pddCoupon.getStringExtra("coupon_url").contains("coupon/pdd/7700001"));
        assertEquals(2, pddCoupon.getIntExtra("PLATFORM", -1));
    }

    @Test
    public void jdAndPddListsWithBannersGoodsAndDetail() {
        JDDataListActivity jd = open(JDDataListActivity.class, new Intent());
        assertEquals(6, awaitTitles(jd, R.id.recycler_data_list, 6).size());
        // Each list asks for its own banner slot: 3 here, 4 for PddDataListActivity, 5 for
        // OfficialRecommandActivity.
        assertEquals("3", server.lastRequest("api/banner").p("position_id"));
        Intent web = tapBanner(jd, R.id.third_banner);
        assertEquals("京东好物节", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("param_url").endsWith("page/activity/jd"));
        tapRow(jd.findViewById(R.id.recycler_data_list), 0, 0);
        // The JD detail is opened with the goods' skuid.
        assertEquals("100001", shadowOf(jd).getNextStartedActivity().getStringExtra("skuid"));

        PddDataListActivity pdd = open(PddDataListActivity.class, new Intent());
        assertEquals(6, awaitTitles(pdd, R.id.recycler_data_list, 6).size());
        assertEquals("4", server.lastRequest("api/banner").p("position_id"));
        assertTrue(tapBanner(pdd, R.id.third_banner).getStringExtra("param_url").endsWith("page/activity/pdd"));
        assertEquals(2, couponOf(pdd, R.id.recycler_data_list, 0).getIntExtra("PLATFORM", -1));
        tapRow(pdd.findViewById(R.id.recycler_data_list), 0, 0);
        // The PDD row hands the whole goods object as the serializable pdd_data extra rather than
        // an id.
        IndexDataEntity goods = (IndexDataEntity) shadowOf(pdd).getNextStartedActivity().getSerializableExtra("pdd_data");
        assertEquals("7700001", goods.getNum_iid());
    }

    @Test
    public void aFailedPddCouponLinkKeepsTheGoodsList() {
        PddDataListActivity pdd = open(PddDataListActivity.class, new Intent());
        assertEquals(6, awaitTitles(pdd, R.id.recycler_data_list, 6).size());
        // Saved before the edit so the finally block can put the original goods back.
        JsonArray goods = server.table("pdd_goods");
        // An empty pdd_goods table makes the coupon link lookup find no goods, which the screen
        // reports by toast.
        server.edit(db -> db.add("pdd_goods", new JsonArray()));
        try {
            tapRow(pdd.findViewById(R.id.recycler_data_list), 0, R.id.lly_btn_quan);
            StandIn.await(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored even if the wait above fails, so later tests still see all PDD goods.
            server.edit(db -> db.add("pdd_goods", goods));
        }
        // A failed coupon link must not replace the list with the load error view: its container
        // stays GONE and all six rows remain.
        assertEquals(View.GONE, ((View) pdd.findViewById(R.id.tv_load_error).getParent()).getVisibility());
        assertEquals(6, titles(pdd.findViewById(R.id.recycler_data_list)).size());
    }

    @Test
    public void taobaoGoodsDetailWithCouponAndShare() {
        // num_idid is the extra name the detail screen reads for Taobao goods; the prices shown
        // come from these extras.
        CommodyDetailActivity detail = open(CommodyDetailActivity.class, new Intent().putExtra("num_idid", "5800002")
                .putExtra("voucher_price", "69.00").putExtra("coupon", "满89元减20元")
                .putExtra("zk_final_price", "89.00").putExtra("commission_price", "13.80"));
        StandIn.await(() -> text(detail, R.id.tv_title).contains("高腰阔腿牛仔裤女显瘦"));
        assertEquals("5800002", server.lastRequest("api/taobaoke/goodsDetails").p("num_iid"));
        // 69.00 and 89.00 show with a leading ￥, while the sales count 12040 comes from the
        // goodsDetails answer.
        assertEquals("￥69.00 ￥89.00 销量：12040", text(detail, R.id.tv_final_price) + " " + text(detail, R.id.tv_origin_price)
                + " " + text(detail, R.id.tv_sale_num));
        assertEquals("领券满89元减20元", text(detail, R.id.btn_coupon));
        assertEquals("分享赚13.80元", text(detail, R.id.tv_btn_share));

        detail.findViewById(R.id.btn_coupon).performClick();
        // awaitStarted takes the coupon intent off the queue, so the next getNextStartedActivity
        // below sees only the share intent.
        assertTrue(awaitStarted(detail).getStringExtra("coupon_url").contains("coupon/tb/5800002"));
        // Lets work posted by the coupon tap finish before the share button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.tv_btn_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(SingleShareActivity.class.getName(), share.getComponent().getClassName());
    }

    @Test
    public void shareBeforeTheGoodsHaveLoadedStartsNothing() {
        CommodyDetailActivity detail = open(CommodyDetailActivity.class, new Intent().putExtra("num_idid", "404"));
        // String.valueOf turns the null returned before any toast into "null", which never
        // matches, so the wait keeps polling.
        StandIn.await(() -> "商品不存在或已下架".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        detail.findViewById(R.id.tv_btn_share).performClick();
        // The goods never loaded, so the share tap must queue no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** Goods 5800002 served with these small_images (null: none) and two content images; slide 2 of its banner tapped. */
    private Intent previewOfTheSecondSlide(JsonElement smallImages) {
        // Saved for the finally block, which puts the table back before the caller reads the
        // intent.
        JsonArray goods = server.table("goods");
        server.edit(db -> db.getAsJsonArray("goods").forEach(e -> {
            JsonObject g = e.getAsJsonObject();
            // Only goods 5800002 is changed; every other row is left as served.
            if (!g.get("num_iid").getAsString().equals("5800002")) return;
            g.remove("small_images");
            // A null argument leaves small_images absent altogether, while an empty array keeps
            // the field present with no entries.
            if (smallImages != null) g.add("small_images", smallImages);
            // Two content images on the server's base url, which the preview must fall back to.
            g.add("images", new Gson().toJsonTree(Arrays.asList(server.baseUrl() + "img/tb2a.png", server.baseUrl() + "img/tb2b.png")));
        }));
        try {
            CommodyDetailActivity detail = open(CommodyDetailActivity.class, new Intent().putExtra("num_idid", "5800002"));
            StandIn.await(() -> text(detail, R.id.tv_title).contains("高腰阔腿牛仔裤女显瘦"));
            ViewPager pager = (ViewPager) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0);
            // Laying out at 480 by 480 creates the banner's page views, so child 1 is the second
            // slide.
            pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 480, 480);
            pager.getChildAt(1).performClick();
            Intent preview = shadowOf(detail).getNextStartedActivity();
            assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
            return preview;
        } finally {
            server.edit(db -> db.add("goods", goods));
        }
    }

    @Test
    public void goodsWithoutSmallImagesPreviewTheContentImagesOfTheirBanner() {
        // Covers both forms of no small images: the field missing and the field empty.
        for (JsonElement smallImages : new JsonElement[] {null, new JsonArray()}) {
            Intent preview = previewOfTheSecondSlide(smallImages);
            List<?> images = (List<?>) preview.getSerializableExtra("IMAGE_INFO");
            assertEquals(2, images.size());
            // CURRENT_ITEM 1 is the tapped second slide, whose big image must be the second
            // content image.
            assertEquals(1, preview.getIntExtra("CURRENT_ITEM", -1));
            assertEquals(server.baseUrl() + "img/tb2b.png", ((ImageInfo) images.get(1)).getBigImageUrl());
        }
    }

    @Test
    public void jdAndPddGoodsDetailWithCouponLinks() {
        // A skuid extra selects the JD form of the detail, with wlCommission as its commission.
        CommodyDetailActivity jd = open(CommodyDetailActivity.class, new Intent().putExtra("skuid", "100001").putExtra("wlCommission", "7.45"));
        StandIn.await(() -> text(jd, R.id.tv_title).contains("电动牙刷成人款"));
        assertEquals("领券50元", text(jd, R.id.btn_coupon));
        RecyclerView pictures = jd.findViewById(R.id.comdydetail_list);
        // The two detail pictures load later than the title, so the list count is awaited.
        StandIn.await(() -> pictures.getAdapter().getItemCount() == 2);
        jd.findViewById(R.id.btn_coupon).performClick();
        assertEquals(1, awaitStarted(jd).getIntExtra("PLATFORM", -1));
        // The JD coupon link is fetched from api/hjkapi/getUnionurl with the skuid as materialIds.
        assertEquals("100001", server.lastRequest("api/hjkapi/getUnionurl").p("materialIds"));

        // Row 1 of the pdd_goods table, turned into the entity, is handed in whole, as
        // PddDataListActivity does.
        IndexDataEntity goods = new Gson().fromJson(server.table("pdd_goods").get(1), IndexDataEntity.class);
        CommodyDetailActivity pdd = open(CommodyDetailActivity.class, new Intent().putExtra("pdd_data", goods));
        // Checked without waiting: the title comes from the goods handed in, not from a request.
        assertTrue(text(pdd, R.id.tv_title).contains("不粘锅炒锅"));
        pdd.findViewById(R.id.btn_coupon).performClick();
        assertEquals(2, awaitStarted(pdd).getIntExtra("PLATFORM", -1));
        // The PDD coupon link is fetched from api/pinduoduo/changeChain with the goods id.
        assertEquals("7700002", server.lastRequest("api/pinduoduo/changeChain").p("goods_id"));
    }

    @Test
    public void unknownGoodsShowsTheServersMessageAndRetries() {
        CommodyDetailActivity detail = open(CommodyDetailActivity.class, new Intent().putExtra("num_idid", "404"));
        StandIn.await(() -> "商品不存在或已下架".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Taken before the retry tap, so the wait below only passes on a request sent after it.
        int sent = server.requests().size();
        ((View) detail.findViewById(R.id.tv_load_error).getParent()).performClick();
        StandIn.await(() -> server.requests().size() > sent);
        assertEquals("404", server.lastRequest("api/taobaoke/goodsDetails").p("num_iid"));
    }

    @Test
    public void categoryListsByTypeAndIndexSortedByPrice() {
        // Type 0 lists 7 goods under the title 聚划算 and is re-sorted by price with rb_2.
        CommodyListActivity ju = open(CommodyListActivity.class, new Intent().putExtra("type", 0));
        assertEquals(7, awaitTitles(ju, R.id.recycler_data_list, 7).size());
        assertEquals("聚划算", text(ju, R.id.titlebar_title));
        ju.findViewById(R.id.rb_2).performClick();
        // The re-sort sends voucher_price 2 to api/taobaoke/juToBuy; the wait also covers the new
        // first row arriving.
        StandIn.await(() -> "2".equals(server.lastRequest("api/taobaoke/juToBuy").p("voucher_price"))
                && titles(ju.findViewById(R.id.recycler_data_list)).get(0).equals("拉杆箱万向轮20寸"));
        assertTrue(couponOf(ju, R.id.recycler_data_list, 0).getStringExtra("coupon_url").contains("coupon/tb/5800017"));

        // Types 2 and 1 each load their own list, of 3 and 6 goods.
        assertEquals(3, awaitTitles(open(CommodyListActivity.class, new Intent().putExtra("type", 2)), R.id.recycler_data_list, 3).size());
        assertEquals(6, awaitTitles(open(CommodyListActivity.class, new Intent().putExtra("type", 1)), R.id.recycler_data_list, 6).size());
        // An index extra instead of type gives a category list: index 0 sends cat_id 1 and is
        // titled 女鞋.
        CommodyListActivity tab = open(CommodyListActivity.class, new Intent().putExtra("index", 0));
        assertEquals(Arrays.asList("春季新款碎花连衣裙女中长款", "高腰阔腿牛仔裤女显瘦", "雪纺衬衫女长袖"), awaitTitles(tab, R.id.recycler_data_list, 3));
        assertEquals("1", server.lastRequest("api/taobaoke/catGoodsList").p("cat_id"));
        assertEquals("女鞋", text(tab, R.id.titlebar_title));
    }

    @Test
    public void rushBuyingLoadsTheRunningSlotAndAnotherOnTap() {
        TaoShoppingActivity rush = open(TaoShoppingActivity.class, new Intent());
        RecyclerView slots = rush.findViewById(R.id.rcy_time);
        View loading = (View) rush.findViewById(R.id.tv_load_loading).getParent();
        // The loading view's container is hidden once the time slots and the first goods have
        // loaded.
        StandIn.await(() -> loading.getVisibility() == View.GONE);
        // The list named times holds the slot texts that are compared with "10:00" and with
        // start_time, and states holds the 抢购中 and 即将开抢 labels, each indexed by slot.
        List<String> times = texts(slots, R.id.rb_title_state);
        List<String> states = texts(slots, R.id.rb_title_time);
        // The first rushToBuy request asks for the slot labelled 抢购中.
        assertEquals(times.get(states.indexOf("抢购中")), server.lastRequest("api/taobaoke/rushToBuy").p("start_time"));

        // The 10:00 slot may be running or not yet started; the branch below accepts either,
        // chosen by its shown state.
        int ten = times.indexOf("10:00");
        tapRow(slots, ten, R.id.btn_item);
        RecyclerView goods = rush.findViewById(R.id.rcy_tao_list);
        StandIn.await(() -> "10:00".equals(server.lastRequest("api/taobaoke/rushToBuy").p("start_time"))
                && titles(goods).equals(Arrays.asList("高腰阔腿牛仔裤女显瘦", "哑光不脱色口红礼盒")));
        ProgressBar sold = goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.progress);
        assertEquals(320, sold.getProgress()); // 320 of 500, past the bar's first maximum of 100
        tapRow(goods, 0, R.id.btn_go);
        if (states.get(ten).equals("即将开抢")) {
            // A slot that has not started refuses the buy tap with a toast instead of opening the
            // goods.
            assertEquals("活动还未开始", ShadowToast.getTextOfLatestToast());
        } else {
            assertEquals("5800002", shadowOf(rush).getNextStartedActivity().getStringExtra("num_idid"));
        }
    }

    @Test
    public void officialPicksWithBannerCouponAndBatchShareEntry() {
        OfficialRecommandActivity official = open(OfficialRecommandActivity.class, new Intent());
        assertEquals(7, awaitTitles(official, R.id.recycler_data_list, 7).size());
        assertEquals("1", server.lastRequest("api/taobaoke/officialAdvice").p("page"));
        // The official picks screen asks for banner slot 5.
        assertEquals("5", server.lastRequest("api/banner").p("position_id"));
        assertTrue(tapBanner(official, R.id.banner_official).getStringExtra("param_url").endsWith("page/activity/official"));
        assertTrue(couponOf(official, R.id.recycler_data_list, 0).getStringExtra("coupon_url").contains("coupon/tb/5800001"));

        TextView batch = official.findViewById(R.id.titlebar_right_txt);
        // The right title button reads 批量分享 and opens batch share in ShareActivity.
        assertEquals("批量分享", batch.getText().toString());
        assertEquals(View.VISIBLE, batch.getVisibility());
        batch.performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(official).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void couponPageRefusesAnEmptyUrlAndHandsOnlyTaobaoLinksToTaobao() {
        CouponActivity empty = open(CouponActivity.class, new Intent().putExtra("coupon_url", ""));
        // An empty coupon url is refused with a toast, and the screen finishes.
        assertEquals("数据异常,请联系管理员", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // Installed before the next two screens open, so only the url and platform decide whether
        // the client is used.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
        String jdUrl = server.baseUrl() + "page/coupon/jd/100001";
        CouponActivity jd = open(CouponActivity.class, new Intent().putExtra("coupon_url", jdUrl).putExtra("PLATFORM", 1));
        // With PLATFORM 1 the page loads in the WebView, the first child of root, even though the
        // client is installed.
        assertEquals(jdUrl, shadowOf((WebView) ((ViewGroup) jd.findViewById(R.id.root)).getChildAt(0)).getLastLoadedUrl());

        String tbUrl = server.baseUrl() + "page/coupon/tb/5800001";
        CouponActivity tb = open(CouponActivity.class, new Intent().putExtra("coupon_url", tbUrl));
        // A Taobao coupon with the client installed opens it by ACTION_VIEW on the same url and
        // finishes the coupon screen.
        Intent app = shadowOf(tb).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("com.taobao.taobao", app.getComponent().getPackageName());
        assertEquals(tbUrl, app.getDataString());
        assertTrue(tb.isFinishing());
    }

    @Test
    public void browserLoadsThePageAskedFor() {
        String url = server.baseUrl() + "page/activity/jd";
        // param_url and title are the same extras the banner taps above put on their browser
        // intents.
        BrowserActivity web = open(BrowserActivity.class, new Intent().putExtra("param_url", url).putExtra("title", "京东好物节"));
        assertEquals("京东好物节", text(web, R.id.titlebar_title));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
