/*
 * Turns UI requests into ApiRequests calls and forwards each result to a callback. The
 * list-related methods build a query or pass their string argument to one ApiRequests method, and
 * they deliver success and failure to the ShareInfoPresenter. share picks one of three share
 * endpoints by type and delivers to the ShareCallback. Every request hands its Subscription to the
 * receiving callback through setRequest, so the caller holds it. An instance from either factory
 * has only one callback set, so only the methods of the interface it was returned as may be called
 * on it.
 */
package com.norreza.welfarepur.android.ui.share;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.ShareEntity;
import com.norreza.welfarepur.android.entity.ShareList;
import com.norreza.welfarepur.android.entity.ShareWeb;

import java.util.HashMap;
import java.util.List;

/**
 * Serves both roles. Each get call returns a new instance bound to the callback passed in, so
 * results go to the callback that made the request.
 */
public class ShareModelImpl implements ShareInfoView, ShareApi {

    private ShareApi.ShareCallback shareCallback;
    private ShareInfoView.ShareInfoPresenter listCallback;

    private ShareModelImpl(ShareApi.ShareCallback shareCallback, ShareInfoView.ShareInfoPresenter listCallback) {
        this.shareCallback = shareCallback;
        this.listCallback = listCallback;
    }

    /**
     * listCallback stays null on this instance, so only the ShareApi side is usable.
     */
    public static ShareApi getShareModel(ShareApi.ShareCallback shareCallback) {
        return new ShareModelImpl(shareCallback, null);
    }

    /**
     * shareCallback stays null here, so only the ShareInfoView methods may be called.
     */
    public static ShareInfoView getListModel(ShareInfoView.ShareInfoPresenter shareInfoPresenter) {
        return new ShareModelImpl(null, shareInfoPresenter);
    }

    @Override
    public void showShareInfo(int pg, String minPrice, String maxPrice, String saleNum, String commission, String keyword) {
        // Page size is fixed at 20; the other values go in exactly as given, null included, under
        // these query keys.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pg));
        map.put("pageSize", String.valueOf(20));
        // The argument names don't match the keys: minPrice is sent as coupon_amount, maxPrice as
        // commission_rate, saleNum as volume and commission as tkrates.
        map.put("coupon_amount", minPrice);
        map.put("commission_rate", maxPrice);
        map.put("volume", saleNum);
        map.put("tkrates", commission);
        map.put("key", keyword);
        Subscription call = ApiRequests.getIndexItemsBySort(map, new DataCallback<List<IndexDataEntity>>() {
            @Override
            public void onSuccess(List<IndexDataEntity> indexDataEntities) {
                listCallback.showIndexDataList(indexDataEntities);
            }

            @Override
            public void onFailure(String message) {
                listCallback.showMessage(message);
            }
        });
        // setRequest runs right after the call starts and before any result arrives, so the
        // callback can hold the Subscription.
        listCallback.setRequest(call);
    }

    @Override
    public void showError(String error) {
        // The argument goes straight to getIndexData; success goes to showIndexData and failure to
        // showErrorMessage rather than showMessage.
        Subscription call = ApiRequests.getIndexData(error, new DataCallback<IndexDataEntity>() {
            @Override
            public void onSuccess(IndexDataEntity indexDataEntity) {
                listCallback.showIndexData(indexDataEntity);
            }

            @Override
            public void onFailure(String message) {
                listCallback.showErrorMessage(message);
            }
        });
        listCallback.setRequest(call);
    }

    @Override
    public void showSuccess(String success) {
        // Success hands over only entity.getList(); failure goes to showErrorMessage.
        Subscription call = ApiRequests.getShareList(success, new DataCallback<ShareList>() {
            @Override
            public void onSuccess(ShareList entity) {
                listCallback.showShareList(entity.getList());
            }

            @Override
            public void onFailure(String message) {
                listCallback.showErrorMessage(message);
            }
        });
        listCallback.setRequest(call);
    }

    @Override
    public void showWarning(String warning) {
        // Same pattern as the other list requests, delivering the ShareWeb to showShareWeb.
        Subscription call = ApiRequests.getShareWeb(warning, new DataCallback<ShareWeb>() {
            @Override
            public void onSuccess(ShareWeb shareWeb) {
                listCallback.showShareWeb(shareWeb);
            }

            @Override
            public void onFailure(String message) {
                listCallback.showErrorMessage(message);
            }
        });
        listCallback.setRequest(call);
    }

    @Override
    public void share(String splitUrlOrId, int shareType, String splitOriginUrlSid) {

        // Type 0 sends the id together with the third argument to getShareInfo, type 1 uses
        // getShareByCode and type 2 uses getShareDetail. The values are distinct, so at most one
        // branch runs; any other type starts no request and never calls back.
        if (shareType == 0) {

            Subscription call = ApiRequests.getShareInfo(splitUrlOrId, splitOriginUrlSid, new DataCallback<ShareEntity>() {
                @Override
                public void onSuccess(ShareEntity shareEntity) {
                    shareCallback.onResult(shareEntity);
                }

                @Override
                public void onFailure(String message) {
                    // All three branches report success through onResult and failure through
                    // showMessage, so the callback cannot tell which endpoint answered.
                    shareCallback.showMessage(message);
                }
            });
            shareCallback.setRequest(call);
        }
        if (shareType == 1) {

            Subscription call = ApiRequests.getShareByCode(splitUrlOrId, new DataCallback<ShareEntity>() {
                @Override
                public void onSuccess(ShareEntity shareEntity) {
                    shareCallback.onResult(shareEntity);
                }

                @Override
                public void onFailure(String message) {
                    shareCallback.showMessage(message);
                }
            });
            shareCallback.setRequest(call);
        }
        if (shareType == 2) {

            Subscription call = ApiRequests.getShareDetail(splitUrlOrId, new DataCallback<ShareEntity>() {
                @Override
                public void onSuccess(ShareEntity shareEntity) {
                    shareCallback.onResult(shareEntity);
                }

                @Override
                public void onFailure(String message) {
                    shareCallback.showMessage(message);
                }
            });
            shareCallback.setRequest(call);
        }
    }

}
