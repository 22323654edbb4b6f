/*
 * Feedback form where the user picks one of four categories, types a description and optionally a
 * phone number, and submits them. The selected category is kept in type and mirrored by which of
 * the four buttons is drawn highlighted; onClick swaps the styles between the old and the new
 * choice. A text watcher keeps a character counter in step with the description. Submitting checks
 * only that the description is not empty before sending type, description and phone through
 * UserAPI.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;

import okhttp3.Call;
import okhttp3.Response;

public class SuggestionActivity extends BaseActivity {


    @Bind(R.id.close)
    ImageView close;
    @Bind(R.id.others)
    TextView others;
    @Bind(R.id.suggestions)
    TextView suggestions;
    @Bind(R.id.account)
    TextView account;
    @Bind(R.id.goods)
    TextView goods;
    @Bind(R.id.mysuggestions)
    EditText mysuggestions;
    @Bind(R.id.mytelephone)
    EditText mytelephone;
    @Bind(R.id.textnum)
    TextView textnum;
    @Bind(R.id.submitsuggestion)
    TextView submitsuggestion;
    /**
     * Selected category: 0 goods, 1 account, 2 suggestions, 3 others. It starts at 0, so the goods
     * button is taken to be the highlighted one when the screen opens.
     */
    int type = 0;

    @Override
    protected int getContentViewResId() {
        return R.layout.suggestion_activity_layout;
    }

    @Override
    protected void initView(View contentView) {

        setisTranslucentStatus(true);
        // Every button routes to this activity's onClick, which tells them apart by view id.
        close.setOnClickListener(this);

        goods.setOnClickListener(this);
        account.setOnClickListener(this);
        suggestions.setOnClickListener(this);
        others.setOnClickListener(this);

        mysuggestions.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 更新字数显示
                String inputStr = s.toString();
                if (inputStr != null) {
                    int length = inputStr.length();
                    // Only displays the count; for example, 37 typed characters show "37/100".
                    // Input length is not limited here.
                    textnum.setText(length + "/100");
                }
            }
        });
        submitsuggestion.setOnClickListener(this);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            // Highlights the pressed button and greys only the one that type currently names, so
            // exactly one button stays highlighted. Pressing the button that is already selected
            // changes no styles. The other three cases follow the same pattern.
            case R.id.goods:
                if (type != 0) {
                    goods.setBackgroundResource(R.drawable.buttontype18);
                    goods.setTextColor(getResources().getColor(R.color.white));
                    if (type == 1) {
                        account.setBackgroundResource(R.drawable.buttonlittlegrey);
                        account.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    }
                    if (type == 2) {
                        suggestions.setBackgroundResource(R.drawable.buttonlittlegrey);
                        suggestions.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    }
                    if (type == 3) {
                        others.setBackgroundResource(R.drawable.buttonlittlegrey);
                        others.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    }
                }
                // Set after the restyling, because the checks above need the previous value.
                type = 0;
                break;
            case R.id.account:
                // Same as the goods case with account as the new choice; the three ifs grey
                // whichever of goods, suggestions or others was selected before.
                if (type != 1) {
                    account.setBackgroundResource(R.drawable.buttontype18);
                    account.setTextColor(getResources().getColor(R.color.white));
                    if (type == 0) {
                        goods.setBackgroundResource(R.drawable.buttonlittlegrey);
                        goods.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    }
                    if (type == 2) {
                        suggestions.setBackgroundResource(R.drawable.buttonlittlegrey);
                        suggestions.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    }
                    if (type == 3) {
                        others.setBackgroundResource(R.drawable.buttonlittlegrey);
                        others.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    }
                }
                type = 1;
                break;
            case R.id.suggestions:
                if (type != 2) {
                    suggestions.setBackgroundResource(R.drawable.buttontype18);
                    suggestions.setTextColor(getResources().getColor(R.color.white));
                    if (type == 1) {
                        account.setBackgroundResource(R.drawable.buttonlittlegrey);
                        account.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    }
                    if (type == 0) {
                        goods.setBackgroundResource(R.drawable.buttonlittlegrey);
                        goods.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    }
                    if (type == 3) {
                        others.setBackgroundResource(R.drawable.buttonlittlegrey);
                        others.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    }
                }
                type = 2;
                break;
            case R.id.others:
                if (type != 3) {
                    others.setBackgroundResource(R.drawable.buttontype18);
                    others.setTextColor(getResources().getColor(R.color.white));
                    if (type == 1) {
                        account.setBackgroundResource(R.drawable.buttonlittlegrey);
                        account.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    }
                    if (type == 2) {
                        suggestions.setBackgroundResource(R.drawable.buttonlittlegrey);
                        suggestions.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    }
                    if (type == 0) {
                        goods.setBackgroundResource(R.drawable.buttonlittlegrey);
                        goods.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    }
                }
                type = 3;
                break;
            case R.id.submitsuggestion:
                valifyData();
                break;
        }
    }

    /**
     * Blocks submission only when the description is empty. Whitespace-only text passes, and the
     * phone field is sent as typed, even when it is empty.
     */
    void valifyData() {
        String des = mysuggestions.getText().toString();
        String telstr = mytelephone.getText().toString();

        if (des == null || des.equals("")) {
            Toast.makeText(SuggestionActivity.this, "请输入描述内容！", Toast.LENGTH_LONG).show();
        } else {
            // Sends the category currently held in type, along with the raw description and phone
            // text.
            submitMySuggestions(SuggestionActivity.this, type, des, telstr);
        }
    }

    /**
     * The type parameter shadows the field; the only caller passes the current selection.
     */
    void submitMySuggestions(final Context context, int type
            , String description, String tel) {

        UserAPI.addSuggestions(context, type, description, tel, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {

                // On success both inputs are cleared and the counter is reset, while the chosen
                // category stays selected for another submission.
                Toast.makeText(context, "提交成功！", Toast.LENGTH_LONG).show();
                mysuggestions.setText("");
                // Clearing the description also fires afterTextChanged, which writes the counter
                // as well; this line sets the same "0/100".
                textnum.setText("0/100");
                mytelephone.setText("");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The error message is placed in front of the fixed prompt, and the form keeps its
                // contents so the user can submit again.
                Toast.makeText(context, e.getMessage() + "提交失败，请重新提交！", Toast.LENGTH_LONG).show();
            }
        });

    }
}
