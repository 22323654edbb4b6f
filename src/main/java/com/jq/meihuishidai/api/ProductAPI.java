/*
 * Builds the app's product, search, category, sharing and QR requests against the shop API, plus a
 * few direct calls to Taobao's item-description and search-suggestion services. Each static method
 * creates one OkGo request and attaches the caller's tag, so requests can later be cancelled by
 * that tag. It then adds form or query parameters and passes the response to the given callback.
 * Nothing is returned and no state is kept between calls. The generic type on post/get must match
 * the callback's type, since that type decides what the callback receives. List calls fix the page
 * size at 10 unless the overload takes a limit.
 */
package com.jq.meihuishidai.api;

import android.content.Context;

import com.jq.meihuishidai.bean.CatogeryMenuBean;
import com.jq.meihuishidai.bean.ChooseBean;
import com.jq.meihuishidai.bean.IndexNavigationBean;
import com.jq.meihuishidai.bean.JdCatoryBean;
import com.jq.meihuishidai.bean.JdProductBean;
import com.jq.meihuishidai.bean.LzyPageResponse;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MostSearchProduct;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.bean.ProductDetailAllBean;
import com.jq.meihuishidai.bean.ProductDetailPicBean;
import com.jq.meihuishidai.bean.ProductPicBeantwo;
import com.jq.meihuishidai.bean.ShareProductReturnBean;
import com.jq.meihuishidai.bean.SpecailActivityBean;
import com.jq.meihuishidai.bean.SpecailActivityDetailBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.callback.DialogStringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;
import java.util.Map;

public class ProductAPI {

    /**
     * Posts bannerCode unchanged and expects a list of activity entries wrapped in LzyResponse.
     */
    public static void getSpecailActivityList(Object tag, String bannerCode, DialogCallback<LzyResponse<List<SpecailActivityBean>>> dialogCallback) {
        OkGo.<LzyResponse<List<SpecailActivityBean>>>post("http://shop-api.example/mhsd-api/v2/specailActivity")
                .tag(tag)
                .params("bannerCode", bannerCode)
                .execute(dialogCallback);
    }

    /**
     * Sends type and info exactly as given; the server's reply is a single detail object, not a
     * list.
     */
    public static void getSpecailActivityDetail(Object tag, String type, final String info, DialogCallback<LzyResponse<SpecailActivityDetailBean>> dialogCallback) {
        OkGo.<LzyResponse<SpecailActivityDetailBean>>post("http://shop-api.example/mhsd-api/v2/product/activityDetail")
                .tag(tag)
                .params("type", type)
                .params("info", info)
                .execute(dialogCallback);
    }


    /**
     * Carries no parameters beyond the tag, so every call asks for the same navigation list.
     */
    public static void getIndexNavigationList(Object tag, DialogCallback<LzyResponse<List<IndexNavigationBean>>> dialogCallback) {
        OkGo.<LzyResponse<List<IndexNavigationBean>>>post("http://shop-api.example/mhsd-api/v2/indexNavigation")
                .tag(tag)
                .execute(dialogCallback);
    }

    /**
     * Filtered product listing with limit fixed at 10. isVideo is the only value converted here,
     * to "1" or "0". isTmall, isAsc, orderType and the other strings are posted untouched, so
     * callers must already use the server's string form. Example: start=20, isVideo=true posts
     * start=20, limit=10, isVideo=1.
     */
    public static void getProductList(Object tag, int start, String activityType, String cid, String keyword, String commissionRateLimit, String isTmall, boolean isVideo, String orderType, String isAsc, DialogCallback<LzyResponse<Map<String, List<ProductBean>>>> dialogCallback) {
        OkGo.<LzyResponse<Map<String, List<ProductBean>>>>post("http://shop-api.example/mhsd-api/v2/product")
                .tag(tag)
                .params("start", start)
                .params("limit", 10)
                .params("activityType", activityType)
                .params("cid", cid)
                .params("keyword", keyword)
                .params("commissionRateLimit", commissionRateLimit)
                .params("isTmall", isTmall)
                .params("isVideo", isVideo ? "1" : "0")
                .params("isAsc", isAsc)
                .params("orderType", orderType)
                .execute(dialogCallback);
    }
    /**
     * Shares the name of the filtered listing but hits a different endpoint with a different
     * parameter set; which one runs is decided by overload resolution on the argument list. Here
     * the caller chooses limit.
     */
    public static void getProductList(Object tag, int start, int limit, Long contentId, String contentSource, String deviceEncrypt, String deviceType, String deviceValue, DialogCallback<LzyResponse<Map<String, List<ProductBean>>>> dialogCallback) {
        OkGo.<LzyResponse<Map<String, List<ProductBean>>>>post("http://shop-api.example/mhsd-api/v3/product/guessLike")
                .tag(tag)
                .params("start", start)
                .params("limit", limit)
                .params("contentId", contentId == null ? null : String.valueOf(contentId))
                .params("contentSource", contentSource)
                .params("deviceEncrypt", deviceEncrypt)
                .params("deviceType", deviceType)
                .params("deviceValue", deviceValue)
                .execute(dialogCallback);
    }


