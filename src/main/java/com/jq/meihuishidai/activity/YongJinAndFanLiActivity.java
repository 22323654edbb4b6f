/*
 * Screen with two switchable panels, yongjin_layout and fanli_layout, each with its own row of
 * four period buttons and a paired indicator view per button. initView binds the views through
 * ButterKnife and routes clicks from every button and back_iv to onClick on this activity. onClick
 * keeps three ints of state: layout_type says which panel is shown, and yongjin_type and
 * fanli_type say which period button in each panel is selected. Each handler styles the newly
 * chosen button, undoes the style on the one recorded in state, then stores the new choice. The
 * styling is therefore correct only while the state matches what is on screen. Two other buttons
 * close the screen or open PoinAndGoldActivity.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

/*
佣金与返利页面
 */
public class YongJinAndFanLiActivity extends BaseActivity {

    /**
     * Tab buttons that switch panels; the btn_yongjin and btn_fanli cases in onClick swap their
     * background and text colors.
     */
    @Bind(R.id.btn_yongjin)
    Button btn_yongjin;
    @Bind(R.id.btn_fanli)
    Button btn_fanli;
    /**
     * Panels toggled between VISIBLE and GONE; after any tab click exactly one of them is visible.
     */
    @Bind(R.id.yongjin_layout)
    LinearLayout yongjin_layout;
    @Bind(R.id.fanli_layout)
    LinearLayout fanli_layout;
    @Bind(R.id.back_iv)
    ImageView back_iv;
    @Bind(R.id.changetocash)
    Button changetocash;
    /**
     * Period buttons 1 to 4 of the yongjin panel, in the order today, yestoday, thismonth,
     * lastmonth, matching the values of yongjin_type. Each has a paired _view field that a click
     * shows when its button becomes selected and hides when another is chosen.
     */
    @Bind(R.id.yongjin_today)
    Button yongjin_today;
    @Bind(R.id.yongjin_today_view)
    View yongjin_today_view;
    @Bind(R.id.yongjin_yestoday)
    Button yongjin_yestoday;
    @Bind(R.id.yongjin_yestoday_view)
    View yongjin_yestoday_view;
    @Bind(R.id.yongjin_thismonth)
    Button yongjin_thismonth;
    @Bind(R.id.yongjin_thismonth_view)
    View yongjin_thismonth_view;
    @Bind(R.id.yongjin_lastmonth)
    Button yongjin_lastmonth;
    @Bind(R.id.yongjin_lastmonth_view)
    View yongjin_lastmonth_view;
    /**
     * Same four buttons and indicators for the fanli panel, numbered the same way through
     * fanli_type.
     */
    @Bind(R.id.fanli_today)
    Button fanli_today;
    @Bind(R.id.fanli_today_view)
    View fanli_today_view;
    @Bind(R.id.fanli_yestoday)
    Button fanli_yestoday;
    @Bind(R.id.fanli_yestoday_view)
    View fanli_yestoday_view;
    @Bind(R.id.fanli_thismonth)
    Button fanli_thismonth;
    @Bind(R.id.fanli_thismonth_view)
    View fanli_thismonth_view;
    @Bind(R.id.fanli_lastmonth)
    Button fanli_lastmonth;
    @Bind(R.id.fanli_lastmonth_view)
    View fanli_lastmonth_view;
    @Bind(R.id.taobaoorders)
    Button taobaoorders;
    @Bind(R.id.jingdongorders)
    Button jingdongorders;
    @Bind(R.id.pingduoduoorders)
    Button pingduoduoorders;


