/*
 * Static helpers that each start one asynchronous OkGo POST for a content endpoint: articles,
 * notices, data dictionary, navigation images, headlines, customer service and the help center.
 * Each helper attaches the caller's tag, adds form fields and hands the response to the supplied
 * DialogCallback. No state is kept between calls. The callback's generic type decides how the
 * LzyResponse body is typed, so it has to match what that endpoint returns. Because each request
 * carries the caller's tag, OkGo can cancel a caller's pending requests by that same tag, for
 * example when a screen closes.
 */
package com.jq.meihuishidai.api;

import android.content.Context;

import com.jq.meihuishidai.bean.ArticleBean;
import com.jq.meihuishidai.bean.DataDictBean;
import com.jq.meihuishidai.bean.HelpBean;
import com.jq.meihuishidai.bean.IndexNavigationBean;
import com.jq.meihuishidai.bean.KeFuBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.NoticeBean;
import com.jq.meihuishidai.bean.TouTiaoBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.lzy.okgo.OkGo;

import java.util.List;
import java.util.Map;

public class CommitAPI {
    /**
     * 商品段子接口：type 动态标签
     * <p>
     * style 动态标签
     * start	0	Y	Int	起始标签位置
     * limit	10	Y	Int	每次请求信息条数
     */
    public static void article(Object tag, int start, int type, String style, DialogCallback<LzyResponse<List<ArticleBean>>> callback) {
        // The page size is fixed at 10 here, unlike noticeList and toutiao, which take limit from
        // the caller. start is sent unchanged, so paging follows whatever convention the server
        // uses for it.
        OkGo.<LzyResponse<List<ArticleBean>>>post("http://api.example/mhsd-api/v1/article")
                .tag(tag)
                .params("start", start)
                .params("limit", 10)
                .params("type", type)
                .params("style", style)
                .execute(callback);
    }


    /**
     * 商品段子详情接口：
     * article_id	段子唯一标识
     */
    public static void articleDetails(Object tag, String article_id, DialogCallback<LzyResponse<ArticleBean>> callback) {
        OkGo.<LzyResponse<ArticleBean>>post("http://api.example/mhsd-api/v1/article/details")
                .tag(tag)
                .params("article_id", article_id)
                .execute(callback);
    }

    /**
     * 通知列表接口
     */
    public static void noticeList(Object tag, int start, int limit, DialogCallback<LzyResponse<Map<String, List<NoticeBean>>>> callback) {
        // The result is a map of lists rather than a bare list, so callers have to pick the list
        // out by its key. limit is sent exactly as the caller passes it, with no check for zero or
        // negative values.
        OkGo.<LzyResponse<Map<String, List<NoticeBean>>>>post("http://api.example/mhsd-api/v1/notice")
                .tag(tag)
                .params("start", start)
                .params("limit", limit)
                .execute(callback);
    }

    /**
     * 通知详情
     */
    public static void noticeDetail(Object tag, String noticeId, DialogCallback<LzyResponse<NoticeBean>> callback) {
        OkGo.<LzyResponse<NoticeBean>>post("http://api.example/mhsd-api/v1/notice/detail")
                .tag(tag)
                .params("noticeId", noticeId)
                .execute(callback);
    }

    /**
     * 已读通知接口：
     */
    public static void noticeRead(Object tag, String noticeId, DialogCallback<LzyResponse<Object>> callback) {
        // The payload is typed as plain Object, so callers get no structured data back from this
        // call beyond the LzyResponse wrapper.
        OkGo.<LzyResponse<Object>>post("http://api.example/mhsd-api/v1/notice/read")
                .tag(tag)
                .params("noticeId", noticeId)
                .execute(callback);
    }


    /**
     * 数据字典接口
     * code	string
     * key	string
     */
    public static void dataDict(Context tag, String code, String key, DialogCallback<LzyResponse<Map<String, List<DataDictBean>>>> callback) {
        // code and key are both sent as given, with no validation or defaulting done here.
        OkGo.<LzyResponse<Map<String, List<DataDictBean>>>>post("http://api.example/mhsd-api/v1/dataDict")
                .tag(tag)
                .params("code", code)
                .params("key", key)
                .execute(callback);
    }

    /**
     * 首页导航图片接口
     * type	string	位置标识
     */
    public static void getFirstPagePhotos(Context tag, String type,
                                          DialogCallback<LzyResponse<List<IndexNavigationBean>>> callback) {
        // This call uses the v2 path, while the article and notice calls use v1 and the headline,
        // customer-service and help calls use v3. Moving a call to another version means editing
        // that call's literal URL.
        OkGo.<LzyResponse<List<IndexNavigationBean>>>post("http://api.example/mhsd-api/v2/indexNavigation")
                .tag(tag)
                .params("type", type)
                .execute(callback);
    }

    /**
     * 头条接口
     */
    public static void toutiao(Object tag, int start, int limit, DialogCallback<LzyResponse<Map<String, List<TouTiaoBean>>>> callback) {
        OkGo.<LzyResponse<Map<String, List<TouTiaoBean>>>>post("http://api.example/mhsd-api/v3/headline")
                .tag(tag)
                .params("start", start)
                .params("limit", limit)
                .execute(callback);
    }

    /**
     * 客服接口
     */
    public static void kefu(Context tag, DialogCallback<LzyResponse<Map<String, List<KeFuBean>>>> callback) {
        // Only the tag is attached and no form fields are sent, so the returned customer-service
        // list depends entirely on the server side.
        OkGo.<LzyResponse<Map<String, List<KeFuBean>>>>post("http://api.example/mhsd-api/v3/mhkf")
                .tag(tag)
                .execute(callback);
    }

    /**
     * 帮助中心接口
     */
    public static void getHelp(Context tag, int start, DialogCallback<LzyResponse<List<HelpBean>>> callback) {
        // This uses the same fixed page size of 10 as article, and only the starting position
        // comes from the caller.
        OkGo.<LzyResponse<List<HelpBean>>>post("http://api.example/mhsd-api/v3/help/center")
                .tag(tag)
                .params("start", start)
                .params("limit", 10)
                .execute(callback);
    }

}
