/*
 * A horizontal strip of six category labels that works as a single-choice selector, with one label
 * highlighted and its position 1 to 6 reported on each tap. Construction inflates mb_layout_sort
 * into this view, binds the labels, tags them 1 through 6 and makes this view their click handler.
 * onClick reads the tag. Only when the tag differs from sortIndex does it call click, which
 * recolors the new label and restores the old one, and then it updates sortIndex. The listener
 * then gets the current index, even on a repeated tap. sortIndex starts at 1 to match the label
 * highlighted during setup.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

/**
 * 搜索分类自定义view
 */

public class MbSearchSortView extends LinearLayout implements View.OnClickListener {

    /**
     * The six labels in tag order 1 to 6. ButterKnife.bind fills them in initView, and they are
     * null before that runs.
     */
    @Bind(R.id.zonhe_sort_view)
    TextView zonhe_sort_view;
    @Bind(R.id.riyong_sort_view)
    TextView riyong_sort_view;
    @Bind(R.id.jiadian_sort_view)
    TextView jiadian_sort_view;
    @Bind(R.id.meishi_sort_view)
    TextView meishi_sort_view;
    @Bind(R.id.fushi_sort_view)
    TextView fushi_sort_view;
    @Bind(R.id.meizhuang_sort_view)
    TextView meizhuang_sort_view;

    /**
     * Kept from initView so click can look up color resources.
     */
    private Context context;
    /**
     * Optional receiver of taps. While it is null, onClick only updates the highlight.
     */
    private SortViewClickListener clickListener;
    /**
     * Tag of the highlighted label, 1 to 6. It starts at 1 because initView colors zonhe_sort_view
     * as selected. It must stay in step with the colors, since click uses it to find the label to
     * restore.
     */
    private int sortIndex = 1;

    /**
     * Chains through the other constructors so every path runs initView.
     */
    public MbSearchSortView(Context context) {
        this(context, null);
    }

    public MbSearchSortView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MbSearchSortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this view as parent attaches the children, which must happen before
        // ButterKnife.bind can find the six ids.
        LayoutInflater.from(context).inflate(R.layout.mb_layout_sort, this);
        ButterKnife.bind(this);
        // Starts with the first label highlighted, matching sortIndex = 1. The other labels keep
        // the color set in the layout.
        zonhe_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick));
        // Tags carry the position that onClick reads back. They must be Integer values 1 to 6,
        // because onClick unboxes the tag and click handles only those values.
        zonhe_sort_view.setTag(1);
        riyong_sort_view.setTag(2);
        jiadian_sort_view.setTag(3);
        meishi_sort_view.setTag(4);
        fushi_sort_view.setTag(5);
        meizhuang_sort_view.setTag(6);
        // All six labels share this view's onClick, which tells them apart by tag.
        zonhe_sort_view.setOnClickListener(this);
        riyong_sort_view.setOnClickListener(this);
        jiadian_sort_view.setOnClickListener(this);
        meishi_sort_view.setOnClickListener(this);
        fushi_sort_view.setOnClickListener(this);
        meizhuang_sort_view.setOnClickListener(this);
    }

    /**
     * Replaces any earlier listener. Passing null turns notifications off.
     */
    public void setClickListener(SortViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Example: with sortIndex 1, tapping the label tagged 3 calls click(3), which colors label 3
     * and resets label 1. sortIndex then becomes 3 and the listener gets 3. Tapping label 3 again
     * skips the recolor but still reports 3.
     */
    @Override
    public void onClick(View v) {
        int clickIndex = (int) v.getTag();
        if (clickIndex != sortIndex) {
            click(clickIndex);
            // Set only after click, since click reads the old sortIndex to know which label to
            // reset.
            sortIndex = clickIndex;
        }
        if(clickListener!=null){

            clickListener.click(sortIndex);
        }
    }

    /**
     * Colors the label for clickIndex with button_onclick and resets the label for the current
     * sortIndex to button_onclick_text. It needs sortIndex to still hold the previous selection,
     * so it must run before sortIndex is reassigned. A clickIndex outside 1 to 6 changes nothing.
     */
    void click(int clickIndex){
        if(clickIndex==1){
            zonhe_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick));
            if(sortIndex==2){

                riyong_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }else  if(sortIndex==3){
                jiadian_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }else  if(sortIndex==4){

                meishi_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }else  if(sortIndex==5){
                fushi_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }else  if(sortIndex==6){

                meizhuang_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }
        }else  if(clickIndex==2){
            riyong_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick));
                if(sortIndex==1){
                    zonhe_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
                }else   if(sortIndex==3){
                    jiadian_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
                }else   if(sortIndex==4){

                    meishi_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
                }else  if(sortIndex==5){
                    fushi_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
                }else   if(sortIndex==6){

                    meizhuang_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
                }
        }else  if(clickIndex==3){
            jiadian_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick));
            if(sortIndex==2){
                riyong_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }
            else   if(sortIndex==1){
                zonhe_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }else   if(sortIndex==4){

                meishi_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }else  if(sortIndex==5){
                fushi_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }else   if(sortIndex==6){

                meizhuang_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }

        }else  if(clickIndex==4){

            meishi_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick));
            if(sortIndex==2){
                riyong_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }
            else   if(sortIndex==3){
                jiadian_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }else   if(sortIndex==1){
                zonhe_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }else  if(sortIndex==5){
                fushi_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }else   if(sortIndex==6){

                meizhuang_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }
        }else  if(clickIndex==5){
            fushi_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick));
            if(sortIndex==2){
                riyong_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }
            else   if(sortIndex==3){
                jiadian_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }else  if(sortIndex==4){

                meishi_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }else   if(sortIndex==1){
                zonhe_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }else   if(sortIndex==6){

                meizhuang_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }
        }else   if(clickIndex==6){

            meizhuang_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick));
            if(sortIndex==2){
                riyong_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }
            else   if(sortIndex==3){
                jiadian_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }else  if(sortIndex==4){

                meishi_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }else   if(sortIndex==5){

                fushi_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }else   if(sortIndex==1){
                zonhe_sort_view.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
            }
        }

    }

    /**
     * Receives the 1-based position of the selected label after every tap, including a repeat tap
     * on the current one.
     */
    public interface SortViewClickListener {
        void click(int sortIndex);
    }
}
