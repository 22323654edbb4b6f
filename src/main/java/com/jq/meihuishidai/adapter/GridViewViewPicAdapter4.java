/*
 * Shows a grid of pictures with an optional checkbox per cell, and opens a full-screen dialog with
 * a save button when a picture is tapped. getView binds each PicBean, keeps choosePositon as the
 * single selected index and reports checks through CheckOrOnClickListener. Tapping a picture calls
 * showCustomizeDialog, which sizes the enlarged image with setImagewSizeAll. The size comes either
 * from the bean's stored dimensions or from the decoded bitmap. setImagewSizeAll uses the status
 * and navigation bar heights read in the constructor, and does nothing when activity is null.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.PicBean;
import com.jq.meihuishidai.util.FileUtil;
import com.jq.meihuishidai.util.ImageUtils;
import com.jq.meihuishidai.util.SaveImageUtils;
import com.jq.meihuishidai.util.SizeUtils;
import com.bravafen.library.adapter.BaseAbsAdapter;

import java.io.File;
import java.util.List;

public class GridViewViewPicAdapter4 extends BaseAbsAdapter {
    LayoutInflater inflater ;
    List<PicBean> list ;
    Context context;
    /**
     * Index of the checked cell. It starts at 0, so the first cell shows checked whenever
     * checkboxes are visible and no other position was set.
     */
    int choosePositon=0;
    /**
     * When false every checkbox is hidden, but the checked state is still bound on each getView
     * call.
     */
    boolean isCheckView=false;
    /**
     * Both bar heights are read once from activity in the constructor and subtracted from the
     * screen height when the dialog image is sized.
     */
    int topHight = 0;
    int bottomHight = 0;
    Activity activity;

    public GridViewViewPicAdapter4(List<PicBean> list,Context context,boolean isCheckView,Activity activity) {
        super(context);
        this.list=list;
        this.context=context;
        this.activity=activity;
        this.isCheckView=isCheckView;
        inflater=LayoutInflater.from(context);
        topHight = SizeUtils.getStatusBarHeight(activity);
        bottomHight = SizeUtils.getNavigationBarHeight(activity);
    }



    public int getChoosePositon() {
        return choosePositon;
    }

    public void setChoosePositon(int choosePositon) {
        this.choosePositon = choosePositon;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final   ViewHolder viewHolder ;
        // A reused cell keeps its ViewHolder in the tag, so the lookups by id run only when a new
        // cell is inflated.
        if(convertView==null){
            viewHolder= new ViewHolder();
            convertView=inflater.inflate(R.layout.grid4_item_layout,null);
            viewHolder.iv=(ImageView) convertView.findViewById(R.id.sharepic);
            viewHolder.choose=(CheckBox)convertView.findViewById(R.id.choose);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        if(isCheckView){
            viewHolder.choose.setVisibility(View.VISIBLE);
        }else{
            viewHolder.choose.setVisibility(View.GONE);
        }

        final String picUrl=list.get(position).getPic_url();
        // The checked state is set on every call because a recycled cell may still show the check
        // of the position it held before.
        if(choosePositon==position){
            viewHolder.choose.setChecked(true);
        }else{
            viewHolder.choose.setChecked(false);
        }
        final ViewHolder holder = viewHolder;
        viewHolder.choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked is read after the click has already toggled the box. Only a click that
                // checks it stores the position and notifies the listener; a click that unchecks
                // it leaves choosePositon as it was.
                if(holder.choose.isChecked()){
                    choosePositon=position;
                    if(checkOrOnClickListener!=null){
                        checkOrOnClickListener.checkorClick(position);
                    }
                }
            }
        });
        // The stored dimensions are passed on to the dialog. When either is zero or negative, the
        // dialog measures the loaded bitmap instead.
        final int width = list.get(position).getPic_width();
        final int height = list.get(position).getPic_height();
        // A null url throws here. URLs ending in "gif" use Glide's default disk caching, while
        // every other image is loaded with DiskCacheStrategy.NONE, so nothing from those loads is
        // written to Glide's disk cache.
        if(picUrl.endsWith("gif")){
            Glide.with(context)
                    .load(picUrl)
                    .placeholder(R.mipmap.allmorentu)
                    .into(viewHolder.iv);
            viewHolder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCustomizeDialog(width, height, picUrl,true);
                }
            });
        }else{
            Glide.with(context)
                    .load(picUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.allmorentu)
                    .into(viewHolder.iv);
            viewHolder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCustomizeDialog(width, height, picUrl,false);
                }
            });
        }


        return convertView;
    }

    private CheckOrOnClickListener checkOrOnClickListener;
    public void setCheckOrOnClickListener(CheckOrOnClickListener checkOrOnClickListener) {
        this.checkOrOnClickListener = checkOrOnClickListener;
    }

    public interface CheckOrOnClickListener{
        public void checkorClick(int position);
    }


    class ViewHolder{
        ImageView iv;
        CheckBox choose;
    }


    /**
     * Builds a new dialog on each call. A tap anywhere on its content that the save button does
     * not take dismisses it.
     */
    private void showCustomizeDialog(int w, int h, String url, boolean isGif) {
        View imagewview = LayoutInflater.from(context).inflate(R.layout.imageviewdialog, null);
        final Dialog customizeDialog = new Dialog(context, R.style.Dialog_Fullscreen);
        final ImageView imageView = (ImageView) imagewview.findViewById(R.id.viewpic);
        ImageView savePic = (ImageView) imagewview.findViewById(R.id.savePic);
        // With known dimensions the view is sized before loading, so the placeholder already fills
        // the final box. Otherwise the size is taken from the bitmap once Glide delivers it,
        // through a SimpleTarget that sets the bitmap directly.
        if(w>0&&h>0){
            setImagewSizeAll(imageView,w,h);
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.allmorentu)
                    .into(imageView);
        }else{
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            int imageWidth =resource.getWidth();
                            int imageHeight = resource.getHeight();
                            setImagewSizeAll(imageView,imageWidth,imageHeight);
                            imageView.setImageBitmap(resource);
                        }
                    });
        }

        savePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving goes through SaveImageUtils with the url, not with the bitmap being
                // shown.
                SaveImageUtils.save(context,url);
            }
        });
        customizeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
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
     * Fits the image inside the usable screen and keeps its aspect ratio. Nothing happens when
     * activity is null. Wide or square images fill the width. For example, a 1080 px screen and an
     * 800x400 image give 1080x540. Tall images fill the height, or the width when filling the
     * height would make them wider than the screen. For example, 1920 - 60 - 120 =
     * 1740 and a 600x1200 image give 870x1740. Integer division truncates.
     */
    void setImagewSizeAll(ImageView testImage,int w,int h) {
        if (activity != null) {
            // The app-wide DisplayMetrics is used when present; otherwise the metrics of the
            // activity's default display are read.
            DisplayMetrics dm = App.getInstance().getDm();
            if (dm == null) {
                dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            int screenWidth = dm.widthPixels;
            // Usable height leaves out the status and navigation bars measured in the constructor.
            int screenHeigh = dm.heightPixels - topHight - bottomHight;
            ViewGroup.LayoutParams lp = testImage.getLayoutParams();
            // Compares the image's aspect ratio with the usable screen's by cross-multiplying,
            // widened to long so that large pixel counts cannot overflow int. Example with a
            // 1080x1740 area and an 800x400 image: 800*1740 = 1,392,000 against 400*1080 =
            // 432,000, so the width branch runs.
            if ((long) w * screenHeigh >= (long) h * screenWidth) {///图片宽大于高
                lp.width = screenWidth;
                lp.height = screenWidth * h / w;
                testImage.setLayoutParams(lp);
                testImage.setMaxWidth(screenWidth);
                testImage.setMaxHeight(screenHeigh);
            } else {///图片高大于宽
                lp.height = screenHeigh;
                lp.width = screenHeigh * w / h;
                if (lp.width > screenWidth) {
                    lp.width = screenWidth;
                    lp.height = screenWidth * h / w;
                }
                testImage.setLayoutParams(lp);
                testImage.setMaxWidth(screenWidth);
                testImage.setMaxHeight(screenHeigh);
            }

        }
    }

    /**
     * Writes the bitmap through ImageUtils into the DCIM/Camera folder of external storage, named
     * with the current time in milliseconds.
     */
    void savePoster(Bitmap bitmap){
        String galleryPath= Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                +File.separator+"Camera"+ File.separator;
        ImageUtils.savePhotoToSDCard(context,bitmap, galleryPath,
                System.currentTimeMillis()+"");
    }

    /**
     * The file name is the current time in milliseconds with picfiletype appended directly, so
     * picfiletype needs its own leading dot, as in ".gif". The url and the full path then go to
     * FileUtil.saveGif.
     */
    void savePic(String url,String picfiletype){
        String galleryPath= Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                +File.separator+"Camera"+ File.separator+System.currentTimeMillis()+picfiletype;
        FileUtil.saveGif(url,context,galleryPath);
    }
}
