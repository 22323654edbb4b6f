/*
 * A compound LinearLayout that inflates its own layout and shows a title with ascending and
 * descending arrow icons. setSortState stores the state and swaps the icons: highlighted ascending
 * for ASC, highlighted descending for DESC, and both plain for anything else. changeSortState
 * flips the stored state through setSortState and returns the new value to the caller.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.enums.SortState;

public class SortItemView extends LinearLayout{

    private Context context;

    @Bind(R.id.sort_title_tv)
    TextView titleTV;

    @Bind(R.id.sort_asc_iv)
    ImageView ascIV;

    @Bind(R.id.sort_desc_iv)
    ImageView descIV;

    private SortState sortState;

    public SortItemView(Context context) {
        this(context, null);
    }

    public SortItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so initView runs once whichever constructor the
     * inflater or caller uses.
     */
    public SortItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        // Inflating with this as the root attaches the item layout as children, and binding must
        // come after so the lookups can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_sort_item, this);

        ButterKnife.bind(this);
    }

    public void setTitle(String title){
        titleTV.setText(title);
    }

    /**
     * Takes a color resource id, not a color value; it is resolved through getResources.
     */
    public void setTitleColor(int color){
        titleTV.setTextColor(getResources().getColor(color));
    }

    public void setSortState(SortState sortState){
        this.sortState = sortState;

        if (sortState == SortState.ASC){
            ascIV.setImageResource(R.mipmap.rank_asc_hl);
            descIV.setImageResource(R.mipmap.rank_desc_nl);
        } else if (sortState == SortState.DESC){
            ascIV.setImageResource(R.mipmap.rank_asc_nl);
            descIV.setImageResource(R.mipmap.rank_desc_hl);
        } else{
            ascIV.setImageResource(R.mipmap.rank_asc_nl);
            descIV.setImageResource(R.mipmap.rank_desc_nl);
        }
    }

    /**
     * ASC becomes DESC, DESC becomes ASC, and NONE or an unset state becomes DESC, so the first
     * tap on an item always sorts descending.
     */
    public SortState changeSortState(){
        SortState tempState;

        if (sortState == SortState.ASC){
            tempState = SortState.DESC;
        } else if (sortState == SortState.DESC){
            tempState = SortState.ASC;
        } else {
            tempState = SortState.DESC;
        }

        setSortState(tempState);

        return tempState;
    }
}
