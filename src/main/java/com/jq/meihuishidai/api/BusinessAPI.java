/*
 * Static wrappers that send each shop, cart, order, comment, payment and gold-account action to
 * the HTTP back end through OkGo. Each method follows the same path: build a GET, POST or DELETE
 * request, tag it with the caller's object, attach the arguments as named parameters, then call
 * execute with the callback the caller supplied. execute returns at once, and the reply reaches
 * that callback already typed as an LzyResponse wrapper around the bean, list or map the method
 * declares. Most endpoints hang off SERVER_URL, but uploadFile, getChargeMoney and
 * getShopMenuPicture use full URLs of their own. The only shared state is that constant, so
 * methods can be called in any order and from any caller.
 */
package com.jq.meihuishidai.api;

import com.jq.meihuishidai.bean.BcCartBean;
import com.jq.meihuishidai.bean.BcCommentBean;
import com.jq.meihuishidai.bean.BcCommentWritedBean;
import com.jq.meihuishidai.bean.BcGoldBean;
import com.jq.meihuishidai.bean.BcGoodBean;
import com.jq.meihuishidai.bean.BcGoodCatogeryBean;
import com.jq.meihuishidai.bean.BcMyInformationBean;
import com.jq.meihuishidai.bean.BcOrderBean;
import com.jq.meihuishidai.bean.BcProductCollectBean;
import com.jq.meihuishidai.bean.BcShopBean;
import com.jq.meihuishidai.bean.BcShopCollectionBean;
import com.jq.meihuishidai.bean.BcShopLogBean;
import com.jq.meihuishidai.bean.LabelBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.OrderInforBean;
import com.jq.meihuishidai.bean.ShopPhotoMenuBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;
import java.util.Map;

public class BusinessAPI {
    /**
     * Base prefix for most endpoints. Each method appends a path with no leading slash, so the
     * trailing slash here is required; without it the last segment of the base would run into the
     * endpoint name.
     */
    private static final String SERVER_URL = "http://sellapi.shop-platform.example/sell-api/";

    /**
     * 获取商家数据
     *
     * @param context
     * @param start   列表下载页码
     * @param limit   列表下载数量
     * @param client  网络客户端
     */
    public static void getShopList(Object context, int start, int limit,
                                   DialogCallback<LzyResponse<List<BcShopBean>>> client) {
        // The caller's start value goes out as pageNo, so it is a page number and not an item
        // offset. limit becomes pageSize, which makes this the one SERVER_URL list call whose page
        // size the caller chooses; the other paged calls fix it at 10.
        GetRequest<LzyResponse<List<BcShopBean>>> request =
                OkGo.<LzyResponse<List<BcShopBean>>>get(SERVER_URL + "shop/list")
                        .tag(context)
                        .params("pageNo", start)
                        .params("pageSize", limit);
        // execute only queues the request. Because the request is tagged with context, OkGo can
        // cancel every pending call made under the same object, for example when a screen closes,
        // before the callback fires.
        request.execute(client);
    }


    /**
     * 获取某个商家的详情
     *
     * @param context
     * @param shopId  商家编号
     * @param client  网络客户端
     */
    public static void getShopDetail(Object context, String shopId,
                                     DialogCallback<LzyResponse<BcShopBean>> client) {
        // shopId is sent as given; this method does no checking of its own for null or empty ids.
        GetRequest<LzyResponse<BcShopBean>> request =
                OkGo.<LzyResponse<BcShopBean>>get(SERVER_URL + "shop/detail")
                        .tag(context).params("shopId", shopId);
        request.execute(client);
    }

    /**
     * 获取某个商家的商品类目
     *
     * @param context
     * @param shopId  商家编号
     * @param client  网络客户端
     */
    public static void getShopGoodCatogery(Object context, String shopId,
                                           DialogCallback<LzyResponse<List<BcGoodCatogeryBean>>> client) {
        // The category ids in this list are the values that getGoodListForCatogery expects as
        // productCategoryId for the same shopId.
        GetRequest<LzyResponse<List<BcGoodCatogeryBean>>> request =
                OkGo.<LzyResponse<List<BcGoodCatogeryBean>>>get(SERVER_URL + "productCategory/list")
                        .tag(context).params("shopId", shopId);
        request.execute(client);
    }

