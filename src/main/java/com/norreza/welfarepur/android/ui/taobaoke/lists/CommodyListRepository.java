/*
 * Builds request parameters for the product lists, banners, coupons and shares, starts each call
 * through ApiRequests and routes the response to a view held in static fields. One shared instance
 * is handed out for list screens and one for banner screens. Each create call replaces the stored
 * view of its kind and sets mode. List loads report to listView, banner and category loads to
 * bannerView, and coupon and share loads pick a view by the mode in force when they are called.
 * Every load passes its Subscription to that view's setRequest.
 */
package com.norreza.welfarepur.android.ui.taobaoke.lists;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.BannerEntity;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.ShareEntity;

import java.util.HashMap;
import java.util.List;

public class CommodyListRepository implements CommodyListContract {

    /**
     * Static, so both instances share these fields. The list, banner and category callbacks read
     * them when the response arrives, so they reach whichever view of that kind was registered
     * last.
     */
    static CommodyListContract.ListResultView listView;
    static CommodyListContract.BannerResultView bannerView;
    static CommodyListContract listInstance;
    static CommodyListContract bannerInstance;
    /**
     * Holds 1 after createListInstance and 2 after createBannerInstance, so it records the latest
     * create call, not the instance a method runs on.
     */
    static int mode;

    private CommodyListRepository() {

    }

    /**
     * Creates the list instance on first use and reuses it after that; the observer always
     * replaces listView, so a later list screen takes over the results of an earlier one.
     */
    public static CommodyListContract createListInstance(CommodyListContract.ListResultView observer) {
        mode = 1;
        if (listInstance == null)
            listInstance = new CommodyListRepository();
        listView = observer;
        return listInstance;
    }

    /**
     * Mirrors createListInstance for the banner side, setting mode 2 and replacing bannerView.
     */
    public static CommodyListContract createBannerInstance(CommodyListContract.BannerResultView observer) {
        mode = 2;
        if (bannerInstance == null)
            bannerInstance = new CommodyListRepository();
        bannerView = observer;
        return bannerInstance;
    }

    @Override
    public void loadFilteredList(int page, String voucher_price, String coupon_amount, String volume, String cat_id, String key) {
        // Every key is put, so unused filters go out as empty strings. For example, the list
        // activity on page 2 with price sort "1" and tab index "3" sends page "2", pageSize "20",
        // voucher_price "1", coupon_amount "", volume "", cat_id "3" and key "".
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // The page size is fixed at 20; the list activity keeps load-more on only when a page
        // returns at least 20 items.
        params.put("pageSize", String.valueOf(20));
        params.put("voucher_price", voucher_price);
        params.put("coupon_amount", coupon_amount);
        params.put("volume", volume);
        params.put("cat_id", cat_id);
        params.put("key", key);
        Subscription tokenCall = ApiRequests.getIndexItems(params, new DataCallback<List<IndexDataEntity>>() {
            @Override
            public void onSuccess(List<IndexDataEntity> result) {
                listView.showList(result);
            }

            @Override
            public void onFailure(String msg) {
                listView.setRightText(msg);
            }
        });
        listView.setRequest(tokenCall);
    }

