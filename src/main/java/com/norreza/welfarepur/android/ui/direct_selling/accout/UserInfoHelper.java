package com.norreza.welfarepur.android.ui.direct_selling.accout;

import com.caltezo.util.AppPreferences;
import com.norreza.welfarepur.android.base.App;

/**
 * The signed-in user's direct-sell state as stored from the user centre (is_business): 0 not
 * applied, 1 under review, 2 refused, 3 approved, 4 frozen.
 */
public class UserInfoHelper {

    public static int getUserType() {
        return AppPreferences.getInstance(App.getAppContext()).getBusinessStatus();
    }
}
