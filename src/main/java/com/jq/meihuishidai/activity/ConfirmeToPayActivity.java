/*
 * Payment screen that reads the order serial, amount and cart flag from the launching intent, then
 * keeps three checkboxes mutually exclusive through `type` and setCheck. The pay button asks the
 * server for an order string through BusinessAPI.zhifubaoPay and hands it to the Alipay PayTask on
 * a worker thread. The result map returns to the main thread through mHandler. Status "9000" may
 * post a cart event, then opens the completion screen and closes this one; any other status logs
 * the result and shows a toast. Every pay click takes the Alipay path, and `type` only drives the
 * checkbox state.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.BcCartChangeEven;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.StatusBarUtil;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ConfirmeToPayActivity extends BaseActivity {
    @Bind(R.id.mybag)
    CheckBox mybagcheck;
    @Bind(R.id.weixin)
    CheckBox weixincheck;
    @Bind(R.id.zhifubao)
    CheckBox zhifubaocheck;
    @Bind(R.id.paybtn)
    TextView paybtn;
    @Bind(R.id.ivback)
    ImageView ivback;
    /**
     * Selected method code: 1 for mybag, 2 for weixin, 3 for zhifubao, the same numbers the
     * listeners pass to setCheck. It starts at 1.
     */
    int type = 1;
    String searNo = "";
    double money = 0;
    boolean isCart = false;
    /**
     * Message tag set by the pay thread; handleMessage does not read it.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected int getContentViewResId() {
        return R.layout.confirme_topay_activity;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // getStringExtra gives null when the extra is absent, and money falls back to 0.
        searNo = this.getIntent().getStringExtra("searNo");
        money = this.getIntent().getDoubleExtra("money", 0);
        isCart = this.getIntent().getBooleanExtra("isCart", false);
        // Concatenates the double's text form, so 12.5 shows as "立即支付12.5元" and 10 shows as
        // "立即支付10.0元".
        paybtn.setText("立即支付" + money + "元");
        // These listeners fire on every change, including the unchecks made inside setCheck. Only
        // checks reach setCheck; unchecking the selected box while no other box is checked re-checks it.
        mybagcheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setCheck(1);
                } else if (type == 1 && !weixincheck.isChecked() && !zhifubaocheck.isChecked()) {
                    buttonView.setChecked(true);
                }
            }
        });
        weixincheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setCheck(2);
                } else if (type == 2 && !mybagcheck.isChecked() && !zhifubaocheck.isChecked()) {
                    buttonView.setChecked(true);
                }
            }
        });
        zhifubaocheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setCheck(3);
                } else if (type == 3 && !mybagcheck.isChecked() && !weixincheck.isChecked()) {
                    buttonView.setChecked(true);
                }
            }
        });
        paybtn.setOnClickListener(this);
        ivback.setOnClickListener(this);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
            case R.id.paybtn:
                // Sends the serial and amount from the intent, whatever box is checked.
                getPayInfo(this, searNo, money);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the chosen box and unchecks the previous one. The chosen box is checked first, so
     * the old box's listener, seeing another box checked, leaves it unchecked.
     */
    void setCheck(int choose) {
        // Choosing the method already in `type` does nothing.
        if (choose == type) {

        } else {
            // Trace from type 1 when the user checks weixin: the listener calls setCheck(2), and
            // setting weixin checked again fires nothing. Unchecking mybag runs its listener while
            // type is still 1, but weixin is checked, so mybag stays unchecked. Then type becomes
            // 2. `type` must change only after the uncheck.
            if (choose == 1) {
                mybagcheck.setChecked(true);
                if (type == 2) {
                    weixincheck.setChecked(false);
                } else if (type == 3) {
                    zhifubaocheck.setChecked(false);
                }
                type = 1;
            } else if (choose == 2) {
                weixincheck.setChecked(true);
                if (type == 1) {
                    mybagcheck.setChecked(false);
                } else if (type == 3) {
                    zhifubaocheck.setChecked(false);
                }
                type = 2;
            } else if (choose == 3) {
                zhifubaocheck.setChecked(true);
                if (type == 1) {
                    mybagcheck.setChecked(false);
                } else if (type == 2) {
                    weixincheck.setChecked(false);
                }
                type = 3;
            }
        }
    }
    /**
     * On success, the response's data string is passed straight to zhifubaoPay.
     */
    void getPayInfo(Object context, String paySerialNo, double money){
        BusinessAPI.zhifubaoPay(context,paySerialNo,money,new DialogCallback<LzyResponse<String>>(this,false){
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
           String orderInfo=stringLzyResponse.data;
                zhifubaoPay(orderInfo);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The error path only logs here after the base callback's handling.
                Logger.d("Test", "支付错误" + e.getMessage());
            }
        });
    }
    void zhifubaoPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // posted to mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmeToPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }
    /**
     * Created during field initialization on the main thread, so handleMessage runs there and may
     * touch views.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Unchecked cast; the pay thread always puts the payV2 result map in obj.
            Map<String, String> payResult = (Map<String, String>) msg.obj;
            String resultInfo = payResult.get("resultStatus");
            // Only the exact status "9000" counts as success; a null or any other status goes to
            // the else branch.
            if (resultInfo!=null&&resultInfo.equals("9000")){//操作成功
                // Only purchases started from the cart post BcCartChangeEven(true) for EventBus
                // subscribers.
                if(isCart){
                    BcCartChangeEven bcCartChangeEven=new BcCartChangeEven(true);
                    EventBus.getDefault().post(bcCartChangeEven);
                }
                Intent intent = new Intent(ConfirmeToPayActivity.this, BcPayCompleteActivity.class);
                startActivity(intent);
                finish();
            } else {
                // Joins the status, memo and result fields into one log line.
                String resultinfo = "resultStatus={" + payResult.get("resultStatus") + "};memo={"
                        + payResult.get("memo") + "};result={" + payResult.get("result") + "}";
                Logger.d("Test", "支付未完成" + resultinfo);
                Toast.makeText(ConfirmeToPayActivity.this, "支付未完成", Toast.LENGTH_SHORT).show();
            }
        };
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pay results still queued when the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
