/*
 * Shows a web page of goods in a WebView below a horizontal category strip, and sends certain shop
 * links out of the page. onActivityCreated loads the category list over the network into the strip
 * and configures the WebView; category taps, the back icon and search results all lead to
 * onchangeGoodsCategory or turnTo. The WebViewClient sorts each URL by regex: goods-detail pages
 * are remembered in cmsUrlBeforeJumpTaoBao, the shop link patterns are handed to AlibcTradeExtend,
 * and every URL updates the back icon's visibility. While a page loads, injected script reports
 * the first div's class through the localObj bridge, which shifts the WebView's top margin.
 * Long-pressing an image offers to save it.
 */
package com.jq.meihuishidai.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.SearchActivity;
import com.jq.meihuishidai.adapter.FavorableCategoryAdapter;
import com.jq.meihuishidai.api.ActivityAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.CategoryBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.extend.AlibcTradeExtend;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.ImageUtils;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.ScreenHelper;
import com.jq.meihuishidai.widget.HorizontalListView;
import com.lzy.okgo.request.BaseRequest;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.StringUtils;

import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

public class CMSFragment extends BaseFragment {

    @Bind(R.id.cms_category_lv)
    HorizontalListView categoryListView;
    @Bind(R.id.cms_wb)
    WebView webView;
    @Bind(R.id.cms_back_iv)
    ImageView backIv;


    private Context mContext;
    private FavorableCategoryAdapter favorableCategoryAdapter;

    private AlibcTradeExtend alibcTradeExtend;

