package com.norreza.welfarepur.android.ui.supercoupon;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.SuperCouponEntity;

import java.util.HashMap;

/**
 * One shared instance. Each create call replaces the static callback, so results go to the most
 * recent caller.
 */
public class SuperCouponPresenterImpl implements SuperCouponPresenter {
    private static SuperCouponPresenter instance;
    static SuperCouponCallback callback;

    public static SuperCouponPresenter create(SuperCouponCallback superCouponCallback) {
        callback = superCouponCallback;
        if (instance == null) {
            instance = new SuperCouponPresenterImpl();
        }
        return instance;
    }

    private SuperCouponPresenterImpl() {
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
                // callback is read when the response arrives, so a create call made while a
                // request is pending redirects the result.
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
