/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method binds one path relative
 * to the Retrofit base URL and returns a cold RxJava Observable whose item is a BaseBean wrapping
 * the typed payload. No request is sent until a caller subscribes, for example with a
 * BaseObserver, which hands the payload to onSuccess and turns HTTP, connection and parsing
 * failures into messages. Parameters travel either as a map passed with @Body, serialized by the
 * configured converter, or not at all for the no-argument calls.
 */
package com.cysaro.android.api;

import com.cysaro.android.base.BaseBean;
import com.cysaro.android.bean.AccountBean;
import com.cysaro.android.bean.CategoryNewBean;
import com.cysaro.android.bean.DetailBannerImgs;
import com.cysaro.android.bean.HomeGoods;
import com.cysaro.android.bean.IconBean;
import com.cysaro.android.bean.IsWinBean;
import com.cysaro.android.bean.JoinRecordBean;
import com.cysaro.android.bean.JoinSuccessBean;
import com.cysaro.android.bean.LotteryResultBean;
import com.cysaro.android.bean.MaterialBean;
import com.cysaro.android.bean.OrderBean;
import com.cysaro.android.bean.OrderStatus;
import com.cysaro.android.bean.PaymentBean;
import com.cysaro.android.bean.PrizeRecordBean;
import com.cysaro.android.bean.RebateOrderBean;
import com.cysaro.android.bean.RechargeDiscountBean;
import com.cysaro.android.bean.RequestUser;
import com.cysaro.android.bean.SnapUpGoodsBean;
import com.cysaro.android.bean.StageKillGoodsBean;
import com.cysaro.android.bean.TTAdVideoBean;
import com.cysaro.android.bean.TakeOutBean;
import com.cysaro.android.bean.UpdateBean;
import com.cysaro.android.bean.UserInfo;
import com.cysaro.android.bean.WithdrawalAccount;
import com.cysaro.android.bean.WithdrawalRecord;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation at runtime from these annotations, so a mistyped path
 * still compiles and shows up only as an HTTP error delivered to the subscriber's onError.
 */
public interface ApiService {

    /**
     * This call and logout form a pair: this one posts a string map to oauth/token and returns the
     * whole UserInfo, while logout posts to oauth/remove/token with no body. The signature does
     * not fix the map's keys, so callers must build the map with the names the server expects.
     */
    @POST("oauth/token")
    Observable<BaseBean<UserInfo>> login(@Body HashMap<String,String> body);

    /**
     * Returns only the nested UserInfo.Userbean rather than the full UserInfo that login yields.
     */
    @POST("user/getDetail")
    Observable<BaseBean<UserInfo.Userbean>> getUserInfo();

    @POST("sms/getMobile")
    Observable<BaseBean<String>> getMobile(@Body RequestUser user);

    @POST("sms/getCode")
    Observable<BaseBean<String>> getSmsCode(@Body RequestUser user);

    @POST("incentiveVideo/getConfig")
    Observable<BaseBean<TTAdVideoBean>> getIncentiveVideoConfig();

    @POST("noauth/api/iconFeaturedList")
    Observable<BaseBean<List<IconBean>>> getFeaturedIcons(@Body HashMap<String,Integer> body);

    @GET("channel/getIosReviewVersion")
    Observable<BaseBean<String>> getIosReviewVersion();

    @POST("incentiveVideo/incentive")
    Observable<BaseBean<String>> claimIncentive(@Body HashMap<String,String> body);

    @POST("pdd/urlGenerate")
    Observable<BaseBean<String>> generatePddUrl(@Body HashMap<String,String> body);

    @POST("userTbk/bind")
    Observable<BaseBean<String>> bindTbk(@Body HashMap<String,String> body);

    /**
     * A HashMap<String,Object> lets one request mix numbers and strings, whereas the String and
     * Integer maps used elsewhere restrict every value to a single type.
     */
    @POST("dtk/list")
    Observable<BaseBean<List<RebateOrderBean>>> getRebateOrders(@Body HashMap<String,Object> body);

    /**
     * getBillList returns a list of AccountBean while getBillTitles returns a single AccountBean
     * from its own path, so one class must fit both responses.
     */
    @POST("bill/list")
    Observable<BaseBean<List<AccountBean>>> getBillList(@Body HashMap<String,Object> body);

    @POST("bill/titleList")
    Observable<BaseBean<AccountBean>> getBillTitles();

    @POST("noauth/api/getIconList")
    Observable<BaseBean<CategoryNewBean>> getIconList();

    @POST("noauth/api/getTakeOutIconList")
    Observable<BaseBean<TakeOutBean>> getTakeOutIconList();

    @POST("noauth/interests/list")
    Observable<BaseBean<List<HomeGoods>>> listInterests(@Body HashMap<String,String> body);

    @POST("noauth/interests/search")
    Observable<BaseBean<List<HomeGoods>>> searchInterests(@Body HashMap<String,String> body);

