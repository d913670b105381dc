// Stand-in for the WeChat app, the host behind the WeChat SDK (the SDK is served and real; it hands
// a pay request to the installed WeChat app, and there is none here). A Robolectric shadow of the
// SDK's WXAPIFactory: the IWXAPI it makes is the SDK's own, except that registration is accepted
// and a pay request is taken and answered the way WeChat answers it, by starting
// <package>.wxapi.WXPayEntryActivity through the SDK's own message channel, so the app's real
// pay-result path (the SDK's handleIntent, then WXPayEntryActivity.onResp) handles the answer.
// The answer is "cancelled" (unpaid) unless a test's own call to setPayResult has set another for
// the next pay request, e.g. BaseResp.ErrCode.ERR_OK for paid; after answering it goes back to
// unpaid, so one test's answer never reaches another. Other requests go to the SDK, which finds
// no WeChat.
// Wiring: name this class in shadows= (robolectric.properties, or a test's @Config).
package com.norreza.welfarepur.android.wxapi;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

@Implements(value = WXAPIFactory.class, isInAndroidSdk = false)
public class WeChatStandIn {

    private static volatile int payResult = BaseResp.ErrCode.ERR_USER_CANCEL;
    private static volatile PayReq lastPayReq;

    /** A test's hook: the answer (a BaseResp.ErrCode) that the next pay request gets. */
    public static void setPayResult(int errCode) {
        payResult = errCode;
    }

    /** A test's hook: the last pay request the app sent, or null. */
    public static PayReq getLastPayReq() {
        return lastPayReq;
    }

    @Implementation
    protected static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature, int launchMode)
            throws Exception {
        Constructor<?> ctor = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplV10")
                .getDeclaredConstructor(Context.class, String.class, boolean.class, int.class);
        ctor.setAccessible(true);
        final IWXAPI sdk = (IWXAPI) ctor.newInstance(context, appId, checkSignature, launchMode);
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("registerApp")) {
                        return true;
                    }
                    if (method.getName().equals("sendReq") && args[0] instanceof PayReq) {
                        return answer(context, (PayReq) args[0]);
                    }
                    try {
                        return method.invoke(sdk, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    private static boolean answer(Context context, PayReq pay) {
        lastPayReq = pay;
        PayResp resp = new PayResp();
        resp.errCode = payResult;
        payResult = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = pay.prepayId;
        resp.extData = pay.extData;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // WeChat marks its answers with this token; the SDK's handleIntent takes no others.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.targetClassName = context.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=" + pay.appId;
        args.bundle = bundle;
        return MMessageActV2.send(context, args);
    }
}
