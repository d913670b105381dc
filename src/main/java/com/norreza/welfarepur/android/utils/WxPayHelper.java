/*
 * Sends a payment request to the WeChat app through its open SDK. A lazily created singleton holds
 * the IWXAPI and the PayReq. pay creates and registers the API, fills a new PayReq from a
 * WxPayParamsEntity in buildPayReq and sends it. buildPayReq writes into the payReq field, so it
 * relies on pay having just assigned that field.
 */
package com.norreza.welfarepur.android.utils;

import android.app.Activity;

import com.norreza.welfarepur.android.entity.WxPayParamsEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayHelper {
    private static WxPayHelper instance;
    private IWXAPI api;
    private PayReq payReq;

    private WxPayHelper() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static WxPayHelper getInstance() {
        if (instance == null) {
            instance = new WxPayHelper();
        }
        return instance;
    }

    public void pay(Activity activity, WxPayParamsEntity payParamsEntity) {
        // A new IWXAPI is created and registered on every pay call, bound to the application context.
        api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        payReq = new PayReq();
        buildPayReq(payParamsEntity);
        api.sendReq(payReq);
    }

    private PayReq buildPayReq(WxPayParamsEntity payParamsEntity) {
        payReq.appId = payParamsEntity.getAppid();
        payReq.partnerId = payParamsEntity.getPartnerid();
        payReq.prepayId = payParamsEntity.getPrepayid();
        payReq.packageValue = payParamsEntity.getPackageX();
        payReq.nonceStr = payParamsEntity.getNoncestr();
        // The timestamp is turned into a String by concatenation, since PayReq.timeStamp is a
        // String field.
        payReq.timeStamp = payParamsEntity.getTimestamp() + "";
        payReq.sign = payParamsEntity.getSign();
        return payReq;
    }
}
