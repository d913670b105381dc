/*
 * Turns the super shop screen's requests into API calls and routes each result back to the one
 * view it was created with. loadPage and loadCoupon each start a request through ApiRequests. Each
 * sends success to a view callback and any failure to setRightText, then hands the returned
 * Subscription to the view through setRequest.
 */
package com.norreza.welfarepur.android.ui.supercoupon.shop;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.SuperShopEntity;

import java.util.HashMap;

/**
 * Each getInstance call returns a new instance bound to the view passed in, so callbacks go to
 * that view.
 */
public class SuperShopPresenterImpl implements SuperShopPresenter {
    SuperShopView view;

    public static SuperShopPresenter getInstance(SuperShopView superShopView) {
        return new SuperShopPresenterImpl(superShopView);
    }

    private SuperShopPresenterImpl(SuperShopView superShopView) {
        view = superShopView;
    }


    @Override
    public void loadPage(int page, String favId, String sortKey, String sortOrder) {
        // For page 2 sorted by volume with order 1, the map holds page=2, pageSize=20,
        // favorites_id and volume=1. The activity's load-more check relies on this page size of
        // 20.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        params.put("favorites_id", favId);
        // sortKey must not be null, since isEmpty is called on it; the activity passes an empty
        // string when there is no sort.
        if (!sortKey.isEmpty()) {
            params.put(sortKey, sortOrder);
        }

        Subscription call = ApiRequests.getSuperShop(params, new DataCallback<SuperShopEntity>() {
            @Override
            public void onSuccess(SuperShopEntity result) {
                view.onShopLoaded(result);
            }

            @Override
            public void onFailure(String error) {
                view.setRightText(error);
            }
        });

        view.setRequest(call);
    }

    @Override
    public void loadCoupon(String itemId) {
        Subscription call = ApiRequests.getIndexData(itemId, new DataCallback<IndexDataEntity>() {
            @Override
            public void onSuccess(IndexDataEntity result) {
                view.onCouponLoaded(result);
            }

            @Override
            public void onFailure(String error) {
                view.setRightText(error);
            }
        });

        view.setRequest(call);
    }

    @Override
    public void share(String itemId) {

    }
}
