/*
 * Builds and sends one HTTP request per static method, attaching the caller's tag and the method's
 * arguments as named parameters, then hands the request to OkGo together with the caller's
 * callback. Most methods use a fixed endpoint on the gold API host, a few use a second sell API
 * host, and getMbBinnerProductList takes its URL from the caller. Each method returns as soon as
 * the request is enqueued, and the outcome reaches only the DialogCallback passed in, whose
 * generic type gives the payload shape expected inside LzyResponse. No state is kept between
 * calls, so nothing here imposes an order on them.
 */
package com.jq.meihuishidai.api;

import com.jq.meihuishidai.bean.BcFuctionBean;
import com.jq.meihuishidai.bean.CatogeryBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MBTaskBean;
import com.jq.meihuishidai.bean.MbCollectionBean;
import com.jq.meihuishidai.bean.MbCommentBean;
import com.jq.meihuishidai.bean.MbDtailBean;
import com.jq.meihuishidai.bean.MbHundredSnetchBean;
import com.jq.meihuishidai.bean.MbMyTreasureBean;
import com.jq.meihuishidai.bean.MbNearSnetchBean;
import com.jq.meihuishidai.bean.MbOrderBean;
import com.jq.meihuishidai.bean.MbProductBean;
import com.jq.meihuishidai.bean.MbProductDetailBean;
import com.jq.meihuishidai.bean.MbShopCartBean;
import com.jq.meihuishidai.bean.MbSnetchBean;
import com.jq.meihuishidai.bean.MbSpecInforBean;
import com.jq.meihuishidai.bean.MbSpecialBean;
import com.jq.meihuishidai.bean.MbTagBean;
import com.jq.meihuishidai.bean.MbTaskItemBean;
import com.jq.meihuishidai.bean.MbTreasureDetailBean;
import com.jq.meihuishidai.bean.SnatchGoldBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and no fields, so methods never affect one another except through the
 * requests they send.
 */
public class MBproductAPI {

    /**
     * Requests one page of the hot list filtered by type; pageSize is fixed at ten, so pageNo 3
     * asks for the third block of ten items and callers cannot change the page size.
     */
    public static void getHotList(Object tag, String type,
        int pageNo, DialogCallback<LzyResponse<List<MbProductBean>>> callback) {
        // The tag is attached so that OkGo can cancel every request carrying the same tag with one
        // cancel-by-tag call; every method here passes the caller's tag through unchanged.
        GetRequest<LzyResponse<List<MbProductBean>>> request = OkGo.<LzyResponse<List<MbProductBean>>>get("http://goldapi.example/gold-sell-api/goldProduct/convertible/hot")//
            .tag(tag)//
            .params("pageNo", pageNo)
            .params("pageSize", 10)
            .params("type", type);
        // execute enqueues the request asynchronously and returns at once; the parsed result or
        // the error arrives only through the callback.
        request.execute(callback);
    }

    /**
     * Uses the same paging as getHotList, narrowed to one category; catId and type are sent as
     * given.
     */
    public static void getProductListByCat(Object tag, String catId, String type,
        int pageNo, DialogCallback<LzyResponse<List<MbProductBean>>> callback) {
        GetRequest<LzyResponse<List<MbProductBean>>> request = OkGo.<LzyResponse<List<MbProductBean>>>get("http://goldapi.example/gold-sell-api/goldProduct/convertible/cat")//
            .tag(tag)//
            .params("catId", catId)
            .params("type", type)
            .params("pageNo", pageNo)
            .params("pageSize", 10);
        request.execute(callback);
    }

//catId	分类ID
//kw	关键词
//pageNo	第几页
//pageSize	每页多少条

    public static void getProductListBySearch(Object tag, int pageNo,
        String kw, String catId, String type, DialogCallback<LzyResponse<List<MbProductBean>>> callback) {
        // Combines a keyword with category and type filters; pageNo comes before kw in this
        // signature, unlike getProductListByCat, so positional arguments need checking when
        // switching between the two.
        GetRequest<LzyResponse<List<MbProductBean>>> request = OkGo.<LzyResponse<List<MbProductBean>>>get("http://goldapi.example/gold-sell-api/goldProduct/convertible/search")//
            .tag(tag)//
            .params("pageNo", pageNo)
            .params("pageSize", 10)
            .params("kw", kw)
            .params("catId", catId)
            .params("type", type);
        request.execute(callback);
    }