    /**
     * 获取某个商家的某个类目下的所有商品
     *
     * @param context
     * @param shopId             商家编号
     * @param productCategoryId: 商品类目编号
     * @param client             网络客户端
     */
    public static void getGoodListForCatogery(Object context, String shopId,
                                              String productCategoryId,
                                              DialogCallback<LzyResponse<List<BcGoodBean>>> client) {
        // Both filters go out together, so the shop and the category have to match on the server
        // side for the list to contain anything.
        GetRequest<LzyResponse<List<BcGoodBean>>> request =
                OkGo.<LzyResponse<List<BcGoodBean>>>get(SERVER_URL + "product/list")
                        .tag(context)
                        .params("shopId", shopId)
                        .params("productCategoryId", productCategoryId);
        request.execute(client);
    }

    /**
     * 获取某个商品详情
     *
     * @param context
     * @param productId: 商品编号
     * @param client     网络访问客户端
     */
    public static void getGoodDetailForId(Object context, String productId,
                                          DialogCallback<LzyResponse<BcGoodBean>> client) {
        // Returns a single BcGoodBean, not a list, so the callback's data is one product.
        GetRequest<LzyResponse<BcGoodBean>> request =
                OkGo.<LzyResponse<BcGoodBean>>get(SERVER_URL + "product/detail")
                        .tag(context)
                        .params("productId", productId);
        request.execute(client);
    }

    /**
     * 收藏某个商品
     *
     * @param context
     * @param productId
     * @param client
     */
    public static void setGoodStore(Object context, String productId,
                                    DialogCallback<LzyResponse<String>> client) {
        // Adds a product to the user's collection. deleteGoodStore undoes it with the same
        // productId, but through DELETE on a different path.
        PostRequest<LzyResponse<String>> request =
                OkGo.<LzyResponse<String>>post(SERVER_URL + "productCollect/save")
                        .tag(context)
                        .params("productId", productId);
        request.execute(client);
    }

    /**
     * 删除某个商品的收藏
     *
     * @param context
     * @param productId
     * @param client
     */
    public static void deleteGoodStore(Object context, String productId,
                                       DialogCallback<LzyResponse<String>> client) {
        // This DELETE request carries the productId parameter in the same way the save call does,
        // so one id serves both toggling directions.
        DeleteRequest<LzyResponse<String>> deleteRequest =
                OkGo.<LzyResponse<String>>delete(SERVER_URL + "productCollect/delete")
                        .tag(context)
                        .params("productId", productId);
        deleteRequest.execute(client);
    }

    /**
     * 添加商品到购物车
     *
     * @param context
     * @param productId      productId:	        商品编号
     *                       shopId:            商家编号
     *                       productSpecIds:    商品规格编号数组
     *                       productNums:       购买数量
     * @param productSpecIds
     */
    public static void addToCart(Object context, String productId, String shopId,
                                 String productSpecIds, int productNums,
                                 DialogCallback<LzyResponse<String>> client) {
        // productSpecIds is a single String, so a product with several chosen specs needs the
        // caller to join the ids into one value before calling. productNums is an int quantity.
        PostRequest<LzyResponse<String>> postRequest =
                OkGo.<LzyResponse<String>>post(SERVER_URL + "shoppingCart/save")
                        .tag(context)
                        .params("productId", productId)
                        .params("shopId", shopId)
                        .params("productSpecIds", productSpecIds)
                        .params("productNums", productNums);
        postRequest.execute(client);
    }

    /**
     * 获取购物车信息
     *
     * @param context
     * @param client
     */
    public static void getShoppingCarts(Object context,
                                        DialogCallback<LzyResponse<Map<String, List<BcCartBean>>>> client) {
        // The reply is a map from string keys to lists of cart items. The server chooses the keys,
        // so callers should iterate the map rather than look up fixed keys.
        GetRequest<LzyResponse<Map<String, List<BcCartBean>>>> getRequest =
                OkGo.<LzyResponse<Map<String, List<BcCartBean>>>>get(SERVER_URL + "shoppingCart/get")
                        .tag(context);
        getRequest.execute(client);
    }

