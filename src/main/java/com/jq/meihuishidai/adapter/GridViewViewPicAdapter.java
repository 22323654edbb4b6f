/*
 * Drives a grid of share pictures. Each cell shows a remote image by its URL, or, when the URL is
 * null or empty and a product has been set, builds a share poster from that product: a shop badge,
 * the title split over three lines, prices, a coupon, a second picture and a QR code. getView
 * reuses cell views through a ViewHolder and redraws each cell's tick from the shared
 * choosePositon. A check box click updates that index and then notifies an optional
 * CheckOrOnClickListener. setProduct has to be called before the grid binds for poster cells to be
 * filled, and barcodeTest reads the share link and user id from shared preferences to build the QR
 * content.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.util.BarCodeUtils;
import com.jq.meihuishidai.util.ImageUtils;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.bravafen.library.adapter.BaseAbsAdapter;

import java.io.File;
import java.util.List;

public class GridViewViewPicAdapter extends BaseAbsAdapter {
    List<String> list;
    Context context;
    LayoutInflater inflater;
    Activity activity;
    /**
     * Fixed at construction; it decides whether every cell's check box is shown or removed from
     * layout.
     */
    boolean isCheckView = false;
    /**
     * Index of the single ticked cell, starting at the first cell; getView compares each position
     * against it on every bind.
     */
    int choosePositon = 0;
    /**
     * Stays null until setProduct; while null, a cell with an empty URL is not filled in.
     */
    ProductBean product = null;

    public int getChoosePositon() {
        return choosePositon;
    }

    public void setChoosePositon(int choosePositon) {
        this.choosePositon = choosePositon;
    }

    public GridViewViewPicAdapter(List<String> list, Context context, boolean isCheckView, Activity activity) {
        super(context);
        this.list = list;
        this.context = context;
        this.activity = activity;
        this.isCheckView = isCheckView;
        inflater = LayoutInflater.from(context);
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
        // The id is the URL string's hash, so two cells holding the same URL report the same id.
        return list.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh view is inflated only when there is none to reuse; its holder is stored in the
        // tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.pic_gridview_item, null);
            viewHolder.choose = (CheckBox) convertView.findViewById(R.id.choose);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.sharepic);
            viewHolder.choosepic = (ImageView) convertView.findViewById(R.id.choosepic);
            viewHolder.shareIsTamall = (TextView) convertView.findViewById(R.id.share_isTamall);
            viewHolder.shareTitle1 = (TextView) convertView.findViewById(R.id.share_title1);
            viewHolder.shareTitle2 = (TextView) convertView.findViewById(R.id.share_title2);
            viewHolder.shareTitle3 = (TextView) convertView.findViewById(R.id.share_title3);
            viewHolder.sharePrice = (TextView) convertView.findViewById(R.id.share_price);
            viewHolder.shareCoupon = (TextView) convertView.findViewById(R.id.share_coupon);
            viewHolder.shareAfterPrice = (TextView) convertView.findViewById(R.id.share_after_price);
            viewHolder.barcode = (ImageView) convertView.findViewById(R.id.barcode);
            viewHolder.shareView = (LinearLayout) convertView.findViewById(R.id.shareView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (isCheckView) {
            viewHolder.choose.setVisibility(View.VISIBLE);

        } else {
            viewHolder.choose.setVisibility(View.GONE);
        }
        String picUrl = list.get(position);
        // The checked state is set on every bind because a reused view still carries the tick of
        // the cell it showed before.
        if (choosePositon == position) {
            viewHolder.choose.setChecked(true);
        } else {
            viewHolder.choose.setChecked(false);
        }
        final ViewHolder holder = viewHolder;
        View.OnClickListener vl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs after the box has toggled, so isChecked is the new state. Only a tick
                // selects the cell; unticking leaves choosePositon unchanged. Other cells are not
                // redrawn here, so their ticks change only when the grid binds again.
                if (holder.choose.isChecked()) {
                    choosePositon = position;
                    if (checkOrOnClickListener != null) {
                        checkOrOnClickListener.checkorClick(position);
                    }

                }
            }
        };
        viewHolder.choose.setOnClickListener(vl);

        // A non-empty URL takes priority: the plain image shows and the poster is hidden. With an
        // empty URL and no product, neither branch runs and the cell keeps the visibility from its
        // last use.
        if (picUrl != null && !picUrl.equals("")) {
            viewHolder.iv.setVisibility(View.VISIBLE);
            viewHolder.shareView.setVisibility(View.GONE);
            Glide.with(context).load(picUrl).placeholder(R.mipmap.allmorentu).into(viewHolder.iv);
        } else if (product != null) {
            viewHolder.iv.setVisibility(View.GONE);
            viewHolder.shareView.setVisibility(View.VISIBLE);
            Integer tamall = product.getIs_tmall();
            // Only an is_tmall of exactly 1 picks the first badge; null or any other value picks
            // the second.
            if (tamall != null && tamall.intValue() == 1) {
                viewHolder.shareIsTamall.setBackgroundResource(R.drawable.button_tamall);
                viewHolder.shareIsTamall.setText("天猫");
            } else {
                viewHolder.shareIsTamall.setBackgroundResource(R.drawable.button_tabao);
                viewHolder.shareIsTamall.setText("淘宝");
            }

            String titleString = product.getProduct_name();
            if (titleString != null && !titleString.equals("")) {
                viewHolder.shareTitle1.setText(titleString);
                viewHolder.shareTitle1.getViewTreeObserver();
                // Spread the title over three lines: first 6 chars, next 10 chars, then the rest
                if (titleString.length() > 6) {
                    // Line 1 gets the whole title. Lines 2 and 3 get what is left after dropping
                    // the first 6 characters, then 10 more. For a 20-character title, line 2
                    // shows characters 7–20 and line 3 the last 4.
                    String firstString = titleString.substring(0, 6);
                    titleString = titleString.substring(firstString.length());
                    viewHolder.shareTitle2.setText(titleString);
                    if (titleString.length() > 10) {
                        String temp = titleString.substring(0, 10);
                        titleString = titleString.substring(temp.length());
                        viewHolder.shareTitle3.setText(titleString);
                    } else {
                        viewHolder.shareTitle3.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.shareTitle2.setVisibility(View.GONE);
                    viewHolder.shareTitle3.setVisibility(View.GONE);
                }
            } else {
                viewHolder.shareTitle1.setText("");
                viewHolder.shareTitle2.setVisibility(View.GONE);
                viewHolder.shareTitle3.setVisibility(View.GONE);
            }

            Double price = product.getPrice();
            if (price != null) {
                // The Double is concatenated through its toString, so a price of 20 prints as
                // 20.0.
                viewHolder.sharePrice.setText("原价：" + price);
            } else {
                viewHolder.sharePrice.setText("原价：0");
            }
            // A missing coupon counts as zero, which keeps the badge hidden.
            Double couponPrice = 0.0;
            if (product.getPrice_coupons() != null) {
                couponPrice = product.getPrice_coupons();
            }
            double couponValue = couponPrice.doubleValue();
            // The cast truncates toward zero: a coupon of 5.9 shows as 5, and one of 0.5 becomes 0
            // and hides the badge.
            int coupons = (int) couponValue;
            if (coupons > 0) {
                viewHolder.shareCoupon.setText("券" + coupons + "元");
                viewHolder.shareCoupon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.shareCoupon.setText("券0元");
                viewHolder.shareCoupon.setVisibility(View.GONE);
            }
            Double price_after = product.getPrice_after_coupons();
            if (price_after != null) {
                viewHolder.shareAfterPrice.setText(String.valueOf(price_after));
            } else {
                viewHolder.shareAfterPrice.setText("0");
            }

            // The second list entry becomes the poster's small picture, but this check lets it
            // load only when the list holds three or more entries.
            if (list != null && list.size() > 2) {
                if (list.get(1) != null && !list.get(1).equals("")) {
                    Glide.with(context).load(list.get(1)).placeholder(R.mipmap.allmorentu).into(viewHolder.choosepic);
                }
            }


            // The QR code carries the product's Taobao id, so each poster links to its own item.
            barcodeTest(product.getProduct_taobao_id(), viewHolder.barcode);

        }
        return convertView;
    }

    /**
     * Builds the link as base?itemId=…&uid=… and uses a fixed base when the stored link is null or
     * empty. It encodes the link as a 70 by 70 black-on-white QR bitmap and sets it on the view. A
     * null itemId or uid becomes the text "null" in the link, and a null bitmap leaves the view's
     * previous image in place.
     */
    void barcodeTest(String itemId, ImageView barcodeView) {
        String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.CHAT_ID);
        String share_url = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.SHAR_PRODUCT_LINK);
        if (share_url == null || share_url.equals("")) {
            share_url = "http://share.example/webapp/share";
        }
        String url = share_url + "?itemId=" + itemId + "&uid=" + uid;
        Bitmap bitmap = BarCodeUtils.createQRCodeBitmap(url, 70, 70, "UTF-8", "L", "0", Color.BLACK, Color.WHITE);
        if (bitmap != null) {
            barcodeView.setImageBitmap(bitmap);
        }
    }

    static class ViewHolder {
        CheckBox choose;
        ImageView iv;
        ImageView choosepic;
        TextView shareIsTamall;
        TextView shareTitle1;
        TextView shareTitle2;
        TextView shareTitle3;
        TextView sharePrice;
        TextView shareCoupon;
        TextView shareAfterPrice;
        ImageView barcode;
        LinearLayout shareView;

    }

    /**
     * Called with the position of a cell the user has just ticked.
     */
    public interface CheckOrOnClickListener {
        void checkorClick(int position);
    }

    private CheckOrOnClickListener checkOrOnClickListener;

    public void setCheckOrOnClickListener(CheckOrOnClickListener checkOrOnClickListener) {
        this.checkOrOnClickListener = checkOrOnClickListener;
    }

    private void showCustomizeDialog(ImageView iv) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.imageviewdialog, null);
        final Dialog customizeDialog = new Dialog(context, R.style.Dialog_Fullscreen);
        final ImageView imageView = (ImageView) dialogView.findViewById(R.id.viewpic);
        ImageView savePic = (ImageView) dialogView.findViewById(R.id.savePic);
        Bitmap bitmap = ImageUtils.loadBitmapFromView(iv);
        setImagewSizeAll(imageView);
        imageView.setImageBitmap(bitmap);
        savePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePoster(bitmap);
            }
        });
        customizeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }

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
     * Widens the view to the full screen width with wrapped height, capping the height at five
     * times that width. It prefers the app's cached display metrics and measures the activity's
     * display only when none are cached. It does nothing when no activity was given.
     */
    void setImagewSizeAll(ImageView testImage) {
        if (activity != null) {
            DisplayMetrics dm = App.getInstance().getDm();
            if (dm == null) {
                dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            }

            int screenWidth = (int) dm.widthPixels;
            ViewGroup.LayoutParams layoutParams = testImage.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            testImage.setLayoutParams(layoutParams);

            testImage.setMaxWidth(screenWidth);// 最宽。
            testImage.setMaxHeight((int) (screenWidth * 5));
        }
    }

    /**
     * Writes under DCIM/Camera on external storage and names the file by the current time in
     * milliseconds, so saves made at different moments get different names.
     */
    void savePoster(Bitmap bitmap) {
        String folderdir = Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        ImageUtils.savePhotoToSDCard(context, bitmap, folderdir, "" + System.currentTimeMillis());
    }

    public ProductBean getProduct() {
        return product;
    }

    /**
     * Only stores the product and triggers no redraw, so the grid must bind after this call for
     * poster cells to pick it up.
     */
    public void setProduct(ProductBean product) {
        this.product = product;
    }
}
