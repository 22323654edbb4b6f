/*
 * Shows a growing list of MbProductBean items in a RecyclerView, one mb_adapter_item_layout2 card
 * each, and asks for more items as the list is scrolled. onBindViewHolder fills a card from its
 * bean and sizes the picture from the screen width. It loads the image with Glide and wires taps
 * on viewlayout to OnClickViewListner with the bound position. Binding certain positions calls
 * OnNextPageLoadListner.nextLoad, and setDataChange appends new items to the same list, notifying
 * only the inserted range. Either listener may be null and is then skipped.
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

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.MbProductBean;
import com.jq.meihuishidai.util.SharedPreferencesUtil;

import java.util.List;

public class MbReclyerAdapter extends RecyclerView.Adapter<MbReclyerAdapter.ViewHolder> {

    /**
     * Used only to read screen metrics in setImagewSizeAll2; when null, the picture keeps its
     * inflated size.
     */
    Activity activity;
    Context context;
    OnClickViewListner onClickViewListner;
    OnNextPageLoadListner onNextPageLoadListner;
    /**
     * Held by reference and appended to by setDataChange, so the caller's list must support add.
     */
    List<MbProductBean> list;


    public MbReclyerAdapter(List<MbProductBean> list, Activity activity, Context context) {
        this.list = list;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mb_adapter_item_layout2, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Runs on every bind because holders are recycled; the size depends only on the screen,
        // not on the bean.
        setImagewSizeAll2(viewHolder.productpic);
        MbProductBean bean = list.get(position);
        // Clearing any pending Glide request before showing the integraltest image keeps a
        // recycled holder from receiving the previous item's picture; a bean without pic keeps
        // that image.
        Glide.clear(viewHolder.productpic);
        viewHolder.productpic.setImageResource(R.mipmap.integraltest);
        // A null or empty name sets empty text, so a recycled card does not keep the old value.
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
        // Zero and negative sales both show as 已售0件.
        if (bean.getSales() > 0) {
            viewHolder.sales.setText("已售" + bean.getSales() + "件");
        } else {
            viewHolder.sales.setText("已售0件");
        }

        if (bean.getPic() != null && !bean.getPic().equals("")) {
            Glide.with(context).load(bean.getPic()).placeholder(R.mipmap.allmorentu).into(viewHolder.productpic);
        }

        // The currency label is read from shared preferences under MB_NAME on every bind, falling
        // back to 美币 when unset or empty.
        String mbstring = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.MB_NAME);
        if (mbstring == null || mbstring.equals("")) {
            mbstring = "美币";
        }

        // Type 0 shows the 包邮 tag with the currency label; every other type shows the coupon
        // amount followed by 元.
        int ptype = bean.getType();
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
            // The coupon price is parsed as a double and truncated toward zero, e.g. "12.9"
            // becomes 12 and shows 可抵12; a non-numeric string throws NumberFormatException during
            // bind.
            if (bean.getCouponPrice() != null && !bean.getCouponPrice().equals("")) {
                cp = Double.parseDouble(bean.getCouponPrice());
            }
            int cps = (int) cp;
            viewHolder.changtext.setText("可抵" + cps);
            viewHolder.money.setText("元");

            viewHolder.exchangeButton.setBackgroundResource(R.drawable.btn_blue6dp);
        }

        // The index is captured at bind time for the tap callback; setDataChange only appends at
        // the end, so existing positions stay valid.
        final int id = position;
        viewHolder.viewlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickViewListner!=null){
                    onClickViewListner.onViewClick(id);
                }
            }
        });

        // Fires for positions 7, 17, 27 and so on. Scrolling back over such a position binds it
        // again and calls nextLoad again, so the listener can see repeated calls for the same
        // page.
        if(position>0&&position%10==7){
            if(onNextPageLoadListner!=null){
                onNextPageLoadListner.nextLoad();
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Makes the picture square, with a side of half the screen width minus 90 pixels; e.g. 1080 px
     * gives 450 × 450. It edits the LayoutParams the view got from inflation.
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
            lp.width = screenWidth / 2 - 90;
            lp.height = lp.width;
////设置宽高
            testImage.setLayoutParams(lp);
        }
    }


    /**
     * Receives the adapter position of the tapped card.
     */
    public interface OnClickViewListner {
        void onViewClick(int position);
    }


    public OnClickViewListner getOnClickViewListner() {
        return onClickViewListner;
    }

    public void setOnClickViewListner(OnClickViewListner onClickViewListner) {
        this.onClickViewListner = onClickViewListner;
    }

    public OnNextPageLoadListner getOnNextPageLoadListner() {
        return onNextPageLoadListner;
    }

    public void setOnNextPageLoadListner(OnNextPageLoadListner onNextPageLoadListner) {
        this.onNextPageLoadListner = onNextPageLoadListner;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor; the inflated layout must
     * contain every bound id, or binding fails.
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

    /**
     * Appends only the non-null beans after the current last item and notifies exactly that many
     * inserted rows, starting at the old count. For example, 20 items plus a batch of 10 with one
     * null gives notifyItemRangeInserted(20, 9). Null or empty input changes nothing.
     */
    public void setDataChange(List<MbProductBean> newlist) {
        int po = getItemCount();
        if (newlist != null && newlist.size() > 0) {
            int index = 0;
            for (MbProductBean data : newlist) {
                if (data != null) {
                    list.add(data);
                    index++;
                }

            }
            notifyItemRangeInserted(po,index);
        }
    }

    /**
     * Takes no arguments, so the listener itself must track which page to fetch next.
     */
    public interface OnNextPageLoadListner{
        void nextLoad();
    }
}
