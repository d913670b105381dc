/*
 * Wraps three ApiRequests calls and turns each DataCallback success into the matching view
 * callback, while every failure goes to showError. The view is read from viewRef inside each
 * callback, not when the request starts. So a result reaches whichever screen called getInstance
 * most recently, and is dropped if that screen has been collected.
 */
package com.norreza.welfarepur.android.ui.jd;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.BannerEntity;
import com.norreza.welfarepur.android.entity.JDDataEntity;
import com.norreza.welfarepur.android.entity.JDTransferCatEntity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one instance for the process. The view most recently passed to getInstance is held
 * weakly, and every callback goes to it while it is still alive.
 */
public class JDDataPresenterImpl implements JDDataPresenter {
    private static JDDataPresenter instance;
    private static WeakReference<JDDataView> viewRef = new WeakReference<>(null);

    /**
     * The instance is created on the first call and reused after that. Every call still replaces
     * viewRef, even when the instance already exists.
     */
    public static JDDataPresenter getInstance(JDDataView view) {
        if (instance == null) {
            instance = new JDDataPresenterImpl();
        }
        JDDataPresenterImpl.viewRef = new WeakReference<>(view);
        return instance;
    }

    @Override
    public void loadBanners() {
        Subscription call = ApiRequests.getBanner("3", new DataCallback<BannerEntity>() {
            @Override
            public void onSuccess(BannerEntity entity) {
                JDDataView v = viewRef.get();
                if (v != null) {
                    // The item list from the entity is passed straight to onBannersLoaded, which
                    // iterates over it.
                    v.onBannersLoaded(entity.getItem());
                }
            }

            @Override
            public void onFailure(String msg) {
                JDDataView v = viewRef.get();
                if (v != null) {
                    v.showError(msg);
                }
            }
        });
        // Each request is handed to the view through setRequest.
        JDDataView current = viewRef.get();
        if (current != null) {
            current.setRequest(call);
        }
    }

    /**
     * Builds the query map. For example, page 2, sort 1 and "desc" give page=2, pageSize=20,
     * sort=1, sortby=desc, with keyword as given. The fixed page size of 20 is the same count the
     * list screen checks to decide whether more pages may follow.
     */
    @Override
    public void loadData(int page, int sort, String sortBy, String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        params.put("sort", String.valueOf(sort));
        params.put("sortby", sortBy);
        params.put("keyword", keyword);
        Subscription call = ApiRequests.getJdDataList(params, new DataCallback<List<JDDataEntity>>() {
            @Override
            public void onSuccess(List<JDDataEntity> list) {
                JDDataView v = viewRef.get();
                if (v != null) {
                    v.onDataLoaded(list);
                }
            }

            @Override
            public void onFailure(String msg) {
                JDDataView v = viewRef.get();
                if (v != null) {
                    v.showError(msg);
                }
            }
        });
        JDDataView current = viewRef.get();
        if (current != null) {
            current.setRequest(call);
        }
    }

    /**
     * goodsId and fanLi are passed through unchanged, and the returned entity carries the url that
     * the view opens.
     */
    @Override
    public void loadTransferCat(String goodsId, String fanLi) {
        Subscription call = ApiRequests.getJdTransferCat(goodsId, fanLi, new DataCallback<JDTransferCatEntity>() {
            @Override
            public void onSuccess(JDTransferCatEntity entity) {
                JDDataView v = viewRef.get();
                if (v != null) {
                    v.onTransferCatLoaded(entity);
                }
            }

            @Override
            public void onFailure(String msg) {
                JDDataView v = viewRef.get();
                if (v != null) {
                    v.showError(msg);
                }
            }
        });
        JDDataView current = viewRef.get();
        if (current != null) {
            current.setRequest(call);
        }
    }
}
