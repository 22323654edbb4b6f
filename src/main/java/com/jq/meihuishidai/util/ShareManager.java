/*
 * Builds Umeng ShareAction objects through newAction, which picks the target activity, platform
 * and title, then attaches text, a bitmap or several images and sends them.
 */
package com.jq.meihuishidai.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.jq.meihuishidai.app.App;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 通过友盟分享到微信、QQ。
 * platform 为 "wchat"、"qq" 或 "qq_zone"；scene 0 为好友/会话，1 为朋友圈/空间。
 */
public class ShareManager {

    private Context mContext;

    public ShareManager(Context context) {
        mContext = context;
    }

    public void shareText(int scene, String text, String title, String platform) {
        newAction(scene, title, platform).withText(text).share();
    }

    public void setShareImageFromBitmap(int scene, Bitmap bitmap, String title, String platform) {
        newAction(scene, title, platform).withMedia(new UMImage(mContext, bitmap)).share();
    }

    /**
     * 已选好平台和标题的 ShareAction；上下文不是 Activity 时用当前界面
     */
    ShareAction newAction(int scene, String title, String platform) {
        // ShareAction needs an Activity; for any other context the activity that App tracks as
        // current is used instead.
        Activity activity = mContext instanceof Activity ? (Activity) mContext : App.getInstance().mCurrentActivity;
        return new ShareAction(activity).setPlatform(getPlatform(scene, platform)).withTitle(title);
    }

    private static SHARE_MEDIA getPlatform(int scene, String platform) {
        if ("wchat".equals(platform)) {
            return scene == 1 ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
        }
        // Any platform other than "wchat", null included, lands on QQ: scene 1 or "qq_zone" gives
        // QZONE, otherwise QQ.
        return scene == 1 || "qq_zone".equals(platform) ? SHARE_MEDIA.QZONE : SHARE_MEDIA.QQ;
    }
}
