/*
 * Static builders for order endpoints: paged order listing, syncing orders and created orders in
 * v1 and v2 forms, history retrieval, order tracking and a membership exemption query. Each method
 * posts asynchronously through OkGo with the caller's tag, some form fields and a DialogCallback
 * whose LzyResponse type must match the endpoint. The v1 and v2 sync calls carry similar order
 * data but under different field names and identifiers. A caller switching versions therefore has
 * to use the matching method rather than reuse the old keys.
 */
package com.jq.meihuishidai.api;

import android.content.Context;

import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.OrderBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.lzy.okgo.OkGo;

import java.util.Map;

public class OrderAPI {

    /**
     * 获取订单列表
     * state	Y	订单状态
     * start	Y	int	分页页码
     * limit	Y	int	页面条数
     * startTime	    string	开始时间
     * endTime	        string	结束时间
     */
    public static void orders(Object tag, int start, String state, String startTime, String endTime, DialogCallback<LzyResponse<OrderBean>> callback) {
        // This sends state, start and a page size fixed at 10. startTime and endTime are passed as
        // strings in whatever format the caller supplies.
        OkGo.<LzyResponse<OrderBean>>post("http://api.example/mhsd-api/v1/orders")
                .tag(tag)
                .params("state", state)
                .params("start", start)
                .params("limit", 10)
                .params("startTime", startTime)
                .params("endTime", endTime)
                .execute(callback);
    }

    /**
     * This overload posts to the same endpoint with an extra tradeId field. The shorter overload
     * omits that field entirely rather than sending it empty.
     */
    public static void orders(Object tag, int start, String state, String startTime, String endTime,String tradeId, DialogCallback<LzyResponse<OrderBean>> callback) {
        OkGo.<LzyResponse<OrderBean>>post("http://api.example/mhsd-api/v1/orders")
                .tag(tag)
                .params("state", state)
                .params("start", start)
                .params("limit", 10)
                .params("startTime", startTime)
                .params("endTime", endTime)
                .params("tradeId", tradeId)
                .execute(callback);
    }

    /**
     * 订单信息同步
     */
    public static void ordersSync(Object tag, String activity_id, String trade_id, String goodsName, String tradeAmount, String goodsImgUrl, DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        // v1 sync sends snake_case keys built from camelCase arguments; for example, goodsName
        // becomes goods_name and goodsImgUrl becomes goods_imgUrl. Keep the exact key spelling
        // when editing.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://api.example/mhsd-api/v1/orders/sync")
                .tag(tag)
                .params("activity_id", activity_id)
                .params("trade_id", trade_id)
                .params("goods_name", goodsName)
                .params("trade_amount", tradeAmount)
                .params("goods_imgUrl", goodsImgUrl)
                .execute(callback);
    }

    /**
     * 已创建订单同步
     * activity_id	string	活动ID
     * trade_id	    string	订单号
     * goods_name	string	商品名称
     * trade_amount	string	交易金额
     * goods_imgUrl	string	商品图片的Url
     */
    public static void ordersCreatedSync(Object tag, String activity_id, String trade_id, String goodsName,
                                         String tradeAmount, String goodsImgUrl, DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        // This sends the same fields under the same keys as ordersSync, only posted to the
        // created-orders path instead.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://api.example/mhsd-api/v1/orders/created/sync")
                .tag(tag)
                .params("activity_id", activity_id)
                .params("trade_id", trade_id)
                .params("goods_name", goodsName)
                .params("trade_amount", tradeAmount)
                .params("goods_imgUrl", goodsImgUrl)
                .execute(callback);
    }

    /**
     * 订单查询-历史订单
     */
    public static void ordersRetrieve(Context context, String orders, String type, DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        // orders is sent as one String field. This method does no joining or splitting of order
        // values.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://api.example/mhsd-api/v1/orders/retrieve")
                .tag(context)
                .params("orders", orders)
                .params("type", type)
                .execute(callback);
    }

    public static void ordersTrack(Context context, String trackId, String type, String url, String remark,
                                   DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        // All four fields are sent as given, with no length or format check on url or remark.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://api.example/mhsd-api/v1/orders/track")
                .tag(context)
                .params("trackId", trackId)
                .params("type", type)
                .params("url", url)
                .params("remark", remark)
                .execute(callback);
    }


    /**
     * 订单信息同步 v2
     */
    public static void ordersSyncV2(Object tag, String productId, String itemId, String tradeId,
                                    String goodsName, String tradeAmount, String goodsImgUrl,
                                    DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        // v2 replaces activity_id with productId and itemId, and its keys match the camelCase
        // argument names. For example, tradeAmount is sent as tradeAmount rather than
        // trade_amount.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://api.example/mhsd-api/v2/orders/sync")
                .tag(tag)
                .params("productId", productId)
                .params("itemId", itemId)
                .params("tradeId", tradeId)
                .params("goodsName", goodsName)
                .params("tradeAmount", tradeAmount)
                .params("goodsImgUrl", goodsImgUrl)
                .execute(callback);
    }

    /**
     * 已创建订单同步 v2
     */
    public static void ordersCreatedSyncV2(Object tag, String productId, String itemId, String tradeId,
                                           String goodsName, String tradeAmount, String goodsImgUrl,
                                           DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        // This mirrors ordersSyncV2 with the same argument list and keys, posted to the
        // created-orders path.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://api.example/mhsd-api/v2/orders/created/sync")
                .tag(tag)
                .params("productId", productId)
                .params("itemId", itemId)
                .params("tradeId", tradeId)
                .params("goodsName", goodsName)
                .params("tradeAmount", tradeAmount)
                .params("goodsImgUrl", goodsImgUrl)
                .execute(callback);
    }

    /**
     * 入会减免查询
     *
     * @param serviceName 开通类型
     */
    public static void joinOrderExemption(Object tag, String serviceName, String code,
                                          DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        // serviceName and code are sent unchecked. The result is a loose map that the caller reads
        // by key.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://api.example/mhsd-api/v2/orders/joinExemption")
                .tag(tag)
                .params("serviceName", serviceName)
                .params("code", code)
                .execute(callback);
    }
}
