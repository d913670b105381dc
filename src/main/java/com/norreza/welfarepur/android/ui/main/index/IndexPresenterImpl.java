/*
 * Loads home page data for one IndexView. Each load method issues an ApiRequests call with a
 * DataCallback whose success and failure each forward to a single IndexView method. It then passes
 * the returned Subscription to view.setRequest, so the view holds every request in flight. A
 * failed icon load sends showIcons(null) instead of an error message.
 */
package com.norreza.welfarepur.android.ui.main.index;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.BannerEntity;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.IndexDataTbk;
import com.norreza.welfarepur.android.entity.IndxFraIconsEntity;
import com.norreza.welfarepur.android.entity.ShareEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Each getInstance call returns a new instance bound to the view passed in.
 */
public class IndexPresenterImpl implements IndexPresenter{
    /**
     * The only receiver of callback results, set once in the constructor.
     */
    private IndexView view;

    private IndexPresenterImpl(IndexView indexView) {
        view = indexView;
    }

    /**
     * Each call returns a new presenter, so callbacks from requests in flight reach the view that
     * started them.
     */
    public static IndexPresenter getInstance(IndexView indexView) {
        return new IndexPresenterImpl(indexView);
    }
    @Override
    public void loadBanner() {
        Subscription getBanner = ApiRequests.getBanner("1", new DataCallback<BannerEntity>() {
            @Override
            public void onSuccess(BannerEntity data) {
                view.showBanner(data);
            }

            @Override
            public void onFailure(String error) {
                view.showError(error);
            }
        });
        // Handed over right after the request is issued, the same as in every other load method
        // here.
        view.setRequest(getBanner);
    }

    @Override
    public void loadTbkItems(int page, String voucherPrice, String coupon, String volume, String tkRates) {
        // Keys are the server's query parameter names. The page is converted to text, so page 2 is
        // sent as "2", and pageSize is always 20. Sort values go in as given, including null,
        // since HashMap accepts null values.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("voucher_price", voucherPrice);
        map.put("coupon_amount", coupon);
        map.put("volume", volume);
        map.put("tkrates", tkRates);
        map.put("pageSize", String.valueOf(20));
        Subscription getTbkItemsCall = ApiRequests.getIndexTbk(map, new DataCallback<IndexDataTbk>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(IndexDataTbk data) {
                // Only the item list inside the response reaches the view.
                view.showTbkItems(data.getItem());
            }

            @Override
            public void onFailure(String error) {
                view.showTbkError(error);
            }
        });
        view.setRequest(getTbkItemsCall);
    }

    @Override
    public void loadShareInfo(String shareType) {
        Subscription getShareCall = ApiRequests.getShareInfo(shareType, "",new DataCallback<ShareEntity>() {
            @Override
            public void onSuccess(ShareEntity data) {
                view.showShare(data);
            }

            @Override
            public void onFailure(String error) {
                view.showError(error);
            }
        });
        view.setRequest(getShareCall);
    }

    @Override
    public void loadIndexData(int page, String type) {
        Subscription indexDataCall = ApiRequests.getIndexData(type, new DataCallback<IndexDataEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(IndexDataEntity data) {
                view.showIndexData(data);
            }


            @Override
            public void onFailure(String error) {
                view.showError(error);
            }
        });
        view.setRequest(indexDataCall);
    }

    @Override
    public void loadIcons() {
        Subscription iconsCall = ApiRequests.getHomeIcons(new DataCallback<IndxFraIconsEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(IndxFraIconsEntity data) {
                view.showIcons(data);
            }

            @Override
            public void onFailure(String error) {
                // Failure reports null through the same callback as success, so the view gets no
                // error text for icons.
                view.showIcons(null);
            }
        });
        view.setRequest(iconsCall);
    }
}
