/*
 * Drives a list of swipe rows, each inside a HorizontalScrollView whose content layout is
 * stretched to the screen width, so views after it start off-screen. Row count and backgrounds
 * come only from the colors list, seeded with five entries, not from CollectionBean data. onClick
 * can append, remove or toggle an entry and then refreshes the list. On finger release a row snaps
 * fully open or closed, and each bind scrolls the row back closed.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.CollectionBean;
import com.bravafen.library.adapter.BaseAbsAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends BaseAbsAdapter<CollectionBean> implements View.OnClickListener {
    private Context mContext;
    /**
     * Background color resource ids, one per row; its size is the row count.
     */
    private List<Integer> colors;
    /**
     * Width applied to each row's content layout so it fills the screen inside the scroll view.
     */
    private int mScreentWidth;

    public MyAdapter(Context context, int screenWidth) {
        super(context);
        mContext = context;
        mScreentWidth = screenWidth;

        colors = new ArrayList<>();
        for(int i=0; i<5; i++){
            colors.add(R.color.blue);
        }
    }

    @Override
    public int getCount() {
        // The count follows colors, not the base adapter's items.
        return colors.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when an entry is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.collections_item2, parent, false);
            holder = new ViewHolder();
            holder.itemHorizontalScrollView = (HorizontalScrollView) convertView.findViewById(R.id.hsv);
            holder.goods_title = (TextView) convertView.findViewById(R.id.goods_title);
            holder.goods_img = (ImageView) convertView.findViewById(R.id.goods_img);
            holder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
            holder.goods_coupon = (TextView) convertView.findViewById(R.id.goods_coupon);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.title_iv = (TextView) convertView.findViewById(R.id.isTmall);

            holder.goods_title2 = (TextView) convertView.findViewById(R.id.goods_title2);
            holder.tbPrice = (TextView) convertView.findViewById(R.id.tbprice);
            holder.saleNum = (TextView) convertView.findViewById(R.id.salesnum);
            holder.estimatmoney = (TextView) convertView.findViewById(R.id.estimatmoney);

            holder.txtv_delete = (TextView) convertView.findViewById(R.id.txtv_delete);
            holder.normalItemContentLayout = convertView.findViewById(R.id.ll_content);
            // The width is set only when a row is inflated; recycled rows keep it.
            ViewGroup.LayoutParams lp = holder.normalItemContentLayout.getLayoutParams();
            lp.width = mScreentWidth;

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ViewHolder holder1 = holder;
        // A fresh touch listener is set on each bind; it returns true only for ACTION_UP and false
        // for every other action.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_UP:
                        // snap the swipe row open or closed depending on how far it was dragged
                        ViewHolder holder = (ViewHolder) v.getTag();
                        int scrollX = holder.itemHorizontalScrollView.getScrollX();
                        int actionW = holder1.txtv_delete.getWidth();
                        // Snap threshold is half the action view's width: with a 200 px
                        // txtv_delete, scrollX 90 closes to 0 and scrollX 120 opens to 200.
                        if (scrollX < actionW / 2) {
                            holder.itemHorizontalScrollView.smoothScrollTo(0, 0);
                        } else {
                            holder.itemHorizontalScrollView.smoothScrollTo(actionW, 0);
                        }
                        return true;
                }
                return false;
            }
        });

        // A recycled row may still be open from its previous position, so each bind closes it at
        // once, without animation.
        if (holder.itemHorizontalScrollView.getScrollX() != 0) {
            holder.itemHorizontalScrollView.scrollTo(0, 0);
        }

        // Every position below getCount has an entry in colors, so this lookup stays in range.
        holder.normalItemContentLayout.setBackgroundResource(colors.get(position));
        return convertView;
    }

    class ViewHolder {
        CheckBox checkbox;
        ImageView goods_img;
        TextView goods_title;
        TextView goods_coupon;
        TextView goods_price;

        TextView title_iv;
        TextView goods_title2;
        TextView tbPrice;
        TextView saleNum;
        TextView estimatmoney;

        public View normalItemContentLayout;
        public HorizontalScrollView itemHorizontalScrollView;
        TextView txtv_delete;
    }

    /**
     * Expects the clicked view's tag to be the row position as an Integer; any other tag fails the
     * cast or unboxing. button1 appends a blue row, button2 removes the row at that position, and
     * button3 swaps that row between blue and red. Any other id changes nothing but still triggers
     * a refresh.
     */
    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.button1:
                colors.add(R.color.blue);
                break;
            case R.id.button2:
                colors.remove(position);
                break;
            case R.id.button3:
                if (colors.get(position).intValue() == R.color.blue) {
                    colors.set(position, R.color.red);
                } else {
                    colors.set(position, R.color.blue);
                }
                break;
        }
        notifyDataSetChanged();
    }
}
