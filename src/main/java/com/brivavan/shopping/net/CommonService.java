package com.brivavan.shopping.net;

import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.BaseListBean;
import com.brivavan.shopping.ui.bean.GoodsBody;
import com.brivavan.shopping.ui.bean.ListBean;
import com.brivavan.shopping.ui.bean.body.BindRefereeBody;
import com.brivavan.shopping.ui.bean.body.EditAddressBody;
import com.brivavan.shopping.ui.bean.body.ImgUploadBody;
import com.brivavan.shopping.ui.bean.body.ModifyMobileBody;
import com.brivavan.shopping.ui.bean.body.ModifyPayPwdBody;
import com.brivavan.shopping.ui.bean.body.PaymentMethodBody;
import com.brivavan.shopping.ui.bean.body.RealNameAuthenticationBody;
import com.brivavan.shopping.ui.bean.body.StoreBuyBody;
import com.brivavan.shopping.ui.bean.body.ZeroOrderRefundBean;
import com.brivavan.shopping.ui.bean.common.ImgUploadBean;
import com.brivavan.shopping.ui.bean.coupon.CouponBean;
import com.brivavan.shopping.ui.bean.coupon.CouponUseBean;
import com.brivavan.shopping.ui.bean.custService.QuestionBean;
import com.brivavan.shopping.ui.bean.home.GoodsConfirmBean;
import com.brivavan.shopping.ui.bean.home.GoodsDetailsBean;
import com.brivavan.shopping.ui.bean.home.IndexBean;
import com.brivavan.shopping.ui.bean.home.IndexPinTips;
import com.brivavan.shopping.ui.bean.home.IntegralCenterBean;
import com.brivavan.shopping.ui.bean.home.PaySuccessBean;
import com.brivavan.shopping.ui.bean.home.PinIndexBean;
import com.brivavan.shopping.ui.bean.login.AliPayBean;
import com.brivavan.shopping.ui.bean.login.CodeBean;
import com.brivavan.shopping.ui.bean.login.EditUserBody;
import com.brivavan.shopping.ui.bean.login.TokenBean;
import com.brivavan.shopping.ui.bean.login.WeChatLoginBody;
import com.brivavan.shopping.ui.bean.order.AddressBean;
import com.brivavan.shopping.ui.bean.order.CheckOrderBean;
import com.brivavan.shopping.ui.bean.order.OrderDetailsBean;
import com.brivavan.shopping.ui.bean.order.OrderListBean;
import com.brivavan.shopping.ui.bean.order.PayBackBean;
import com.brivavan.shopping.ui.bean.order.ZeroOrderListBean;
import com.brivavan.shopping.ui.bean.user.AccountCashBean;
import com.brivavan.shopping.ui.bean.user.IncomeBean;
import com.brivavan.shopping.ui.bean.user.LogisticsData;
import com.brivavan.shopping.ui.bean.user.MyFansBean;
import com.brivavan.shopping.ui.bean.user.PaymentMethodBean;
import com.brivavan.shopping.ui.bean.user.RedPaperBean;
import com.brivavan.shopping.ui.bean.user.ShareInfoBean;
import com.brivavan.shopping.ui.bean.user.UserInfoBean;
import com.brivavan.shopping.ui.bean.user.WithdrawInfoBean;
import com.brivavan.shopping.ui.login.ReturnAppInfo;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The shop's REST calls, relative to {@link Api#BASE_URL}.
 */
public interface CommonService {
    // home
    @GET("app/update")
    Observable<BaseBean<ReturnAppInfo>> checkAppUpdate(@Query("platform") String platform);

    /**
     * version is sent as a query parameter, so the request becomes home/index?version=…; Retrofit
     * leaves a null version out of the URL.
     */
    @GET("home/index")
    Observable<BaseBean<IndexBean>> index(@Query("version") String version);

    /**
     * No parameters; the data is a list of tips rather than a single object.
     */
    @GET("home/pinTips")
    Observable<BaseBean<List<IndexPinTips>>> indexPinTips();

    /**
     * Like every method here, nothing is sent until the returned Observable is subscribed, and
     * each subscription sends its own request.
     */
    @GET("home/pinIndex")
    Observable<BaseBean<PinIndexBean>> pinIndex();

    /**
     * Paged search with keyword and page as query parameters; the items use IndexBean's nested
     * goods entity type, which is shared with the home page.
     */
    @GET("home/integralGoods")
    Observable<BaseBean<ListBean<IndexBean.GoodsEntity.PingoodsEntity>>> integralGoods(@Query("keyword") String keyword, @Query("page") int page);

