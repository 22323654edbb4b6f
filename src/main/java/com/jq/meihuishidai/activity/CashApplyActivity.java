/*
 * Lets a user ask to withdraw part of their available balance to a chosen bank account. initView
 * fills the amount from the "cash" intent extra and picks the title by CommonUtil.isCashDisplay().
 * It wires the account row to BankCardActivity and the button to confirm, then loads data. getData
 * fetches the available points, stored as yuan in availableAmount, and the activity reward total;
 * onActivityResult stores the picked card in cardBean. confirm checks in turn the bound phone, the
 * balance, the card and the entered amount, asks for confirmation, submits through
 * CashAPI.cashApply, and on success shows a second dialog that sets result 3 and finishes.
 */
package com.jq.meihuishidai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.ActivityAPI;
import com.jq.meihuishidai.api.CashAPI;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.BankCardBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.Defaultcontent;
import com.jq.meihuishidai.widget.CommonConfirmDialog;
import com.jq.meihuishidai.widget.DialogCloseListener;
import com.jq.meihuishidai.widget.StateButton;
import com.bravafen.library.widget.ClearEditText;

import java.math.BigDecimal;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CashApplyActivity extends BaseActivity {
    @Bind(R.id.cashApply_total_amount_tv)
    TextView totalAmountTv;//账户可用金额
    @Bind(R.id.cashApply_account_ll)
    LinearLayout accountLayout;//账户LinearLayout
    @Bind(R.id.cashApply_account_tv)
    TextView accountTv;//账号
    @Bind(R.id.cashApply_name_tv)
    TextView accountNameTv;//开户姓名
    @Bind(R.id.cashApply_bankName_tv)
    TextView bankNameTv;//银行名称
    @Bind(R.id.cashApply_integral_tv)
    ClearEditText integralEt;//提现金额
    @Bind(R.id.cashApply_confirm_btn)
    StateButton confirmBtn;//确认按钮
    @Bind(R.id.cashApply_tip_rate_ll)
    LinearLayout tipRateLl;
    @Bind(R.id.cashApply_tip_activity_tv)
    TextView tipActivityTv;
    /**
     * Stays 0 until the points request parses successfully, and while it is 0 checkLimit rejects
     * every confirm, since 0 < 10.
     */
    private double availableAmount = 0;//账户可用金额
    /**
     * Null until onActivityResult receives a card with result code 2; confirm will not submit
     * while it is null.
     */
    private BankCardBean cardBean;
    /**
     * Set from CommonUtil.checkPhone() at the end of initView; while it is false, confirm stops
     * with Defaultcontent.phoneTip before any other check.
     */
    private boolean isBindPhone = false;//绑定手机号


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_cash_apply;
    }

    String cashnum = "";

    @Override
    protected void initView(View contentView) {
        cashnum = getIntent().getStringExtra("cash");
        integralEt.setText(cashnum);
        if (CommonUtil.isCashDisplay()) {
            initLeftTv("", "提现", R.mipmap.ic_backx);
            tipRateLl.setVisibility(View.GONE);
        } else {
            initLeftTv("", "美汇积分提现", R.mipmap.ic_backx);
        }
        accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CashApplyActivity.this, BankCardActivity.class);
                // Opens the card picker with request code 2; onActivityResult reacts to result
                // code 2 and does not look at the request code.
                startActivityForResult(intent, 2);
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        getData();
        isBindPhone = CommonUtil.checkPhone();
    }


    private void getData() {//1.获取用户可用积分  2.获取完成全部任务的奖励积分
        UserAPI.integral("integral", new DialogCallback<LzyResponse<Map<String, String>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                // Points arrive as a string and dividing by 100 gives yuan, e.g. "1234" becomes
                // 12.34 and shows as "12.34元". A missing or non-numeric value throws inside the
                // try, so the label shows "-" and availableAmount keeps its old value.
                String available = mapLzyResponse.data.get("available");
                try {
                    availableAmount = Double.valueOf(available) / 100d;//可用积分转化为可用金额
                    totalAmountTv.setText(String.format("%.2f", availableAmount) + "元");
                    // The warning about a balance under 10 yuan shows on load only for users with
                    // a bound phone.
                    if (isBindPhone) {//已绑定手机号
                        if (availableAmount < 10) {//可用金额小于10元
                            toastShow("您当前的可提现金额不足10元，无法提现。");
                        }
                    }
                } catch (Exception e) {
                    totalAmountTv.setText("-");
                }
            }
        });
        ActivityAPI.activityGoodsTotal("goodsTotal", new DialogCallback<LzyResponse<Integer>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Integer> lzyResponse, Call call, Response response) {
                Integer total = lzyResponse.data;
                if (total != null) {
                    if (CommonUtil.isCashDisplay()) {
                        // total / 100 is integer division, so 1250 points shows a 12 yuan reward
                        // and the remainder is dropped.
                        tipActivityTv.setText("完成活动中心所有任务，即可获得" + String.format("%d", total / 100) + "元奖励");
                    } else {
                        tipActivityTv.setText("完成活动中心所有任务，即可获得" + total + "积分，可提现" + String.format("%d", total / 100) + "元");
                    }
                }
            }
        });
    }

    private void confirm() {
        if (!isBindPhone) {
            toastShow(Defaultcontent.phoneTip);
            return;
        }
        // Each check that fails shows its own toast and stops there, so the user sees one message
        // at a time.
        if (checkLimit()) {//可提现金额不少于10元
            if (cardBean == null) {
                toastShow("请选择收款账户");
            } else {
                if (checkAmount()) {
                    final String applyAmountStr = integralEt.getText().toString();
                    // The point figure is computed exactly, so "12.5" shows as 1250 points.
                    String msg = "亲爱的会员，您即将使用" + new BigDecimal(applyAmountStr).multiply(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString() + "积分转换为" + applyAmountStr + "元进行提现";
                    // In cash-display mode the points wording is replaced by a plain amount, e.g.
                    // "您即将提现12.5元".
                    if (CommonUtil.isCashDisplay()) {
                        msg = "亲爱的会员，您即将提现" + applyAmountStr + "元";
                    }
                    new CommonConfirmDialog(this, msg, new DialogCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean isConfirm) {
                            // Cancelling closes the dialog without a request. Confirming sends the
                            // card's bank code, account and account name together with the amount
                            // string exactly as typed.
                            if (!isConfirm) return;
                            CashAPI.cashApply(CashApplyActivity.this, cardBean.getBank_code(), cardBean.getAccount(), cardBean.getAccount_name(), applyAmountStr, new DialogCallback<LzyResponse<Map<String, Object>>>(CashApplyActivity.this) {
                                @Override
                                public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                                    String msg = "提现申请成功，我们将第一时间为您打款，如打款失败，将退回所转积分，届时请检查银行卡信息或联系客服";
                                    if (CommonUtil.isCashDisplay()) {
                                        msg = "提现申请成功，我们将第一时间为您打款，如打款失败，将退回所转金额，届时请检查银行卡信息或联系客服";
                                    }
                                    new CommonConfirmDialog(CashApplyActivity.this, msg, new DialogCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean isConfirm) {
                                            // Result 3 is set and the screen closes whichever way
                                            // the success dialog is closed, because isConfirm is
                                            // not read here.
                                            setResult(3);
                                            finish();
                                        }
                                    }).show();
                                }
                            });
                        }
                    }).show();
                }
            }
        }
    }

    private boolean checkLimit() {
        boolean result = true;
        // Exactly 10 passes and 9.99 fails.
        if (availableAmount < 10) {//可用金额小于10元
            toastShow("您当前的可提现金额不足10元，无法提现。");
            result = false;
        }
        return result;
    }

    private boolean checkAmount() {
        boolean result = false;
        String applyAmountStr = integralEt.getText().toString();
        // The pattern below accepts only plain decimals above zero with digits on both sides of
        // any point. "12", "0.5" and "012" pass, while "0", "0.00", ".5", "10." and "-3" fail.
        if (TextUtils.isEmpty(applyAmountStr)) {
            toastShow("请输入提现金额");
        } else if (!applyAmountStr.matches("^(([0-9]+\\.[0-9]*[1-9][0-9]*)|([0-9]*[1-9][0-9]*\\.[0-9]+)|([0-9]*[1-9][0-9]*))$")) {
            //大于0的数
            toastShow("请输入正确的提现金额");
        } else {
            Double applyAmount = Double.valueOf(applyAmountStr);
            // The balance is checked before the minimum, e.g. 15 against 12.34 available fails
            // here, and an entry of exactly 10 passes both checks.
            if (applyAmount > availableAmount) {
                toastShow("提现金额不能超过可提现金额");
            } else if (applyAmount < 10) {
                toastShow("提现金额必须大于10元");
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any other result code, such as RESULT_CANCELED from backing out of the picker, leaves
        // any card chosen earlier in place.
        if (resultCode == 2) {
            cardBean = (BankCardBean) data.getSerializableExtra("bankCardBean");
            accountTv.setText(cardBean.getAccount());
            accountNameTv.setText(cardBean.getAccount_name());
            bankNameTv.setText(cardBean.getBank_name());
        }
    }
}
