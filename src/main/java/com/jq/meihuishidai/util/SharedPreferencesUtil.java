/*
 * Wraps one private SharedPreferences file behind a cached instance keyed by application context,
 * with typed getters and setters. String lists and the user object are stored as JSON text via
 * Gson and read back with the matching type. Every write commits synchronously.
 */
package com.jq.meihuishidai.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.UserBean;

import java.util.List;

/**
 * 应用的偏好设置，全部保存在一个文件 meihuishidai 中
 */
public class SharedPreferencesUtil {

    public static final String FILE_NAME = "meihuishidai";

    /**
     * Key names shared by callers; each constant names one entry in the same file, so changing a
     * value leaves data stored under the old key unread.
     */
    public static final String TOKEN = "token";
    public static final String CHAT_ID = "chat_id";
    public static final String PHONE = "phone";
    public static final String USER_INFO = "user_info";
    public static final String FIRST_LOGIN = "first_login";
    public static final String CREATE_TIME = "create_time";
    public static final String BINDWX = "bind_wx";
    public static final String BINDTB = "bind_tb";
    public static final String IF_FIRST = "if_first";
    public static final String SPLASH = "splash";
    public static final String RELOGIN_LOCK = "relogin_lock";
    public static final String UNIT_DISPLAY = "unit_display";
    public static final String HISTORY_LIST = "history_list";
    public static final String MB_HISTORY_LIST = "mb_history_list";
    public static final String BC_HISTORY_LIST = "bc_history_list";
    public static final String TKL_LIST = "tkl_list";
    public static final String MB_NAME = "mb_name";
    public static final String MB_COMPANY_NAME = "mb_company_name";
    public static final String MB_PASSTYPE = "mb_passtype";
    public static final String SHAR_PRODUCT_LINK = "shar_product_link";
    public static final String SHAR_USER_POSTER = "shar_user_poster";
    public static final String UPDATE_VIP = "update_vip";
    public static final String COPART_VIP = "copart_vip";
    public static final String SUPER_VIP = "super_vip";
    public static final String ORDEN_VIP = "orden_vip";

    /**
     * Cached instance, rebuilt by getInstance when the application context differs.
     */
    private static SharedPreferencesUtil instance;

    /**
     * Kept so later getInstance calls can compare their context against it.
     */
    private Context mContext;
    private SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        mContext = context;
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Some callbacks pass a null context; they get the application's preferences.
     */
    public static SharedPreferencesUtil getInstance(Context context) {
        // Normalising to the application context keeps an activity from being held here and lets
        // every caller share one instance.
        Context app = context != null ? context.getApplicationContext() : App.getInstance();
        if (instance == null || instance.mContext != app) {
            instance = new SharedPreferencesUtil(app);
        }
        return instance;
    }

    public void putString(String key, String value) {
        // commit writes to disk before returning, on the calling thread; its success result is
        // ignored.
        sp.edit().putString(key, value).commit();
    }

    /**
     * Returns null when the key was never stored.
     */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * The list is kept as a JSON array; returns null when nothing is stored.
     */
    public List<String> getDataList(String key) {
        String json = sp.getString(key, null);
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken carries List<String> past type erasure so Gson knows the element
        // type.
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public void setDataList(String key, List<String> list) {
        sp.edit().putString(key, new Gson().toJson(list)).commit();
    }

    public void clearDataList(String key) {
        // After the key is removed, getDataList returns null, not an empty list.
        sp.edit().remove(key).commit();
    }

    /**
     * The user is stored as JSON (see GsonUtil.toJson at the callers); null when absent.
     */
    public UserBean getUser(String key) {
        String json = sp.getString(key, null);
        // An empty stored string counts as no user, the same as a missing key.
        if (json == null || json.equals("")) {
            return null;
        }
        return new Gson().fromJson(json, UserBean.class);
    }
}
