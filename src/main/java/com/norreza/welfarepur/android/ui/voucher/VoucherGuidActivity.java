/*
 * Shows the coupon guide layout with a title and a right-hand text button.
 */
package com.norreza.welfarepur.android.ui.voucher;

import android.os.Bundle;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;

public class VoucherGuidActivity extends BaseRxActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_giud;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setTitle("指南");
        setRightText("刷新");

    }

    /**
     * The right button shows a confirmation toast after the base handling; nothing is reloaded
     * here.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();

        showToast("刷新成功");
    }

}