    @Override
    public void loadCommissionList(int page, String voucher_price, String coupon_amount, String commission_rate) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        params.put("voucher_price", voucher_price);
        params.put("coupon_amount", coupon_amount);
        params.put("commission_rate", commission_rate);
        // Uses the same page, size, price and coupon parameters as the filtered list, with
        // commission_rate in place of volume, cat_id and key, and calls getIndexItemsByCategory.
        Subscription tokenCall = ApiRequests.getIndexItemsByCategory(params, new DataCallback<List<IndexDataEntity>>() {
            @Override
            public void onSuccess(List<IndexDataEntity> result) {
                listView.showList(result);
            }

            @Override
            public void onFailure(String msg) {
                listView.setRightText(msg);
            }
        });
        listView.setRequest(tokenCall);
    }

    @Override
    public void loadVolumeList(int page, String voucher_price, String coupon_amount, String volume) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        params.put("voucher_price", voucher_price);
        params.put("coupon_amount", coupon_amount);
        params.put("volume", volume);
        // Sends page, size, price, coupon and volume to getIndexItemsByTag.
        Subscription tokenCall = ApiRequests.getIndexItemsByTag(params, new DataCallback<List<IndexDataEntity>>() {
            @Override
            public void onSuccess(List<IndexDataEntity> result) {
                listView.showList(result);
            }

            @Override
            public void onFailure(String msg) {
                listView.setRightText(msg);
            }
        });
        listView.setRequest(tokenCall);
    }

    @Override
    public void loadSalesList(int page, String voucher_price, String coupon_amount, String volume) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        params.put("voucher_price", voucher_price);
        params.put("coupon_amount", coupon_amount);
        params.put("volume", volume);
        // Sends the same parameters as loadVolumeList to getIndexItemsByPage instead.
        Subscription tokenCall = ApiRequests.getIndexItemsByPage(params, new DataCallback<List<IndexDataEntity>>() {
            @Override
            public void onSuccess(List<IndexDataEntity> result) {
                listView.showList(result);
            }

            @Override
            public void onFailure(String msg) {
                listView.setRightText(msg);
            }
        });
        listView.setRequest(tokenCall);
    }

    @Override
    public void loadCouponDetail(String id) {
        // Mode and both views are copied when the call is made. For example, if
        // createBannerInstance runs while a request made in mode 1 is pending, mode turns 2, yet
        // the response still reaches the list view captured here.
        final int requestMode = mode;
        final CommodyListContract.ListResultView requestList = listView;
        final CommodyListContract.BannerResultView requestBanner = bannerView;
        Subscription tokenCall = ApiRequests.getIndexData(id, new DataCallback<IndexDataEntity>() {
            @Override
            public void onSuccess(IndexDataEntity result) {
                // The target is the view that was current when the request was made.
                if (requestMode == 1)
                    requestList.openCoupon(result);
                else requestBanner.openCoupon(result);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {
                if (requestMode == 1)
                    requestList.setRightText(msg);
                else requestBanner.setRightText(msg);
            }
        });
        // The request is handed to the same view that later gets the result.
        if (requestMode == 1)
            requestList.setRequest(tokenCall);
        else requestBanner.setRequest(tokenCall);
    }

    @Override
    public void loadShareDetail(String id) {
        final int requestMode = mode;
        final CommodyListContract.ListResultView requestList = listView;
        final CommodyListContract.BannerResultView requestBanner = bannerView;
        // Routes the same way as loadCouponDetail: the id goes to getShareInfo with an empty
        // second argument, and success goes to onShareLoaded.
        Subscription commodyCall = ApiRequests.getShareInfo(id, "", new DataCallback<ShareEntity>() {
            @Override
            public void onSuccess(ShareEntity result) {
                if (requestMode == 1)
                    requestList.onShareLoaded(result);
                else requestBanner.onShareLoaded(result);
            }

            @Override
            public void onFailure(String msg) {
                if (requestMode == 1)
                    requestList.setRightText(msg);
                else requestBanner.setRightText(msg);
            }
        });
        if (requestMode == 1)
            requestList.setRequest(commodyCall);
        else requestBanner.setRequest(commodyCall);
    }

    @Override
    public void loadBanners() {
        // Success passes the item list of the BannerEntity to showBanners on the bannerView read
        // when the response arrives.
        Subscription commodyCall = ApiRequests.getBanner("5", new DataCallback<BannerEntity>() {
            @Override
            public void onSuccess(BannerEntity result) {
                bannerView.showBanners(result.getItem());
            }

            @Override
            public void onFailure(String msg) {

                bannerView.setRightText(msg);
            }
        });
        bannerView.setRequest(commodyCall);
    }

    @Override
    public void loadCategoryList(int page) {
        // Only the page and a size of 20 are sent; results reach the banner view through its
        // inherited showList.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        Subscription tokenCall = ApiRequests.getIndexItemsList(params, new DataCallback<List<IndexDataEntity>>() {
            @Override
            public void onSuccess(List<IndexDataEntity> result) {
                bannerView.showList(result);
            }

            @Override
            public void onFailure(String msg) {

                bannerView.setRightText(msg);
            }
        });
        bannerView.setRequest(tokenCall);
    }
}
