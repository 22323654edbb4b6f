/*
 * Saves remote product images into the device gallery and builds product share cards as bitmaps;
 * every method is static and no state is kept between calls. For saving, save starts a worker
 * thread. On it, getImagePath blocks on a Glide download to a cache file, copyFile copies that
 * file into DCIM/Camera and posts a toast, and a media-scanner broadcast follows. For sharing,
 * bottomMenu shows the three targets from setData, and a tap runs measureSize. measureSize fills
 * the card layout and its QR code, then layoutView measures the card, waits for Glide to load the
 * product picture, renders the card and hands it to ShareManager. shareView fills the same layout
 * but renders it at once, without loading the product picture.
 */
package com.jq.meihuishidai.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.ShareAdapter;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.AppBean;
import com.jq.meihuishidai.bean.ShareFriendsGoodsBean;
import com.jq.meihuishidai.bean.UserBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 保存图片的工具类
 */

public class SaveImageUtils {

    /**
     * 下载指定URL的图片，返回缓存文件的路径
     */
    public static String getImagePath(final String imgUrl, Context context) {
        // Stays null when the download is interrupted or fails, so the caller receives null
        // instead of an exception.
        String path = null;
        // downloadOnly with SIZE_ORIGINAL fetches the unscaled source into Glide's disk cache and
        // yields a future for the cached file.
        FutureTarget<File> future = Glide.with(context)
                .load(imgUrl)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        try {
            // get() blocks until the download finishes, so this must run off the main thread; save
            // calls it from its own worker thread.
            File cacheFile = future.get();
            path = cacheFile.getAbsolutePath();

        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Called from save's worker thread, so the toast is posted through a main-looper Handler. Any
     * exception, such as the NullPointerException from new File(null) when getImagePath returned
     * null, is caught and printed, and the caller gets no signal.
     */
    public static void copyFile(final Context context, String oldPath, final String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File yetReadme = new File(oldPath);
            // When the source file is missing, the copy is skipped but execution still reaches the
            // toast posting below.
            if (yetReadme.exists()) {
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                // The buffer size only sets the chunk length: each pass writes exactly byteread
                // bytes, so a 3000-byte file is copied as 1444, 1444 and 112 bytes.
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; //字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();

            }
            // Toast must be shown on the UI thread, hence the Handler bound to the main looper.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "保存成功！", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns immediately: extension and target path are chosen here, while download, copy and
     * gallery notification run on a new thread.
     */
    public static void save(final Context context, final String mImageUrl) {
        final String imageUrl = mImageUrl;
        String filetype = ".png";
        // Only a URL ending exactly in ".gif" keeps that extension; any other URL, such as one
        // ending in ".jpg", gets a ".png" name, while copyFile copies the bytes unchanged.
        if (imageUrl.endsWith(".gif")) {
            filetype = ".gif";
        }
        //保存到指定路径
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;

        //目标路径和文件名
        final String finalImagePath = galleryPath + "/" + System.currentTimeMillis() + filetype;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks this worker thread until Glide has the file cached.
                String path = getImagePath(imageUrl, context);
                File file = new File(finalImagePath);
                // The Camera folder may not exist yet, and FileOutputStream in copyFile cannot
                // create missing parent directories.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                copyFile(context, path, finalImagePath);
                System.out.println("保存地址；" + finalImagePath);

                //通知图库更新
                Intent intentBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The scan broadcast makes the gallery index the new file; it is sent whether or
                // not the copy succeeded.
                Uri uri = Uri.fromFile(file);
                intentBroadcast.setData(uri);
                context.sendBroadcast(intentBroadcast);

            }
        }).start();
    }

