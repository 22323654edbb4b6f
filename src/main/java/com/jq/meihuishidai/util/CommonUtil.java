/*
 * Static helpers used across the app: name masking, number and cash formatting, device and package
 * info, clipboard access, banner images, and routing of banner or navigation items and product
 * buy/share actions to the right screen. There are no fields. Shared state lives in
 * SharedPreferencesUtil (TOKEN, PHONE, UNIT_DISPLAY) and in the App singleton (mCurrentActivity
 * and the isLoginTaobao / isLoginTaobaoqudao flags). Banner and navigation beans pass through a
 * turnToPage overload that handles in-app modules and then falls back to the four-argument
 * turnToPage; that method resolves type "1" URLs through getRealUrls and redirectUrl. Buying and
 * sharing go gotobuyProducts/gotoShareProducts → authoTaobao (Alibc login) → checkTaobaoSc (server
 * check) → setDialog/taobaoAuthou or turnToBuy/ProductShareActivity.
 */
package com.jq.meihuishidai.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.ActionCenterActivity;
import com.jq.meihuishidai.activity.HelpCenterActivity;
import com.jq.meihuishidai.activity.IndexFourPicActivity;
import com.jq.meihuishidai.activity.InvitationActivity;
import com.jq.meihuishidai.activity.InviteFriendPageActivity;
import com.jq.meihuishidai.activity.LoginFirstPageAcitivity;
import com.jq.meihuishidai.activity.ProductDetailActivity;
import com.jq.meihuishidai.activity.ProductShareActivity;
import com.jq.meihuishidai.activity.RigisterPageActivity;
import com.jq.meihuishidai.activity.TaobaoAuthuActivity;
import com.jq.meihuishidai.activity.UpGradeVipAcitvity;
import com.jq.meihuishidai.activity.VideoActivity;
import com.jq.meihuishidai.activity.WebviewActivity;
import com.jq.meihuishidai.activity.fragment.search.ProductSearchResultActivity;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.IndexNavigationBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbSpecialBean;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.bean.SpecailActivityBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.enums.LinkType;
import com.jq.meihuishidai.extend.AlibcTradeExtend;
import com.jq.meihuishidai.openim.OpenimChatHelper;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.utils.ContextUtil;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.utils.ToastUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Holds no state of its own. Methods that take no Context use App.getInstance().mCurrentActivity,
 * so they depend on that field pointing at the activity in front.
 */
public class CommonUtil {

    /**
     * Masks the middle of a name with '*', keeping the start and end. null or empty gives "" and a
     * single character is returned unchanged. Examples: "ab" → "a*", "abc" → "a*c", "abcd" →
     * "a**d", "abcde" → "ab**e".
     */
    public static String anonymousName(String realName) {
        String str = "";
        if (!StringUtils.isEmpty(realName)) {
            int leght = realName.length();
            if (leght == 1) {
                str = realName;
            } else {
                // num is how many characters get masked (floor of half the length). half_gen is
                // ceil of half the remaining count and is the index where masking starts. For
                // length 5: num=2, gen=3, half_gen=2.
                int num = realName.length() / 2;
                int gen = realName.length() - num;
                int half_gen = (int) Math.ceil((double) gen / 2);
                str = realName.substring(0, half_gen);
                // Indices from half_gen to num+half_gen-1 become '*'. Later indices copy the
                // original character, so the tail is preserved.
                for (int i = half_gen; i < realName.length(); i++) {
                    if (i >= num + half_gen) {
                        str = str + realName.charAt(i);
                    } else {
                        str += "*";
                    }
                }
            }
        }

        return str;
    }

    /**
     * 播放视频
     *
     * @param context
     * @param videoUrl
     */
    public static void playVideo(Context context, String videoUrl) {
        // An empty URL does nothing. The passed context only builds the Intent, and the activity
        // is started from App's current activity.
        if (!TextUtils.isEmpty(videoUrl)) {
            Intent intent = new Intent(context, VideoActivity.class);
            intent.putExtra("videoUrl", videoUrl);
            App.getInstance().mCurrentActivity.startActivity(intent);
        }
    }

