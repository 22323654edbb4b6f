// Stand-in for OkGo 2's com.lzy.okgo.cache.CacheMode: the one mode the app sets.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