    /**
     * Fills the card synchronously and delegates rendering to ImageUtils.loadBitmapFromView; the
     * choosepic view is looked up but no picture is loaded into it.
     */
    public static Bitmap shareView(Context context, ShareFriendsGoodsBean bean) {
        View shareView = LayoutInflater.from(context).inflate(R.layout.share_view_layout, null);
        LinearLayout layout = (LinearLayout) shareView.findViewById(R.id.shareView);
        ImageView view = (ImageView) shareView.findViewById(R.id.choosepic);
        TextView share_title3 = (TextView) shareView.findViewById(R.id.share_title3);
        TextView share_title2 = (TextView) shareView.findViewById(R.id.share_title2);
        TextView share_title1 = (TextView) shareView.findViewById(R.id.share_title1);
        TextView share_after_price = (TextView) shareView.findViewById(R.id.share_after_price);
        TextView share_coupon = (TextView) shareView.findViewById(R.id.share_coupon);
        TextView share_price = (TextView) shareView.findViewById(R.id.share_price);
        TextView share_isTamall = (TextView) shareView.findViewById(R.id.share_isTamall);
        ImageView barcode = (ImageView) shareView.findViewById(R.id.barcode);

        //判断是否是天猫商品
        Integer tamall = bean.getIs_tmall();
        // A null flag or any value other than 1 falls through to the Taobao badge.
        if (tamall != null) {
            if (tamall == 1) {
                share_isTamall.setBackgroundResource(R.drawable.button_tamall);
                share_isTamall.setText("天猫");
            } else {
                share_isTamall.setBackgroundResource(R.drawable.button_tabao);
                share_isTamall.setText("淘宝");
            }
        } else {
            share_isTamall.setBackgroundResource(R.drawable.button_tabao);
            share_isTamall.setText("淘宝");
        }

        //设置商品标题
        String titleString = bean.getProduct_name();
        // With no title, title1 is blanked and both continuation lines are hidden.
        if (titleString == null || titleString.equals("")) {
            share_title1.setText("");
            share_title2.setVisibility(View.GONE);
            share_title3.setVisibility(View.GONE);
        } else {
            share_title1.setText(titleString);

            share_title1.getViewTreeObserver();

            // title1 always shows the whole title. title2 and title3 show what remains after the
            // first 6 and then 10 more characters. For a 20-character title, title2 shows 14
            // characters and title3 the last 4.
            if (titleString.length() > 6) {
                String firstString = titleString.substring(0, 6);
                String secondString = titleString.substring(firstString.length());
                share_title2.setText(secondString);

                if (secondString.length() > 10) {
                    String temp = secondString.substring(0, 10);
                    String thirdString = secondString.substring(temp.length());
                    share_title3.setText(thirdString);
                } else {
                    share_title3.setVisibility(View.GONE);
                }
            } else {
                share_title2.setVisibility(View.GONE);
                share_title3.setVisibility(View.GONE);
            }
        }

        //设置商品原价
        Double price = bean.getPrice();
        // Concatenation uses Double's text form, so 19.9 shows "原价：19.9" and 20.0 shows "原价：20.0".
        if (price != null) {
            share_price.setText("原价：" + price);
        } else {
            share_price.setText("原价：0");
        }

        //设置优惠券显示多少钱
        int coupon = 0;

        // Zero or negative coupon values leave coupon at 0, which hides the coupon tag below.
        if (bean.getPrice_coupons() > 0) {
            coupon = bean.getPrice_coupons();
        }

        if (coupon > 0) {
            share_coupon.setText("券" + coupon + "元");
            share_coupon.setVisibility(View.VISIBLE);
        } else {
            share_coupon.setText("券0元");
            share_coupon.setVisibility(View.GONE);
        }

        //设置优惠券后的金额
        Double price_after = bean.getPrice_after_coupons();
        if (price_after != null) {
            // Same Double formatting as the original price, e.g. 9.0 shows "9.0".
            share_after_price.setText(String.valueOf(price_after));
        } else {
            share_after_price.setText("0");
        }


        // The QR code is set before rendering so it is part of the bitmap.
        setQrCodePic(context, bean.getProduct_taobao_id(), barcode);

        Bitmap bitmap = ImageUtils.loadBitmapFromView(shareView);

        return bitmap;

    }

    /**
     * Prefers the uid of the user held by App and falls back to the CHAT_ID preference, then
     * encodes a share URL with the item id and uid into the barcode view.
     */
    public static void setQrCodePic(Context context, String itemId, ImageView barcode) {

        UserBean user = App.getInstance().getUser_2();

        String uid = "";

        if (user != null && user.uid != null) {
            uid = user.uid;
        } else {
            uid = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.CHAT_ID);
        }

        // Plain string concatenation: a null itemId or uid appears as the text "null".
        String str = "http://shop.example/webapp/share?itemId="
                + itemId + "&uid=" + uid;

