/*
 * Each getter builds a fresh Universal Image Loader option set through build; the sets differ only
 * in placeholder drawable and displayer, which is plain, circular or rounded. Every set caches in
 * memory and on disk and honours EXIF orientation.
 */
package com.jq.meihuishidai.util;

import android.graphics.Bitmap;

import com.jq.meihuishidai.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * Universal Image Loader 的显示配置。占位图同时用于加载中、空地址和加载失败。
 */
public class DisplayImageOptionsUtil {

    /**
     * 普通图片，默认占位图
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        return build(R.mipmap.allmorentu, new SimpleBitmapDisplayer());
    }

    /**
     * 普通图片，指定占位图
     */
    public static DisplayImageOptions getDisplayNormalImageOptions(int placeholder) {
        return build(placeholder, new SimpleBitmapDisplayer());
    }

    /**
     * 圆形头像
     */
    public static DisplayImageOptions getDisplayRouImageOptions() {
        // Circular images pair with a circular placeholder here, while getDisplayRouImageOptions2
        // keeps the square one.
        return build(R.mipmap.allmorentu_circle, new CircleBitmapDisplayer());
    }

    /**
     * 圆形图片，方形占位图
     */
    public static DisplayImageOptions getDisplayRouImageOptions2() {
        return build(R.mipmap.allmorentu, new CircleBitmapDisplayer());
    }

    /**
     * 小圆角（10px）
     */
    public static DisplayImageOptions getDisplayRoundLittleImageOptions() {
        return build(R.mipmap.allmorentu, new RoundedBitmapDisplayer(10));
    }

    /**
     * 稍大的圆角（20px）
     */
    public static DisplayImageOptions getDisplayRoundLittlexImageOptions() {
        return build(R.mipmap.allmorentu, new RoundedBitmapDisplayer(20));
    }

    /**
     * RGB_565 uses two bytes per pixel instead of four and has no alpha channel, so transparent
     * parts of a source image are not kept.
     */
    private static DisplayImageOptions build(int placeholder, BitmapDisplayer displayer) {
        // One placeholder covers loading, a null or empty address and a failed load, so a caller
        // can't tell these cases apart from the image shown.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(displayer)
                .build();
    }
}
