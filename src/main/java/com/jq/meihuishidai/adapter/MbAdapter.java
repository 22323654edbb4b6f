/*
 * Shows exchangeable products in a list or grid, one MbProductBean per row, from a caller-supplied
 * list that the adapter reads but never changes. The type chosen at construction picks one of two
 * row layouts and a matching square image size. Because type is fixed for the adapter's life,
 * every recycled row already has the right layout. Each row shows the name, price, sales count and
 * picture, then sets its label and button style by product type. Type 0 shows the currency name
 * stored in shared preferences; any other type shows a whole-yuan deduction.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.MbProductBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MbAdapter extends BaseAdapter {
    List<MbProductBean> list;
    Context context;
    LayoutInflater inflater;
    /**
     * May be null; the image sizing is then skipped and the picture keeps its layout size.
     */
    Activity activity;
    /**
     * 1 selects mb_adapter_item_layout and the smaller image; any other value selects
     * mb_adapter_item_layout2 and the larger one.
     */
    int type = 1;

    public MbAdapter(List<MbProductBean> list, Context context, Activity activity) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
    }

    public MbAdapter(List<MbProductBean> list, Context context, Activity activity, int type) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return list.get(i).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            if (type == 1) {
                convertView = inflater.inflate(R.layout.mb_adapter_item_layout, null);
            } else {
                convertView = inflater.inflate(R.layout.mb_adapter_item_layout2, null);
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The image is resized on every call, not only at inflation, so recycled rows are sized
        // the same way as new ones.
        if (type == 1) {
            setImagewSizeAll(viewHolder.productpic);
        } else {
            setImagewSizeAll2(viewHolder.productpic);
        }

        MbProductBean bean = list.get(position);
        if (bean.getProductName() == null || bean.getProductName().equals("")) {
            viewHolder.productname.setText("");
        } else {
            viewHolder.productname.setText(bean.getProductName());
        }
        if (bean.getPrice() == null || bean.getPrice().equals("")) {
            viewHolder.price.setText("");
        } else {
            viewHolder.price.setText(bean.getPrice());
        }
        // Zero and negative counts both read 已售0件.
        if (bean.getSales() > 0) {
            viewHolder.sales.setText("已售" + bean.getSales() + "件");
        } else {
            viewHolder.sales.setText("已售0件");
        }
        if (bean.getPic() != null && !bean.getPic().equals("")) {
            ImageLoader.getInstance().displayImage(bean.getPic(), viewHolder.productpic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        } else {
            // Cancelling first stops a load still pending for this recycled view from showing the
            // previous row's picture after the view has been cleared.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.productpic);
            viewHolder.productpic.setImageDrawable(null);
        }
        // Read on every row; a missing or empty stored name falls back to 美币.
        String mbstring = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.MB_NAME);
        if (mbstring == null || mbstring.equals("")) {
            mbstring = "美币";
        }
        int ptype = bean.getType();
        // Both branches set the same four views, so a recycled row never keeps the other type's
        // styling.
        if (ptype == 0) {
            viewHolder.changtext.setBackgroundResource(R.drawable.buttontype7);
            viewHolder.changtext.setTextColor(context.getResources().getColor(R.color.button_onclick));
            viewHolder.changtext.setText("包邮");
            viewHolder.money.setText(mbstring);
            viewHolder.exchangeButton.setBackgroundResource(R.drawable.btn_ori6dp);
        } else {
            viewHolder.changtext.setBackgroundResource(R.drawable.buttontype_bulewhite2);
            viewHolder.changtext.setTextColor(context.getResources().getColor(R.color.button_blue));
            double cp = 0;
            if (bean.getCouponPrice() == null || bean.getCouponPrice().equals("")) {
                cp = 0;
            } else {
                // parseDouble throws on text that is not a number, and the int cast truncates
                // toward zero, so "12.8" shows 可抵12.
                cp = Double.parseDouble(bean.getCouponPrice());
            }
            int cps = (int) cp;
            viewHolder.changtext.setText("可抵" + cps);
            viewHolder.money.setText("元");
            viewHolder.exchangeButton.setBackgroundResource(R.drawable.btn_blue6dp);
        }
        return convertView;
    }

    /**
     * Makes the image a square of half the screen width minus 100 pixels; a 1080-pixel-wide screen
     * gives 440 by 440. It edits the view's existing layout params in place and then applies them
     * again.
     */
    void setImagewSizeAll(ImageView testImage) {//设置图片的大小
        if (activity != null) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;// 获取分辨率宽度
            ViewGroup.LayoutParams lp = testImage.getLayoutParams();
            int imageWidth = screenWidth / 2 - 100;
            lp.width = imageWidth;
            lp.height = imageWidth;
            testImage.setLayoutParams(lp);
        }
    }

    /**
     * Same as setImagewSizeAll but subtracts 50, so a 1080-pixel-wide screen gives 490 by 490 for
     * the second layout.
     */
    void setImagewSizeAll2(ImageView testImage) {//设置图片的大小
        if (activity != null) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;// 获取分辨率宽度
            ViewGroup.LayoutParams lp = testImage.getLayoutParams();
            int imageWidth = screenWidth / 2 - 50;
            lp.width = imageWidth;
            lp.height = imageWidth;
            testImage.setLayoutParams(lp);
        }
    }

    /**
     * The fields are filled once per inflated row by ButterKnife.bind, and the holder is then
     * reused through the view tag.
     */
    class ViewHolder {
        @Bind(R.id.productpic)
        ImageView productpic;
        @Bind(R.id.productname)
        TextView productname;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.sales)
        TextView sales;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.freetosend)
        TextView freetosend;
        @Bind(R.id.changtext)
        TextView changtext;
        @Bind(R.id.exchange_button)
        TextView exchangeButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