    public static void getCatogery(Object tag, DialogCallback<LzyResponse<List<CatogeryBean>>> callback) {
        // Sends no filter or page, so the whole category list comes back in a single response.
        GetRequest<LzyResponse<List<CatogeryBean>>> request = OkGo.<LzyResponse<List<CatogeryBean>>>get("http://goldapi.example/gold-sell-api/goldProduct/cat")//
            .tag(tag)//
        ;
        request.execute(callback);
    }

    /**
     * Fetches one product by id; the result is a single bean, not a list.
     */
    public static void getMbProductDetail(Object tag, String id, DialogCallback<LzyResponse<MbProductDetailBean>> callback) {
        GetRequest<LzyResponse<MbProductDetailBean>> request = OkGo.<LzyResponse<MbProductDetailBean>>get("http://goldapi.example/gold-sell-api/goldProduct/convertible/detail")//
            .tag(tag)//
            .params("id", id);
        request.execute(callback);
    }

    public static void getMbUserInfor(Object tag, DialogCallback<LzyResponse<Map<String, String>>> callback) {
        // No user id is sent, so which user's info comes back depends on whatever the request
        // carries beyond these parameters.
        GetRequest<LzyResponse<Map<String, String>>> request = OkGo.<LzyResponse<Map<String, String>>>get("http://goldapi.example/gold-sell-api/userInfo/basicInfo")//
            .tag(tag);
        request.execute(callback);
    }

    public static void getTaskList(Object tag, DialogCallback<LzyResponse<List<MBTaskBean>>> callback) {
        GetRequest<LzyResponse<List<MBTaskBean>>> request = OkGo.<LzyResponse<List<MBTaskBean>>>get("http://goldapi.example/gold-sell-api/goldEarnUserTask/list")//
            .tag(tag);
        request.execute(callback);
    }

    public static void getMyMb(Object tag, DialogCallback<LzyResponse<Map<String, Integer>>> callback) {
        // The map's values are Integers, so any amount it carries arrives as a whole number.
        GetRequest<LzyResponse<Map<String, Integer>>> request = OkGo.<LzyResponse<Map<String, Integer>>>get("http://goldapi.example/gold-sell-api/userInfo/availMg")//
            .tag(tag);
        request.execute(callback);
    }

    public static void mbRecharge(Object tag, String cardNo,
        String cardPwd, DialogCallback<LzyResponse<String>> callback) {
        // A PUT carrying the card number and password as parameters; rechargeAmount is always 100
        // whatever card is given, and only cardNo and cardPwd vary between calls.
        PutRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>put("http://goldapi.example/gold-sell-api/mgRechargeCard/recharge")//
            .tag(tag)//
            .params("cardNo", cardNo)//
            .params("cardPwd", cardPwd)//
            .params("rechargeAmount", 100);//
        request.execute(callback);
    }

//productId	产品ID  
//buyNum	购买数量
//buySpecId	规格ID
//userAddressId	物流地址ID
//money	支付金额
//payGold	支付娱币
//whetherUseGold	是否使用娱币
//msg	备注

    public static void mbOrderCreate(Object tag,
        String productId_CenterId, int buyNum, String buySpecId, String userAddressId,
        double money, double payGold, int whetherUseGold, String msg,
        DialogCallback<LzyResponse<Map<String, String>>> callback) {
        // productId_CenterId goes out under the key productId. The doubles are turned into text,
        // so money 20 is sent as 20.0, and whetherUseGold is an int flag rather than a boolean.
        PostRequest<LzyResponse<Map<String, String>>> request = OkGo.<LzyResponse<Map<String, String>>>post("http://goldapi.example/gold-sell-api/convertibleOrder/orderCreate")//
            .tag(tag)//
            .params("productId", productId_CenterId)//
            .params("buyNum", buyNum)//
            .params("buySpecId", buySpecId)//
            .params("userAddressId", userAddressId)//
            .params("money", money)//
            .params("payGold", payGold)//
            .params("whetherUseGold", whetherUseGold)//
            .params("msg", msg);//
        request.execute(callback);
    }

    public static void mbGetOrders(Object tag, int pageNo,
        String orderStatus, DialogCallback<LzyResponse<List<MbOrderBean>>> callback) {
        // Pages orders ten at a time, filtered by orderStatus passed as a string.
        GetRequest<LzyResponse<List<MbOrderBean>>> request = OkGo.<LzyResponse<List<MbOrderBean>>>get("http://goldapi.example/gold-sell-api/convertibleOrder/list")//
            .tag(tag)//
            .params("pageNo", pageNo)//
            .params("pageSize", 10)//
            .params("orderStatus", orderStatus);//
        request.execute(callback);
    }

