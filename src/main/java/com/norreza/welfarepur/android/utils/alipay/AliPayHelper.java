package com.norreza.welfarepur.android.utils.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;

import java.util.Map;

/**
 * Hands a signed order string from the server to Alipay and posts the outcome on the event bus:
 * BusEvent(0) when Alipay reports the order paid ("9000"), BusEvent(1) otherwise. The payment
 * screens wait for these two events.
 */
public class AliPayHelper {
    private static final String STATUS_PAID = "9000";
    private static AliPayHelper instance;

    private AliPayHelper() {
    }

    public static AliPayHelper getInstance() {
        if (instance == null) {
            instance = new AliPayHelper();
        }
        return instance;
    }

    /**
     * PayTask blocks until Alipay answers, so it runs on a worker thread; the event is posted on
     * the main thread.
     */
    public void pay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final boolean paid = result != null && STATUS_PAID.equals(result.get("resultStatus"));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBusHelper.post(new BusEvent(paid ? 0 : 1));
                    }
                });
            }
        }).start();
    }
}
