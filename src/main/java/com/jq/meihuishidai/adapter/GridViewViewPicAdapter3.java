/*
 * Shows a grid of image urls with an optional checkbox in each cell. Tapping a picture opens a
 * full-screen dialog that loads the same url as a bitmap, sizes the ImageView from the bitmap's
 * real width and height, and offers a save button. The status-bar and navigation-bar heights are
 * measured once in the constructor and subtracted from the screen height when fitting tall images.
 * A tap on the dialog's root view dismisses it.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.util.SaveImageUtils;
import com.jq.meihuishidai.util.SizeUtils;

import java.util.List;

/**
 * 图集格子（图片地址列表），点击图片全屏预览，预览里可保存。图片尺寸未知，预览时按位图实际宽高适配屏幕。
 */
public class GridViewViewPicAdapter3 extends BaseAbsAdapter {
    List<String> list;
    Context context;
    LayoutInflater inflater;
    /**
     * When this is false the checkbox is set to GONE, so it takes no space in the cell.
     */
    boolean isCheckView = false;
    Activity activity;
    /**
     * Bar heights in pixels, read from the activity at construction and not updated afterwards.
     */
    int topHight = 0;
    int bottomHight = 0;

    /**
     * activity is needed both for the bar heights and as the second source of display metrics.
     */
    public GridViewViewPicAdapter3(List<String> list, Context context, boolean isCheckView, Activity activity) {
        super(context);
        this.list = list;
        this.context = context;
        this.isCheckView = isCheckView;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        topHight = SizeUtils.getStatusBarHeight(activity);
        bottomHight = SizeUtils.getNavigationBarHeight(activity);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the layout params of the XML root are not applied.
            convertView = inflater.inflate(R.layout.grid4_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.sharepic);
            viewHolder.choose = (CheckBox) convertView.findViewById(R.id.choose);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.choose.setVisibility(isCheckView ? View.VISIBLE : View.GONE);
        final String picUrl = list.get(position);
        Glide.with(context).load(picUrl).placeholder(R.mipmap.allmorentu).into(viewHolder.iv);
        // The listener is reassigned on every bind so that a recycled cell opens the url it now
        // shows.
        viewHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomizeDialog(picUrl);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        CheckBox choose;
    }

    private void showCustomizeDialog(final String url) {
        View imagewview = LayoutInflater.from(context).inflate(R.layout.imageviewdialog, null);
        // A new dialog and view are built on each tap, and nothing is kept between previews.
        final Dialog customizeDialog = new Dialog(context, R.style.Dialog_Fullscreen);
        final ImageView imageView = (ImageView) imagewview.findViewById(R.id.viewpic);
        ImageView savePic = (ImageView) imagewview.findViewById(R.id.savePic);
        // The load is asynchronous, so the image stays empty until onResourceReady sizes it from
        // the bitmap's own dimensions and sets it.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                setImagewSizeAll(imageView, resource.getWidth(), resource.getHeight());
                imageView.setImageBitmap(resource);
            }
        });
        savePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveImageUtils.save(context, url);
            }
        });
        // A tap on the root dismisses the dialog, while the save button handles its own taps.
        imagewview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog.dismiss();
            }
        });
        customizeDialog.setContentView(imagewview);
        customizeDialog.show();
    }

    /**
     * 宽图铺满屏宽，高图铺满去掉状态栏和导航栏后的屏高，保持宽高比
     */
    void setImagewSizeAll(ImageView imageView, int w, int h) {
        // Uses the app-wide metrics when they exist, otherwise measures the activity's display.
        DisplayMetrics dm = App.getInstance().getDm();
        if (dm == null) {
            dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        int screenWidth = dm.widthPixels;
        // Height left for the image once the status and navigation bars are taken off the full
        // screen height.
        int screenHeigh = dm.heightPixels - topHight - bottomHight;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Compares aspect ratios by cross-multiplying in long so the products cannot overflow int.
        // Example: with 1080x1920 available and a 2000x1000 bitmap, 2000*1920 >= 1000*1080, so
        // width is 1080 and height is 1080*1000/2000 = 540.
        if ((long) w * screenHeigh >= (long) h * screenWidth) {
            lp.width = screenWidth;
            lp.height = screenWidth * h / w;
        } else {
            // Taller case: with a 500x2000 bitmap against 1080x1920, height is 1920 and width is
            // 1920*500/2000 = 480, since integer division truncates.
            lp.height = screenHeigh;
            lp.width = screenHeigh * w / h;
        }
        imageView.setLayoutParams(lp);
    }
}
