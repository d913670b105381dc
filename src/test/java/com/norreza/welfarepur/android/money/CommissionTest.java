/*
 * Robolectric tests drive the commission screens against a stub ApiServer and check what each
 * screen shows and does. Each test logs in through the Screens helpers and starts an activity with
 * the extras a caller would pass. It then waits until server data reaches the views and checks
 * texts, toasts, the clipboard, the next started intent, and the requests or data the server
 * recorded. Tests that add server data remove it in a finally block, so a failed assertion still
 * leaves the data unchanged for later tests; tearDown calls finish after every test.
 */
package com.norreza.welfarepur.android.money;

import static com.norreza.welfarepur.android.money.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.UserCenterEntity;
import com.norreza.welfarepur.android.ui.records.CashPosterActivity;
import com.norreza.welfarepur.android.ui.user.commission.CommissionActivity;
import com.norreza.welfarepur.android.ui.user.commission.OrderRecordsActivity;
import com.norreza.welfarepur.android.ui.user.commission.withDraw.WithDrawAmountActivity;
import com.norreza.welfarepur.android.ui.user.commission.withDraw.WithdrawActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

import stubs.server.ApiServer;

/** Commission overview and pages, order records, withdraw, withdrawal history, apply for withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class CommissionTest {

    /**
     * Used both to log in and as the mobile extra, so server.user(MOBILE) reads the same account
     * the screens show.
     */
    private static final String MOBILE = "13800000001";

    @After
    public void tearDown() {
        // Runs after every test, including failed ones.
        finish();
    }

    /**
     * EventBusHelper subscriber that keeps only the type of the most recent BusEvent; -1 means no
     * event has arrived.
     */
    public static class Bus {
        int last = -1;

        public void onEventMainThread(BusEvent event) {
            last = event.getEventType();
        }
    }

    /**
     * True when any recorded commissionInfo request carried this type, which lets a test check
     * which platform a page loaded without depending on request order.
     */
    private static boolean asked(ApiServer server, String type) {
        return server.requests().stream().anyMatch(r -> r.path.equals("api/finance/commissionInfo") && r.p("type").equals(type));
    }

    /** As the Me tab opens it: bound Alipay, the mobile, fan or not, the user level. */
    private CommissionActivity openCommission() {
        // Carries a bound Alipay flag, the mobile, a non-fan flag and user level 3 as extras.
        return start(CommissionActivity.class, intent(CommissionActivity.class).putExtra("BIND_Ali", true)
                .putExtra("mobile", MOBILE).putExtra("is_fans", false).putExtra("userLevel", 3));
    }

    @Test
    public void overviewShowsTheFinanceInfoAndEachPageItsPlatform() {
        ApiServer server = login(MOBILE);
        String balance = server.user(MOBILE).get("balance").getAsString();
        CommissionActivity screen = openCommission();
        // Waiting for the balance to equal the server's value shows the finance info has loaded
        // before the other texts are read.
        await(() -> text(screen, R.id.tv_balance).equals(balance));
        assertTrue(text(screen, R.id.tv_total_earn).startsWith("累计结算收益:¥"));
        assertTrue(text(screen, R.id.tv_this_commission).startsWith("¥"));

        // Page 0 loads its data with type 1; checking the rb_pdd button must then produce a
        // request with type 2.
        Fragment taobao = page(screen, 0);
        await(() -> text(taobao.getView(), R.id.tv_order_salary).startsWith("￥"));
        assertTrue(asked(server, "1"));
        click(screen, R.id.rb_pdd);
        await(() -> asked(server, "2"));

        // The help icon opens a dialog, and the text check confirms which explanation it holds.
        click(taobao.getView().findViewById(R.id.iv_desc_qr));
        assertTrue(texts(dialog().findViewById(R.id.tv_content)).startsWith("付款笔数：前天"));
        click(screen, R.id.tv_withdraw);
        assertEquals(WithDrawAmountActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPageShowsTheMonthsIncomeAndOpensItsOwnOrders() {
        login(MOBILE);
        CommissionActivity screen = openCommission();
        View taobao = page(screen, 0).getView();
        await(() -> text(taobao, R.id.tv_sale_salary).startsWith("￥"));
        // substring(1) drops the currency sign; for example, ￥12.50 orders and ￥3.25 shares must
        // show "￥15.75" as the month's income.
        double orders = Double.parseDouble(text(taobao, R.id.tv_order_salary).substring(1));
        double shares = Double.parseDouble(text(taobao, R.id.tv_sale_salary).substring(1));
        assertEquals(String.format("￥%.2f", orders + shares), text(taobao, R.id.tv_income_pre));

        assertEquals("查看本平台订单", texts(taobao.findViewById(R.id.layout_pdd_order)));
        click(taobao.findViewById(R.id.layout_pdd_order));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // Joining the class name and the flag into one string lets a single assertion show both on
        // failure; page 0 must pass flag 1.
        assertEquals(OrderRecordsActivity.class.getName() + " 1", opened.getComponent().getClassName() + " " + opened.getIntExtra("flag", 0));
        assertFalse("a heading, not an entry", taobao.findViewById(R.id.layout_order).isClickable());
    }

    @Test
    public void jdOrdersShowTheOrderAmountAndCopyTheOrderNumber() {
        login(MOBILE);
        // Opened with flag 3 and as a non-fan.
        OrderRecordsActivity screen = start(OrderRecordsActivity.class,
                intent(OrderRecordsActivity.class).putExtra("flag", 3).putExtra("is_fans", false));
        Fragment all = page(screen, 0);
        RecyclerView list = list(all.getView(), R.id.recycler_view);
        // More than one row means the first page has arrived, not only a placeholder.
        await(() -> list.getAdapter().getItemCount() > 1);
        List<String> rows = rows(list);
        // The row text is the assertion message, so a failure shows what the row held.
        assertTrue(rows.get(0), rows.get(0).contains("订单号:880000001") && rows.get(0).contains("¥299.00"));
        click(list.getChildAt(0).findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts only the order number on the clipboard, without the "订单号:" label.
        assertEquals("880000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
    }

    @Test
    public void withdrawChecksTheAmountThenLowersTheBalanceAndCloses() {
        ApiServer server = login(MOBILE);
        double before = server.user(MOBILE).get("balance").getAsDouble();
        WithDrawAmountActivity screen = start(WithDrawAmountActivity.class,
                intent(WithDrawAmountActivity.class).putExtra("mobile", MOBILE));
        await(() -> text(screen, R.id.tv_warn).startsWith("可提现金额 "));
        EditText amount = screen.findViewById(R.id.et_with_amount);
        // 0.5 is below the minimum and 99999 is above the available balance; each must be refused
        // with its own toast before any request.
        amount.setText("0.5");
        click(screen, R.id.btn_sub);
        assertEquals("提现金额小于最低可提现金额", toast());
        amount.setText("99999");
        click(screen, R.id.btn_sub);
        assertEquals("提现金额大于可提现金额", toast());

        // The bus is registered before the valid submit so the event posted on success is caught;
        // finally unregisters it even when an assertion fails.
        Bus bus = new Bus();
        EventBusHelper.register(bus);
        try {
            amount.setText("10");
            click(screen, R.id.btn_sub);
            // The valid amount only goes out after the confirm dialog's button is pressed.
            clickInDialog(R.id.tv_check);
            await(screen::isFinishing);
            assertEquals("已成功提现,请等待平台审核打款", toast());
            // A successful withdrawal posts a BusEvent of type 9.
            assertEquals(9, bus.last);
        } finally {
            EventBusHelper.unregister(bus);
        }
        // The tolerance of 0.001 absorbs double rounding in the server's balance arithmetic.
        assertEquals(before - 10, server.user(MOBILE).get("balance").getAsDouble(), 0.001);
        // Removing ".0" accepts the amount whether it was sent as "10" or "10.0".
        assertEquals("10", server.lastRequest("api/finance/applyForward").p("amount").replace(".0", ""));
    }

    @Test
    public void withdrawalHistoryListsTheRecords() {
        ApiServer server = login(MOBILE);
        WithdrawActivity screen = start(WithdrawActivity.class, intent(WithdrawActivity.class));
        RecyclerView list = list(screen.getWindow().getDecorView(), R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() > 1);
        String first = rows(list).get(0);
        assertTrue(first, first.contains("|¥") && (first.contains("转入支付宝") || first.contains("转入微信")));

        // A newer record without an amount, shown by a pull to refresh in a row that held one.
        String time = LocalDate.now().plusDays(1) + " 09:00:00";
        JsonObject noAmount = new Gson().fromJson("{\"user_id\":1,\"channel\":1,\"status\":0,\"create_time\":\"" + time + "\"}",
                JsonObject.class);
        server.edit(db -> db.getAsJsonArray("withdrawals").add(noAmount));
        try {
            int before = list.getAdapter().getItemCount();
            screen.onRefresh();
            await(() -> list.getAdapter().getItemCount() > before);
            // With no amount, the row drops the "|¥" part; channel 1 shows as Alipay and status 0
            // as under review.
            assertEquals("转入支付宝|" + time + "|审核中", rows(list).get(0));
        } finally {
            // Removed even on failure so later tests see the original withdrawals.
            server.edit(db -> db.getAsJsonArray("withdrawals").remove(noAmount));
        }
    }

    @Test
    public void applyForWithdrawalOpenedWithoutUserInfoOpensNothingFromARow() {
        login(MOBILE);
        CashPosterActivity screen = start(CashPosterActivity.class, intent(CashPosterActivity.class));
        RecyclerView list = list(screen.getWindow().getDecorView(), R.id.rcy_list);
        await(() -> list.getAdapter().getItemCount() > 0);
        // The result is unused; the call comes before getChildAt(0) reads the first row's view.
        rows(list);
        click(list.getChildAt(0).findViewById(R.id.tv_re_ply));
        // Without a userCenter extra, the reapply button in a row starts no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void applyForWithdrawalShowsFailedRecordsAndReapplies() {
        login(MOBILE);
        // Only the mobile and alipay_status 1 are set; the entity is passed as the userCenter
        // extra.
        UserCenterEntity user = new Gson().fromJson("{\"mobile\":\"" + MOBILE + "\",\"alipay_status\":1}",
                UserCenterEntity.class);
        CashPosterActivity screen = start(CashPosterActivity.class,
                intent(CashPosterActivity.class).putExtra("userCenter", user));
        RecyclerView list = list(screen.getWindow().getDecorView(), R.id.rcy_list);
        await(() -> list.getAdapter().getItemCount() > 0 && text(screen, R.id.tv_money_sum).startsWith("￥"));
        rows(list);
        click(list.getChildAt(0).findViewById(R.id.tv_re_ply));
        Intent reapply = shadowOf(screen).getNextStartedActivity();
        assertEquals(WithDrawAmountActivity.class.getName(), reapply.getComponent().getClassName());
        // A reapply opens the amount screen with TYPE 1 and the failed record's positive ID.
        assertEquals(1, reapply.getIntExtra("TYPE", 0));
        assertTrue(reapply.getIntExtra("ID", -1) > 0);
        // The title bar's right action opens the withdrawal history.
        screen.onRightClick();
        assertEquals(WithdrawActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