    /**
     * Carries no paging parameters, so the server decides how many popular products come back.
     */
    public static void getProductPopularList(Object tag, DialogCallback<LzyResponse<Map<String, List<ProductBean>>>> dialogCallback) {
        OkGo.<LzyResponse<Map<String, List<ProductBean>>>>post("http://shop-api.example/mhsd-api/v2/product/popular")
                .tag(tag)
                .execute(dialogCallback);
    }

    /**
     * All three getProductSearchList overloads post to the same endpoint and expect
     * LzyPageResponse rather than LzyResponse. This one sends only start, limit 10, type and the
     * keyword under the key kw, leaving sort and coupon filtering to the server's defaults.
     */
    public static void getProductSearchList(Object tag, final int start, final String type, String keyword, DialogCallback<LzyPageResponse<Map<String, List<ProductBean>>>> dialogCallback) {
        OkGo.<LzyPageResponse<Map<String, List<ProductBean>>>>post("http://shop-api.example/mhsd-api/v2/product/search")
                .tag(tag)
                .params("start", start)
                .params("limit", 10)
                .params("type", type)
                .params("kw", keyword)
                .execute(dialogCallback);
    }

    /**
     * Adds sort and hasCoupon to the basic search. hasCoupon goes through OkGo's boolean params
     * overload rather than being mapped to 1/0 the way isVideo is in getProductList.
     */
    public static void getProductSearchList(Object tag, int start, final String type, String keyword, String sort, boolean hasCoupon, DialogCallback<LzyPageResponse<Map<String, List<ProductBean>>>> dialogCallback) {
        OkGo.<LzyPageResponse<Map<String, List<ProductBean>>>>post("http://shop-api.example/mhsd-api/v2/product/search")
                .tag(tag)
                .params("start", start)
                .params("limit", 10)
                .params("type", type)
                .params("kw", keyword)
                .params("sort", sort)
                .params("hasCoupon", hasCoupon)

                .execute(dialogCallback);
    }

    /**
     * Widest search variant: it adds the isTmall and isOverseas booleans, which are also passed
     * through the boolean params overload.
     */
    public static void getProductSearchList(Object tag, int start, final String type, String keyword, String sort, boolean hasCoupon, boolean isTmall, boolean isOverseas, DialogCallback<LzyPageResponse<Map<String, List<ProductBean>>>> dialogCallback) {
        OkGo.<LzyPageResponse<Map<String, List<ProductBean>>>>post("http://shop-api.example/mhsd-api/v2/product/search")
                .tag(tag)
                .params("start", start)
                .params("limit", 10)
                .params("type", type)
                .params("kw", keyword)
                .params("sort", sort)
                .params("hasCoupon", hasCoupon)
                .params("isTmall", isTmall)
                .params("isOverseas", isOverseas)
                .execute(dialogCallback);
    }

