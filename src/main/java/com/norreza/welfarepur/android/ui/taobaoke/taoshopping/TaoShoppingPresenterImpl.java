/*
 * Each method sends one request through ApiRequests, passes a success to the matching view
 * callback and a failure to setRightText, then hands the returned Subscription to view.setRequest.
 * The only state is the view reference given to create, so calls are independent of each other.
 */
package com.norreza.welfarepur.android.ui.taobaoke.taoshopping;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.TaoShopDataEntity;
import com.norreza.welfarepur.android.entity.TaoShopTimeEntity;

import java.util.HashMap;
import java.util.Map;

public class TaoShoppingPresenterImpl implements TaoShoppingPresenter {

    private TaoShoppingView view = null;

    private TaoShoppingPresenterImpl(TaoShoppingView setView) {
        view = setView;
    }

    /**
     * The constructor is private, so instances are made only through this factory.
     */
    public static TaoShoppingPresenter create(TaoShoppingView setView) {
        return new TaoShoppingPresenterImpl(setView);
    }

    @Override
    public void loadTimeSlots() {
        Subscription call = ApiRequests.getTaoShopTime(new DataCallback<TaoShopTimeEntity>() {
            @Override
            public void onSuccess(TaoShopTimeEntity data) {
                view.onTimeLoaded(data);
            }

            @Override
            public void onFailure(String err) {
                view.setRightText(err);
            }
        });
        view.setRequest(call);
    }

    @Override
    public void loadGoods(int page, String startTime, String endTime, int sortType) {
        // Every value is sent as a string: for page 2 and sort 3 the map holds "2", a fixed
        // pageSize of "20", the given times and "3".
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // The activity's load-more check compares against this same page size of 20.
        params.put("pageSize", String.valueOf(20));
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        params.put("sort", String.valueOf(sortType));
        Subscription call = ApiRequests.getTaoShopData(params, new DataCallback<TaoShopDataEntity>() {
            @Override
            public void onSuccess(TaoShopDataEntity data) {
                // Only the list inside the response reaches the view.
                view.onDataLoaded(data.getList());
            }

            @Override
            public void onFailure(String err) {
                view.setRightText(err);
            }
        });
        view.setRequest(call);
    }

    @Override
    public void loadCoupon(String jumpHref) {
        // The link passed to this method is used as the argument of the index-data request.
        Subscription call = ApiRequests.getIndexData(jumpHref, new DataCallback<IndexDataEntity>() {
            @Override
            public void onSuccess(IndexDataEntity data) {
                view.onCouponLoaded(data);
            }

            @Override
            public void onFailure(String err) {
                view.setRightText(err);
            }
        });
        view.setRequest(call);
    }
}