    /**
     * 清空购物车
     *
     * @param context
     * @param client
     */
    public static void clearShoppingCarts(Object context, DialogCallback<LzyResponse<String>> client) {
        // Sends no parameters at all, so the whole cart is cleared, whichever user the server
        // associates with this request.
        DeleteRequest<LzyResponse<String>> deleteRequest =
                OkGo.<LzyResponse<String>>delete(SERVER_URL + "shoppingCart/deleteAll")
                        .tag(context);
        deleteRequest.execute(client);
    }


    /**
     * productIdList is one String rather than a Java List, so several ids must be joined by the
     * caller. submitOrderforSinglePro uses the same parameter name.
     */
    public static void getOrderInfo(Object context, String productIdList, DialogCallback<LzyResponse<OrderInforBean>> client) {
        GetRequest<LzyResponse<OrderInforBean>> getRequest =
                OkGo.<LzyResponse<OrderInforBean>>get(SERVER_URL + "orderInfo/generate")
                        .tag(context)
                        .params("productIdList", productIdList);
        getRequest.execute(client);
    }

    /**
     * Sends the order as form parameters on a POST. useGoldDedu is an int flag, not a boolean, and
     * the reply data is a plain String.
     */
    public static void submitOrderforSinglePro(Object context, String productIdList, int productNum,
                                               String productSpecIds, int useGoldDedu,
                                               DialogCallback<LzyResponse<String>> client) {
        /**
         * productIdList:	List<商品id>	productIdList
         * productNum	商品数量	productNum
         * productSpecIds	商品户所选规格	productSpecIds
         * useGoldDedu	是否使用金币抵扣	useGoldDedu
         */
        PostRequest<LzyResponse<String>> postRequest =
                OkGo.<LzyResponse<String>>post(SERVER_URL + "orderInfo/submit")
                        .tag(context)
                        .params("productIdList", productIdList)
                        .params("productNum", productNum)
                        .params("productSpecIds", productSpecIds)
                        .params("useGoldDedu", useGoldDedu);
        postRequest.execute(client);
    }

    /**
     * 收藏商铺
     *
     * @param context
     * @param client
     */
    public static void saveShop(Object context, String shopId, DialogCallback<LzyResponse<String>> client) {
        // Collects a shop. deleteSaveShop reverses it with the same shopId through a DELETE
        // request.
        PostRequest<LzyResponse<String>> postRequest =
                OkGo.<LzyResponse<String>>post(SERVER_URL + "collect/save")
                        .tag(context)
                        .params("shopId", shopId);
        postRequest.execute(client);
    }


    /**
     * 删除商铺收藏
     *
     * @param context
     * @param client
     */
    public static void deleteSaveShop(Object context, String shopId,
                                      DialogCallback<LzyResponse<String>> client) {
        // Counterpart of saveShop, keyed only by shopId.
        DeleteRequest<LzyResponse<String>> deleteRequest =
                OkGo.<LzyResponse<String>>delete(SERVER_URL + "collect/delete")
                        .tag(context)
                        .params("shopId", shopId);
        deleteRequest.execute(client);
    }

    /**
     * 获取个人信息
     *
     * @param context
     * @param client
     */
    public static void getMyInfor(Object context,
                                  DialogCallback<LzyResponse<BcMyInformationBean>> client) {
        // No parameters are sent, so the profile returned is whatever the server ties to the
        // current request.
        GetRequest<LzyResponse<BcMyInformationBean>> getRequest =
                OkGo.<LzyResponse<BcMyInformationBean>>get(SERVER_URL + "myCentre/basicInfo")
                        .tag(context);
        getRequest.execute(client);
    }


    /**
     * 获取浏览记录
     */
    public static void getBrowlogs(Object context, int pageNo,
                                   DialogCallback<LzyResponse<List<BcShopLogBean>>> client) {
        // The page size is fixed at 10. A caller that treats a short page as the end of the
        // history should therefore compare the size of the result with 10.
        GetRequest<LzyResponse<List<BcShopLogBean>>> getRequest =
                OkGo.<LzyResponse<List<BcShopLogBean>>>get(SERVER_URL + "footmark/get")
                        .tag(context)
                        .params("pageNo", pageNo)
                        .params("pageSize", 10);
        getRequest.execute(client);
    }

