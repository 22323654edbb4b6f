/*
 * Lets the user enter a card number and password, check the card's balance, and submit a recharge.
 * The "type" extra selects the request: 1 uses MBproductAPI.mbRecharge, and any other value uses
 * BusinessAPI.bcRechargeGold. Two text watchers drive the buttons through setButtonView, where
 * each button is paired with a layout that is visible while the button is disabled. A successful
 * recharge posts two EventBus events and opens a dialog whose "continue" option resets the form
 * through initActivity.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateMbCountEven;
import com.jq.meihuishidai.evenbus.UpdateMbNumEven;
import com.jq.meihuishidai.util.CodeUtils;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.MyDialog;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MbReChargeActivity extends BaseActivity {

    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.cardno)
    EditText cardno;
    @Bind(R.id.cardpassword)
    EditText cardpassword;
    @Bind(R.id.validetext)
    TextView validetext;
    @Bind(R.id.valifycode)
    EditText valifycode;
    @Bind(R.id.valifyview)
    ImageView valifyview;
    @Bind(R.id.number)
    TextView number;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.card_money_layout)
    LinearLayout cardMoneyLayout;
    @Bind(R.id.get_account)
    TextView getAccount;
    @Bind(R.id.noticetext)
    TextView noticetext;
    @Bind(R.id.getlayout1)
    LinearLayout getlayout1;
    @Bind(R.id.getlayout2)
    LinearLayout getlayout2;


    CodeUtils codeUtils;
    //1:mb;2:bc
    int type = 1;

    String mbstring;

    MyDialog mMyDialog;

    @Override
    protected int getContentViewResId() {
        return R.layout.mb_recharge_activity;
    }

    @Override
    protected void initView(View contentView) {

        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        ivback.setOnClickListener(this);
        submit.setOnClickListener(this);

        // A missing extra counts as 1. Any value other than 1, not only 2, takes the bcRechargeMb
        // path on submit.
        type = getIntent().getIntExtra("type", 1);

        // The name comes from shared preferences, and the literal fallback is used when it is null
        // or empty.
        mbstring = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.MB_NAME);
        if (mbstring == null || mbstring.equals("")) {
            mbstring = "美币";
        }

        // The screen opens with both buttons disabled and both cover layouts visible.
        setButtonView(false, getlayout1, submit);
        setButtonView(false, getlayout2, getAccount);

        // The code image is drawn once here, and drawn again each time valifyview is tapped.
        codeUtils = CodeUtils.getInstance();
        Bitmap bitmap = codeUtils.createBitmap();
        valifyview.setImageBitmap(bitmap);
        valifyview.setOnClickListener(this);
        getAccount.setOnClickListener(this);

        cardno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty card number enables the balance button and hides an earlier
                // balance, which may belong to another card. Submit is enabled only when a
                // password is also present. Emptying the field leaves the buttons as they were.
                String inputcard = s.toString();
                if (inputcard != null && !inputcard.equals("")) {
                    setButtonView(true, getlayout2, getAccount);
                    cardMoneyLayout.setVisibility(View.INVISIBLE);
                    number.setText("");
                    if (!cardpassword.getText().toString().equals("")) {
                        setButtonView(true, getlayout1, submit);
                    }
                }
            }
        });

        cardpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputpassword = s.toString();
                String inputcard = cardno.getText().toString();
                // Any change to the password, including clearing it, enables the balance button
                // and hides the shown balance. Submit is enabled only when both fields are
                // non-empty.
                setButtonView(true, getlayout2, getAccount);
                cardMoneyLayout.setVisibility(View.INVISIBLE);
                number.setText("");

                if (inputcard != null && !inputcard.equals("") && inputpassword != null && !inputpassword.equals("")) {
                    setButtonView(true, getlayout1, submit);
                }
            }
        });
    }

    /**
     * true means usable: the cover layout is GONE and the button is enabled. false restores the
     * cover layout and disables the button.
     */
    void setButtonView(boolean isView, LinearLayout layout, TextView btn) {
        if (isView) {
            layout.setVisibility(View.GONE);
            btn.setEnabled(true);
        } else {
            layout.setVisibility(View.VISIBLE);
            btn.setEnabled(false);
        }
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
            case R.id.submit:
                String card_no = cardno.getText().toString();
                String card_password = cardpassword.getText().toString();
                if (card_no == null || card_no.equals("")) {
                    Toast.makeText(MbReChargeActivity.this, "卡号不能为空！", Toast.LENGTH_LONG).show();
                } else if (card_password == null || card_password.equals("")) {
                    Toast.makeText(MbReChargeActivity.this, "密码不能为空！", Toast.LENGTH_LONG).show();
                } else {
                    // Submit is disabled before the request is sent. After that, only a text
                    // change or initActivity enables it again.
                    setButtonView(false, getlayout1, submit);
                    if (type == 1) {
                        rechargeMb(this, card_no, card_password);
                    } else {
                        bcRechargeMb(this, card_no, card_password);
                    }
                }
                break;
            case R.id.valifyview:
                Bitmap bitmap = codeUtils.createBitmap();
                valifyview.setImageBitmap(bitmap);
                break;
            case R.id.get_account:
                String card_no2 = cardno.getText().toString();
                String card_password2 = cardpassword.getText().toString();
                if (card_no2 == null || card_no2.equals("")) {
                    Toast.makeText(MbReChargeActivity.this, "卡号不能为空！", Toast.LENGTH_LONG).show();
                } else if (card_password2 == null || card_password2.equals("")) {
                    Toast.makeText(MbReChargeActivity.this, "密码不能为空！", Toast.LENGTH_LONG).show();
                } else {
                    // The balance area shows a "querying" notice until the callback replaces the
                    // text.
                    noticetext.setText("正在查询额度...");
                    cardMoneyLayout.setVisibility(View.VISIBLE);
                    getChargeMoney(this, card_no2, card_password2);
                }
                break;
            default:
                break;
        }
    }

    void getChargeMoney(Object context, String cardNo, String password) {
        BusinessAPI.getChargeMoney(context, cardNo, password, new DialogCallback<LzyResponse<Map<String, String>>>(this, true) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {

                Map<String, String> map = mapLzyResponse.data;
                // The notice and amount are updated only for a non-empty cardTotal. Otherwise the
                // "querying" notice stays on screen.
                if (map.get("cardTotal") != null && !map.get("cardTotal").equals("")) {
                    noticetext.setText("当前卡额度为：");
                    number.setText(map.get("cardTotal"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure, the amount is cleared and the exception message appears both in the
                // notice and in a toast.
                number.setText("");
                noticetext.setText(e.getMessage());
                Toast.makeText(MbReChargeActivity.this, "查询失败！" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    void rechargeMb(final Context context, String cardNo, String cardPwd) {
        MBproductAPI.mbRecharge(context, cardNo, cardPwd, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                Toast.makeText(context, "充值成功！", Toast.LENGTH_LONG).show();

                // 更新账户余额
                UpdateMbCountEven updateMbCountEven = new UpdateMbCountEven(true);
                UpdateMbNumEven updateMbNumEven = new UpdateMbNumEven(true);
                // The count event is posted before the number event, and both carry true.
                EventBus.getDefault().post(updateMbCountEven);
                EventBus.getDefault().post(updateMbNumEven);
                showSuccessDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                String msg = e.getMessage();
                // A message containing "1501" is shown as "card does not exist"; every other
                // message is shown as received.
                if (msg.contains("1501")) {
                    showFailDialog("充值卡不存在");
                } else {
                    showFailDialog(msg);
                }
            }
        });
    }


    void bcRechargeMb(final Context context, String cardNo, String cardPwd) {
        // This follows rechargeMb, but every error message is shown as received, with no mapping
        // for "1501".
        BusinessAPI.bcRechargeGold(context, cardNo, cardPwd, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                Toast.makeText(context, "充值成功！", Toast.LENGTH_LONG).show();
                // 更新账户余额
                UpdateMbCountEven updateMbCountEven = new UpdateMbCountEven(true);
                UpdateMbNumEven updateMbNumEven = new UpdateMbNumEven(true);
                EventBus.getDefault().post(updateMbCountEven);
                EventBus.getDefault().post(updateMbNumEven);
                showSuccessDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showFailDialog(e.getMessage());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    //显示成功样式
    void showSuccessDialog() {
        View view = getLayoutInflater().inflate(R.layout.recharge_dialog_sucess, null);
        TextView continuerecharge = (TextView) view.findViewById(R.id.continuerecharge);
        TextView gotomy = (TextView) view.findViewById(R.id.gotomy);

        // Each call builds a new dialog and stores it in mMyDialog, replacing whatever dialog was
        // stored there before.
        mMyDialog = new MyDialog(MbReChargeActivity.this, 0, 0, view, R.style.DialogTheme);
        mMyDialog.setCancelable(true);

        continuerecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Continue" resets the form and then dismisses the dialog. The other button
                // dismisses it and closes the screen.
                initActivity();
                mMyDialog.dismiss();
            }
        });

        gotomy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                finish();
            }
        });

        mMyDialog.show();
    }


    //显示失败样式
    void showFailDialog(String title) {
        View view = getLayoutInflater().inflate(R.layout.recharge_dialog_fail, null);
        TextView iknowd = (TextView) view.findViewById(R.id.iknowd);
        TextView errTitle = (TextView) view.findViewById(R.id.errortitle);

        // The heading shows the text passed in, which comes from the error handlers' messages.
        errTitle.setText(title);

        mMyDialog = new MyDialog(MbReChargeActivity.this, 0, 0, view, R.style.DialogTheme);
        mMyDialog.setCancelable(true);

        iknowd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });

        mMyDialog.show();
    }

    /**
     * Clearing the password first fires its watcher, which enables the balance button; clearing
     * the card then fires a watcher that does nothing for empty text. The two setButtonView calls
     * at the end are needed to disable both buttons again.
     */
    void initActivity() {
        cardpassword.setText("");
        cardno.setText("");
        cardpassword.clearFocus();
        cardno.setFocusable(true);
        cardMoneyLayout.setVisibility(View.INVISIBLE);
        number.setText("");
        setButtonView(false, getlayout1, submit);
        setButtonView(false, getlayout2, getAccount);
    }

}
