/*
 * Runs the paged product search behind the direct-sell screen and turns each response into calls
 * on one view. loadData sets the page counter first: a refresh goes back to page 1 and a load-more
 * moves it forward. It then sends the page and filters through ApiRequests.getDirectSellProduct
 * and hands the returned Subscription to the view. The callback picks between the business list
 * and the advice list, marks the end of the data when a page comes back short, and moves the
 * counter back when a load-more fails.
 */
package com.norreza.welfarepur.android.ui.main.directSell;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.DirectSellProductEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Each getInstance call returns a new presenter bound to the view passed in; the page counter
 * belongs to that one view, and callbacks go to it.
 */
public class DirectSellPresenter implements DirectSellContract {

    private DirectSellContract.DirectSellView view;

    private DirectSellPresenter(DirectSellContract.DirectSellView _view) {
        view = _view;
    }

    /**
     * Returns a new presenter, so a request in flight reports to the view that started it.
     */
    public static DirectSellContract getInstance(DirectSellContract.DirectSellView _view) {
        return new DirectSellPresenter(_view);
    }

    /**
     * Page number of the last request. It starts at 1, goes back to 1 on refresh and goes up by
     * one for each load-more. A failed load-more moves it back down.
     */
    private int page = 1;
    /**
     * Sent to the server as the page size, and also used as the threshold for more data: a page
     * with fewer than 20 items is taken as the last one.
     */
    private int pageSize = 20;

    @Override
    public void loadData(final boolean isRefresh, String goods_name, String province_id, String city_id, String area_id, String product_type, final boolean selAdvice) {
        if (isRefresh) {
            page = 1;
            view.showRefreshing();
        } else {
            // Raised before the request so it asks for the next page. If the request fails,
            // onFailure lowers it again.
            page++;
        }

        // Both the paging values and the filter arguments go into one map, under the server's key
        // names.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "" + pageSize);
        map.put("page", "" + page);
        map.put("title", goods_name);
        map.put("provinceid", province_id);
        map.put("cityid", city_id);
        map.put("areaid", area_id);
        map.put("product_type", product_type);
        Subscription getitems = ApiRequests.getDirectSellProduct(map, new DataCallback<DirectSellProductEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(DirectSellProductEntity obj) {
                // Ends the refresh indicator for every successful response, whether or not a body
                // came back.
                view.hideRefreshing();
                // With no body, a refresh shows a network error, but a load-more only ends paging.
                if (obj == null) {
                    if (isRefresh) {
                        view.showNetworkError();
                    } else {
                        view.showNoMoreData();
                    }
                } else {
                    // A refresh prefers the business items and falls back to the advice items. For
                    // example, 20 business items call finishLoadMore, while 12 business items call
                    // showNoMoreData.
                    if (isRefresh) {
                        view.onProductTypes(obj.getProduct_type());

                        if (obj.getBusiness_items() != null && obj.getBusiness_items().getItems() != null && obj.getBusiness_items().getItems().size() > 0) {
                            view.setItems(obj.getBusiness_items().getItems());
                            if (obj.getBusiness_items().getItems().size() >= pageSize) {
                                view.finishLoadMore();
                            } else {
                                view.showNoMoreData();
                            }
                        } else if (obj.getAdvice() != null && obj.getAdvice().getItems() != null && obj.getAdvice().getItems().size() > 0) {
                            view.setFilteredItems(obj.getAdvice().getItems());
                            if (obj.getAdvice().getItems().size() >= pageSize) {
                                view.finishLoadMore();
                            } else {
                                view.showNoMoreData();
                            }
                        } else {
                            // When neither list has items, the product types decide the message:
                            // with no product types the whole response is treated as a network
                            // error, otherwise the list is simply empty.
                            if (obj.getProduct_type() == null || obj.getProduct_type().size() == 0) {
                                view.showNetworkError();
                            } else {
                                view.showEmpty();
                            }
                        }
                    } else {
                        // On load-more, the caller's selAdvice flag picks the list to append to,
                        // because the server response holds both lists.
                        if (selAdvice) {
                            if (obj.getAdvice() != null && obj.getAdvice().getItems() != null) {
                                // A short page marks the end of the data but is still appended, so
                                // the last few items are shown.
                                if (obj.getAdvice().getItems().size() < pageSize) {
                                    view.showNoMoreData();
                                }
                                view.appendFilteredItems(obj.getAdvice().getItems());
                            } else {
                                view.showNoMoreData();
                            }
                        } else {
                            if (obj.getBusiness_items() == null || obj.getBusiness_items().getItems() == null) {
                                view.showNoMoreData();
                            } else {
                                if (obj.getBusiness_items().getItems().size() < pageSize) {
                                    view.showNoMoreData();
                                }
                                view.appendItems(obj.getBusiness_items().getItems());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                view.hideRefreshing();
                view.onLoadError(errorMsg);
                // The page > 1 check keeps the counter at 1 or above. For example, a failed
                // request for page 3 sets page back to 2, so the next load-more asks for page 3
                // again.
                if (!isRefresh && page > 1) {
                    page--;
                }
            }
        });

        // The view receives the subscription after it is created.
        view.setRequest(getitems);
    }

}
