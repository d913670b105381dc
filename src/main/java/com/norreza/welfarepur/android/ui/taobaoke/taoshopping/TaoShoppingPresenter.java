/*
 * Declares the three requests the screen makes (time slots, a page of goods, a coupon link) and,
 * in TaoShoppingView, the callbacks that deliver each result; setRightText receives failure
 * messages from any of them.
 */
package com.norreza.welfarepur.android.ui.taobaoke.taoshopping;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.TaoShopDataEntity;
import com.norreza.welfarepur.android.entity.TaoShopTimeEntity;

import java.util.List;

public interface TaoShoppingPresenter extends BaseView {

    void loadTimeSlots();

    void loadGoods(int page, String startTime, String endTime, int sortType);

    void loadCoupon(String jumpHref);

    interface TaoShoppingView extends ViewActions {

        void onCouponLoaded(IndexDataEntity linkEntity);

        void onTimeLoaded(TaoShopTimeEntity entity);

        void onDataLoaded(List<TaoShopDataEntity> entities);

        void setRightText(String msg);

    }
}
