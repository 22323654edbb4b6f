/*
 * A bar of four sort options in which one option is active at a time and each tap on it moves its
 * sort state on. Construction inflates layout_sort, binds the four SortItemView children, sets
 * their titles, tags them 1 to 4 and routes their clicks here. onClick moves the highlight to the
 * tapped item and resets the old one. It then asks the active item to change its SortState and
 * reports that state, with the SortType for the index, to the listener. sortIndex starts at -1, so
 * no item is active before the first tap.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.enums.SortState;
import com.jq.meihuishidai.enums.SortType;

public class ProductSortView extends LinearLayout implements View.OnClickListener {

    @Bind(R.id.sale_sort_view)
    SortItemView saleSortView;
    @Bind(R.id.popularity_sort_view)
    SortItemView popularitySortView;
    @Bind(R.id.newest_sort_view)
    SortItemView newestSortView;
    @Bind(R.id.price_sort_view)
    SortItemView priceSortView;

    private Context context;
    private SortViewClickListener clickListener;
    /**
     * Tag of the active item, 1 to 4, or -1 while none has been chosen. getView and getSortType
     * return null for -1.
     */
    private int sortIndex = -1;

    public ProductSortView(Context context) {
        this(context, null);
    }

    public ProductSortView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductSortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_sort, this);
        ButterKnife.bind(this);
        saleSortView.setTitle("销量");
        popularitySortView.setTitle("佣金");
        newestSortView.setTitle("推广量");
        priceSortView.setTitle("价格");
        // These tags are the indexes that getView and getSortType switch on, so each item must
        // keep the same number in all three places.
        saleSortView.setTag(1);
        popularitySortView.setTag(2);
        newestSortView.setTag(3);
        priceSortView.setTag(4);
        saleSortView.setOnClickListener(this);
        popularitySortView.setOnClickListener(this);
        newestSortView.setOnClickListener(this);
        priceSortView.setOnClickListener(this);
    }

    public void setClickListener(SortViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        int clickIndex = (int) v.getTag();
        // Switching items: the new item gets the highlight color. The previous item, if there is
        // one, goes back to SortState.NONE and font_black before sortIndex moves.
        if (clickIndex != sortIndex) {
            getView(clickIndex).setTitleColor(R.color.button_onclick);
            if (sortIndex != -1) {
                getView(sortIndex).setSortState(SortState.NONE);
                getView(sortIndex).setTitleColor(R.color.font_black);
            }
            sortIndex = clickIndex;
        }
        // Runs on every tap, so tapping the active item again only changes its state. The listener
        // receives the state returned by changeSortState. Example: a first tap on price (tag 4)
        // highlights it, sets sortIndex to 4 and reports SortType.PRICE with the new state.
        SortState sortState = getView(sortIndex).changeSortState();
        if (clickListener != null) {
            clickListener.click(getSortType(sortIndex), sortState);
        }
    }

    /**
     * Maps a tag to its item. Any value outside 1 to 4 gives null.
     */
    private SortItemView getView(int index) {
        SortItemView view = null;
        switch (index) {
            case 1:
                view = saleSortView;
                break;
            case 2:
                view = popularitySortView;
                break;
            case 3:
                view = newestSortView;
                break;
            case 4:
                view = priceSortView;
                break;
        }
        return view;
    }

    /**
     * Maps a tag to the SortType sent to the listener: 1 is SALE, 2 is POPULARITY, 3 is NEWEST and
     * 4 is PRICE. Any other value gives null.
     */
    private SortType getSortType(int index) {
        SortType sortType = null;
        switch (index) {
            case 1:
                sortType = SortType.SALE;
                break;
            case 2:
                sortType = SortType.POPULARITY;
                break;
            case 3:
                sortType = SortType.NEWEST;
                break;
            case 4:
                sortType = SortType.PRICE;
                break;
        }
        return sortType;
    }

    /**
     * Told the active item's SortType and its state after the change, on every tap.
     */
    public interface SortViewClickListener {
        void click(SortType sortType, SortState sortState);
    }
}
