/*
 * Declares the app's HTTP endpoints for Retrofit, which builds an implementation from these
 * annotations so that each method call becomes one request whose response arrives through an
 * RxJava 1 Observable when it is subscribed. Every method but fetchUrl yields a BaseEntity
 * wrapping a payload type, so callers unwrap the same envelope whatever the endpoint, and methods
 * typed with Void carry no typed payload. GET methods send their arguments as query parameters,
 * form POSTs send them as url-encoded body fields, and multipart POSTs send one part per
 * RequestBody map entry. The methods share no state and enforce no call order, and each path
 * resolves against the base URL of the Retrofit instance that creates the service.
 */
package com.norreza.welfarepur.android.api;

import rx.Observable;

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
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit checks these annotations when a method's call is built, and it rejects a form-encoded
 * method with no field parameter or a multipart method with no part; for this reason
 * getBannerIndex, getPicAuth and getWorkDetailHeader each send a placeholder field. Some paths are
 * bound more than once: api/business/ad_detail is parsed as BusAdDetailEntity or
 * BusAdDetailUpdateEntity depending on which method is called, and api/business/ad_refund is
 * reachable through both refundAd and refundBusinessAd with the same ad_id field. fetchUrl puts
 * its argument into the path unescaped, so slashes in it stay path separators.
 */
public interface ApiService {

    /**
     * Every entry of params becomes one url-encoded body field. Retrofit throws instead of sending
     * when it gets a null map, a null key or a null value, so callers must fill the map
     * completely, while an empty map sends an empty form body. The result carries TeamCount,
     * whereas getMyTeam returns the fuller TeamsEntity.
     */
    @FormUrlEncoded
    @POST("api/user/getTeamCount")
    Observable<BaseEntity<TeamCount>> getTeamCount(@FieldMap Map<String, String> params);

    /*
     * 商家详情页
     * */
    @GET("api/business/view")
    Observable<BaseEntity<DirectSellDetEntity>> getBusinessView(@QueryMap Map<String, String> params);

    /*
     * 商家点赞
     * */
    @FormUrlEncoded
    @POST("api/business/prise")
    Observable<BaseEntity<CommonEntity>> praiseBusiness(@FieldMap Map<String, String> params);

    /*
     * 直接销售获取商家简介
     * */
    @GET("api/business/info")
    Observable<BaseEntity<DirectSellBusinessInfoEntity>> getBusinessInfo(@QueryMap Map<String, String> params);

    /*
     * 个人中心数据获取
     * */
    @GET("api/user/getUserCenter")
    Observable<BaseEntity<UserCenterEntity>> getUserCenter(@QueryMap Map<String, String> params);

    /*
     * 我的收入
     * */
    @GET("api/finance/getMyFinanceInfo")
    Observable<BaseEntity<MyFinanceInfoEntity>> getMyFinanceInfo(@QueryMap Map<String, String> params);

    /**
     * Form POST to the getMyPutForwardList finance endpoint; any paging or filter values travel
     * only inside params, because the method declares no fields of its own. The result is typed
     * MyPutForwardListEntity and is kept separate from getForwardInfo, which fetches balance data
     * from the same finance area with a GET.
     */
    @FormUrlEncoded
    @POST("api/finance/getMyPutForwardList")
    Observable<BaseEntity<MyPutForwardListEntity>> getMyPutForwardList(@FieldMap Map<String, String> params);

    /*
     * 七日排行
     * */
    @FormUrlEncoded
    @POST("api/finance/sevenDaysRank")
    Observable<BaseEntity<SevenDaysRankEntity>> getSevenDaysRank(@FieldMap Map<String, String> params);

    /*
     * 昨日排行
     * */
    @FormUrlEncoded
    @POST("api/finance/yesterdayRank")
    Observable<BaseEntity<SevenDaysRankEntity>> getYesterdayRank(@FieldMap Map<String, String> params);

    /**
     * The three platform order lists are near-identical form POSTs that differ only in path and
     * result type, and this one parses JD orders into JDOrderListEntity. Paths are sent with the
     * exact letter case written, so api/orderjd and api/OrderPdd reach the server spelled exactly
     * as shown.
     */
    @FormUrlEncoded
    @POST("api/orderjd/getMyOrderList")
    Observable<BaseEntity<JDOrderListEntity>> getJdOrderList(@FieldMap Map<String, String> params);

