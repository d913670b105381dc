/*
 * Starts detail requests through ApiRequests and routes each response to the view given at
 * creation. Each load method follows the same order: start the request with a DataCallback, then
 * pass the returned Subscription to the view's setRequest. When the response arrives, success goes
 * to a matching show method and failure to setRightText, except in loadJdDetail, whose failure
 * goes to showFallbackImages. The view is the only state and is fixed for the life of the
 * instance.
 */
package com.norreza.welfarepur.android.ui.taobaoke;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.CommodyEntity;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.JDDataEntity;
import com.norreza.welfarepur.android.entity.JDTransferCatEntity;
import com.norreza.welfarepur.android.entity.JdPicList;
import com.norreza.welfarepur.android.entity.PddTransChain;

/**
 * Detail presenter, one instance per screen. Every result and error goes to the view held in
 * callback, the screen that made the request.
 */
public class TaobaokeRepository implements CommodyDetailPresenter {
    
    /**
     * Set once by the private constructor and read by every callback in this class, so a null
     * observer makes each response fail with a NullPointerException when it arrives.
     */
    CommodyDetailPresenter.CommodyDetailView callback;

    /**
     * Each call returns a new instance bound to the given observer, so responses are delivered to
     * the observer whose presenter made the request.
     */
    public static CommodyDetailPresenter createInstance(CommodyDetailPresenter.CommodyDetailView observer) {
        return new TaobaokeRepository(observer);
    }

    /**
     * Private, so instances come only from createInstance.
     */
    private TaobaokeRepository(CommodyDetailPresenter.CommodyDetailView observer) {
        callback = observer;
    }

    @Override
    public void loadCommody(String id) {
        Subscription commodyCall = ApiRequests.getCommodity(id, new DataCallback<CommodyEntity>() {
            @Override
            public void onSuccess(CommodyEntity result) {
                callback.showCommody(result);
            }
            @Override
            public void onFailure(String msg){
                callback.setRightText(msg);
            }
        });
        // The view receives the Subscription returned by the call, so it holds a handle to this
        // request.
        callback.setRequest(commodyCall);
    }

    @Override
    public void loadCouponById(String id) {
        // Fetches index data for the id through getIndexData; a result is shown with
        // showPddCoupon.
        Subscription request = ApiRequests.getIndexData(id, new DataCallback<IndexDataEntity>() {
            @Override
            public void onSuccess(IndexDataEntity result) {
                callback.showPddCoupon(result);
            }
            @Override
            public void onFailure(String msg){
                callback.setRightText(msg);
            }
        });
        callback.setRequest(request);
    }

    @Override
    public void loadWlCommody(String itemId) {
        // Fetches by item id through getJdData; a result is shown with showJdDetail.
        Subscription request = ApiRequests.getJdData(itemId, new DataCallback<JDDataEntity>() {
            @Override
            public void onSuccess(JDDataEntity result) {
                callback.showJdDetail(result);
            }
            @Override
            public void onFailure(String msg){
                callback.setRightText(msg);
            }
        });
        callback.setRequest(request);
    }

    @Override
    public void loadJdDetail(String skuId) {
        // Failure here does not go to setRightText: the view gets showFallbackImages with the
        // message instead, and success passes the list taken from JdPicList to showImages.
        Subscription detailCall = ApiRequests.getJdPicList(skuId, new DataCallback<JdPicList>() {
            @Override
            public void onSuccess(JdPicList result) {
                callback.showImages(result.getList());
            }
            @Override
            public void onFailure(String msg){
                callback.showFallbackImages(msg);
            }
        });
        callback.setRequest(detailCall);
    }

    @Override
    public void loadJdCoupon(String skuId, String couponUrl) {
        // Both skuId and couponUrl go to getJdTransferCat; a result is shown with showJdTransfer.
        Subscription detailCall = ApiRequests.getJdTransferCat(skuId, couponUrl, new DataCallback<JDTransferCatEntity>() {
            @Override
            public void onSuccess(JDTransferCatEntity result) {
                callback.showJdTransfer(result);
            }
            @Override
            public void onFailure(String msg){
                callback.setRightText(msg);
            }
        });
        callback.setRequest(detailCall);
    }

    @Override
    public void loadPddDetail(String skuId) {

    }

    @Override
    public void loadPddCoupon(String skuId) {
        // The skuId goes to getPddTransChain; a result is shown with showPddTransfer.
        Subscription detailCall = ApiRequests.getPddTransChain(skuId, new DataCallback<PddTransChain>() {
            @Override
            public void onSuccess(PddTransChain result) {
                callback.showPddTransfer(result);
            }
            @Override
            public void onFailure(String msg){
                callback.setRightText(msg);
            }
        });
        callback.setRequest(detailCall);
    }
}
