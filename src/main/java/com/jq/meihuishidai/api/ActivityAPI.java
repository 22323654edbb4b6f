/*
 * Wraps the activity-related server endpoints as static helpers that each build one OkGo request,
 * tag it with the caller's object or Context, attach the query parameters and hand it to a
 * DialogCallback, which receives the parsed response asynchronously. The methods share no state
 * and need no particular call order. Most use POST; the data dictionary, notice and carousel
 * lookups use GET. The tag lets all of a screen's pending requests be cancelled together through
 * OkGo's cancel-by-tag.
 */
package com.jq.meihuishidai.api;

import android.content.Context;
import android.text.TextUtils;

import com.jq.meihuishidai.bean.CategoryBean;
import com.jq.meihuishidai.bean.GoodsBean;
import com.jq.meihuishidai.bean.LzyPageResponse;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ShareThingsBean;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Map;

public class ActivityAPI {
    /*
    积分活动列表
     */
    public static void activityIntegral(Object tag, int start, DialogCallback<LzyResponse<Map<String, List<GoodsBean>>>> callback) {
        // Pages with a fixed page size of 10; start is sent unchanged, so the caller advances it
        // between pages.
        OkGo.<LzyResponse<Map<String, List<GoodsBean>>>>post("http://api.example/mhsd-api/v1/activity/integral").tag(tag).params("start", start).params("limit", 10).execute(callback);
    }

    /*
    参与积分活动
     */
    public static void integralJoin(Object tag, String activity_id, int actionIntegral, DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        // actionIntegral is sent as given, with no check against the user's balance here.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://api.example/mhsd-api/v1/activity/integral/join").tag(tag).params("activity_id", activity_id).params("actionIntegral", actionIntegral).execute(callback);
    }

    /*
    活动商品列表
     */
    public static void activityGoods(Object tag, int start, int type, int activity_state, int state, String search, String categoryId, DialogCallback<LzyPageResponse<Map<String, List<GoodsBean>>>> callback) {
        // Filters are added conditionally, so the server's own defaults apply to any filter that
        // is left out.
        HttpParams params = new HttpParams();
        params.put("start", start);
        params.put("limit", 10);
        params.put("type", type);
        // categoryId is always put, even when it is null or empty.
        params.put("categoryId", categoryId);
        // Zero or below means no activity_state filter. For example, activity_state 0 and state -1
        // send only start, limit, type and categoryId, plus search if it is non-empty.
        if (activity_state > 0) params.put("activity_state", activity_state);
        // Unlike activity_state, 0 is a real filter value here; only negatives drop it.
        if (state >= 0) params.put("state", state);
        // TextUtils.isEmpty treats both null and "" as empty, so neither sends a search key.
        if (!TextUtils.isEmpty(search)) {
            params.put("search", search);
        }
        OkGo.<LzyPageResponse<Map<String, List<GoodsBean>>>>post("http://api.example/mhsd-api/v1/activity/goods").tag(tag).params(params).execute(callback);
    }

    /*
    活动商品详情
     */
    public static void activityGoodsDetails(Object tag, String activityGoodsId, DialogCallback<LzyResponse<GoodsBean>> callback) {
        // The activityGoodsId argument travels under the key activity_id.
        OkGo.<LzyResponse<GoodsBean>>post("http://api.example/mhsd-api/v1/activity/goods/details").tag(tag).params("activity_id", activityGoodsId).execute(callback);
    }

    /**
     * 获取活动中奖者数据
     *
     * @param tag         标记
     * @param activity_id 活动id
     * @param callback    接口
     */
    public static void activityIntegralWinner(Object tag, String activity_id, DialogCallback<LzyResponse<UserBean>> callback) {
        OkGo.<LzyResponse<UserBean>>post("http://api.example/mhsd-api/v1/activity/integral/winner").tag(tag).params("activity_id", activity_id)
                .execute(callback);
    }

    /**
     * 分类列表
     */
    public static void goodsCategoryList(Object tag, DialogCallback<LzyResponse<List<CategoryBean>>> callback) {
        // belong is fixed to "1", so callers cannot request any other category group.
        OkGo.<LzyResponse<List<CategoryBean>>>post("http://api.example/mhsd-api/v1/goodsCategory").tag(tag).params("belong", "1").execute(callback);
    }
    /**
     * 商品 总数
     */
    public static void activityGoodsTotal(Object tag, DialogCallback<LzyResponse<Integer>> callback) {
        OkGo.<LzyResponse<Integer>>post("http://api.example/mhsd-api/v1/activity/goods/total").tag(tag).execute(callback);
    }
    public static void sendToFriendsCircle(Context context, boolean hasBannerPic, int type, int start, DialogCallback<LzyResponse<ShareThingsBean>> callback) {
        // Tagged with the Context, so cancelling by that Context also stops this request.
        OkGo.<LzyResponse<ShareThingsBean>>post("http://api.example/mhsd-api/v3/live/recommend").tag(context).params("start", start).params("hasBannerPic",hasBannerPic).params("type",type).params("limit", 10).execute(callback);
    }

    /*
    数据字典
     */
    public static void indexpageAvertimeSwitch(Context context, String code,String secondCode, DialogCallback<LzyResponse<Map<String, List<Map<String, String>>>>> callback) {
        // GET request; secondCode is sent under the key "key" alongside code.
        OkGo.<LzyResponse<Map<String, List<Map<String, String>>>>>get("http://api.example/mhsd-api/v1/dataDict").tag(context).params("code", code).params("key",secondCode).execute(callback);
    }

    /*
    公告栏
     */
    public static void mbIndexNotice(Context context, DialogCallback<LzyResponse<Map<String, String>>> callback) {
        OkGo.<LzyResponse<Map<String, String>>>get("http://api.example/mhsd-api/v1/inform").tag(context).execute(callback);
    }

    /*
    轮播图
     */
    public static void mbIndexTopAdvertisment(Context context,  DialogCallback<LzyResponse<List<Map<String, String>>>> callback) {
        OkGo.<LzyResponse<List<Map<String, String>>>>get("http://api.example/mhsd-api/v1/carouselPoster").tag(context).execute(callback);
    }
}
