/*
 * Shows a static screen whose content comes entirely from its layout; initData only sets the title
 * text.
 */
package com.norreza.welfarepur.android.ui;

import android.os.Bundle;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseActivity;

public class RegistrationPolicyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registration_policy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("服务条款");
    }
}