    /**
     * 清空浏览记录
     *
     * @param context
     * @param client
     */
    public static void delBrowlogs(Object context, DialogCallback<LzyResponse<String>> client) {
        // Clears every browsing record at once. There is no single-item variant here.
        DeleteRequest<LzyResponse<String>> deleteRequest =
                OkGo.<LzyResponse<String>>delete(SERVER_URL + "footmark/deleteAll")
                        .tag(context);
        deleteRequest.execute(client);
    }


    /**
     * 查看用户的待评价清单
     */
    public static void getWiteComments(Object context, int pageNo,
                                       DialogCallback<LzyResponse<List<BcCommentBean>>> client) {
        // Orders still waiting for a comment, paged 10 at a time like the other history lists.
        GetRequest<LzyResponse<List<BcCommentBean>>> getRequest =
                OkGo.<LzyResponse<List<BcCommentBean>>>get(SERVER_URL + "comments/waitCommentsList")
                        .tag(context)
                        .params("pageNo", pageNo)
                        .params("pageSize", 10);
        getRequest.execute(client);
    }


    /**
     * 查看我的评论
     */
    public static void getMyComments(Object context, int pageNo,
                                     DialogCallback<LzyResponse<List<BcCommentWritedBean>>> client) {
        // The user's own written comments. The overload below sends the same request with an extra
        // shopId.
        GetRequest<LzyResponse<List<BcCommentWritedBean>>> getRequest =
                OkGo.<LzyResponse<List<BcCommentWritedBean>>>get(SERVER_URL + "comments/commentedList")
                        .tag(context)
                        .params("pageNo", pageNo)
                        .params("pageSize", 10);
        getRequest.execute(client);
    }

    /**
     * 查看店铺的评论
     */
    public static void getMyComments(Object context, int pageNo, String shopId,
                                     DialogCallback<LzyResponse<List<BcCommentWritedBean>>> client) {
        // Java picks this overload only when a shopId String is passed between pageNo and the
        // callback. It hits the same endpoint as the version above, with shopId added to narrow
        // the list to one shop.
        GetRequest<LzyResponse<List<BcCommentWritedBean>>> getRequest =
                OkGo.<LzyResponse<List<BcCommentWritedBean>>>get(SERVER_URL + "comments/commentedList")
                        .tag(context)
                        .params("pageNo", pageNo)
                        .params("pageSize", 10)
                        .params("shopId", shopId);
        getRequest.execute(client);
    }

    /**
     * 获取评论的标签
     *
     * @param context
     * @param shopCategoryId
     * @param client
     */
    public static void getCommentsLbels(Object context, String shopCategoryId,
                                        DialogCallback<LzyResponse<List<LabelBean>>> client) {
        // The label ids in this reply are what submitComments expects, joined into
        // commentsLabelIds.
        GetRequest<LzyResponse<List<LabelBean>>> getRequest =
                OkGo.<LzyResponse<List<LabelBean>>>get(SERVER_URL + "comments/commentsLabel")
                        .tag(context)
                        .params("shopCategoryId", shopCategoryId);
        getRequest.execute(client);
    }


    /**
     * 上传文件
     */
    public static void uploadFile(Object context, List<File> icon, StringCallback client) {
        // Upload goes to its own full URL instead of SERVER_URL, and it takes a plain
        // StringCallback. The caller therefore receives the raw response text and must parse it
        // itself; no LzyResponse wrapper is applied.
        String url = "http://mhsd.shop-platform.example/mhsd/webapp/upload/sell";
        // addFileParams adds every File in the list under the same key img in one multipart POST.
        // With three files, that means three parts named img.
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(context)
                .addFileParams("img", icon);
        request.execute(client);
    }

    /**
     * 提交评论
     */
    public static void submitComments(Object context, String commentId, String shopId,
                                      String productId, String orderId,
                                      int anonymousComments,
                                      String commentPics,
                                      int overallScore,//整体评分
                                      int serviceScore,//服务评分
                                      int envScore,//环境评分
                                      String commentsLabelIds,//ids之间用,分割
                                      String commentContent,
                                      DialogCallback<LzyResponse<String>> client) {
        // The parameter names match the method's arguments one to one, although orderId is added
        // before productId. Order does not matter for named form fields. Scores and
        // anonymousComments are sent as ints, and commentPics is one String.
        PostRequest<LzyResponse<String>> postRequest =
                OkGo.<LzyResponse<String>>post(SERVER_URL + "comments/save")
                        .tag(context)
                        .params("commentId", commentId)
                        .params("shopId", shopId)
                        .params("orderId", orderId)
                        .params("productId", productId)
                        .params("anonymousComments", anonymousComments)
                        .params("commentPics", commentPics)
                        .params("overallScore", overallScore)
                        .params("serviceScore", serviceScore)
                        .params("envScore", envScore)
                        .params("commentsLabelIds", commentsLabelIds)
                        .params("commentContent", commentContent);
        postRequest.execute(client);
    }


