/*
 * Issues the three network calls behind the deposit screen: loading deposit grades, requesting
 * payment parameters for a chosen grade, and confirming a paid order. Each method fills a
 * parameter map, starts the request through ApiRequests and passes the Subscription to the
 * listener; outcomes return only through ReleaseLetterListener callbacks. The methods share no
 * state besides the listener, so their order is set by the activity: requestPayment first, then
 * confirmPayment with the order number from its result.
 */
package com.norreza.welfarepur.android.ui.direct_selling.release;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.CommonEntity;
import com.norreza.welfarepur.android.entity.DepositBean;
import com.norreza.welfarepur.android.entity.WxPayParamsEntity;

import java.util.HashMap;
import java.util.Map;

public class ReleaseLetterPresenter  implements ReleaseLetterView {

    private ReleaseLetterListener listener;

    private ReleaseLetterPresenter(ReleaseLetterListener listener) {
        this.listener = listener;
    }

    public static ReleaseLetterView getInstance(ReleaseLetterListener listener) {
        return new ReleaseLetterPresenter(listener);
    }

    @Override
    public void requestPayment(String uid, int id, final boolean isWxPay) {

        Map<String, String> params = new HashMap<>();
        params.put("type", uid);
        params.put("grade_id", id + "");

        // isWxPay is never sent to the server; it is only passed back through showPayParams so the
        // caller knows which payment helper to use.
        Subscription call = ApiRequests.getWxPayParams(params, new DataCallback<WxPayParamsEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(WxPayParamsEntity baseEntity) {

                if(baseEntity != null){

                    listener.showPayParams(baseEntity, isWxPay);

                }

                else {

                    // A null body is reported with an empty message, which the activity treats as
                    // closing its loading state without a toast.
                    listener.setRightText("");

                }

            }

            @Override
            public void onFailure(String error) {

                listener.setRightText(error);

            }


        });

        listener.setRequest(call);

    }

    @Override
    public void loadDeposit() {

        // The deposit request is sent with an empty parameter map.
        Map<String, String> params = new HashMap<>();

        Subscription call = ApiRequests.getDeposit(params, new DataCallback<DepositBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(DepositBean depositBean) {

                listener.showDeposit(depositBean);

            }

            @Override
            public void onFailure(String error) {

                listener.onDepositLoadFailed();

            }


        });

        listener.setRequest(call);

    }

    @Override
    public void confirmPayment(String orderNum, int way) {

        Map<String, String> params = new HashMap<>();
        // way is sent as text; the activity passes 1 for WeChat and 2 for Alipay.
        params.put("order_sn", orderNum);
        params.put("type", way + "");

        Subscription call = ApiRequests.submitPayment(params, new DataCallback<CommonEntity>() {

            @Override
            public void onStart() {


            }

            @Override
            public void onSuccess(CommonEntity baseEntity) {


                // Any success response counts as paid; the CommonEntity content is not checked.
                listener.onDepositPaid();

            }

            @Override
            public void onFailure(String error) {


                listener.setRightText(error);

            }
        });

        listener.setRequest(call);
    }


}
