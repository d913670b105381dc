/*
 * Sends the finance-info request and routes its outcome to a view callback, using one presenter
 * instance shared through static fields. getInstance must run before loadFinanceInfo, because it
 * stores the callback that the next load reads. A success goes to showFinanceInfo and a failure
 * goes to showMessage. The subscription returned by the request is handed to that same callback
 * through setRequest.
 */
package com.norreza.welfarepur.android.ui.user.commission;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.MyFinanceInfoEntity;

import java.util.HashMap;

public class FinanceInfoPresenter implements FinanceInfoContract {
    private static FinanceInfoContract instance = null;
    /**
     * Read only at the start of a load, so later replacements do not touch requests already sent.
     */
    private static FinanceInfoCallback listener = null;

    private FinanceInfoPresenter() {

    }

    public static FinanceInfoContract getInstance(FinanceInfoCallback callback) {
        // Each call replaces the callback. Each request still answers the callback that started it.
        FinanceInfoPresenter.listener = callback;
        if (instance == null) {
            instance = new FinanceInfoPresenter();
        }
        return instance;
    }

    @Override
    public void loadFinanceInfo() {
        final FinanceInfoCallback callback = listener;
        // The request carries an empty parameter map.
        Subscription call = ApiRequests.getMyFinanceInfo(new HashMap<>(), new DataCallback<MyFinanceInfoEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(MyFinanceInfoEntity entity) {
                callback.showFinanceInfo(entity);
            }

            @Override
            public void onFailure(String msg) {
                callback.showMessage(msg);
            }
        });
        // Runs after the request is created, so the callback receives the subscription of this
        // exact call.
        callback.setRequest(call);
    }
}