    @POST("noauth/interests/detail")
    Observable<BaseBean<DetailBannerImgs>> getInterestDetail(@Body HashMap<String,String> body);

    @POST("noauth/interests/materialIdList")
    Observable<BaseBean<List<MaterialBean>>> getMaterialIdList(@Body HashMap<String,String> body);

    /**
     * createRechargeOrder and payForKill both yield a PaymentBean from different paths, so any
     * change to that class must suit both responses.
     */
    @POST("trade/rechargeOrder")
    Observable<BaseBean<PaymentBean>> createRechargeOrder(@Body HashMap<String,Object> body);

    @GET("trade/getRechargeAmount")
    Observable<BaseBean<String>> getRechargeAmount();

    @POST("trade/getPaymentType")
    Observable<BaseBean<String>> getPaymentType();

    @POST("userTbk/privilegeLink")
    Observable<BaseBean<String>> getPrivilegeLink(@Body HashMap<String,String> body);

    @POST("user/logOff")
    Observable<BaseBean<String>> logOff();

    /**
     * getSecondsKillList and participateStageKill both deserialize into JoinRecordBean, while
     * participateInKill returns JoinSuccessBean even though its path differs only by the
     * secondsKill versus secondsStageKill prefix.
     */
    @POST("secondsKill/getSecondsKillList")
    Observable<BaseBean<List<JoinRecordBean>>> getSecondsKillList(@Body HashMap<String,Integer> body);

    @POST("secondsKill/getIsWin")
    Observable<BaseBean<IsWinBean>> getIsWin();

    @POST("secondsKill/activityResults")
    Observable<BaseBean<LotteryResultBean>> getLotteryResult(@Body HashMap<String,String> body);

    @POST("tradeQuery/getOrderList")
    Observable<BaseBean<List<OrderBean>>> getOrderList(@Body HashMap<String,Object> body);

    @POST("tradeQuery/getOrder")
    Observable<BaseBean<OrderStatus>> getOrder(@Body HashMap<String,String> body);

    @POST("tradeQuery/getPhoneChargeAmount")
    Observable<BaseBean<String>> getPhoneChargeAmount(@Body HashMap<String,String> body);

    @POST("secondsKill/payment")
    Observable<BaseBean<PaymentBean>> payForKill(@Body HashMap<String,Object> body);

    @POST("withdrawalUser/getWithdrawalUser")
    Observable<BaseBean<WithdrawalAccount>> getWithdrawalUser();

    @POST("withdrawalUser/withdrawalBind")
    Observable<BaseBean<String>> bindWithdrawal(@Body HashMap<String,String> body);

    @POST("withdrawalUser/updateWithdrawalBind")
    Observable<BaseBean<String>> updateWithdrawalBind(@Body HashMap<String,String> body);

    @POST("withdrawal/withdrawalList")
    Observable<BaseBean<List<WithdrawalRecord>>> getWithdrawalList(@Body HashMap<String,Integer> body);

    /**
     * Both coupon queries return a RechargeDiscountBean list, but this one takes an Object-valued
     * map and queryCoupons takes a string map, so their request bodies are built differently.
     */
    @POST("coupons/queryCouponsByDrools")
    Observable<BaseBean<List<RechargeDiscountBean>>> queryDroolsCoupons(@Body HashMap<String,Object> body);

    @POST("coupons/queryCoupons")
    Observable<BaseBean<List<RechargeDiscountBean>>> queryCoupons(@Body HashMap<String,String> body);

    @POST("withdrawal/launch")
    Observable<BaseBean<String>> launchWithdrawal(@Body HashMap<String,String> body);

    @POST("user/updateAddress")
    Observable<BaseBean<String>> updateAddress(@Body HashMap<String,String> body);

    @POST("goods/noauth/api/goodsList")
    Observable<BaseBean<List<SnapUpGoodsBean>>> getSnapUpGoods();

    @POST("secondsStageKill/participateInActivity")
    Observable<BaseBean<JoinRecordBean>> participateStageKill(@Body HashMap<String,String> body);

    @POST("goods/noauth/api/goodsStageList")
    Observable<BaseBean<StageKillGoodsBean>> getStageGoods();

    @POST("secondsKill/participateInActivity")
    Observable<BaseBean<JoinSuccessBean>> participateInKill(@Body HashMap<String,String> body);

    @POST("oauth/remove/token")
    Observable<BaseBean<String>> logout();

    /**
     * 查询中奖记录
     */
    @POST("goods/noauth/api/getStageWinList")
    Observable<BaseBean<List<PrizeRecordBean>>> getStageWinList();

    /**
     * Returns a list, so the caller must choose among the enabled versions. An empty list still
     * arrives through onSuccess rather than onError.
     */
    @POST("noauth/api/versionManage/getEnableVersions")
    Observable<BaseBean<List<UpdateBean>>> getEnableVersions(@Body HashMap<String,String> body);

}