    /**
     * 删除我的评论
     *
     * @param context
     * @param commentId
     * @param client
     */
    public static void deleteCommentss(Object context, long commentId,
                                       DialogCallback<LzyResponse<String>> client) {
        // commentId is a long, so the id is sent as its decimal text form.
        DeleteRequest<LzyResponse<String>> deleteRequest =
                OkGo.<LzyResponse<String>>delete(SERVER_URL + "comments/deleteCommented")
                        .tag(context)
                        .params("commentId", commentId);
        deleteRequest.execute(client);
    }

    /**
     * 获得附近的商家
     *
     * @param context
     * @param pageNo
     * @param client
     */
    public static void getNearShops(Object context, int pageNo,
                                    String lng, String lat,//经纬度
                                    DialogCallback<LzyResponse<List<BcShopBean>>> client) {
        // Latitude and longitude are Strings, so the caller decides their formatting and
        // precision. getSpecialArroundShop posts to the same endpoint with an extra typeName
        // filter.
        GetRequest<LzyResponse<List<BcShopBean>>> getRequest =
                OkGo.<LzyResponse<List<BcShopBean>>>get(SERVER_URL + "shop/findAroundShopByTrapeze")
                        .tag(context)
                        .params("pageNo", pageNo)
                        .params("pageSize", 10)
                        .params("lng", lng)
                        .params("lat", lat);
        getRequest.execute(client);
    }


    public static void confirmByCarts(Object context, int whetherGold, String shoppingCartIdList,
                                      String toShopMsg, DialogCallback<LzyResponse<String>> client) {
        // Turns cart entries into an order. whetherGold is an int flag, shoppingCartIdList is one
        // joined String of cart ids, and toShopMsg is a free-text note for the shop.
        PostRequest<LzyResponse<String>> postRequest =
                OkGo.<LzyResponse<String>>post(SERVER_URL + "shoppingCart/submitShoppingCartForOrder")
                        .tag(context)
                        .params("whetherGold", whetherGold)
                        .params("shoppingCartIdList", shoppingCartIdList)
                        .params("toShopMsg", toShopMsg);
        postRequest.execute(client);
    }

    /**
     * 购物车支付宝支付
     *
     * @param context
     * @param paySerialNo 订单号
     * @param money       支付金额
     * @param client
     */
    public static void zhifubaoPay(Object context, String paySerialNo, double money,
                                   DialogCallback<LzyResponse<String>> client) {
        // Sent as GET with the amount as a double parameter, so the library turns the number into
        // text before it is placed in the request; the caller should pass the exact amount it
        // means to charge.
        GetRequest<LzyResponse<String>> getRequest =
                OkGo.<LzyResponse<String>>get(SERVER_URL + "alipay/payByApp")
                        .tag(context)
                        .params("paySerialNo", paySerialNo)
                        .params("money", money)
                        .params("payWay", 0);//0：app
        getRequest.execute(client);
    }

    /**
     * 获取我的订单
     *
     * @param context
     * @param orderStatus 订单状态 状态:(1:待付款,2:已付款,3:待确认,4:已确定,5:订单完成6:订单取消)
     * @param client
     */
    public static void myOrders(Object context, int orderStatus, int pageNo,
                                DialogCallback<LzyResponse<List<BcOrderBean>>> client) {
        // orderStatus uses the codes listed above, and pages hold 10 orders each.
        GetRequest<LzyResponse<List<BcOrderBean>>> getRequest =
                OkGo.<LzyResponse<List<BcOrderBean>>>get(SERVER_URL + "orderInfo/queryOrder")
                        .tag(context)
                        .params("orderStatus", orderStatus)
                        .params("pageNo", pageNo)
                        .params("pageSize", 10);
        getRequest.execute(client);
    }

