/*
 * Shows the user's referrer and lets them bind one, or ask the bound referrer for an amount, or
 * give the referrer an amount. initView requests the referrer record through UserAPI.referrer.
 * When the record has a uid it fills the bound views; otherwise it switches to the unbound layout.
 * onClick handles the five clickable ids. friendsBean is the state they share: confirm_btn binds
 * only while it has no uid, and the claim and present dialogs send its uid.
 * CommonUtil.isCashDisplay picks between money amounts, scaled by 100 to an integer, and whole
 * points.
 */
package com.jq.meihuishidai.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.FriendsBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateIntegralEven;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.widget.CommonConfirmDialog;
import com.jq.meihuishidai.widget.DialogCloseListener;
import com.jq.meihuishidai.widget.StateButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的推荐人
 */
public class MyFriendsActivity extends BaseActivity {

    /**
     * These view fields are null until the ViewBinder's bind has run, and null again after its
     * unbind.
     */
    @Bind(R.id.id_et)
    EditText idEt;
    @Bind(R.id.confirm_btn)
    StateButton confirmBtn;
    @Bind(R.id.avatar_iv)
    ImageView avatarIv;
    @Bind(R.id.rank_btn)
    StateButton rankBtn;
    @Bind(R.id.contribution_tv)
    TextView contributionTv;
    @Bind(R.id.desc_tv)
    TextView descTv;
    @Bind(R.id.nickname_tv)
    TextView nicknameTv;

