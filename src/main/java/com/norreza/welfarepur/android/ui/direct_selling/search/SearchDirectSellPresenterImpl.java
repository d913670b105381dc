/*
 * Runs the network calls behind the search screen and turns each reply into calls on the view.
 * loadHotKeys flattens the hot-word reply into plain strings. searchProducts keeps the page
 * counter, builds the query map, and uses isRefresh, showAdvice and the reply to choose between
 * normal results, advice results, an empty state or the end of the list. Both methods hand their
 * subscription to the view through setRequest. A page holding mPageSize items leaves paging open,
 * and a shorter page ends it.
 */
package com.norreza.welfarepur.android.ui.direct_selling.search;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.DirectSellHotKeyEntity;
import com.norreza.welfarepur.android.entity.DirectSellProductEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// presenter 持有View 甚至对应的Activity的引用 可能会造成内存泄露
public class SearchDirectSellPresenterImpl implements SearchDirectSellPresenter {

    /**
     * Each getInstance call returns a new presenter bound to its own view, and mPage belongs to
     * that one activity instance.
     */
    private SearchDirectSellView sView;
    /**
     * The page last requested: reset to 1 on refresh, moved up on load-more, and moved back down
     * when that load fails.
     */
    private int mPage = 1;
    /**
     * Items per page; it is also the threshold for deciding whether more pages exist.
     */
    private int mPageSize = 20;

    private SearchDirectSellPresenterImpl() {
    }

    public static SearchDirectSellPresenter getInstance(SearchDirectSellPresenter.SearchDirectSellView view) {
        SearchDirectSellPresenterImpl presenter = new SearchDirectSellPresenterImpl();
        presenter.sView = view;
        return presenter;
    }

    @Override
    public void loadHotKeys(String typeId) {
        Map<String, String> params = new HashMap<>();
        params.put("type_id", typeId);
        Subscription call = ApiRequests.getHotKeywords(params, new DataCallback<DirectSellHotKeyEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(DirectSellHotKeyEntity data) {
                // A null reply or a null hot-word list goes to setRightText, so the activity's
                // wait dialog still closes.
                if (data != null && data.getHotWord() != null) {
                    List<String> keys = new ArrayList<>();
                    for (int i = 0; i < data.getHotWord().size(); i++) {
                        keys.add(data.getHotWord().get(i).getKeyword());
                    }
                    sView.showHotKeys(keys);
                } else {
                    sView.setRightText("");
                }
            }

            @Override
            public void onFailure(String message) {
                sView.setRightText(message);
            }
        });

        sView.setRequest(call);
    }

    @Override
    public void searchProducts(final boolean isRefresh, String keyword, String provinceId, String cityId, String areaId, String productType, final boolean showAdvice) {
        // Example: after pages 1 and 2, a load-more sends page 3, while a refresh sends page 1 and
        // shows the spinner.
        if (isRefresh) {
            mPage = 1;
            sView.showRefreshing();
        } else {
            mPage += 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "" + mPageSize);
        params.put("page", "" + mPage);
        // The keyword is sent as the title filter.
        params.put("title", keyword);
        params.put("provinceid", provinceId);
        params.put("cityid", cityId);
        params.put("areaid", areaId);
        params.put("product_type", productType);

        // 错误提示统一用 setRightText
        Subscription call = ApiRequests.getDirectSellProduct(params, new DataCallback<DirectSellProductEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(DirectSellProductEntity data) {
                sView.hideRefreshing();
                // A null body means an empty result on page 1, or the end of the list when paging.
                if (data == null) {
                    if (isRefresh) {
                        sView.showEmpty();
                    } else {
                        sView.showNoMoreData();
                    }
                } else {
                    if (isRefresh) {
                        sView.showProductTypes(data.getProduct_type());
                        // On page 1, normal items take priority. Advice items are used only when
                        // there are no normal items, and the activity then pages advice on
                        // load-more.
                        if (data.getBusiness_items() != null && data.getBusiness_items().getItems() != null && data.getBusiness_items().getItems().size() > 0) {
                            sView.showFirstPage(data.getBusiness_items().getItems());
                            // Example with mPageSize 20: 20 items keep load-more on, while 12
                            // items mark the end.
                            if (data.getBusiness_items().getItems().size() >= mPageSize) {
                                sView.finishLoadMore();
                            } else {
                                sView.showNoMoreData();
                            }
                        } else if (data.getAdvice() != null && data.getAdvice().getItems() != null && data.getAdvice().getItems().size() > 0) {
                            sView.showAdviceFirstPage(data.getAdvice().getItems());
                            if (data.getAdvice().getItems().size() >= mPageSize) {
                                sView.finishLoadMore();
                            } else {
                                sView.showNoMoreData();
                            }
                        } else {
                            sView.showEmpty();
                        }
                    } else {
                        if (showAdvice) {
                            if (data.getAdvice() != null && data.getAdvice().getItems() != null) {
                                // A short page marks the end, but its items are still appended.
                                if (data.getAdvice().getItems().size() < mPageSize) {
                                    sView.showNoMoreData();
                                }
                                sView.appendAdviceProducts(data.getAdvice().getItems());
                            } else {
                                sView.showNoMoreData();
                            }

                        } else {
                            // Missing normal items end paging and leave the list unchanged.
                            if (data.getBusiness_items() == null || data.getBusiness_items().getItems() == null) {
                                sView.showNoMoreData();
                                return;
                            }
                            if (data.getBusiness_items().getItems().size() < mPageSize) {
                                sView.showNoMoreData();
                            }
                            sView.appendProducts(data.getBusiness_items().getItems());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                sView.hideRefreshing();
                sView.setRightText(message);
                // Undoes the increment so the next load-more asks for the same page again: a
                // failure on page 3 sets mPage back to 2, and the retry sends 3.
                if (!isRefresh && mPage > 1) {
                    mPage -= 1;
                }
            }
        });

        sView.setRequest(call);
    }
}
