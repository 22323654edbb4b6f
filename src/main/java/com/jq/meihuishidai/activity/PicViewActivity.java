/*
 * Shows an invite card holding a QR code for a share link tagged with the user's id, and shares an
 * image of that card to four targets. initView draws the QR code first, then routes the four share
 * rows and the back button to onClick. Each share click snapshots myframeView into a bitmap
 * through ImageUtils and passes it to a new ShareManager with an index and a channel string.
 */
package com.jq.meihuishidai.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.util.BarCodeUtils;
import com.jq.meihuishidai.util.ImageUtils;
import com.jq.meihuishidai.util.ShareManager;
import com.jq.meihuishidai.util.SharedPreferencesUtil;

public class PicViewActivity extends BaseActivity {
    @Bind(R.id.weixin_friend_layout)
    LinearLayout weixin_friend_layout;
    @Bind(R.id.weixin_circle_layout)
    LinearLayout weixin_circle_layout;
    @Bind(R.id.qq_friend_layout)
    LinearLayout qq_friend_layout;
    @Bind(R.id.qq_zone_layout)
    LinearLayout qq_zone_layout;
    @Bind(R.id.myBarcode)
    ImageView myBarcode;
    @Bind(R.id.myframeView)
    FrameLayout myframeView;
    @Bind(R.id.back)
    ImageView back;

    @Override
    protected int getContentViewResId() {
        return R.layout.share_invite_friends;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View view) {
        setisTranslucentStatus(true);
        Tesbarcodet();
        weixin_friend_layout.setOnClickListener(this);
        weixin_circle_layout.setOnClickListener(this);
        qq_friend_layout.setOnClickListener(this);
        qq_zone_layout.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    /**
     * Captures the card frame as drawn at call time, so it includes the QR code set in initView.
     * The share cases skip sharing when this returns null.
     */
    Bitmap getBitmapFromView() {
        Bitmap bitmap = ImageUtils.loadBitmapFromView(myframeView);
        return bitmap;
    }

    /**
     * The user id comes from the App user when it has a uid, otherwise from the stored CHAT_ID
     * preference. The base link comes from the SHAR_USER_POSTER preference, or a built-in default
     * when that is null or empty. sid and way=1 are then appended, as in base?sid=42&way=1. The
     * link is encoded as a 100 by 100 black-on-white QR bitmap, which is shown only when creation
     * returns non-null.
     */
    void Tesbarcodet() {
        UserBean userBean = App.getInstance().getUser_2();
        String userid = null;
        if (userBean!=null&&userBean.uid != null) {
            userid = userBean.uid;
        } else {
            userid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.CHAT_ID);
        }

        String uri = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.SHAR_USER_POSTER);
        if(uri == null ||uri.equals("")) uri="http://share.example/mhsd/webapp/share/download";
        uri = uri+"?sid="+userid+"&way=1";
        Bitmap mBitmap = BarCodeUtils.createQRCodeBitmap(uri, 100, 100, "UTF-8", "L", "0", Color.BLACK, Color.WHITE);
        if (mBitmap != null) myBarcode.setImageBitmap(mBitmap);
    }

    @Override
    public void onClick(View v) {
        // The snapshot is taken before the switch, so it also runs for back and for any id without
        // a case.
        Bitmap bmpFrame = getBitmapFromView();
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.weixin_friend_layout:
                // The friend rows pass 0 and the circle and zone rows pass 1 as the first
                // argument, with the channel string as the last argument.
                if (bmpFrame != null) new ShareManager(this).setShareImageFromBitmap(0, bmpFrame, "", "wchat");
                break;
            case R.id.weixin_circle_layout:
                if (bmpFrame != null) new ShareManager(this).setShareImageFromBitmap(1, bmpFrame, "", "wchat");
                break;
            case R.id.qq_friend_layout:
                if (bmpFrame != null) new ShareManager(this).setShareImageFromBitmap(0, bmpFrame, "", "qq");
                break;
            case R.id.qq_zone_layout:
                if (bmpFrame != null) new ShareManager(this).setShareImageFromBitmap(1, bmpFrame, "", "qq_zone");
                break;

        }
    }
}
