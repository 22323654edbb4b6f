/*
 * A LinearLayout that inflates a category strip and fills its contentView with one tappable item
 * per IndexNavigationBean. addAll clears the strip and rebuilds every item through convert, fixing
 * each item's width to a share of the screen width. Taps on any item go to the single listener set
 * with setItemClick.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.IndexNavigationBean;
import com.jq.meihuishidai.util.ScreenHelper;

import java.util.List;

public class IndexCategoryView extends LinearLayout {
    @Bind(R.id.layout_index_category_HS_layout)
    LinearLayout contentView;

    private Context mContext;

    public IndexCategoryView(Context context) {
        this(context,null);
    }

    public IndexCategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public IndexCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.mContext=context;
        // Inflating with this as root attaches the layout's children here; ButterKnife.bind must
        // come after so contentView can be found among them.
        LayoutInflater.from(mContext).inflate(R.layout.layout_index_category,this);
        ButterKnife.bind(this);
    }


    public void addAll(List<IndexNavigationBean> datas) {
        // Clearing first makes each call replace the items rather than append to them.
        contentView.removeAllViews();
        int screenWidth = ScreenHelper.getScreenWidthPix(mContext);
        // 22% of the screen width, truncated by the cast: a 1080 px screen gives 237 px per item.
        int width = (int) (screenWidth * 0.22);
        for (int i = 0; i < datas.size(); i++) {
            IndexNavigationBean bean = datas.get(i);
            View item = convert(i, bean);
            LayoutParams margin = new LayoutParams(width, LayoutParams.MATCH_PARENT);
            item.setLayoutParams(margin);
            contentView.addView(item);
        }
    }

    private OnClickListener itemClick;

    public void setItemClick(OnClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public View convert(final int position, IndexNavigationBean bean) {
        // Inflated without a parent; addAll sets the layout params afterwards.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_category, null, false);
        ImageView iconIV = (ImageView) view.findViewById(R.id.item_index_category_iv);
        TextView titleTV = (TextView) view.findViewById(R.id.item_index_category_title);
        Glide.with(mContext).load(bean.getIcon())
                .placeholder(R.mipmap.allmorentu_circle).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iconIV);
        titleTV.setText(bean.getName());
        // The tag holds the item's index in the list, which a click handler can read from the view
        // it receives.
        view.setTag(position);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemClick is read at tap time, so the listener may be set before or after
                // addAll.
                if (itemClick != null) {
                    itemClick.onClick(v);
                }
            }
        });
        return view;
    }
}
