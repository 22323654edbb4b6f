/*
 * Drives a grid of pictures described by PicBean entries, each with a URL and a pixel width and
 * height. Each picture loads through Glide with memory and disk caching off. Tapping a picture
 * opens a full-screen dialog that sizes it to fit the usable screen and offers a save button. A
 * check box per cell marks one selected index, choosePositon, which a click updates before
 * notifying an optional CheckOrOnClickListener. The constructor measures the status and navigation
 * bar heights once, so setImagewSizeAll can subtract them from the display height.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.PicBean;
import com.jq.meihuishidai.util.FileUtil;
import com.jq.meihuishidai.util.ImageUtils;
import com.jq.meihuishidai.util.SaveImageUtils;
import com.jq.meihuishidai.util.SizeUtils;
import com.jq.meihuishidai.widget.MyView;
import com.bravafen.library.adapter.BaseAbsAdapter;

import java.io.File;
import java.util.List;

public class GridViewViewPicAdapter2 extends BaseAbsAdapter {
    List<PicBean> list;
    Context context;
    LayoutInflater inflater;
    Activity activity;
    boolean isCheckView = false;
    int choosePositon = 0;

    public int getChoosePositon() {
        return choosePositon;
    }

    public void setChoosePositon(int choosePositon) {
        this.choosePositon = choosePositon;
    }

    public GridViewViewPicAdapter2(List<PicBean> list, Context context, boolean isCheckView, Activity activity) {
        super(context);
        this.list = list;
        this.context = context;
        this.activity = activity;
        this.isCheckView = isCheckView;
        inflater = LayoutInflater.from(context);
        // Bar heights are read once from the activity here and reused by every later dialog, so
        // they do not follow later changes to the bars.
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

    /**
     * These are set in the constructor; both stay 0 only until it runs.
     */
    int topHight = 0;
    int bottomHight = 0;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.pic_gridview_item2, null);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.sharepic);
            viewHolder.choose = (CheckBox) convertView.findViewById(R.id.choose);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (isCheckView) {
            viewHolder.choose.setVisibility(View.VISIBLE);

        } else {
            viewHolder.choose.setVisibility(View.GONE);
        }
        final String picUrl = list.get(position).getPic_url();
        // The tick is reset on every bind because a recycled view keeps the checked state of the
        // cell it last showed.
        if (choosePositon == position) {
            viewHolder.choose.setChecked(true);
        } else {
            viewHolder.choose.setChecked(false);
        }
        final ViewHolder holder = viewHolder;
        View.OnClickListener vl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when this runs, so only a new tick moves
                // choosePositon; unticking leaves the index unchanged and nothing redraws the
                // other cells.
                if (holder.choose.isChecked()) {
                    choosePositon = position;
                    if (checkOrOnClickListener != null) {
                        checkOrOnClickListener.checkorClick(position);
                    }

                }
            }
        };
        viewHolder.choose.setOnClickListener(vl);
        PicBean bean = list.get(position);
        if (bean != null) {
            // The stored pixel size is captured for the tap, so the dialog can size the view from
            // it before Glide has loaded anything.
            int imageWidth = bean.getPic_width();
            int imageHeight = bean.getPic_height();

            if (picUrl.endsWith("gif")) {
                // With the memory cache skipped and disk caching off, Glide fetches the URL again
                // on each bind instead of reusing an earlier download.
                Glide.with(context).load(picUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.allmorentu).into(viewHolder.iv);
                viewHolder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCustomizeDialog(picUrl, imageWidth, imageHeight, true);
                    }
                });
            } else {
                Glide.with(context).load(picUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.allmorentu).into(viewHolder.iv);
                viewHolder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCustomizeDialog(picUrl, imageWidth, imageHeight, false);
                    }
                });
            }
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        CheckBox choose;

    }

    public interface CheckOrOnClickListener {
        void checkorClick(int position);
    }

    private CheckOrOnClickListener checkOrOnClickListener;

    public void setCheckOrOnClickListener(CheckOrOnClickListener checkOrOnClickListener) {
        this.checkOrOnClickListener = checkOrOnClickListener;
    }

    /**
     * Shows the full-screen preview. The picture view is made visible and the GIF view removed,
     * and the picture is sized in fit-to-screen mode before Glide loads the URL into it. Save
     * hands the URL to SaveImageUtils.
     */
    private void showCustomizeDialog(final String url, int w, int h, boolean isGif) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.imageviewdialogx, null);
        final Dialog customizeDialog = new Dialog(context, R.style.Dialog_Fullscreen);
        final MyView myView = (MyView) dialogView.findViewById(R.id.viewgif);
        final ImageView imageView = (ImageView) dialogView.findViewById(R.id.viewpic);
        FrameLayout myframelayout = (FrameLayout) dialogView.findViewById(R.id.myframelayout);
        ImageView savePic = (ImageView) dialogView.findViewById(R.id.savePic);
        imageView.setVisibility(View.VISIBLE);
        myView.setVisibility(View.GONE);
        setImagewSizeAll(imageView, w, h, 1);
        Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.allmorentu).into(imageView);
        savePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveImageUtils.save(context, url);
            }
        });
        customizeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        // Tapping the picture, the GIF view, the frame or the backdrop each closes the dialog.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog.dismiss();
            }
        });

        myView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog.dismiss();
            }
        });
        myframelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog.dismiss();
            }
        });
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog.dismiss();
            }
        });
        customizeDialog.setContentView(dialogView);
        customizeDialog.show();
    }

    /**
     * Sizes the view from a w by h picture. Type 1 fits the picture inside the screen width by the
     * height left after the status and navigation bars. Any other type scales the longer side to
     * two thirds of the screen width. It prefers the app's cached display metrics and does nothing
     * without an activity.
     */
    void setImagewSizeAll(ImageView testImage, int w, int h, int type) {
        if (activity != null) {
            DisplayMetrics dm = App.getInstance().getDm();
            if (dm == null) {
                dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            }

            int screenWidth = (int) dm.widthPixels;
            int screenHeigh = (int) dm.heightPixels - topHight - bottomHight;
            ViewGroup.LayoutParams layoutParams = testImage.getLayoutParams();
            if (type == 1) {
                // Comparing cross products in long avoids dividing and avoids int overflow. For an
                // 800 by 600 picture on 1080 by 1800 usable pixels, 1,440,000 ≥ 648,000, so the
                // view becomes 1080 by 810.
                if ((long) w * screenHeigh >= (long) h * screenWidth) {
                    layoutParams.width = screenWidth;
                    layoutParams.height = screenWidth * h / w; // 根据比例计算height
                    testImage.setLayoutParams(layoutParams);
                    testImage.setMaxWidth(screenWidth);// 最宽。
                    testImage.setMaxHeight(screenHeigh);
                } else {
                    // A tall picture is bound by height instead: 600 by 1200 on 1080 by 1800 gives
                    // 1080000 < 1296000, so the view becomes 900 by 1800. When w and h are both 0,
                    // the branch above divides by zero and throws.
                    layoutParams.height = screenHeigh;
                    layoutParams.width = screenHeigh * w / h;
                    testImage.setLayoutParams(layoutParams);
                    testImage.setMaxWidth(screenWidth);// 最宽。
                    testImage.setMaxHeight(screenHeigh);
                }
            } else {
                // On a 1080-wide screen, an 800 by 600 picture becomes 720 by 540, and a 600 by
                // 800 one becomes 540 by 720.
                if (w >= h) {
                    layoutParams.width = screenWidth * 2 / 3;
                    layoutParams.height = layoutParams.width * h / w;
                    testImage.setLayoutParams(layoutParams);
                    testImage.setMaxWidth(screenWidth);// 最宽。
                    testImage.setMaxHeight((int) (screenWidth * 5));
                } else {
                    layoutParams.height = screenWidth * 2 / 3;
                    layoutParams.width = layoutParams.height * w / h;
                    testImage.setLayoutParams(layoutParams);
                    testImage.setMaxWidth(screenWidth);// 最宽。
                    testImage.setMaxHeight((int) (screenWidth * 5));
                }
            }


        }
    }


    /**
     * The file goes to DCIM/Camera on external storage, named by the current time in milliseconds.
     */
    void savePoster(Bitmap bitmap) {
        String folderdir = Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        ImageUtils.savePhotoToSDCard(context, bitmap, folderdir, "" + System.currentTimeMillis());
    }

    /**
     * The target path joins the DCIM/Camera folder, the current time in milliseconds and the given
     * suffix. That path and the URL are passed to FileUtil.saveGif.
     */
    void savePic(String url, String picfiletype) {
        String folderFullname = Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + System.currentTimeMillis() + picfiletype;
        FileUtil.saveGif(url, context, folderFullname);
    }

    /**
     * Scales the view's height so the bitmap fills the view's current width at its own aspect
     * ratio; the two 0.1 factors cancel. A 400 by 300 bitmap in a 1080-wide view gives a scale of
     * 2.7 and a height of 810. Before layout, getWidth returns 0 and the height becomes 0.
     */
    void setImageSize(ImageView target, Bitmap resource) {
        int width = resource.getWidth();
        int height = resource.getHeight();
        //获取imageView的宽
        int imageViewWidth = target.getWidth();
        //计算缩放比例
        float sy = (float) (imageViewWidth * 0.1) / (float) (width * 0.1);
        //计算图片等比例放大后的高
        int imageViewHeight = (int) (height * sy);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = imageViewHeight;
        target.setLayoutParams(params);
        target.setImageBitmap(resource);
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Does the same height scaling as setImageSize without setting the bitmap or a click listener.
     * For example, a 500 by 1000 bitmap in a 720-wide view gives a height of 1440.
     */
    void setResource(Bitmap resource, ImageView target) {
        int width = resource.getWidth();
        int height = resource.getHeight();
        //获取imageView的宽
        int imageViewWidth = target.getWidth();
        //计算缩放比例
        float sy = (float) (imageViewWidth * 0.1) / (float) (width * 0.1);
        //计算图片等比例放大后的高
        int imageViewHeight = (int) (height * sy);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = imageViewHeight;
        target.setLayoutParams(params);
    }
}