    public static void mbOrderRefund(Object tag,
        String convertibleOrderId, String refundCauseId,
        String refundCauseDesc, DialogCallback<LzyResponse<List<MbOrderBean>>> callback) {
        // First of two mbOrderRefund overloads: this one POSTs order id, cause id and description
        // and expects an order list back, while the five-argument overload below uses GET on
        // another endpoint and expects a string, so the argument count decides which server
        // operation runs.
        PostRequest<LzyResponse<List<MbOrderBean>>> request = OkGo.<LzyResponse<List<MbOrderBean>>>post("http://goldapi.example/gold-sell-api/convertibleOrder/refund")//
            .tag(tag)//
            .params("convertibleOrderId", convertibleOrderId)//
            .params("refundCauseId", refundCauseId)//
            .params("refundCauseDesc", refundCauseDesc);//
        request.execute(callback);
    }


    public static void mbHundred(Object tag, DialogCallback<LzyResponse<MbHundredSnetchBean>> callback) {
        // Takes only a tag; the response is a single bean rather than a list.
        GetRequest<LzyResponse<MbHundredSnetchBean>> request = OkGo.<LzyResponse<MbHundredSnetchBean>>get("http://goldapi.example/gold-sell-api/productSnatch/hundred")//
            .tag(tag)//
        ;
        request.execute(callback);
    }

    public static void mbHotSnat(Object tag, DialogCallback<LzyResponse<List<MbSnetchBean>>> callback) {
        // Sends no parameters; the whole list arrives in one response with no paging.
        GetRequest<LzyResponse<List<MbSnetchBean>>> request = OkGo.<LzyResponse<List<MbSnetchBean>>>get("http://goldapi.example/gold-sell-api/productSnatch/hotSnatch")//
            .tag(tag)//
        ;
        request.execute(callback);
    }

    public static void mbNearSnat(Object tag, DialogCallback<LzyResponse<List<MbNearSnetchBean>>> callback) {
        // Same shape as mbHotSnat but with its own path and element type.
        GetRequest<LzyResponse<List<MbNearSnetchBean>>> request = OkGo.<LzyResponse<List<MbNearSnetchBean>>>get("http://goldapi.example/gold-sell-api/productSnatch/recentSnatch")//
            .tag(tag)//
        ;
        request.execute(callback);
    }

    public static void mbTreasurDetail(Object tag, String id, DialogCallback<LzyResponse<MbTreasureDetailBean>> callback) {
        // Sends only id, like getMbProductDetail, but to a different path and with a different
        // result type, so the two ids should not be swapped.
        GetRequest<LzyResponse<MbTreasureDetailBean>> request = OkGo.<LzyResponse<MbTreasureDetailBean>>get("http://goldapi.example/gold-sell-api/productSnatch/snatchDetail")//
            .tag(tag)//
            .params("id", id);
        request.execute(callback);
    }

    public static void mbSnatchBet(Object tag, String id,
        int betNum, DialogCallback<LzyResponse<SnatchGoldBean>> callback) {
        // The count travels as an int, so a bet of 3 is sent as the text 3 alongside the id.
        PostRequest<LzyResponse<SnatchGoldBean>> request = OkGo.<LzyResponse<SnatchGoldBean>>post("http://goldapi.example/gold-sell-api/productSnatchBet/snatchBet")//
            .tag(tag)//
            .params("id", id)//
            .params("betNum", betNum);//
        request.execute(callback);
    }

    public static void mbAddress(Object tag, String snatchId,
        String addrId, DialogCallback<LzyResponse<String>> callback) {
        // A PUT that links a delivery address to a snatch entry; both ids are strings sent as
        // given.
        PutRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>put("http://goldapi.example/gold-sell-api/productSnatchBet/addBetWinAddrInfo")//
            .tag(tag)//
            .params("snatchId", snatchId)//
            .params("addrId", addrId);//
        request.execute(callback);
    }

    public static void mbViewExpress(Object tag, String snatchId,
        DialogCallback<LzyResponse<String>> callback) {
        // Looks up a tracking number for one snatch entry; the answer comes back as a plain
        // string.
        GetRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>get("http://goldapi.example/gold-sell-api/productSnatchBet/lookExpressOrderNum")//
            .tag(tag)//
            .params("snatchId", snatchId);//
        request.execute(callback);
    }

