/*
 * Turns screen requests into API calls: loadPage fetches one page of up to 20 recommendations and
 * search fetches a single entry by key, each sending success or failure to the callback. Each
 * call's subscription is handed to the callback through setRequest.
 */
package com.norreza.welfarepur.android.ui.voucher;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.IndexDataTbk;

import java.util.HashMap;

/**
 * One instance per screen; the screen that called getInstance receives its results.
 */
public class VoucherPresenter implements VoucherContract {

    /**
     * Set once in the constructor; every result and error goes here.
     */
    VoucherCallback callback;

    private VoucherPresenter(VoucherCallback mCallback) {
        callback = mCallback;
    }


    /**
     * Each call returns a new instance bound to the given callback, so a response goes to the
     * screen that made the request.
     */
    public static VoucherContract getInstance(VoucherCallback mCallback) {
        return new VoucherPresenter(mCallback);
    }

    @Override
    public void loadPage(int page, String searchKey) {

        HashMap<String, String> params = new HashMap<>();
        params.put("key", searchKey);
        params.put("page", String.valueOf(page));
        // A page size of 20 matches the activity's check that a full page of 20 enables loading
        // more.
        params.put("pageSize", String.valueOf(20));

        Subscription call = ApiRequests.getIndexTbkSecond(params, new DataCallback<IndexDataTbk>() {
            @Override
            public void onSuccess(IndexDataTbk entity) {
                // The list and total are passed unchanged; the screen turns a null list into an
                // empty one.
                callback.onListLoaded(entity.getAdvice(), entity.getTotal());

            }

            @Override
            public void onFailure(String message) {
                callback.onError(message);
            }
        });

        // The subscription is handed to the screen right after the call is created.
        callback.setRequest(call);

    }

    @Override
    public void search(String key) {
        Subscription call = ApiRequests.getIndexData(key, new DataCallback<IndexDataEntity>() {
            @Override
            public void onSuccess(IndexDataEntity entity) {
                callback.onItemLoaded(entity);
            }

            @Override
            public void onFailure(String message) {
                callback.onError(message);
            }
        });
        callback.setRequest(call);
    }
}
