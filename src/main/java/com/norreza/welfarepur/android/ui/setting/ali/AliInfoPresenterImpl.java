package com.norreza.welfarepur.android.ui.setting.ali;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.AliPayInfoEntity;
import com.norreza.welfarepur.android.entity.CommonEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Each getInstance call returns a new instance bound to the view passed in. All callbacks go to
 * that view.
 */
public class AliInfoPresenterImpl implements AliInfoPresenter {
    private AliInfoPresenter.AliInfoView view;

    private AliInfoPresenterImpl(AliInfoPresenter.AliInfoView aView) {
        view = aView;
    }

    /**
     * This must be called before any request. Otherwise view is null and the first callback throws
     * a NullPointerException.
     */
    public static AliInfoPresenter getInstance(AliInfoPresenter.AliInfoView aView) {
        return new AliInfoPresenterImpl(aView);
    }

    @Override
    public void sendCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The mobile is sent under the key "mobile". Success calls onCodeSent, and failure
        // passes the error text to showMessage.
        Subscription requestCall = ApiRequests.cancelOrder(params,
                new DataCallback<CommonEntity>() {

                    @Override
                    public void onSuccess(CommonEntity commonEntity) {
                        view.onCodeSent();
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String error) {
                        view.showMessage(error);
                    }
                });

        // The call is handed to the view only after its callback is attached. The callback can
        // therefore fire after this method returns.
        view.setRequest(requestCall);

    }

    @Override
    public void loadInfo() {
        // This is sent with an empty parameter map. A null or partial entity on success is treated
        // as unbound by showAccountInfo. Failure goes to showLoadError.
        Subscription requestCall = ApiRequests.getAliPayInfo(new HashMap<String, String>(),
                new DataCallback<AliPayInfoEntity>() {
                    @Override
                    public void onSuccess(AliPayInfoEntity aliPayInfo) {
                        view.showAccountInfo(aliPayInfo);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String error) {
                        view.showLoadError();
                    }
                });

        view.setRequest(requestCall);
    }

    @Override
    public void bindAccount(String alipay_username, String alipay_realname, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("alipay_username", alipay_username);
        params.put("alipay_realname", alipay_realname);
        params.put("code", code);
        // Success closes the screen through onAlipayBound. Failure leaves the form filled in and
        // shows the error through showMessage.
        Subscription requestCall = ApiRequests.applyWithdraw(params,
                new DataCallback<CommonEntity>() {

                    @Override
                    public void onSuccess(CommonEntity commonEntity) {
                        view.onAlipayBound();
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String error) {
                        view.showMessage(error);
                    }
                });

        view.setRequest(requestCall);
    }
}