    /**
     * Takes a Context rather than an arbitrary tag, so cancelling requests by that Context also
     * cancels this conversion. Both productId and taobaoId are posted, and the converted link
     * comes back as a plain String.
     */
    public static void getConvertUrl(Context context, String productId, String taobaoId, DialogCallback<LzyResponse<String>> dialogCallback) {
        OkGo.<LzyResponse<String>>post("http://shop-api.example/mhsd-api/v2/product/covertUrl")
                .tag(context)
                .params("productId", productId)
                .params("taobaoId", taobaoId)
                .execute(dialogCallback);
    }

    /**
     * The pid argument is posted under the key cid.
     */
    public static void getCatogeryList(Object tag, String pid, DialogCallback<LzyResponse<Map<String, List<CatogeryMenuBean>>>> dialogCallback) {
        OkGo.<LzyResponse<Map<String, List<CatogeryMenuBean>>>>post("http://shop-api.example/mhsd-api/v3/product/menu")
                .tag(tag)
                .params("cid", pid)
                .execute(dialogCallback);
    }

    /**
     * Combines the linkType/linkContent pair with sort and coupon filtering; the page size stays
     * at 10.
     */
    public static void getKindsOfProductList(Object tag, int start, String linkType, String linkContent, String sort, boolean hasCoupon, DialogCallback<LzyResponse<Map<String, List<ProductBean>>>> dialogCallback) {
        OkGo.<LzyResponse<Map<String, List<ProductBean>>>>post("http://shop-api.example/mhsd-api/v3/indexNavigation/detail")
                .tag(tag)
                .params("start", start)
                .params("limit", 10)
                .params("sort", sort)
                .params("hasCoupon", hasCoupon)
                .params("linkType", linkType)
                .params("linkContent", linkContent)
                .execute(dialogCallback);
    }

    /**
     * Sends only itemId; the full detail comes back as one ProductDetailAllBean.
     */
    public static void getProductDetail(Object tag, String itemId, DialogCallback<LzyResponse<ProductDetailAllBean>> dialogCallback) {
        OkGo.<LzyResponse<ProductDetailAllBean>>post("http://shop-api.example/mhsd-api/v3/productDetails")
                .tag(tag)
                .params("itemId", itemId)
                .execute(dialogCallback);
    }

    /**
     * Goes straight to Taobao's description service instead of the shop API. itemId is inserted
     * as-is between the already percent-encoded pieces of the data query value, so it must contain
     * only URL-safe characters. It is also posted as a form field. Every other query value is
     * fixed inside the literal.
     */
    public static void getProductDetailPics(Object tag, final String itemId, DialogCallback<LzyResponse<ProductDetailPicBean>> dialogCallback) {
        OkGo.<LzyResponse<ProductDetailPicBean>>post("https://h5api.m.taobao.com/h5/mtop.taobao.detail.getdesc/6.0/?jsv=2.4.11&appKey=YOUR_APP_KEY&t=1541515546003&sign=YOUR_SIGN&api=mtop.taobao.detail.getdesc&v=6.0&type=jsonp&dataType=jsonp&timeout=20000&data=%7B%22id%22%3A%22" + itemId + "%22%2C%22type%22%3A%221%22%2C%22f%22%3A%22TB15fWEnNTpK1RjSZFM8qvG_Vla%22%7D&_=1543456761237")
                .tag(tag)
                .params("itemId", itemId)
                .execute(dialogCallback);
    }

    /**
     * Same kind of direct description call on a different host and with different fixed query
     * values. It reports through DialogStringCallback, and itemId is spliced into the data value
     * under the same URL-safe precondition.
     */
    public static void getProductPictures(Object tag, final String itemId, DialogStringCallback<LzyResponse<ProductPicBeantwo>> dialogCallback) {
        OkGo.<LzyResponse<ProductPicBeantwo>>post("https://api.m.taobao.com/h5/mtop.taobao.detail.getdesc/6.0/?appKey=YOUR_APP_KEY&t=1505715663120&sign=YOUR_SIGN&api=mtop.taobao.detail.getdesc&v=6.0&type=jsonp&dataType=jsonp&timeout=20000&callback=mtopjsonp1&data=%7B%22id%22%3A%22" + itemId + "%22%2C%22type%22%3A%220%22%2C%22f%22%3A%22TB196jwIMHqK1RjSZFk8qt%22%7D")
                .tag(tag)
                .params("itemId", itemId)
                .execute(dialogCallback);
    }

