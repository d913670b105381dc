/*
 * Shows the activity_upgrade layout under a farmer/merchant upgrade-explanation title; the edit
 * screen's rule link opens it.
 */
package com.norreza.welfarepur.android.ui.direct_selling.edit;

import android.os.Bundle;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseActivity;

public class UpgradeActivity extends BaseActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade;
    }

    @Override
    public void initData(Bundle bundle) {
        setTitle("农/商户升级说明");
    }
}