    public static void mbNaviBarList(Object tag,
        DialogCallback<LzyResponse<List<BcFuctionBean>>> callback) {
        // Targets the second host rather than the gold API host used by most methods.
        GetRequest<LzyResponse<List<BcFuctionBean>>> request = OkGo.<LzyResponse<List<BcFuctionBean>>>get("http://sellapi.example/sell-api/navBar/list")//
            .tag(tag);//
        request.execute(callback);
    }

    public static void mbSpcialList(Object tag,
        String bannerCode, DialogCallback<LzyResponse<List<MbSpecialBean>>> callback) {
        // The two mbSpcialList overloads share one endpoint; this one sends only bannerCode and
        // leaves bannerLinkType out of the request entirely rather than sending it empty.
        GetRequest<LzyResponse<List<MbSpecialBean>>> request = OkGo.<LzyResponse<List<MbSpecialBean>>>get("http://sellapi.example/sell-api/specialActivity/list")//
            .tag(tag)//
            .params("bannerCode", bannerCode);//
        request.execute(callback);
    }

    public static void mbSpcialList(Object tag,
        String bannerCode, String bannerLinkType,
        DialogCallback<LzyResponse<List<MbSpecialBean>>> callback) {
        // Adds bannerLinkType to the same query, so passing it narrows the list without changing
        // the result type.
        GetRequest<LzyResponse<List<MbSpecialBean>>> request = OkGo.<LzyResponse<List<MbSpecialBean>>>get("http://sellapi.example/sell-api/specialActivity/list")//
            .tag(tag)//
            .params("bannerCode", bannerCode)//
            .params("bannerLinkType", bannerLinkType);//
        request.execute(callback);
    }


    public static void getMorExchange(Object tag, String catId, int type,
        DialogCallback<LzyResponse<List<MbProductBean>>> callback) {
        // type is an int here, while the other product list methods take it as a String; both
        // become the same text parameter, so 2 and "2" reach the server identically.
        GetRequest<LzyResponse<List<MbProductBean>>> request = OkGo.<LzyResponse<List<MbProductBean>>>get("http://goldapi.example/gold-sell-api/goldProduct/convertible/convertibleProductDetailMore")//
            .tag(tag)//
            .params("catId", catId)//
            .params("type", type);
        request.execute(callback);
    }

    public static void getMysNatchProduct(Object tag,
        DialogCallback<LzyResponse<List<MbMyTreasureBean>>> callback) {
        // Sends no parameters; which entries come back depends only on what the request carries
        // beyond them.
        GetRequest<LzyResponse<List<MbMyTreasureBean>>> request = OkGo.<LzyResponse<List<MbMyTreasureBean>>>get("http://goldapi.example/gold-sell-api/userInfo/attendBet")//
            .tag(tag);
        request.execute(callback);
    }

    public static void checkPassWord(Object tag, String md5Pass,
        DialogCallback<LzyResponse<String>> callback) {
        // The password value is sent under passWord exactly as received, with no transformation in
        // this method.
        PostRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>post("http://goldapi.example/gold-sell-api/gdAccount/checkPass")//
            .tag(tag)//
            .params("passWord", md5Pass);
        request.execute(callback);
    }


    public static void setPassWord(Object tag, String md5Pass,
        DialogCallback<LzyResponse<String>> callback) {
        // Uses the same passWord key as checkPassWord but a different endpoint, so swapping the
        // two calls silently turns a check into a set.
        PostRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>post("http://goldapi.example/gold-sell-api/gdAccount/setPass")//
            .tag(tag)//
            .params("passWord", md5Pass);
        request.execute(callback);
    }

    public static void mbPayOrder(Object tag, String ordeNumberId,
        double payMoney, int payWay, String goldProductId,
        DialogCallback<LzyResponse<Map<String, String>>> callback) {
        // Goes to the second host. The order id is sent as paySerialNo, payMoney as a double
        // turned into text (12.5 becomes 12.5, 20 becomes 20.0), and payWay as an int selector
        // whose values the server defines.
        GetRequest<LzyResponse<Map<String, String>>> request = OkGo.<LzyResponse<Map<String, String>>>get("http://sellapi.example/sell-api/alipay/payByApp")//
            .tag(tag)//
            .params("paySerialNo", ordeNumberId)//
            .params("money", payMoney)//
            .params("payWay", payWay)//
            .params("goldProductId", goldProductId);//
        request.execute(callback);
    }

