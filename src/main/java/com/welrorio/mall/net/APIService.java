/*
 * Declares the mall server's Retrofit endpoints as RxJava Observables; a request is sent when its
 * Observable is subscribed, and the JSON reply is mapped onto the declared response class. All but
 * isShowCredit are form-encoded POSTs, and most send the login token as a field. BaseResp is
 * returned where only status and message matter.
 */
package com.welrorio.mall.net;

import com.welrorio.mall.resp.AddressListResp;
import com.welrorio.mall.resp.BankListResp;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.resp.BrowserHistoryResp;
import com.welrorio.mall.resp.BuyAgainResp;
import com.welrorio.mall.resp.CommitOrderResp;
import com.welrorio.mall.resp.CreditInfoResp;
import com.welrorio.mall.resp.DoAlipayResp;
import com.welrorio.mall.resp.GoodsCategoryResp;
import com.welrorio.mall.resp.GoodsListResp;
import com.welrorio.mall.resp.HomePageResp;
import com.welrorio.mall.resp.InfoResp;
import com.welrorio.mall.resp.LoginResp;
import com.welrorio.mall.resp.MallInfoResp;
import com.welrorio.mall.resp.MessageStateResp;
import com.welrorio.mall.resp.MyLoanResp;
import com.welrorio.mall.resp.MyOrderResp;
import com.welrorio.mall.resp.OrderDetailResp;
import com.welrorio.mall.resp.PayMainInfoResp;
import com.welrorio.mall.resp.RecommendResp;
import com.welrorio.mall.resp.SearchDetailResp;
import com.welrorio.mall.resp.SearchFuzzyResp;
import com.welrorio.mall.resp.SearchHotResp;
import com.welrorio.mall.resp.StagesPayResp;
import com.welrorio.mall.resp.SystemMsgResp;
import com.welrorio.mall.resp.UserMsgResp;
import com.welrorio.mall.resp.WelcomeResp;
import com.welrorio.mall.resp.WriteOrderResp;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 服务端接口，路径相对于 base url
 */
public interface APIService {

    /** 是否显示信用入口 */
    @GET("api/isShowCredit")
    Observable<WelcomeResp> isShowCredit();

    // ---------------- 账号 ----------------

