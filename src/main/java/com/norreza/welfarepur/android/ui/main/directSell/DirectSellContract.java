/*
 * Declares the contract between the direct-sell list screen and its presenter. loadData requests a
 * page using the whole current filter state. The DirectSellView callbacks deliver the results:
 * product types, a first or appended page in plain or filtered form, loading indicators and end,
 * empty or error states.
 */
package com.norreza.welfarepur.android.ui.main.directSell;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.DirectSellProductEntity;

import java.util.List;

public interface DirectSellContract extends BaseView {

    /**
     * The fragment passes isRefresh true to ask for a new first page and false only when asking
     * for the next page. It passes loadMore back exactly as its own callbacks last set it.
     */
    void loadData(boolean isRefresh, String keyword, String sortType, String sortOrder, String areaCode, String productTypeId, boolean loadMore);

    interface DirectSellView extends ViewActions {

        void onProductTypes(List<DirectSellProductEntity.ProductTypeBean> productTypeBeans);

        void setItems(List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> items);

        void appendItems(List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> items);

        void setFilteredItems(List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> items);

        void appendFilteredItems(List<DirectSellProductEntity.BusinessItemsBean.ItemsBeanX> items);

        void showRefreshing();

        void hideRefreshing();

        void finishLoadMore();

        void showNetworkError();

        void showEmpty();

        void showNoMoreData();

        void onLoadError(String errorMessage);
    }

}