    //自适应大小
    public static float adjustTvTextSize(TextView tv, int containerwidth, String text) {
        // Available width is the container minus both horizontal paddings and a further 10 px
        // margin. If that is zero or less, the view is left untouched and its current size is
        // returned.
        int avaiWidth = containerwidth - tv.getPaddingLeft() - tv.getPaddingRight() - 10;
        float trySize = tv.getTextSize(); // 当前字号
        if (avaiWidth > 0) {
            TextPaint textPaintClone = new TextPaint(tv.getPaint());
            // Shrinks the clone's size 1 px at a time until the measured text fits. The TextView's
            // own paint is not touched during the search.
            while ((textPaintClone.measureText(text) > avaiWidth)) {
                trySize -= 1;
                textPaintClone.setTextSize(trySize);
            }
            // getTextSize reports pixels, so the result is applied with COMPLEX_UNIT_PX to keep
            // units consistent.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
        return trySize;
    }

    /**
     * 获取appKey
     *
     * @param context
     * @return
     */
    public static String getMetaData(Context context, String mid) {
        // Reads a <meta-data> value from the app's manifest entry. Any exception (for example, no
        // metaData bundle) leaves "".
        String appKey = "";
        try {

            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // String.valueOf turns a missing key (null value) into the text "null", not "".
            Object value = appInfo.metaData.get(mid);
            appKey = String.valueOf(value);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return appKey;
    }

    /**
     * 获取应用的版本号
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // Returns "" if the package lookup throws.
        String verName = "";
        try {
            PackageManager pm = context.getPackageManager();
            // The package name comes from the Umeng ContextUtil rather than from the passed
            // context.
            PackageInfo packInfo = pm.getPackageInfo(ContextUtil.getPackageName(), 0);
            verName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 获取手机系统版本号
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     */
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取手机厂商
     */
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    /***
     * 保存单位的显示
     *
     * @param context
     */
    public static void setUnitDisplay(Context context, String unit) {
        // Stores the display-unit flag that isCashDisplay reads back.
        SharedPreferencesUtil.getInstance(context).putString(SharedPreferencesUtil.UNIT_DISPLAY, unit);
    }

    /***
     * 现金显示
     *
     * @return
     */
    public static boolean isCashDisplay() {
        // Reads the UNIT_DISPLAY preference through the current activity. Only the exact value "1"
        // selects cash display; missing or any other value means points.
        boolean display = false;
        Activity context = App.getInstance().mCurrentActivity;
        String unit = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.UNIT_DISPLAY);
        if (!TextUtils.isEmpty(unit) && "1".equals(unit)) {
            display = true;
        }
        return display;
    }

    /***
     * 显示金币或者现金
     *
     * @return
     */
    public static String convertIntegralDisplay(String integral) {
        // In cash mode the integral is treated as an amount in hundredths and shown with two
        // decimals plus the 元 suffix, e.g. "1234" → "12.34元". Outside cash mode, for empty input,
        // or if parsing fails, the input string is returned as is.
        String result = integral;
        if (isCashDisplay()) {
            try {
                if (!TextUtils.isEmpty(integral)) {
                    result = String.format("%.2f元", Double.valueOf(integral).doubleValue() / 100);
                }
            } catch (Exception e) {
                result = integral;
            }
        }
        return result;
    }

    /***
     * 显示金币或者现金
     *
     * @return
     */
    public static String convertIntegralDisplayWithoutUnit(String integral) {
        // Same conversion as convertIntegralDisplay but without the unit suffix, e.g. "5" →
        // "0.05".
        String result = integral;
        if (isCashDisplay()) {
            try {
                if (!TextUtils.isEmpty(integral)) {
                    result = String.format("%.2f", Double.valueOf(integral).doubleValue() / 100);
                }
            } catch (Exception e) {
                result = integral;
            }
        }
        return result;
    }


    /**
     * 检测手机号码
     */
    public static boolean checkPhone() {
        // Shorthand that also shows the tip toast when no phone is stored.
        return checkPhone(true);
    }

    /**
     * A phone counts as bound when the PHONE preference is non-empty. isTip controls whether the
     * Defaultcontent.phoneTip toast is shown on failure.
     */
    public static boolean checkPhone(boolean isTip) {
        boolean bindPhone = true;
        Activity context = App.getInstance().mCurrentActivity;
        String phone = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.PHONE);
        if (TextUtils.isEmpty(phone)) {
            bindPhone = false;
            if (isTip) {
                ToastUtils.showShortToast(context, Defaultcontent.phoneTip);
            }
        }
        return bindPhone;
    }