    @GET("home/integralCenter")
    Observable<BaseBean<IntegralCenterBean>> integralCenter();

    /**
     * Path is service/questions; the data is a single QuestionBean.
     */
    @GET("service/questions")
    Observable<BaseBean<QuestionBean>> indexService();

    // user
    @FormUrlEncoded
    @POST("user/verifyCode")
    Observable<BaseBean<Object>> getTypeVerifyCode(@Field("mobile") String mobile, @Field("type") int type);

    /**
     * Form-encoded POST, so mobile, verify_code and device_id travel in the request body, not in
     * the URL.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseBean<TokenBean>> login(@Field("mobile") String mobile, @Field("verify_code") String verifyCode,
                                          @Field("device_id") String deviceId);

    /**
     * The body object is serialized by Retrofit's configured converter as the whole request body.
     */
    @POST("user/wechatLogin")
    Observable<BaseBean<TokenBean>> loginByWeChat(@Body WeChatLoginBody body);

    @GET("user/index")
    Observable<BaseBean<UserInfoBean>> userIndex();

    /**
     * The data is a bare string rather than a bean.
     */
    @GET("user/qrcode")
    Observable<BaseBean<String>> userQrcode();

    @GET("user/shareBg")
    Observable<BaseBean<ShareInfoBean>> shareBg();

    /**
     * type and page go in the query string; type is passed as a string here.
     */
    @GET("user/fans")
    Observable<BaseBean<MyFansBean>> userFans(@Query("type") String type, @Query("page") int page);

    /**
     * Answers with CodeBean rather than BaseBean, so callers read the result in that shape.
     */
    @POST("user/edit")
    Observable<CodeBean> editUserInfo(@Body EditUserBody body);

    /**
     * Like user/edit, answers with CodeBean.
     */
    @POST("user/updateMobile")
    Observable<CodeBean> modifyMobile(@Body ModifyMobileBody body);

    /**
     * Raw BaseBean with no type argument, so any data in the answer is untyped.
     */
    @POST("user/bindReferee")
    Observable<BaseBean> userBindReferee(@Body BindRefereeBody body);

    /**
     * Also answers with a raw BaseBean.
     */
    @POST("user/payPassword")
    Observable<BaseBean> setPayPassword(@Body ModifyPayPwdBody body);

    @POST("user/realName")
    Observable<BaseBean> realNameAuthentication(@Body RealNameAuthenticationBody body);

    // goods
    @GET("goods/find")
    Observable<BaseBean<GoodsDetailsBean>> goodsFind(@Query("goods_id") String goodsId);

    /**
     * goods_num is sent as a string form field, not as an int.
     */
    @FormUrlEncoded
    @POST("goods/confirm")
    Observable<BaseBean<GoodsConfirmBean>> goodsConfirm(@Field("goods_id") String goodsId, @Field("goods_num") String goodsNum,
                                                        @Field("spec") String spec);

    // order
    @POST("order/submit")
    Observable<BaseBean<PaySuccessBean>> submitGoods(@Body GoodsBody body);

    /**
     * order_status filters the list and page selects one page of it; the result comes wrapped in
     * ListBean.
     */
    @GET("order/user")
    Observable<BaseBean<ListBean<OrderListBean>>> orderUser(@Query("order_status") String orderStatus, @Query("page") int page);

    /**
     * order_id goes in the query string.
     */
    @GET("order/find")
    Observable<BaseBean<OrderDetailsBean>> orderFind(@Query("order_id") String orderId);

    /**
     * Uses the same order_id query key as order/find.
     */
    @GET("order/logistics")
    Observable<BaseBean<LogisticsData>> orderLogistics(@Query("order_id") String orderId);

    /**
     * Same parameters as order/user, against the zero order list.
     */
    @GET("order/zero")
    Observable<BaseBean<ListBean<ZeroOrderListBean>>> zeroOrder(@Query("order_status") String orderStatus, @Query("page") int page);

    /**
     * POST with a ZeroOrderRefundBean body; the answer is a raw BaseBean.
     */
    @POST("order/zeroRefund")
    Observable<BaseBean> zeroOrderRefund(@Body ZeroOrderRefundBean body);

