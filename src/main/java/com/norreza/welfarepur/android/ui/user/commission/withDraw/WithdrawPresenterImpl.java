/*
 * Loads withdrawal info and submits withdrawal requests, reporting each outcome to the view given
 * at creation. Both methods build a parameter map, start a request through ApiRequests and hand
 * the returned subscription to the view through setRequest. A failed submit passes the server
 * message to showMessage.
 */
package com.norreza.welfarepur.android.ui.user.commission.withDraw;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.CommonEntity;
import com.norreza.welfarepur.android.entity.WithDrawEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Each instance() call returns a new presenter bound to the given view, so callbacks reach the
 * view that started the request.
 */
public class WithdrawPresenterImpl implements WithdrawPresenter {
    private static WithdrawPresenter instance;
    private WithdrawView view;

    private WithdrawPresenterImpl(WithdrawView resisterView) {
        view = resisterView;
    }

    public static WithdrawPresenter instance(WithdrawView resisterView) {
        return new WithdrawPresenterImpl(resisterView);
    }

    @Override
    public void loadWithdrawInfo() {
        // The info request is sent with no parameters.
        Map<String, String> params = new HashMap<>();
        Subscription request = ApiRequests.getWithdrawInfo(params, new DataCallback<WithDrawEntity>() {
            @Override
            public void onSuccess(WithDrawEntity res) {
                view.showWithdrawInfo(res);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String msg) {
                // A failure reports through onLoadInfoFailed, and msg is not passed on.
                view.onLoadInfoFailed();
            }
        });
        view.setRequest(request);
    }

    @Override
    public void submitWithdraw(String price, int payId) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", price);
        // The channel value is fixed here and does not come from the caller.
        params.put("channel", "1");
        // id is sent only for a positive payId, so 0 or a negative value sends the request without
        // it.
        if (payId > 0) {
            params.put("id", String.valueOf(payId));
        }
        Subscription request = ApiRequests.submitWithdraw(params, new DataCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity res) {
                // The CommonEntity body is not read, and any success response counts as a
                // completed withdrawal.
                view.onWithdrawSuccess();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String msg) {
                view.showMessage(msg);
            }
        });
        view.setRequest(request);
    }
}