    public static void modifyCartInfo(Object context, String data, DialogCallback<LzyResponse<String>> client) {
        // upJson sends data as the raw JSON body instead of form fields, so the caller must
        // serialize the cart changes into a JSON string before calling.
        PostRequest<LzyResponse<String>> postRequest =
                OkGo.<LzyResponse<String>>post(SERVER_URL + "shoppingCart/updateShopCartMsg")
                        .tag(context)
                        .upJson(data);
        postRequest.execute(client);
    }

    /**
     * 根据商铺名字搜索商铺
     */
    public static void searchForShop(Object context, String kw, int pageNo,
                                     DialogCallback<LzyResponse<List<BcShopBean>>> client) {
        // kw is the shop-name keyword, paged 10 per request.
        GetRequest<LzyResponse<List<BcShopBean>>> getRequest =
                OkGo.<LzyResponse<List<BcShopBean>>>get(SERVER_URL + "shop/searchByShopName")
                        .tag(context)
                        .params("kw", kw)
                        .params("pageNo", pageNo)
                        .params("pageSize", 10);
        getRequest.execute(client);
    }

    /**
     * @param context
     * @param paySerialNo         退款订单号
     * @param refundAmount（支付金额） 退款金额
     * @param orderRefundCauseId  退款原因
     * @param refundReason        退款详括
     * @param client
     */
    public static void refunMoney(Object context, String paySerialNo, String refundAmount,
                                  int orderRefundCauseId, String refundReason,
                                  DialogCallback<LzyResponse<String>> client) {
        // Unlike zhifubaoPay, the amount here is a String, so the caller controls its text format.
        // orderRefundCauseId is an int, and mbRefundReason supplies the list of causes as string
        // maps.
        GetRequest<LzyResponse<String>> getRequest =
                OkGo.<LzyResponse<String>>get(SERVER_URL + "alipay/refundByApp")
                        .tag(context)
                        .params("paySerialNo", paySerialNo)
                        .params("refundAmount", refundAmount)
                        .params("orderRefundCauseId", orderRefundCauseId)
                        .params("refundReason", refundReason);
        getRequest.execute(client);
    }


    /**
     * @param context
     * @param orderShopNo  订单编号
     * @param shopId       商铺编号
     * @param dialogClient
     */
    public static void getEletriInfor(Object context, String orderShopNo, String shopId,
                                      DialogCallback<LzyResponse<Map<String, String>>> dialogClient) {
        // The reply data is a map of String to String and carries the QR-code details for one shop
        // order.
        GetRequest<LzyResponse<Map<String, String>>> getRequest =
                OkGo.<LzyResponse<Map<String, String>>>get(SERVER_URL + "qrcode/queryQRCode")
                        .tag(context)
                        .params("orderShopNo", orderShopNo)
                        .params("shopId", shopId);
        getRequest.execute(dialogClient);
    }

    /**
     * 订单结算
     *
     * @param context
     * @param shopId      商家编号
     * @param orderAmount 订单金额
     * @param dialogClient
     */
    public static void orderShopCaculate(Object context, String shopId, String orderAmount,
                                         DialogCallback<LzyResponse<Map<String, Double>>> dialogClient) {
        // orderAmount goes out as a String, and the reply maps names to Double values. gotoShopPay
        // later takes its amounts as doubles.
        GetRequest<LzyResponse<Map<String, Double>>> getRequest =
                OkGo.<LzyResponse<Map<String, Double>>>get(SERVER_URL + "shop/shopCalculate")
                        .tag(context)
                        .params("shopId", shopId)
                        .params("orderAmount", orderAmount);
        getRequest.execute(dialogClient);
    }

    /**
     * 金币充值
     *
     * @param context
     * @param cardNo
     * @param cardPwd
     * @param dialogClient
     */
    public static void bcRechargeGold(Object context, String cardNo, String cardPwd,
                                      DialogCallback<LzyResponse<String>> dialogClient) {
        // Posts a card number and password to recharge gold. The reply data is a plain String.
        PostRequest<LzyResponse<String>> postRequest =
                OkGo.<LzyResponse<String>>post(SERVER_URL + "myCentre/goldRecharge")
                        .tag(context)
                        .params("cardNo", cardNo)
                        .params("cardPwd", cardPwd);
        postRequest.execute(dialogClient);
    }

