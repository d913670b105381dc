/*
 * Builds request parameters for product search, calls the matching ApiRequests endpoint and
 * forwards each response to the bound SearchDataView. Every list request sends page and a fixed
 * pageSize of 20, which the view compares against to decide whether another page may exist.
 * Successes go to showTbkData, showJdItems or showTbkItems depending on the endpoint, and failures
 * go to onLoadFailed. convertLink picks an endpoint by the activity's type constants and delivers
 * a buy link through onBuyClick. Each request's Subscription is passed to the view with setRequest
 * right after it is created.
 */
package com.norreza.welfarepur.android.ui.search;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.IndexDataTbk;
import com.norreza.welfarepur.android.entity.JDDataEntity;
import com.norreza.welfarepur.android.entity.JDTransferCatEntity;
import com.norreza.welfarepur.android.entity.PddTransChain;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：查询数据的MVP层交互实现
 */
public class SearchDataRepository implements SearchDataPresenter {
    /**
     * Each call to create returns a presenter bound to the given view, so responses go to the
     * view that made the request.
     */
    private SearchDataView view;

    /**
     * The private constructor makes this the only way in; the view must be set before any load
     * method runs, because every callback calls it without a null check.
     */
    public static SearchDataPresenter create(SearchDataView view) {
        SearchDataRepository repository = new SearchDataRepository();
        repository.view = view;
        return repository;
    }

    private SearchDataRepository() {
    }

    /**
     * Loads a page of tbk items filtered by the four values, without a keyword, through
     * getIndexTbk; results are shown as direct matches, with fromSearchAdvice false.
     */
    public void loadTbkFiltered(int page, String voucherPrice, String couponAmount, String volume, String tkrates) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("page", String.valueOf(page));
        mapParams.put("voucher_price", voucherPrice);//券后价
        mapParams.put("coupon_amount", couponAmount);//优惠券金额
        mapParams.put("volume", volume);//销量
        mapParams.put("tkrates", tkrates);//佣金比例
        mapParams.put("pageSize", String.valueOf(20));


        Subscription loadCall = ApiRequests.getIndexTbk(mapParams, new DataCallback<IndexDataTbk>() {
            @Override
            public void onSuccess(IndexDataTbk data) {
                // data.getItem() is passed on as is, even when null or empty; the view's
                // renderTbkList treats both as no results.
                view.showTbkData(data.getItem(), false);
            }

            @Override
            public void onFailure(String msg) {
                view.onLoadFailed(msg);
            }

            @Override
            public void onStart() {

            }
        });

        view.setRequest(loadCall);
    }

    @Override
    public void loadTbkFilteredByKeyword(int page, String keyword, String voucherPrice, String couponAmount, String volume, String tkrates) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("page", String.valueOf(page));
        mapParams.put("voucher_price", voucherPrice);//券后价
        mapParams.put("coupon_amount", couponAmount);//优惠券金额
        mapParams.put("volume", volume);//销量
        mapParams.put("key", keyword);//关键字
        mapParams.put("tkrates", tkrates);//佣金比例
        mapParams.put("pageSize", String.valueOf(20));

        Subscription loadCall = ApiRequests.getIndexTbkSecond(mapParams, new DataCallback<IndexDataTbk>() {
            @Override
            public void onSuccess(IndexDataTbk data) {
                view.showTbkData(data.getItem(), false);
            }

            @Override
            public void onFailure(String msg) {
                view.onLoadFailed(msg);
            }

            @Override
            public void onStart() {

            }
        });

        view.setRequest(loadCall);
    }

    @Override
    public void loadTbkByKeyword(int page, String keywords) {
        HashMap<String, String> mapParams = new HashMap<>();

        mapParams.put("page", String.valueOf(page));
        mapParams.put("pageSize", String.valueOf(20));
        mapParams.put("key", keywords);
        Subscription loadRequest = ApiRequests.getIndexTbkSecond(mapParams, new DataCallback<IndexDataTbk>() {
            @Override
            public void onSuccess(IndexDataTbk data) {
                if (data.getItem() != null && data.getItem().size() > 0) {
                    view.showTbkData(data.getItem(), false);
                } else {
                    view.showTbkData(data.getAdvice(), true);
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onLoadFailed(msg);
            }
        });

        view.setRequest(loadRequest);
    }

    @Override
    public void loadJdByKeyword(int page, String keywords, int sort, String sortBy) {
        HashMap<String, String> mapParams = new HashMap<>();

        mapParams.put("page", String.valueOf(page));
        mapParams.put("pageSize", String.valueOf(20));
        mapParams.put("keyword", keywords);
        mapParams.put("sort", String.valueOf(sort));
        mapParams.put("sortby", sortBy);

        Subscription loadRequest = ApiRequests.getJdDataList(mapParams, new DataCallback<List<JDDataEntity>>() {
            @Override
            public void onSuccess(List<JDDataEntity> items) {
                view.showJdItems(items);
            }

            @Override
            public void onFailure(String msg) {
                view.onLoadFailed(msg);
            }
        });

        view.setRequest(loadRequest);
    }

    @Override
    public void loadTbkSorted(int page, String keywords, String sort) {
        HashMap<String, String> mapParams = new HashMap<>();

        mapParams.put("page", String.valueOf(page));
        mapParams.put("pageSize", String.valueOf(20));
        mapParams.put("key", keywords);
        mapParams.put("sort", sort);
        Subscription loadCall = ApiRequests.getIndexTbkByMap(mapParams, new DataCallback<IndexDataTbk>() {
            @Override
            public void onSuccess(IndexDataTbk data) {
                view.showTbkItems(data.getItem());
            }

            @Override
            public void onFailure(String msg) {
                view.onLoadFailed(msg);
            }
        });

        view.setRequest(loadCall);
    }

    @Override
    public void resetSearch(int page, String keywords) {

    }

    @Override
    public void convertLink(int type, String arg0, String arg1) {
        if(type == SearchResultActivity.TYPE_TAOBAO){
            Subscription call = ApiRequests.getIndexData(arg0, new DataCallback<IndexDataEntity>() {
                @Override
                public void onSuccess(IndexDataEntity data) {
                    // type is passed back so the view can tell the coupon screen which platform
                    // the link belongs to.
                    view.onBuyClick(type, data);
                }

                @Override
                public void onFailure(String msg) {
                    view.onLoadFailed(msg);
                }
            });

            view.setRequest(call);
        } else if(type == SearchResultActivity.TYPE_JD){
            Subscription call = ApiRequests.getJdTransferCat(arg0, arg1, new DataCallback<JDTransferCatEntity>() {
                @Override
                public void onSuccess(JDTransferCatEntity data) {
                    if(data != null){
                        IndexDataEntity indexData = new IndexDataEntity();
                        indexData.setCoupon_click_url(data.getUrl());
                        view.onBuyClick(type, indexData);
                    } else {
                        view.onLoadFailed("转链失败");
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.onLoadFailed(msg);
                }
            });

            view.setRequest(call);
        } else if(type == SearchResultActivity.TYPE_PDD){
            Subscription call = ApiRequests.getPddTransChain(arg0, new DataCallback<PddTransChain>() {
                @Override
                public void onSuccess(PddTransChain data) {
                    if(data != null){
                        IndexDataEntity indexData = new IndexDataEntity();
                        indexData.setCoupon_click_url(data.getUrl());
                        view.onBuyClick(type, indexData);
                    } else {
                        view.onLoadFailed("转链失败");
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.onLoadFailed(msg);
                }
            });

            view.setRequest(call);
        }
    }

}