    @FormUrlEncoded
    @POST("api/login")
    Observable<LoginResp> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * Returns the same LoginResp as password login, so callers can handle both login styles with
     * one handler; code is the SMS code from getCode.
     */
    @FormUrlEncoded
    @POST("api/loginByCode")
    Observable<LoginResp> loginByCode(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * Only status and message come back; code is the SMS code sent by getCode to this mobile.
     */
    @FormUrlEncoded
    @POST("api/register")
    Observable<BaseResp> doRegeister(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code);

    /** 获取短信验证码，sign 由 Tools.getSign 生成 */
    @FormUrlEncoded
    @POST("api/getCode")
    Observable<BaseResp> getCode(@Field("mobile") String mobile, @Field("sign") String sign);

    /**
     * Resets the login password with an SMS code instead of the old password; token and mobile are
     * sent together.
     */
    @FormUrlEncoded
    @POST("api/modifyPasswordByCode")
    Observable<BaseResp> modifyPasswordByCode(@Field("token") String token, @Field("mobile") String mobile, @Field("password") String password, @Field("code") String code);

    /**
     * Same SMS-code route as modifyPasswordByCode, but it changes the payment password, sent as
     * pay_password.
     */
    @FormUrlEncoded
    @POST("api/modifyPayPsdByCode")
    Observable<BaseResp> modifyPayPsdByCode(@Field("token") String token, @Field("mobile") String mobile, @Field("pay_password") String payPassword, @Field("code") String code);

    /**
     * Needs the current password in old_password, unlike modifyPasswordByCode, which takes an SMS
     * code instead.
     */
    @FormUrlEncoded
    @POST("api/modifyPassword")
    Observable<BaseResp> modifyPassword(@Field("token") String token, @Field("mobile") String mobile, @Field("old_password") String oldPassword, @Field("password") String password);

    /**
     * The method name differs from the path api/modifyPayPsd; the old payment password goes in
     * old_pay_password and the new one in pay_password.
     */
    @FormUrlEncoded
    @POST("api/modifyPayPsd")
    Observable<BaseResp> modifyPayPsdByOld(@Field("token") String token, @Field("mobile") String mobile, @Field("pay_password") String payPassword, @Field("old_pay_password") String oldPayPassword);

    /** 设置支付密码，两次输入 */
    @FormUrlEncoded
    @POST("api/setPayPsd")
    Observable<BaseResp> setPayPsd(@Field("token") String token, @Field("pay_password") String payPassword, @Field("pay_password_again") String payPasswordAgain);

    // ---------------- 商城 ----------------

    @FormUrlEncoded
    @POST("api/mallInfo")
    Observable<MallInfoResp> getMallInfo(@Field("token") String token);

    /**
     * Reports a banner tap; imei is sent with the token, and bannerId goes out as the int field
     * banner_id.
     */
    @FormUrlEncoded
    @POST("api/clickBanner")
    Observable<BaseResp> clickBanner(@Field("token") String token, @Field("imei") String imei, @Field("banner_id") int bannerId);

    /**
     * Loads the home page data; the token is the only field.
     */
    @FormUrlEncoded
    @POST("api/homePage")
    Observable<HomePageResp> getHomePageData(@Field("token") String token);

    /**
     * page selects which page of recommended items comes back.
     */
    @FormUrlEncoded
    @POST("api/recommend")
    Observable<RecommendResp> getRecommend(@Field("token") String token, @Field("page") int page);

    /**
     * Fetches the categories for category_id, together with the token.
     */
    @FormUrlEncoded
    @POST("api/goodsCategory")
    Observable<GoodsCategoryResp> getGoodsCategory(@Field("token") String token, @Field("category_id") int categoryId);

    /**
     * Sends no token, so a category's goods list can load without login.
     */
    @FormUrlEncoded
    @POST("api/goodsList")
    Observable<GoodsListResp> getGoodsList(@Field("category_id") int categoryId, @Field("page") int page);

    /** 搜索结果：关键字、页码、排序字段、升降序 */
    @FormUrlEncoded
    @POST("api/search")
    Observable<SearchDetailResp> searchByJump(@Field("keyword") String keyword, @Field("page") int page, @Field("sort") String sort,
                                              @Field("order") String order, @Field("o") String o, @Field("order_id") String orderId);

    /**
     * Returns the hot search terms; only the token is sent.
     */
    @FormUrlEncoded
    @POST("api/searchHot")
    Observable<SearchHotResp> doSearchHot(@Field("token") String token);

    /**
     * Sends just the typed keyword, without token, to get the matches shown while typing.
     */
    @FormUrlEncoded
    @POST("api/searchFuzzy")
    Observable<SearchFuzzyResp> searchByFuzzy(@Field("keyword") String keyword);

    // ---------------- 订单与支付 ----------------

    @FormUrlEncoded
    @POST("api/myOrder")
    Observable<MyOrderResp> getMyOrder(@Field("token") String token, @Field("status") int status, @Field("page") int page, @Field("page_size") int pageSize);

    /**
     * Takes both shop_order_no and order_no; the method name is spelled differently from the path.
     */
    @FormUrlEncoded
    @POST("api/confirmGetGoods")
    Observable<BaseResp> comfirmGetGoods(@Field("token") String token, @Field("shop_order_no") String shopOrderNo, @Field("order_no") String orderNo);

    /**
     * Buys the items of order_no again; the reply is a BuyAgainResp.
     */
    @FormUrlEncoded
    @POST("api/rebuy")
    Observable<BuyAgainResp> rebuy(@Field("token") String token, @Field("order_no") String orderNo);

    /**
     * Cancels order_no; only status and message come back.
     */
    @FormUrlEncoded
    @POST("api/cancelOrder")
    Observable<BaseResp> cancelOrder(@Field("token") String token, @Field("order_no") String orderNo);

    /** 订单详情：商品 id 与类型 */
    @FormUrlEncoded
    @POST("api/orderDetail")
    Observable<OrderDetailResp> getOrderDetail(@Field("token") String token, @Field("id") int id, @Field("type") int type);

    /** 待提交订单（购物车） */
    @FormUrlEncoded
    @POST("api/writeOrder")
    Observable<WriteOrderResp> writeOrderDetail(@Field("token") String token);

    /**
     * Submits the pending order from writeOrderDetail with the chosen address_id; the new number
     * comes back in CommitOrderResp's biz.order_no.
     */
    @FormUrlEncoded
    @POST("api/commitOrder")
    Observable<CommitOrderResp> commitOrder(@Field("token") String token, @Field("address_id") int addressId);

    /**
     * Loads the pay screen data for order_no.
     */
    @FormUrlEncoded
    @POST("api/payInfo")
    Observable<PayMainInfoResp> getPayMainInfo(@Field("token") String token, @Field("order_no") String orderNo);

    /**
     * by_stages is sent as a string; checkPayPsd takes the same field.
     */
    @FormUrlEncoded
    @POST("api/stagesPay")
    Observable<StagesPayResp> doStagesRepay(@Field("token") String token, @Field("order_no") String orderNo, @Field("by_stages") String byStages);

    /**
     * amount travels as a string field; the reply's biz.result carries the server's result string.
     */
    @FormUrlEncoded
    @POST("api/alipay")
    Observable<DoAlipayResp> doAlipayRepay(@Field("token") String token, @Field("order_no") String orderNo, @Field("amount") String amount);

    /** 校验支付密码并完成分期支付 */
    @FormUrlEncoded
    @POST("api/checkPayPsd")
    Observable<BaseResp> checkPayPsd(@Field("token") String token, @Field("order_no") String orderNo, @Field("pay_password") String payPassword, @Field("by_stages") String byStages);

    /**
     * Sends only the token; the reply has the same DoAlipayResp shape as doAlipayRepay.
     */
    @FormUrlEncoded
    @POST("api/repayByAlipay")
    Observable<DoAlipayResp> doRepayByAlipay(@Field("token") String token);

    // ---------------- 信用、个人 ----------------

    @FormUrlEncoded
    @POST("api/creditInfo")
    Observable<CreditInfoResp> getCreditInfo(@Field("token") String token);

    /**
     * Uses the same paging fields as getMyOrder: a status filter, page and page_size.
     */
    @FormUrlEncoded
    @POST("api/myLoan")
    Observable<MyLoanResp> getMyLoan(@Field("token") String token, @Field("status") int status, @Field("page") int page, @Field("page_size") int pageSize);

    /**
     * Lists the user's bank cards; each BankBean entry holds bank and bankno.
     */
    @FormUrlEncoded
    @POST("api/bankCardList")
    Observable<BankListResp> getBankCardList(@Field("token") String token);

    /**
     * Asks whether unread messages exist; the answer comes back as MessageStateResp.
     */
    @FormUrlEncoded
    @POST("api/haveUnread")
    Observable<MessageStateResp> haveUnread(@Field("token") String token);

    /**
     * Loads the user info with only the token.
     */
    @FormUrlEncoded
    @POST("api/info")
    Observable<InfoResp> getInfo(@Field("token") String token);

    /**
     * Shares api/message with getSystemMessage; the type field picks the messages, and the
     * declared return type decides how the JSON is parsed.
     */
    @FormUrlEncoded
    @POST("api/message")
    Observable<UserMsgResp> getUserMessage(@Field("token") String token, @Field("type") String type, @Field("page") int page, @Field("page_size") int pageSize);

    /**
     * Sends exactly the same request as getUserMessage; only the parsing differs, here into
     * SystemMsgResp, so the type value sent picks which messages are read this way.
     */
    @FormUrlEncoded
    @POST("api/message")
    Observable<SystemMsgResp> getSystemMessage(@Field("token") String token, @Field("type") String type, @Field("page") int page, @Field("page_size") int pageSize);

    /**
     * Pages through the browsing history; items come back in BrowserHistoryResp's biz.goods.
     */
    @FormUrlEncoded
    @POST("api/browserHistory")
    Observable<BrowserHistoryResp> getBrowserHistory(@Field("token") String token, @Field("page") int page, @Field("page_size") int pageSize);

    /**
     * Returns the saved addresses as AddressListResp, whose entries carry the address_id used
     * below.
     */
    @FormUrlEncoded
    @POST("api/addressList")
    Observable<AddressListResp> getAddressList(@Field("token") String token);

    /**
     * address_id is the id of an entry from getAddressList.
     */
    @FormUrlEncoded
    @POST("api/deleteAddress")
    Observable<BaseResp> deleteAddress(@Field("token") String token, @Field("address_id") int addressId);

    /**
     * Province, city and county go as separate fields, while LocalAreaDataManager writes them as
     * one comma-joined text; isDefault is sent in the status field.
     */
    @FormUrlEncoded
    @POST("api/addAddress")
    Observable<BaseResp> addAddress(@Field("token") String token, @Field("address_name") String name, @Field("address_phone") String phone,
                                    @Field("address") String address, @Field("address_province") String province,
                                    @Field("address_city") String city, @Field("address_county") String county, @Field("status") int isDefault);

    /**
     * Same fields as addAddress, plus address_id to pick the address that is replaced.
     */
    @FormUrlEncoded
    @POST("api/updateAddress")
    Observable<BaseResp> updateAddress(@Field("token") String token, @Field("address_id") int addressId, @Field("address_name") String name,
                                       @Field("address_phone") String phone, @Field("address") String address, @Field("address_province") String province,
                                       @Field("address_city") String city, @Field("address_county") String county, @Field("status") int isDefault);
}
