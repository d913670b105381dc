/*
 * Carries out the detail screen's three requests through ApiRequests and routes each outcome to
 * the callback given at creation. Every method builds a string parameter map, starts the call with
 * an anonymous DataCallback, and passes the returned Subscription to callback.setRequest. Success
 * and failure map one-to-one onto the callback's methods; onStart does nothing in each.
 */
package com.norreza.welfarepur.android.ui.direct_selling.det;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.CheckReleaseBean;
import com.norreza.welfarepur.android.entity.CommonEntity;
import com.norreza.welfarepur.android.entity.DirectSellDetEntity;

import java.util.HashMap;
import java.util.Map;

public class DirectSellingDetModelImpl implements DirectSellingDetModel {

    /**
     * Set once per instance, so responses go to the callback that made the request.
     */
    private DirectSellingDetCallback callback;

    /**
     * Private, so instances come only from getInstance, which creates a separate one on every
     * call.
     */
    private DirectSellingDetModelImpl(DirectSellingDetCallback mCallback) {
        callback = mCallback;
    }

    /**
     * Returns a new instance bound to the callback passed in.
     */
    public static DirectSellingDetModel getInstance(DirectSellingDetCallback mCallback) {
        return new DirectSellingDetModelImpl(mCallback);

    }

    /**
     * 加载详情数据
     *
     * @param id
     */
    @Override
    public void loadDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        Subscription request = ApiRequests.getDirectSellDetail(params, new DataCallback<DirectSellDetEntity>() {
            @Override
            public void onSuccess(DirectSellDetEntity entity) {
                // A null body counts as a load failure and is reported with an empty message
                // instead of being passed to showDetail.
                if (null != entity) {
                    callback.showDetail(entity);
                } else {
                    callback.onLoadFailed("");
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onLoadFailed(message);
            }

            @Override
            public void onStart() {

            }
        });
        // The request is passed to the callback after the call is built; the response handlers
        // use this instance's callback.
        callback.setRequest(request);
    }


    @Override
    public void removeBusiness(String id) {
        Map<String, String> params = new HashMap<>();
        // The id goes under the key business_id, not id as in loadDetail.
        params.put("business_id", id);
        Subscription request = ApiRequests.submitDirectSell(params, new DataCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                // Success is reported without inspecting the entity, so whatever arrives here,
                // even null, counts as removed.
                callback.onRemoveSuccess();
            }

            @Override
            public void onFailure(String message) {
                callback.onRemoveFailed(message);
            }

            @Override
            public void onStart() {

            }
        });
        callback.setRequest(request);
    }

    @Override
    public void checkRelease(final boolean isModify) {
        // No parameters are added; the request goes out with an empty map.
        HashMap<String, String> params = new HashMap<>();
        Subscription request = ApiRequests.checkRelease(params, new DataCallback<CheckReleaseBean>() {
            @Override
            public void onSuccess(CheckReleaseBean entity) {
                // Unlike loadDetail, the entity is passed on without a null check.
                callback.showCheckResult(isModify, entity);
            }

            @Override
            public void onFailure(String message) {
                callback.onCheckFailed(message);
            }

            @Override
            public void onStart() {

            }
        });
        // As in the other two methods, the Subscription reaches the callback only after
        // ApiRequests has returned it.
        callback.setRequest(request);
    }
}
