/*
 * Builds seven swipeable invitation posters, each overlaid with a QR code of a share URL tagged
 * with the user's id, and lets the user enlarge, save or share the selected one. initView wires
 * clicks and the page listener, then Tesbarcodetlogo takes the id and icon from the cached user or
 * fetches user info. setLogoToBitmap renders the QR code with a logo, after Glide loads the icon
 * or at once with a bundled logo, and setPic inflates the pages. choosePosition, set by the page
 * listener, tells sharing, preview and saving which page's myframeView to render.
 */
package com.jq.meihuishidai.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.PosterViewPagerAdapter;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.BarCodeLogoUtils;
import com.jq.meihuishidai.util.BarCodeUtils;
import com.jq.meihuishidai.util.ImageUtils;
import com.jq.meihuishidai.util.ShareManager;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.bravafen.library.utils.GsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//邀请
public class InvitationActivity extends BaseActivity {
    @Bind(R.id.myViewPager)
    ViewPager myViewPager;
    PosterViewPagerAdapter viewPagerAdapter;
    /**
     * Poster pages in pager order, appended by setmImages; getBitmapFromView and
     * showCustomizeDialog index it with choosePosition, so it must stay in step with the dots in
     * pointGroup.
     */
    List<View> mList = new ArrayList<>();
    @Bind(R.id.pointgroup)
    LinearLayout pointGroup;
    @Bind(R.id.back)
    ImageView backView;
    @Bind(R.id.ask)
    ImageView askView;
    @Bind(R.id.weixin_friend_layout)
    LinearLayout weixin_friend_layout;
    @Bind(R.id.weixin_circle_layout)
    LinearLayout weixin_circle_layout;
    @Bind(R.id.qq_friend_layout)
    LinearLayout qq_friend_layout;
    @Bind(R.id.qq_zone_layout)
    LinearLayout qq_zone_layout;
    List<String> picUrls = new ArrayList<>();
    /**
     * Index in mList of the selected page; starts at 0 to match the dot setmImages preselects.
     */
    int choosePosition = 0;
    @Bind(R.id.titletop)
    LinearLayout titletop;
    @Bind(R.id.rootlayout)
    RelativeLayout rootlayout;
    List<String> choosePic = new ArrayList<>();
    @Override
    protected int getContentViewResId() {
        return R.layout.invitation_activity;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        backView.setOnClickListener(this);
        askView.setOnClickListener(this);
        // The adapter is created over the still-empty mList; pages are added later, possibly after
        // an async load, which is why setmImages notifies the adapter.
        viewPagerAdapter = new PosterViewPagerAdapter(mList);
        myViewPager.setAdapter(viewPagerAdapter);
        weixin_friend_layout.setOnClickListener(this);
        weixin_circle_layout.setOnClickListener(this);
        qq_friend_layout.setOnClickListener(this);
        qq_zone_layout.setOnClickListener(this);
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Dot index selected before this change, starting at 0 like the first dot.
            int lastPosition;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Folds the pager position into a page index; with seven pages, position 9 gives
                // dot 2.
                int i = position%mList.size();
                pointGroup.getChildAt(i).setSelected(true);
                pointGroup.getChildAt(lastPosition).setSelected(false); //移除上一个item的选择状态
                choosePosition = i;
                lastPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Tesbarcodetlogo();
    }
    /**
     * QR bitmap shared by every page; setmImages only shows it when it is already non-null, so it
     * must be set before setPic runs.
     */
    Bitmap myBarcodeMap = null;
    /**
     * Makes a 100 by 100 QR bitmap without a logo from the share URL plus "?sid=" and the uid,
     * keeping it only when creation returns non-null.
     */
    void Tesbarcodet(){
        UserBean user = App.getInstance().getUser_2();
        String uid;
        // Prefers the cached user's uid and falls back to the CHAT_ID preference.
        if(user != null && user.uid != null){
           uid = user.uid;
        }else{
            uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.CHAT_ID);
        }
        String share_url = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.SHAR_USER_POSTER);
        // An unset or empty preference falls back to the built-in default URL.
        if(share_url == null || share_url.equals("")){
            share_url = "http://app.example/webapp/share/download";
        }
        // For uid 42 this yields the share URL followed by "?sid=42".
        String content = share_url+"?sid="+uid;
        Bitmap bitmap = BarCodeUtils.createQRCodeBitmap(content,100,100, "UTF-8", "L", "0", Color.BLACK, Color.WHITE);
        if(bitmap != null){
            myBarcodeMap = bitmap;
        }
    }
    /**
     * Uses the cached user's icon when present. Otherwise it fetches user info, which builds
     * posters only if uid comes back non-empty.
     */
    void Tesbarcodetlogo(){
        UserBean user = App.getInstance().getUser_2();
        String uid;
        if(user != null && user.uid != null){
            uid = user.uid;
        }else{
            // This fallback uid only matters on the icon path; getUserData passes the uid it
            // fetches.
            uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.CHAT_ID);
        }
        // An empty icon string still takes this path, and setLogoToBitmap then uses the bundled
        // logo.
        if(user != null && user.icon != null){
            setLogoToBitmap(uid,user.icon);
        }else{
            getUserData();
        }
    }
    /**
     * Sets myBarcodeMap to a QR code of the share URL plus "?sid=" and uid with a logo inside,
     * then calls setPic to build the pages.
     */
    void setLogoToBitmap(String uid,String icon){
        Bitmap bitmap;
        String share_url = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.SHAR_USER_POSTER);
        if(share_url == null || share_url.equals("")){
            share_url = "http://app.example/webapp/share/download";
        }
        final String content = share_url+"?sid="+uid;
        if(icon != null && !icon.equals("")){
            // Glide loads the icon asynchronously, so the pages appear only once onResourceReady
            // delivers a non-null bitmap; until then mList stays empty and the share buttons do
            // nothing.
            Glide.with(this).load(icon).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if(resource != null){
                        myBarcodeMap = BarCodeLogoUtils.createQRCodeWithLogo(content,resource);
                        setPic();
                    }
                }
            });
        }else{
            // Null or empty icon: the bundled small logo is decoded synchronously, so pages are
            // built at once.
            bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_logo_small);
            myBarcodeMap = BarCodeLogoUtils.createQRCodeWithLogo(content,bitmap);
            setPic();
        }

    }
    void setPic(){
        // The array length sets how many pages and dots are created.
        int[] mImages = new int[]{R.mipmap.poster1,R.mipmap.poster2
                ,R.mipmap.poster3,R.mipmap.poster4,R.mipmap.poster5,R.mipmap.poster6,R.mipmap.poster7};
        setmImages(mImages);
    }
    void getUserData(){
        // On success with data, saves the user as JSON under USER_INFO and in App, then builds
        // posters only when the uid is non-empty; otherwise no pages are created.
        UserAPI.info(this, new DialogCallback<LzyResponse<UserBean>>(this,false) {

            @Override
            public void onSuccess(LzyResponse<UserBean> userBeanLzyResponse, Call call, Response response) {
                UserBean userBean = userBeanLzyResponse.data;
                if (userBean != null) {
                    SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.USER_INFO, GsonUtil.toJson(userBeanLzyResponse.data));
                    App.getInstance().setUser(userBean);
                    if(userBean.uid != null && !userBean.uid.equals("")){
                        setLogoToBitmap(userBean.uid,userBean.icon);
                    }
                }
            }

        });
    }

    void setmImages(int[] mImages){
        for (int i =0;i<mImages.length;i++){
            // Each page is a new poster_view holding the poster drawable and the shared QR bitmap;
            // tapping it opens the preview of the page at choosePosition, not of this layout.
            View layout = getLayoutInflater().inflate(R.layout.poster_view, null);
            ImageView postview = (ImageView)layout.findViewById(R.id.poster);
            ImageView myBarcode = (ImageView)layout.findViewById(R.id.myBarcode);
            postview.setImageResource(mImages[i]);
            if(myBarcodeMap != null)
             myBarcode.setImageBitmap(myBarcodeMap);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   showCustomizeDialog();
                }
            });
            mList.add(layout);
            ImageView pointImage = new ImageView(this);
            pointImage.setImageResource(R.drawable.shape_point_selector);//设置点的背景(R.drawable.shape_point_selector为图片选择器)

            // Dots are 12 by 12 pixels, each after the first 6 pixels from its neighbour; only the
            // first starts selected.
            int PointSize = 12;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PointSize,PointSize);//设定宽度和高度

            if (i>0){//不是第一个点
                params.leftMargin = 6;//距离左边控件的左外边距间距
                pointImage.setSelected(false);
            }else{
                pointImage.setSelected(true);
            }
            pointImage.setLayoutParams(params);//设定参数到小圆点
            pointGroup.addView(pointImage);//把点添加到线性布局中
        }
        // Without this the pager would keep showing the empty list it was given in initView.
        myViewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each share option renders the selected poster and passes it to ShareManager with a
        // numeric flag and a channel key; with no pages yet the bitmap is null and nothing
        // happens.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.ask:
                Intent intent = new Intent(this,InvitationInstructionActivity.class);
                startActivity(intent);
                break;
            case R.id.weixin_friend_layout:
                Bitmap bitmap = getBitmapFromView();
                if(bitmap != null){
                    new ShareManager(this).setShareImageFromBitmap(0,bitmap,"", "wchat");
                }
               break;
            case R.id.weixin_circle_layout:
                Bitmap bitmap1 = getBitmapFromView();
                if(bitmap1 != null){
                    new ShareManager(this).setShareImageFromBitmap(1,bitmap1,"", "wchat");
                }
                break;
            case R.id.qq_friend_layout:
                Bitmap bitmap2 = getBitmapFromView();
                if(bitmap2 != null){
                    new ShareManager(this).setShareImageFromBitmap(0,bitmap2,"", "qq");
                }
                break;
            case R.id.qq_zone_layout:
                Bitmap bitmap3 = getBitmapFromView();
                if(bitmap3 != null){
                    new ShareManager(this).setShareImageFromBitmap(1,bitmap3,"", "qq_zone");
                }
                break;


        }
    }
    Bitmap getBitmapFromView(){
        Bitmap bitmap = null;
        // Returns null while mList is empty, that is before the posters are built.
        if(mList != null && mList.size()>0){
            FrameLayout myframeView = (FrameLayout)mList.get(choosePosition).findViewById(R.id.myframeView);
             bitmap = ImageUtils.loadBitmapFromView(myframeView);
        }
        return bitmap;
    }
    void getData(){
        // Collects poster URLs into picUrls; the onError override only defers to the base
        // handling.
        UserAPI.getPoster(this, new DialogCallback<LzyResponse<Map<String, List<String>>>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(LzyResponse<Map<String, List<String>>> lzyResponse, Call call, Response response) {
                // picUrls is replaced only by a non-empty "posterList", so a missing or empty list
                // keeps the previous URLs.
                List<String> pics = lzyResponse.data.get("posterList");
                if(pics != null && pics.size()>0){
                    picUrls.clear();
                    picUrls.addAll(pics);
                }
            }
        });
    }
    private void showCustomizeDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.imageviewdialog,null);
        final Dialog customizeDialog = new Dialog(this, R.style.Dialog_Fullscreen);
        ImageView imageView = (ImageView)dialogView.findViewById(R.id.viewpic);
        FrameLayout myframeView = (FrameLayout)mList.get(choosePosition).findViewById(R.id.myframeView);
        final  ImageView savePic = (ImageView)dialogView.findViewById(R.id.savePic);
        // Renders the selected page once; the same bitmap is shown, saved by the save icon and
        // recycled on dismiss, so saving is only possible while the dialog is open.
        final Bitmap bitmap = ImageUtils.loadBitmapFromView(myframeView);
         setImagewSizeAll(imageView);
        imageView.setImageBitmap(bitmap);
        savePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePoster(bitmap);
            }
        });
        customizeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                rootlayout.setBackgroundColor(getResources().getColor(R.color.white));
                // Frees the preview bitmap once the dialog no longer draws it; the check skips a
                // null or already recycled bitmap.
                if(bitmap != null && !bitmap.isRecycled()){
                    bitmap.recycle();
                }
                titletop.setVisibility(View.VISIBLE);
            }
        });
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customizeDialog.dismiss();
            }
        });
        customizeDialog.setContentView(dialogView);
        // Hides the title bar and blackens the root so the full-screen preview sits on black; the
        // dismiss listener restores both.
        titletop.setVisibility(View.GONE);
        rootlayout.setBackgroundColor(getResources().getColor(R.color.black));
        customizeDialog.show();
    }

    void setImagewSizeAll(ImageView testImage){
        // 获取屏幕的宽
        DisplayMetrics dm = new DisplayMetrics();
        // Sizes the ImageView to the screen width with wrapped height, capping height at five
        // widths; on a 1080 pixel wide screen the cap is 5400.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams lp = testImage.getLayoutParams();
        lp.width = screenWidth;// 设置ImageView宽度为屏幕宽
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 设置高度
        testImage.setLayoutParams(lp);
        testImage.setMaxWidth(screenWidth);// 设置图片最大宽度
        testImage.setMaxHeight(screenWidth * 5);// 设置图片最大高度
    }
    //保存海报
    void savePoster(Bitmap bitmap){
        // Saves into DCIM/Camera on external storage, named by the current time in milliseconds so
        // saves at different moments get different files.
        String filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        ImageUtils.savePhotoToSDCard(this,bitmap,filePath,System.currentTimeMillis() + "");

    }
}