    public static void mbRefundPay(Object tag, String orderNo,
        String refundMoney, String refundCauseId, String refundCauseDesc,
        String productId, DialogCallback<LzyResponse<String>> callback) {
        // Also on the second host. refundMoney is already a String, so its formatting reaches the
        // server exactly as the caller wrote it, unlike the double amounts sent elsewhere.
        GetRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>get("http://sellapi.example/sell-api/alipay/refundByApp")//
            .tag(tag)//
            .params("paySerialNo", orderNo)//
            .params("refundAmount", refundMoney)//
            .params("orderRefundCauseId", refundCauseId)//
            .params("refundReason", refundCauseDesc)//
            .params("goldProductId", productId);//
        request.execute(callback);
    }

    public static void getMbTags(Object tag, int pageNo,
        DialogCallback<LzyResponse<List<MbTagBean>>> callback) {
        // Pages the tag list ten at a time.
        GetRequest<LzyResponse<List<MbTagBean>>> request = OkGo.<LzyResponse<List<MbTagBean>>>get("http://goldapi.example/gold-sell-api/goldProductSearchCat/list")//
            .tag(tag)//
            .params("pageNo", pageNo)//
            .params("pageSize", 10);
        request.execute(callback);
    }

    public static void getMbProductsByTag(Object tag, long searchCatId,
        String productType, int pageNo, DialogCallback<LzyResponse<List<MbProductBean>>> callback) {
        // searchCatId is a long, productType goes out under the key type, and paging is fixed at
        // ten per page.
        GetRequest<LzyResponse<List<MbProductBean>>> request = OkGo.<LzyResponse<List<MbProductBean>>>get("http://goldapi.example/gold-sell-api/goldProduct/convertible/searchByCat")//
            .tag(tag)//
            .params("searchCatId", searchCatId)//
            .params("type", productType)//
            .params("pageNo", pageNo)//
            .params("pageSize", 10);
        request.execute(callback);
    }


    public static void saveMbCarts(Object tag, String productId_centerId,
        String gold_cat_id, int goldProductNums, int action, String soleid,
        DialogCallback<LzyResponse<String>> callback) {
        // Sends cart changes as GET query parameters. productId_centerId becomes goldProductId,
        // gold_cat_id becomes goldCatId and soleid becomes goldProductSpecId, while action is an
        // int whose meaning the server fixes.
        GetRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>get("http://goldapi.example/gold-sell-api/goldShoppingCat/saveCart")//
            .tag(tag)//
            .params("goldProductId", productId_centerId)//
            .params("goldCatId", gold_cat_id)//
            .params("goldProductNums", goldProductNums)//
            .params("action", action)//
            .params("goldProductSpecId", soleid);//
        request.execute(callback);
    }

    public static void getMbCarts(Object tag,
        DialogCallback<LzyResponse<MbShopCartBean>> callback) {
        // Returns the whole cart as one bean, with no paging.
        GetRequest<LzyResponse<MbShopCartBean>> request = OkGo.<LzyResponse<MbShopCartBean>>get("http://goldapi.example/gold-sell-api/goldShoppingCat/queryCart")//
            .tag(tag);
        request.execute(callback);
    }

    public static void clearMbCarts(Object tag, String ids,
        DialogCallback<LzyResponse<String>> callback) {
        // ids is a single string sent under goldShoppingCatProductIds, so any list of ids must
        // already be encoded in it by the caller.
        GetRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>get("http://goldapi.example/gold-sell-api/goldShoppingCat/clearCart")//
            .tag(tag)//
            .params("goldShoppingCatProductIds", ids);
        request.execute(callback);
    }

    public static void mbCreateOrder(Object tag,
        String goldShopingCartId, String ids, String userAddressId,
        int whetherUseGold, String msg,
        DialogCallback<LzyResponse<Map<String, String>>> callback) {
        // Sends goldShopingCartId and ids under the same keys getShopCartPrice uses, so both calls
        // can be driven by the same pair of values.
        GetRequest<LzyResponse<Map<String, String>>> request = OkGo.<LzyResponse<Map<String, String>>>get("http://goldapi.example/gold-sell-api/goldShoppingCat/placeOrderCart")//
            .tag(tag)//
            .params("goldShoppingCartId", goldShopingCartId)//
            .params("goldShoppingCatProductIds", ids)//
            .params("userAddressId", userAddressId)//
            .params("whetherUseGold", whetherUseGold)//
            .params("msg", msg);//
        request.execute(callback);
    }

    public static void mbProductStore(Object tag,
        int action, String productId, String ids,
        DialogCallback<LzyResponse<String>> callback) {
        // One endpoint serves several operations chosen by the int action; productId and
        // goldProductCollectIds are both sent whichever action is chosen.
        GetRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>get("http://goldapi.example/gold-sell-api/productCollect/operateCollect")//
            .tag(tag)//
            .params("action", action)//
            .params("productId", productId)//
            .params("goldProductCollectIds", ids);//
        request.execute(callback);
    }

