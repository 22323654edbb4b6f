/*
 * Shows registration-reward withdrawal amounts in a grid and lets the user cash one out. initView
 * binds the grid to the shared list, then setData(Context) fetches the amounts and the available
 * balance from the server and shows the balance in the price view. A tap checks the balance
 * locally, then checkWinxinZhifubao asks the server whether a payout method is set. On code 0,
 * gotoCash re-checks the balance and getZhifubaoAccount routes to either the binding screen or the
 * withdrawal screen. An UpdateSignCashEven event with its refresh flag set reloads the data.
 */
package com.jq.meihuishidai.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.TaskRewardGridAdapter;
import com.jq.meihuishidai.api.IntegralAPI;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.KindOfCashBean;
import com.jq.meihuishidai.bean.KindOfCashBeanAll;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ZhifubaoAccountBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateSignCashEven;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RigistRewardToCashActivity extends BaseActivity {

    @Bind(R.id.myGridView)
    GridView myGridView;
    /**
     * This list is the same instance the adapter holds, so it is always changed in place; grid
     * positions index straight into it.
     */
    List<KindOfCashBean> list = new ArrayList<>();
    TaskRewardGridAdapter adapter;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toinvite)
    TextView toinvite;

    /**
     * Read once in initView from the value stored under TOKEN and sent to checkWinXinZhifubao.
     */
    String uid;
    /**
     * The text of this view is the balance: the click handler and canToCash parse it back, so
     * whatever it shows is what every amount is compared against.
     */
    @Bind(R.id.price)
    TextView price;

    @Override
    protected int getContentViewResId() {
        return R.layout.rigist_reward_tocash;
    }

    @Override
    protected void initView(View contentView) {
        // Registration lets updateSignCash reload the list and balance when another screen posts a
        // refresh event.
        EventBus.getDefault().register(this);
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        this.uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
        adapter = new TaskRewardGridAdapter(this, list, 2);
        myGridView.setAdapter(adapter);
        back.setOnClickListener(this);
        toinvite.setOnClickListener(this);
        // The grid starts with the empty list and fills when the server replies.
        setData(this);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final KindOfCashBean bean = list.get(position);
                String cs = bean.getCash_spec();
                String p = price.getText().toString();
                // Both texts are parsed with 0.0 passed as the fallback. For example, balance
                // "25.5" against a spec of "30" gives 25.5 < 30 and the toast; against "10" the
                // server check runs.
                double dprice = CommonUtil.convertToDouble(p, 0.0);
                double csprice = CommonUtil.convertToDouble(cs, 0.0);
                if(dprice >= csprice){
                    checkWinxinZhifubao(RigistRewardToCashActivity.this,bean);
                }else{
                    Toast.makeText(RigistRewardToCashActivity.this,"余额不足！",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Returns true when the amount is at most the shown balance, e.g. "10" against "25" gives true
     * and "30" against "25" gives false.
     */
    boolean canToCash(String cash) {
        Double cd = Double.valueOf(cash);
        Double re = Double.valueOf(price.getText().toString());
        return cd <= re;
    }

    void setData() {
        KindOfCashBean bean1 = new KindOfCashBean();
        bean1.setKind("提现");
        bean1.setNum("10元");
        bean1.setDes("现金红包");
        list.add(bean1);
        KindOfCashBean bean2 = new KindOfCashBean();
        bean2.setKind("提现");
        bean2.setNum("30元");
        bean2.setDes("现金红包");
        list.add(bean2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.toinvite:
                Intent task1intent = new Intent(this, InviteFriendPageActivity.class);
                startActivity(task1intent);
                break;
        }
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * Replaces the list with the server's amounts when it sends any. The balance text changes only
     * when the server sends an amount.
     */
    void setData(Context context) {
        UserAPI.getRigisterWithDraw(context, new DialogCallback<LzyResponse<KindOfCashBeanAll>>(this, false) {


            @Override
            public void onSuccess(LzyResponse<KindOfCashBeanAll> mapLzyResponse, Call call, Response response) {
                if (mapLzyResponse.data != null) {
                    List<KindOfCashBean> nlist = mapLzyResponse.data.getSign_withdraw_spec_vo_list();
                    if (nlist != null&&nlist.size()>0) {
                        // Clearing and refilling keeps the adapter's list object; a null or empty
                        // server list leaves the current items shown.
                        list.clear();
                        list.addAll(nlist);
                        adapter.notifyDataSetChanged();
                    }
                    String reward = mapLzyResponse.data.getAvailable_amount();
                    if(reward!=null){
                        price.setText(reward);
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
     * reward is the amount text and specId the chosen option's id; both are only forwarded to the
     * withdrawal screen.
     */
    void getZhifubaoAccount(final String reward, final String specId) {
        UserAPI.getZhifubaoAccount(this, new DialogCallback<LzyResponse<Map<String, ZhifubaoAccountBean>>>(this, false) {

            @Override
            public void onSuccess(LzyResponse<Map<String, ZhifubaoAccountBean>> mapLzyResponse, Call call, Response response) {
                // The account comes from the "account" entry of the response map; when it is null
                // the user is sent to the binding screen with type 1 instead.
                ZhifubaoAccountBean bean = mapLzyResponse.data.get("account");
                if (bean == null) {
                    Intent intent = new Intent(RigistRewardToCashActivity.this, ZhiFuBaoBindActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RigistRewardToCashActivity.this, WithDrawCashActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zhifubao", bean);
                    intent.putExtra("reward", reward);
                    intent.putExtra("type",3);//是否是注册提现
                    intent.putExtra("specId", specId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(RigistRewardToCashActivity.this, "获取支付宝账号出错！", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSignCash(UpdateSignCashEven updateSignCashEven) {
        // Events whose refresh flag is false are ignored.
        if (updateSignCashEven.isRefresh()) {
            setData(this);
        }
    }

    /**
     * Checks again against the balance as shown when the server replies, since a refresh may have
     * changed it after the tap. A null cash_spec does nothing.
     */
    void gotoCash(KindOfCashBean bean) {
        String title = bean.getCash_spec();
        if (title != null) {
            if (canToCash(title)) {//判断提现金额
                getZhifubaoAccount(title, bean.getId());
            } else {
                Toast.makeText(this, "提现金额不得大于总金额！", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Works like checkWinxinZhifubao but reads the token fresh and also shows the dialog for code
     * 11001.
     */
    void getRigisterWithDrawRules(final Context context,final KindOfCashBean bean){
        String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
        IntegralAPI.rigisterWithDrawRules(context,bean.getId(),uid, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try{
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String messge = jsonObject.getString("msg");
                    if(code == 0){
                        gotoCash(bean);
                    }else if(code == 2015 || code == 11001){//未设置提现方式||未设置支付宝或者微信
                        setDialog(messge,code);
                    }
                }catch (Exception e){
                    Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Shows the server message in a dialog sized to its content with the window padding removed.
     */
    void setDialog(String text,int code){
        View dialogView = getLayoutInflater().inflate(R.layout.cash_toast_dialog,null);
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0,0,0,0);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        TextView textview = (TextView) dialogView.findViewById(R.id.textview);
        textview.setText(text);
        TextView button = (TextView) dialogView.findViewById(R.id.button);
        // Only code 2015 relabels the button and makes it open settings; for any other code the
        // button keeps the layout's text and gets no listener here.
        if(code == 2015){
            button.setText("去设置");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RigistRewardToCashActivity.this ,SettingNewActivity.class);
                    startActivity(intent);
                }
            });
        }
        // No code here dismisses the dialog, so it stays open while settings is opened.
        dialog.show();
    }

    /**
     * Asks the server whether a payout method is set before any withdrawal. Code 0 continues to
     * gotoCash.
     */
    void checkWinxinZhifubao(final Context context,final KindOfCashBean bean){
        IntegralAPI.checkWinXinZhifubao(context, uid, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try{
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String messge = jsonObject.getString("msg");
                    if(code == 0){
                        gotoCash(bean);
                    }else if(code == 2015){
                        setDialog(messge,code);
                    }
                }catch (Exception e){
                    Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
