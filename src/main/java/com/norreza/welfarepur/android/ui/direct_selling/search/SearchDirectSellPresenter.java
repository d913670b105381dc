/*
 * Declares the contract between the search screen and its presenter. The presenter side loads hot
 * keywords and runs paged product searches; the nested view side receives results, paging state
 * and errors.
 */
package com.norreza.welfarepur.android.ui.direct_selling.search;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.DirectSellProductEntity;

import java.util.List;

public interface SearchDirectSellPresenter extends BaseView {

    void loadHotKeys(String typeId);

    /**
     * isRefresh true asks for page 1 and false asks for the next page; showAdvice tells the
     * presenter which list to page when loading more.
     */
    void searchProducts(boolean isRefresh, String keyword, String provinceId, String cityId, String areaId, String productType, boolean showAdvice);

    interface SearchDirectSellView extends ViewActions {

        void showProductTypes(List<DirectSellProductEntity.ProductTypeBean> productTypes);

        void showFirstPage(List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> itemsBeen);

        void appendProducts(List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> itemsBeen);

        void showAdviceFirstPage(List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> itemsBeen);

        void appendAdviceProducts(List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> itemsBeen);

        void showHotKeys(List<String> hotKeys);

        void showRefreshing();

        void hideRefreshing();

        void finishLoadMore();

        void showEmpty();

        void showNoMoreData();

        void setRightText(String message);
    }
}