    public static void getMbProductList(Object tag, int pageNo,
        DialogCallback<LzyResponse<List<MbCollectionBean>>> callback) {
        // Pages collected products ten at a time.
        GetRequest<LzyResponse<List<MbCollectionBean>>> request = OkGo.<LzyResponse<List<MbCollectionBean>>>get("http://goldapi.example/gold-sell-api/productCollect/queryCollect")//
            .tag(tag)//
            .params("pageNo", pageNo)//
            .params("pageSize", 10);//
        request.execute(callback);
    }

    public static void getShopCartPrice(Object tag,
        String goldShopingCartId, String ids, DialogCallback<LzyResponse<Map<String, Double>>> callback) {
        // Totals are computed by the server and come back as doubles keyed by name, so no price
        // arithmetic happens on the client.
        GetRequest<LzyResponse<Map<String, Double>>> request = OkGo.<LzyResponse<Map<String, Double>>>get("http://goldapi.example/gold-sell-api/goldShoppingCat/sumCart")//
            .tag(tag)//
            .params("goldShoppingCartId", goldShopingCartId)//
            .params("goldShoppingCatProductIds", ids);//
        request.execute(callback);
    }

    public static void mbRefundReason(Object tag,
        DialogCallback<LzyResponse<List<Map<String, String>>>> callback) {
        // A POST with no parameters at all; each entry of the returned list is a string map.
        PostRequest<LzyResponse<List<Map<String, String>>>> request = OkGo.<LzyResponse<List<Map<String, String>>>>post("http://goldapi.example/gold-sell-api/convertibleOrder/refundCauseSelector")//
            .tag(tag);//
        request.execute(callback);
    }

    public static void mbWriteComments(Object tag, String orderNo,
        double starLevel, String content, String pictures,
        int annoy, DialogCallback<LzyResponse<String>> callback) {
        // orderNo is sent as commentsId and starLevel as overallScore (a double, so 4 becomes
        // 4.0). pictures goes out as one string under commentPics and annoy as the int
        // anonymousComments flag.
        GetRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>get("http://goldapi.example/gold-sell-api/comments/saveComments")//
            .tag(tag)//
            .params("commentsId", orderNo)//
            .params("overallScore", starLevel)//
            .params("commentContent", content)//
            .params("commentPics", pictures)//
            .params("anonymousComments", annoy);//
        request.execute(callback);
    }

    public static void confireOrder(Object tag, String orderId,
        String productId, DialogCallback<LzyResponse<Map<String, String>>> callback) {
        // orderId is sent as orderNo and productId as goldProductId; the reply is a string map.
        GetRequest<LzyResponse<Map<String, String>>> request = OkGo.<LzyResponse<Map<String, String>>>get("http://goldapi.example/gold-sell-api/goldProduct/confirmReceipt")//
            .tag(tag)//
            .params("orderNo", orderId)//
            .params("goldProductId", productId);//
        request.execute(callback);
    }


    public static void getMbComments(Object tag, String productId,
        DialogCallback<LzyResponse<List<MbCommentBean>>> callback) {
        // Fetches all comments for one product without paging.
        GetRequest<LzyResponse<List<MbCommentBean>>> request = OkGo.<LzyResponse<List<MbCommentBean>>>get("http://goldapi.example/gold-sell-api/comments/queryCommentsByProductId")//
            .tag(tag)//
            .params("goldProductId", productId);//
        request.execute(callback);
    }


    public static void getMbOrderByKeyword(Object tag, String keyWord, int pageNo,
        DialogCallback<LzyResponse<List<MbOrderBean>>> callback) {
        // Searches orders by keyword, ten per page; keyWord is sent under kw.
        GetRequest<LzyResponse<List<MbOrderBean>>> request = OkGo.<LzyResponse<List<MbOrderBean>>>get("http://goldapi.example/gold-sell-api/goldProduct/searchByKw")//
            .tag(tag)//
            .params("kw", keyWord)//
            .params("pageNo", pageNo)//
            .params("pageSize", 10);//
        request.execute(callback);
    }

