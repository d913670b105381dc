package com.norreza.welfarepur.android.ui.supercoupon.shop;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.ShareEntity;
import com.norreza.welfarepur.android.entity.SuperShopEntity;

/**
 * Requests for the shop screen. Results come back through SuperShopView.
 */
public interface SuperShopPresenter extends BaseView {

    /**
     * favId selects the favorites list. The activity counts pages from 1. An empty sortKey keeps
     * the plain order; otherwise sortOrder is sent under sortKey.
     */
    void loadPage(int page, String favId, String sortKey, String sortOrder);

    void loadCoupon(String itemId);

    void share(String itemId);

    interface SuperShopView extends BaseView.ViewActions {

        void onCouponLoaded(IndexDataEntity shop);

        void onShareLoaded(ShareEntity shop);

        void onShopLoaded(SuperShopEntity shop);

        void setRightText(String message);
    }
}
