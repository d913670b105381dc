/*
 * Declares the contract between the goods list screen and its presenter: three requests (banners,
 * a goods link and a sorted page of goods) and the view callbacks that return each result or an
 * error message.
 */
package com.norreza.welfarepur.android.ui.jd;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.BannerEntity;
import com.norreza.welfarepur.android.entity.JDDataEntity;
import com.norreza.welfarepur.android.entity.JDTransferCatEntity;

import java.util.List;


public interface JDDataPresenter extends BaseView {
    interface JDDataView extends ViewActions {
        void onTransferCatLoaded(JDTransferCatEntity entity);

        void onDataLoaded(List<JDDataEntity> list);

        void onBannersLoaded(List<BannerEntity.ItemBean> items);

        void showError(String msg);
    }

    void loadBanners();

    void loadTransferCat(String goodsId, String fanLi);

    void loadData(int page, int sortType, String sortOrder, String keyword);
}