    public static void getMbBinnerProductList(Object tag,
        String url, int pageNo, DialogCallback<LzyResponse<List<MbProductBean>>> callback) {
        // The only method whose URL comes from the caller. It adds nothing but pageNo and a page
        // size of ten, so any other filter must already be in the URL passed in.
        GetRequest<LzyResponse<List<MbProductBean>>> request = OkGo.<LzyResponse<List<MbProductBean>>>get(url)//
            .tag(tag)//
            .params("pageNo", pageNo)//
            .params("pageSize", 10);
        request.execute(callback);
    }


    public static void getMbName(Object tag,
        DialogCallback<LzyResponse<List<Map<String, String>>>> callback) {
        // Takes only a tag and returns a list of string maps.
        GetRequest<LzyResponse<List<Map<String, String>>>> request = OkGo.<LzyResponse<List<Map<String, String>>>>get("http://goldapi.example/gold-sell-api/toData/getCurrencyName")//
            .tag(tag);
        request.execute(callback);
    }

    public static void cancleOrders(Object tag, int action,
        String id, DialogCallback<LzyResponse<String>> callback) {
        // action picks the operation applied to the order with this id; nothing here checks the
        // value, so an unexpected number is passed straight to the server.
        GetRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>get("http://goldapi.example/gold-sell-api/convertibleOrder/orderHandle")//
            .tag(tag)//
            .params("action", action)//
            .params("id", id);
        request.execute(callback);
    }


    public static void modifyAddressForOrder(Object tag,
        String orderId, int defaultAddress, String province,
        String city, String area, String address, String tel,
        String contacts, DialogCallback<LzyResponse<String>> callback) {
        // Sends every address field for one order in a single call; address goes out as addr and
        // defaultAddress is an int flag.
        GetRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>get("http://goldapi.example/gold-sell-api/convertibleOrder/orderUpdateAddress")//
            .tag(tag)//
            .params("id", orderId)//
            .params("defaultAddress", defaultAddress)//
            .params("province", province)//
            .params("city", city)//
            .params("area", area)//
            .params("addr", address)//
            .params("tel", tel)//
            .params("contacts", contacts);
        request.execute(callback);
    }

    public static void mbDetailList(Object tag, int pageNo, int type,
        DialogCallback<LzyResponse<List<MbDtailBean>>> callback) {
        // Pages results ten at a time, filtered by an int type.
        GetRequest<LzyResponse<List<MbDtailBean>>> request = OkGo.<LzyResponse<List<MbDtailBean>>>get("http://goldapi.example/gold-sell-api/userInfo/mgSource")//
            .tag(tag)//
            .params("pageNo", pageNo)//
            .params("pageSize", 10)//
            .params("type", type);
        request.execute(callback);
    }

    public static void mbOrderRefund(Object tag, String orderNo,
        String refundReason, String refundDesc, int afterSaleType,
        DialogCallback<LzyResponse<String>> callback) {
        // Second mbOrderRefund overload: GET on another endpoint, sending orderNo as id,
        // refundReason as orderRefundCauseId, refundDesc as refundReason and afterSaleType as
        // action. The argument named refundReason carries the cause id, not the text.
        GetRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>get("http://goldapi.example/gold-sell-api/convertibleOrder/orderRefund")//
            .tag(tag)//
            .params("id", orderNo)//
            .params("orderRefundCauseId", refundReason)//
            .params("refundReason", refundDesc)//
            .params("action", afterSaleType);
        request.execute(callback);
    }

    public static void mbService(Object tag, DialogCallback<LzyResponse<List<Map<String, String>>>> callback) {
        // Takes only a tag and returns a list of string maps.
        GetRequest<LzyResponse<List<Map<String, String>>>> request = OkGo.<LzyResponse<List<Map<String, String>>>>get("http://goldapi.example/gold-sell-api/mbService/get")//
            .tag(tag);
        request.execute(callback);
    }

    public static void cancleMbRefundOrder(Object tag, String id,
        DialogCallback<LzyResponse<String>> callback) {
        // Sends only the order id; the reply is a plain string.
        GetRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>get("http://goldapi.example/gold-sell-api/convertibleOrder/repealOrder")//
            .tag(tag)//
            .params("id", id);
        request.execute(callback);
    }

    public static void mbOrderDetail(Object tag, String id,
        DialogCallback<LzyResponse<MbOrderBean>> callback) {
        // Loads one order by id, returning the same bean type that mbGetOrders lists.
        GetRequest<LzyResponse<MbOrderBean>> request = OkGo.<LzyResponse<MbOrderBean>>get("http://goldapi.example/gold-sell-api/convertibleOrder/detailsById")//
            .tag(tag)//
            .params("id", id);
        request.execute(callback);
    }

