/*
 * Wraps each picture address in a UMImage, keeping list order, and shares them all in one
 * ShareManager action.
 */
package com.jq.meihuishidai.util;

import android.content.Context;

import com.umeng.socialize.media.UMImage;

import java.util.List;

/**
 * 分享网络图片（可多张），平台和场景同 ShareManager
 */
public class SharUtil {

    public static void share(int scene, String title, String platform, List<String> picUrls, Context context) {
        // An empty list gives an empty media array.
        UMImage[] images = new UMImage[picUrls.size()];
        for (int i = 0; i < images.length; i++) {
            images[i] = new UMImage(context, picUrls.get(i));
        }
        new ShareManager(context).newAction(scene, title, platform).withMedias(images).share();
    }
}
