/*
 * Robolectric tests drive MainActivity's Index and Me tabs against the ApiServer from
 * StandIn.server(), checking what each screen shows and which requests and screen launches each
 * tap causes. Helpers shared with StartTest open the activity, click views, count list rows, read
 * texts and log a numbered user in, and StandIn.await polls until a condition holds. started pops
 * the application's next started Intent and checks its class name, and opens pairs that check with
 * a click. The tests that edit the server data undo their edits in a finally block, so later tests
 * start from the same data.
 */
package com.norreza.welfarepur.android.start;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.ui.MainActivity;
import com.norreza.welfarepur.android.utils.LoginHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

import static com.norreza.welfarepur.android.start.StartTest.click;
import static com.norreza.welfarepur.android.start.StartTest.open;
import static com.norreza.welfarepur.android.start.StartTest.rows;
import static com.norreza.welfarepur.android.start.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Index tab and the Me tab of the home screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Set fresh in setUp for each test; every request the app makes can be read back through
     * lastRequest and requests.
     */
    ApiServer server;

    @Before
    public void setUp() {
        server = StandIn.server();
        // Clears toasts from earlier tests, so getTextOfLatestToast only sees toasts from this
        // test.
        ShadowToast.reset();
        StartTest.grant();
    }

    @After
    public void tearDown() {
        // Hands cleanup to StartTest's own tearDown, since this class keeps no state besides
        // server.
        new StartTest().tearDown();
    }

    /** The screen the last click opened, by its class's simple name. */
    static Intent started(String screen) {
        // getNextStartedActivity removes the Intent from the application's queue, so each call
        // checks exactly one launch. The short class name is cut after its last dot, so
        // ".ui.SearchActivity" becomes "SearchActivity". With nothing pending, next is null and
        // the expected name must also be null; getComponent is then never reached.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen, next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return next;
    }

    /**
     * Clicks first, then asserts that this click started the named screen. A click that starts
     * nothing fails against null.
     */
    static void opens(View view, String screen) {
        click(view);
        started(screen);
    }

    /**
     * This is the goods list request: every sort and page change on the Index tab is read back
     * from its params.
     */
    ApiServer.Req last() {
        return server.lastRequest("api/taobaoke/couponGoods");
    }

    @Test
    public void indexTabFillsFromTheStandInSortsPagesAndOpensEachEntry() {
        StartTest.login(server, 1);
        // Counts the requests made so far, so the icon check below only looks at requests sent
        // after the activity opens.
        int seen = server.requests().size();
        MainActivity main = open(MainActivity.class, new Intent());
        StandIn.await(() -> rows(main) == 21); // a page of 20 and the footer
        // The banner container holds a ViewPager as its first child. Its adapter has 2 pages,
        // loaded by the banner request with position_id 1.
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_index)).getChildAt(0);
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals("1", server.lastRequest("api/banner").params.get("position_id"));
        StandIn.await(() -> server.requests().subList(seen, server.requests().size()).stream()
                .anyMatch(r -> r.path.equals("api/getIcon")));

        RecyclerView list = main.findViewById(R.id.rcyv_index);
        // Scrolling far past the end binds the footer, which loads page 2. The scroll back up
        // afterwards puts row 0 on screen again for the sort checks.
        list.scrollBy(0, 100000);
        StandIn.await(() -> {
            StartTest.later(20); // frames
            return rows(main) == 24; // the last 4 appended, no more to load: no footer
        });
        // The 24 rows are 20 from page 1 plus 4 from page 2, and the last goods request asked for
        // page 2.
        assertEquals("2", last().params.get("page"));
        list.scrollBy(0, -100000);

        // Each sort goes under its own key, alone, from page 1.
        int[] sorts = {R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5};
        // This array runs parallel to sorts: keys[i] is the only parameter that should be
        // non-empty after sorts[i] is clicked.
        String[] keys = {"voucher_price", "coupon_amount", "volume", "tkrates"};
        for (int i = 0; i < sorts.length; i++) {
            // Keeps the previous request object, so the wait passes only once a new request has
            // arrived and the list is back to one page plus its footer.
            ApiServer.Req before = last();
            click(main.findViewById(sorts[i]));
            StandIn.await(() -> {
                StartTest.later(20);
                return last() != before && rows(main) == 21;
            });
            // For i = 1, coupon_amount must be non-empty while voucher_price, volume and tkrates
            // are empty. Calling isEmpty on each value means all four keys are expected in every
            // request.
            for (String key : keys) assertEquals(key.equals(keys[i]), !last().params.get(key).isEmpty());
            assertEquals("1", last().params.get("page"));
            if (i == 0) { // price, ascending
                assertEquals("1", last().params.get("voucher_price"));
                assertEquals("券后￥9.90", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                        .findViewById(R.id.tv_special_price)).getText().toString());
            }
        }
        // This is the first row of the price-sorted list; the share, detail and coupon taps below
        // all reuse it.
        View row = list.findViewHolderForAdapterPosition(0).itemView;

        click(row.findViewById(R.id.image_btn_share));
        // The item id comes from the share launch. The detail screen must receive the same id,
        // even though it uses a different extra key.
        String numIid = started("SingleShareActivity").getStringExtra("num_id");
        click(row);
        assertEquals(numIid, started("CommodyDetailActivity").getStringExtra("num_idid"));
        click(row.findViewById(R.id.lly_btn_quan));
        // The coupon screen opens only after a server response, hence the wait. Its link must
        // contain the same id that was sent as num_iid to transferChain.
        StandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(started("CouponActivity").getStringExtra("coupon_url").contains(numIid));
        assertEquals(numIid, server.lastRequest("api/taobaoke/transferChain").params.get("num_iid"));

        opens(main.findViewById(R.id.search), "SearchActivity");
        // entries and screens are parallel arrays of equal length. Several entries lead to the
        // same list screen.
        int[] entries = {R.id.image_lachin, R.id.image_jhs, R.id.image_tqg, R.id.image_btn_offical_recom, R.id.image_btn_sale,
                R.id.image_btn_local_special, R.id.image_btn_jd, R.id.image_btn_vip, R.id.image_btn_pdd,
                R.id.image_btn_share_more, R.id.btn_quan_num};
        String[] screens = {"SpecialSaleListActivity", "CommodyListActivity", "TaoShoppingActivity", "OfficialRecommandActivity",
                "CommodyListActivity", "CommodyListActivity", "JDDataListActivity", "CouponActivity", "PddDataListActivity",
                "ShareActivity", "VoucherActivity"};
        for (int i = 0; i < entries.length; i++) opens(main.findViewById(entries[i]), screens[i]);
        RecyclerView icons = main.findViewById(R.id.rcyv_catalog);
        // The fourth catalog icon passes its adapter position, 3, as the index extra.
        click(icons.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.root));
        assertEquals(3, started("CommodyListActivity").getIntExtra("index", -1));
        click(banners.getChildAt(0));
        // The first banner opens the browser on a URL built from the server's base URL.
        assertEquals(server.baseUrl() + "page/activity/spring", started("BrowserActivity").getStringExtra("param_url"));
    }

    @Test
    public void aFailedCouponLinkKeepsTheGoodsList() {
        MainActivity main = open(MainActivity.class, new Intent());
        StandIn.await(() -> rows(main) == 21);
        View row = ((RecyclerView) main.findViewById(R.id.rcyv_index)).findViewHolderForAdapterPosition(0).itemView;
        // A one-element array lets the lambda hand the removed goods out, so they can be restored
        // later.
        JsonElement[] goods = new JsonElement[1];
        server.edit(db -> {
            goods[0] = db.get("goods");
            // Emptying goods after the first page has loaded means the coupon link request finds
            // no item.
            db.add("goods", new JsonArray());
        });
        try {
            click(row.findViewById(R.id.lly_btn_quan));
            StandIn.await(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally, so a failed wait cannot leave later tests with no goods.
            server.edit(db -> db.add("goods", goods[0]));
        }
        // The list keeps its 21 rows; the failure shows only as a toast.
        assertEquals(21, rows(main));
    }

    @Test
    public void meTabShowsTheUserCentreCopiesTheCodeOpensItsEntriesAndLogsOut() {
        StartTest.login(server, 2);
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.nav_item_me));
        // The Me tab fills in asynchronously, so the nickname text is the signal that the user
        // data has arrived.
        StandIn.await(() -> text(main, R.id.tv_nick_name).equals("阿明"));
        assertEquals("FL0002", text(main, R.id.tv_invite_code));
        assertEquals("¥35.20", text(main, R.id.tv_balance));
        assertEquals("申请加入农商直销", text(main, R.id.tv_direct_sell_lable));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_btn_vip_upgrade).getVisibility()); // a member (level 2)

        // Copy puts the invite code on the system clipboard and shows a toast.
        click(main.findViewById(R.id.tv_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FL0002", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // This array runs parallel to screens: entries[i] must open screens[i] while a user is
        // logged in.
        int[] entries = {R.id.iv_setting, R.id.tv_taobao, R.id.layout_earnings, R.id.iv_hhr, R.id.layout_group, R.id.tv_agency,
                R.id.tv_btn_vip_upgrade, R.id.iv_withDraw, R.id.layout_apply, R.id.layout_new, R.id.tv_golden_score,
                R.id.layout_about, R.id.tv_msg, R.id.tv_rank, R.id.tv_invite};
        String[] screens = {"SettingActivity", "OrderRecordsActivity", "CommissionActivity", "MemberUpgradeActivity",
                "MyGroupActivity", "MemberEquityActivity", "VipUpgradeActivity", "CashPosterActivity",
                "ApplyDirectSellActivity", "NewGuideActivity", "MyGoldenScoreActivity", "AbountActivity",
                "MsgListActivity", "RankListActivity", "InviteFriendsActivity"};
        for (int i = 0; i < entries.length; i++) opens(main.findViewById(entries[i]), screens[i]);

        LoginHelper.logout(); // as the settings screen logs out
        // The wait below depends on this posted BusEvent with code 3; the logout call by itself is
        // not awaited.
        EventBusHelper.post(new BusEvent(3));
        StandIn.await(() -> main.findViewById(R.id.tv_login).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.login_info).getVisibility());
        // Once logged out, the balance falls back to zero, and entries such as messages lead to
        // the login screen instead.
        assertEquals("¥0.00", text(main, R.id.tv_balance));
        opens(main.findViewById(R.id.tv_msg), "LoginActivity");
        opens(main.findViewById(R.id.tv_login), "LoginActivity");
    }

    /**
     * Sets both deposit flags on the user with that mobile number and leaves every other user
     * untouched. Calling it with (0, 0) clears them again.
     */
    void depositFlags(int turnBack, int pending) {
        server.edit(db -> {
            for (JsonElement e : db.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.get("mobile").getAsString().equals("13800000004")) {
                    u.addProperty("is_turn_back", turnBack);
                    u.addProperty("is_turnBackDeposit", pending);
                }
            }
        });
    }

    @Test
    public void meTabReturnsTheDepositAndOpensTheShopEditorForAnApprovedSeller() {
        // With turnBack 1 and pending 0, the deposit can be withdrawn and no request is open, so
        // the controller shows the withdraw label.
        depositFlags(1, 0);
        try {
            StartTest.login(server, 4);
            MainActivity main = open(MainActivity.class, new Intent());
            click(main.findViewById(R.id.nav_item_me));
            StandIn.await(() -> text(main, R.id.tv_controller).equals("保证金提现>>"));
            click(main.findViewById(R.id.layout_controll));
            // The tap shows a confirm dialog whose content quotes the 200 deposit.
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(((TextView) confirm.findViewById(R.id.tv_content)).getText().toString().contains("¥200"));
            click(confirm.findViewById(R.id.tv_check));
            StandIn.await(() -> "保证金退还申请成功，请等待确认".equals(ShadowToast.getTextOfLatestToast()));
            // Confirming sends a POST to turnBackDeposit; the label is then awaited to switch to
            // the under-review text.
            assertEquals("POST", server.lastRequest("api/wechatpay/turnBackDeposit").method);
            StandIn.await(() -> text(main, R.id.tv_controller).equals("保证金提现审核中"));

            // The layout_apply entry, which opens the direct-sell application for user 2, opens
            // the shop editor for this user.
            opens(main.findViewById(R.id.layout_apply), "SaleEditActivity");
        } finally {
            // Cleared even when an assert fails, because depositFlags edits server data that other
            // tests share.
            depositFlags(0, 0);
        }
    }
}
