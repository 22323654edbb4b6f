/*
 * Lets the user edit and save their nickname. initView fills the input with the current nickname
 * from App and makes the activity the modify button's click handler. onClick trims the input,
 * rejects empty text, hides the keyboard and sends the name through UserAPI.nickname. On success
 * the stored user is updated in App and in SharedPreferences, an UpdateNicknameEven is posted on
 * EventBus and the screen closes.
 */
package com.jq.meihuishidai.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateNicknameEven;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.bravafen.library.utils.GsonUtil;
import com.bravafen.library.utils.KeyboardUtils;
import com.bravafen.library.utils.ToastUtils;
import com.bravafen.library.widget.ClearEditText;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ChangeNicknameActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.nickname_et)
    ClearEditText nicknameEt;
    @Bind(R.id.modify)
    Button modify;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_change_nickname;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "修改昵称", R.mipmap.ic_backx);
        nicknameEt.setText(App.getInstance().getUser_2().nickname);
        modify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify:
                // Trimming means input of only spaces counts as empty, and surrounding spaces are
                // never sent or saved.
                final String nick = nicknameEt.getText().toString().trim();
                if (TextUtils.isEmpty(nick)) {
                    ToastUtils.showShortToast(mContext, "请输入昵称");
                    return;
                }
                KeyboardUtils.hideSoftInput(this);
                UserAPI.nickname(this, nick, new DialogCallback<LzyResponse<Map<String, String>>>(this) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                        // The user is reloaded from SharedPreferences rather than taken from App,
                        // given the new nickname, then written to both App and preferences so the
                        // two copies match.
                        UserBean user = SharedPreferencesUtil.getInstance(mContext).getUser(SharedPreferencesUtil.USER_INFO);
                        user.nickname = nick;
                        App.getInstance().setUser(user);
                        SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.USER_INFO, GsonUtil.toJson(user));
                        ToastUtils.showShortToast(mContext, "操作成功");
                        // The event is posted before finish so other screens listening on EventBus
                        // can show the new name.
                        EventBus.getDefault().post(new UpdateNicknameEven(nick));
                        finish();
                    }
                });
                break;
        }
    }
}
