/*
 * Fetches special-sale pages from the API through a single shared loader instance. Each call to
 * getInstance replaces the static weak reference with the caller, so responses always go to
 * whichever view registered most recently. Because the reference is weak, the loader does not keep
 * a finished screen alive, and a response that arrives after the view is collected is dropped.
 */
package com.norreza.welfarepur.android.ui.lachine;

import java.lang.ref.WeakReference;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.ZhuanTiEntity;

public class SpecialSaleListLoaderImpl implements SpecialSaleListLoader {

    static SpecialSaleListLoader instance;
    /**
     * Static and weak, so it outlives any single screen without holding that screen in memory; it
     * starts empty until getInstance is called.
     */
    private static WeakReference<SpecialSaleListLoader.Callback> viewRef = new WeakReference<>(null);

    private SpecialSaleListLoaderImpl() {
    }


    public static SpecialSaleListLoader getInstance(SpecialSaleListLoader.Callback _view) {
        // Runs on every call, not just the first, so the newest caller replaces the previous one
        // as the response target.
        viewRef = new WeakReference<>(_view);
        if (instance == null) {
            instance = new SpecialSaleListLoaderImpl();
        }
        return instance;
    }

    @Override
    public void loadPage(int page, int limit) {

        Subscription call = ApiRequests.getZhuanTiByRange(page, limit, new DataCallback<ZhuanTiEntity>() {
            @Override
            public void onSuccess(ZhuanTiEntity result) {
                SpecialSaleListLoader.Callback current = viewRef.get();
                if (current != null) {
                    current.showList(result.getList());
                }
            }

            @Override
            public void onFailure(String msg) {
                SpecialSaleListLoader.Callback current = viewRef.get();
                if (current != null) {
                    current.showMessage(msg);
                }
            }
        });
        // Hands the subscription to the current view, which can then manage the request along with
        // its own lifecycle.
        SpecialSaleListLoader.Callback current = viewRef.get();
        if (current != null) {
            current.setRequest(call);
        }
    }


}
