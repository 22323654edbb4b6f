/*
 * Static request builders for points-related endpoints: bill history, phone-fee exchange, earnings
 * ranking, goods redeemable for points, point sources, exchange records, and several account
 * checks tied to withdrawals and sign-in. Each method starts an asynchronous OkGo POST, tags it
 * with the caller's object so it can be cancelled by tag, adds form fields and executes with the
 * supplied callback. Most methods use DialogCallback with a typed LzyResponse. The last five use
 * StringCallback instead, which delivers the raw response text and leaves parsing to the caller.
 * Nothing is stored between calls.
 */
package com.jq.meihuishidai.api;

import android.content.Context;

import com.jq.meihuishidai.bean.CommissionItemBean;
import com.jq.meihuishidai.bean.ExchangeIntegralBean;
import com.jq.meihuishidai.bean.IntegralBillBean;
import com.jq.meihuishidai.bean.IntegralGoodBean;
import com.jq.meihuishidai.bean.IntegralGoodDetail;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.PrepaidBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;
import java.util.Map;

public class IntegralAPI {

    /**
     * 积分账单列表,
     */
    public static void integralBill(Object tag, int start, String queryType, String queryMinIntegral, String queryMaxIntegral, DialogCallback<LzyResponse<IntegralBillBean>> callback) {
        // queryType and the minimum and maximum integral bounds are strings passed straight
        // through. Nothing here checks that they are numeric or that the minimum is below the
        // maximum. The page size is fixed at 10.
        OkGo.<LzyResponse<IntegralBillBean>>post("http://api.example/mhsd-api/v1/integral/bill")
                .tag(tag)
                .params("start", start)
                .params("limit", 10)
                .params("queryType", queryType)
                .params("queryMinIntegral", queryMinIntegral)
                .params("queryMaxIntegral", queryMaxIntegral)
                .execute(callback);
    }

    /**
     * 积分兑换 商品
     */

    public static void integralExchangeGoods(Object tag, DialogCallback<LzyResponse<Map<String, List<PrepaidBean>>>> callback) {
        // This sends no fields, and the result is a map of lists, so callers look up the goods
        // list by its map key.
        OkGo.<LzyResponse<Map<String, List<PrepaidBean>>>>post("http://api.example/mhsd-api/v1/integral/exchange/fee/goods")
                .tag(tag)
                .execute(callback);
    }

    /**
     * 积分兑换 确认
     */
    public static void exchangeFee(Object tag, String tel, String goods_id, DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        // The phone number and goods id go to the server unchecked, so any validation of tel has
        // to happen before this call.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://api.example/mhsd-api/v1/integral/exchange/fee")
                .tag(tag)
                .params("tel", tel)
                .params("goods_id", goods_id)
                .execute(callback);
    }

    /**
     * 收益排行
     */
    public static void commissionShow(Context tag, int type, DialogCallback<LzyResponse<Map<String, List<CommissionItemBean>>>> callback) {
        // The ranking type is an int sent exactly as given, and the response is a map of lists
        // keyed by name.
        OkGo.<LzyResponse<Map<String, List<CommissionItemBean>>>>post("http://api.example/mhsd-api/v3/earnings/ranking")
                .tag(tag)
                .params("type", type)
                .execute(callback);
    }

    /**
     * 积分兑换商品列表接口
     */
    public static void integralgoods(Context tag, DialogCallback<LzyResponse<List<IntegralGoodBean>>> callback) {
        OkGo.<LzyResponse<List<IntegralGoodBean>>>post("http://api.example/mhsd-api/v3/integral/convertibility")
                .tag(tag)
                .execute(callback);
    }


    /**
     * 积分兑换商品详情接口
     */
    public static void integralgooddetail(Context tag, String id, DialogCallback<LzyResponse<IntegralGoodDetail>> callback) {
        // Only the goods id is sent. The detail comes back as a single IntegralGoodDetail rather
        // than a list.
        OkGo.<LzyResponse<IntegralGoodDetail>>post("http://api.example/mhsd-api/v3/integral/convertibility/detail")
                .tag(tag)
                .params("id", id)
                .execute(callback);
    }


    //接口 积分来源详情
    public static void integraldetails(Context tag, int type, int start, DialogCallback<LzyResponse<List<Map<String, String>>>> callback) {
        // The type argument is sent under the field name integralType, not type, so renaming the
        // Java parameter does not change the request. The page size is fixed at 10.
        OkGo.<LzyResponse<List<Map<String, String>>>>post("http://api.example/mhsd-api/v3/integral/source")
                .tag(tag)
                .params("integralType", type)
                .params("start", start)
                .params("limit", 10)
                .execute(callback);
    }

    //兑换记录
    public static void exchangeintegradetails(Context tag, int start, DialogCallback<LzyResponse<List<ExchangeIntegralBean>>> callback) {
        // This uses the same paging pattern as integraldetails: the caller supplies start and the
        // page size stays at 10.
        OkGo.<LzyResponse<List<ExchangeIntegralBean>>>post("http://api.example/mhsd-api/v3/integral/exchange/info")
                .tag(tag)
                .params("start", start)
                .params("limit", 10)
                .execute(callback);
    }

    //积分兑换
    public static void exchangeIntegral(Context tag, String goodsId, String addressId, String buyCount, DialogCallback<LzyResponse<String>> callback) {
        // buyCount is taken as a String, so a numeric count has to be converted by the caller. The
        // LzyResponse payload is a single String.
        OkGo.<LzyResponse<String>>post("http://api.example/mhsd-api/v3/integral/convertibility/exchange")
                .tag(tag)
                .params("goodsId", goodsId)
                .params("addressId", addressId)
                .params("buyCount", buyCount)
                .execute(callback);
    }

    /**
     * The response reaches the caller as raw text through StringCallback, with no LzyResponse
     * wrapping, so the caller parses it itself.
     */
    public static void inviteWithDrawRules(Context tag, String specId, String uid, StringCallback callback) {
        OkGo.<String>post("http://api.example/mhsd-api/v3/user/invite/withdraw")
                .tag(tag)
                .params("specId", specId)
                .params("uid", uid)
                .execute(callback);
    }

    /**
     * This has the same shape as inviteWithDrawRules, differing only in the endpoint path; both
     * send specId and uid.
     */
    public static void rigisterWithDrawRules(Context tag, String specId, String uid, StringCallback callback) {
        OkGo.<String>post("http://api.example/mhsd-api/v3/user/cashSign/withdraw")
                .tag(tag)
                .params("specId", specId)
                .params("uid", uid)
                .execute(callback);
    }

    /**
     * This and the two checks that follow each post only uid and return raw text through
     * StringCallback.
     */
    public static void checkContinueSign(Context tag, String uid, StringCallback callback) {
        OkGo.<String>post("http://api.example/mhsd-api/v3/user/cashSign/checkContinueSign")
                .tag(tag)
                .params("uid", uid)
                .execute(callback);
    }

    public static void checkWinXinZhifubao(Context tag, String uid, StringCallback callback) {
        OkGo.<String>post("http://api.example/mhsd-api/v3/user/account/checkBindAccount")
                .tag(tag)
                .params("uid", uid)
                .execute(callback);
    }

    public static void checkInviteFriend(Context tag, String uid, StringCallback callback) {
        OkGo.<String>post("http://api.example/mhsd-api/v3/user/check/checkHasInviteUser")
                .tag(tag)
                .params("uid", uid)
                .execute(callback);
    }


}