    /**
     * Targets the description HTML page. itemId is concatenated after the '#' marker, into the
     * fragment part of the URL, and is also posted as a form field.
     */
    public static void getProductPicturesT(Object tag, final String itemId, DialogStringCallback<LzyResponse<String>> dialogCallback) {
        OkGo.<LzyResponse<String>>post("https://h5.m.taobao.com/app/detail/desc.html?" + "_isH5Des=true#!id=" + itemId + "&type=0&f=TB196jwIMHqK1RjSZFk8qt.WFla")
                .tag(tag)
                .params("itemId", itemId)
                .execute(dialogCallback);
    }
    /**
     * Unlike getProductDetailPics, the id is not placed in the URL at all; it is posted only as a
     * form field named id. The callback receives the raw response string and must parse it.
     */
    public static void getPoductPicDetail(Context tag, String id, StringCallback dialogCallback) {
        OkGo.<String>post("https://h5api.m.taobao.com/h5/mtop.taobao.detail.getdesc/6.0/?jsv=2.4.11&appKey=YOUR_APP_KEY&t=1541515546003&sign=YOUR_SIGN&api=mtop.taobao.detail.getdesc&v=6.0&type=jsonp&dataType=jsonp&timeout=20000&data=%7B%22type%22%3A%221%22%2C%22f%22%3A%22TB15fWEnNTpK1RjSZFM8qvG_Vla%22%7D&_=1543456761237")
                .tag(tag)
                .params("id", id)
                .execute(dialogCallback);
    }
    /**
     * Posts the item id, link, logo and text unchanged. The share result comes back as a
     * ShareProductReturnBean.
     */
    public static void getShareProduct(Object tag, String itemId, String url, String logo, String text, DialogCallback<LzyResponse<ShareProductReturnBean>> dialogCallback) {
        OkGo.<LzyResponse<ShareProductReturnBean>>post("http://shop-api.example/mhsd-api/v3/product/share")
                .tag(tag)
                .params("itemId", itemId)
                .params("url", url)
                .params("logo", logo)
                .params("text",text)
                .execute(dialogCallback);
    }

    /**
     * Posts everything needed to render a product QR image. price, couponAmount, zkFinalPrice and
     * sales are already strings and are sent unformatted, while tmall and pinkage use the boolean
     * overload. Its path prefix is mhsd/v3/webapp, unlike the mhsd-api prefix used elsewhere.
     */
    public static void getProductQrCode(Object tag, String itemId, String imgURL, String title, String qrContent, String price, String couponAmount, String zkFinalPrice, String sales, boolean tmall, boolean pinkage, DialogCallback<LzyResponse<Map<String, String>>> dialogCallback) {
        OkGo.<LzyResponse<Map<String, String>>>post("http://shop-api.example/mhsd/v3/webapp/product/qrCode")
                .tag(tag)
                .params("itemId", itemId)
                .params("imgURL", imgURL)
                .params("title", title)
                .params("qrContent", qrContent)
                .params("price", price)
                .params("couponAmount", couponAmount)
                .params("zkFinalPrice", zkFinalPrice)
                .params("sales", sales)
                .params("tmall", tmall)
                .params("pinkage",pinkage)
                .execute(dialogCallback);
    }

    /**
     * Carries no parameters; hot-search entries come back grouped in a map of lists.
     */
    public static void hotSearch(Context context,DialogCallback<LzyResponse<Map<String,List<MostSearchProduct>>>> dialogCallback){
        OkGo.<LzyResponse<Map<String,List<MostSearchProduct>>>>post("http://shop-api.example/mhsd-api/v3/product/search/hot")
                .tag(context)
                .execute(dialogCallback);
    }
    /**
     * First of four index feeds that differ only in endpoint: each posts start unchanged with
     * limit 10 and is tagged with the Context.
     */
    public static void getProductsForIndex(Context context,int start,DialogCallback<LzyResponse<Map<String,List<ProductBean>>>> dialogCallback){
        OkGo.<LzyResponse<Map<String,List<ProductBean>>>>post("http://shop-api.example/mhsd-api/v3/cut/out")
                .tag(context)
                .params("start",start)
                .params("limit",10)
                .execute(dialogCallback);
    }

