package com.norreza.welfarepur.android.ui.supercoupon;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.SuperCouponEntity;

import java.util.HashMap;

/**
 * Each create call returns a new instance bound to the callback passed in, so results go to that
 * caller.
 */
public class SuperCouponPresenterImpl implements SuperCouponPresenter {
    SuperCouponCallback callback;

    public static SuperCouponPresenter create(SuperCouponCallback superCouponCallback) {
        return new SuperCouponPresenterImpl(superCouponCallback);
    }

    private SuperCouponPresenterImpl(SuperCouponCallback superCouponCallback) {
        callback = superCouponCallback;
    }


    @Override
    public void loadPage(int page) {
        HashMap<String, String> map = new HashMap<>();
        // Must stay equal to the 20 that SuperCouponsFragment uses to decide whether more pages
        // exist.
        map.put("pageSize", "20");
        map.put("page", page + "");
        Subscription requestCall = ApiRequests.getSuperCoupon(map, new DataCallback<SuperCouponEntity>() {
            @Override
            public void onSuccess(SuperCouponEntity superCouponEntity) {
                // callback belongs to this instance, so a later create call does not redirect
                // the result.
                callback.onSuccess(superCouponEntity);
            }

            @Override
            public void onFailure(String error) {
                callback.showMessage(error);
            }
        });
        callback.setRequest(requestCall);
    }
}
