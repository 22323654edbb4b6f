/*
 * Shows online promotion earnings: the account balance, today's and yesterday's estimated and
 * settled commission with order counts, and last and current month payment and receipt estimates.
 * initView attaches a ChooseMallBar, loads the figures once through getCommission and routes
 * clicks on the back, cash, order and bill views to onClick. getCommission fills the TextViews
 * from maps in the response, while choosing bar types 2 to 4 only blanks them through clearData
 * and type 1 fetches again. Withdrawal first asks for the bound account: with none it opens the
 * binding screen, otherwise it hands the account bean to the withdrawal screen.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.CashAPI;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.CommissionBean;
import com.jq.meihuishidai.bean.CommissionInnerBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ZhifubaoAccountBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.callback.DialogStringCallback;
import com.jq.meihuishidai.widget.ChooseMallBar;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 线上推广收益
 */
public class OnlineCommissionActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.accountmoney)
    TextView accountmoney;
    @Bind(R.id.gotocash)
    TextView gotocash;
    @Bind(R.id.lastmonthpay)
    TextView lastmonthpay;
    @Bind(R.id.thismonthpay)
    TextView thismonthpay;
    @Bind(R.id.lastmonthbalance)
    TextView lastmonthbalance;
    @Bind(R.id.thismonthbalance)
    TextView thismonthbalance;
    @Bind(R.id.yestodaybalance)
    TextView yestodaybalance;
    @Bind(R.id.yestodayestcommission)
    TextView yestodayestcommission;
    @Bind(R.id.yestoday_count)
    TextView yestoday_count;
    @Bind(R.id.todaybalance)
    TextView todaybalance;
    @Bind(R.id.todayestcommission)
    TextView todayestcommission;
    @Bind(R.id.today_count)
    TextView today_count;
    @Bind(R.id.commission_back)
    ImageView back;
    @Bind(R.id.allorderpage)
    TextView allorderpage;//订单详情
    @Bind(R.id.gotobill)
    TextView gotobill;
    @Bind(R.id.ordernums)
    LinearLayout ordernums;
    @Bind(R.id.chooselayout)
    LinearLayout chooselayout;
    /**
     * Created in initView rather than bound from the layout, then added into chooselayout; it is
     * null until initView has run.
     */
    ChooseMallBar choosebar;
    @Override
    protected int getContentViewResId() {
        return R.layout.activity_online_commission;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);

        choosebar = new ChooseMallBar(this);
        // chooselayout and the other bound fields must already be set here, so initView depends on
        // view binding having happened before it is called.
        chooselayout.addView(choosebar);
        // Loads the figures on opening, without waiting for a selection on the bar.
        getCommission();
        back.setOnClickListener(this);
        gotocash.setOnClickListener(this);
        allorderpage.setOnClickListener(this);
        gotobill.setOnClickListener(this);
        ordernums.setOnClickListener(this);
        choosebar.setListener(new ChooseMallBar.OnChooseMallListener() {
            @Override
            public void click(int type) {
                // Only type 1 loads commission data; types 2, 3 and 4 blank every figure except
                // the account balance, and any other value leaves the screen unchanged.
                if(type == 1){
                    getCommission();
                }else if(type == 2){
                    clearData();
                }else if(type == 3){
                    clearData();
                }else if(type == 4){
                    clearData();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.commission_back:
                finish();
                break;
            // Withdrawal opens no screen directly; it first fetches the bound account and lets
            // that callback choose which screen to start.
            case R.id.gotocash:
                getZhifubaoAccount();
                break;
            // ordernums and allorderpage both open OrdersActivity with no extras.
            case R.id.ordernums:
                Intent intent3 = new Intent(OnlineCommissionActivity.this, OrdersActivity.class);
                startActivity(intent3);
                break;
            case R.id.allorderpage:
                Intent intent1 = new Intent(OnlineCommissionActivity.this, OrdersActivity.class);
                startActivity(intent1);
                break;
            case R.id.gotobill:
                Intent intent2 = new Intent(OnlineCommissionActivity.this, BillListDetailActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Resets the ten period figures to empty text; accountmoney is not touched, so the balance
     * stays visible after switching away from type 1.
     */
    void clearData(){
        todayestcommission.setText("");
        todaybalance.setText("");
        today_count.setText("");
        yestodayestcommission.setText("");
        yestodaybalance.setText("");
        yestoday_count.setText("");
        lastmonthpay.setText("");
        lastmonthbalance.setText("");
        thismonthbalance.setText("");
        thismonthpay.setText("");
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    void getCommission(){
        CashAPI.getCommission(this, new DialogStringCallback<LzyResponse<CommissionBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<CommissionBean> mLzyResponse, Call call, Response response) {
                // A null data leaves every view as it was; otherwise the balance and the three
                // maps below are read from it.
                CommissionBean commissionBean = mLzyResponse.data;
                if(commissionBean != null){
                    //账户余额
                    String accountMoney = commissionBean.getBalance();
                    // Each value is written only when it is non-null and non-empty, so a missing
                    // key keeps the previous text instead of clearing it; after clearData that
                    // previous text is blank.
                    if(accountMoney != null && !accountMoney.equals("")){
                        accountmoney.setText(accountMoney);
                    }
                    CommissionInnerBean commissionInnerBean = commissionBean.getCommission();
                    //今天
                    Map<String,String> todycommission = commissionInnerBean.getToday();
                    String estimate = todycommission.get("estimate");//今日预估佣金
                    if(estimate != null && !estimate.equals("")){
                        // Money values get a ¥ prefix, e.g. estimate "12.50" shows as ¥12.50.
                        todayestcommission.setText("¥" + estimate);
                    }
                    String settle = todycommission.get("settle");//今日结算佣金
                    if(settle != null && !settle.equals("")){
                        todaybalance.setText("¥" + settle);
                    }
                    String orderCount = todycommission.get("orderCount");//今日结算笔数
                    if(orderCount != null && !orderCount.equals("")){
                        // Counts get the 笔 suffix instead, e.g. orderCount "3" shows as 3笔.
                        today_count.setText(orderCount + "笔");
                    }

                    // 昨天
                    Map<String,String> yestodycommission = commissionInnerBean.getYesterday();
                    String estimateY = yestodycommission.get("estimate");//昨日预估佣金
                    if(estimateY != null && !estimateY.equals("")){
                        yestodayestcommission.setText("¥" + estimateY);
                    }
                    String settleY = yestodycommission.get("settle");//昨日结算佣金
                    if(settleY != null && !settleY.equals("")){
                        yestodaybalance.setText("¥" + settleY);
                    }
                    String orderCountY = yestodycommission.get("orderCount");//昨日结算笔数
                    if(orderCountY != null && !orderCountY.equals("")){
                        yestoday_count.setText(orderCountY + "笔");
                    }

                    //预估收益
                    Map<String,String> estcommission = commissionInnerBean.getEstimateIncomes();
                    String preMonthPay = estcommission.get("preMonthPay");//上月付款
                    if(preMonthPay != null && !preMonthPay.equals("")){
                        lastmonthpay.setText("¥" + preMonthPay);
                    }
                    String preMonthReceive = estcommission.get("preMonthReceive");//上月收款
                    if(preMonthReceive != null && !preMonthReceive.equals("")){
                        // Receipt values fill the balance views: preMonthReceive goes to
                        // lastmonthbalance and curMonthReceive to thismonthbalance.
                        lastmonthbalance.setText("¥" + preMonthReceive);
                    }
                    String curMonthReceive = estcommission.get("curMonthReceive");//本月预计收款
                    if(curMonthReceive != null && !curMonthReceive.equals("")){
                        thismonthbalance.setText("¥" + curMonthReceive);
                    }
                    String curMonthPay = estcommission.get("curMonthPay");//本月预计付款
                    if(curMonthPay != null && !curMonthPay.equals("")){
                        thismonthpay.setText("¥" + curMonthPay);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only defers to the base callback's error handling; no view is changed, so
                // figures from an earlier load stay shown.
                super.onError(call, response, e);
            }
        });
    }
    void getZhifubaoAccount(){
        UserAPI.getZhifubaoAccount(this, new DialogCallback<LzyResponse<Map<String,ZhifubaoAccountBean>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<Map<String,ZhifubaoAccountBean>> mapLzyResponse, Call call, Response response) {
                // The account is read from the key account of the returned map; a null value is
                // taken to mean no account is bound.
                ZhifubaoAccountBean bean = mapLzyResponse.data.get("account");
                if(bean == null){
                    Intent intent = new Intent(OnlineCommissionActivity.this, ZhiFuBaoBindActivity.class);
                    // The binding screen receives type 1 as an extra.
                    intent.putExtra("type",1);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(OnlineCommissionActivity.this, WithDrawCashActivity.class);
                    Bundle bundle = new Bundle();
                    // The bean is handed over under the key zhifubao, so WithDrawCashActivity must
                    // read that same key, and ZhifubaoAccountBean must remain Serializable for
                    // putSerializable to accept it.
                    bundle.putSerializable("zhifubao",bean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
}
