/*
 * Drives one WeChat payment end to end under the WeChatStandIn shadow. payAndAnswer opens a blank
 * Activity, registers a PayScreen on the bus and sends fixed params through WxPayHelper. It then
 * builds WXPayEntryActivity from the intent the application was asked to start and returns the
 * event type PayScreen received. The shadow's answer goes back to unpaid after each request, so
 * the two tests don't depend on their order.
 */
package com.norreza.welfarepur.android.wxapi;

import android.app.Activity;
import android.content.Intent;

import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.google.gson.Gson;
import com.norreza.welfarepur.android.entity.WxPayParamsEntity;
import com.norreza.welfarepur.android.utils.WxPayHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The WeChat pay-result path: WxPayHelper sends the pay request, the WeChat stand-in answers it by
 * starting WXPayEntryActivity, which posts BusEvent 0 (paid) or 1 (not paid) and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeChatStandIn.class)
public class WXPayEntryActivityTest {

    public static class PayScreen {
        /**
         * -1 stays when no event arrives, so it cannot pass for 0 or 1.
         */
        int eventType = -1;

        public void onEventMainThread(BusEvent event) {
            eventType = event.getEventType();
        }
    }

    private int payAndAnswer() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PayScreen payScreen = new PayScreen();
        EventBusHelper.register(payScreen);
        WxPayParamsEntity params = new Gson().fromJson("{\"appid\":\"wx-stand-in\",\"partnerid\":\"p\","
                + "\"prepayid\":\"prepay_1\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\","
                + "\"sign\":\"s\",\"order_sn\":\"P1\"}", WxPayParamsEntity.class);
        WxPayHelper.getInstance().pay(screen, params);
        // Matches the prepayid from the JSON above, showing the request reached the shadow.
        assertEquals("prepay_1", WeChatStandIn.getLastPayReq().prepayId);

        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(answer);
        assertTrue(answer.getComponent().getClassName().endsWith(".wxapi.WXPayEntryActivity"));
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        // Finishing during setup shows the entry screen closes itself after handling the answer.
        assertTrue(entry.isFinishing());
        EventBusHelper.unregister(payScreen);
        return payScreen.eventType;
    }

    @Test
    public void unpaidUnlessSet() {
        // With no setPayResult the shadow answers user-cancelled, which posts 1.
        assertEquals(1, payAndAnswer());
    }

    @Test
    public void paidWhenTheTestSaysSo() {
        // Holds for the next pay request only.
        WeChatStandIn.setPayResult(BaseResp.ErrCode.ERR_OK);
        assertEquals(0, payAndAnswer());
    }
}
