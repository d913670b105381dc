/*
 * Turns the two application actions into network calls through ApiRequests, each with a HashMap of
 * string parameters and a DataCallback. Success and failure both come back to the one stored view,
 * and each call's Subscription is handed to view.setRequest right after the call is made.
 */
package com.norreza.welfarepur.android.ui.user.apply;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.CommonEntity;

import java.util.HashMap;
import java.util.Map;

public class ApplyPresenterImpl implements ApplyPresenter{
    private ApplyView view;

    private ApplyPresenterImpl(ApplyView applyView) {
        view = applyView;
    }

    /**
     * Each call returns a new instance bound to the given view, so callbacks reach the view that
     * made the request.
     */
    public static ApplyPresenter getInstance(ApplyView applyView) {
        return new ApplyPresenterImpl(applyView);
    }

    @Override
    public void requestCode(String applyPhone) {
        Map<String, String> map = new HashMap<>();
        map.put("apply_phone", applyPhone);
        // Only apply_phone is sent; the returned CommonEntity is not passed on, only the fact of
        // success.
        Subscription requestCall = ApiRequests.submitOrder(map, new DataCallback<CommonEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonEntity commonEntity) {
                view.onCodeSent();
            }

            @Override
            public void onFailure(String msg) {
                view.showMessage(msg);
            }
        });
        view.setRequest(requestCall);
    }

    @Override
    public void submitApply(String applyPhone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("apply_phone", applyPhone);
        map.put("code", code);
        // Sends the same apply_phone key plus code; the returned entity, carrying code_id, goes to
        // onApplySuccess.
        Subscription requestCall = ApiRequests.confirmOrder(map, new DataCallback<CommonEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonEntity commonEntity) {
                view.onApplySuccess(commonEntity);
            }

            @Override
            public void onFailure(String msg) {
                view.showMessage(msg);
            }
        });
        view.setRequest(requestCall);
    }
}
