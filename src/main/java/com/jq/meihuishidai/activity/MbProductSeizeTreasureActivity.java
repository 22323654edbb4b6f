/*
 * Shows one snatch item loaded by id: its picture, name, price, participant counts, sponsor, a
 * countdown to the deadline and the draw time. It also lets the user spend a 美币 balance on up to 3
 * lucky numbers through a bottom-sheet dialog. initView reads the intent, applies the initial
 * display state, starts four requests (notices, detail, hot list, balance) and schedules the
 * notice loop. Each detail response goes through setViewData, which fills the views, recomputes
 * the display state from the win number and the user's lucky numbers, and restarts the countdown
 * via setTime. A successful bet opens a sponsor dialog, reloads the detail and balance, and posts
 * an EventBus event. Two Handlers drive the notice loop and the countdown, and onDestroy clears
 * both.
 */
package com.jq.meihuishidai.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.LuckyAdapter;
import com.jq.meihuishidai.adapter.MbHotAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.LuckBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbSnetchBean;
import com.jq.meihuishidai.bean.MbTreasureDetailBean;
import com.jq.meihuishidai.bean.SnatchGoldBean;
import com.jq.meihuishidai.bean.ToastBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateMbCountEven;
import com.jq.meihuishidai.util.DateHelper;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.CustomListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MbProductSeizeTreasureActivity extends BaseActivity {

    @Bind(R.id.thislistview)
    CustomListView listView;
    /**
     * Backs the hot-item adapter. getHotList only appends to it, and item clicks read from it by
     * position.
     */
    List<MbSnetchBean> list = new ArrayList<>();
    @Bind(R.id.mycodelayout)
    LinearLayout mycodelayout;
    @Bind(R.id.buttonmb)
    TextView buttonmb;
    @Bind(R.id.ivback)
    ImageView ivback;
    /**
     * Display state from 1 to 5. It starts from the intent extra "state" and is replaced by the
     * value setViewData derives once the detail arrives.
     */
    int type = 1;
    /**
     * Id of the item shown now. freshData replaces it when a hot item is tapped.
     */
    String id;
    @Bind(R.id.viewtext2)
    TextView viewtext2;
    @Bind(R.id.viewtext1)
    LinearLayout viewtext1;
    @Bind(R.id.luckcode)
    LinearLayout luckcode;
    @Bind(R.id.luckstate)
    LinearLayout luckstate;
    @Bind(R.id.failelayout)
    LinearLayout failelayout;
    @Bind(R.id.sucesslayout)
    LinearLayout sucesslayout;
    @Bind(R.id.codebg)
    LinearLayout codebg;
    @Bind(R.id.textnotice1)
    TextView textnotice1;
    @Bind(R.id.textnotice2)
    TextView textnotice2;
    @Bind(R.id.luckynum)
    TextView luckynum;
    @Bind(R.id.rightpic)
    ImageView rightpic;
    @Bind(R.id.goodpic)
    ImageView goodpic;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.hour)
    TextView hour;
    @Bind(R.id.minute)
    TextView minute;
    @Bind(R.id.sencond)
    TextView sencond;
    @Bind(R.id.opentime)
    TextView opentime;
    @Bind(R.id.productname)
    TextView productname;
    @Bind(R.id.myframelayout)
    FrameLayout myframelayout;
    @Bind(R.id.people)
    TextView people;
    @Bind(R.id.needpeople)
    TextView needpeople;
    /**
     * Latest detail response. The add-address, bet and express actions do nothing while it is
     * still null.
     */
    MbTreasureDetailBean bean;
    @Bind(R.id.iclogo)
    ImageView iclogo;
    @Bind(R.id.companyname)
    TextView companyname;
    @Bind(R.id.mycons)
    TextView mycons;
    @Bind(R.id.nextgo)
    ImageView nextgo;
    @Bind(R.id.luckylist)
    CustomListView luckylist;
    @Bind(R.id.gotosnatch)
    TextView gotosnatch;
    @Bind(R.id.toseeexpress)
    TextView toseeexpress;
    MbHotAdapter adapter;
    @Bind(R.id.luckwordlayout)
    LinearLayout luckwordlayout;
    @Bind(R.id.mysv)
    ScrollView mysv;
    @Bind(R.id.noticeshow)
    LinearLayout noticeshow;
    @Bind(R.id.toasttext)
    TextView toasttext;
    @Bind(R.id.toastpic)
    ImageView toastpic;
    @Bind(R.id.addAddress)
    TextView addAddress;


    /**
     * Self-rescheduling notice tick: each run shows a notice and then queues itself again 5000 ms
     * later. Only onDestroy clearing mHandler ends the loop.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            showNotice();
            mHandler.postDelayed(this, 5000);
        }
    };

    /**
     * Carries only the notice loop. The countdown uses the separate handler field, so each loop
     * can be cleared without touching the other.
     */
    private Handler mHandler = new Handler();

    /**
     * Notices shown one per tick. The list is replaced only by a non-empty fetch.
     */
    List<ToastBean> toasts = new ArrayList<>();
    /**
     * Index of the next notice to show in toasts. It is reset to 0 whenever a non-empty notice
     * list arrives.
     */
    int chooseId = 0;
    /**
     * 显示我的美币
     */
    long myMbs = 0;

    /**
     * Layout inflated for this screen, which the view binder expects to contain every bound id.
     */
    @Override
    protected int getContentViewResId() {
        return R.layout.mb_product_seize_treasure;
    }

    /**
     * Runs the setup in a fixed order: read the extras, apply a provisional state, attach the
     * hot-list adapter, then start the requests and timers. The state is applied before any data
     * arrives so the bet button and code area are correct while loading.
     */
    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // A missing "state" extra gives 1, the state with no lucky numbers and no winner. A
        // missing "id" leaves id null, and that null is passed to the detail request.
        type = getIntent().getIntExtra("state", 1);
        id = getIntent().getStringExtra("id");
        setType(type);
        adapter = new MbHotAdapter(list, this);
        listView.setAdapter(adapter);
        ivback.setOnClickListener(this);
        buttonmb.setOnClickListener(this);
        // The notice, detail, hot-list and balance requests run independently, and each callback
        // touches only its own views and fields.
        getToastText(this);
        getDetail(this, id);
        getHotList(this);
        // The first notice appears 2000 ms after setup, and later notices follow every 5000 ms.
        mHandler.postDelayed(runnable, 2000);
        getMyMb(this);
        gotosnatch.setOnClickListener(this);
        toseeexpress.setOnClickListener(this);
        addAddress.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped hot item reloads this same screen with that item's id instead of
                // opening a new activity.
                if (list != null && list.size() > 0) {
                    MbSnetchBean bean = list.get(position);
                    String mid = bean.getId();
                    freshData(mid);
                }
            }
        });
    }

    /**
     * Points the screen at another item: getDetail redraws everything when its response arrives.
     * The view is sent to the top right away, before that response.
     */
    void freshData(String nid) {
        id = nid;
        getDetail(this, id);
        //把当前页面的ScrollView重新定位到原点0,0
        mysv.scrollTo(0, 0);
        mysv.smoothScrollTo(0, 0);
    }

    /**
     * 设置页面类型
     *
     * @param type
     */
    void setType(int type) {
        // Maps each state to visible sections: 1 shows the bet button; 2 shows the user's code
        // list; 3 and 4 show the result block in win or lose styling; 5 shows only luckcode. Any
        // other value changes nothing. States 1, 2 and 5 leave sucesslayout and failelayout as
        // they were.
        if (type == 1) {
            mycodelayout.setVisibility(View.GONE);
            buttonmb.setVisibility(View.VISIBLE);
            viewtext1.setVisibility(View.VISIBLE);
            viewtext2.setVisibility(View.GONE);
            luckcode.setVisibility(View.GONE);
            luckstate.setVisibility(View.GONE);
        } else if (type == 2) {
            mycodelayout.setVisibility(View.VISIBLE);
            buttonmb.setVisibility(View.GONE);
            viewtext1.setVisibility(View.VISIBLE);
            viewtext2.setVisibility(View.GONE);
            luckcode.setVisibility(View.GONE);
            luckstate.setVisibility(View.GONE);
        } else if (type == 3) {
            mycodelayout.setVisibility(View.GONE);
            buttonmb.setVisibility(View.GONE);
            viewtext1.setVisibility(View.GONE);
            viewtext2.setVisibility(View.VISIBLE);
            luckcode.setVisibility(View.GONE);
            luckstate.setVisibility(View.VISIBLE);
            sucesslayout.setVisibility(View.VISIBLE);
            failelayout.setVisibility(View.GONE);
            luckytext(true);
        } else if (type == 4) {
            mycodelayout.setVisibility(View.GONE);
            buttonmb.setVisibility(View.GONE);
            viewtext1.setVisibility(View.GONE);
            viewtext2.setVisibility(View.VISIBLE);
            luckcode.setVisibility(View.GONE);
            luckstate.setVisibility(View.VISIBLE);
            sucesslayout.setVisibility(View.GONE);
            failelayout.setVisibility(View.VISIBLE);
            luckytext(false);
        } else if (type == 5) {
            mycodelayout.setVisibility(View.GONE);
            buttonmb.setVisibility(View.GONE);
            viewtext1.setVisibility(View.GONE);
            viewtext2.setVisibility(View.VISIBLE);
            luckcode.setVisibility(View.VISIBLE);
            luckstate.setVisibility(View.GONE);

        }
    }

    /**
     * Switches the result block between red win styling and grey lose styling. The first notice
     * text is the same in both branches; only the second line and the colors differ.
     */
    void luckytext(boolean sucess) {
        if (sucess) {
            codebg.setBackgroundResource(R.color.sucess_red);
            textnotice1.setTextColor(getResources().getColor(R.color.white));
            textnotice2.setTextColor(getResources().getColor(R.color.white));
            textnotice1.setText("本期中奖幸运号");
            textnotice2.setText("恭喜夺宝中奖");
            luckynum.setBackgroundResource(R.drawable.buttonmb_right);
        } else {
            codebg.setBackgroundResource(R.color.fail_grey);
            textnotice1.setTextColor(getResources().getColor(R.color.button_onclick_text));
            textnotice2.setTextColor(getResources().getColor(R.color.button_onclick_text));
            textnotice1.setText("本期中奖幸运号");
            textnotice2.setText("下次再接再厉");
            luckynum.setBackgroundResource(R.drawable.buttonmb_right_grey);
        }
    }

    /**
     * Resolves a color resource id to a color before applying it to the given TextView.
     */
    void setTextColor(int textColor, TextView textView) {
        textView.setTextColor(getResources().getColor(textColor));
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * Actions that need item data are skipped without feedback when no detail has loaded yet.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            // The address screen is started with request code 1. It receives "MbSnatch" as its
            // type and the current item id as snatchId.
            case R.id.addAddress:
                if (bean != null) {
                    //添加地址
                    intent = new Intent(this, AddressListActivity.class);
                    intent.putExtra("type", "MbSnatch");
                    intent.putExtra("snatchId", bean.getId());
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.ivback:
                finish();
                break;
            case R.id.buttonmb:
                //点击以后展开底部dialog,多订投注
                if (bean != null) {
                    // The bet dialog reads the price and id from bean, so it opens only after a
                    // detail has loaded.
                    setBottomDialog();
                }
                break;
            case R.id.gotosnatch:
                intent = new Intent(this, MbSeizeTreasuresAcitvity.class);
                startActivity(intent);
                break;
            case R.id.toseeexpress:
                if (bean != null) {
                    //查看物流信息
                    intent = new Intent(this, ViewExpressActivity.class);
                    intent.putExtra("snatchId", bean.getId());
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * 弹出dialog,投注成功！
     *
     * @param sgb
     */
    void setToastView(SnatchGoldBean sgb) {
        // When the bet response carries no sponsor data, the sponsor of the currently loaded item
        // is used instead. Empty sponsor name or icon fields keep the layout's defaults.
        Dialog myDialog = new Dialog(this);
        View view = getLayoutInflater().inflate(R.layout.mb_treasure_dialog_view, null);
        ImageView companyiv = view.findViewById(R.id.companyiv);
        TextView companyname = view.findViewById(R.id.company);
        ImageView close = view.findViewById(R.id.close);
        if (sgb == null) {
            sgb = bean.getSponsorVo();
        }
        if (sgb != null && sgb.getSponsorName() != null && !sgb.getSponsorName().equals("")) {
            companyname.setText(sgb.getSponsorName());
        }
        if (sgb != null && sgb.getSponsorIcon() != null && !sgb.getSponsorIcon().equals("")) {
            ImageLoader.getInstance().displayImage(sgb.getSponsorIcon(), companyiv, DisplayImageOptionsUtil.getDisplayRouImageOptions());
        }
        // A tap on the dialog body also switches the screen to the code area and hides the bet
        // button before closing. The close icon only dismisses.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mycodelayout.setVisibility(View.VISIBLE);
                buttonmb.setVisibility(View.GONE);
                myDialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.setContentView(view);
        Window dialogWindow = myDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        //去除默认背景
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialog.show();
    }

    /**
     * Selected bet count, kept between dialog openings. It starts at 1 and the buttons keep it
     * between 0 and 3.
     */
    int num = 1;
    /**
     * Price of one lucky number, parsed from the detail's snatch gold. It stays 0 until a
     * non-empty price has been parsed.
     */
    int singforSnatch = 0;

    /**
     * Builds the bet sheet: shows the balance and the per-number price, lets the user change num,
     * and sends the bet only if the count and the balance allow it.
     */
    void setBottomDialog() {
        BottomSheetDialog customizeDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        final View dialogView = View.inflate(this, R.layout.mb_treasure_bottom_layout, null);
        TextView surebtn = dialogView.findViewById(R.id.surebtn);
        ImageView closeiv = dialogView.findViewById(R.id.delete);
        TextView mymbtv = dialogView.findViewById(R.id.mymbs);
        TextView mutitv = dialogView.findViewById(R.id.muti);
        TextView reducetv = dialogView.findViewById(R.id.reduce);
        TextView usembtv = dialogView.findViewById(R.id.usemb);
        TextView maxChagetv = dialogView.findViewById(R.id.maxChage);
        final TextView numtv = dialogView.findViewById(R.id.numtv);
        // A non-numeric price makes Integer.parseInt throw here. An empty price keeps the previous
        // singforSnatch.
        if (bean.getSnatchGold() != null && !bean.getSnatchGold().equals("")) {
            singforSnatch = Integer.parseInt(bean.getSnatchGold());
        }
        mymbtv.setText("你有美币" + myMbs + "个");
        usembtv.setText("消耗" + singforSnatch + "美币");
        maxChagetv.setText(singforSnatch + "美币兑换一个幸运号，单个宝贝最多可兑换3个幸运号");
        reducetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrement floors at 0. For example, with a price of 20, going from 1 to 0 shows
                // a cost of 0.
                num--;
                if (num < 0) {
                    num = 0;
                }
                numtv.setText(num + "");
                int allSnatch = num * singforSnatch;
                usembtv.setText("消耗" + allSnatch + "美币");
            }
        });
        mutitv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num++;
                // Increment is capped at 3, the per-item maximum stated in the sheet text. With a
                // price of 20, three numbers show a cost of 60.
                if (num > 3) {
                    num = 3;
                }
                numtv.setText(num + "");
                int allSnatch = num * singforSnatch;
                usembtv.setText("消耗" + allSnatch + "美币");
            }
        });
        customizeDialog.setContentView(dialogView);
        surebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked in this order: a count of 0 is rejected first, then a cost above the
                // cached balance. For example, 3 × 20 = 60 against a balance of 50 is refused
                // locally, without a request.
                int allSnatch = num * singforSnatch;
                if (num <= 0) {
                    Toast.makeText(MbProductSeizeTreasureActivity.this, "数量要大于0！", Toast.LENGTH_LONG).show();
                } else if (allSnatch > myMbs) {
                    Toast.makeText(MbProductSeizeTreasureActivity.this, "美币不足！", Toast.LENGTH_LONG).show();
                } else {
                    // The sheet closes only once the request has been sent. The result then
                    // arrives through SnatchBet's callbacks.
                    SnatchBet(MbProductSeizeTreasureActivity.this, bean.getId(), num);
                    customizeDialog.dismiss();
                }
            }
        });
        closeiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog.dismiss();
            }
        });
        customizeDialog.show();
    }

    /**
     * Draw time as "H:mm", set by setTime and given to LuckyAdapter in state 2. setTime runs
     * before that adapter is built, so the value is current.
     */
    String optime = "";

    /**
     * Fills all detail views, then derives the state. Empty text fields keep their previous view
     * text, except the product name, which is cleared.
     */
    void setViewData(MbTreasureDetailBean bean) {
        if (bean != null) {
            List<String> pics = bean.getSmallPics();
            if (pics != null && pics.size() > 0) {
                String pic = pics.get(0);
                if (pic != null && !pic.equals("")) {
                    ImageLoader.getInstance().displayImage(pic, goodpic, DisplayImageOptionsUtil.getDisplayImageOptions());
                }
            }
            String pname = bean.getProductName();
            if (pname != null && !pname.equals("")) {
                productname.setText(pname);
            } else {
                productname.setText("");
            }
            String p = bean.getCostAmount();
            if (p != null && !p.equals("")) {
                price.setText("价值￥" + p);
            }
            // A count of 0 leaves the previous text in place instead of showing "0".
            long attachnum = bean.getAttendNum();
            if (attachnum > 0) {
                people.setText(attachnum + "");
            }
            long needattach = bean.getNeedAttendNum();
            if (needattach > 0) {
                needpeople.setText(needattach + "");
            }
            String snatchgold = bean.getSnatchGold();
            if (snatchgold != null && !snatchgold.equals("")) {
                buttonmb.setText(snatchgold + "美币夺宝");
            }
            SnatchGoldBean gbean = bean.getSponsorVo();
            if (gbean != null) {
                String cname = gbean.getSponsorName();
                if (cname != null && !cname.equals("")) {
                    companyname.setText(cname);
                }
                String clogo = gbean.getSponsorIcon();
                if (clogo != null && !clogo.equals("")) {
                    ImageLoader.getInstance().displayImage(clogo, iclogo,
                            DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
                }
            }
            String time = bean.getAbortTime();
            String time2 =
                    bean.getLotteryTime();
            // Empty deadline or draw times fall back to a fixed timestamp in the same format, so
            // DateHelper always gets a parseable string.
            if (time == null || time.equals("")) {
                time = "2019-09-03 00:00:00";
            }
            if (time2 == null || time2.equals("")) {
                time2 = "2019-09-03 00:00:00";
            }
            setTime(time, time2);
            //设置头像列表
            myframelayout.removeAllViews();
            // The avatar container is emptied first so a reload or item switch does not stack new
            // avatars on old ones.
            List<String> icons = bean.getUserIconList();
            if (icons != null && icons.size() > 0) {
                setIcons(icons);
            }

            //没有幸运码并且也没有中奖
            String winNum = bean.getWinNum();
            List<LuckBean> luckNumList = bean.getLuckyNumVoList();
            // State table: no win number and no codes gives 1; codes but no win number gives 2; a
            // win number but no codes gives 5; both present gives 3 if isWin matches and 4
            // otherwise.
            if ((winNum == null || winNum.equals("")) && (luckNumList == null || luckNumList.size() == 0)) {
                type = 1;
            } else if ((winNum == null || winNum.equals("")) && luckNumList != null && luckNumList.size() > 0) {
                type = 2;
            } else if ((winNum != null && !winNum.equals("")) && (luckNumList == null || luckNumList.size() == 0)) {
                type = 5;
            } else if (isWin(luckNumList, winNum)) {
                type = 3;
                luckynum.setText(winNum);
                setLuckTextViewforWin(winNum);
            } else if (!isWin(luckNumList, winNum)) {
                type = 4;
                luckynum.setText(winNum);
                setLuckTextViewforLose(winNum);
            }
            // Only state 2 gets a fresh lucky-number adapter. In other states luckylist keeps any
            // adapter set earlier.
            setType(type);
            if (type == 2) {
                luckyAdapter = new LuckyAdapter(luckNumList, this, optime);
                luckylist.setAdapter(luckyAdapter);
            }
        }
    }

    /**
     * 创建幸运码文字
     *
     * @param winNum
     */
    void setLuckTextViewforWin(String winNum) {
        // Clears old boxes first, then adds one bold 25sp TextView per character. For example,
        // "1007" becomes four boxes: 1, 0, 0, 7.
        luckwordlayout.removeAllViews();
        if (winNum != null && winNum.length() > 0) {
            // Each box has a 10 px left margin, so the boxes sit in a row spaced by 10 px.
            char[] s = winNum.toCharArray();
            for (int i = 0; i < winNum.length(); i++) {
                TextView textView = new TextView(this);
                textView.setTextColor(getResources().getColor(R.color.button_onclick));
                textView.setPadding(10, 4, 10, 4);
                textView.setTextSize(25f);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setBackgroundResource(R.color.white);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(10, 0, 0, 0);
                lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(lp);
                textView.setText(s[i] + "");
                luckwordlayout.addView(textView);
            }
        }
    }

    /**
     * 创建幸运码文字
     *
     * @param winNum
     */
    void setLuckTextViewforLose(String winNum) {
        // Same one-box-per-character construction as the win version, with the grey text color
        // used by the lose styling.
        luckwordlayout.removeAllViews();
        if (winNum != null && winNum.length() > 0) {
            char[] s = winNum.toCharArray();
            for (int i = 0; i < winNum.length(); i++) {
                TextView textView = new TextView(this);
                textView.setTextColor(getResources().getColor(R.color.button_onclick_text));
                textView.setPadding(10, 4, 10, 4);
                textView.setTextSize(25f);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setBackgroundResource(R.color.white);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(10, 0, 0, 0);
                textView.setLayoutParams(lp);
                textView.setText(s[i] + "");
                luckwordlayout.addView(textView);
            }
        }
    }


    /**
     * 判断是否中奖
     */
    boolean isWin(List<LuckBean> luckNumList, String winNum) {
        // Returns true only when one of the user's entries is marked winPrize "1" and its lucky
        // number equals winNum. An empty list or an empty winNum gives false.
        boolean b = false;
        if (luckNumList != null && luckNumList.size() > 0 && winNum != null && !winNum.equals("")) {
            for (int i = 0; i < luckNumList.size(); i++) {
                LuckBean map = luckNumList.get(i);
                String winprize = map.getWinPrize();
                String luckNum = map.getLuckyNum();
                // Both conditions must hold on the same entry. An entry marked "1" whose number
                // differs from winNum does not count. For example, {1007,"1"} with winNum 1007 is
                // a win; {1003,"1"} with winNum 1007 is not.
                if (winprize != null && winprize.equals("1")) {
                    if (luckNum != null && luckNum.equals(winNum)) {
                        b = true;
                        break;
                    }
                }
            }
        }
        return b;
    }

    /**
     * Adapter for the user's codes, rebuilt each time a detail puts the screen in state 2.
     */
    LuckyAdapter luckyAdapter;


    /**
     * 设置头像集合
     *
     * @param icons
     */
    void setIcons(List<String> icons) {
        // At most 8 avatars are drawn, and any beyond that are ignored.
        int size = icons.size();
        if (size > 8) {
            size = 8;
        }
        if (icons != null && icons.size() > 0) {
            for (int i = 0; i < size; i++) {
                String icon = icons.get(i);
                LinearLayout linearLayout = new LinearLayout(this);
                ImageView imageView = new ImageView(this);
                // Each avatar after the first is shifted right by i × 70 px while being 110 px
                // wide, so neighbours overlap by 40 px. For example, avatar 3 spans 210 to 320 px.
                if (i > 0) {
                    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    int hm = i * 70;
                    layout.setMargins(hm, 0, 0, 0);
                    imageView.setLayoutParams(layout);
                }
                ImageLoader.getInstance().displayImage(icon, imageView,
                        DisplayImageOptionsUtil.getDisplayRouImageOptions());
                linearLayout.addView(imageView);
                myframelayout.addView(linearLayout);
                // Read back only after addView. For the first avatar, which had no params set,
                // addView supplies default params, so lp is not null.
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                lp.width = 110;
                lp.height = 110;
                imageView.setLayoutParams(lp);
            }
        }
    }

    /**
     * 每隔5s显示一条提示信息
     */
    private void showNotice() {
        // With 3 notices, ticks show items 0, 1 and 2 and then refetch. If the refetch fails, the
        // index stays at 2 and item 2 repeats on each tick.
        if (chooseId < toasts.size()) {
            ToastBean bean = toasts.get(chooseId);
            ImageLoader.getInstance().displayImage(bean.getPic(), toastpic,
                    DisplayImageOptionsUtil.getDisplayRouImageOptions());
            toasttext.setText(bean.getUser_name() + " 刚刚投了1注");
            noticeshow.setVisibility(View.VISIBLE);
        }
        // After the last notice the list is fetched again. If the list is empty it is fetched
        // again on every tick until a non-empty fetch resets the index.
        if (chooseId >= toasts.size() - 1) {
            getToastText(this);
        } else {
            chooseId++;
        }
        // Slides the notice down 25 px over one second with deceleration. When the animation ends,
        // the listener hides the notice until the next tick.
        TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0, 0,
                25);
        translateAnimation1.setDuration(1000);
        translateAnimation1.setInterpolator(new DecelerateInterpolator());
        noticeshow.startAnimation(translateAnimation1);
        translateAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noticeshow.clearAnimation();
                noticeshow.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 获取提示信息
     *
     * @param context
     */
    void getToastText(final Context context) {
        // Result handling is shared with showNotice through toasts and chooseId. An empty or
        // failed result leaves both as they were.
        UserAPI.infoforToast(context, 4, new DialogCallback<LzyResponse<List<ToastBean>>>(
                MbProductSeizeTreasureActivity.this, false) {
            @Override
            public void onSuccess(LzyResponse<List<ToastBean>> userBeanLzyResponse, Call call,
                                  Response response) {
                List<ToastBean> newList = userBeanLzyResponse.data;
                if (newList != null && newList.size() > 0) {
                    toasts.clear();
                    toasts.addAll(newList);
                    chooseId = 0;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Clears the image memory cache and removes every pending callback from both handlers, which
     * stops the notice loop and the countdown. It also tells the hot-list adapter to cancel its
     * timers.
     */
    @Override
    protected void onDestroy() {
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (adapter != null) {
            adapter.cancelAllTimers();
        }

    }

    /**
     * 获取夺宝详情
     *
     * @param context
     * @param id
     */
    void getDetail(final Context context, final String id) {
        // A response with null data changes nothing on screen. A failure shows a toast with the
        // exception message and keeps the current item displayed.
        MBproductAPI.mbTreasurDetail(context, id, new DialogCallback<LzyResponse<MbTreasureDetailBean>>(
                MbProductSeizeTreasureActivity.this, false) {
            @Override
            public void onSuccess(LzyResponse<MbTreasureDetailBean> mbTreasureDetailBeanLzyResponse, Call call,
                                  Response response) {
                if (mbTreasureDetailBeanLzyResponse.data != null) {
                    bean = mbTreasureDetailBeanLzyResponse.data;
                    setViewData(bean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "获取夺宝商品详情有误！" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 获取热门夺宝
     *
     * @param context
     */
    void getHotList(final Context context) {
        // Appends results to list instead of replacing it. Calling it twice would show every item
        // twice.
        MBproductAPI.mbHotSnat(context, new DialogCallback<LzyResponse<List<MbSnetchBean>>>(
                MbProductSeizeTreasureActivity.this, false) {
            @Override
            public void onSuccess(LzyResponse<List<MbSnetchBean>> listLzyResponse, Call call,
                                  Response response) {
                List<MbSnetchBean> newList = listLzyResponse.data;
                if (newList != null && newList.size() > 0) {
                    list.addAll(newList);
                    adapter.notifyDataSetChanged();
                }

                //把当前页面的ScrollView重新定位到原点0,0
                mysv.scrollTo(0, 0);
                // Returns to the top because the list changes height when filled and could
                // otherwise leave the view scrolled.
                mysv.smoothScrollTo(0, 0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "获取热门夺宝商品有误！" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated view binder after the base class has run
        // its own creation steps.
        ButterKnife.bind(this);
    }


    /**
     * Drives only the countdown. setTime clears it before starting a new one, so an item switch
     * never runs two countdowns at once.
     */
    Handler handler = new Handler();

    /**
     * 投注多订
     *
     * @param context
     * @param id
     * @param betNum
     */
    void SnatchBet(final Context context, final String id, int betNum) {
        // Sends a bet of betNum lucky numbers for item id. The amount checks have already been
        // done in setBottomDialog.
        MBproductAPI.mbSnatchBet(context, id, betNum, new DialogCallback<LzyResponse<SnatchGoldBean>>(
                MbProductSeizeTreasureActivity.this, false) {
            @Override
            public void onSuccess(LzyResponse<SnatchGoldBean> stringLzyResponse, Call call,
                                  Response response) {
                Toast.makeText(context, "投注成功！", Toast.LENGTH_LONG).show();
                SnatchGoldBean sgb = stringLzyResponse.data;
                // The sponsor dialog opens at once, while the refreshed detail and balance arrive
                // later through their own callbacks.
                setToastView(sgb);
                getDetail(context, id);
                getMyMb(context);
                // Other screens subscribed on the default EventBus receive an UpdateMbCountEven
                // built with true after each successful bet.
                UpdateMbCountEven updateMbCountEven = new UpdateMbCountEven(true);
                EventBus.getDefault().post(updateMbCountEven);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "投注失败" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 获取我的美币
     *
     * @param context
     */
    void getMyMb(final Context context) {
        // Updates myMbs, the value the bet sheet compares the cost against. A failed request keeps
        // the previous balance.
        MBproductAPI.getMyMb(context, new DialogCallback<LzyResponse<Map<String, Integer>>>(
                MbProductSeizeTreasureActivity.this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, Integer>> mapLzyResponse, Call call,
                                  Response response) {
                Map<String, Integer> map = mapLzyResponse.data;
                if (map != null && map.get("availableMg") != null) {
                    // The Integer under "availableMg" is unboxed and widened to long. The null
                    // check above keeps that unboxing from failing.
                    long mb = map.get("availableMg");
                    // A zero or positive balance is stored and shown.
                    if (mb >= 0) {
                        myMbs = mb;
                        mycons.setText("我的美币" + myMbs);
                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * Countdown step rebuilt by seeTime for each new deadline.
     */
    Runnable runnable1;
    /**
     * Milliseconds left until the deadline. setTime sets it, and each countdown tick takes 1000
     * off it.
     */
    long longtime;

    /**
     * 设置夺宝剩余时长
     */
    void seeTime() {
        // Each tick subtracts one second, redraws hours, minutes and seconds, and requeues itself
        // only while time remains. The final tick therefore shows 0:0:0 and stops.
        runnable1 = new Runnable() {

            public void run() {
                longtime = longtime - 1000;
                String str = formatLongToTimeStr(longtime);
                // Splits on the same full-width colon that formatLongToTimeStr joins with. The two
                // separators must match, or only the hour view is updated.
                String[] tstr = str.split("：");
                for (int i = 0; i < tstr.length; i++) {
                    if (i == 0) {
                        hour.setText(tstr[0]);
                    }
                    if (i == 1) {
                        minute.setText(tstr[1]);
                    }
                    if (i == 2) {
                        sencond.setText(tstr[2]);
                    }
                }
                if (longtime > 0) {
                    handler.postDelayed(this, 1000);
                }
            }
        };
    }

    /**
     * 将毫秒数转换为时分秒
     *
     * @param l
     * @return
     */
    public String formatLongToTimeStr(Long l) {
        // Computes from the longtime field rather than the argument; seeTime passes that same
        // field in, so the result matches.
        long hour = 0;
        long minute = 0;
        long second = 0;
        String strtime = "";

        // For example, 3,725,000 ms gives hour 1, minute 62 − 60 = 2 and second 3725 − 3600 − 120
        // = 5, so the result is "1：2：5".
        hour = longtime / (60 * 60 * 1000);
        minute = longtime / (60 * 1000) - 60 * hour;
        second = longtime / 1000 - 60 * hour * 60 - 60 * minute;

        // Negative remaining time clamps every part to 0, so the display never shows negative
        // values.
        if (hour < 0) {
            hour = 0;
        }

        if (minute < 0) {
            minute = 0;
        }
        if (second < 0) {
            second = 0;
        }
        // The parts are not zero-padded, so 5 seconds shows as "5", not "05".
        strtime = hour + "：" + minute + "：" + second;
        return strtime;
    }

    /**
     * 设置时间
     *
     * @param time
     */
    void setTime(String time, String time2) {
        // Shows the time left until the first timestamp and the hour and minute of the second,
        // then starts the countdown only while the deadline lies ahead.
        Date date = DateHelper.stringToDate(time, "yyyy-MM-dd HH:mm:ss");
        Date now = DateHelper.getCurrentDateWithFormat("yyyy-MM-dd HH:mm:ss");
        // For example, 5,400,000 ms left gives h = 1, m = 90 − 60 = 30 and s = 5400 − 3600 − 1800
        // = 0.
        long l = date.getTime() - now.getTime();
        longtime = l;
        long h = l / (3600000);
        long m = l / (60000) - 60 * h;
        long s = l / 1000 - h * 60 * 60 - m * 60;
        h = (h < 0 ? 0 : h);
        m = (m < 0 ? 0 : m);
        s = (s < 0 ? 0 : s);
        hour.setText(h + "");
        minute.setText(m + "");
        sencond.setText(s + "");
        // Uses the deprecated Date getters, which read the date in the device's default time zone.
        Date open
                = DateHelper.stringToDate(time2, "yyyy-MM-dd HH:mm:ss");
        int hh = open.getHours();
        int mm = open.getMinutes();
        // Only minutes are padded: 9 hours and 5 minutes show as "9:05", while hours stay
        // unpadded.
        if (mm < 10) {
            opentime.setText(hh + ":0" + mm + "开奖");
            optime = hh + ":0" + mm;

        } else {
            opentime.setText(hh + ":" + mm + "开奖");
            optime = hh + ":" + mm;
        }
        if (longtime > 0) {
            // Pending ticks from an earlier deadline are removed before the new runnable is built
            // and queued, so each item drives the countdown alone.
            handler.removeCallbacksAndMessages(null);
            seeTime();
            handler.postDelayed(runnable1, 1000);
        }
    }
}
