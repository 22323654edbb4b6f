/*
 * A tab bar for four shop sources, each a row with a label and an underline view, where the fourth
 * row, offline, can be hidden. Each constructor inflates choosemalltype through initView, which
 * binds the views, makes the bar the click handler of the four rows and shows or hides the offline
 * row from the off flag. A tap goes through onClick to one of the four click methods, which
 * highlight the new tab, clear the tab recorded in type and then store the new number. After that
 * the listener, if set, receives the current type.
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
public class ChooseMallBar extends LinearLayout implements View.OnClickListener {

    /**
     * Clickable rows whose ids pick the branch in onClick.
     */
    private LinearLayout taobao,jindong,pinduodudo,offline;
    //淘宝，京东，拼多多，线下 title
    private TextView taobaotype,jindongtype,pinduoduotype,offlinetype;
    private View viewtaobao,viewjindong,viewpinduoduo,viewoffline;
    /**
     * Selected tab: 1 taobao, 2 jindong, 3 pinduoduo, 4 offline. Nothing here paints tab 1 at
     * startup, so the first look of the tabs comes from the layout.
     */
    private int type =1;
    private OnChooseMallListener listener;

    /**
     * Whether the offline row is shown: read in initView during construction, and setOff shows or
     * hides the row afterwards.
     */
    boolean off = false;

    /**
     * Only this constructor can show the offline row at creation. The other constructors leave off
     * false, and initView hides the row until setOff(true).
     */
    public ChooseMallBar(Context context, boolean off) {
        super(context);
        this.off = off;
        initView(context);
    }

    public ChooseMallBar(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Works only after initView has bound offline. It toggles the row directly and updates off so
     * the flag matches what is shown.
     */
    public void setOff(boolean off) {
        this.off = off;
        offline.setVisibility(off ? VISIBLE : GONE);
    }

    public ChooseMallBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChooseMallBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Binds each tab's label and underline view and sets this bar as the click handler. The
     * offline row's visibility is first decided here.
     */
    void  initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.choosemalltype,this,true);
        taobaotype = (TextView) findViewById(R.id.taobaotype);
        viewtaobao = (View) findViewById(R.id.viewtaobao);
        jindongtype = (TextView) findViewById(R.id.jindongtype);
        viewjindong = (View) findViewById(R.id.viewjindong);
        pinduoduotype = (TextView) findViewById(R.id.pinduoduotype);
        viewpinduoduo = (View) findViewById(R.id.viewpinduoduo);
        taobao = (LinearLayout) findViewById(R.id.taobao);
        jindong = (LinearLayout) findViewById(R.id.jindong);
        pinduodudo = (LinearLayout) findViewById(R.id.pinduoduo);
        offlinetype = (TextView) findViewById(R.id.offlinetype);
        viewoffline = (View) findViewById(R.id.viewoffline);
        offline = (LinearLayout) findViewById(R.id.offline);
        taobao.setOnClickListener(this);
        jindong.setOnClickListener(this);
        pinduodudo.setOnClickListener(this);
        offline.setOnClickListener(this);

        if (off) {
            offline.setVisibility(VISIBLE);
        }else {
            offline.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is called on every tap. When the tapped tab is already selected, the click
        // method changes nothing and the listener gets the unchanged type.
        switch (v.getId()) {
            case R.id.taobao:
                clickTaobao();
                if (listener != null) listener.click(type);
                break;
            case R.id.jindong:
                clickJindong();
                if (listener != null) listener.click(type);
                break;
            case R.id.pinduoduo:
                clickPinduoduo();
                if (listener != null) listener.click(type);
                break;
            case R.id.offline:
                clickoffline();
                if (listener != null) listener.click(type);
                break;
            default:
                break;
        }
    }

    /**
     * Each click method undoes only the tab named by type, relying on type to name the one tab
     * last highlighted. Example: with type 3, clickTaobao colors the taobao label with
     * button_onclick and shows its underline, resets the pinduoduo label to button_onclick_text,
     * hides its underline and sets type to 1.
     */
    void clickTaobao(){
        if (type != 1) {
            taobaotype.setTextColor(getResources().getColor(R.color.button_onclick));
            viewtaobao.setVisibility(VISIBLE);
            if (type == 2) {
                jindongtype.setTextColor(getResources().getColor(R.color.button_onclick_text));
                viewjindong.setVisibility(GONE);
            }else if (type == 3) {
                pinduoduotype.setTextColor(getResources().getColor(R.color.button_onclick_text));
                viewpinduoduo.setVisibility(GONE);
            }else if (type == 4) {
                offlinetype.setTextColor(getResources().getColor(R.color.button_onclick_text));
                viewoffline.setVisibility(GONE);
            }

            // Written last because the branches above read the old value to know which tab to
            // clear.
            type = 1;

        }
    }

    void clickJindong(){
        if (type != 2) {
            jindongtype.setTextColor(getResources().getColor(R.color.button_onclick));
            viewjindong.setVisibility(VISIBLE);
            if (type == 1) {
                taobaotype.setTextColor(getResources().getColor(R.color.button_onclick_text));
                viewtaobao.setVisibility(GONE);
            }else if (type == 3) {
                pinduoduotype.setTextColor(getResources().getColor(R.color.button_onclick_text));
                viewpinduoduo.setVisibility(GONE);
            }
            else if (type == 4) {
                offlinetype.setTextColor(getResources().getColor(R.color.button_onclick_text));
                viewoffline.setVisibility(GONE);
            }
            type = 2;
        }
    }

    void clickPinduoduo(){
        if (type != 3) {
            pinduoduotype.setTextColor(getResources().getColor(R.color.button_onclick));
            viewpinduoduo.setVisibility(VISIBLE);
            if (type == 1) {
                taobaotype.setTextColor(getResources().getColor(R.color.button_onclick_text));
                viewtaobao.setVisibility(GONE);
            }else if (type == 2) {
                jindongtype.setTextColor(getResources().getColor(R.color.button_onclick_text));
                viewjindong.setVisibility(GONE);
            }
            else if (type == 4) {
                offlinetype.setTextColor(getResources().getColor(R.color.button_onclick_text));
                viewoffline.setVisibility(GONE);
            }

            type = 3;
        }
    }
    /**
     * Reached only while the offline row is visible, since a row set to GONE receives no taps.
     */
    void clickoffline(){
        if (type != 4) {
            offlinetype.setTextColor(getResources().getColor(R.color.button_onclick));
            viewoffline.setVisibility(VISIBLE);
            if (type == 1) {
                taobaotype.setTextColor(getResources().getColor(R.color.button_onclick_text));
                viewtaobao.setVisibility(GONE);
            }else if (type == 2) {
                jindongtype.setTextColor(getResources().getColor(R.color.button_onclick_text));
                viewjindong.setVisibility(GONE);
            }
            else if (type == 3) {
                pinduoduotype.setTextColor(getResources().getColor(R.color.button_onclick_text));
                viewpinduoduo.setVisibility(GONE);
            }
            type = 4;
        }
    }

    public OnChooseMallListener getListener() {
        return listener;
    }

    public void setListener(OnChooseMallListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the selected tab number after each tap, 1 to 4 as stored in type.
     */
    public interface OnChooseMallListener{
        void click(int type);
    }
}
