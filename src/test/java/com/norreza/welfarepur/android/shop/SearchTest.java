/*
 * Drives the search screen and the search result screen under Robolectric against an ApiServer,
 * checking hot words and history, the request each result type sends, coupon and share intents,
 * paging and refresh, and the clipboard prompt. Before each test, prepare resets the preferences
 * and gets the server; it is static so other tests can call it too. The helpers lay out a
 * RecyclerView and poll through StandIn.await, because every list loads asynchronously. Rows are
 * only read after the main looper has been idled. tearDown idles the looper once more before the
 * next test.
 */
package com.norreza.welfarepur.android.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caltezo.util.AppPreferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.ui.CouponActivity;
import com.norreza.welfarepur.android.ui.search.SearchActivity;
import com.norreza.welfarepur.android.ui.search.SearchResultActivity;
import com.norreza.welfarepur.android.ui.share.SingleShareActivity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.widget.CouponDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import co.lujun.androidtagview.TagContainerLayout;
import stubs.server.ApiServer;

/** Search (SearchActivity), its results for Taobao, JD and PDD (SearchResultActivity), the clipboard prompt. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Replaced for each test; tests read what the screens sent through lastRequest by path.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = prepare();
    }

    /** The server, with share rights (score 2) and no search history in the preferences. */
    static ApiServer prepare() throws Exception {
        // With no stored history, the history panel starts hidden, and later it holds exactly the
        // keywords searched in that test.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).clearSearchHistoryGoods();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setUserRole(2);
        return StandIn.server();
    }

    @After
    public void tearDown() {
        // Runs tasks still queued on the main looper, so callbacks posted by this test's screens
        // don't fire during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out big enough for every row and returns the rows' titles, in order. */
    static List<String> titles(RecyclerView list) {
        // Idling first delivers posted adapter updates, so the layout below binds the current data
        // and not stale rows.
        shadowOf(Looper.getMainLooper()).idle();
        // Exact specs of 2000 by 60000 pixels put every bound row inside the bounds, so
        // getChildCount counts them all rather than only those that fit a phone screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 60000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Children without tv_title are skipped, and text is trimmed, so the result compares
            // directly with plain title lists.
            if (title != null) titles.add(title.getText().toString().trim());
        }
        return titles;
    }

    /** Taps a view of row i (0: the row itself). */
    static void tapRow(RecyclerView list, int i, int viewId) {
        // Called for its layout: findViewHolderForAdapterPosition only finds rows that have been
        // laid out, and without this the holder could be null.
        titles(list);
        View row = list.findViewHolderForAdapterPosition(i).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    static Intent awaitStarted(Activity activity) {
        // The one-slot array lets the lambda keep the intent it found, because
        // getNextStartedActivity removes it from the queue and a second call would miss it.
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Waits until at least atLeast titled rows exist, then lays out again; the returned list can
     * be longer if more rows arrived.
     */
    static List<String> awaitTitles(Activity activity, int listId, int atLeast) {
        RecyclerView list = activity.findViewById(listId);
        StandIn.await(() -> titles(list).size() >= atLeast);
        return titles(list);
    }

    static Intent couponOf(Activity activity, int listId, int row) {
        // The coupon tap first asks the server for a converted link, so the start of
        // CouponActivity is awaited rather than read at once.
        tapRow(activity.findViewById(listId), row, R.id.lly_btn_quan);
        Intent coupon = awaitStarted(activity);
        assertEquals(CouponActivity.class.getName(), coupon.getComponent().getClassName());
        return coupon;
    }

    /**
     * Carries the same "keywords" and "data_type" extras that the search screen itself sends, as
     * the first test asserts.
     */
    static Intent search(String keyword, int dataType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        return intent.putExtra("keywords", keyword).putExtra("data_type", dataType);
    }

    static SearchResultActivity results(String keyword, int dataType) {
        // setup runs the screen through create, start and resume, so its first page request is
        // already under way when it is returned.
        return Robolectric.buildActivity(SearchResultActivity.class, search(keyword, dataType)).setup().get();
    }

    @Test
    public void hotWordsHistoryAndEmptyKeyword() {
        Intent opener = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("data_type", 2);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, opener).setup().get();
        TagContainerLayout hot = activity.findViewById(R.id.tag_container_hot_search);
        // Hot words arrive from the server asynchronously, so the tag list is polled until it is
        // no longer empty.
        StandIn.await(() -> hot.getTags().size() > 0);
        assertEquals(Arrays.asList("连衣裙", "面膜", "蓝牙耳机", "大米"), hot.getTags());
        assertEquals(View.GONE, activity.findViewById(R.id.lly_history).getVisibility());

        EditText input = activity.findViewById(R.id.et_search);
        // With an empty field the button is disabled, and Enter on the keyboard starts nothing
        // either.
        assertFalse(activity.findViewById(R.id.btn_search).isEnabled());
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertNull(shadowOf(activity).getNextStartedActivity());

        input.setText("面膜");
        activity.findViewById(R.id.btn_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("面膜", search.getStringExtra("keywords"));
        assertEquals(2, search.getIntExtra("data_type", 0));
        // Tapping a hot tag searches that word and puts it ahead of the typed keyword, so the
        // history lists the newest search first.
        hot.getChildAt(0).performClick();
        assertEquals("连衣裙", shadowOf(activity).getNextStartedActivity().getStringExtra("keywords"));
        TagContainerLayout history = activity.findViewById(R.id.tag_container_history_search);
        assertEquals(Arrays.asList("连衣裙", "面膜"), history.getTags());

        shadowOf(Looper.getMainLooper()).idle();
        // Clearing asks for confirmation; tv_check in the latest dialog confirms it, which hides
        // the panel and empties the stored list.
        activity.findViewById(R.id.btn_clear_history).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_check).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.lly_history).getVisibility());
        assertTrue(AppPreferences.getInstance(activity).getSearchHistoryGoods().isEmpty());
    }

    @Test
    public void taobaoResultsCouponLinkAndNoMatch() {
        // TYPE_TAOBAO sends searchCoupons with the keyword, page 1 and page size 20, as the checks
        // below show.
        SearchResultActivity activity = results("牛仔裤", SearchResultActivity.TYPE_TAOBAO);
        assertEquals(Arrays.asList("高腰阔腿牛仔裤女显瘦"), awaitTitles(activity, R.id.rcy_search_result, 1));
        ApiServer.Req request = server.lastRequest("api/taobaoke/searchCoupons");
        assertEquals("牛仔裤", request.p("key"));
        assertEquals("1", request.p("page"));
        assertEquals("20", request.p("pageSize"));

        // The link is converted through transferChain with the row's num_iid, and the coupon
        // screen gets PLATFORM 0 for this type.
        Intent coupon = couponOf(activity, R.id.rcy_search_result, 0);
        assertEquals("5800002", server.lastRequest("api/taobaoke/transferChain").p("num_iid"));
        assertTrue(coupon.getStringExtra("coupon_url").contains("page/coupon/tb/5800002"));
        assertEquals(0, coupon.getIntExtra("PLATFORM", -1));

        // The literal type 1 also reaches searchCoupons, as the last assert checks; the empty
        // state shows through the parent of tv_load_empty, so that parent's visibility is polled.
        View empty = (View) results("没有这种商品", 1).findViewById(R.id.tv_load_empty).getParent();
        StandIn.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("没有这种商品", server.lastRequest("api/taobaoke/searchCoupons").p("key"));
    }

    @Test
    public void jdResultsSortedAndCouponLink() {
        // The controller is kept so that newIntent can deliver a second search to the same open
        // activity.
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class,
                search("京东", SearchResultActivity.TYPE_JD)).setup();
        SearchResultActivity activity = controller.get();
        awaitTitles(activity, R.id.rcy_search_result, 6);
        // rb_3 reloads with sort 2 and sortby desc; the wait also needs refreshing to stop, so the
        // titles are read after the sorted page has replaced the first one.
        activity.findViewById(R.id.rb_3).performClick();
        StandIn.await(() -> "2".equals(server.lastRequest("api/hjkapi/getGoods").p("sort"))
                && !((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        assertEquals("desc", server.lastRequest("api/hjkapi/getGoods").p("sortby"));
        assertEquals(Arrays.asList("京东自营 空气炸锅5L", "京东自营 电动牙刷成人款", "京东自营 机械键盘青轴", "京东自营 洗衣凝珠52颗",
                "京东自营 保温杯316不锈钢", "京东自营 纯牛奶24盒"), titles(activity.findViewById(R.id.rcy_search_result)));

        // The conversion here goes through getUnionurl with materialIds, and PLATFORM is 1.
        Intent coupon = couponOf(activity, R.id.rcy_search_result, 0);
        assertEquals("100003", server.lastRequest("api/hjkapi/getUnionurl").p("materialIds"));
        assertTrue(coupon.getStringExtra("coupon_url").contains("page/coupon/jd/100003"));
        assertEquals(1, coupon.getIntExtra("PLATFORM", -1));

        // a new search reaching the open screen loads its own keyword from page one, unsorted
        controller.newIntent(search("牛奶", SearchResultActivity.TYPE_JD));
        // Whole lists are compared, so this passes only once the six old rows are gone and just
        // the new keyword's row remains.
        StandIn.await(() -> titles(activity.findViewById(R.id.rcy_search_result)).equals(Arrays.asList("京东自营 纯牛奶24盒")));
        assertEquals("0", server.lastRequest("api/hjkapi/getGoods").p("sort"));
    }

    @Test
    public void pddResultsLoadMoreRefreshCouponAndShare() {
        // Adds 16 copies of the first item, with ids 7990010 to 7990025 and their own titles; with
        // the six items the table already holds, that gives 22, more than one page of 20.
        server.edit(db -> {
            JsonArray pdd = db.getAsJsonArray("pdd_goods");
            for (int i = 0; i < 16; i++) {
                JsonObject g = pdd.get(0).getAsJsonObject().deepCopy();
                g.addProperty("num_iid", "79900" + (10 + i));
                g.addProperty("title", "拼多多 分页商品" + i);
                pdd.add(g);
            }
        });
        try {
            SearchResultActivity activity = results("拼多多", SearchResultActivity.TYPE_PDD);
            RecyclerView list = activity.findViewById(R.id.rcy_search_result);
            // No scroll is made, yet 22 rows appear: page 1 brings 20 and page 2 brings the last
            // 2, so the latest request carries page 2.
            StandIn.await(() -> titles(list).size() >= 22);
            assertEquals("2", server.lastRequest("api/pinduoduo/goodsList").p("page"));
            assertEquals(22, titles(list).size());

            ((SwipeRefreshLayout.OnRefreshListener) activity).onRefresh();
            // onRefresh is called straight on the activity, which is its listener; the list goes
            // back to page 1 and exactly 20 rows.
            StandIn.await(() -> "1".equals(server.lastRequest("api/pinduoduo/goodsList").p("page")) && titles(list).size() == 20);

            // The first row is still 7700001 after the refresh; its link goes through changeChain
            // with goods_id, and PLATFORM is 2.
            Intent coupon = couponOf(activity, R.id.rcy_search_result, 0);
            assertEquals("7700001", server.lastRequest("api/pinduoduo/changeChain").p("goods_id"));
            assertTrue(coupon.getStringExtra("coupon_url").contains("page/coupon/pdd/7700001"));
            assertEquals(2, coupon.getIntExtra("PLATFORM", -1));

            // The share tap's intent is read at once without waiting, and it carries the item id
            // and type 2.
            tapRow(list, 0, R.id.image_btn_share);
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(SingleShareActivity.class.getName(), share.getComponent().getClassName());
            assertEquals("7700001", share.getStringExtra("num_id"));
            assertEquals(2, share.getIntExtra("type", 0));
        } finally {
            // Trims the table back to six items even when an assert fails, so later tests see the
            // data they expect.
            server.edit(db -> {
                JsonArray pdd = db.getAsJsonArray("pdd_goods");
                while (pdd.size() > 6) pdd.remove(pdd.size() - 1);
            });
        }
    }

    @Test
    public void clipboardWithATaobaoCodeOffersASearchOnResume() {
        ClipboardUtils.setClipText("一段普通文字", RuntimeEnvironment.getApplication());
        awaitTitles(results("面膜", SearchResultActivity.TYPE_TAOBAO), R.id.rcy_search_result, 1);
        // Plain text on the clipboard raises no prompt.
        assertNull(ShadowDialog.getLatestDialog());

        // Text holding a code between ￥ signs raises a CouponDialog on resume, and the dialog
        // shows the whole clipboard text.
        String code = "￥Ab12Cd34￥ 复制这条信息打开手机淘宝领券";
        ClipboardUtils.setClipText(code, RuntimeEnvironment.getApplication());
        SearchResultActivity screen = results("面膜", SearchResultActivity.TYPE_TAOBAO);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof CouponDialog && prompt.isShowing());
        assertEquals(code, ((TextView) prompt.findViewById(R.id.tv_coupon_content)).getText().toString());
        // Searching from the prompt starts a type 1 search with the full text as its keyword, and
        // it empties the clipboard.
        prompt.findViewById(R.id.btn_coupon_search).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(code, search.getStringExtra("keywords"));
        assertEquals(1, search.getIntExtra("data_type", 0));
        assertEquals("", ClipboardUtils.getClipText());
        awaitTitles(screen, R.id.rcy_search_result, 1);

        // a code dismissed once is not offered again on the next resume
        String other = "￥Zz98Yy76￥ 复制这条信息打开手机淘宝领券";
        // A new code is offered on a fresh screen and dismissed there; a further screen opens with
        // the same clipboard still set.
        ClipboardUtils.setClipText(other, RuntimeEnvironment.getApplication());
        results("面膜", SearchResultActivity.TYPE_TAOBAO);
        Dialog offered = ShadowDialog.getLatestDialog();
        assertTrue(offered.isShowing());
        offered.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        results("面膜", SearchResultActivity.TYPE_TAOBAO);
        // The latest dialog is still the dismissed one, so the second screen showed no prompt for
        // a code already turned down.
        assertSame(offered, ShadowDialog.getLatestDialog());
    }
}