    /**
     * Has the same request shape as getJdOrderList, but the result parses into
     * PddOrderRecordEntity, so a caller that switches platforms must also switch its result
     * handling, not just the method it calls.
     */
    @FormUrlEncoded
    @POST("api/OrderPdd/getMyOrderList")
    Observable<BaseEntity<PddOrderRecordEntity>> getPddOrderList(@FieldMap Map<String, String> params);

    /**
     * Taobao orders parse into TaobaoOrderListEntity. The params map is forwarded unchanged as
     * form fields, so its keys must already use the names this endpoint expects.
     */
    @FormUrlEncoded
    @POST("api/ordertbk/getMyOrderList")
    Observable<BaseEntity<TaobaoOrderListEntity>> getTaobaoOrderList(@FieldMap Map<String, String> params);

    /**
     * Form POST that returns WxPayParamsEntity. getUpgradeMsg returns the same type from a
     * different path with three fixed fields, so code that consumes these payment parameters can
     * serve both flows.
     */
    @FormUrlEncoded
    @POST("api/wechatpay/getMsg")
    Observable<BaseEntity<WxPayParamsEntity>> getWxPayMsg(@FieldMap Map<String, String> params);

    /*
     * 获取手机验证码
     * */
    @FormUrlEncoded
    @POST("api/business/sendCode")
    Observable<BaseEntity<CommonEntity>> sendBusinessCode(@FieldMap Map<String, String> params);

    /*
     * 检查手机验证码
     * */
    @FormUrlEncoded
    @POST("api/business/checkCode")
    Observable<BaseEntity<CommonEntity>> checkBusinessCode(@FieldMap Map<String, String> params);

    /*
     * 提交申请
     * */
    @Multipart
    @POST("api/business/apply")
    Observable<BaseEntity<CommonEntity>> applyBusiness(@PartMap Map<String, RequestBody> body);

    /*
     * 修改信息
     * */
    @Multipart
    @POST("api/business/editInfo")
    Observable<BaseEntity<CommonEntity>> editBusinessInfo(@PartMap Map<String, RequestBody> body);

    /*
     * 首页启动参数接口
     * */
    @GET("api/start")
    Observable<BaseEntity<StartParamsEntity>> getStartParams(@QueryMap Map<String, String> params);

    /*
     *
     * 获取邀请返利配置信息
     * */
    @GET("api/config/getClientConfig")
    Observable<BaseEntity<InviteConfigEntity>> getInviteConfig(@QueryMap Map<String, String> params);

    /*
     * 首页抢购
     * */
    @GET("api/taobaoke/rushToBuy")
    Observable<BaseEntity<TaoShopDataEntity>> getRushToBuy(@QueryMap Map<String, String> params);

    /**
     * GET whose map entries are appended as url-encoded query parameters. IndexDataTbk is also the
     * result of the other taobaoke list calls and of the Pinduoduo goods list, so one list parser
     * handles all of them. A null key or value in the map makes Retrofit throw before anything is
     * sent.
     */
    @GET("api/taobaoke/couponGoods")
    Observable<BaseEntity<IndexDataTbk>> getCouponGoods(@QueryMap Map<String, String> params);
    /*
     * 余额信息（提现页面）
     * */
    @GET("api/finance/getForwardInfo")
    Observable<BaseEntity<WithDrawEntity>> getForwardInfo(@QueryMap Map<String, String> params);

    /*
     * 我的支付宝信息
     * */
    @GET("api/user/getMyAlipayInfo")
    Observable<BaseEntity<AliPayInfoEntity>> getMyAlipayInfo(@QueryMap Map<String, String> params);

    /*
     * 申请提现
     * */
    @FormUrlEncoded
    @POST("api/finance/applyForward")
    Observable<BaseEntity<CommonEntity>> applyForward(@FieldMap Map<String, String> params);

    /*
     * 修改头像(上传头像)
     * */
    @Multipart
    @POST("api/user/changeAvatar")
    Observable<BaseEntity<CommonEntity>> changeAvatar(@PartMap Map<String, RequestBody> map);

    /*
     *提交意见反馈
     * */
    @Multipart
    @POST("api/user/subAdvise")
    Observable<BaseEntity<CommonEntity>> submitAdvise(@PartMap Map<String, RequestBody> params);

