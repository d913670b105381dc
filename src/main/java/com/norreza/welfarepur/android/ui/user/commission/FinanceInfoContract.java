package com.norreza.welfarepur.android.ui.user.commission;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.MyFinanceInfoEntity;

public interface FinanceInfoContract extends BaseView {
    /**
     * 加载资金信息
     */
    void loadFinanceInfo();

    /**
     * 获取资金信息回调
     */
    interface FinanceInfoCallback extends BaseView.ViewActions {
        /**
         * Called on a successful load. Failures arrive through showMessage.
         */
        void showFinanceInfo(MyFinanceInfoEntity entity);
    }
}
