/*
 * Exercises VipUpgradeActivity with WeChatStandIn registered as a shadow. The price shown must
 * match the server's config, the agreement link must open BrowserActivity, and payment through
 * either channel fails unless WeChatStandIn is set to report success. A WeChat answer is delivered
 * by taking the next intent the application started and starting it as WXPayEntryActivity. In the
 * paid case, the new order is marked paid on the server before that answer, so the confirmation
 * query finds it and the user's level rises. Confirmation requests are counted to show that an
 * unpaid answer sends none.
 */
package com.norreza.welfarepur.android.money;

import static com.norreza.welfarepur.android.money.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.ui.BrowserActivity;
import com.norreza.welfarepur.android.ui.vipgrade.VipUpgradeActivity;
import com.norreza.welfarepur.android.wxapi.WXPayEntryActivity;
import com.norreza.welfarepur.android.wxapi.WeChatStandIn;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.ApiServer;

/** The VIP upgrade: its price and agreement, pay by WeChat or Alipay, the upgrade confirmed when paid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeChatStandIn.class)
public class VipUpgradeTest {

    @After
    public void tearDown() {
        finish();
    }

    private VipUpgradeActivity open() {
        VipUpgradeActivity screen = start(VipUpgradeActivity.class, intent(VipUpgradeActivity.class));
        // Counts as loaded only once the price text has at least two characters, e.g. "￥9", so an
        // empty or one-character text is not read as a price.
        await(() -> text(screen, R.id.tvPayMoney).length() > 1);
        return screen;
    }

    private void pay(VipUpgradeActivity screen, boolean weChat) {
        click(screen, R.id.pay_upgrade);
        // WeChat is the choice the dialog starts with; Alipay is picked by tapping layout_ali
        // before the pay button.
        if (!weChat) {
            clickInDialog(R.id.layout_ali);
        }
        clickInDialog(R.id.tv_btn_pay);
    }

    /** The answer WeChat gives reaches the app by starting its WXPayEntryActivity. */
    private void weChatAnswers() {
        // peek leaves the intent pending, so the get below still receives it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Robolectric records started intents without launching them, so the entry activity is
        // started here and idle then runs the work it posted.
        start(WXPayEntryActivity.class, answer);
        idle();
    }

    private static String price(ApiServer server, String key) {
        // One-element holder, because the lambda can only assign to an effectively final variable;
        // edit is used here only to read.
        String[] price = new String[1];
        // Path: config, then pay_price, then the given key, read as a string.
        server.edit(db -> price[0] = db.getAsJsonObject("config").getAsJsonObject("pay_price").get(key).getAsString());
        return price[0];
    }

    private static long confirms(ApiServer server) {
        // Counts every confirmation request on record; callers compare the count before and after
        // paying.
        return server.requests().stream().filter(r -> r.path.equals("api/wechatpay/searchUpgradeOrder")).count();
    }

    @Test
    public void showsThePriceOfTheRoleAndTheAgreement() {
        ApiServer server = login("13800000005");
        VipUpgradeActivity screen = open();
        // The role selected first shows super_price; tapping rb_super_creator switches the price
        // to partner_price.
        assertEquals("￥" + price(server, "super_price"), text(screen, R.id.tvPayMoney));
        click(screen, R.id.rb_super_creator);
        assertEquals("￥" + price(server, "partner_price"), text(screen, R.id.tvPayMoney));
        click(screen, R.id.tv_point);
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(BrowserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatUnpaidByDefault() {
        ApiServer server = login("13800000005");
        VipUpgradeActivity screen = open();
        // Baseline taken after opening, so only confirmations caused by paying are compared.
        long confirms = confirms(server);
        pay(screen, true);
        weChatAnswers();
        assertEquals("支付失败", toast());
        assertFalse(screen.isFinishing());
        // Paying by WeChat must send the order request with type 1.
        assertEquals("1", server.lastRequest("api/wechatpay/getUpgradeMsg").p("type"));
        assertEquals(confirms, confirms(server));
    }

    @Test
    public void alipayUnpaidByDefault() {
        login("13800000005");
        VipUpgradeActivity screen = open();
        pay(screen, false);
        // A non-null order info shows the Alipay PayTask was invoked before the failure toast.
        await(() -> PayTask.getLastOrderInfo() != null && "支付失败".equals(toast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void weChatPaidConfirmsTheUpgrade() {
        ApiServer server = login("13800000004");
        VipUpgradeActivity screen = open();
        // The table size before paying is the index at which the new order's row appears.
        int orders = server.table("pay_orders").size();
        // Only this test sets the success code; the unpaid tests run with whatever result
        // WeChatStandIn reports by default.
        WeChatStandIn.setPayResult(BaseResp.ErrCode.ERR_OK);
        pay(screen, true);
        await(() -> server.table("pay_orders").size() > orders);
        String orderSn = server.table("pay_orders").get(orders).getAsJsonObject().get("order_sn").getAsString();
        // Marked paid before WeChat answers, so the screen's confirmation query finds a paid
        // order.
        server.markPaid(orderSn);
        weChatAnswers();
        await(screen::isFinishing);
        assertEquals("升级成功", toast());
        assertEquals(orderSn, server.lastRequest("api/wechatpay/searchUpgradeOrder").p("order_sn"));
        // The confirmed upgrade must raise this user's stored level to 2.
        assertEquals(2, server.user("13800000004").get("user_level").getAsInt());
    }
}
