/*
 * Declares loading one coupon page by number, plus the callback that receives a loaded
 * SuperCouponEntity; SuperCouponsFragment implements that callback.
 */
package com.norreza.welfarepur.android.ui.supercoupon;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.SuperCouponEntity;

public interface SuperCouponPresenter extends BaseView {
    void loadPage(int page);

    interface SuperCouponCallback extends ViewActions {
        void onSuccess(SuperCouponEntity superCouponEntity);
    }
}
