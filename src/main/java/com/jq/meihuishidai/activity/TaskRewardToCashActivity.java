/*
 * Shows the withdrawable invite-reward balance and a grid of cash-out amounts, and runs a chain of
 * server checks before opening the withdrawal screen. Tapping a grid item checks the balance
 * locally, then calls signCheck, or checkInviteFriend when the amount text is "1". Both paths
 * reach checkWinxinZhifubao, then gotoCash, then getZhifubaoAccount, which opens either the
 * account-binding screen or the withdrawal screen. Each server step either moves to the next step
 * or shows setDialog for the code it got back. The shared state is list, which backs the grid
 * adapter, and the balance text in price, which several steps read back as the current amount.
 */
package com.jq.meihuishidai.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.jq.meihuishidai.evenbus.UpdateInviteCashEven;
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

public class TaskRewardToCashActivity extends BaseActivity {
    @Bind(R.id.myGridView)
    GridView myGridView;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toinvite)
    TextView toinvite;
    @Bind(R.id.price)
    TextView price;
    /**
     * Built in initView over the same list instance, so setData must mutate list in place and then
     * notify the adapter.
     */
    TaskRewardGridAdapter adapter;
    /**
     * Item order matters: the last entry is the "withdraw all" option, and the code tells it apart
     * only by its position.
     */
    List<KindOfCashBean> list = new ArrayList<>();
    /**
     * The stored token, passed as the user id to every IntegralAPI check.
     */
    String uid;

    @Override
    protected int getContentViewResId() {
        return R.layout.task_reward_tocash;
    }

    @Override
    protected void initView(View contentView) {
        // Registering here lets updateInviteCash run whenever an UpdateInviteCashEven is posted.
        EventBus.getDefault().register(this);
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // setData is asynchronous, and its callback only updates list and price, so it is safe to
        // start this before the adapter exists. By the time it returns, the adapter below is set.
        setData(this);
        uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
        adapter = new TaskRewardGridAdapter(this, list);
        myGridView.setAdapter(adapter);
        back.setOnClickListener(this);
        toinvite.setOnClickListener(this);
        // The grid stays empty until setData succeeds, so position always indexes a list loaded
        // from the server.
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KindOfCashBean bean = list.get(position);
                String cs = bean.getCash_spec();
                String p = price.getText().toString();
                // Both values go through convertToDouble with 0.0 as the fallback. For example, a
                // balance of "120.5" and an amount of "100" give 120.5 >= 100, and the item
                // proceeds.
                double dprice = CommonUtil.convertToDouble(p, 0.0);
                double csprice = CommonUtil.convertToDouble(cs, 0.0);
                // The "1" amount is tested before the last-position rule, so a "1" item takes the
                // invite-friend path even if it is the last item.
                if (cs != null && cs.equals("1")) {
                    if (dprice >= csprice) {
                        checkInviteFriend(TaskRewardToCashActivity.this, position, bean);
                    } else {
                        Toast.makeText(TaskRewardToCashActivity.this, "余额不足！", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The last item withdraws the whole balance, so it is gated on a fixed minimum
                    // of 300 instead of its own amount. A balance of 250 gives the "less than 300"
                    // toast.
                    if (position == list.size() - 1) {
                        //判断余额是否大于300;
                        if (p != null && CommonUtil.convertToDouble(p, 0.0) >= 300) {
                            signCheck(TaskRewardToCashActivity.this, position, bean);
                        } else {
                            Toast.makeText(TaskRewardToCashActivity.this, "金额不足300元，不能全部提现！", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (dprice >= csprice) {
                            signCheck(TaskRewardToCashActivity.this, position, bean);
                        } else {
                            Toast.makeText(TaskRewardToCashActivity.this, "余额不足！", Toast.LENGTH_LONG).show();
                        }
                    }

                }
            }
        });
    }

    /**
     * 提现金额是否不大于总可提现金额
     */
    boolean canToCash(String cash) {
        // Unlike the grid click, this parses with Double.valueOf, so amount or balance text that
        // is not numeric throws NumberFormatException.
        Double cd = Double.valueOf(cash);
        Double re = Double.valueOf(price.getText().toString());
        return cd <= re;
    }

    void setData(Context context) {
        // Also rerun by updateInviteCash. On success it replaces the grid items and the displayed
        // balance, and on error it only does the base DialogCallback handling.
        UserAPI.getInviteWithDraw(context, new DialogCallback<LzyResponse<KindOfCashBeanAll>>(TaskRewardToCashActivity.this, false) {
            @Override
            public void onSuccess(LzyResponse<KindOfCashBeanAll> mapLzyResponse, Call call, Response response) {
                // With no data, both the grid and the balance keep their current values.
                if (mapLzyResponse.data != null) {
                    List<KindOfCashBean> nlist = mapLzyResponse.data.getInvite_withdrawal_spec_vo_list();
                    if (nlist != null && nlist.size() > 0) {
                        // An empty or null list leaves the grid as it was; a reload replaces it.
                        list.clear();
                        list.addAll(nlist);
                        adapter.notifyDataSetChanged();
                    }
                    // A null amount leaves the old balance text. Later checks parse this text, so
                    // it must stay numeric.
                    String reward = mapLzyResponse.data.getAvailable_amount();
                    if (reward != null) {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.toinvite://跳转邀请好友
                Intent task1intent = new Intent(TaskRewardToCashActivity.this, InviteFriendPageActivity.class);
                startActivity(task1intent);
                break;

        }
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * 获取支付宝账号
     *
     * @param reward
     */
    void getZhifubaoAccount(final String reward, final String specId) {
        // Reached only after the server checks pass. reward is the amount to withdraw, and specId
        // is the chosen item id.
        UserAPI.getZhifubaoAccount(TaskRewardToCashActivity.this, new DialogCallback<LzyResponse<Map<String, ZhifubaoAccountBean>>>(TaskRewardToCashActivity.this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, ZhifubaoAccountBean>> mapLzyResponse, Call call, Response response) {
                // The account is read from the "account" key of the data map. A missing key gives
                // null, and the user is sent to bind an account.
                ZhifubaoAccountBean bean = mapLzyResponse.data.get("account");
                if (bean == null) {
                    Intent intent = new Intent(TaskRewardToCashActivity.this, ZhiFuBaoBindActivity.class);
                    // type 1 marks the binding request. No withdrawal data is passed, so the user
                    // has to pick an item again afterwards.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    // type 2 marks a withdrawal. The account object goes in a Bundle as a
                    // Serializable, next to the amount and spec id extras.
                    Intent intent = new Intent(TaskRewardToCashActivity.this, WithDrawCashActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zhifubao", bean);
                    intent.putExtra("reward", reward);
                    intent.putExtra("type", 2);//提现
                    intent.putExtra("specId", specId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(TaskRewardToCashActivity.this, "获取支付宝账号出错！", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 更新余额
     *
     * @param updateInviteCashEven
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInviteCash(UpdateInviteCashEven updateInviteCashEven) {
        // Runs on the main thread because it is subscribed with ThreadMode.MAIN. It reloads the
        // grid and balance only when the event asks for a refresh.
        if (updateInviteCashEven.isRefresh()) {
            setData(this);
        }
    }

    /**
     * 提现规则校验
     *
     * @param context
     * @param position
     * @param bean
     */
    void getInviteWithDrawRules(final Context context, final int position, final KindOfCashBean bean) {
        String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
        // Sends the item id and the stored token. Code 0 goes on to gotoCash, codes 2011, 2015 and
        // 11001 open setDialog, and any other code does nothing.
        IntegralAPI.inviteWithDrawRules(context, bean.getId(), uid, new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String messge = jsonObject.getString("msg");
                    // A reply without an integer "code" or a string "msg" throws JSONException,
                    // which the catch shows as a toast.
                    if (code == 0) {
                        gotoCash(position, bean);
                    } else if (code == 2011 || code == 2015 || code == 11001) {
                        setDialog(messge, code);
                    }
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    /**
     * 跳转提现页
     */
    void gotoCash(int position, KindOfCashBean bean) {
        // Every position except the last withdraws its own amount text, checked again against the
        // balance with canToCash. A null amount text does nothing.
        if (position != list.size() - 1) {
            String title = bean.getCash_spec();
            if (title != null) {
                if (canToCash(title)) {
                    getZhifubaoAccount(title, bean.getId());
                } else {
                    Toast.makeText(TaskRewardToCashActivity.this, "提现金额不得大于总金额！", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // The last position withdraws the whole balance text shown on screen.
            getZhifubaoAccount(price.getText().toString(), bean.getId());
        }
    }

    void setDialog(String text, int code) {
        View dialogView = getLayoutInflater().inflate(R.layout.cash_toast_dialog, null);
        // The dialog is created each time it is needed, and every button listener dismisses this
        // same instance.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        // Zero padding plus WRAP_CONTENT lets the window size itself to the inflated layout.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        TextView textview = (TextView) dialogView.findViewById(R.id.textview);
        TextView cancle = (TextView) dialogView.findViewById(R.id.cancle);
        TextView button = (TextView) dialogView.findViewById(R.id.button);
        // Text and action are set only for codes 13001, 2015 and 17001. For any other code the
        // dialog shows the layout's own text, and only cancel is wired.
        if (code == 13001) {//不允许提现
            SpannableString s2 = new SpannableString(text);
            // The spans assume the message has at least 11 characters: characters 0 to 9 and 11
            // onward get one color, and character 10 gets a second color. A shorter message makes
            // setSpan throw.
            s2.setSpan(new ForegroundColorSpan(Color.parseColor("#5e5e5e")), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5733")), 10, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s2.setSpan(new ForegroundColorSpan(Color.parseColor("#5e5e5e")), 11, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textview.setText(s2);
            button.setText("去签到");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TaskRewardToCashActivity.this, RigisterPageActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        } else if (code == 2015) {
            textview.setText(text);
            button.setText("去设置");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TaskRewardToCashActivity.this, SettingNewActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        } else if (code == 17001) {
            // The text for 17001 is fixed, and the server message passed in is ignored.
            textview.setText("成功邀请一位好友，可立即提现");
            button.setText("去邀请");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TaskRewardToCashActivity.this, InviteFriendPageActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        }
        // Cancel only dismisses, whatever the code, so the user can always close the dialog.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 签到校验
     *
     * @param context
     */
    void signCheck(Context context, int position, KindOfCashBean bean) {
        // Used for all items except "1" items. Code 0 continues to the binding check, code 13001
        // opens the sign-in dialog, and any other code stops silently.
        IntegralAPI.checkContinueSign(context, uid, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject == null || jsonObject.equals("")) {
                        Toast.makeText(context, "获取规则为空", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        // "data" is optional. When it is missing the error is only logged and msg
                        // stays as the top-level "msg".
                        JSONObject data = null;
                        try {
                            data = jsonObject.getJSONObject("data");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // When data is present its "tip_message" replaces msg. If that key is
                        // absent, getString throws and the outer catch toasts the error.
                        if (data != null) {
                            msg = data.getString("tip_message");
                        }
                        // The item and position from the click are passed down the chain
                        // unchanged, so gotoCash still knows whether this was the withdraw-all
                        // item.
                        if (code == 0) {//可以提现
                            checkWinxinZhifubao(context, position, bean);
                        } else if (code == 13001) {
                            setDialog(msg, code);
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 校验微信和支付宝绑定
     *
     * @param context
     */
    void checkWinxinZhifubao(final Context context, final int position, final KindOfCashBean bean) {
        // Shared by both click paths. Code 0 goes on to gotoCash, code 2015 opens the settings
        // dialog, and any other code stops without feedback.
        IntegralAPI.checkWinXinZhifubao(context, uid, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String messge = jsonObject.getString("msg");
                    if (code == 0) {
                        gotoCash(position, bean);
                    } else if (code == 2015) {
                        setDialog(messge, code);
                    }
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 校验是否已邀请好友
     *
     * @param context
     */
    void checkInviteFriend(final Context context, final int position, final KindOfCashBean bean) {
        // The first check for "1" items. Only code 0 continues to the binding check, and 17001
        // opens the invite dialog.
        IntegralAPI.checkInviteFriend(context, uid, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        checkWinxinZhifubao(context, position, bean);
                    } else if (code == 17001) {//邀请一位好友
                        setDialog(msg, code);
                    }
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
