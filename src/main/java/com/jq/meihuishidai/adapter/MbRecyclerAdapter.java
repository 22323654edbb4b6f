/*
 * Shows a list of MbProductBean items in a RecyclerView in one of two card styles, chosen by the
 * type passed to the constructor. Type 1 inflates mb_adapter_item_layout and sizes the picture at
 * half the screen width minus 100 pixels. Any other type uses mb_adapter_item_layout2 with half
 * the width minus 50. onBindViewHolder fills the name, price, sales and a tag that depends on the
 * bean's own type. It loads the picture through Universal Image Loader and sends taps on
 * viewlayout to OnItemClickListener with the bound position.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.MbProductBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MbRecyclerAdapter extends RecyclerView.Adapter<MbRecyclerAdapter.ViewHolder> {


    OnItemClickListener onItemClickListener;

    List<MbProductBean> list;

    Context context;

    /**
     * Needed only for screen metrics; when null, neither sizing method changes the picture.
     */
    Activity activity;

    /**
     * Both onCreateViewHolder and onBindViewHolder test this for 1 and treat every other value
     * alike, so the layout and the picture size always follow the same choice.
     */
    int type = 1;


    public MbRecyclerAdapter(List<MbProductBean> list, Context context, Activity activity, int type) {
        this.list = list;
        this.context = context;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (type == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mb_adapter_item_layout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mb_adapter_item_layout2, parent, false);
        }

        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The bean is fetched before sizing; an index outside the list throws here.
        final MbProductBean bean = list.get(position);
        if (type == 1) {
            setImagewSizeAll(viewHolder.productpic);
        } else {
            setImagewSizeAll2(viewHolder.productpic);
        }

        // Null or empty text fields are set to empty strings so recycled holders do not show stale
        // values.
        if (bean.getProductName() != null && !bean.getProductName().equals("")) {
            viewHolder.productname.setText(bean.getProductName());
        } else {
            viewHolder.productname.setText("");
        }

        if (bean.getPrice() != null && !bean.getPrice().equals("")) {
            viewHolder.price.setText(bean.getPrice());
        } else {
            viewHolder.price.setText("");
        }

        if (bean.getSales() > 0) {
            viewHolder.sales.setText("已售" + bean.getSales() + "件");
        } else {
            viewHolder.sales.setText("已售0件");
        }

        // With a URL, the loader shows it using the round little image options. Otherwise any
        // pending load on this recycled view is cancelled and the drawable cleared, so an earlier
        // item's image cannot arrive later.
        if (bean.getPic() != null && !bean.getPic().equals("")) {
            ImageLoader.getInstance().displayImage(bean.getPic(), viewHolder.productpic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        } else {
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.productpic);
            viewHolder.productpic.setImageDrawable(null);
        }

        // Read on each bind, with 美币 as the fallback when the MB_NAME preference is null or empty.
        String mbstring = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.MB_NAME);
        if (mbstring == null || mbstring.equals("")) {
            mbstring = "美币";
        }

        int ptype = bean.getType();
        // A bean type of 0 gets the 包邮 tag and the currency label; all others get a coupon tag
        // priced in 元.
        if (ptype == 0) {
            viewHolder.changtext.setBackgroundResource(R.drawable.buttontype7);
            viewHolder.changtext.setTextColor(context.getResources().getColor(R.color.button_onclick));
            viewHolder.changtext.setText("包邮");
            viewHolder.money.setText(mbstring);
            viewHolder.exchangeButton.setBackgroundResource(R.drawable.btn_ori6dp);
        } else {
            viewHolder.changtext.setBackgroundResource(R.drawable.buttontype_bulewhite2);
            viewHolder.changtext.setTextColor(context.getResources().getColor(R.color.button_blue));
            // Truncated toward zero, e.g. "5.5" shows 可抵5; an empty or missing price shows 可抵0,
            // and a non-numeric one throws NumberFormatException.
            double cp = 0;
            if (bean.getCouponPrice() != null && !bean.getCouponPrice().equals("")) {
                cp = Double.parseDouble(bean.getCouponPrice());
            }
            int cps = (int) cp;
            viewHolder.changtext.setText("可抵" + cps);
            viewHolder.money.setText("元");

            viewHolder.exchangeButton.setBackgroundResource(R.drawable.btn_blue6dp);
        }

        // The final position parameter is captured, so the callback reports the index the item had
        // when it was last bound.
        viewHolder.viewlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onClickItem(position);
                }
            }
        });
    }

    /**
     * For type 1: a square of half the screen width minus 100 pixels, e.g. 1080 px gives 440 ×
     * 440, written into the view's existing LayoutParams.
     */
    void setImagewSizeAll(ImageView testImage) {
        if (activity != null) {
            //得到DisplayMetrics对象
            DisplayMetrics dm = new DisplayMetrics();
            //从默认显示器中获取显示参数保存到dm对象中
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
//得到屏幕的宽度
            int screenWidth = dm.widthPixels;
            ViewGroup.LayoutParams lp = testImage.getLayoutParams();
////得到布局参数
            lp.width = screenWidth / 2 - 100;
            lp.height = lp.width;
////设置宽高
            testImage.setLayoutParams(lp);
        }
    }

    /**
     * For other types: half the width minus 50 pixels, e.g. 1080 px gives 490 × 490.
     */
    void setImagewSizeAll2(ImageView testImage) {
        if (activity != null) {
            //得到DisplayMetrics对象
            DisplayMetrics dm = new DisplayMetrics();
            //从默认显示器中获取显示参数保存到dm对象中
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
//得到屏幕的宽度
            int screenWidth = dm.widthPixels;
            ViewGroup.LayoutParams lp = testImage.getLayoutParams();
////得到布局参数
            lp.width = screenWidth / 2 - 50;
            lp.height = lp.width;
////设置宽高
           testImage.setLayoutParams(lp);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public static interface OnItemClickListener {
        public void onClickItem(int position);
    }

    /**
     * The same nine views are bound for both layouts, so each layout must define all of these ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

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
        @Bind(R.id.viewlayout)
        LinearLayout viewlayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
