// Stand-in for OkGo 2's com.lzy.okgo.cookie.store.PersistentCookieStore: keeps the cookies that
// servers set, per host, in SharedPreferences until they expire, and sends them back.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieJar {

    private final SharedPreferences prefs = OkGo.getContext().getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> kept = new LinkedHashMap<>();
        for (Cookie c : stored(url)) kept.put(c.name() + ";" + c.domain() + c.path(), c);
        for (Cookie c : cookies) kept.put(c.name() + ";" + c.domain() + c.path(), c);
        Set<String> out = new HashSet<>();
        for (Cookie c : kept.values()) {
            if (c.expiresAt() > System.currentTimeMillis()) out.add(c.toString());
        }
        prefs.edit().putStringSet(url.host(), out).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Cookie c : stored(url)) {
            if (c.matches(url)) cookies.add(c);
        }
        return cookies;
    }

    /** The unexpired cookies kept for the URL's host. */
    private List<Cookie> stored(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String s : prefs.getStringSet(url.host(), new HashSet<String>())) {
            Cookie c = Cookie.parse(url, s);
            if (c != null && c.expiresAt() > System.currentTimeMillis()) cookies.add(c);
        }
        return cookies;
    }
}