    /**
     * Looks an order up by order_sn, with an int type beside it.
     */
    @GET("order/check")
    Observable<BaseBean<CheckOrderBean>> checkOrder(@Query("order_sn") String orderSn, @Query("type") int type);

    // coupon
    @GET("voucher/index")
    Observable<BaseBean<CouponBean>> voucherIndex();

    /**
     * opt_type and page as query parameters; the list items are CouponUseBean.
     */
    @GET("voucher/use")
    Observable<BaseBean<ListBean<CouponUseBean>>> couponUse(@Query("opt_type") String optType, @Query("page") int page);

    /**
     * Takes the same StoreBuyBody as the Alipay and refund calls below; only the path and result
     * type differ.
     */
    @POST("voucher/store")
    Observable<BaseBean<PayBackBean>> voucherStore(@Body StoreBuyBody body);

    /**
     * Same body as voucher/store, but answers with AliPayBean.
     */
    @POST("voucher/storeAlipay")
    Observable<BaseBean<AliPayBean>> voucherStoreAlipay(@Body StoreBuyBody body);

    @POST("voucher/refund")
    Observable<BaseBean> voucherRefund(@Body StoreBuyBody body);

    /**
     * Sends integral as a double form field, together with count and pay_password.
     */
    @FormUrlEncoded
    @POST("envelope/store")
    Observable<BaseBean<RedPaperBean>> pbcEnvelopeStore(@Field("integral") double integral, @Field("count") int count,
                                                        @Field("pay_password") String payPassword);

    // address
    @GET("address/index")
    Observable<BaseListBean<AddressBean>> queryAddress();

    /**
     * Shares EditAddressBody with address/setDefault below, and both answer with CodeBean.
     */
    @POST("address/delete")
    Observable<CodeBean> deleteAddress(@Body EditAddressBody body);

    @POST("address/setDefault")
    Observable<CodeBean> setDefalutAddress(@Body EditAddressBody body);

    /**
     * Every address part goes as a separate form field, and each region is given both as an id and
     * as a name.
     */
    @FormUrlEncoded
    @POST("address/add")
    Observable<CodeBean> addAddress(@Field("name") String name, @Field("mobile") String mobile,
                                    @Field("province_id") String provinceId, @Field("province") String province,
                                    @Field("city_id") String cityId, @Field("city") String city,
                                    @Field("area_id") String areaId, @Field("area") String area,
                                    @Field("areainfo") String areainfo);

    /**
     * Same fields as address/add, plus an int address_id that picks the address to change.
     */
    @FormUrlEncoded
    @POST("address/edit")
    Observable<CodeBean> editAddress(@Field("address_id") int addressId, @Field("name") String name,
                                     @Field("mobile") String mobile,
                                     @Field("province_id") String provinceId, @Field("province") String province,
                                     @Field("city_id") String cityId, @Field("city") String city,
                                     @Field("area_id") String areaId, @Field("area") String area,
                                     @Field("areainfo") String areainfo);

    // income
    @GET("income/index")
    Observable<BaseBean<AccountCashBean>> indexCash();

    /**
     * Reward records and withdraw records share IncomeBean and paging by page; only the path
     * differs.
     */
    @GET("income/reward")
    Observable<BaseBean<ListBean<IncomeBean>>> cashReward(@Query("page") int page);

    @GET("income/withdraw")
    Observable<BaseBean<ListBean<IncomeBean>>> withdraw(@Query("page") int page);

    /**
     * No parameters; the data is a single WithdrawInfoBean.
     */
    @GET("income/withdrawInfo")
    Observable<BaseBean<WithdrawInfoBean>> withdrawInfo();

    /**
     * money is sent as a string form field, together with ali_account.
     */
    @FormUrlEncoded
    @POST("income/withdrawSubmit")
    Observable<BaseBean> withdrawSubmit(@Field("money") String money, @Field("ali_account") String aliAccount);

    // payment
    @GET("payment/method")
    Observable<BaseBean<PaymentMethodBean>> getPaymentMethod();

    /**
     * Saves a PaymentMethodBody; the answer is an untyped BaseBean.
     */
    @POST("payment/save")
    Observable<BaseBean> setPaymentMethod(@Body PaymentMethodBody body);

    /**
     * Sends the image inside an ImgUploadBody as an ordinary request body, not as a multipart
     * upload.
     */
    @POST("payment/uploadImg")
    Observable<BaseBean<ImgUploadBean>> uploadImgBase(@Body ImgUploadBody body);
}