    /**
     * 检测读写权限
     */
    public static boolean checkStoragePermission() {
        // Returns true only when both storage permissions are already granted. If there is no
        // current activity the loop checks nothing and true is returned.
        boolean result = true;
        // 需要动态申请权限：SDK 23以上需要动态获取权限
        Activity context = App.getInstance().mCurrentActivity;
        String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permissionStr : PERMISSIONS) {
            if (context != null) {
                int permission = ContextCompat.checkSelfPermission(context, permissionStr);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // 没有写的权限，去申请写的权限，会弹出对话框
                    ActivityCompat.requestPermissions(context, PERMISSIONS, 5);
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /***
     * 跳转相关
     *
     * @param context
     */
    public static void turnToPage(Context context, SpecailActivityBean bean) {
        // A missing link content or the placeholder "#" means the banner has no target, so nothing
        // happens.
        if (bean != null && bean.getBanner_link_content() != null && !bean.getBanner_link_content().equals("#")) {
            String link_content = "";
            String link_type = "";
            // Types "1" and "2" keep the bean's own type and content. "3" and "4" are rewritten to
            // the special-activity type with the bean's blbl id as content. Any other type leaves
            // both as "", so every branch below is skipped and the final dispatcher receives an
            // empty type and ignores it.
            switch (bean.getBanner_link_type()) {
                case "1":
                    link_type = bean.getBanner_link_type();
                    link_content = bean.getBanner_link_content();
                    break;
                case "2":
                    link_type = bean.getBanner_link_type();
                    link_content = bean.getBanner_link_content();
                    break;
                case "3":
                case "4":
                    link_type = LinkType.SPECIAL_ACTIVITY.getType();
                    link_content = bean.getBlbl_id();
                    break;
            }
            // Each branch below handles a type-"2" module code. Codes not listed fall through to
            // the generic four-argument turnToPage, which handles USER_ACTIVITY and SERVICE.
            if (link_type != null && link_type.equals("2") && link_content != null && link_content.equals("DETAIL")) {
                //处理「详情」模块
                String keyword = bean.getKeyword();
                // A detail link without a keyword is dropped silently. The keyword is used as the
                // product's taobao id.
                if (keyword == null || keyword.equals("")) {
                    return;
                }
                Intent service = new Intent(context, ProductDetailActivity.class);
                ProductBean product = new ProductBean();
                product.setProduct_taobao_id(bean.getKeyword());
                service.putExtra("product", product);
                context.startActivity(service);
            } else if (link_type != null && link_type.equals("2") && link_content != null && (link_content.equals("CHOOSE_PRODUCT_LIBRARY") || link_content.equals("MATERIAL_LIBRARY") || link_content.equals("PRODUCT_FILTRATE"))) {
                //处理「选品库」「素材库」「商品筛选」模块
                String keyword = bean.getKeyword();
                String linkType = link_content;
                String name = "";
                if (bean.getName() != null && !bean.getName().equals("") && !bean.getName().equalsIgnoreCase("null")) {
                    name = bean.getName();
                }
                // Opens the product list through the app's own custom-scheme deep link. keyword
                // and name are URL-encoded, but the module code is appended raw, which works
                // because it is a plain uppercase constant. A name of "" or "null" is sent as
                // empty.
                Intent intentta = new Intent(Intent.ACTION_VIEW, Uri.parse("mhsdapp://virtual-house:8888/productlistpage?keyword=" + Uri.encode(keyword) + "&linkType=2&" + "linkContent=" + linkType + "&name=" + Uri.encode(name)));
                context.startActivity(intentta);

            } else if (link_type != null && link_type.equals("2") && link_content != null && link_content.equals("MEMBER_CENTER")) {
                //处理「会员中心」
                String uid = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.TOKEN);
                if (TextUtils.isEmpty(uid)) {
                    //用户未登录
                    Toast.makeText(context, "请登录后再升级会员！", Toast.LENGTH_LONG).show();
                } else {
                    Intent service = new Intent(context, UpGradeVipAcitvity.class);
                    context.startActivity(service);
                }
            } else if (link_type != null && link_type.equals("2") && link_content != null && link_content.equals("INVITE_EARN")) {
                //处理「邀请赚钱」
                String uid = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.TOKEN);
                if (TextUtils.isEmpty(uid)) {
                    //用户未登录
                    Toast.makeText(context, "请登录后再邀请好友！", Toast.LENGTH_LONG).show();
                } else {
                    Intent service = new Intent(context, InviteFriendPageActivity.class);
                    context.startActivity(service);
                }
            } else if (link_type != null && link_type.equals("2") && link_content != null && link_content.equals("POSTER_INVITE")) {
                //处理「海报邀请」
                String uid = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.TOKEN);
                if (TextUtils.isEmpty(uid)) {
                    //用户未登录
                    Toast.makeText(context, "请登录后再分享海报！", Toast.LENGTH_LONG).show();
                } else {
                    Intent service = new Intent(context, InvitationActivity.class);
                    context.startActivity(service);
                }
            } else if (link_type != null && link_type.equals("2") && link_content != null && link_content.equals("SIGN_IN_CASH")) {
                //处理「签到领现金」
                String uid = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.TOKEN);
                if (TextUtils.isEmpty(uid)) {
                    //用户未登录
                    Toast.makeText(context, "请登录后再进行签到！", Toast.LENGTH_LONG).show();
                } else {
                    Intent task1intent = new Intent(context, RigisterPageActivity.class);
                    context.startActivity(task1intent);
                }
            } else if (link_type != null && link_type.equals("2") && link_content != null && (link_content.equals("CUT_OUT") || link_content.equals("INFANT_MOM") || link_content.equals("GOOD_CHOICE") || link_content.equals("BRAND_COUPON"))) {
                //处理四宫格
                Intent service = new Intent(context, IndexFourPicActivity.class);
                service.putExtra("link_content", link_content);
                context.startActivity(service);
            } else if (link_type != null && link_type.equals("2") && link_content != null && link_content.equals("HELP_CENTER")) {
                //处理「帮助中心」
                Intent service = new Intent(context, HelpCenterActivity.class);
                context.startActivity(service);
            } else {
                // Type "1" (URL), the special-activity type, and the remaining type-"2" codes end
                // up here.
                turnToPage(context, bean.getName(), link_type, link_content);
            }
        }
    }

    /**
     * Same routing as the SpecailActivityBean overload, read from MbSpecialBean getters.
     */
    public static void turnToPage(Context context, MbSpecialBean bean) {
        if (bean != null && bean.getBannerLinkContent() != null && !bean.getBannerLinkContent().equals("#")) {
            String link_content = "";
            String link_type = "";
            switch (bean.getBannerLinkType()) {
                case "1":
                    link_type = bean.getBannerLinkType();
                    link_content = bean.getBannerLinkContent();
                    break;
                case "2":
                    link_type = bean.getBannerLinkType();
                    link_content = bean.getBannerLinkContent();
                    break;
                case "3":
                case "4":
                    link_type = LinkType.SPECIAL_ACTIVITY.getType();
                    // Unlike the SpecailActivityBean overload, types "3"/"4" set only the type.
                    // link_content stays "", so the final turnToPage receives empty content.
                    break;
            }
            if (link_type != null && link_type.equals("2") && link_content != null && link_content.equals("DETAIL")) {
                //处理「详情」模块
                String keyword = bean.getKeyword();
                if (keyword == null || keyword.equals("")) {
                    return;
                }
                Intent service = new Intent(context, ProductDetailActivity.class);
                ProductBean product = new ProductBean();
                product.setProduct_taobao_id(bean.getKeyword());
                service.putExtra("product", product);
                context.startActivity(service);
            } else if (link_type != null && link_type.equals("2") && link_content != null && (link_content.equals("CHOOSE_PRODUCT_LIBRARY") || link_content.equals("MATERIAL_LIBRARY") || link_content.equals("PRODUCT_FILTRATE"))) {
                //处理「选品库」「素材库」「商品筛选」模块
                String keyword = bean.getKeyword();
                String linkType = link_content;
                String name = "";
                if (bean.getName() != null && !bean.getName().equals("") && !bean.getName().equalsIgnoreCase("null")) {
                    name = bean.getName();
                }
                Intent intentta = new Intent(Intent.ACTION_VIEW, Uri.parse("mhsdapp://virtual-house:8888/productlistpage?keyword=" + Uri.encode(keyword) + "&linkType=2&" + "linkContent=" + linkType + "&name=" + Uri.encode(name)));
                context.startActivity(intentta);

            } else if (link_type != null && link_type.equals("2") && link_content != null && link_content.equals("MEMBER_CENTER")) {
                //处理「会员中心」
                String uid = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.TOKEN);
                if (TextUtils.isEmpty(uid)) {
                    //用户未登录
                    Toast.makeText(context, "请登录后再升级会员！", Toast.LENGTH_LONG).show();
                } else {
                    Intent service = new Intent(context, UpGradeVipAcitvity.class);
                    context.startActivity(service);
                }
            } else if (link_type != null && link_type.equals("2") && link_content != null && link_content.equals("INVITE_EARN")) {
                //处理「邀请赚钱」
                String uid = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.TOKEN);
                if (TextUtils.isEmpty(uid)) {
                    //用户未登录
                    Toast.makeText(context, "请登录后再邀请好友！", Toast.LENGTH_LONG).show();
                } else {
                    Intent service = new Intent(context, InviteFriendPageActivity.class);
                    context.startActivity(service);
                }
            } else if (link_type != null && link_type.equals("2") && link_content != null && link_content.equals("POSTER_INVITE")) {
                //处理「海报邀请」
                String uid = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.TOKEN);
                if (TextUtils.isEmpty(uid)) {
                    //用户未登录
                    Toast.makeText(context, "请登录后再分享海报！", Toast.LENGTH_LONG).show();
                } else {
                    Intent service = new Intent(context, InvitationActivity.class);
                    context.startActivity(service);
                }
            } else if (link_type != null && link_type.equals("2") && link_content != null && link_content.equals("SIGN_IN_CASH")) {
                //处理「签到领现金」
                String uid = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.TOKEN);
                if (TextUtils.isEmpty(uid)) {
                    //用户未登录
                    Toast.makeText(context, "请登录后再进行签到！", Toast.LENGTH_LONG).show();
                } else {
                    Intent task1intent = new Intent(context, RigisterPageActivity.class);
                    context.startActivity(task1intent);
                }
            } else if (link_type != null && link_type.equals("2") && link_content != null && (link_content.equals("CUT_OUT") || link_content.equals("INFANT_MOM") || link_content.equals("GOOD_CHOICE") || link_content.equals("BRAND_COUPON"))) {
                //处理四宫格
                Intent service = new Intent(context, IndexFourPicActivity.class);
                service.putExtra("link_content", link_content);
                context.startActivity(service);
            } else if (link_type != null && link_type.equals("2") && link_content != null && link_content.equals("HELP_CENTER")) {
                //处理「帮助中心」
                Intent service = new Intent(context, HelpCenterActivity.class);
                context.startActivity(service);
            } else {
                // Fallback for URL links and the remaining module codes.
                turnToPage(context, bean.getName(), link_type, link_content);
            }
        }
    }

    /***
     * 跳转相关
     *
     * @param context
     * @param bean
     */
    public static void turnToPage(Context context, IndexNavigationBean bean) {
        // Maps navigation link types onto dispatcher types: "1" → navigation type, "2" →
        // special-activity type, "3" → URL ("1"), "4" → module ("2"). Unknown types pass "" and
        // are ignored by the dispatcher.
        if (bean != null) {
            String linkType = "";
            switch (bean.getLink_type()) {
                case "1":
                    linkType = LinkType.NAVIGATION.getType();
                    break;
                case "2":
                    linkType = LinkType.SPECIAL_ACTIVITY.getType();
                    break;
                case "3":
                    linkType = "1";
                    break;
                case "4":
                    linkType = "2";
                    break;
            }
            turnToPage(context, bean.getName(), linkType, bean.getLink_content());
        }
    }

    /**
     * 页面跳转
     */
    public static void turnToPage(Context context, String name, String type, String result) {
        // Central dispatcher used by every overload. A null context does nothing, and any
        // exception from the started screens is only logged.
        if (context != null) {
            try {
                if ("1".equals(type)) {
                    if (result != null && !result.equals("")) {
                        // Type "1": the content is a URL. It is resolved asynchronously and opened
                        // in the Taobao app or the in-app WebView, with name used as the page
                        // title.
                        getRealUrls(result, context, name);
                    }
                } else if ("2".equals(type)) {
                    // Type "2": only USER_ACTIVITY and SERVICE are handled here; other codes are
                    // ignored.
                    if ("USER_ACTIVITY".equals(result)) {
                        Intent activityIntent = new Intent(context, ActionCenterActivity.class);
                        context.startActivity(activityIntent);
                    } else if ("SERVICE".equals(result)) {
                        //联系客服
                        OpenimChatHelper.openServiceContact(App.getInstance().mCurrentActivity);
                    }
                }
            } catch (Exception e) {
                Logger.d(e);
            }
        }
    }

    public static void turnToSearchPage(Context context, String type, String kw) {
        // Both search type and keyword are required; otherwise a toast is shown and no screen
        // opens.
        if (StringUtils.isEmpty(type) || StringUtils.isEmpty(kw)) {
            ToastUtils.showShortToast(context, "搜索内容不能为空");
            return;
        }
        Intent intent = new Intent(context, ProductSearchResultActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("kw", kw);
        context.startActivity(intent);
    }

    /***
     * 跳转到称号页面
     */
    public static void turnToAppellationPage() {
        // Needs both a logged-in user object and a current activity. The user's uid is appended to
        // the page URL so the server renders that user's titles.
        Activity mContext = App.getInstance().mCurrentActivity;
        if (App.getInstance().getUser_2() != null && mContext != null) {
            Intent service = new Intent(mContext, WebviewActivity.class);
            service.putExtra("url", "http://app-server.example/web/appellation?uid=" + App.getInstance().getUser_2().uid);
            mContext.startActivity(service);
        }
    }

    /***
     * 跳转到等级页面
     */
    public static void turnToGradePage() {
        // Same preconditions as turnToAppellationPage; loads the grade page for the current user's
        // uid.
        Activity mContext = App.getInstance().mCurrentActivity;
        if (App.getInstance().getUser_2() != null && mContext != null) {
            Intent service = new Intent(mContext, WebviewActivity.class);
            service.putExtra("url", "http://app-server.example/web/gradeLevel?uid=" + App.getInstance().getUser_2().uid);
            mContext.startActivity(service);
        }
    }

    /**
     * 呈现图片Iamge
     *
     * @param context
     * @param pic_path
     */
    public static ImageView getRoundBannerImageByUrl(Activity act, Context context, String pic_path) {
        // Builds a banner view sized from the activity's screen width. act must be non-null
        // because it is read before the context check.
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Width is screen width minus 90 px. Height is (width − 90) × 20/49 in integer maths, e.g.
        // a 1080 px screen gives 990 × 367 (900 × 20 / 49 = 367).
        int screenWidth = dm.widthPixels - 90;
        int screenHeight = (screenWidth - 90) * 20 / 49;

        iv.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenHeight));
        if (context != null) {
            // Glide loads the image with a banner placeholder and caches the original source data
            // on disk.
            Glide.with(context).load(pic_path).placeholder(R.mipmap.banner_placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
        }
        return iv;
    }

    /**
     * Same sizing scheme as getRoundBannerImageByUrl but with ratio 24/75, e.g. 1080 px → 990 ×
     * 288, and the image is loaded through Universal Image Loader with the rounded options.
     */
    public static ImageView getRoundBannerImageByUrlt(Activity act, Context context, String pic_path) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels - 90;
        int screenHeight = (screenWidth - 90) * 24 / 75;
        iv.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenHeight));
        if (context != null) {
            ImageLoader.getInstance().displayImage(pic_path, iv, DisplayImageOptionsUtil.getDisplayRoundLittlexImageOptions());
        }
        return iv;
    }

    public static ImageView getBannerImageByUrl(Context context, String pic_path) {
        // Returns null when context is null. Otherwise returns a FIT_XY view and starts a load
        // only when the path is non-empty and not the literal "null"; in other cases the view
        // stays blank.
        ImageView iv = null;
        if (context != null) {

            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            if (pic_path != null && !pic_path.equals("") && !pic_path.equalsIgnoreCase("null") && context != null) {
                ImageLoader.getInstance().displayImage(pic_path, iv, DisplayImageOptionsUtil.getDisplayNormalImageOptions(R.mipmap.banner_placeholder));
            }
        }
        return iv;
    }

    public static ImageView getBannerImageByUrl(Context context, Activity act, String pic_path) {
        ImageView iv = null;
        if (context != null) {

            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // Same as the two-argument version, but also skips loading once the activity is
            // finishing, so no image is pushed into a screen being torn down.
            if (pic_path != null && !pic_path.equals("") && !pic_path.equalsIgnoreCase("null") && context != null && !act.isFinishing()) {
                ImageLoader.getInstance().displayImage(pic_path, iv, DisplayImageOptionsUtil.getDisplayNormalImageOptions(R.mipmap.banner_placeholder));
            }
        }
        return iv;
    }

    public static ImageView getBannerImageByUrl(Context context, String pic_path, Activity act) {
        // Full-width CENTER_CROP banner. adjustViewBounds with a WRAP_CONTENT height lets the
        // height follow the image's aspect ratio, within the limits set by setImagewSizeAll.
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setAdjustViewBounds(true);
        setImagewSizeAll(iv, act);
        Glide.with(context).load(pic_path).placeholder(R.mipmap.banner_placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
        return iv;
    }

    /**
     * Returns null for a null context. CENTER_INSIDE keeps the whole picture visible; the default
     * placeholder shows while loading, and no load starts for an empty or "null" path.
     */
    public static ImageView getViewPagerPicture(Context context, String pic_path) {
        ImageView iv = null;
        if (context != null) {

            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (pic_path != null && !pic_path.equals("") && !pic_path.equalsIgnoreCase("null") && context != null) {
                Glide.with(context).load(pic_path).placeholder(R.mipmap.allmorentu).into(iv);
            }
        }
        return iv;
    }

    /**
     * Variant that also skips loading when the activity is finishing.
     */
    public static ImageView getViewPagerPicture(Context context, Activity act, String pic_path) {
        ImageView iv = null;
        if (context != null) {

            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (pic_path != null && !pic_path.equals("") && !pic_path.equalsIgnoreCase("null") && context != null && !act.isFinishing()) {
                Glide.with(context).load(pic_path).placeholder(R.mipmap.allmorentu).into(iv);
            }
        }
        return iv;
    }

    /**
     * Sets width to the full screen width in pixels and height to WRAP_CONTENT. Max height is five
     * times the width (1080 px → 5400 px), which bounds very tall images under adjustViewBounds.
     */
    public static void setImagewSizeAll(ImageView mImageView, Activity act) {
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mImageView.setLayoutParams(lp);
        mImageView.setMaxWidth(screenWidth);
        mImageView.setMaxHeight(screenWidth * 5);
    }

    /**
     * Returns null when the clipboard holds nothing. Otherwise returns the first item coerced to
     * text, so URIs or intents come back as their text form.
     */
    public static String getTextFromClip(Context mContext) {
        String text = null;
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb.hasPrimaryClip()) {
            ClipData clipData = cmb.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                text = clipData.getItemAt(0).coerceToText(mContext).toString();
            }
        }
        return text;
    }

    /**
     * Clears the clipboard by replacing its primary clip with an empty plain-text clip.
     */
    public static void clearClip(Context mContext) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, ""));
    }

    /***
     * 购买商品
     */
    public static void turnToBuy(final Activity act, final Context context, final ProductBean bean) {
        // Login is judged by the TOKEN preference. Without it the user goes to the login page;
        // with it, a null bean does nothing.
        String token = SharedPreferencesUtil.getInstance(App.getInstance()).getString(SharedPreferencesUtil.TOKEN);
        if (!TextUtils.isEmpty(token)) {
            //如果已登录
            if (bean != null) {
                // Asks the server for a purchasable URL for this product using its blbl id and
                // taobao id.
                ProductAPI.getConvertUrl(context, bean.getBlbl_id(), bean.getProduct_taobao_id(), new DialogCallback<LzyResponse<String>>(context) {
                    @Override
                    public void onSuccess(LzyResponse<String> lzyResponse, Call call, Response response) {
                        String turlUrl = String.valueOf(lzyResponse.data);
                        Logger.d("Test", "购买商品 url:" + turlUrl);
                        // A null response becomes the text "null" via String.valueOf, so it fails
                        // the http check like any other non-URL and shows the expired-product
                        // toast.
                        if (StringUtils.isEmpty(turlUrl) || !turlUrl.startsWith("http")) {
                            ToastUtils.showShortToast(context, "商品已过期，请尝试刷新列表");
                        } else {
                            // With the Taobao app installed: no activity opens it through the
                            // scheme-swapped URL, and with an activity it goes through the Alibc
                            // SDK. Without the app, the product opens as an H5 page through
                            // AlibcTradeExtend.
                            if (checkPackage(context, "com.taobao.taobao")) {
                                if (act == null) {
                                    openTaobaoShopping(context, turlUrl);
                                } else {
                                    openTaobaoAppForAli(act, turlUrl);
                                }
                            }else{
                                AlibcTradeExtend alibcTradeExtend = new AlibcTradeExtend();
                                alibcTradeExtend.showProductByH5(context, turlUrl,
                                        bean.getBlbl_id(), bean.getProduct_taobao_id(), bean.getProduct_name(),
                                        bean.getPic());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
            }
        } else {
            //如果未登录
            Intent service = new Intent(context, LoginFirstPageAcitivity.class);
            context.startActivity(service);
        }

    }

    /**
     * Shows the Alibc login. On success it continues the flow chosen by type: 2 is buying, any
     * other value is sharing. A cached server authorization flag skips the server check; failure
     * does nothing.
     */
    public static void authoTaobao(final Context context, final Activity act, final ProductBean bean, final int type) {
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                AlibcLogin alibcLogin = AlibcLogin.getInstance();
                alibcLogin.getSession();
                // Buying goes straight to turnToBuy only if an earlier check set isLoginTaobao.
                // Otherwise the server is asked with infoType "2".
                if (type == 2) {
                    if (App.getInstance().isLoginTaobao) {
                        turnToBuy(act, context, bean);
                    } else {
                        checkTaobaoSc(context, "2", act, bean);
                    }
                } else {
                    // Sharing uses the separate isLoginTaobaoqudao flag and infoType "1".
                    if (App.getInstance().isLoginTaobaoqudao) {
                        Intent service = new Intent(context, ProductShareActivity.class);
                        service.putExtra("product", bean);
                        context.startActivity(service);
                    } else {
                        checkTaobaoSc(context, "1", act, bean);
                    }

                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    public static void setDialog(final Context context, final Activity act, final int type) {
        // Inflates the authorization prompt with the activity's inflater; the Dialog itself is
        // built on context. The button starts OAuth with the same type and then closes the dialog.
        LayoutInflater inflater = act.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.check_taobao_auth_dialog, null);
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        TextView button = (TextView) dialogView.findViewById(R.id.button);

        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        // WRAP_CONTENT sizing is written back with setAttributes just before show, after padding
        // on the decor view was removed.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taobaoAuthou(context, type);
                dialog.dismiss();

            }
        });
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * Asks the server whether the user has authorized Taobao for this purpose ("2" buy, anything
     * else share). Code 0 caches the matching App flag and continues. Any other code shows the
     * authorization dialog, and parse errors are only printed.
     */
    public static void checkTaobaoSc(final Context context, final String infoType, final Activity act, final ProductBean bean) {
        UserAPI.getTaobaoCheck(context, infoType, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                try {
                    LzyResponse sponse = JSON.parseObject(s, LzyResponse.class);
                    int code = sponse.code;
                    if (code == 0) {
                        if (infoType != null && infoType.equals("2")) {
                            // Setting the flag first means later buy calls skip this server round
                            // trip and go directly to turnToBuy.
                            App.getInstance().setLoginTaobao(true);
                            turnToBuy(act, context, bean);
                        } else {
                            App.getInstance().setLoginTaobaoqudao(true);
                            Intent service = new Intent(context, ProductShareActivity.class);
                            service.putExtra("product", bean);
                            context.startActivity(service);
                        }
                    } else {
                        if (infoType != null && infoType.equals("2")) {
                            setDialog(context, act, 2);
                        } else {
                            setDialog(context, act, 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    public static void taobaoAuthou(Context context, int type) {
        Intent intent = new Intent(context, TaobaoAuthuActivity.class);
        String token = SharedPreferencesUtil.getInstance(App.getInstance()).getString(SharedPreferencesUtil.TOKEN);
        // The OAuth state marks the purpose: 12 for buying (type 2 or any other value), 11 for
        // sharing (type 1).
        String state = "state=12";
        if (type == 1) {//分享
            state = "state=11";
        }

        // The redirect target carries the app TOKEN as uid so the server can bind the
        // authorization code to this user. TaobaoAuthuActivity receives both the URL and the type.
        String url = "https://oauth.taobao.com/authorize?view=wap&response_type=code&" + state + "&client_id=YOUR_TAOBAO_APP_KEY&redirect_uri=http://app-server.example/api/v3/user/taobao/auth?uid=" + token;
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Entry point for buying. Without an Alibc session it logs in first; otherwise it uses the
     * cached flag or the server check. App login is enforced later inside turnToBuy.
     */
    public static void gotobuyProducts(Context context, Activity act, ProductBean bean) {

        if (!AlibcLogin.getInstance().isLogin()) {
            authoTaobao(context, act, bean, 2);
        } else {
            if (App.getInstance().isLoginTaobao) {
                turnToBuy(act, context, bean);
            } else {
                checkTaobaoSc(context, "2", act, bean);
            }
        }

    }

    /**
     * Entry point for sharing. It requires the app TOKEN up front, then follows the same Alibc
     * login → flag → server-check chain as buying, with type 1.
     */
    public static void gotoShareProducts(Context context, Activity act, ProductBean bean) {
        String uid = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.TOKEN);
        if (!TextUtils.isEmpty(uid)) {
            if (!AlibcLogin.getInstance().isLogin()) {
                authoTaobao(context, act, bean, 1);
            } else {
                if (App.getInstance().isLoginTaobaoqudao) {
                    Intent service = new Intent(context, ProductShareActivity.class);
                    service.putExtra("product", bean);
                    context.startActivity(service);
                } else {
                    checkTaobaoSc(context, "1", act, bean);
                }
            }
        } else {
            Toast.makeText(context, "请登录后再分享商品！", Toast.LENGTH_LONG).show();
        }
    }

    /***
     * 设置全屏
     *
     * @param mActivity
     * @param mFullScreen
     */
    public static void setFullWindow(Activity mActivity, boolean mFullScreen) {
        if (mFullScreen) {
            // Below API 21 neither mode changes anything. Full-screen lets content draw under a
            // transparent status bar; the other mode keeps only the stable layout flag and
            // restores colorPrimary.
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = mActivity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                mActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = mActivity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                mActivity.getWindow().setStatusBarColor(mActivity.getResources().getColor(R.color.colorPrimary));
            }

        }
    }

    /***
     * 判断照相机是否可用
     */
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            // Opening the default camera is the test: any exception means it is unavailable or
            // held by someone else. A successful open is released at once so the caller can open
            // it again.
            mCamera = Camera.open();
        } catch (Exception e) {
            canUse = false;
        }
        if (canUse) {
            if (mCamera != null) {
                mCamera.release();
            }
        }
        return canUse;
    }

    /**
     * 判断 EditText中输入的字符是不是数字
     */
    public static boolean isNum(String str) {
        // True only if every character is a digit by Character.isDigit, which also accepts
        // non-ASCII digits. "" gives false because the loop never runs, and "-1" or "1.5" give
        // false.
        boolean isNumber = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                isNumber = true;
            } else {
                isNumber = false;
                break;
            }
        }
        return isNumber;
    }

    /**
     * 字符串转float 防止崩溃
     *
     * @param num
     * @param defaultValue
     * @return
     */
    public static float convertToFloat(String num, float defaultValue) {
        // null or empty returns the default, and so does any text Float.parseFloat rejects.
        if (!TextUtils.isEmpty(num)) {
            float value;
            try {
                value = Float.parseFloat(num);
            } catch (Exception e) {
                value = defaultValue;
            }
            return value;
        }
        return defaultValue;
    }

    /**
     * 字符串转double 防止崩溃
     *
     * @param num
     * @param defaultValue
     * @return
     */
    public static double convertToDouble(String num, double defaultValue) {
        // Same fallback rules as convertToFloat, using Double.parseDouble.
        if (!TextUtils.isEmpty(num)) {
            double value;
            try {
                value = Double.parseDouble(num);
            } catch (Exception e) {
                value = defaultValue;
            }
            return value;
        }
        return defaultValue;
    }

    /**
     * 字符串转int 防止崩溃
     *
     * @param num
     * @param defaultValue
     * @return
     */
    public static int convertToInt(String num, int defaultValue) {
        // Same fallback rules. Because Integer.parseInt rejects decimals and out-of-range values,
        // "12.5" and "9999999999" both return the default.
        if (!TextUtils.isEmpty(num)) {
            int value;
            try {
                value = Integer.parseInt(num);
            } catch (Exception e) {
                value = defaultValue;
            }
            return value;
        }
        return defaultValue;
    }

    /***
     * 唤起手机淘宝
     * @param context
     * @param url
     */
    private static void openTaobaoShopping(Context context, String url) {

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        String taobaoUrl = url.replaceFirst("https", "taobao");
        if (taobaoUrl.startsWith("http")) {
            taobaoUrl = taobaoUrl.replaceFirst("http", "taobao");
        }

        Uri content_url = Uri.parse(taobaoUrl);
        intent.setData(content_url);

        context.startActivity(intent);
    }

    /**
     * 是否有安装某个软件
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean checkPackage(Context context, String packageName) {
        // A package counts as installed when PackageManager can find its ApplicationInfo. null or
        // empty names return false without a lookup.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(
                    packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开手淘
     *
     * @param activity
     * @param itemCode
     */
    static void openTaobaoAppForAli(Activity activity, String itemCode) {
        // Opens the URL natively in the Taobao app through the Alibc SDK using the taobao_scheme
        // client type. No taoke parameters and no extra parameters are given, and both trade
        // callbacks ignore the outcome.
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Native);
        alibcShowParams.setClientType("taobao_scheme");
        AlibcTaokeParams alibcTaokeParams = null;
        Map<String, String> exParams = new HashMap<String, String>();
        AlibcTrade.openByUrl(activity, "", itemCode, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 获取taobao链接
     *
     * @param url
     * @param context
     * @param title
     */
    public static void getRealUrls(String url, Context context, String title) {
        // The original URL is kept because the fallback WebView loads it, not the redirect target.
        final String originUrl = url;
        redirectUrl(url, new OnSuccessListener() {
            @Override
            public void doLogic(String url) {
                // Only a Location containing "taobao" with the app installed opens the app, using
                // the redirect target. A null Location (no redirect or a failed request), other
                // hosts, or a missing app all open WebviewActivity with the original URL and the
                // title.
                if (url != null && url.contains("taobao")) {
                    if (CommonUtil.checkPackage(context, "com.taobao.taobao")) {
                        CommonUtil.openTaobaoShopping(context, url);
                    } else {
                        Intent service = new Intent(context, WebviewActivity.class);
                        service.putExtra("title", title);
                        service.putExtra("url", originUrl);
                        context.startActivity(service);

                    }
                } else {
                    Intent service = new Intent(context, WebviewActivity.class);
                    service.putExtra("title", title);
                    service.putExtra("url", originUrl);
                    context.startActivity(service);
                }
            }
        });
    }

    /**
     * 获取重定向后的地址
     *
     * @param originUrl
     * @param onSuccessListener
     */
    static void redirectUrl(final String originUrl, final OnSuccessListener onSuccessListener) {
        // Runs the HTTP request on an AsyncTask background thread, since network calls are not
        // allowed on the main thread.
        new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... strings) {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(originUrl).openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                // Redirects are not followed, so the first response's Location header is returned
                // as is. getHeaderField performs the request, and the connect timeout is 5
                // seconds.
                conn.setInstanceFollowRedirects(false);
                conn.setConnectTimeout(5000);
                String location = conn.getHeaderField("Location");
                conn.disconnect();
                return location;

            }

            @Override
            protected void onPostExecute(String url) {
                super.onPostExecute(url);
                // onPostExecute runs on the main thread, so the listener can start activities
                // directly; it receives null when the URL could not be opened or had no Location
                // header.
                onSuccessListener.doLogic(url);
            }
        }.execute();
    }

    /**
     * Callback that redirectUrl uses to deliver the resolved Location value to getRealUrls.
     */
    private interface OnSuccessListener {
        void doLogic(String url);
    }

}
