/*
 * Turns list and coupon requests into ApiRequests calls and routes each result back to the bound
 * view. loadList packs the page number, a fixed page size and the sort and filter strings into a
 * parameter map. loadCoupon sends only the coupon URL. Both pass the returned Subscription to the
 * view through setRequest, so the view holds the request that is running.
 */
package com.norreza.welfarepur.android.ui.brand;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.IndexDataTbk;

import java.util.HashMap;

public class BrandPresenterImpl implements BrandPresenter {
    /**
     * Each create() call returns a new instance bound to the view passed in, so callbacks reach
     * the view that made the request.
     */
    BrandPresenter.BrandView view;

    /**
     * This is the only way to build an instance, because the constructor is private.
     */
    public static BrandPresenter create(BrandPresenter.BrandView brandView) {
        return new BrandPresenterImpl(brandView);
    }

    private BrandPresenterImpl(BrandPresenter.BrandView brandView) {
        view = brandView;
    }

    @Override
    public void setKeyword(String keyword) {

    }

    @Override
    public void loadList(int page, String voucherPriceSort, String couponAmountSort, String volumeSort, String rate, String tkRates, String catName, String cat) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("page", String.valueOf(page));
        // The page size is fixed at 20, and BrandTBFragment enables load-more only when a page
        // brings at least 20 items, so the two numbers must change together.
        parameters.put("pageSize", String.valueOf(20));
        // The fragment's unset sorts are empty strings, and they still add their keys to the map.
        parameters.put("voucher_price", voucherPriceSort);
        parameters.put("coupon_amount", couponAmountSort);
        parameters.put("volume", volumeSort);
        parameters.put("discount_rate", rate);
        parameters.put("tkrates", tkRates);
        parameters.put("cat_name", catName);
        parameters.put("fqcat", cat);
        Subscription call = ApiRequests.getIndexTbkAlt(parameters, new DataCallback<IndexDataTbk>() {
            @Override
            public void onSuccess(IndexDataTbk data) {
                // The item list goes to the view as returned; showList handles null and empty
                // lists.
                view.showList(data.getItem());
            }

            @Override
            public void onFailure(String message) {
                // A failed list request reaches the view as showEmpty, and the message is not
                // passed on.
                view.showEmpty();
            }
        });
        // Each request is handed to the current view through setRequest.
        view.setRequest(call);
    }

    @Override
    public void loadCoupon(String couponUrl) {
        Subscription call = ApiRequests.getIndexData(couponUrl, new DataCallback<IndexDataEntity>() {
            @Override
            public void onSuccess(IndexDataEntity data) {
                view.openCoupon(data);
            }

            @Override
            public void onFailure(String message) {
                // A coupon failure, unlike a list failure, passes its message to the view.
                view.onLoadFailed(message);
            }
        });
        view.setRequest(call);
    }
}
