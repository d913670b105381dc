/*
 * Each static method here wraps one server call: it gets an ApiService from RetrofitClient, runs
 * the request as an RxJava Observable and passes the outcome to a DataCallback supplied by the
 * caller. Most methods compose the stream with ResponseTransformer.create() and subscribe with a
 * ResultSubscriber that wraps an anonymous ResultListener. That listener's onNext unwraps
 * BaseEntity.getData() into callback.onSuccess, and its onError passes the error text to
 * callback.onFailure. The later methods set the threads themselves, running the request on
 * Schedulers.io() and delivering on the Android main thread. Some of them skip the transformer and
 * check the raw BaseEntity for null or for a status of 1. Every method returns its Subscription,
 * so a caller can unsubscribe to stop a pending result from reaching its callback.
 */
package com.norreza.welfarepur.android.api;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

import com.norreza.welfarepur.android.entity.AdDetailEntity;
import com.norreza.welfarepur.android.entity.AdInfoEntity;
import com.norreza.welfarepur.android.entity.AdsEntity;
import com.norreza.welfarepur.android.entity.AgreementEntity;
import com.norreza.welfarepur.android.entity.AliPayInfoEntity;
import com.norreza.welfarepur.android.entity.ApPayEntity;
import com.norreza.welfarepur.android.entity.ApplyAdEntity;
import com.norreza.welfarepur.android.entity.BannerEntity;
import com.norreza.welfarepur.android.entity.BaseEntity;
import com.norreza.welfarepur.android.entity.BrandMenuEntity;
import com.norreza.welfarepur.android.entity.BusAdDetailEntity;
import com.norreza.welfarepur.android.entity.BusAdDetailUpdateEntity;
import com.norreza.welfarepur.android.entity.CheckReleaseBean;
import com.norreza.welfarepur.android.entity.CommionInfoEntity;
import com.norreza.welfarepur.android.entity.CommodyEntity;
import com.norreza.welfarepur.android.entity.CommonEntity;
import com.norreza.welfarepur.android.entity.DepositBean;
import com.norreza.welfarepur.android.entity.DirectSellBusinessInfoEntity;
import com.norreza.welfarepur.android.entity.DirectSellDetEntity;
import com.norreza.welfarepur.android.entity.DirectSellHotKeyEntity;
import com.norreza.welfarepur.android.entity.DirectSellProductEntity;
import com.norreza.welfarepur.android.entity.FFFEntity;
import com.norreza.welfarepur.android.entity.FeedBackMsgEntity;
import com.norreza.welfarepur.android.entity.FileUploadEntity;
import com.norreza.welfarepur.android.entity.GoldRecordEntity;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.IndexDataTbk;
import com.norreza.welfarepur.android.entity.IndxFraIconsEntity;
import com.norreza.welfarepur.android.entity.InviteConfigEntity;
import com.norreza.welfarepur.android.entity.JDDataEntity;
import com.norreza.welfarepur.android.entity.JDOrderListEntity;
import com.norreza.welfarepur.android.entity.JDTransferCatEntity;
import com.norreza.welfarepur.android.entity.JdPicList;
import com.norreza.welfarepur.android.entity.MyFinanceInfoEntity;
import com.norreza.welfarepur.android.entity.MyGoldEntity;
import com.norreza.welfarepur.android.entity.MyProjEntity;
import com.norreza.welfarepur.android.entity.MyPutForwardListEntity;
import com.norreza.welfarepur.android.entity.NewsGuidEntity;
import com.norreza.welfarepur.android.entity.PddOrderRecordEntity;
import com.norreza.welfarepur.android.entity.PddTransChain;
import com.norreza.welfarepur.android.entity.PleasnaAdEntity;
import com.norreza.welfarepur.android.entity.PleasnaProjectEntity;
import com.norreza.welfarepur.android.entity.PlesaInfoEntity;
import com.norreza.welfarepur.android.entity.SevenDaysRankEntity;
import com.norreza.welfarepur.android.entity.ShareEntity;
import com.norreza.welfarepur.android.entity.ShareList;
import com.norreza.welfarepur.android.entity.ShareWeb;
import com.norreza.welfarepur.android.entity.SpreadAdEntity;
import com.norreza.welfarepur.android.entity.StartParamsEntity;
import com.norreza.welfarepur.android.entity.SuperCouponEntity;
import com.norreza.welfarepur.android.entity.SuperShopEntity;
import com.norreza.welfarepur.android.entity.SystemMsgEntity;
import com.norreza.welfarepur.android.entity.TaoShopDataEntity;
import com.norreza.welfarepur.android.entity.TaoShopTimeEntity;
import com.norreza.welfarepur.android.entity.TaobaoOrderListEntity;
import com.norreza.welfarepur.android.entity.TeamCount;
import com.norreza.welfarepur.android.entity.TeamsEntity;
import com.norreza.welfarepur.android.entity.UserCenterEntity;
import com.norreza.welfarepur.android.entity.UserEntity;
import com.norreza.welfarepur.android.entity.VersionEntity;
import com.norreza.welfarepur.android.entity.VideoPicsLimtEntity;
import com.norreza.welfarepur.android.entity.VipUpgradeEntity;
import com.norreza.welfarepur.android.entity.WithDrawEntity;
import com.norreza.welfarepur.android.entity.WxPayParamsEntity;
import com.norreza.welfarepur.android.entity.ZhuanTiEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * The class holds no fields and no shared state, so its static methods are independent of one
 * another and can be called in any order. Each call gets a new ApiService through
 * RetrofitClient.getInstance().create(ApiService.class) instead of reusing one kept here. Callers
 * that start many requests should keep the returned Subscriptions if they need to cancel delivery
 * later, for example when a screen closes.
 */
public class ApiRequests {

    /**
     * 检查是否有新版本
     */
    public static Subscription getAppVersion(Map<String, String> params, final DataCallback<VersionEntity> callback) {

        // Sends the caller's params map unchanged to getVersionConfig and delivers only the
        // VersionEntity payload. The callback null checks in this listener mean that passing a
        // null callback still sends the request, but the result is dropped without any exception.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getVersionConfig(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<VersionEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<VersionEntity> entity) {
                        // This guard is repeated in each handler, so a caller that does not care
                        // about the outcome can pass null instead of an empty DataCallback.
                        if (callback != null) {
                            // Only the payload from getData reaches the caller. The BaseEntity
                            // wrapper, with its status and message, is discarded here, so any
                            // status check has to happen before this point.
                            callback.onSuccess(entity.getData());
                        }
                    }

