/*
 * A horizontal bar of four text tabs that highlights the tapped one and reports its number to a
 * listener. initView inflates bc_choose_layout into the bar and makes the bar the click handler of
 * all four labels. onClick maps the tapped label to a type from 1 to 4, change recolors every
 * label, and then the listener, if set, is told the type. setType recolors the labels without
 * notifying the listener.
 */
package com.jq.meihuishidai.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jq.meihuishidai.R;

/**
 * 分类主标题
 *
 */
public class BcChooseShopBar extends LinearLayout implements View.OnClickListener {

    /**
     * Kept for changeView, which reads the two color resources through it.
     */
    Context context;

    TextView foodTv;
    TextView arroundTv;
    TextView peopleTv;
    TextView filterTv;

    /**
     * Last chosen tab, 1 to 4 in label order food, arround, people, filter. Nothing recolors the
     * labels at construction, so their first colors come from the layout until a tap or setType.
     */
    private int type =1;
    private OnChooseMallListener listener;

    public BcChooseShopBar(Context context) {
        super(context);
        this.context =context;
        initView(context);
    }

    public BcChooseShopBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
        initView(context);
    }

    public BcChooseShopBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context =context;
        initView(context);
    }

    void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.bc_choose_layout,this,true);
        foodTv = (TextView) findViewById(R.id.food);
        arroundTv = (TextView) findViewById(R.id.arround);
        peopleTv = (TextView) findViewById(R.id.people);
        filterTv = (TextView) findViewById(R.id.filter);
        foodTv.setOnClickListener(this);
        arroundTv.setOnClickListener(this);
        peopleTv.setOnClickListener(this);
        filterTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tapping the current tab again still recolors and calls the listener with the same type.
        // For example, a tap on arround sets type 2, paints arround with button_onclick and the
        // other three with button_onclick_text, then calls click(2).
        switch (v.getId()) {
            case R.id.food:
                type = 1;
                change(type);
                if (listener != null) listener.click(type);
                break;
            case R.id.arround:
                type = 2;
                change(type);
                if (listener != null) listener.click(type);
                break;
            case R.id.people:
                type = 3;
                change(type);
                if (listener != null) listener.click(type);
                break;
            case R.id.filter:
                type = 4;
                change(type);
                if (listener != null) listener.click(type);
                break;
            default:
                break;
        }
    }

    /**
     * Each valid type sets all four colors, so exactly one label looks chosen afterwards; a type
     * outside 1 to 4 matches no branch and leaves the colors as they were.
     */
    void change(int type){
        if (type == 1) {
            changeView(foodTv,true);
            changeView(arroundTv,false);
            changeView(peopleTv,false);
            changeView(filterTv,false);
        }else if(type ==2){
            changeView(foodTv,false);
            changeView(arroundTv,true);
            changeView(peopleTv,false);
            changeView(filterTv,false);
        }else if(type ==3){
            changeView(foodTv,false);
            changeView(arroundTv,false);
            changeView(peopleTv,true);
            changeView(filterTv,false);
        }else if(type ==4){
            changeView(foodTv,false);
            changeView(arroundTv,false);
            changeView(peopleTv,false);
            changeView(filterTv,true);
        }
    }

    void changeView(TextView textView,boolean ischoose){
        if (ischoose) {
            textView.setTextColor(context.getResources().getColor(R.color.button_onclick));
        }else{
            textView.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
        }
    }

    public OnChooseMallListener getListener() {
        return listener;
    }

    public void setListener(OnChooseMallListener listener) {
        this.listener = listener;
    }

    /**
     * Selects a tab from code; unlike a tap, it does not call the listener.
     */
    public void setType(int type) {
        this.type = type;
        change(type);
    }

    public interface OnChooseMallListener{
        void click(int type);
    }
}