    /**
     * Stays null until the referrer request succeeds and is replaced after a successful bind, so
     * clicks before either callback treat the user as unbound.
     */
    private FriendsBean friendsBean;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_my_friends;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "我的推荐人", R.mipmap.ic_backx);
        // The cash display swaps in other images for the two action icons before any data arrives.
        if (CommonUtil.isCashDisplay()) {
            ((ImageView) findViewById(R.id.claim_iv)).setImageResource(R.mipmap.ic_claim_1);
            ((ImageView) findViewById(R.id.presented_iv)).setImageResource(R.mipmap.ic_presented_1);
        }

        // The request is asynchronous and the views change only in onSuccess, so the layout shows
        // its initial state until the response comes.
        UserAPI.referrer(this, new DialogCallback<LzyResponse<FriendsBean>>(this) {
            @Override
            public void onSuccess(LzyResponse<FriendsBean> response, Call call, okhttp3.Response res) {
                System.out.print(response.data);
                friendsBean = response.data;
                // A record whose uid is empty counts as no referrer, the same as a null record.
                if (friendsBean != null && !TextUtils.isEmpty(friendsBean.uid)) {
                    idEt.setText(friendsBean.uid);
                    idEt.setEnabled(false);
                    confirmBtn.setText("已绑定");
                    // Setting the pressed colour equal to the normal colour removes the press
                    // feedback from the now inactive button.
                    confirmBtn.setNormalBackgroundColor(mContext.getResources().getColor(R.color.color_status_btn));
                    confirmBtn.setPressedBackgroundColor(mContext.getResources().getColor(R.color.color_status_btn));
                    confirmBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                    rankBtn.setText(friendsBean.appellation);
                    ImageLoader.getInstance().displayImage(friendsBean.icon,
                            avatarIv, DisplayImageOptionsUtil.getDisplayRouImageOptions());
                    // In cash display the contribution goes through convertIntegralDisplay;
                    // otherwise the raw value is shown with a points suffix.
                    if (CommonUtil.isCashDisplay()) {
                        contributionTv.setText("我对推荐人的贡献：" + CommonUtil.convertIntegralDisplay(friendsBean.contribution));
                    } else {
                        contributionTv.setText("我对推荐人的贡献：" + friendsBean.contribution + "积分");
                    }

                    nicknameTv.setText(CommonUtil.anonymousName(friendsBean.nickname));
                    nicknameTv.setVisibility(View.VISIBLE);
                } else {
                    // The unbound layout hides the rank button, both action icons and the
                    // nickname, and shows the description. The actions that send friendsBean.uid
                    // are therefore hidden while there is no uid.
                    avatarIv.setImageResource(R.mipmap.ic_default_avatar);
                    rankBtn.setVisibility(View.GONE);
                    findViewById(R.id.claim_iv).setVisibility(View.GONE);
                    findViewById(R.id.presented_iv).setVisibility(View.GONE);
                    descTv.setVisibility(View.VISIBLE);
                    nicknameTv.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.confirm_btn,R.id.rank_btn, R.id.claim_iv, R.id.presented_iv,R.id.avatar_iv})
    @Override
    public void onClick(View view) {
        // Each case matches one id registered for this method in the @OnClick list.
        switch (view.getId()) {
            case R.id.confirm_btn:
                // Once a referrer with a uid is bound, clicks on confirm_btn do nothing.
                if (friendsBean == null || TextUtils.isEmpty(friendsBean.uid)) {
                    final String id = idEt.getText().toString().trim();
                    // Input is trimmed first, so a field holding only spaces stops here with a
                    // toast and no dialog opens.
                    if (TextUtils.isEmpty(id)) {
                        toastShow("请输入推荐人ID");
                        return;
                    }
                    // The bind request goes out only after the user confirms, and id is final so
                    // the request callback can use it.
                    new CommonConfirmDialog(this, "您将绑定ID为" + id + "作为您的推荐人", new DialogCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // 绑定推荐人
                                UserAPI.referrerAdd(MyFriendsActivity.this, id, new DialogCallback<LzyResponse<FriendsBean>>(MyFriendsActivity.this) {
                                    @Override
                                    public void onSuccess(LzyResponse<FriendsBean> response, Call call, okhttp3.Response res) {
                                        // Replacing friendsBean makes later confirm_btn clicks do
                                        // nothing and makes the claim and present dialogs target
                                        // the new referrer's uid.
                                        friendsBean = response.data;
                                        idEt.setText(response.data.uid);
                                        idEt.setEnabled(false);
                                        confirmBtn.setText("已绑定");
                                        confirmBtn.setNormalBackgroundColor(Color.parseColor("#01A2F0"));
                                        rankBtn.setText(response.data.appellation);
                                        ImageLoader.getInstance().displayImage(response.data.icon,
                                                avatarIv, DisplayImageOptionsUtil.getDisplayRouImageOptions());
                                        // An empty contribution becomes "0" before formatting, so
                                        // the text shows a zero instead of ending after the colon.
                                        if (TextUtils.isEmpty(response.data.contribution)) {
                                            response.data.contribution = "0";
                                        }
                                        if (CommonUtil.isCashDisplay()) {
                                            contributionTv.setText("我对推荐人的贡献：" + CommonUtil.convertIntegralDisplay(response.data.contribution));
                                        } else {
                                            contributionTv.setText("我对推荐人的贡献：" + response.data.contribution + "积分");
                                        }
                                        if (TextUtils.isEmpty(response.data.contribution)) {
                                            response.data.contribution = "0";
                                        }
                                        toastShow("操作成功");
                                        // This reverses the unbound layout set in initView and
                                        // shows the rank button, both action icons and the
                                        // nickname again.
                                        rankBtn.setVisibility(View.VISIBLE);
                                        findViewById(R.id.claim_iv).setVisibility(View.VISIBLE);
                                        findViewById(R.id.presented_iv).setVisibility(View.VISIBLE);
                                        descTv.setVisibility(View.GONE);
                                        nicknameTv.setText(CommonUtil.anonymousName(friendsBean.nickname));
                                        nicknameTv.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }
                    }).show();
                }
                break;
            case R.id.rank_btn:
                // The rank button only navigates and does not depend on friendsBean.
                CommonUtil.turnToAppellationPage();
                break;
            case R.id.claim_iv:
                // 索要
                if (CommonUtil.isCashDisplay()) {
                    // The cash branch opens an input dialog that reads a decimal amount; the other
                    // branch reads whole points.
                    CommonConfirmDialog dialog = new CommonConfirmDialog(this, "找他借钱", 1, new DialogCloseListener() {
                        @Override
                        public void onClick(Dialog dialog1, boolean confirm) {
                            if (confirm) {
                                try {
                                    // Empty or non-numeric input throws, and the catch below drops
                                    // the request with a toast.
                                    double inputv = Double.valueOf(((CommonConfirmDialog) dialog1).getInputValue());
                                    // Scaling by 100 and rounding to the nearest cent: 12.5
                                    // becomes 1250.
                                    int integral = (int) Math.round(inputv * 100);
                                    // Asking and giving use the same UserAPI.present call; asking
                                    // passes 2 here and giving passes 1 in the presented_iv case.
                                    UserAPI.present(this, friendsBean.uid, integral, 2, new DialogCallback<LzyResponse<Map<String, Object>>>(MyFriendsActivity.this) {
                                        @Override
                                        public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, okhttp3.Response res) {
                                            toastShow("借钱申请成功，请等待推荐人确认。");
                                        }
                                    });
                                } catch (Exception ex) {
                                    toastShow("操作失败，请检查输入的金额");

                                }

                            }
                        }
                    });
                    dialog.show();
                    // The hint tells the user to enter an amount and is set only for the cash
                    // dialogs.
                    dialog.setEditHint("请输入金额");
                } else {
                    CommonConfirmDialog dialog2 = new CommonConfirmDialog(this, "索要积分", 1, new DialogCloseListener() {
                        @Override
                        public void onClick(Dialog dialog1, boolean confirm) {
                            if (confirm) {
                                try {
                                    // Integer.valueOf throws on empty, decimal or non-numeric
                                    // text, so the catch below sends no request and shows nothing.
                                    int integral = Integer.valueOf(((CommonConfirmDialog) dialog1).getInputValue());
                                    UserAPI.present(this, friendsBean.uid, integral, 2, new DialogCallback<LzyResponse<Map<String, Object>>>(MyFriendsActivity.this) {
                                        @Override
                                        public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, okhttp3.Response res) {
                                            toastShow("索要申请成功，请等待推荐人确认。");
                                        }
                                    });
                                } catch (Exception ex) {

                                }

                            }
                        }
                    });
                    dialog2.show();
                }


                break;
            case R.id.presented_iv:
                // The give action runs only when CommonUtil.checkPhone returns true; otherwise the
                // click does nothing here.
                if (CommonUtil.checkPhone()) {
                    // 赠送
                    if (CommonUtil.isCashDisplay()) {
                        CommonConfirmDialog dialog3 = new CommonConfirmDialog(this, "借钱给他", 1, new DialogCloseListener() {
                            @Override
                            public void onClick(Dialog dialog1, boolean confirm) {
                                if (confirm) {
                                    try {
                                        double inputv = Double.valueOf(((CommonConfirmDialog) dialog1).getInputValue());
                                        // Uses the same rounding as the claim dialog: 3.456 times
                                        // 100 is 345.6, which rounds to 346.
                                        int integral = (int) Math.round(inputv * 100);
                                        UserAPI.present(this, friendsBean.uid, integral, 1, new DialogCallback<LzyResponse<Map<String, Object>>>(MyFriendsActivity.this) {
                                            @Override
                                            public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, okhttp3.Response res) {
                                                // Only a successful gift posts UpdateIntegralEven on
                                                // the default EventBus, so subscribers can refresh;
                                                // a successful request posts nothing.
                                                EventBus.getDefault().post(new UpdateIntegralEven());
                                                toastShow("操作成功");
                                            }
                                        });
                                    } catch (Exception ex) {
                                        toastShow("操作失败，请检查输入的金额");

                                    }

                                }
                            }
                        });
                        dialog3.show();
                        dialog3.setEditHint("请输入金额");
                    } else {
                        CommonConfirmDialog dialog4 = new CommonConfirmDialog(this, "赠送积分", 1, new DialogCloseListener() {
                            @Override
                            public void onClick(Dialog dialog1, boolean confirm) {
                                if (confirm) {
                                    try {
                                        // Whole points only, and as in the claim branch, bad input
                                        // is caught without a message.
                                        int integral = Integer.valueOf(((CommonConfirmDialog) dialog1).getInputValue());
                                        UserAPI.present(this, friendsBean.uid, integral, 1, new DialogCallback<LzyResponse<Map<String, Object>>>(MyFriendsActivity.this) {
                                            @Override
                                            public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, okhttp3.Response res) {
                                                EventBus.getDefault().post(new UpdateIntegralEven());
                                                toastShow("赠送成功");
                                            }
                                        });
                                    } catch (Exception ex) {

                                    }

                                }
                            }
                        });
                        dialog4.show();
                    }
                }

                break;
        }
    }
}