    /**
     * Team member list as a form POST under the same api/user prefix as getTeamCount, but it
     * returns TeamsEntity, so a screen that shows both totals and members needs both calls.
     */
    @FormUrlEncoded
    @POST("api/user/getMyTeam")
    Observable<BaseEntity<TeamsEntity>> getMyTeam(@FieldMap Map<String, String> params);

    /**
     * 直接销售首页
     */
    @FormUrlEncoded
    @POST("api/business/index")
    Observable<BaseEntity<DirectSellProductEntity>> getBusinessIndex(@FieldMap Map<String, String> params);

    /*
     * 商家热搜
     * */
    @GET("api/hotWord")
    Observable<BaseEntity<DirectSellHotKeyEntity>> getHotWords(@QueryMap Map<String, String> params);

    /*
     * 检查商家信息
     * */
    @GET("api/business/checkRelease")
    Observable<BaseEntity<CheckReleaseBean>> checkRelease(@QueryMap Map<String, String> params);

    /*
     * 发布商家信息
     * */
    @Multipart
    @POST("api/business/release")
    Observable<BaseEntity<CommonEntity>> releaseBusiness(@PartMap Map<String, RequestBody> params);

    /**
     * Category goods list. The category and paging values come only from params, because this
     * method adds no query parameters of its own.
     */
    @GET("api/taobaoke/catGoodsList")
    Observable<BaseEntity<IndexDataTbk>> getTbkCatGoodsList(@QueryMap Map<String, String> params);

    /**
     * 聚划算(淘宝客)
     */

    @GET("api/taobaoke/juToBuy")
    Observable<BaseEntity<IndexDataTbk>> getTbkJuToBuy(@QueryMap Map<String, String> params);

    /**
     * 批量转链(淘宝客)
     */

    @GET("api/taobaoke/batchShare")
    Observable<BaseEntity<IndexDataTbk>> getTbkBatchShare(@QueryMap Map<String, String> params);

    /**
     * Another taobaoke listing parsed into IndexDataTbk. Like getTbkJuToBuy and getTbkBatchShare,
     * its request carries only the supplied query map.
     */
    @GET("api/taobaoke/cabbagePrice")
    Observable<BaseEntity<IndexDataTbk>> getTbkCabbagePrice(@QueryMap Map<String, String> params);

    /*
     * 淘宝客获取淘宝整点场次时间
     * */
    @GET("api/taobaoke/getTimes")
    Observable<BaseEntity<TaoShopTimeEntity>> getTaoShopTimes();

    /**
     * 我的佣金
     */
    @GET("api/finance/commissionInfo")
    Observable<BaseEntity<CommionInfoEntity>> getCommissionInfo(@Query("type") int type);

