/*
 * Lets the user enter an amount to pay at a shop received through the intent, and submits the
 * payment. Each time the amount changes, it asks the server for the gold deduction and the payable
 * amount. getCaculateResult stores the server's figures in fields and shows the deduction and
 * payable amount. The submit button passes those stored fields to payInfor, which on success
 * closes this screen and opens ConfirmeToPayActivity with the returned serial number. Replies to
 * older calculation requests are discarded by comparing their sequence number with calcSeq.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.BcShopBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.StatusBarUtil;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BcPayActivity extends BaseActivity{

    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.shopname)
    TextView shopname;
    @Bind(R.id.position)
    ImageView position;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.orderpay)
    EditText orderpay;
    @Bind(R.id.dikou)
    TextView dikou;
    @Bind(R.id.realpay)
    TextView realpay;
    @Bind(R.id.submit)
    TextView submit;

    BcShopBean bcShopBean;
    /**
     * Stays empty when the intent carries no shop, and that empty id is then sent with every
     * request.
     */
    String shopId = "";
    /**
     * goldAmount, orderPayAmount, orderAmount and consumeGold hold the latest accepted
     * calculation. They stay 0 until one succeeds, so a submit before that sends zeros.
     */
    double goldAmount;
    double orderPayAmount;
    double orderAmount;
    int consumeGold;
    double userAccountGold;
    double totalGiveGold;
    /**
     * Counts calculation requests; only the reply whose number equals it is applied.
     */
    int calcSeq;
    @Override
    protected int getContentViewResId() {
        return R.layout.bc_pay_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this,true,R.color.white);
        ivback.setOnClickListener(this);

        bcShopBean = (BcShopBean) getIntent().getSerializableExtra("shop");
        if(bcShopBean != null){
           shopId = bcShopBean.getShopId();
           String sname = bcShopBean.getShopName();
           if(sname != null && !sname.equals("")){
               shopname.setText(sname);
           }
           String saddress = bcShopBean.getShopAddress();
           if(saddress != null && !saddress.equals("")){
               address.setText(saddress);
           }
        }

        orderpay.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // 6 is the value of EditorInfo.IME_ACTION_DONE, so pressing Done recalculates. The
                // text watcher below also fires on every edit, so the same text can be requested
                // twice.
                if (actionId == 6) {
                    String keyword = orderpay.getText().toString();
                    getCaculateResult(BcPayActivity.this,shopId,keyword);
                    handled = true;
                }
                return handled;
            }
        });

        orderpay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = orderpay.getText().toString();
                getCaculateResult(BcPayActivity.this,shopId,keyword);
            }
        });


        submit.setOnClickListener(this);

    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivback:
                finish();
                break;
            case R.id.submit:
                payInfor(this,shopId,orderAmount,goldAmount
                        ,orderPayAmount,consumeGold);
                break;
        }
    }

    /**
     * Each call takes the next sequence number before sending. For example, typing 1 then 12 sends
     * requests 1 and 2. If reply 1 arrives after reply 2, calcSeq is already 2 and reply 1 is
     * ignored, so the shown figures match the latest text.
     */
    void getCaculateResult(Object context,String shopId,String keyword){
        final int seq = ++calcSeq;
        BusinessAPI.orderShopCaculate(context,shopId,keyword,new DialogCallback<LzyResponse<Map<String, Double>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, Double>> lzyResponse, Call call, Response response) {
                Map<String,Double> map = lzyResponse.data;
                if(map != null && seq == calcSeq){
                   // All four keys must be present in the reply, because each Double is unboxed
                   // and a missing entry raises a NullPointerException.
                   goldAmount = map.get("goldAmount");
                   orderPayAmount = map.get("orderPayAmount");
                   orderAmount = map.get("orderAmount");
                   consumeGold = map.get("consumeGold").intValue();

                    dikou.setText(goldAmount+"");
                    realpay.setText(orderPayAmount+"");

                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

        });
    }

    /**
     * The parameters shadow the fields of the same names. onClick passes the fields, and the
     * callback below reads orderPayAmount from the parameter.
     */
    void payInfor(Object context,String shopId, double orderAmount,double goldAmount,double
                        orderPayAmount, int consumeGold){

        BusinessAPI.gotoShopPay(context,shopId,orderAmount,goldAmount,orderPayAmount,consumeGold,new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> lzyResponse, Call call, Response response) {
                String orderInfor = lzyResponse.data;
                // This screen is finished before the confirmation screen starts, so going back
                // from there does not return here.
                finish();
                Intent intent = new Intent(BcPayActivity.this,ConfirmeToPayActivity.class);
                // The server's returned string is passed on as searNo. The amount shown on
                // confirmation is the payable amount computed earlier, not the entered order
                // amount.
                intent.putExtra("searNo",orderInfor);
                intent.putExtra("isCart",false);
                intent.putExtra("money",orderPayAmount);
                startActivity(intent);


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Failures are only logged after the base callback's handling; the screen stays
                // open with its current figures.
                Logger.d("Test","支付错误"+e.getMessage());
            }
        });
    }
}