    /**
     * Second index feed, with the same start and limit-10 paging as getProductsForIndex.
     */
    public static void getProductsForIndexTwo(Context context,int start,DialogCallback<LzyResponse<Map<String,List<ProductBean>>>> dialogCallback){
        OkGo.<LzyResponse<Map<String,List<ProductBean>>>>post("http://shop-api.example/mhsd-api/v3/infant/mom")
                .tag(context)
                .params("start",start)
                .params("limit",10)
                .execute(dialogCallback);
    }

    /**
     * Third index feed, paged the same way.
     */
    public static void getProductsForIndexThree(Context context,int start,DialogCallback<LzyResponse<Map<String,List<ProductBean>>>> dialogCallback){
        OkGo.<LzyResponse<Map<String,List<ProductBean>>>>post("http://shop-api.example/mhsd-api/v3/good/choice")
                .tag(context)
                .params("start",start)
                .params("limit",10)
                .execute(dialogCallback);
    }

    /**
     * Fourth index feed, paged the same way.
     */
    public static void getProductsForIndexFour(Context context,int start,DialogCallback<LzyResponse<Map<String,List<ProductBean>>>> dialogCallback){
        OkGo.<LzyResponse<Map<String,List<ProductBean>>>>post("http://shop-api.example/mhsd-api/v3/brand/coupon")
                .tag(context)
                .params("start",start)
                .params("limit",10)
                .execute(dialogCallback);
    }

    /**
     * POST to the suggestion service with its only parameter already in the URL; the raw body goes
     * to the StringCallback.
     */
    public static void getHotInsearch(Context context,StringCallback callback){
        OkGo.<String>post("https://suggest.taobao.com/sug?area=tmall-hq")
                .tag(context)
                .execute(callback);
    }

    /**
     * Uses GET, so OkGo appends the params to the query string; the user's text travels as q and
     * the callback receives the raw body.
     */
    public static void getSearchNoticList(Context context,String query,StringCallback callback){
        OkGo.<String>get("https://suggest.taobao.com/sug?code=utf-8")
                .tag(context)
                .params("code","utf-8")
                .params("q",query)
                .execute(callback);
    }

    /**
     * currentId is posted under the key itemId, paged with limit 10.
     */
    public static void getRecommandProducts(Object tag, String currentId, int start, DialogCallback<LzyResponse<Map<String, List<ProductBean>>>> dialogCallback) {
        OkGo.<LzyResponse<Map<String, List<ProductBean>>>>post("http://shop-api.example/mhsd-api/v3/product/recommend/itemId")
                .tag(tag)
                .params("itemId",currentId)
                .params("start",start)
                .params("limit",10)
                .execute(dialogCallback);
    }

    /**
     * Material listing with limit fixed at 10; the overload below lets the caller choose the
     * limit.
     */
    public static void getMaterialLibrary(Object tag,String materialId,int start,String sort,boolean hasCoupon,DialogCallback<LzyResponse<Map<String, List<ProductBean>>>> dialogCallback){
        OkGo.<LzyResponse<Map<String, List<ProductBean>>>>post("http://shop-api.example/mhsd-api/v3/product/material")
                .tag(tag)
                .params("materialId",materialId)
                .params("sort",sort)
                .params("hasCoupon",hasCoupon)
                .params("start",start)
                .params("limit",10)
                .execute(dialogCallback);
    }
    /**
     * Identical to the previous overload except that limit is taken from the caller.
     */
    public static void getMaterialLibrary(Object tag, String materialId, int start, int limit, String sort, boolean hasCoupon, DialogCallback<LzyResponse<Map<String, List<ProductBean>>>> dialogCallback){
        OkGo.<LzyResponse<Map<String, List<ProductBean>>>>post("http://shop-api.example/mhsd-api/v3/product/material")
                .tag(tag)
                .params("materialId",materialId)
                .params("sort",sort)
                .params("hasCoupon",hasCoupon)
                .params("start",start)
                .params("limit",limit)
                .execute(dialogCallback);
    }

