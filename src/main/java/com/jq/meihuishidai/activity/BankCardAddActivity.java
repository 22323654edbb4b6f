/*
 * Form for adding a bank card: the user picks a bank from a BankInfoDialogFragment, types a card
 * number and holder name, and confirm checks them before sending them to BankAPI.addBankCard. The
 * dialog calls back into onBankClick, which stores the chosen BankInfoBean whose bank code confirm
 * later needs. On success it returns result code 1 and closes; BankCardActivity, which starts this
 * screen with request code 1, then reloads its list.
 */
package com.jq.meihuishidai.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.fragment.BankInfoDialogFragment;
import com.jq.meihuishidai.api.BankAPI;
import com.jq.meihuishidai.bean.BankInfoBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.widget.StateButton;
import com.bravafen.library.widget.ClearEditText;

import okhttp3.Call;
import okhttp3.Response;

public class BankCardAddActivity extends BaseActivity implements BankInfoDialogFragment.BankInfoListener{

    @Bind(R.id.bankCardAdd_choose_layout)
    LinearLayout chooseBankLayout;
    @Bind(R.id.bankCardAdd_bankName_tv)
    TextView bankNameTv;
    @Bind(R.id.bankCardAdd_account_et)
    ClearEditText accountEt;
    @Bind(R.id.bankCardAdd_userName_et)
    ClearEditText accountNameEt;
    @Bind(R.id.bankCardAdd_confirm_btn)
    StateButton confirmBtn;

    private BankInfoDialogFragment bankDialog;
    private BankInfoBean bankInfoBean;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bank_card_add;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "新增银行卡", R.mipmap.ic_backx);

        this.chooseBankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBankDialog();
            }
        });
        this.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void openBankDialog() {
        // The dialog fragment is created once and reused, and the listener is set again on every
        // open.
        if (bankDialog == null) {
            bankDialog = new BankInfoDialogFragment();
        }
        bankDialog.setBankInfoListener(this);
        bankDialog.show(getFragmentManager(), BankInfoDialogFragment.TAG);
    }

    private void confirm() {
        String account = accountEt.getText().toString().trim();
        String accountName = accountNameEt.getText().toString().trim();

        // Checks run in order and only the first failure is toasted: bank chosen, card number
        // present and made only of digits 0-9, name present and made only of characters from
        // U+4E00 to U+9FA5. Example: "6222 0001" fails the digit check because trim removes only
        // outer spaces, and a Latin-letter name fails the last check.
        if (bankInfoBean == null) {
            toastShow("请选择开户行");
        } else if (TextUtils.isEmpty(account)) {
            toastShow("请输入银行卡号");
        } else if (!account.trim().matches("^[0-9]+$")) {
            toastShow("银行卡号必须为数字");
        } else if (TextUtils.isEmpty(accountName)) {
            toastShow("请输入持卡人姓名");
        } else if (!accountName.trim().matches("^[\\u4E00-\\u9FA5]+$")) {
            toastShow("姓名必须为中文");
        } else {
            BankAPI.addBankCard(this, bankInfoBean.getBank_code(), account, accountName, new DialogCallback<LzyResponse<Object>>(BankCardAddActivity.this) {
                @Override
                public void onSuccess(LzyResponse<Object> objectLzyResponse, Call call, Response response) {
                    setResult(1);
                    finish();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // On failure the screen stays open with the entered values kept.
                    toastShow("添加银行失败");
                }
            });
        }
    }

    @Override
    public void onBankClick(BankInfoBean bankInfoBean) {
        this.bankInfoBean = bankInfoBean;
        bankNameTv.setText(bankInfoBean.getBank_name());
    }
}
