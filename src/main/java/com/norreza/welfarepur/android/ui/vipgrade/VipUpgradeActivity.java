/*
 * Runs the VIP upgrade flow: it fetches two prices, lets the user pick a tier and a payment
 * channel, starts a WeChat or Alipay payment, and confirms the upgrade with the server when the
 * payment result arrives as a bus event. loadVipInfo fills partnerPrice and superPrice, and the
 * radio listener picks which one tvPayMoney shows. useWechatPay and orderSn are set during
 * startPay, so both must hold their values before a type 0 event triggers confirmUpgrade, which
 * sends them back. The agreement page is fetched once and then cached.
 */
package com.norreza.welfarepur.android.ui.vipgrade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.PayDialog;
import com.norreza.welfarepur.android.entity.AgreementEntity;
import com.norreza.welfarepur.android.entity.CommonEntity;
import com.norreza.welfarepur.android.entity.VipUpgradeEntity;
import com.norreza.welfarepur.android.entity.WxPayParamsEntity;
import com.norreza.welfarepur.android.ui.BrowserActivity;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.norreza.welfarepur.android.utils.WxPayHelper;
import com.norreza.welfarepur.android.utils.alipay.AliPayHelper;

import java.util.HashMap;
import java.util.Map;

public class VipUpgradeActivity extends BaseRxActivity {

    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.rg_role_check)
    RadioGroup rgRoleCheck;

    /**
     * Both stay empty until loadVipInfo succeeds, so switching tiers before then shows only the
     * currency sign.
     */
    String partnerPrice = "";
    String superPrice = "";

    /**
     * Set from the PayDialog choice just before startPay and read again by confirmUpgrade, so the
     * confirmation reports the same channel that was paid with.
     */
    boolean useWechatPay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_upgrade;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Paired with unregister in onDestroy; without this registration onEventMainThread never
        // receives the payment result.
        EventBusHelper.register(this);

        setTitle("VIP招募");

        // Checking rb_super_creator shows partnerPrice and any other button shows superPrice; this
        // text is also the amount later handed to PayDialog.
        rgRoleCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_super_creator) {
                    tvPayMoney.setText(String.format("￥%s", partnerPrice));
                } else {
                    tvPayMoney.setText(String.format("￥%s", superPrice));
                }
            }
        });

        loadVipInfo();
    }

    /**
     * A null entity or a failed request closes the screen, since nothing can be paid without a
     * price; on success the label starts with superPrice whatever button is checked.
     */
    private void loadVipInfo() {
        showLoading();
        ApiRequests.getVipUpgrade(new DataCallback<VipUpgradeEntity>() {
            @Override
            public void onSuccess(VipUpgradeEntity entity) {
                dismissLoading();

                if (entity == null) {
                    showToast("数据异常");
                    finish();
                } else {
                    partnerPrice = entity.getPartner_price();
                    superPrice = entity.getSuper_price();
                    tvPayMoney.setText(String.format("￥%s", superPrice));
                }

            }

            @Override
            public void onFailure(String message) {
                dismissLoading();

                showToast(message);

                finish();
            }
        });

    }


    /**
     * Receives BusEvent objects posted through EventBusHelper while this activity is registered;
     * type 0 starts the server confirmation with the stored orderSn, type 1 only shows a toast,
     * and any other type is ignored.
     */
    public void onEventMainThread(BusEvent event) {
        switch (event.getEventType()) {
            // payment finished successfully
            case 0:
                showLoading();
                confirmUpgrade();
                break;
            // payment failed
            case 1:
                ToastUtils.showToastText("支付失败");
                break;
        }
    }


    /**
     * Written by startPay from a non-null payment-parameter response, where a missing order number
     * has already become an empty string.
     */
    private String orderSn;

    private void confirmUpgrade() {

        // "type" uses the same encoding as the channel argument in startPay: "1" for WeChat, "2"
        // otherwise.
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map.put("type", useWechatPay ? "1" : "2");

        // The loading indicator was shown by onEventMainThread, so onStart stays empty and each
        // outcome dismisses it; success posts a BusEvent of type 2 before closing, while failure
        // leaves the screen open.
        setRequest(ApiRequests.requestRefund(map, new DataCallback<CommonEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonEntity entity) {
                dismissLoading();

                showToast("升级成功");
                EventBusHelper.post(new BusEvent(2));
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
            }
        }));


    }

    /**
     * Cached after the first successful fetch so later taps open the page without another request;
     * it stays null after a failure, so the next tap retries.
     */
    private AgreementEntity agreement;

    private void loadAgreement() {
        showLoading();
        setRequest(ApiRequests.getAgreement(new DataCallback<AgreementEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AgreementEntity entity) {
                dismissLoading();
                if (entity == null) {
                    showToast("数据异常");
                } else {
                    agreement = entity;
                    openAgreement();
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
            }
        }));

    }

    private void openAgreement() {
        BrowserActivity.start(this, agreement.getArt_name(), agreement.getUrl());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @OnClick({R.id.pay_upgrade, R.id.tv_point})
    public void onViewClicked(View view) {
        // tv_point opens the agreement; the only other bound view, pay_upgrade, opens PayDialog
        // with the displayed amount, currency sign included.
        if (view.getId() == R.id.tv_point) {
            if (agreement == null) {
                loadAgreement();
            } else {
                openAgreement();
            }
        } else {
            new PayDialog(context)
                    .setAmount(tvPayMoney.getText().toString())
                    .setListener(new PayDialog.OnPayTypeListener() {
                        @Override
                        public void onPay(boolean isWechat) {
                            useWechatPay = isWechat;
                            startPay(isWechat);
                        }
                    }).show();
        }
    }

    private void startPay(final boolean wechat) {
        showLoading();

        // The first argument selects the tier ("2" when rb_super_creator is checked, else "1") and
        // the second the channel ("1" WeChat, "2" Alipay), matching the type later sent by
        // confirmUpgrade.
        setRequest(ApiRequests.getWxPayByParams(
                rgRoleCheck.getCheckedRadioButtonId() == R.id.rb_super_creator ? "2" : "1",
                wechat ? "1" : "2",
                "1",
                new DataCallback<WxPayParamsEntity>() {
                    @Override
                    public void onSuccess(WxPayParamsEntity entity) {

                        dismissLoading();

                        if (entity != null) {
                            if (entity.getOrder_sn() == null) {
                                entity.setOrder_sn("");
                            }

                            orderSn = entity.getOrder_sn();

                            // WeChat receives the whole entity; Alipay needs only the alipay
                            // string, and an empty one stops the payment with a toast.
                            if (wechat) {
                                WxPayHelper.getInstance().pay(VipUpgradeActivity.this, entity);
                            } else {
                                if (entity == null || TextUtils.isEmpty(entity.getAlipay())) {
                                    ToastUtils.showToastText("获取支付参数失败");
                                } else {
                                    AliPayHelper.getInstance().pay(VipUpgradeActivity.this, entity.getAlipay());
                                }
                            }
                        } else {
                            showToast("数据异常");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissLoading();
                        showToast(message);
                    }
                }));

    }
}