    /**
     * The single favoritesId string is posted under the plural key favoritesIds, so the caller
     * supplies the whole value. limit is fixed at 10.
     */
    public static void getFavoriteLibrary(Object tag,String favoritesId,int start,String sort,boolean hasCoupon,DialogCallback<LzyResponse<Map<String, List<ProductBean>>>> dialogCallback){
        OkGo.<LzyResponse<Map<String, List<ProductBean>>>>post("http://shop-api.example/mhsd-api/v3/product/favorites/item")
                .tag(tag)
                .params("favoritesIds",favoritesId)
                .params("sort",sort)
                .params("hasCoupon",hasCoupon)
                .params("start",start)
                .params("limit",10)
                .execute(dialogCallback);
    }

    /**
     * Caller-chosen limit; otherwise identical to the previous overload.
     */
    public static void getFavoriteLibrary(Object tag, String favoritesId, int start, int limit, String sort, boolean hasCoupon, DialogCallback<LzyResponse<Map<String, List<ProductBean>>>> dialogCallback){
        OkGo.<LzyResponse<Map<String, List<ProductBean>>>>post("http://shop-api.example/mhsd-api/v3/product/favorites/item")
                .tag(tag)
                .params("favoritesIds",favoritesId)
                .params("sort",sort)
                .params("hasCoupon",hasCoupon)
                .params("start",start)
                .params("limit",limit)
                .execute(dialogCallback);
    }

    /**
     * index is posted under the key location; there is no paging.
     */
    public static void getHomeProduct(Object tag,int index,DialogCallback<LzyResponse<Map<String,List<ChooseBean>>>> dialogCallback){
        OkGo.<LzyResponse<Map<String,List<ChooseBean>>>>post("http://shop-api.example/mhsd-api/v3/home/product/list")
                .tag(tag)
                .params("location",index)
                .execute(dialogCallback);
    }

    /**
     * id is posted as eliteId, with sortName and sort sent as separate fields and the caller
     * choosing both start and limit.
     */
    public static void getJindongProduct(Object tag,int start,int limit,int id,String sortName,String sort,DialogCallback<LzyResponse<Map<String,List<JdProductBean>>>> callback){
        OkGo.<LzyResponse<Map<String,List<JdProductBean>>>>post("http://shop-api.example/mhsd-api/v3/product/jd/choiceness")
                .tag(tag)
                .params("start",start)
                .params("limit",limit)
                .params("eliteId",id)
                .params("sortName",sortName)
                .params("sort",sort)
                .execute(callback);
    }

    /**
     * Both parentId and grade are ints posted as given; the result is a map of category lists.
     */
    public static void getJindongCatogery(Object tag,int parentId,int grade,DialogCallback<LzyResponse<Map<String,List<JdCatoryBean>>>> callback){
        OkGo.<LzyResponse<Map<String,List<JdCatoryBean>>>>post("http://shop-api.example/mhsd-api/v3/product/jd/category")
                .tag(tag)
                .params("parentId",parentId)
                .params("grade",grade)
                .execute(callback);
    }

    /**
     * Carries no parameters; the reply is a map whose values are lists of string-to-string maps.
     */
    public static void getTklRules(Object tag,DialogCallback<LzyResponse<Map<String,List<Map<String,String>>>>> callback){
        OkGo.<LzyResponse<Map<String,List<Map<String,String>>>>>post("http://shop-api.example/mhsd-api/v3/tkl/getTklSign")
                .tag(tag)
                .execute(callback);
    }

    /**
     * One of the few GET calls here, so start, limit 10 and the label (key productFiltrate) travel
     * in the query string.
     */
    public static void getProductListbyFilter(Object tag,int start,String label,DialogCallback<LzyResponse<Map<String,List<ProductBean>>>> callback){
        OkGo.<LzyResponse<Map<String,List<ProductBean>>>>get("http://shop-api.example/mhsd-api/v3/product/filtrate")
                .tag(tag)
                .params("start",start)
                .params("limit",10)
                .params("productFiltrate",label)
                .execute(callback);
    }
}