        //生成二维码
        barcodeTest(str, barcode);
    }

    /**
     * Requests a 70x70 pixel QR code, black on white, in UTF-8, passing "L" and "0" straight to
     * BarCodeUtils; a null result leaves the image view unchanged.
     */
    public static void barcodeTest(String content, ImageView barcode) {
        Bitmap bitmap = BarCodeUtils.createQRCodeBitmap(content, 70, 70, "UTF-8",
                "L", "0", Color.BLACK, Color.WHITE);

        if (bitmap != null) {
            //生成显示二维码
            barcode.setImageBitmap(bitmap);
        }
    }

    /**
     * @param imgUrl 调用分享的时候，传参需要传入商品图片URL
     */
    public static void bottomMenu(final Context context, final Activity activity, final ShareFriendsGoodsBean bean, final String imgUrl) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = View.inflate(context, R.layout.bottom_dialog, null);
        dialog.setContentView(view);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler);
        // Three columns fit the three entries from setData in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setHasFixedSize(true);
        List<AppBean> appBeans = setData();
        ShareAdapter shareAdapter = new ShareAdapter(appBeans, context);
        recyclerView.setAdapter(shareAdapter);
        dialog.show();
        shareAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped index travels through measureSize to layoutView, where it picks the
                // share target; the dialog closes right away while the share finishes later, once
                // Glide delivers the image.
                measureSize(context, activity, bean, position, imgUrl);
                if (dialog != null) dialog.dismiss();
            }
        });
    }

    /**
     * 给app赋值
     */
    public static List<AppBean> setData() {
        // Order matters: indexes 0, 1 and 2 must line up with the position branches in layoutView.
        List<AppBean> beans = new ArrayList<>();
        AppBean appBean = new AppBean(R.mipmap.weixinshare, "好友");
        beans.add(appBean);
        AppBean appBean1 = new AppBean(R.mipmap.friendcircle, "朋友圈");
        beans.add(appBean1);
        AppBean appBean2 = new AppBean(R.mipmap.qqshare, "QQ");
        beans.add(appBean2);

        return beans;
    }

    /**
     * 测量视图的尺寸
     *
     * @param position 0 区分是会话还是群聊
     */
    public static void measureSize(Context context, Activity activity, ShareFriendsGoodsBean bean, int position, String imgUrl) {
        // A fresh view never attached to a window has no size until layoutView measures and lays
        // it out.
        View viewBitmap = LayoutInflater.from(activity).inflate(R.layout.share_view_layout, null);
        // Only this shareView subtree is measured and rendered; the fields below are looked up
        // from the inflated root.
        View viewById = viewBitmap.findViewById(R.id.shareView);
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The screen size in pixels becomes the upper bound for measuring the card.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;

        TextView share_title3 = (TextView) viewBitmap.findViewById(R.id.share_title3);
        TextView share_title2 = (TextView) viewBitmap.findViewById(R.id.share_title2);
        TextView share_title1 = (TextView) viewBitmap.findViewById(R.id.share_title1);
        TextView share_after_price = (TextView) viewBitmap.findViewById(R.id.share_after_price);
        TextView share_coupon = (TextView) viewBitmap.findViewById(R.id.share_coupon);
        TextView share_price = (TextView) viewBitmap.findViewById(R.id.share_price);
        TextView share_isTamall = (TextView) viewBitmap.findViewById(R.id.share_isTamall);
        ImageView barcode = (ImageView) viewBitmap.findViewById(R.id.barcode);


        //判断是否是天猫商品
        Integer tamall = bean.getIs_tmall();
        // Same badge, title, price and coupon rules as shareView.
        if (tamall != null) {
            if (tamall == 1) {
                share_isTamall.setBackgroundResource(R.drawable.button_tamall);
                share_isTamall.setText("天猫");
            } else {
                share_isTamall.setBackgroundResource(R.drawable.button_tabao);
                share_isTamall.setText("淘宝");
            }
        } else {
            share_isTamall.setBackgroundResource(R.drawable.button_tabao);
            share_isTamall.setText("淘宝");
        }

        //设置商品标题
        String titleString = bean.getProduct_name();
        if (titleString == null || titleString.equals("")) {
            share_title1.setText("");
            share_title2.setVisibility(View.GONE);
            share_title3.setVisibility(View.GONE);
        } else {
            share_title1.setText(titleString);

            share_title1.getViewTreeObserver();

            if (titleString.length() > 6) {
                String firstString = titleString.substring(0, 6);
                String secondString = titleString.substring(firstString.length());
                share_title2.setText(secondString);

                if (secondString.length() > 10) {
                    String temp = secondString.substring(0, 10);
                    String thirdString = secondString.substring(temp.length());
                    share_title3.setText(thirdString);
                } else {
                    share_title3.setVisibility(View.GONE);
                }
            } else {
                share_title2.setVisibility(View.GONE);
                share_title3.setVisibility(View.GONE);
            }
        }

        //设置商品原价
        Double price = bean.getPrice();
        if (price != null) {
            share_price.setText("原价：" + price);
        } else {
            share_price.setText("原价：0");
        }

        //设置优惠券显示多少钱
        int coupon = 0;

        if (bean.getPrice_coupons() > 0) {
            coupon = bean.getPrice_coupons();
        }

        if (coupon > 0) {
            share_coupon.setText("券" + coupon + "元");
            share_coupon.setVisibility(View.VISIBLE);
        } else {
            share_coupon.setText("券0元");
            share_coupon.setVisibility(View.GONE);
        }

        //设置优惠券后的金额
        Double price_after = bean.getPrice_after_coupons();
        if (price_after != null) {
            share_after_price.setText(String.valueOf(price_after));
        } else {
            share_after_price.setText("0");
        }


        // Set before layout so the QR code is drawn into the shared image.
        setQrCodePic(context, bean.getProduct_taobao_id(), barcode);

        //将View进行布局
        layoutView(viewById, width, height, imgUrl, activity, position, context);
    }

    public static void layoutView(final View viewBitmap, int width, int height, String imgUrl,
                                  final Activity activity, final int position, final Context context) {

        // Lays out at screen size, then measures with AT_MOST so the card may come out smaller,
        // then lays out at the measured size. This makes getWidth and getHeight in
        // viewConversionBitmap report the card size: a card measuring 1080x1500 on a 1080x1920
        // screen gives a 1080x1500 bitmap.
        viewBitmap.layout(0, 0, width, height);

        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);

        viewBitmap.measure(measuredWidth, measuredHeight);

        viewBitmap.layout(0, 0, viewBitmap.getMeasuredWidth(), viewBitmap.getMeasuredHeight());

        // The product picture goes into the view already laid out above, so it is drawn at its
        // laid-out bounds.
        final ImageView imageView = (ImageView) viewBitmap.findViewById(R.id.choosepic);

        // Loading is asynchronous and tied to the activity; capture happens only inside
        // onResourceReady, so if the load fails, nothing is shared.
        Glide.with(activity)
                .load(imgUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageView.setImageBitmap(resource);

                        Bitmap bitmap = viewSaveToImage(viewBitmap);

                        ShareManager shareManager = new ShareManager(context);

                        // Maps position to ShareManager arguments: 0 gives (0, "wchat"), 1 gives
                        // (1, "wchat") and 2 gives (0, "qq"); any other position shares nothing.
                        if (position == 0) {
                            shareManager.setShareImageFromBitmap(0, bitmap, "", "wchat");
                        } else if (position == 1) {
                            shareManager.setShareImageFromBitmap(1, bitmap, "", "wchat");
                        } else if (position == 2) {
                            shareManager.setShareImageFromBitmap(0, bitmap, "", "qq");
                        }
                    }
                });
    }

    /**
     * Configures the drawing cache with a white background, but the bitmap itself is drawn by
     * viewConversionBitmap on its own canvas, and the cache is destroyed afterwards.
     */
    public static Bitmap viewSaveToImage(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);

        // 把一个View转换成图片
        Bitmap cachebmp = viewConversionBitmap(view);
        view.destroyDrawingCache();
        return cachebmp;
    }

    /**
     * 将View转换成Bitmap
     */
    public static Bitmap viewConversionBitmap(View v) {

        // Zero width or height, as on a view never laid out, returns null; layoutView lays the
        // view out first for this reason.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = null;
        if (w > 0 && h > 0) {
            // ARGB_8888 takes 4 bytes per pixel, so a 1080x1500 card needs about 6.5 MB.
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            c.drawColor(Color.WHITE);
            /** 如果不设置canvas画布为白色，则生成透明 */

            v.layout(0, 0, w, h);
            // Draws the view over the white fill, so areas the view leaves transparent come out
            // white.
            v.draw(c);
        }

        return bmp;
    }
}