    /**
     * 专题列表
     */
    @GET("api/lachine/getList")
    Observable<BaseEntity<ZhuanTiEntity>> getZhuanTiList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 消息中心 - 系统消息
     * @param page 第几页
     * @param pageSize 每页条数
     */
    @GET("api/message/systemMsg")
    Observable<BaseEntity<SystemMsgEntity>> getSystemMsgs(@Query("page") int page, @Query("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("api/taobaoke/transferChain")
    Observable<BaseEntity<IndexDataEntity>> transferChain(@Field("num_iid") String numIid);
    /*
     * 登录接口
     */
    @FormUrlEncoded
    @POST("api/user/loginBySms")
    Observable<BaseEntity<UserEntity>> loginBySms(@Field("mobile") String mobile, @Field("code") String code);

    /*
     * 获取VIP升级的微信支付参数
     * */

    @FormUrlEncoded
    @POST("api/wechatpay/getUpgradeMsg")
    Observable<BaseEntity<WxPayParamsEntity>> getUpgradeMsg(@Field("role") String role, @Field("type") String type, @Field("is_check") String is_check);

    /**
     * Declared with HashMap rather than Map, so callers must pass a HashMap. Retrofit treats it
     * like any other query map and appends each entry as a parameter.
     */
    @GET("api/extension/index")
    Observable<BaseEntity<AdsEntity>> getExtensionIndex(@QueryMap HashMap<String, String> params);

    /**
     * Version configuration fetched with a GET. An empty map is allowed and requests the bare path
     * with no query string.
     */
    @GET("api/config/getVersionConfig")
    Observable<BaseEntity<VersionEntity>> getVersionConfig(@QueryMap Map<String, String> params);

    /**
     * Local item list that returns IndexDataTbk like the other taobaoke list calls, so the same
     * list handling applies to it.
     */
    @GET("api/taobaoke/localItem")
    Observable<BaseEntity<IndexDataTbk>> getLocalItem(@QueryMap Map<String, String> params);

    /**
     * officialAdvice list sent as a GET with a query map and parsed into IndexDataTbk. It declares
     * no fixed parameters, so everything the server needs must be in the map.
     */
    @GET("api/taobaoke/officialAdvice")
    Observable<BaseEntity<IndexDataTbk>> getOfficialAdvice(@QueryMap Map<String, String> params);

    /**
     * JD goods are fetched through a form POST under api/hjkapi. getJdGoodsInfo calls a sibling
     * path with a single skuid field and parses into the same JDDataEntity, so both feed the same
     * result handling.
     */
    @FormUrlEncoded
    @POST("api/hjkapi/getGoods")
    Observable<BaseEntity<JDDataEntity>> getJdGoods(@FieldMap Map<String, String> params);


    /**
     * The Pinduoduo goods list is a GET whose result reuses IndexDataTbk, the type of the taobaoke
     * lists, so Pinduoduo and Taobao listings flow through one result type.
     */
    @GET("api/pinduoduo/goodsList")
    Observable<BaseEntity<IndexDataTbk>> getPddGoodsList(@QueryMap Map<String, String> params);

    /**
     * Returns SuperCouponEntity, a type that no other method here uses. Its query values come
     * entirely from params.
     */
    @GET("api/taobaoke/superCoupon")
    Observable<BaseEntity<SuperCouponEntity>> getSuperCoupon(@QueryMap Map<String, String> params);

    /**
     * Returns SuperShopEntity from getOneSuperList, with query values taken only from params.
     */
    @GET("api/taobaoke/getOneSuperList")
    Observable<BaseEntity<SuperShopEntity>> getSuperShopList(@QueryMap Map<String, String> params);

    /**
     * Brand listing sent as a GET and parsed into IndexDataTbk, like the other listings.
     */
    @GET("api/taobaoke/brandBuy")
    Observable<BaseEntity<IndexDataTbk>> getBrandBuy(@QueryMap Map<String, String> params);

    @GET("api/taobaoke/searchCoupons")
    Observable<BaseEntity<IndexDataTbk>> searchCoupons(@QueryMap Map<String, String> params);

    /**
     * 普通文件上传
     */
    @Multipart
    @POST("api/Upload/upload")
    Observable<BaseEntity<FileUploadEntity>> uploadFile(@PartMap Map<String, RequestBody> partsMap);

    /**
     * 视频上传
     */
    @Multipart
    @POST("api/Upload/upload_verdio")
    Observable<BaseEntity<FileUploadEntity>> uploadVideo(@PartMap Map<String, RequestBody> partsMap);


    /*
     * 发广告
     * */
    //这个接口无返回
    @FormUrlEncoded
    @POST("api/business/release_new")
    Observable<BaseEntity<Void>> releaseBusinessNew(@FieldMap Map<String, String> params);

    /*
     * 申请banner位
     *
     * */
    @FormUrlEncoded
    @POST("api/business/apply_banner")
    Observable<BaseEntity<ApplyAdEntity>> applyBanner(@FieldMap Map<String, String> params);

    /*
     * 更改广告信息
     *
     * */
    //这个接口无返回
    @FormUrlEncoded
    @POST("api/extension/chengeGold")
    Observable<BaseEntity<Void>> changeGold(@FieldMap Map<String, String> params);


    @POST("api/hjkapi/getGoodsCategory")
    Observable<BaseEntity<JDTransferCatEntity>> getJdGoodsCategory();

    //无返回gold
    /*
     * 给店铺投票
     * */
    @FormUrlEncoded
    @POST("api/extension/vote")
    Observable<BaseEntity<Void>> voteShop(@Field("shop_id") int id);

    /*
     * 获取banner信息
     * */
    @GET("api/propaganda/index")
    Observable<BaseEntity<SpreadAdEntity>> getSpreadAds(@Query("page") int page, @Query("pageSize") int pageSize);

    /*
     * 消息中心 - 意见反馈
     * */
    @GET("api/message/reply")
    Observable<BaseEntity<FeedBackMsgEntity>> getFeedBackMsgs(@Query("page") int page, @Query("pageSize") String pageSize);

    /**
     * 获取商品详情
     */
    @GET("api/taobaoke/goodsDetails")
    Observable<BaseEntity<CommodyEntity>> getCommodyDetails(@Query("num_iid") String numIid);

    /**
     * Sends two form fields, num_iid and type_id, and either one is left out of the body if it is
     * passed as null. The ShareEntity result type is shared with getJdShareInfo and sharePddGoods.
     */
    @FormUrlEncoded
    @POST("api/taobaoke/share")
    Observable<BaseEntity<ShareEntity>> shareGoods(@Field("num_iid") String num_iid, @Field("type_id") String typeId);

    /**
     * Login as a form POST built from a field map. The UserEntity result type matches loginBySms,
     * oauthLogin and oauthRegister, so one handler can store the user whichever login route
     * succeeded.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<BaseEntity<UserEntity>> login(@FieldMap Map<String, String> params);

    /**
     * 首页图标数据
     */
    @GET("api/getIcon")
    Observable<BaseEntity<IndxFraIconsEntity>> getIcons();

    /**
     * 获取品牌菜单
     */
    @GET("api/getCat")
    Observable<BaseEntity<BrandMenuEntity>> getBrandMenu(@Query("type") int type);

    /**
     * 我的金币列表
     */
    @GET("api/user/gold_record")
    Observable<BaseEntity<GoldRecordEntity>> getGoldRecords(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 获取Banner de 数据
     */
    @GET("api/banner")
    Observable<BaseEntity<BannerEntity>> getBanners(@Query("position_id") String position_id);

    /**
     * Sends two form fields, materialIds and couponUrl, and a null for either is omitted from the
     * body. The result is parsed into JDTransferCatEntity, the type that getJdGoodsCategory also
     * yields.
     */
    @FormUrlEncoded
    @POST("api/hjkapi/getUnionurl")
    Observable<BaseEntity<JDTransferCatEntity>> getUnionUrl(@Field("materialIds") String materialIds, @Field("couponUrl") String couponUrl);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("api/user/oauthUserLogin")
    Observable<BaseEntity<UserEntity>> oauthLogin(@FieldMap Map<String, String> params);

    /**
     * 获取协议
     */
    @GET("api/config/agreement")
    Observable<BaseEntity<AgreementEntity>> getAgreement();

    /**
     * 领取奖励广告金币
     */
    @FormUrlEncoded
    @POST("api/extension/getGold")
    Observable<BaseEntity<Void>> receiveShopGold(@Field("shop_id") int shopId);

    /*
     * 获取生意经资讯
     *
     * */
    @GET("api/news/index")
    Observable<BaseEntity<NewsGuidEntity>> getNewsList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 获取分享海报图
     */
    @GET("api/taobaoke/posterShare")
    Observable<BaseEntity<ShareList>> getPosterShare(@Query("num_iid") String numIid);

    /**
     * 支付宝创建订单
     */
    @FormUrlEncoded
    @POST("api/business/create_order")
    Observable<BaseEntity<ApPayEntity>> createOrder(@Field("order_id") String orderId, @Field("pay_way") String payway);

    /**
     * 第三方注册
     */
    @FormUrlEncoded
    @POST("api/user/oauthRegister")
    Observable<BaseEntity<UserEntity>> oauthRegister(@FieldMap Map<String, String> params);

    /**
     * 获取权益信息
     */
    @GET("api/equity")
    Observable<BaseEntity<SpreadAdEntity>> getEquity();

    /**
     * 获取广告详情
     */
    @GET("api/extension/details")
    Observable<BaseEntity<AdDetailEntity>> getAdDetail(@Query("shop_id") int shop_id);

    /**
     * 获取项目列表
     */
    @FormUrlEncoded
    @POST("api/business/work_list")
    Observable<BaseEntity<PleasnaProjectEntity>> getWorkList(@Field("page") int page, @Field("page_size") int pagesize);

    /**
     * 链接分享
     */
    @GET("api/taobaoke/createWebShare")
    Observable<BaseEntity<ShareWeb>> createWebShare(@Query("num_iid") String numIid);

    /**
     * 发短信
     */
    @FormUrlEncoded
    @POST("api/user/sendOuathCode")
    Observable<BaseEntity<CommonEntity>> sendOauthCode(@FieldMap Map<String, String> params);

    /**
     * 获取我的金币值
     */
    @GET("api/user/my_gold")
    Observable<BaseEntity<MyGoldEntity>> getMyGold();

    /**
     * 领取分享奖金币
     */
    @FormUrlEncoded
    @POST("api/extension/getShareGold")
    Observable<BaseEntity<Void>> getShareGold(@Field("shop_id") int shopId);

    /**
     * 获取广告列表
     */
    @FormUrlEncoded
    @POST("api/business/ad_list")
    Observable<BaseEntity<PleasnaAdEntity>> getAdList(@Field("page") int page, @Field("page_size") int pagesize);

    /**
     * 获取京东商品
     */
    @FormUrlEncoded
    @POST("api/hjkapi/getGoodsInfo")
    Observable<BaseEntity<JDDataEntity>> getJdGoodsInfo(@Field("skuid") String skuid);

    /**
     * 退出
     */
    @FormUrlEncoded
    @POST("api/user/logout")
    Observable<BaseEntity<CommonEntity>> logout(@FieldMap Map<String, String> params);

    /**
     * 获取我要升级的价格
     */

    @GET("api/user/getPayPrice")
    Observable<BaseEntity<VipUpgradeEntity>> getPayPrice();

    /**
     * 关闭项目
     */
    //无gold返回
    @FormUrlEncoded
    @POST("api/business/cancel_work")
    Observable<BaseEntity<Void>> cancelWork(@Field("work_id") int workId);

    /**
     * 获取京东商品详情
     */
    @FormUrlEncoded
    @POST("api/hjkapi/getGoodsPicDetail")
    Observable<BaseEntity<JdPicList>> getJdGoodsPicDetail(@Field("skuid") String skuid);

    /**
     * 发送短信
     */
    @FormUrlEncoded
    @POST("api/user/sendSmsCode")
    Observable<BaseEntity<CommonEntity>> sendSmsCode(@FieldMap Map<String, String> params);

    /**
     * 获取项目详情
     */
    @FormUrlEncoded
    @POST("api/business/work_detail")
    Observable<BaseEntity<MyProjEntity>> getWorkDetail(@Field("work_id") int workId);

    /**
     * 京东获取分享连接和文本
     */
    @FormUrlEncoded
    @POST("api/hjkapi/getShareInfo")
    Observable<BaseEntity<ShareEntity>> getJdShareInfo(@Field("skuid") String goodsNo);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("api/user/smsRegister")
    Observable<BaseEntity<CommonEntity>> smsRegister(@FieldMap Map<String, String> params);

    /**
     * 获取提交广告
     */
    @FormUrlEncoded
    @POST("api/business/apply_banner_index")
    Observable<BaseEntity<AdInfoEntity>> getBannerIndex(@Field("aaaa") int dummy);

    /**
     * Pinduoduo goods detail fetched with a GET, with goods_id added as a query parameter that is
     * omitted if null. The result is IndexDataEntity, the same type as transferChain, while
     * changePddChain and sharePddGoods use the same goods_id key with other result types.
     */
    @GET("api/pinduoduo/goodsDetails")
    Observable<BaseEntity<IndexDataEntity>> getPddGoodsDetails(@Query("goods_id") String goods_id);

    /**
     * 发送找回密码短信
     */
    @FormUrlEncoded
    @POST("api/user/sendPasswordSms")
    Observable<BaseEntity<CommonEntity>> sendPasswordSms(@FieldMap Map<String, String> params);

    /**
     * 下架广告
     */
    //这个接口没有返回
    @FormUrlEncoded
    @POST("api/business/ad_refund")
    Observable<BaseEntity<Void>> refundAd(@Field("ad_id") int adId);

    /**
     * 拼多多转链
     */
    @FormUrlEncoded
    @POST("api/pinduoduo/changeChain")
    Observable<BaseEntity<PddTransChain>> changePddChain(@Field("goods_id") String goods_id);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("api/user/backPassword")
    Observable<BaseEntity<CommonEntity>> backPassword(@FieldMap Map<String, String> params);

    /**
     * 关闭广告
     */
    @FormUrlEncoded
    @POST("api/extension/closeAd")
    Observable<BaseEntity<Void>> closeAd(@Field("shop_id") int shopId);

    /**
     * 拼多多分享
     */
    @FormUrlEncoded
    @POST("api/pinduoduo/share")
    Observable<BaseEntity<ShareEntity>> sharePddGoods(@Field("goods_id") String goods_id);

    /**
     * 更改用户名称
     */
    @FormUrlEncoded
    @POST("api/user/changeUsername")
    Observable<BaseEntity<CommonEntity>> changeUsername(@FieldMap Map<String, String> params);

    /**
     * 获取广告详情
     */
    @FormUrlEncoded
    @POST("api/business/ad_detail")
    Observable<BaseEntity<BusAdDetailEntity>> getBusinessAdDetail(@Field("ad_id") int adId);

    /**
     * 专题列表分享
     */
    @FormUrlEncoded
    @POST("api/lachine/share")
    Observable<BaseEntity<ZhuanTiEntity>> shareZhuanTi(@Field("platform_id") String platform_id);

    /**
     * 绑定支付宝
     */
    //这个接口无返回gold
    @FormUrlEncoded
    @POST("api/user/bindAlipay")
    Observable<BaseEntity<CommonEntity>> bindAlipay(@FieldMap Map<String, String> params);

    /**
     * 获取业务详情
     */
    @FormUrlEncoded
    @POST("api/business/ad_detail")
    Observable<BaseEntity<BusAdDetailUpdateEntity>> getBusinessAdDetailUpdate(@Field("ad_id") int adId);

    /**
     * 按给定路径请求
     */
    @GET("{url}")
    Observable<FFFEntity> fetchUrl(@Path(value = "url", encoded = true) String url);

    /**
     * 绑定微信
     */
    //这个接口无返回gold
    @FormUrlEncoded
    @POST("api/user/bindWeChat")
    Observable<BaseEntity<CommonEntity>> bindWeChat(@FieldMap Map<String, String> params);

    /*
     * 广告退款
     *
     * */
    //这个接口没有返回
    @FormUrlEncoded
    @POST("api/business/ad_refund")
    Observable<BaseEntity<Void>> refundBusinessAd(@Field("ad_id") int adId);

    /*
     * 兑换金币
     *
     * */
    //这个接口无返回
    @FormUrlEncoded
    @POST("api/user/exchange_gold")
    Observable<BaseEntity<Void>> exchangeGold(@Field("gold") String gold);

    /**
     * 查询订单
     */
    @FormUrlEncoded
    @POST("api/wechatpay/searchOrder")
    Observable<BaseEntity<CommonEntity>> searchWxOrder(@FieldMap Map<String, String> params);

    /**
     * 获取项目详情头部
     */
    @FormUrlEncoded
    @POST("api/business/work_detail_header")
    Observable<BaseEntity<PlesaInfoEntity>> getWorkDetailHeader(@Field("aaa") String workId);

    /**
     * 查询订单(升级)
     */
    @FormUrlEncoded
    @POST("api/wechatpay/searchUpgradeOrder")
    Observable<BaseEntity<CommonEntity>> searchUpgradeOrder(@FieldMap Map<String, String> params);

    /*
     * 获取视频，图片数量限制说明
     *
     * */
    @FormUrlEncoded
    @POST("api/business/pic_auth")
    Observable<BaseEntity<VideoPicsLimtEntity>> getPicAuth(@Field("aaa") String dummy);

    /**
     * 获取押金信息
     */
    @FormUrlEncoded
    @POST("api/wechatpay/getDeposit")
    Observable<BaseEntity<DepositBean>> getDeposit(@FieldMap Map<String, String> params);

    /**
     * 删除项目
     */
    //这个接口无返回gold
    @FormUrlEncoded
    @POST("api/business/work_delete")
    Observable<BaseEntity<Void>> deleteWork(@Field("work_id") String workId);

    /**
     * 退款
     */
    @FormUrlEncoded
    @POST("api/wechatpay/turnBackDeposit")
    Observable<BaseEntity<CommonEntity>> turnBackDeposit(@FieldMap Map<String, String> params);

    /**
     * 领取发单金币
     */
    @FormUrlEncoded
    @POST("api/business/get_gold")
    Observable<BaseEntity<Void>> getWorkGold(@Field("work_id") String workId);

    /**
     * 查询订单
     */
    @FormUrlEncoded
    @POST("api/business/query_work")
    Observable<BaseEntity<Void>> queryWork(@Field("recharge_id") String rechargeId);

}
