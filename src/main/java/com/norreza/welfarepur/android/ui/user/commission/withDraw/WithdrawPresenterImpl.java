package com.norreza.welfarepur.android.ui.user.commission.withDraw;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.CommonEntity;
import com.norreza.welfarepur.android.entity.WithDrawEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * This presenter is shared. Its static view is replaced on each instance() call, so callbacks
 * reach the most recently registered view, even for requests an earlier screen started.
 */
public class WithdrawPresenterImpl implements WithdrawPresenter {
    private static WithdrawPresenter instance;
    private static WithdrawView view;

    private WithdrawPresenterImpl() {
    }

    public static WithdrawPresenter instance(WithdrawView resisterView) {
        view = resisterView;
        if (null == instance) {
            instance = new WithdrawPresenterImpl();
        }
        return instance;
    }

    @Override
    public void loadWithdrawInfo() {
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
        // Every request is handed to the view through setRequest once it is built.
        view.setRequest(request);
    }

    @Override
    public void submitWithdraw(String price, int payId) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", price);
        // channel is always "1", and amount is passed on exactly as given.
        params.put("channel", "1");
        // For example, payId 7 adds id=7, while payId 0 or -1 sends no id.
        if (payId > 0) {
            params.put("id", String.valueOf(payId));
        }
        Subscription request = ApiRequests.submitWithdraw(params, new DataCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity res) {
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
