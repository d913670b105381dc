/*
 * Declares the list presenter and the views it reports to. Presenter methods start loads of paged
 * lists, coupons, shares, banners and categories. Results come back through ListResultView, or
 * through BannerResultView, which adds showBanners to the list callbacks.
 */
package com.norreza.welfarepur.android.ui.taobaoke.lists;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.BannerEntity;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.ShareEntity;

import java.util.List;

public interface CommodyListContract extends BaseView {

    void loadBanners();

    void loadFilteredList(int page, String voucher_price, String coupon_amount, String volume, String cat_id, String key);

    void loadCommissionList(int page, String voucher_price, String coupon_amount, String commission_rate);

    void loadVolumeList(int page, String voucher_price, String coupon_amount, String volume);

    void loadSalesList(int page, String voucher_price, String coupon_amount, String volume);

    void loadCouponDetail(String id);

    void loadShareDetail(String payLoad);

    void loadCategoryList(int page);

    interface ListResultView extends BaseView.ViewActions {

        void showList(List<IndexDataEntity> res);

        void onShareLoaded(ShareEntity entity);

        void openCoupon(IndexDataEntity entity);

        /**
         * Receives the failure message of a load.
         */
        void setRightText(String msg);
    }

    /**
     * A banner screen gets list, coupon and share results through the inherited methods and
     * banners through showBanners.
     */
    interface BannerResultView extends ListResultView {

        void showBanners(List<BannerEntity.ItemBean> res);
    }
}