    public static void getChargeMoney(Object context, String cardNo, String cardPassword,
                                      DialogCallback<LzyResponse<Map<String, String>>> dialogClient) {
        /**
         * cardNumber	卡号
         * type	类型
         * cardPassword	卡密
         */
        PostRequest<LzyResponse<Map<String, String>>> postRequest =
                OkGo.<LzyResponse<Map<String, String>>>post("http://mhsd.shop-platform.example/shop/goldAccount/cardTotal")
                        .tag(context)
                        .params("cardNumber", cardNo)
                        .params("type", 1)
                        .params("cardPassword", cardPassword);
        postRequest.execute(dialogClient);
    }

    /**
     * 获取菜单商品
     *
     * @param context
     * @param shopId
     * @param dialogClient
     */
    public static void getMenuProducts(Object context, String shopId,
                                       DialogCallback<LzyResponse<List<BcGoodBean>>> dialogClient) {
        // Menu products for one shop, returned as the same BcGoodBean list type that
        // getGoodListForCatogery uses.
        GetRequest<LzyResponse<List<BcGoodBean>>> getRequest =
                OkGo.<LzyResponse<List<BcGoodBean>>>get(SERVER_URL + "product/queryMenuProduct")
                        .tag(context)
                        .params("shopId", shopId);
        getRequest.execute(dialogClient);
    }

    public static void getShopMenuPicture(Object context, String shopId, int page, int rows,
                                          DialogCallback<LzyResponse<ShopPhotoMenuBean>> dialogClient) {
        // This endpoint pages with page and rows instead of pageNo and pageSize, uses a full URL
        // outside SERVER_URL, and always sends photoType 2.
        GetRequest<LzyResponse<ShopPhotoMenuBean>> getRequest =
                OkGo.<LzyResponse<ShopPhotoMenuBean>>get("http://mhsd.shop-platform.example/shop/shopPhoto/getShopPhoto")
                        .tag(context)
                        .params("shopId", shopId)
                        .params("page", page)
                        .params("rows", rows)
                        .params("photoType", 2);
        getRequest.execute(dialogClient);
    }

    /**
     * 根据商家类型获取商家
     *
     * @param context
     * @param typeName     商家类型
     * @param dialogClient
     */
    public static void getSpecialShop(Object context, String typeName, int pageNo,
                                      DialogCallback<LzyResponse<List<BcShopBean>>> dialogClient) {
        // Shops filtered by type name, 10 per page.
        GetRequest<LzyResponse<List<BcShopBean>>> getRequest =
                OkGo.<LzyResponse<List<BcShopBean>>>get(SERVER_URL + "shop/queryShopByType")
                        .tag(context)
                        .params("typeName", typeName)
                        .params("pageNo", pageNo)
                        .params("pageSize", 10);
        getRequest.execute(dialogClient);
    }


    /**
     * 去商家结账
     *
     * @param context
     * @param dialogClient
     */
    public static void gotoShopPay(Object context, String shopId, double orderAmount,
                                   double goldAmount, double orderPayAmount, int consumeGold,
                                   DialogCallback<LzyResponse<String>> dialogClient) {
        // Places a pay-at-shop order through GET. The three amounts are doubles that the library
        // turns into text, so a value of 10 is sent in the double's decimal form. consumeGold is
        // an int flag.
        GetRequest<LzyResponse<String>> getRequest =
                OkGo.<LzyResponse<String>>get(SERVER_URL + "shop/placeOrder")
                        .tag(context)
                        .params("shopId", shopId)
                        .params("orderAmount", orderAmount)
                        .params("goldAmount", goldAmount)
                        .params("orderPayAmount", orderPayAmount)
                        .params("consumeGold", consumeGold);
        getRequest.execute(dialogClient);
    }

    /**
     * 获取消费记录或者充值记录
     *
     * @param context
     * @param billType     1:消费记录，2：充值记录
     * @param pageNo       页码
     * @param dialogClient
     */
    public static void getGoldList(Object context, String billType, int pageNo,
                                   DialogCallback<LzyResponse<List<BcGoldBean>>> dialogClient) {
        // billType is a String even though the documented values are 1 and 2, so callers pass
        // those digits as text.
        GetRequest<LzyResponse<List<BcGoldBean>>> getRequest =
                OkGo.<LzyResponse<List<BcGoldBean>>>get(SERVER_URL + "myCentre/goldBill")
                        .tag(context)
                        .params("billType", billType)
                        .params("pageNo", pageNo)
                        .params("pageSize", 10);
        getRequest.execute(dialogClient);
    }