    /**
     * Selected panel: 1 for yongjin_layout, 2 for fanli_layout. Starting at 1 means the layout
     * must open with the yongjin panel shown and btn_yongjin already styled as selected, because
     * nothing restyles the tabs before the first click.
     */
    int layout_type=1;
    /**
     * Selected period in each panel: 1 today, 2 yestoday, 3 thismonth, 4 lastmonth. Both start at
     * 1, so the today buttons and their indicators must already look selected in the layout, or
     * the first reset will act on the wrong button.
     */
    int yongjin_type=1;
    int fanli_type=1;
    @Override
    protected int getContentViewResId() {
        return R.layout.yongjin_and_fanli_layout;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this);
        setisTranslucentStatus(false);
        btn_yongjin.setOnClickListener(this);
        btn_fanli.setOnClickListener(this);
        back_iv.setOnClickListener(this);
        changetocash.setOnClickListener(this);
        yongjin_today.setOnClickListener(this);
        yongjin_yestoday.setOnClickListener(this);
        yongjin_thismonth.setOnClickListener(this);
        yongjin_lastmonth.setOnClickListener(this);
        fanli_today.setOnClickListener(this);
        fanli_yestoday.setOnClickListener(this);
        fanli_thismonth.setOnClickListener(this);
        fanli_lastmonth.setOnClickListener(this);
        taobaoorders.setOnClickListener(this);
        jingdongorders.setOnClickListener(this);
        pingduoduoorders.setOnClickListener(this);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                // finish closes only this activity, returning the user to whatever started it.
                finish();
                break;
            case R.id.changetocash:
                // Opens PoinAndGoldActivity with no extras and keeps this activity, so going back
                // from there returns here.
                Intent intent=new Intent(YongJinAndFanLiActivity.this,PoinAndGoldActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_yongjin:
                // Restyling is skipped when this tab is already selected. Example with layout_type
                // 2: btn_yongjin gets button_onclick with white text, btn_fanli returns to
                // button_onclick_grey with button_onclick_text, and layout_type becomes 1. A
                // second click with layout_type 1 changes no colors and only reapplies the
                // visibilities.
                if (layout_type!=1){
                    btn_yongjin.setBackgroundResource(R.color.button_onclick);
                    btn_yongjin.setTextColor(getResources().getColor(R.color.white));
                }
                if (layout_type==2){
                    btn_fanli.setBackgroundResource(R.color.button_onclick_grey);
                    btn_fanli.setTextColor(getResources().getColor(R.color.button_onclick_text));
                }
                // Visibility is set on every click, not only on a change, so the panels stay
                // consistent even when both styling branches are skipped.
                yongjin_layout.setVisibility(View.VISIBLE);
                fanli_layout.setVisibility(View.GONE);
                layout_type=1;
                break;
            case R.id.btn_fanli:
                // Mirror of the btn_yongjin case with the two tabs and panels swapped and 2 as the
                // selected value.
                if (layout_type!=2){
                btn_fanli.setBackgroundResource(R.color.button_onclick);
                btn_fanli.setTextColor(getResources().getColor(R.color.white));
                }
                if (layout_type==1){
                    btn_yongjin.setBackgroundResource(R.color.button_onclick_grey);
                    btn_yongjin.setTextColor(getResources().getColor(R.color.button_onclick_text));
                }
                fanli_layout.setVisibility(View.VISIBLE);
                yongjin_layout.setVisibility(View.GONE);
                layout_type=2;
                break;
            case R.id.yongjin_today:
                // Every period case follows the same pattern. The clicked button gets
                // button_onclick and its indicator is shown, unless it is already selected. Then
                // whichever button yongjin_type names gets button_onclick_text and its indicator
                // is hidden. Example: from yongjin_type 3, clicking yongjin_today colors it, shows
                // yongjin_today_view, greys yongjin_thismonth, hides yongjin_thismonth_view and
                // stores 1. A case has no reset check for its own number, so a repeat click
                // changes nothing.
                if (yongjin_type!=1){
                    yongjin_today.setTextColor(getResources().getColor(R.color.button_onclick));
                    yongjin_today_view.setVisibility(View.VISIBLE);

                }
                if (yongjin_type==2){
                    yongjin_yestoday.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    yongjin_yestoday_view.setVisibility(View.GONE);
                }
                if (yongjin_type==3){
                    yongjin_thismonth.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    yongjin_thismonth_view.setVisibility(View.GONE);
                }
                if (yongjin_type==4){
                    yongjin_lastmonth.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    yongjin_lastmonth_view.setVisibility(View.GONE);
                }
                // The state must be written last. The checks above read the previous selection,
                // and updating it earlier would make them reset the wrong button.
                yongjin_type=1;
                break;
            case R.id.yongjin_yestoday:
                // Same steps for period 2. Its reset checks cover 1, 3 and 4, and their order does
                // not matter because only one can match.
                if (yongjin_type!=2){
                    yongjin_yestoday.setTextColor(getResources().getColor(R.color.button_onclick));
                    yongjin_yestoday_view.setVisibility(View.VISIBLE);
                }
                if (yongjin_type==1){
                    yongjin_today.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    yongjin_today_view.setVisibility(View.GONE);
                }
                if (yongjin_type==3){
                    yongjin_thismonth.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    yongjin_thismonth_view.setVisibility(View.GONE);
                }
                if (yongjin_type==4){
                    yongjin_lastmonth.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    yongjin_lastmonth_view.setVisibility(View.GONE);
                }
                yongjin_type=2;
                break;
            case R.id.yongjin_thismonth:
                // Period 3; the reset checks cover 2, 1 and 4.
                if (yongjin_type!=3){
                    yongjin_thismonth.setTextColor(getResources().getColor(R.color.button_onclick));
                    yongjin_thismonth_view.setVisibility(View.VISIBLE);
                }
                if (yongjin_type==2){
                    yongjin_yestoday.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    yongjin_yestoday_view.setVisibility(View.GONE);
                }
                if (yongjin_type==1){
                    yongjin_today.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    yongjin_today_view.setVisibility(View.GONE);
                }
                if (yongjin_type==4){
                    yongjin_lastmonth.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    yongjin_lastmonth_view.setVisibility(View.GONE);
                }
                yongjin_type=3;
                break;
            case R.id.yongjin_lastmonth:
                // Period 4; the reset checks cover 2, 3 and 1.
                if (yongjin_type!=4){
                    yongjin_lastmonth.setTextColor(getResources().getColor(R.color.button_onclick));
                    yongjin_lastmonth_view.setVisibility(View.VISIBLE);
                }
                if (yongjin_type==2){
                    yongjin_yestoday.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    yongjin_yestoday_view.setVisibility(View.GONE);
                }
                if (yongjin_type==3){
                    yongjin_thismonth.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    yongjin_thismonth_view.setVisibility(View.GONE);
                }
                if (yongjin_type==1){
                    yongjin_today.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    yongjin_today_view.setVisibility(View.GONE);
                }
                yongjin_type=4;
                break;

            case R.id.fanli_today:
                // The fanli period cases repeat the yongjin logic on the fanli_ fields and
                // fanli_type. The two panels keep separate selections, so switching panels with
                // the tabs leaves both values untouched.
                if (fanli_type!=1){
                    fanli_today.setTextColor(getResources().getColor(R.color.button_onclick));
                    fanli_today_view.setVisibility(View.VISIBLE);
                }
                if (fanli_type==2){
                    fanli_yestoday.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    fanli_yestoday_view.setVisibility(View.GONE);
                }
                if (fanli_type==3){
                    fanli_thismonth.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    fanli_thismonth_view.setVisibility(View.GONE);
                }
                if (fanli_type==4){
                    fanli_lastmonth.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    fanli_lastmonth_view.setVisibility(View.GONE);
                }
                // Written after the resets for the same reason as yongjin_type: the checks above
                // must see the old value.
                fanli_type=1;
                break;
            case R.id.fanli_yestoday:
                if (fanli_type!=2){
                    fanli_yestoday.setTextColor(getResources().getColor(R.color.button_onclick));
                    fanli_yestoday_view.setVisibility(View.VISIBLE);
                }
                if (fanli_type==1){
                    fanli_today.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    fanli_today_view.setVisibility(View.GONE);
                }
                if (fanli_type==3){
                    fanli_thismonth.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    fanli_thismonth_view.setVisibility(View.GONE);
                }
                if (fanli_type==4){
                    fanli_lastmonth.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    fanli_lastmonth_view.setVisibility(View.GONE);
                }
                fanli_type=2;
                break;
            case R.id.fanli_thismonth:
                if (fanli_type!=3){
                    fanli_thismonth.setTextColor(getResources().getColor(R.color.button_onclick));
                    fanli_thismonth_view.setVisibility(View.VISIBLE);
                }
                if (fanli_type==2){
                    fanli_yestoday.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    fanli_yestoday_view.setVisibility(View.GONE);
                }
                if (fanli_type==1){
                    fanli_today.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    fanli_today_view.setVisibility(View.GONE);
                }
                if (fanli_type==4){
                    fanli_lastmonth.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    fanli_lastmonth_view.setVisibility(View.GONE);
                }
                fanli_type=3;
                break;
            case R.id.fanli_lastmonth:
                // Last fanli period. Like every period case, it only restyles views and records
                // the choice in fanli_type.
                if (fanli_type!=4){
                    fanli_lastmonth.setTextColor(getResources().getColor(R.color.button_onclick));
                    fanli_lastmonth_view.setVisibility(View.VISIBLE);
                }
                if (fanli_type==2){
                    fanli_yestoday.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    fanli_yestoday_view.setVisibility(View.GONE);
                }
                if (fanli_type==3){
                    fanli_thismonth.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    fanli_thismonth_view.setVisibility(View.GONE);
                }
                if (fanli_type==1){
                    fanli_today.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    fanli_today_view.setVisibility(View.GONE);
                }
                fanli_type=4;
                break;



            default:
                break;
        }

    }
}
