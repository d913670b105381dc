package com.norreza.welfarepur.android.ui.voucher;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.IndexDataTbk;

import java.util.HashMap;

/**
 * Single shared instance; only the screen that last called getInstance receives results.
 */
public class VoucherPresenter implements VoucherContract {

    static VoucherCallback callback;

    private VoucherPresenter() {
    }

    private static VoucherContract instance;

    /**
     * Each call replaces the static callback, so a response to an earlier screen's request goes to
     * whichever screen called last.
     */
    public static VoucherContract getInstance(VoucherCallback mCallback) {
        callback = mCallback;
        if (instance == null) {
            instance = new VoucherPresenter();
        }
        return instance;
    }

    @Override
    public void loadPage(int page, String searchKey) {

        HashMap<String, String> params = new HashMap<>();
        params.put("key", searchKey);
        params.put("page", String.valueOf(page));
        // Page size 20 must match the full-page threshold VoucherActivity uses to enable
        // load-more.
        params.put("pageSize", String.valueOf(20));

        Subscription call = ApiRequests.getIndexTbkSecond(params, new DataCallback<IndexDataTbk>() {
            @Override
            public void onSuccess(IndexDataTbk entity) {
                callback.onListLoaded(entity.getAdvice(), entity.getTotal());

            }

            @Override
            public void onFailure(String message) {
                callback.onError(message);
            }
        });

        // The call is handed to the current callback through setRequest.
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
