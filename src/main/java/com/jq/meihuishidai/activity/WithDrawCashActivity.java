/*
 * Withdrawal screen that shows a payout account and an amount, and submits one of three kinds of
 * withdrawal request. initView reads the intent extras. A fixed reward disables amount editing;
 * otherwise getCommission fills the withdrawable amount from the server. Tapping submit either
 * validates the amount and calls submitWith (type 1), or sends specId through submitWithInvite or
 * submitWithSign (types 2 and 3). Success callbacks refresh the commission or post EventBus
 * events. The modify button opens the account editor with request code 1, and onActivityResult
 * copies the returned name and account back onto the screen.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.UserPoin;
import com.jq.meihuishidai.bean.ZhifubaoAccountBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateCommissionEven;
import com.jq.meihuishidai.evenbus.UpdateInviteCashEven;
import com.jq.meihuishidai.evenbus.UpdateSignCashEven;

import java.math.BigDecimal;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现界面
 */
public class WithDrawCashActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.zhifubao_account)
    TextView account;
    @Bind(R.id.zhifubao_name)
    TextView name;
    @Bind(R.id.zhifubao_money)
    TextView money;//输入提现金额
    @Bind(R.id.zhifubao_modify)
    TextView modify;
    @Bind(R.id.cancashmoney)
    TextView cancashmoney;//可提现金额
    @Bind(R.id.zhifubao_submit)
    TextView submit;
    @Bind(R.id.withdraw_close_layout)
    LinearLayout withdraw_close_layout;
    @Bind(R.id.lessmoney)
    TextView lessmoney;

    /**
     * Read from the "zhifubao" extra and may be null. When it is null, edited values go straight
     * into the text views instead.
     */
    ZhifubaoAccountBean zhifubaoAccountBean;
    String reward=null;//传入的金额，不为空且不为0时提现金额不可修改
    boolean isModify=true;//是否可以修改
    int type=1;//提现类型：1为佣金提现，2为好友邀请提现，3为签到提现
    String specId=null;//type为2或3时提交给接口的参数
    @Override
    protected int getContentViewResId() {
        return R.layout.withdraw_cash_activity;
    }

    @Override
    protected void initView(View view) {
        // The reward check below must run before the isModify branch, because that flag decides
        // whether the commission is fetched and whether lessmoney is shown.
        setisTranslucentStatus(true);
        modify.setOnClickListener(this);
        withdraw_close_layout.setOnClickListener(this);
        zhifubaoAccountBean= (ZhifubaoAccountBean) getIntent().getSerializableExtra("zhifubao");
        reward=getIntent().getStringExtra("reward");
        specId=getIntent().getStringExtra("specId");
        // With no "type" extra, the screen acts as a commission withdrawal.
        type=getIntent().getIntExtra("type",1);
        // For example, a reward of "25.5" fills both the amount and the withdrawable text with
        // 25.5 and locks the amount. A null, "" or "0" reward leaves the amount editable.
        if (reward!=null&&!reward.equals("")&&!reward.equals("0")){
            money.setText(reward);
            money.setEnabled(false);
            cancashmoney.setText(reward);
            isModify=false;
        }
        initData();
        if (isModify){
            getCommission();
            lessmoney.setVisibility(View.VISIBLE);
        }else{
            lessmoney.setVisibility(View.GONE);
        }
        submit.setOnClickListener(this);
    }

    /**
     * Shows the account and real name only when the bean exists. It is called again after the bean
     * is edited.
     */
    void initData(){
        if (zhifubaoAccountBean!=null){
            account.setText(zhifubaoAccountBean.getCash_account());
            name.setText(zhifubaoAccountBean.getReal_name());
        }
    }
    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.withdraw_close_layout:
                finish();
                break;
            case R.id.zhifubao_modify:
                Intent intent=new Intent(this,ZhiFuBaoModifyActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("zhifubao",zhifubaoAccountBean);
                intent.putExtras(bundle);
                startActivityForResult(intent,1);
                break;
            case R.id.zhifubao_submit:
                // Trimming means input made only of spaces counts as empty, and that empty case
                // falls to the type-specific message at the end.
                String str=money.getText().toString().trim();
                if (str!=null&&!str.equals("")){
                    BigDecimal bigDecimal;
                    try {
                        // Text that is not a number, such as "abc", throws here and is reported to
                        // the user as a missing amount.
                        bigDecimal=new BigDecimal(str);
                    } catch (NumberFormatException e) {
                        Toast.makeText(this,"请输入提现金额！",Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The value sent is rounded half-up to two places, so "12.345" becomes
                    // "12.35". The checks below still compare the unrounded bigDecimal.
                    str= bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                    // The upper limit is whatever cancashmoney currently shows, which was set
                    // either from the passed reward or by getCommission.
                    BigDecimal reward=new BigDecimal(cancashmoney.getText().toString().trim());
                    if (type==1){
                        // For type 1, 9.99 is rejected as below 10. With 50 withdrawable, 60 is
                        // rejected as too high, and 20 is submitted as "20.00".
                        if (bigDecimal.compareTo(new BigDecimal(10))<0){
                            Toast.makeText(this,"提现金额不能低于10元！",Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (reward.compareTo(bigDecimal)<0){
                            Toast.makeText(this,"提现金额不能高于可提金额！",Toast.LENGTH_LONG).show();
                            return;
                        }
                        submitWith(this,str);
                    }else if(type==2){
                        submitWithInvite(this,specId);
                    }else if(type==3){
                        submitWithSign(this,specId);
                    }
                }else{
                    if (type==1){
                        Toast.makeText(this,"请输入提现金额！",Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(this,"请选择提现金额！",Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * 提现
     * @param money 提现金额
     */
    void submitToCash(String money){
        // On success it reloads the commission so the withdrawable amount shown matches the
        // server. On error it shows the exception message after the callback's own handling.
        UserAPI.withdrawCash(this, money, new DialogCallback<LzyResponse<String>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                Toast.makeText(WithDrawCashActivity.this,"提现成功！",Toast.LENGTH_LONG).show();
                getCommission();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(WithDrawCashActivity.this,e.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 界面返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the editor started with request code 1 and returning result code 1 is handled here.
        // Any other result leaves the screen unchanged.
        if (requestCode==1&&resultCode==1){
            String name=data.getStringExtra("name");
            String account=data.getStringExtra("account");
            if (zhifubaoAccountBean!=null){
                zhifubaoAccountBean.setReal_name(name);
                zhifubaoAccountBean.setCash_account(account);
                initData();
            }else{
                this.account.setText(account);
                this.name.setText(name);
            }
            // The commission is reloaded only in editable mode, because a fixed reward already set
            // cancashmoney and must not be overwritten.
            if (isModify){
                getCommission();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onkey=false;
        // The first back press closes the screen and consumes the event. Repeated presses and
        // other keys go to the superclass.
        if (keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
            finish();
            onkey=true;
        }else{
            onkey=super.onKeyDown(keyCode, event);
        }
        return onkey;
    }

    /**
     * 获取佣金
     */
    void getCommission(){
        // On success the commission goes into cancashmoney and is broadcast as
        // UpdateCommissionEven, so other screens can show the same value. On error only
        // DialogCallback's default handling runs.
        UserAPI.integralNew(this, new DialogCallback<LzyResponse<UserPoin>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<UserPoin> userPoinLzyResponse, Call call, Response response) {
                UserPoin userPoin=userPoinLzyResponse.data;
                cancashmoney.setText(userPoin.getCommission());
                EventBus.getDefault().post(new UpdateCommissionEven(userPoin.getCommission()));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    void submitWith(final Context context, final String money){
        // Sends the rounded amount for a commission withdrawal. On success it refreshes the
        // withdrawable amount only in editable mode. On failure the exception message is appended
        // to the error toast.
        UserAPI.getWithDraw(context, money, new DialogCallback<LzyResponse<String>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                Toast.makeText(context,"申请提现成功，正在审核中！",Toast.LENGTH_LONG).show();
                if (isModify){
                    getCommission();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context,"提现失败！"+e.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 好友邀请提现
     * @param context
     * @param specId
     */
    void submitWithInvite(final Context context,String specId){
        UserAPI.getInviteFriendWithDraw(context, specId, new DialogCallback<LzyResponse<String>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                Toast.makeText(context,"申请提现成功，正在审核中！",Toast.LENGTH_LONG).show();
                // Posts true so subscribers to UpdateInviteCashEven know an invite withdrawal was
                // submitted and can refresh.
                UpdateInviteCashEven updateInviteCashEven=new UpdateInviteCashEven(true);
                EventBus.getDefault().post(updateInviteCashEven);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context,"提现失败！"+e.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 签到提现
     * @param context
     * @param specId
     */
    void submitWithSign(final Context context,String specId){
        UserAPI.getSignWithDraw(context, specId, new DialogCallback<LzyResponse<String>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                Toast.makeText(context,"申请提现成功，正在审核中！",Toast.LENGTH_LONG).show();
                // Posts true so subscribers to UpdateSignCashEven know a sign-in withdrawal was
                // submitted and can refresh.
                UpdateSignCashEven updateSignCashEven=new UpdateSignCashEven(true);
                EventBus.getDefault().post(updateSignCashEven);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context,"提现失败！"+e.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }
}