    /**
     * @param context
     * @param typeName     商家类型
     * @param sort         排序（1：销量降序 2：销量升序 3：价格降序 4：价格升序）
     * @param pageNo       分页页码
     * @param dialogClient
     */
    public static void getSpecialHotShop(Object context, String typeName, String sort,
                                         int pageNo,
                                         DialogCallback<LzyResponse<List<BcShopBean>>> dialogClient) {
        // sort is passed as a String holding one of the four codes listed above, and nothing here
        // checks that it is in range.
        GetRequest<LzyResponse<List<BcShopBean>>> getRequest =
                OkGo.<LzyResponse<List<BcShopBean>>>get(SERVER_URL + "shop/findHotShopByTypeAndSort")
                        .tag(context)
                        .params("typeName", typeName)
                        .params("sort", sort)
                        .params("pageNo", pageNo)
                        .params("pageSize", 10);
        getRequest.execute(dialogClient);
    }


    /**
     * @param context
     * @param typeName     商家类型
     * @param lng          经度
     * @param lat          纬度
     * @param pageNo       分页页码
     * @param dialogClient
     */
    public static void getSpecialArroundShop(Object context, String typeName, String lng,
                                             String lat, int pageNo,
                                             DialogCallback<LzyResponse<List<BcShopBean>>> dialogClient) {
        // Same endpoint as getNearShops. The added typeName restricts nearby shops to one type,
        // and the page size stays at 10.
        GetRequest<LzyResponse<List<BcShopBean>>> getRequest =
                OkGo.<LzyResponse<List<BcShopBean>>>get(SERVER_URL + "shop/findAroundShopByTrapeze")
                        .tag(context)
                        .params("typeName", typeName)
                        .params("lng", lng)
                        .params("lat", lat)
                        .params("pageNo", pageNo)
                        .params("pageSize", 10);
        getRequest.execute(dialogClient);
    }

    /**
     * 获取退款原因列表
     *
     * @param dialogClient
     */
    public static void mbRefundReason(Object object, DialogCallback<LzyResponse<List<Map<String, String>>>> dialogClient) {
        // The tag parameter is named object here, but it plays the same role as context in the
        // other methods.
        GetRequest<LzyResponse<List<Map<String, String>>>> getRequest =
                OkGo.<LzyResponse<List<Map<String, String>>>>get(SERVER_URL + "orderRefundCause/findAll")
                        .tag(object);
        getRequest.execute(dialogClient);
    }


    /**
     * 获取商铺中我收藏的商品
     *
     * @param context
     * @param page
     * @param dialogClient
     */
    public static void bcStoreList(Object context, int page,
                                   DialogCallback<LzyResponse<List<BcProductCollectBean>>> dialogClient) {
        // Collected products, paged 10 at a time. setGoodStore and deleteGoodStore change this
        // list.
        GetRequest<LzyResponse<List<BcProductCollectBean>>> getRequest =
                OkGo.<LzyResponse<List<BcProductCollectBean>>>get(SERVER_URL + "productCollect/list")
                        .tag(context)
                        .params("pageNo", page)
                        .params("pageSize", 10);
        getRequest.execute(dialogClient);
    }

    /**
     * 获取我收藏的商铺列表
     *
     * @param context
     * @param page
     * @param dialogClient
     */
    public static void bcStoreShopList(Object context, int page,
                                       DialogCallback<LzyResponse<List<BcShopCollectionBean>>> dialogClient) {
        // Collected shops, paged 10 at a time. saveShop and deleteSaveShop change this list.
        GetRequest<LzyResponse<List<BcShopCollectionBean>>> getRequest =
                OkGo.<LzyResponse<List<BcShopCollectionBean>>>get(SERVER_URL + "collect/list")
                        .tag(context)
                        .params("pageNo", page)
                        .params("pageSize", 10);
        getRequest.execute(dialogClient);
    }


}
