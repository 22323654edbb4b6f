/*
 * Wraps the brand-pavilion and shop-search endpoints as static helpers that post one OkGo request
 * each, tag it for cancellation and deliver the parsed response to a DialogCallback. The pavilion
 * list pages in fixed steps of 12 rather than the 10 used by the other API helpers, while shop
 * search lets the caller set the page size. The methods share no state.
 */
package com.jq.meihuishidai.api;

import android.content.Context;

import com.jq.meihuishidai.bean.BrandActivityBean;
import com.jq.meihuishidai.bean.BrandCatogeryBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ShopBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.lzy.okgo.OkGo;

import java.util.List;
import java.util.Map;

/**
 * 品牌
 */

public class BrandsAPI {
    /**
     * 品牌馆列表
     */
    public static void getBrands(Object context, int start, String brandsId, DialogCallback<LzyResponse<Map<String, List<BrandCatogeryBean>>>> callback) {
        // The tag parameter is an Object, so any key can group this request for cancellation, not
        // only a Context.
        OkGo.<LzyResponse<Map<String, List<BrandCatogeryBean>>>>post("http://api.example/mhsd-api/v3/brand/pavilion")
                .tag(context)
                .params("start", start)
                .params("limit", 12)
                .params("brandsId",brandsId)
                .execute(callback);
    }

    /**
     * 根据搜索条件过滤店铺
     * @param start 起始页
     * @param limit 限制条数
     * @param search 搜索条件
     * @param isTmall 是否天猫店铺
     * @param callback 访问Server接口触发的事件
     */
    public static void getShopSearch(Context context , int start, int limit, String search, boolean isTmall,String sort, DialogCallback<LzyResponse<Map<String, List<ShopBean>>>> callback){
        // The search text is sent under the key q, and sort is passed through unchecked.
        OkGo.<LzyResponse<Map<String, List<ShopBean>>>>post("http://api.example/mhsd-api/v3/shop/search")
                .tag(context)
                .params("start",start)
                .params("limit",limit)
                .params("q",search)
                .params("isTmall",isTmall)
        .params("sort",sort)
                .execute(callback);
    }
    /**
     * Posts with no parameters beyond the tag and returns the activity brand list as a plain list
     * rather than a map.
     */
    public static void getAcitvityBrands(Object context,DialogCallback<LzyResponse<List<BrandActivityBean>>>callback){
        OkGo.<LzyResponse<List<BrandActivityBean>>>post("http://api.example/mhsd-api/v3/brand/pavilion/activity")
                .tag(context)
                .execute(callback);
    }
}
