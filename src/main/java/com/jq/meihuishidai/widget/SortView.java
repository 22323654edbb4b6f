/*
 * A row of four SortItemView tabs (sales, popularity, newest and price) in which at most one tab
 * holds an active sort. initView gives each tab a tag from 1 to 4 and makes this view its click
 * listener. onClick reads the tag, resets the previously active tab to NONE when a different one
 * is tapped, flips the active tab and passes the SortType and new SortState to the registered
 * listener. getView and getSortType both map the same index, so the tags and the two switch
 * statements must agree.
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

/**
 * Sort view.
 */

public class SortView extends LinearLayout implements View.OnClickListener{

    private Context context;

    @Bind(R.id.sale_sort_view)
    SortItemView saleSortView;

    @Bind(R.id.popularity_sort_view)
    SortItemView popularitySortView;

    @Bind(R.id.newest_sort_view)
    SortItemView newestSortView;

    @Bind(R.id.price_sort_view)
    SortItemView priceSortView;

    private SortViewClickListener clickListener;

    /**
     * -1 means no tab has been tapped yet, so there is nothing to reset.
     */
    private int sortIndex = -1;

    public SortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public SortView(Context context) {
        this(context, null);
    }

    public SortView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.layout_sort, this);

        ButterKnife.bind(this);

        saleSortView.setTitle("销量");
        popularitySortView.setTitle("人气");
        newestSortView.setTitle("最新");
        priceSortView.setTitle("价格");

        // The tags are boxed Integers, which onClick casts back to int; any other tag type would
        // fail that cast.
        saleSortView.setTag(1);
        popularitySortView.setTag(2);
        newestSortView.setTag(3);
        priceSortView.setTag(4);

        saleSortView.setOnClickListener(this);
        popularitySortView.setOnClickListener(this);
        newestSortView.setOnClickListener(this);
        priceSortView.setOnClickListener(this);
    }

    public void setClickListener(SortViewClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Example: the first tap on price sets sortIndex from -1 to 4 and flips price from NONE to
        // DESC. Tapping price again gives ASC. Tapping sales then resets price to NONE and sets
        // sales to DESC.
        int tempSortIndex = (int)v.getTag();

        if (tempSortIndex != sortIndex){
            if (sortIndex != -1){
                getView(sortIndex).setSortState(SortState.NONE);
            }

            sortIndex = tempSortIndex;
        }

        SortState sortState = getView(sortIndex).changeSortState();

        // The listener is optional; taps still update the icons without one.
        if (clickListener != null){
            clickListener.click(getSortType(sortIndex), sortState);
        }
    }

    /**
     * An index outside 1–4 returns null; only the tags set in initView reach here.
     */
    private SortItemView getView(int sortIndex) {
        SortItemView view = null;

        switch (sortIndex){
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
     * Uses the same index-to-tab order as getView; an index outside 1–4 yields null.
     */
    private SortType getSortType(int sortIndex) {
        SortType sortType = null;

        switch (sortIndex){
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
     * Receives the type of the tapped tab and the state that tab was just set to.
     */
    public interface SortViewClickListener{
        void click(SortType sortType, SortState sortState);
    }
}
