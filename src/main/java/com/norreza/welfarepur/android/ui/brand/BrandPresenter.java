/*
 * Declares the contract between the brand list screen and its presenter. The presenter fetches
 * filtered pages of items and coupon details, then reports back through the nested view callbacks.
 */
package com.norreza.welfarepur.android.ui.brand;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.IndexDataEntity;

import java.util.List;

public interface BrandPresenter extends BaseView {
    void setKeyword(String keyword);

    /**
     * The implementation copies each sort and filter string unchanged into the request parameters.
     */
    void loadList(int page, String voucherPriceSort, String couponAmountSort, String volumeSort, String rate, String tkRates, String catName, String cat);

    void loadCoupon(String couponUrl);

    interface BrandView extends BaseView.ViewActions {
        void showList(List<IndexDataEntity> entityList);
        void showEmpty();
        void openCoupon(IndexDataEntity detail);
        void onFinish();
        void onLoadFailed(String message);
    }
}