                    // The error reaches this listener already turned into a String, and it is
                    // passed to onFailure as it is. A caller gets no exception type and cannot
                    // tell a network failure from a server-side rejection.
                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * 获取个人信息
     */
    public static Subscription getUserInfo(Map<String, String> params, final DataCallback<UserEntity> callback) {
        // Delivers the UserEntity payload from ApiService.login, sending the params map unchanged.
        // The result type is the same as loginUser, registerUser and bindUser, so a caller can
        // share one DataCallback<UserEntity> across these flows.
        return RetrofitClient.getInstance().create(ApiService.class)
                .login(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<UserEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<UserEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * 登录
     */
    public static Subscription loginUser(String uid, String code, final DataCallback<UserEntity> callback) {
        // Unlike the map-based calls, this passes uid and code as two separate arguments to
        // loginBySms, so the caller does not build a map. The UserEntity payload is delivered
        // under the same null-guarded callback rules as getUserInfo.
        return RetrofitClient.getInstance().create(ApiService.class)
                .loginBySms(uid, code)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<UserEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<UserEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends params to ApiService.oauthLogin and delivers the UserEntity from the response. The map
     * is passed through without validation, so the caller must supply every key the endpoint
     * expects.
     */
    public static Subscription registerUser(Map<String, String> params, final DataCallback<UserEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .oauthLogin(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<UserEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<UserEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends params to ApiService.oauthRegister and delivers the resulting UserEntity. The callback
     * handling, including tolerance of a null callback, matches the other UserEntity methods
     * above.
     */
    public static Subscription bindUser(Map<String, String> params, final DataCallback<UserEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .oauthRegister(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<UserEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<UserEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends params to ApiService.sendOauthCode and delivers a CommonEntity. Like the other
     * CommonEntity calls, the caller gets the generic payload and must read any specific fields
     * from it.
     */
    public static Subscription changeSettings(Map<String, String> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .sendOauthCode(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends the params map to ApiService.logout and delivers the CommonEntity payload. The
     * endpoint is chosen here, so a change to which server call this method makes needs only this
     * line changed.
     */
    public static Subscription changePassword(Map<String, String> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .logout(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends the params map to ApiService.sendSmsCode and delivers the CommonEntity payload, under
     * the same null-guarded callback rules as the methods above.
     */
    public static Subscription submitFeedback(Map<String, String> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .sendSmsCode(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends the params map to ApiService.smsRegister and delivers the CommonEntity payload. As
     * elsewhere, the map is not copied or checked here before it is handed to the service.
     */
    public static Subscription submitAuth(Map<String, String> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .smsRegister(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends the params map to ApiService.sendPasswordSms and delivers the CommonEntity payload. A
     * null callback is tolerated, and then the response is discarded.
     */
    public static Subscription cancelOrder(Map<String, String> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .sendPasswordSms(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends the params map to ApiService.backPassword and delivers the CommonEntity payload. The
     * endpoint name and this method's name differ, so search by the ApiService call when tracing a
     * feature.
     */
    public static Subscription deleteAddress(Map<String, String> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .backPassword(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends the params map to ApiService.changeUsername and delivers the CommonEntity payload,
     * with the same null-callback tolerance as its neighbours.
     */
    public static Subscription saveAddress(Map<String, String> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .changeUsername(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends the params map to ApiService.bindAlipay and delivers the CommonEntity payload. Which
     * server call runs is set by this chain, not by the method name.
     */
    public static Subscription applyWithdraw(Map<String, String> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .bindAlipay(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends the params map to ApiService.bindWeChat and delivers the CommonEntity payload under
     * the shared null-guarded listener pattern.
     */
    public static Subscription bindAccount(Map<String, String> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .bindWeChat(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * 获取保证金信息
     */
    public static Subscription getDeposit(Map<String, String> params, final DataCallback<DepositBean> callback) {
        // Sends the caller's params to ApiService.getDeposit and delivers the DepositBean payload.
        // A null callback lets the request run and drops the result.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getDeposit(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<DepositBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<DepositBean> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends the params map to ApiService.turnBackDeposit and delivers the CommonEntity payload. It
     * is usually read after getDeposit, but nothing in this class enforces that order.
     */
    public static Subscription submitDeposit(Map<String, String> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .turnBackDeposit(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends the params map to ApiService.searchWxOrder and delivers the CommonEntity payload. Any
     * payment state has to be read from that generic entity by the caller.
     */
    public static Subscription submitPayment(Map<String, String> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .searchWxOrder(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends the params map to ApiService.searchUpgradeOrder and delivers the CommonEntity payload,
     * with the same null-callback handling as above.
     */
    public static Subscription requestRefund(Map<String, String> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .searchUpgradeOrder(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends the params map to ApiService.getMyAlipayInfo and delivers an AliPayInfoEntity. The
     * payload is passed on as the service returned it, without any check here.
     */
    public static Subscription getAliPayInfo(Map<String, String> params, final DataCallback<AliPayInfoEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getMyAlipayInfo(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<AliPayInfoEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<AliPayInfoEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends the params map to ApiService.getForwardInfo and delivers a WithDrawEntity, the type a
     * caller reads before calling submitWithdraw.
     */
    public static Subscription getWithdrawInfo(Map<String, String> params, final DataCallback<WithDrawEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getForwardInfo(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<WithDrawEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<WithDrawEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends the params map to ApiService.applyForward and delivers a CommonEntity. The outcome is
     * reported only through onSuccess or onFailure, with no status value surfaced.
     */
    public static Subscription submitWithdraw(Map<String, String> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .applyForward(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Takes a map of okhttp RequestBody parts instead of Strings, so the caller must build each
     * part, including any file body, before calling. The map goes to ApiService.changeAvatar and a
     * CommonEntity comes back.
     */
    public static Subscription uploadForm(Map<String, RequestBody> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .changeAvatar(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Like uploadForm, this sends pre-built RequestBody parts, here to ApiService.submitAdvise. An
     * empty map is passed through as it is, and nothing here rejects it.
     */
    public static Subscription uploadImages(Map<String, RequestBody> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .submitAdvise(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * 我的团队列表
     */
    public static Subscription getTeams(Map<String, String> params, final DataCallback<TeamsEntity> callback) {
        // Sends the params map to ApiService.getMyTeam and delivers the TeamsEntity list payload.
        // Any paging keys must be put into params by the caller.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getMyTeam(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<TeamsEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<TeamsEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * 我的团队下部分数据总值
     */
    public static Subscription getTeamCount(Map<String, String> params, final DataCallback<TeamCount> callback) {
        // Sends the params map to ApiService.getTeamCount and delivers the TeamCount totals, which
        // a screen can load alongside getTeams.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getTeamCount(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<TeamCount>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<TeamCount> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    public static Subscription getIndexTbk(Map<String, String> params, final DataCallback<IndexDataTbk> callback) {
        // Sends params to ApiService.getCouponGoods and delivers the whole IndexDataTbk, not just
        // its item list. This listener declares no onStart override, unlike the methods above.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getCouponGoods(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<IndexDataTbk>>() {
                    @Override
                    public void onNext(BaseEntity<IndexDataTbk> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    public static Subscription getIndexData(String url, final DataCallback<IndexDataEntity> callback) {
        // The url string is passed straight to transferChain, so the caller supplies the full
        // target. None of this listener's handlers check for a null callback, so the callback must
        // be non-null or a NullPointerException is thrown in whichever handler runs.
        return RetrofitClient.getInstance().create(ApiService.class)
                .transferChain(url)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<IndexDataEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<IndexDataEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onStart();
                    }
                }));
    }

    /**
     * 获取商品详情数据
     */
    public static Subscription getCommodity(String url, final DataCallback<CommodyEntity> callback) {
        // Passes url to getCommodyDetails and delivers the CommodyEntity payload. As in
        // getIndexData, the handlers call the callback without a null check, so callers must pass
        // a real DataCallback.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getCommodyDetails(url)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommodyEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommodyEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onStart();
                    }
                }));
    }

    /**
     * 获取定向代售项目
     */
    public static Subscription getDirectSellProduct(Map<String, String> params, final DataCallback<DirectSellProductEntity> callback) {
        // Sends params to ApiService.getBusinessIndex and delivers a DirectSellProductEntity, with
        // null-tolerant callback handling.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getBusinessIndex(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<DirectSellProductEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<DirectSellProductEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * 获取详情
     */
    public static Subscription getDirectSellDetail(Map<String, String> params, final DataCallback<DirectSellDetEntity> callback) {
        // Sends params to ApiService.getBusinessView and delivers a DirectSellDetEntity. The id of
        // the item must be put into params by the caller.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getBusinessView(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<DirectSellDetEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<DirectSellDetEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends params to ApiService.praiseBusiness and delivers a CommonEntity. Calling it twice
     * sends two requests, because nothing here prevents duplicates.
     */
    public static Subscription submitDirectSell(Map<String, String> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .praiseBusiness(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }


    /**
     * Sends params to ApiService.getBusinessInfo and delivers a DirectSellBusinessInfoEntity under
     * the usual null-guarded listener.
     */
    public static Subscription getDirectSellBusinessInfo(Map<String, String> params, final DataCallback<DirectSellBusinessInfoEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getBusinessInfo(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<DirectSellBusinessInfoEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<DirectSellBusinessInfoEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * 获取个人中心数据
     */
    public static Subscription getUserCenter(Map<String, String> params, final DataCallback<UserCenterEntity> callback) {
        // Sends params to ApiService.getUserCenter and delivers the UserCenterEntity payload. A
        // null callback drops the response without error.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getUserCenter(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<UserCenterEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<UserCenterEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * 获取我的财务状况
     */
    public static Subscription getMyFinanceInfo(Map<String, String> params, final DataCallback<MyFinanceInfoEntity> callback) {
        // Sends params to ApiService.getMyFinanceInfo and delivers the MyFinanceInfoEntity payload
        // unchanged.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getMyFinanceInfo(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<MyFinanceInfoEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<MyFinanceInfoEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Takes the page as a plain int and passes it straight to getCommissionInfo, with no range
     * check. Page 0, negative pages and out-of-range pages all reach the server as given.
     */
    public static Subscription getCommissionInfo(int page, final DataCallback<CommionInfoEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getCommissionInfo(page)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommionInfoEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommionInfoEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * 获取我的提现列表
     */
    public static Subscription getPutForwardList(Map<String, String> params, final DataCallback<MyPutForwardListEntity> callback) {
        // Sends params to ApiService.getMyPutForwardList and delivers a MyPutForwardListEntity.
        // Paging keys, if any, come from the caller's map.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getMyPutForwardList(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<MyPutForwardListEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<MyPutForwardListEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * 获取七日排行榜
     */
    public static Subscription getSevenDaysRank(Map<String, String> params, final DataCallback<SevenDaysRankEntity> callback) {
        // Sends params to ApiService.getSevenDaysRank and delivers a SevenDaysRankEntity under the
        // null-guarded listener.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getSevenDaysRank(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<SevenDaysRankEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<SevenDaysRankEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Calls getYesterdayRank but delivers the same SevenDaysRankEntity type as getSevenDaysRank,
     * so one DataCallback<SevenDaysRankEntity> implementation can handle both responses.
     */
    public static Subscription getSevenDaysRankDetail(Map<String, String> params, final DataCallback<SevenDaysRankEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getYesterdayRank(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<SevenDaysRankEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<SevenDaysRankEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * 获取京东订单列表
     */
    public static Subscription getJdOrderList(Map<String, String> params, final DataCallback<JDOrderListEntity> callback) {
        // Sends params to ApiService.getJdOrderList and delivers a JDOrderListEntity. This
        // listener has no onStart override, so only the result, error and completion handlers are
        // defined here.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getJdOrderList(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<JDOrderListEntity>>() {
                    @Override
                    public void onNext(BaseEntity<JDOrderListEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Passes the id string to deleteWork. Because the payload type is Void, getData can only yield
     * null, so onSuccess signals completion with null and carries no data.
     */
    public static Subscription cancelItem(String id, final DataCallback<Void> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .deleteWork(id)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<Void>>() {
                    @Override
                    public void onNext(BaseEntity<Void> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * 获取拼多多订单列表
     */
    public static Subscription getPddOrders(Map<String, String> params, final DataCallback<PddOrderRecordEntity> callback) {
        // Sends params to ApiService.getPddOrderList and delivers a PddOrderRecordEntity, with
        // each handler checking for a null callback.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getPddOrderList(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<PddOrderRecordEntity>>() {
                    @Override
                    public void onNext(BaseEntity<PddOrderRecordEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * 获取淘宝订单列表
     */
    public static Subscription getTaobaoOrders(Map<String, String> params, final DataCallback<TaobaoOrderListEntity> callback) {
        // Sends the params to getTaobaoOrderList and delivers TaobaoOrderListEntity. The callback may
        // be null.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getTaobaoOrderList(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<TaobaoOrderListEntity>>() {
                    @Override
                    public void onNext(BaseEntity<TaobaoOrderListEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }


    /**
     * 获取微信支付参数
     */
    public static Subscription getWxPayParams(Map<String, String> params, final DataCallback<WxPayParamsEntity> callback) {
        // Sends params to ApiService.getWxPayMsg and delivers a WxPayParamsEntity. Compare
        // getWxPayByParams, which takes three String arguments, fixes its own threads and skips
        // the transformer.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getWxPayMsg(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<WxPayParamsEntity>>() {
                    @Override
                    public void onNext(BaseEntity<WxPayParamsEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends params to ApiService.sendBusinessCode and delivers a CommonEntity. confirmOrder calls
     * checkBusinessCode, but nothing in this class links the two calls.
     */
    public static Subscription submitOrder(Map<String, String> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .sendBusinessCode(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends params to ApiService.checkBusinessCode and delivers a CommonEntity. Any value the
     * server needs from the earlier code request must be in params.
     */
    public static Subscription confirmOrder(Map<String, String> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .checkBusinessCode(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends pre-built RequestBody parts to ApiService.applyBusiness and delivers a CommonEntity.
     * Building the multipart parts is left entirely to the caller.
     */
    public static Subscription uploadOrderImages(Map<String, RequestBody> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .applyBusiness(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends pre-built RequestBody parts to ApiService.editBusinessInfo and delivers a
     * CommonEntity, under the same null-guarded handlers.
     */
    public static Subscription uploadOrderFiles(Map<String, RequestBody> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .editBusinessInfo(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends params to ApiService.getStartParams and delivers the StartParamsEntity payload, or
     * drops it if the callback is null.
     */
    public static Subscription getStartParams(Map<String, String> params, final DataCallback<StartParamsEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getStartParams(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<StartParamsEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<StartParamsEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends params to ApiService.getInviteConfig and delivers an InviteConfigEntity under the
     * null-guarded listener.
     */
    public static Subscription getInviteConfig(Map<String, String> params, final DataCallback<InviteConfigEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getInviteConfig(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<InviteConfigEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<InviteConfigEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends params to ApiService.getHotWords and delivers a DirectSellHotKeyEntity. This listener
     * overrides onStart, onNext and onError but not onCompleted, so the callback hears nothing
     * when the stream completes.
     */
    public static Subscription getHotKeywords(Map<String, String> params, final DataCallback<DirectSellHotKeyEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getHotWords(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<DirectSellHotKeyEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<DirectSellHotKeyEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }
                }));
    }

    /**
     * Sends pre-built RequestBody parts to ApiService.releaseBusiness and delivers a CommonEntity,
     * with null-tolerant callback handling.
     */
    public static Subscription uploadHotKeywords(Map<String, RequestBody> params, final DataCallback<CommonEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .releaseBusiness(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CommonEntity>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CommonEntity> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends params to ApiService.checkRelease and delivers a CheckReleaseBean, which a caller can
     * read before posting with uploadHotKeywords or submitVoid.
     */
    public static Subscription checkRelease(Map<String, String> params, final DataCallback<CheckReleaseBean> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .checkRelease(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<CheckReleaseBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(BaseEntity<CheckReleaseBean> entity) {
                        if (callback != null) {
                            callback.onSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * The listener is typed on BaseEntity<IndexDataTbk>, while the callback expects
     * List<IndexDataEntity>. onNext converts between the two by taking getData().getItem(), so
     * both the payload and the callback must be non-null.
     */
    public static Subscription getIndexItems(Map<String, String> params, final DataCallback<List<IndexDataEntity>> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getTbkCatGoodsList(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<IndexDataTbk>>() {
                    @Override
                    public void onNext(BaseEntity<IndexDataTbk> entity) {
                        // Only the item list is passed on, and any other fields of IndexDataTbk
                        // are dropped. If the server returns no data object, getData() is null and
                        // calling getItem() throws here.
                        callback.onSuccess(entity.getData().getItem());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Same unwrapping as getIndexItems, through getOfficialAdvice. onError and onCompleted check
     * the callback, but onNext does not, so the callback must be non-null whenever a response
     * arrives.
     */
    public static Subscription getIndexItemsList(Map<String, String> params, final DataCallback<List<IndexDataEntity>> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getOfficialAdvice(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<IndexDataTbk>>() {
                    @Override
                    public void onNext(BaseEntity<IndexDataTbk> entity) {
                        callback.onSuccess(entity.getData().getItem());
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                }));
    }

    /**
     * Sends params to getLocalItem and delivers getData().getItem() as a List<IndexDataEntity>.
     * The callback and the data object must both be non-null.
     */
    public static Subscription getIndexItemsByPage(Map<String, String> params, final DataCallback<List<IndexDataEntity>> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getLocalItem(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<IndexDataTbk>>() {
                    @Override
                    public void onNext(BaseEntity<IndexDataTbk> entity) {
                        callback.onSuccess(entity.getData().getItem());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Sends params to getTbkJuToBuy and unwraps the item list in the same way as the other
     * getIndexItems variants. The variants differ only in the ApiService call they make.
     */
    public static Subscription getIndexItemsByCategory(Map<String, String> params, final DataCallback<List<IndexDataEntity>> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getTbkJuToBuy(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<IndexDataTbk>>() {
                    @Override
                    public void onNext(BaseEntity<IndexDataTbk> entity) {
                        callback.onSuccess(entity.getData().getItem());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Sends params to getTbkBatchShare and delivers the unwrapped item list. The callback is
     * called without a null check.
     */
    public static Subscription getIndexItemsBySort(Map<String, String> params, final DataCallback<List<IndexDataEntity>> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getTbkBatchShare(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<IndexDataTbk>>() {
                    @Override
                    public void onNext(BaseEntity<IndexDataTbk> entity) {
                        callback.onSuccess(entity.getData().getItem());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Sends params to getTbkCabbagePrice and delivers getData().getItem(). A missing data object
     * leads to a NullPointerException in onNext.
     */
    public static Subscription getIndexItemsByTag(Map<String, String> params, final DataCallback<List<IndexDataEntity>> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getTbkCabbagePrice(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<IndexDataTbk>>() {
                    @Override
                    public void onNext(BaseEntity<IndexDataTbk> entity) {
                        callback.onSuccess(entity.getData().getItem());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Passes both url and goodsid to shareGoods and delivers the ShareEntity payload. The callback
     * must be non-null, because no handler here checks it.
     */
    public static Subscription getShareInfo(String url, String goodsid, final DataCallback<ShareEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .shareGoods(url, goodsid)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<ShareEntity>>() {
                    @Override
                    public void onNext(BaseEntity<ShareEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Passes url to getPosterShare and delivers a ShareList. There is no null check on the
     * callback.
     */
    public static Subscription getShareList(String url, final DataCallback<ShareList> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getPosterShare(url)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<ShareList>>() {
                    @Override
                    public void onNext(BaseEntity<ShareList> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Passes objId to createWebShare and delivers a ShareWeb payload. The callback is called
     * directly in both handlers.
     */
    public static Subscription getShareWeb(String objId,  final DataCallback<ShareWeb> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .createWebShare(objId)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<ShareWeb>>() {
                    @Override
                    public void onNext(BaseEntity<ShareWeb> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Passes url to sharePddGoods and delivers the same ShareEntity type as getShareInfo and
     * getShareByCode, so one callback type can serve all three.
     */
    public static Subscription getShareDetail(String url, final DataCallback<ShareEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .sharePddGoods(url)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<ShareEntity>>() {
                    @Override
                    public void onNext(BaseEntity<ShareEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Passes url to getJdShareInfo and delivers the ShareEntity payload without a callback null
     * check.
     */
    public static Subscription getShareByCode(String url, final DataCallback<ShareEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getJdShareInfo(url)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<ShareEntity>>() {
                    @Override
                    public void onNext(BaseEntity<ShareEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * 获取轮播图
     */
    public static Subscription getBanner(String url, final DataCallback<BannerEntity> callback) {
        // Passes url to getBanners and delivers the BannerEntity payload. This listener defines
        // only onNext and onError.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getBanners(url)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<BannerEntity>>() {
                    @Override
                    public void onNext(BaseEntity<BannerEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * 京东商品列表
     */
    public static Subscription getJdDataList(Map<String, String> params, final DataCallback<List<JDDataEntity>> callback) {
        // The listener reads BaseEntity<JDDataEntity>, but the callback gets getData().getList(),
        // so the list inside the payload is what reaches the caller. A null data object throws in
        // onNext.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getJdGoods(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<JDDataEntity>>() {
                    @Override
                    public void onNext(BaseEntity<JDDataEntity> entity) {
                        callback.onSuccess(entity.getData().getList());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Passes url and cat to getUnionUrl and delivers a JDTransferCatEntity. This is the same type
     * that getJdTransferCatList returns.
     */
    public static Subscription getJdTransferCat(String url, String cat, final DataCallback<JDTransferCatEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getUnionUrl(url, cat)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<JDTransferCatEntity>>() {
                    @Override
                    public void onNext(BaseEntity<JDTransferCatEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Passes url to getJdGoodsInfo and delivers the whole JDDataEntity, not the list that
     * getJdDataList extracts.
     */
    public static Subscription getJdData(String url, final DataCallback<JDDataEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getJdGoodsInfo(url)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<JDDataEntity>>() {
                    @Override
                    public void onNext(BaseEntity<JDDataEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Calls getJdGoodsCategory with no arguments, so the request depends on nothing from the
     * caller except the callback, which must be non-null.
     */
    public static Subscription getJdTransferCatList(final DataCallback<JDTransferCatEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getJdGoodsCategory()
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<JDTransferCatEntity>>() {
                    @Override
                    public void onNext(BaseEntity<JDTransferCatEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Passes goodsId to getJdGoodsPicDetail and delivers a JdPicList payload under unguarded
     * handlers.
     */
    public static Subscription getJdPicList(String goodsId, final DataCallback<JdPicList> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getJdGoodsPicDetail(goodsId)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<JdPicList>>() {
                    @Override
                    public void onNext(BaseEntity<JdPicList> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Sends params to getPddGoodsList but, unlike the getIndexItems variants, delivers the whole
     * IndexDataTbk, so the caller calls getItem itself.
     */
    public static Subscription getIndexTbkByMap(Map<String, String> params, final DataCallback<IndexDataTbk> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getPddGoodsList(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<IndexDataTbk>>() {
                    @Override
                    public void onNext(BaseEntity<IndexDataTbk> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Passes url to getPddGoodsDetails and delivers a single IndexDataEntity, the element type of
     * the lists that the getIndexItems methods return.
     */
    public static Subscription getIndexItem(String url, final DataCallback<IndexDataEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getPddGoodsDetails(url)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<IndexDataEntity>>() {
                    @Override
                    public void onNext(BaseEntity<IndexDataEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * 获取拼多多商品转链
     */
    public static Subscription getPddTransChain(String url, final DataCallback<PddTransChain> callback) {
        // Passes url to changePddChain and delivers the PddTransChain payload. The callback must
        // be non-null.
        return RetrofitClient.getInstance().create(ApiService.class)
                .changePddChain(url)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<PddTransChain>>() {
                    @Override
                    public void onNext(BaseEntity<PddTransChain> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * 获取淘宝抢购时间
     */
    public static Subscription getTaoShopTime(final DataCallback<TaoShopTimeEntity> callback) {
        // Calls getTaoShopTimes with no arguments and delivers the TaoShopTimeEntity. A caller can
        // use it to choose the params for getTaoShopData.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getTaoShopTimes()
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<TaoShopTimeEntity>>() {
                    @Override
                    public void onNext(BaseEntity<TaoShopTimeEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * 获取淘宝抢购列表
     */
    public static Subscription getTaoShopData(Map<String, String> params, final DataCallback<TaoShopDataEntity> callback) {
        // Sends params to getRushToBuy and delivers a TaoShopDataEntity under unguarded callback
        // handlers.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getRushToBuy(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<TaoShopDataEntity>>() {
                    @Override
                    public void onNext(BaseEntity<TaoShopDataEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Sends params to ApiService.getSuperCoupon and delivers the SuperCouponEntity payload as it
     * is.
     */
    public static Subscription getSuperCoupon(Map<String, String> params, final DataCallback<SuperCouponEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getSuperCoupon(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<SuperCouponEntity>>() {
                    @Override
                    public void onNext(BaseEntity<SuperCouponEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Sends params to getSuperShopList and delivers a SuperShopEntity. No handler checks the
     * callback for null.
     */
    public static Subscription getSuperShop(Map<String, String> params, final DataCallback<SuperShopEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getSuperShopList(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<SuperShopEntity>>() {
                    @Override
                    public void onNext(BaseEntity<SuperShopEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Sends params to getBrandBuy and delivers the whole IndexDataTbk, the same result type as
     * getIndexTbk and getIndexTbkByMap.
     */
    public static Subscription getIndexTbkAlt(Map<String, String> params, final DataCallback<IndexDataTbk> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getBrandBuy(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<IndexDataTbk>>() {
                    @Override
                    public void onNext(BaseEntity<IndexDataTbk> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Sends params to searchCoupons and delivers the IndexDataTbk without unwrapping its item
     * list.
     */
    public static Subscription getIndexTbkSecond(Map<String, String> params, final DataCallback<IndexDataTbk> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .searchCoupons(params)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<IndexDataTbk>>() {
                    @Override
                    public void onNext(BaseEntity<IndexDataTbk> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * 专题
     */
    public static Subscription getZhuanTiByRange(int firstPage, int itemPerPage, final DataCallback<ZhuanTiEntity> callback) {
        // Passes firstPage and itemPerPage to getZhuanTiList without checking them. For example,
        // (1, 20) is sent as the two values 1 and 20, and zero or negative values also go out as
        // given.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getZhuanTiList(firstPage, itemPerPage)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<ZhuanTiEntity>>() {
                    @Override
                    public void onNext(BaseEntity<ZhuanTiEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Passes url to shareZhuanTi and delivers the same ZhuanTiEntity type as getZhuanTiByRange.
     */
    public static Subscription getZhuanTi(String url, final DataCallback<ZhuanTiEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .shareZhuanTi(url)
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<ZhuanTiEntity>>() {
                    @Override
                    public void onNext(BaseEntity<ZhuanTiEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * 首页图标
     */
    public static Subscription getHomeIcons(final DataCallback<IndxFraIconsEntity> callback) {
        // Calls getIcons with no arguments and delivers the IndxFraIconsEntity payload. The
        // callback is called without a null check.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getIcons()
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<IndxFraIconsEntity>>() {
                    @Override
                    public void onNext(BaseEntity<IndxFraIconsEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * 从给定地址的服务获取店铺图标链接
     */
    public static Subscription getShopIcon2(String url, final DataCallback<String> callback) {
        // Unlike the other methods, this builds the service from RetrofitClient.getInstance(url),
        // so the caller's url selects the server. The response is a raw FFFEntity that does not go
        // through ResponseTransformer. The request is subscribed on the IO scheduler, and results
        // are observed on the Android main thread.
        return RetrofitClient.getInstance(url).create(ApiService.class)
                .fetchUrl("")
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .subscribe(new ResultSubscriber(new ResultListener<FFFEntity>() {
                    @Override
                    public void onNext(FFFEntity entity) {
                        // A null body becomes an IllegalArgumentException here instead of a
                        // NullPointerException one line later. Because RxJava wraps subscribers
                        // passed to subscribe(), an exception thrown in onNext is sent to the
                        // error path, so onSuccess is not called.
                        if (entity == null) throw new IllegalArgumentException("数据异常");
                        // Builds the result by putting the literal "http:" in front of the shop
                        // icon value. getData() and getSeller() must both be non-null, otherwise
                        // this line throws before the callback runs.
                        callback.onSuccess("http:" + entity.getData().getSeller().getShopIcon());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    public static Subscription getSystemMsg(int pageNo, String pagCount, final DataCallback<SystemMsgEntity> callback) {
        // Takes the page number as an int and the page size as a String, both passed unchanged to
        // getSystemMsgs. subscribeOn puts the request on an IO thread, and observeOn moves the
        // emissions that follow onto the main thread, before compose is applied.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getSystemMsgs(pageNo, pagCount)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<SystemMsgEntity>>() {
                    @Override
                    public void onNext(BaseEntity<SystemMsgEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    public static Subscription getFeedBackMsg(int pageNo, String pagCount, final DataCallback<FeedBackMsgEntity> callback) {
        // Same threading and argument shape as getSystemMsg: an int page and a String size, passed
        // to getFeedBackMsgs. The FeedBackMsgEntity payload goes to a callback that must be
        // non-null.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getFeedBackMsgs(pageNo, pagCount)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<FeedBackMsgEntity>>() {
                    @Override
                    public void onNext(BaseEntity<FeedBackMsgEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    public static Subscription getNewsGuide(int pageNo, int pageCount, final DataCallback<NewsGuidEntity> callback) {
        // Unlike the two message methods, both paging values are ints here and are passed straight
        // to getNewsList. Results reach the callback on the main thread because of observeOn.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getNewsList(pageNo, pageCount)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<NewsGuidEntity>>() {
                    @Override
                    public void onNext(BaseEntity<NewsGuidEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    public static Subscription getVipUpgrade(final DataCallback<VipUpgradeEntity> callback) {
        // Calls getPayPrice with no caller input and delivers the VipUpgradeEntity on the main
        // thread. A caller can read it before starting an order with getApPay or getWxPayByParams.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getPayPrice()
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<VipUpgradeEntity>>() {

                    @Override
                    public void onNext(BaseEntity<VipUpgradeEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    public static Subscription getPlesaInfo(final DataCallback<PlesaInfoEntity> callback) {
        // getWorkDetailHeader gets a fixed literal argument written into this chain, so callers
        // have no way to choose what is requested. The payload is delivered as a PlesaInfoEntity.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getWorkDetailHeader("aaa")
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<PlesaInfoEntity>>() {
                    @Override
                    public void onNext(BaseEntity<PlesaInfoEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    public static Subscription getPleasnaProject(int pageNo, int pageCount, final DataCallback<PleasnaProjectEntity> callback) {
        // Passes pageNo and pageCount unchanged to getWorkList, doing network work on the IO
        // scheduler and delivering the PleasnaProjectEntity on the main thread.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getWorkList(pageNo, pageCount)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<PleasnaProjectEntity>>() {
                    @Override
                    public void onNext(BaseEntity<PleasnaProjectEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    public static Subscription getPleasnaAd(int pageNo, int pageCount, final DataCallback<PleasnaAdEntity> callback) {
        // Passes pageNo and pageCount unchanged to getAdList and delivers a PleasnaAdEntity on the
        // main thread.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getAdList(pageNo, pageCount)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<PleasnaAdEntity>>() {
                    @Override
                    public void onNext(BaseEntity<PleasnaAdEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    public static Subscription getVideoPicsLimit(final DataCallback<VideoPicsLimtEntity> callback) {
        // Calls getPicAuth with a fixed argument rather than caller input and delivers the
        // VideoPicsLimtEntity. A caller can read it before preparing uploads with uploadFile or
        // uploadFileAlt.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getPicAuth("")
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<VideoPicsLimtEntity>>() {
                    @Override
                    public void onNext(BaseEntity<VideoPicsLimtEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    public static Subscription submitVoid(Map<String, String> map, final DataCallback<Void> callback) {
        // Sends the String map to releaseBusinessNew. Since the payload type is Void, onSuccess
        // always receives null and only tells the caller that the request finished without an
        // error.
        return RetrofitClient.getInstance().create(ApiService.class)
                .releaseBusinessNew(map)
                .subscribeOn(Schedulers.io())//多线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<Void>>() {
                    @Override
                    public void onNext(BaseEntity<Void> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    public static Subscription deleteById(int workId, final DataCallback<Void> callback) {
        // Passes the int workId to cancelWork. Compare cancelItem, which sends a String id to
        // deleteWork on default threading. Success is reported with a null Void value.
        return RetrofitClient.getInstance().create(ApiService.class)
                .cancelWork(workId)
                .subscribeOn(Schedulers.io())//多线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<Void>>() {
                    @Override
                    public void onNext(BaseEntity<Void> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    public static Subscription submitByString(String str, final DataCallback<Void> callback) {
        // Sends str to getWorkGold and reports success with a null Void value. The response body,
        // if any, is not surfaced.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getWorkGold(str)
                .subscribeOn(Schedulers.io())//多线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<Void>>() {
                    @Override
                    public void onNext(BaseEntity<Void> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    public static Subscription getMyProject(int work_id, final DataCallback<MyProjEntity> callback) {
        // Passes work_id to getWorkDetail and delivers a MyProjEntity on the main thread. The
        // callback must be non-null.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getWorkDetail(work_id)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<MyProjEntity>>() {
                    @Override
                    public void onNext(BaseEntity<MyProjEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    public static Subscription getAdInfo(final DataCallback<AdInfoEntity> callback) {
        // getBannerIndex gets the constant 0 instead of a caller-supplied value, so this method
        // always requests the same index. The AdInfoEntity payload is delivered on the main
        // thread.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getBannerIndex(0)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<AdInfoEntity>>() {
                    @Override
                    public void onNext(BaseEntity<AdInfoEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));

    }

    /**
     * Sends parameterMap to applyBanner. Unlike most methods, onNext checks the status field
     * itself and sends a response to onFailure unless its status is 1.
     */
    public static Subscription applyAd(Map<String, String> parameterMap, final DataCallback<ApplyAdEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .applyBanner(parameterMap)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<ApplyAdEntity>>() {
                    @Override
                    public void onNext(BaseEntity<ApplyAdEntity> entity) {
                        // For a status of 1 the caller gets the ApplyAdEntity payload. For any
                        // other status the server's message text goes to onFailure; for example,
                        // status 0 with message m calls onFailure(m).
                        if (entity.getStatus() == 1)
                            callback.onSuccess(entity.getData());
                        else
                            callback.onFailure(entity.getMessage());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Sends the map to changeGold and turns the Void response into an Integer result. The caller
     * learns success from the status value instead of from a payload.
     */
    public static Subscription checkAdStatus(Map<String, String> map, final DataCallback<Integer> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .changeGold(map)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<Void>>() {
                    @Override
                    public void onNext(BaseEntity<Void> entity) {
                        // If the status is 1, onSuccess(1) is called, so a successful result
                        // always carries 1. Any other status, such as 2, calls onFailure with the
                        // server message instead.
                        if (entity.getStatus() == 1)
                            callback.onSuccess(entity.getStatus());
                        else
                            callback.onFailure(entity.getMessage());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Passes ad_id to getBusinessAdDetail and delivers the BusAdDetailEntity on the main thread,
     * with no status check in onNext.
     */
    public static Subscription getBusAdDetail(int ad_id, final DataCallback<BusAdDetailEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getBusinessAdDetail(ad_id)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<BusAdDetailEntity>>() {
                    @Override
                    public void onNext(BaseEntity<BusAdDetailEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Sends adId to closeAd and uses the same status-1 rule as checkAdStatus. Success delivers the
     * Integer 1, and any other status sends the response message to onFailure.
     */
    public static Subscription getBusAdStatus(int adId, final DataCallback<Integer> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .closeAd(adId)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<Void>>() {
                    @Override
                    public void onNext(BaseEntity<Void> entity) {
                        // The blank lines after the else branch hold no code, so the handler ends
                        // after choosing onSuccess or onFailure.
                        if (entity.getStatus() == 1)
                            callback.onSuccess(entity.getStatus());
                        else
                            callback.onFailure(entity.getMessage());


                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Sends adId to refundAd and applies the status-1 rule. A caller receiving onSuccess always
     * gets 1, because that is the only status value that leads there.
     */
    public static Subscription getBusAdState(int adId, final DataCallback<Integer> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .refundAd(adId)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<Void>>() {
                    @Override
                    public void onNext(BaseEntity<Void> entity) {
                        if (entity.getStatus() == 1)
                            callback.onSuccess(entity.getStatus());
                        else
                            callback.onFailure(entity.getMessage());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Passes adId to getBusinessAdDetailUpdate and delivers a BusAdDetailUpdateEntity without
     * checking the status. A caller can use it with getBusAdDetail when both views of an ad are
     * needed.
     */
    public static Subscription getBusAdDetailUpdate(int adId, final DataCallback<BusAdDetailUpdateEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getBusinessAdDetailUpdate(adId)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<BusAdDetailUpdateEntity>>() {
                    @Override
                    public void onNext(BaseEntity<BusAdDetailUpdateEntity> entity) {
                        callback.onSuccess(entity.getData());

                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Sends adId to refundBusinessAd. Unlike getBusAdState, there is no status check, so any
     * response that reaches onNext is reported as success with a null Void value.
     */
    public static Subscription removeBusAd(int adId, final DataCallback<Void> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .refundBusinessAd(adId)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<Void>>() {
                    @Override
                    public void onNext(BaseEntity<Void> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * 微信或支付宝订单
     */
    public static Subscription getApPay(String id, boolean isWx, final DataCallback<ApPayEntity> callback) {
        // Maps the boolean to the pay type string sent to createOrder: isWx true gives "wxpay",
        // and false gives "alipay". No other values can be produced here.
        String paytype = isWx ? "wxpay" : "alipay";
        // Sends the id and the chosen pay type to createOrder and delivers the ApPayEntity on the
        // main thread. A caller can then check the order with getPayStatus.
        return RetrofitClient.getInstance().create(ApiService.class)
                .createOrder(id, paytype)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<ApPayEntity>>() {
                    @Override
                    public void onNext(BaseEntity<ApPayEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Sends trade_no to queryWork and delivers the response status as an Integer.
     */
    public static Subscription getPayStatus(String trade_no, final DataCallback<Integer> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .queryWork(trade_no)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<Void>>() {
                    @Override
                    public void onNext(BaseEntity<Void> entity) {
                        // Unlike checkAdStatus, the status goes to onSuccess whatever its value. A
                        // status of 0 or 2 arrives as success data, and the caller must decide
                        // what each value means.
                        callback.onSuccess(entity.getStatus());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }


    /**
     * Sends the multipart map to uploadFile and delivers the FileUploadEntity describing the
     * upload. The RequestBody parts must be built by the caller.
     */
    public static Subscription uploadFile(Map<String, RequestBody> map, final DataCallback<FileUploadEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .uploadFile(map)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<FileUploadEntity>>() {
                    @Override
                    public void onNext(BaseEntity<FileUploadEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * 上传文件，并把传入的序号写进返回结果
     */
    public static Subscription uploadFileWithIndex(Map<String, RequestBody> map, final int index, final DataCallback<FileUploadEntity> callback) {
        // Uses the same uploadFile endpoint, but tags the result with the caller's index. When
        // several uploads run at once and finish in any order, each FileUploadEntity can be
        // matched back to its slot.
        return RetrofitClient.getInstance().create(ApiService.class)
                .uploadFile(map)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<FileUploadEntity>>() {
                    @Override
                    public void onNext(BaseEntity<FileUploadEntity> entity) {
                        // The payload must be non-null here, because setIndex is called on it
                        // directly, and a missing data object throws before the callback runs.
                        FileUploadEntity entity1 = entity.getData();
                        // The index is written into the returned entity after the response
                        // arrives, so the server never sees this value. It exists only on the
                        // client side, for matching.
                        entity1.setIndex(index);
                        callback.onSuccess(entity1);
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Sends the multipart map to uploadVideo and delivers the same FileUploadEntity type as
     * uploadFile, but without an index tag.
     */
    public static Subscription uploadFileAlt(Map<String, RequestBody> map, final DataCallback<FileUploadEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .uploadVideo(map)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .compose(ResponseTransformer.create())
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<FileUploadEntity>>() {
                    @Override
                    public void onNext(BaseEntity<FileUploadEntity> entity) {
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * This chain has no ResponseTransformer, so onNext receives the raw BaseEntity and must check
     * for null itself before unwrapping getData for the caller.
     */
    public static Subscription getBrandMenu(int id, final DataCallback<BrandMenuEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getBrandMenu(id)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<BrandMenuEntity>>() {
                    @Override
                    public void onNext(BaseEntity<BrandMenuEntity> entity) {
                        // A null entity is turned into an IllegalArgumentException with a fixed
                        // message. RxJava sends it to the error path, so the callback does not get
                        // a null payload from a missing body.
                        if (entity == null) throw new IllegalArgumentException("数据异常");
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Calls getAgreement with no arguments and, without the transformer, checks the raw BaseEntity
     * for null before delivering the AgreementEntity.
     */
    public static Subscription getAgreement(final DataCallback<AgreementEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getAgreement()
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<AgreementEntity>>() {
                    @Override
                    public void onNext(BaseEntity<AgreementEntity> entity) {
                        if (entity == null) throw new IllegalArgumentException("数据异常");
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * The parameter is declared as HashMap rather than Map, so callers holding another Map type
     * must copy it into a HashMap before calling. The response is null-checked in onNext because
     * no transformer is applied.
     */
    public static Subscription getAds(HashMap<String, String> map, final DataCallback<AdsEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getExtensionIndex(map)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<AdsEntity>>() {
                    @Override
                    public void onNext(BaseEntity<AdsEntity> entity) {
                        if (entity == null) throw new IllegalArgumentException("数据异常");
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Passes pageNo and pageSize to getSpreadAds and delivers the SpreadAdEntity once the raw
     * response passes the null check.
     */
    public static Subscription getSpreadAd(int pageNo, int pageSize, final DataCallback<SpreadAdEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getSpreadAds(pageNo, pageSize)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<SpreadAdEntity>>() {
                    @Override
                    public void onNext(BaseEntity<SpreadAdEntity> entity) {
                        if (entity == null) throw new IllegalArgumentException("数据异常");
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Calls getEquity but delivers the same SpreadAdEntity type as getSpreadAd, so one callback
     * type can handle both lists.
     */
    public static Subscription getSpreadAdList(final DataCallback<SpreadAdEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getEquity()
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<SpreadAdEntity>>() {
                    @Override
                    public void onNext(BaseEntity<SpreadAdEntity> entity) {
                        if (entity == null) throw new IllegalArgumentException("数据异常");
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Passes pageNo and pageSize to getGoldRecords without checking them and delivers the
     * GoldRecordEntity after the null check.
     */
    public static Subscription getGoldRecord(int pageNo, int pageSize, final DataCallback<GoldRecordEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getGoldRecords(pageNo, pageSize)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<GoldRecordEntity>>() {
                    @Override
                    public void onNext(BaseEntity<GoldRecordEntity> entity) {
                        if (entity == null) throw new IllegalArgumentException("数据异常");
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Calls getMyGold with no arguments. A null body is turned into an error, and otherwise the
     * MyGoldEntity payload goes to the callback.
     */
    public static Subscription getMyGold(final DataCallback<MyGoldEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getMyGold()
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<MyGoldEntity>>() {
                    @Override
                    public void onNext(BaseEntity<MyGoldEntity> entity) {
                        if (entity == null) throw new IllegalArgumentException("数据异常");
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * This applies two checks in order: a null body and then a status other than 1 each throw an
     * IllegalArgumentException, and only a status of 1 delivers the AdDetailEntity.
     */
    public static Subscription getAdDetail(int shopId, final DataCallback<AdDetailEntity> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getAdDetail(shopId)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<AdDetailEntity>>() {
                    @Override
                    public void onNext(BaseEntity<AdDetailEntity> entity) {
                        if (entity == null) throw new IllegalArgumentException("数据异常");
                        // For example, status 0 with message m throws new
                        // IllegalArgumentException(m). The server's message becomes the exception
                        // text on the error path, and onSuccess is skipped.
                        if (entity.getStatus() != 1)
                            throw new IllegalArgumentException(entity.getMessage());
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Sends shopId to getShareGold. After the null check, status 1 delivers the Integer 1 and any
     * other status sends the server message to onFailure.
     */
    public static Subscription getAdStatus(int shopId, final DataCallback<Integer> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .getShareGold(shopId)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<Void>>() {
                    @Override
                    public void onNext(BaseEntity<Void> entity) {
                        if (entity == null) throw new IllegalArgumentException("数据异常");
                        // Unlike getAdDetail, a non-1 status calls onFailure directly instead of
                        // throwing, so the message reaches the callback without passing through
                        // the error path.
                        if (entity.getStatus() == 1)
                            callback.onSuccess(entity.getStatus());
                        else
                            callback.onFailure(entity.getMessage());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Sends shopId to receiveShopGold. Only a null body is treated as an error, and any other
     * response reports success with a null Void value, whatever its status.
     */
    public static Subscription removeAd(int shopId, final DataCallback<Void> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .receiveShopGold(shopId)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<Void>>() {
                    @Override
                    public void onNext(BaseEntity<Void> entity) {
                        if (entity == null) throw new IllegalArgumentException("数据异常");
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Takes shopId as a String, unlike the int-based shop methods, and passes it to exchangeGold.
     * Success is reported with a null Void value after the null check.
     */
    public static Subscription submitStringAlt(String shopId, final DataCallback<Void> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .exchangeGold(shopId)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<Void>>() {
                    @Override
                    public void onNext(BaseEntity<Void> entity) {
                        if (entity == null) throw new IllegalArgumentException("数据异常");
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * Sends the int shopId to voteShop. With no status check, any non-null response counts as
     * success and is delivered as a null Void.
     */
    public static Subscription deleteAd(int shopId, final DataCallback<Void> callback) {
        return RetrofitClient.getInstance().create(ApiService.class)
                .voteShop(shopId)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<Void>>() {
                    @Override
                    public void onNext(BaseEntity<Void> entity) {
                        if (entity == null) throw new IllegalArgumentException("数据异常");
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }


    /**
     * 微信支付参数
     */
    public static Subscription getWxPayByParams(String type, String order_id, String pay_type, final DataCallback<WxPayParamsEntity> callback) {
        // Passes type, order_id and pay_type unchanged to getUpgradeMsg. The WxPayParamsEntity is
        // delivered on the main thread after a null check, because this chain has no
        // ResponseTransformer.
        return RetrofitClient.getInstance().create(ApiService.class)
                .getUpgradeMsg(type, order_id, pay_type)
                .subscribeOn(Schedulers.io())//子线程请求数据
                .observeOn(AndroidSchedulers.mainThread())//访问UI主线程
                .subscribe(new ResultSubscriber(new ResultListener<BaseEntity<WxPayParamsEntity>>() {
                    @Override
                    public void onNext(BaseEntity<WxPayParamsEntity> entity) {
                        if (entity == null) throw new IllegalArgumentException("数据异常");
                        callback.onSuccess(entity.getData());
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFailure(error);
                    }
                }));
    }


}