    public static void getAddressByReturnOrder(Object tag, String id,
        int action, DialogCallback<LzyResponse<Map<String, String>>> callback) {
        // Both id and action are sent, so the same order can give different results depending on
        // the action value.
        GetRequest<LzyResponse<Map<String, String>>> request = OkGo.<LzyResponse<Map<String, String>>>get("http://goldapi.example/gold-sell-api/convertibleOrder/queryOrderBackMsg")//
            .tag(tag)//
            .params("id", id)//
            .params("action", action);
        request.execute(callback);
    }

    public static void setMbReturnExpress(Object tag, String id,
        String goldExpressId, String orderNumbers, DialogCallback<LzyResponse<String>> callback) {
        // goldExpressId names the carrier entry and orderNumbers is sent under the key expressNo.
        GetRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>get("http://goldapi.example/gold-sell-api/convertibleOrder/commitExpress")//
            .tag(tag)//
            .params("id", id)//
            .params("goldExpressId", goldExpressId)//
            .params("expressNo", orderNumbers);
        request.execute(callback);
    }

    public static void getExpressCompanys(Object tag,
        DialogCallback<LzyResponse<List<Map<String, String>>>> callback) {
        // Asks for page 1 with a size of 100 and takes no paging argument, so callers cannot
        // request any later page.
        GetRequest<LzyResponse<List<Map<String, String>>>> request = OkGo.<LzyResponse<List<Map<String, String>>>>get("http://goldapi.example/gold-sell-api/convertibleOrder/queryExpressList")//
            .tag(tag)//
            .params("pageNo", 1)//
            .params("pageSize", 100);
        request.execute(callback);
    }

    public static void getMbValifyCode(Object tag, String userPhone,
        DialogCallback<LzyResponse<String>> callback) {
        // Sends the phone number as given; the reply is a plain string, and resetMbPassword takes
        // a separate code argument that it sends as verifyCode.
        GetRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>get("http://goldapi.example/gold-sell-api/gdAccount/getCode")//
            .tag(tag)//
            .params("phone", userPhone);
        request.execute(callback);
    }


    public static void resetMbPassword(Object tag, String phone,
        String newPass, String code, DialogCallback<LzyResponse<String>> callback) {
        // Posts phone, new password and verification code together, each sent exactly as passed.
        PostRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>post("http://goldapi.example/gold-sell-api/gdAccount/forgetPass")//
            .tag(tag)//
            .params("phone", phone)//
            .params("newPass", newPass)//
            .params("verifyCode", code);
        request.execute(callback);
    }

    public static void modifyMbPassword(Object tag, String oldPassWord,
        String newPassWord, DialogCallback<LzyResponse<String>> callback) {
        // Old and new passwords use their own keys, distinct from the passWord key used by
        // checkPassWord and setPassWord.
        PostRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>post("http://goldapi.example/gold-sell-api/gdAccount/updatePass")//
            .tag(tag)//
            .params("oldPassWord", oldPassWord)//
            .params("newPassWord", newPassWord);
        request.execute(callback);
    }



    public static void getMbSpecList(Object tag,String id,
        DialogCallback<LzyResponse<MbSpecInforBean>> callback) {
        // Fetches specification info for one product id as a single bean.
        GetRequest<LzyResponse<MbSpecInforBean>> request = OkGo.<LzyResponse<MbSpecInforBean>>get("http://goldapi.example/gold-sell-api/goldProduct/convertible/convertibleProductSpec")//
            .tag(tag)//
            .params("id",id);
        request.execute(callback);
    }


    public static void getShareLinkUrl(Object tag,
        DialogCallback<LzyResponse<List<Map<String, String>>>> callback) {
        // Takes only a tag and returns a list of string maps.
        GetRequest<LzyResponse<List<Map<String, String>>>> request = OkGo.<LzyResponse<List<Map<String, String>>>>get("http://goldapi.example/gold-sell-api/app/getLinkList")//
            .tag(tag);
        request.execute(callback);
    }


    public static void mbTaskList(Object tag,
        DialogCallback<LzyResponse<List<MbTaskItemBean>>> callback) {

        // Shares a path prefix with getTaskList but uses a different path and element type, so the
        // two lists are not interchangeable.
        GetRequest<LzyResponse<List<MbTaskItemBean>>> request = OkGo.<LzyResponse<List<MbTaskItemBean>>>get("http://goldapi.example/gold-sell-api/goldEarnUserTask/dayList")//
            .tag(tag);
        request.execute(callback);
    }

}
