/*
 * Shows the agency benefits screen: it hands the activity_agency layout to the base activity and
 * sets the page title.
 */
package com.norreza.welfarepur.android.ui.user;

import android.os.Bundle;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;

public class AgencyActivity extends BaseRxActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_agency;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("代理权益");
    }

}