    /**
     * Holds the last search text returned from the search screen; it is replaced on every
     * RESULT_OK result for request 16.
     */
    String searchKey = "";
    /**
     * These patterns are applied with String.matches, so each must fit the whole URL, not just
     * part of it.
     */
    private static final String REGEX_TB_URL = "^taobao:\\/\\/uland.taobao.com\\S+$";
    private static final String REGEX_TB_DETAIL_URL = "^https:\\/\\/\\S+taobao.com\\S+$";//淘宝详情URL
    private static final String REGEX_TM_DETAIL_URL = "^https:\\/\\/\\S+tmall.com\\S+$";//天猫详情URL
    private static final String REGEX_GOODS_DETAIL_URL = "^http:\\/\\/\\S+\\/lbxb\\/\\?r\\=p\\/d&id=\\S+$";//商品详情URL
    private static final String REGEX_CMS_CATEGORY_PAGE = "^http:\\/\\/www.baidu.com\\/lbxb\\/\\?r=index\\/cat&cid=\\S+&u=750560";
    private static final String CMS_HOME_PAGE = "index.php";
    private String cmsUrlBeforeJumpTaoBao;//cms详情(用于解决详情页面跳转问题)。taobao://uland... 跳转taobao 结束再跳会cms详情页

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_cms, container, false);
        // ButterKnife.bind fills the @Bind fields through CMSFragment$$ViewBinder, so
        // categoryListView, webView and backIv are usable only after this returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both steps use the bound views, so they run here, after onCreateView has bound them.
        initCategoryListView();
        initCmsWebView();
    }

    @OnClick({R.id.cms_back_iv, R.id.cms_search_iv})
    public void onClick(View view) {
        // Back acts only when the WebView has history. On a category page it selects the leading
        // home entry (id "0", index 0) instead of stepping back, so leaving a category goes
        // straight to the home category rather than through earlier pages.
        switch (view.getId()) {
            case R.id.cms_back_iv:
                if (webView.canGoBack()) {
                    String originUrl = webView.getUrl();
                    if (isCategoryPage(originUrl)) {
                        onchangeGoodsCategory("0", 0);
                    } else {
                        webView.goBack();
                    }
                }
                break;
            case R.id.cms_search_iv:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Request code 16 is the one onActivityResult checks before reading the search
                // key.
                startActivityForResult(intent, 16);
                break;
        }
    }

    private void initCategoryListView() {
        favorableCategoryAdapter = new FavorableCategoryAdapter(getActivity());
        categoryListView.setAdapter(favorableCategoryAdapter);
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final CategoryBean categoryBean = (CategoryBean) favorableCategoryAdapter.getItem(position);
                // Tapping the already selected entry does nothing, so the same category is not
                // requested again.
                if (favorableCategoryAdapter.getCurrentIndex() != position) {
                    String cms_category_id = categoryBean.getCms_id();
                    onchangeGoodsCategory(cms_category_id, position);
                }
            }
        });

        ActivityAPI.goodsCategoryList("goodsCategoryList", new DialogCallback<LzyResponse<List<CategoryBean>>>(this, false) {
            @Override
            public void onBefore(BaseRequest request) {

            }

            @Override
            public void onSuccess(LzyResponse<List<CategoryBean>> listLzyResponse, Call call, Response response) {
                List<CategoryBean> data = listLzyResponse.data;
                // The fixed first entry with id "0" keeps index 0 as the home category, which the
                // back icon relies on when it calls onchangeGoodsCategory("0", 0); server
                // categories shift to index 1 onward.
                data.add(0, new CategoryBean(null, "首页", "0"));
                favorableCategoryAdapter.setDataSource(data);
            }
        });
    }

    private void initCmsWebView() {
        // Created once here and reused for every outgoing shop link in shouldOverrideUrlLoading.
        alibcTradeExtend = new AlibcTradeExtend();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings ws = webView.getSettings();
        // JavaScript must be on for both the injected first-div script and the localObj bridge to
        // run.
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB app cache kept under the app's cache
        // directory.
        ws.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getContext().getCacheDir().getAbsolutePath();
        ws.setAppCachePath(appCachePath);
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // Registered as "localObj" before any page loads, so window.localObj in jsForGetFirstDiv
        // resolves to CMSJsObject.
        webView.addJavascriptInterface(new CMSJsObject(), "localObj");

        showProgress();
        turnTo("", 0);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // onProgressChanged fires many times per load, so from 15 on the first-div script
                // runs again on each update, letting the margin follow the DOM as it fills in.
                // From 50 on, the progress indicator is dismissed.
                if (newProgress >= 15) {
                    evaluateJavascript(jsForGetFirstDiv());
                }
                if (newProgress >= 50) {
                    dismissProgress();
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d("XYH CMS链接: " + url);
                boolean isOverride = false;
                // A goods-detail URL is only remembered and still loads in the WebView, because
                // isOverride stays false; it becomes the page to return to after a custom-scheme
                // link.
                if (url.matches(REGEX_GOODS_DETAIL_URL)) {
                    cmsUrlBeforeJumpTaoBao = url;
                } else if (url.matches(REGEX_TB_URL) || url.matches(REGEX_TM_DETAIL_URL) || url.matches(REGEX_TB_DETAIL_URL)) {
                    isOverride = true;
                    // For the custom-scheme link the WebView reloads the remembered detail page,
                    // so the page stays put while the link opens outside it.
                    if (url.matches(REGEX_TB_URL)) {
                        view.loadUrl(cmsUrlBeforeJumpTaoBao);
                    }

                    String newUrl = url.replace("taobao://", "http://");
                    Uri uri = Uri.parse(newUrl);
                    String activityId = uri.getQueryParameter("activityId");
                    String itemId = uri.getQueryParameter("itemId");
                    activityId = TextUtils.isEmpty(activityId) ? "" : activityId;
                    itemId = TextUtils.isEmpty(itemId) ? "" : itemId;
                    alibcTradeExtend.showByH5(getActivity(), newUrl, "CMS_" + activityId + "_" + itemId);
                } else {
                    isOverride = super.shouldOverrideUrlLoading(view, url);
                }
                // This runs for every URL, whichever branch was taken, so the back icon tracks the
                // latest navigation.
                isHomePage(url);
                return isOverride;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.d("XYH CMS链接 onPageStarted: " + url);
                isHomePage(url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.d("XYH CMS链接 onPageFinished: " + url);
                super.onPageFinished(view, url);
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView webView = (WebView) v;
                WebView.HitTestResult result = webView.getHitTestResult();
                if (null == result)
                    return false;
                int type = result.getType();
                switch (type) {
                    case WebView.HitTestResult.SRC_ANCHOR_TYPE: // 超链接
                        break;
                    case WebView.HitTestResult.PHONE_TYPE: //电话类型
                        break;
                    // Only image hits act: getExtra holds the image's address, which is kept in
                    // saveImgUrl for the sheet's save button.
                    case WebView.HitTestResult.IMAGE_TYPE: // 处理长按图片的菜单项
                        //获取图片
                        saveImgUrl = result.getExtra();
                        showLongClickActionSheet();
                        Logger.d("图片地址：" + saveImgUrl);
                        break;
                    default:
                        break;
                }
                // 除未知类型外都消费长按事件
                return type != WebView.HitTestResult.UNKNOWN_TYPE;
            }
        });
    }

    /**
     * Set by the image long-press and read when the save button is tapped; it holds the most
     * recently pressed image.
     */
    private String saveImgUrl;

    private void showLongClickActionSheet() {
        // Uses the app-wide current activity rather than getActivity(). Its theme is switched
        // first, so the sheet is created under that style.
        Activity currentActivity = App.getInstance().mCurrentActivity;
        currentActivity.setTheme(R.style.ActionSheetStyleiOS7);
        ActionSheet.createBuilder(currentActivity, getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("保存到相册")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // The sheet has a single extra button, so index is not checked; nothing
                        // happens when no image address is stored.
                        if (!StringUtils.isEmpty(saveImgUrl)) {
                            if (CommonUtil.checkStoragePermission()) {

                                // nextInt(999999) gives 0 to 999998; modulo 900000 plus 100000
                                // keeps a six-digit suffix from 100000 to 999999, e.g. 950000 →
                                // 50000 → 150000.
                                String picName = "美汇时代_分享_" + (new Random().nextInt(999999) % (999999 - 100000 + 1) + 100000);
                                Logger.d("文件名：" + picName);
                                // The boolean from saveBmp2Gallery decides which toast appears.
                                boolean picSaveSuccess = ImageUtils.saveBmp2Gallery(mContext, ImageUtils.convertStringToIcon(saveImgUrl), picName);
                                if (picSaveSuccess) {
                                    toastShow("保存成功");
                                } else {
                                    toastShow("保存失败");
                                }
                            } else {
                                toastShow("需要存储权限");
                            }
                        }
                    }
                }).show();
    }


    class CMSJsObject {

        @JavascriptInterface
        public void firstDivClass(final String divClass) {
            // Bridge calls arrive on a WebView background thread, so the layout change is posted
            // to the main looper, the thread that may touch views.
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // && binds tighter than ||, so a URL containing "r=every" selects 45 whatever
                    // the class name is.
                    if (!TextUtils.isEmpty(divClass) && divClass.contains("theme-bg-color") || webView.getUrl().contains("r=every")) {
                        reLayoutWebView(45);
                    } else if (!TextUtils.isEmpty(divClass) && divClass.contains("search-pop")) {
                        reLayoutWebView(62);
                    } else {
                        reLayoutWebView(0);
                    }
                }
            });
        }

        /**
         * Replaces the WebView's layout params with full-size ones whose top margin is 85 minus
         * jianTopPx, converted with dip2px: 45 gives 40, 62 gives 23 and 0 gives the full 85.
         */
        private void reLayoutWebView(int jianTopPx) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, ScreenHelper.dip2px(mContext, 85 - jianTopPx), 0, 0);
            webView.setLayoutParams(layoutParams);
        }
    }

    @SuppressLint("NewApi")
    private void evaluateJavascript(final String content) {
        final int sdkInt = Build.VERSION.SDK_INT;
        // evaluateJavascript exists from KITKAT on. Its callback is left empty because the result
        // comes back through localObj.firstDivClass. Older versions run the same script as a
        // javascript: URL.
        if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(content, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        } else {
            webView.loadUrl("javascript:" + content);
        }
    }

    private String jsForGetFirstDiv() {
        // If the page has no div, indexing [0] yields undefined and reading className throws in
        // the page, so firstDivClass is not called and the margin stays as it was.
        String js = "window.localObj.firstDivClass(document.getElementsByTagName(\"div\")[0].className);";
        return js;
    }

    /**
     * Besides returning the answer, this hides the back icon on the home page, e.g. a URL ending
     * in "?r=index/wap" or "index.php", and shows it for every other URL.
     */
    private boolean isHomePage(String url) {
        boolean homePage = false;
        if (!TextUtils.isEmpty(url) && (url.endsWith("?r=index/wap") || url.endsWith(CMS_HOME_PAGE))) {
            homePage = true;
        }

        if (homePage) {
            backIv.setVisibility(View.GONE);
        } else {
            backIv.setVisibility(View.VISIBLE);
        }
        return homePage;
    }

    private boolean isCategoryPage(String url) {
        boolean homePage = false;
        if (!TextUtils.isEmpty(url)) {
            // matches needs the whole URL to fit, so nothing may follow the fixed u parameter at
            // the end.
            homePage = url.matches(REGEX_CMS_CATEGORY_PAGE);
        }
        return homePage;
    }

    private void onchangeGoodsCategory(String cms_category_id, int toIndex) {
        // Empty ids are ignored. Otherwise the strip's highlight moves to toIndex and redraws
        // before turnTo receives the id with tag 1.
        if (!TextUtils.isEmpty(cms_category_id)) {
            favorableCategoryAdapter.setCurrentIndex(toIndex);
            favorableCategoryAdapter.notifyDataSetChanged();
            turnTo(cms_category_id, 1);
        }
    }

    private void turnTo(String toWhere, int tag) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 16, the search screen, is handled; an empty search key is
        // not passed on to turnTo.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 16:
                        searchKey = data.getStringExtra("search_key");
                        if (!TextUtils.isEmpty(searchKey)) {
                            turnTo(searchKey, 2);
                        }
                        break;
                }
                break;
        }
    }
}
