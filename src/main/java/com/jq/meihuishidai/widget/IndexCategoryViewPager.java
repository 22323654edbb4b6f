/*
 * A ViewPager that shows category items as pages, built from IndexNavigationBean data and handed
 * to an IndexCategoryPagerAdapter created at construction. Construction also swaps ViewPager's
 * scroller for a FixedSpeedScroller through reflection. If the field can't be found or set, the
 * exception is logged and the stock scroller stays.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.IndexCategoryPagerAdapter;
import com.jq.meihuishidai.bean.IndexNavigationBean;
import com.jq.meihuishidai.util.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class IndexCategoryViewPager extends ViewPager {
    private Context mContext;

    public IndexCategoryViewPager(Context context) {
        this(context,null);
    }

    public IndexCategoryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        init();
    }

    private IndexCategoryPagerAdapter adapter;

    private void init(){
        adapter=new IndexCategoryPagerAdapter();
        setAdapter(adapter);
        try {
            // mScroller is a private ViewPager field, so it can only be reached by reflection, and
            // the name must match the library's field.
            Field mScroller= ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller=new FixedSpeedScroller(mContext);
            mScroller.set(this,scroller);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void addAll(List<IndexNavigationBean> datas) {
        List<View> viewList=new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            IndexNavigationBean bean = datas.get(i);
            View item = convert(i, bean);
            viewList.add(item);
        }
        // The whole list goes to the adapter in one call; the position tags count from zero within
        // this call's list.
        adapter.addItemAll(viewList);
    }

    private OnClickListener itemClick;

    public void setItemClick(OnClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public View convert(final int position, IndexNavigationBean bean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_category, null, false);
        ImageView iconIV = (ImageView) view.findViewById(R.id.item_index_category_iv);
        TextView titleTV = (TextView) view.findViewById(R.id.item_index_category_title);
        Glide.with(mContext).load(bean.getIcon())
                .placeholder(R.mipmap.allmorentu_circle).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iconIV);
        titleTV.setText(bean.getName());
        view.setTag(position);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so setItemClick may come after addAll.
                if (itemClick != null) {
                    itemClick.onClick(v);
                }
            }
        });
        return view;
    }
}
