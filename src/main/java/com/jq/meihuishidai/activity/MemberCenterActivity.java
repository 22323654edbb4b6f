/*
 * Shows the member's profile and lets the user open edit screens or change sex in place. initView
 * registers with EventBus and calls getData, which fetches user info through UserAPI, caches it as
 * JSON in SharedPreferences and in App, then fills the seven text views. Phone, nickname and
 * address changes arrive as EventBus events handled on the main thread. A sex change goes through
 * an ActionSheet and updateSex, then reloads everything with getData. Registration in initView is
 * paired with unregistration in onDestroy.
 */
package com.jq.meihuishidai.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.AppellationEven;
import com.jq.meihuishidai.evenbus.UpdateAddressEven;
import com.jq.meihuishidai.evenbus.UpdateNicknameEven;
import com.jq.meihuishidai.evenbus.UpdatePhoneEven;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.bravafen.library.utils.GsonUtil;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：会员中心
 */
public class MemberCenterActivity extends BaseActivity implements ActionSheet.ActionSheetListener {


    @Bind(R.id.nickname_tv)
    TextView nicknameTv;
    @Bind(R.id.binding_tv)
    TextView bindingTv;
    @Bind(R.id.receiver_address_tv)
    TextView receiverAddressTv;
    @Bind(R.id.appellation_tv)
    TextView appellationTv;
    @Bind(R.id.member_id_tv)
    TextView memberIdTv;
    @Bind(R.id.sex_tv)
    TextView sexTv;
    @Bind(R.id.grade_tv)
    TextView gradeTV;


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_member_center;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "会员中心", R.mipmap.ic_backx);
        // This registration is undone in onDestroy; without that the bus would keep a reference to
        // a destroyed activity and keep calling its handlers.
        EventBus.getDefault().register(this);
        getData();
    }

    private void getData() {

        UserAPI.info("info", new DialogCallback<LzyResponse<UserBean>>(this, false) {



            @Override
            public void onSuccess(LzyResponse<UserBean> userBeanLzyResponse, Call call, Response response) {


                // The phone comes from preferences, not from the response, so a number stored by
                // updatePhone stays on screen across reloads.
                String phone = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.PHONE);


                // The fresh user is cached as JSON under USER_INFO and in App before the views are
                // filled, so other readers of either copy see the same data.
                SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.USER_INFO, GsonUtil.toJson(userBeanLzyResponse.data));

                App.getInstance().setUser(userBeanLzyResponse.data);


                UserBean userBean = App.getInstance().getUser_2();
                nicknameTv.setText(userBean.nickname);
                // With no stored phone the label is blank, and null is never passed to
                // CommonUtil.anonymousName.
                bindingTv.setText(phone == null ? "" : CommonUtil.anonymousName(phone));



                // Only whether an address exists is shown, never the address itself: null or ""
                // gives 未设置, and any other text gives 地址已设置.
                if (!TextUtils.isEmpty(userBean.address)) {
                    receiverAddressTv.setText("地址已设置");
                } else {
                    receiverAddressTv.setText("未设置");
                }


                appellationTv.setText(userBean.appellation);

                gradeTV.setText(userBean.gradeName);

                memberIdTv.setText(userBean.uid);
                // Sex code 0 shows 男 and any other value shows 女, matching the codes 0 and 1 sent
                // by onOtherButtonClick.
                sexTv.setText(userBean.sex == 0 ? "男" : "女");

                // Posted after every successful load, including the reloads that follow a sex
                // change.
                EventBus.getDefault().post(new AppellationEven());

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePhone(UpdatePhoneEven updatePhoneEven) {
        bindingTv.setText(CommonUtil.anonymousName(updatePhoneEven.getMsg()));
        SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.PHONE, updatePhoneEven.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNickname(UpdateNicknameEven nicknameEven) {
        nicknameTv.setText(nicknameEven.getMsg());
    }

    /**
     * This overload receives UpdateAddressEven, because EventBus picks the handler by parameter
     * type. Its text differs from the one getData shows for an existing address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNickname(UpdateAddressEven updateAddressEven) {
        receiverAddressTv.setText("奖品接收地址已设置");
    }

    /**
     * member_id_layout is listed, so its taps do arrive here, but no case matches it and it falls
     * through to default with no action.
     */
    @OnClick({R.id.nickname_layout, R.id.binding_layout, R.id.receiver_address_layout,
            R.id.grade_layout, R.id.appellation_layout, R.id.sex_layout, R.id.member_id_layout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nickname_layout:
                startIntent(ChangeNicknameActivity.class);
                break;
            case R.id.binding_layout://绑定手机号
                startIntent(BindingActivity.class);
                break;
            case R.id.receiver_address_layout://奖品接收地址
                startIntent(ReceiverAddressActivity.class);
                break;

            case R.id.grade_layout:
                //会员等级
                CommonUtil.turnToGradePage();
                break;
            case R.id.appellation_layout:
                //用户称号
                CommonUtil.turnToAppellationPage();
                break;
            case R.id.sex_layout:
                //性别
                showActionSheet();
                break;
            default:
                break;
        }
    }


    private void showActionSheet() {
        // Switches this activity's theme to the action sheet style right before the sheet is built
        // from this activity.
        setTheme(R.style.ActionSheetStyleiOS7);
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("男", "女")
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * index follows the order given to setOtherButtonTitles: 0 is 男 and sends sex 0, and 1 is 女
     * and sends sex 1.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0://男
                UserAPI.updateSex("updateSex", 0, new DialogCallback<LzyResponse<Map<String, Object>>>(mContext) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                        // On success the cached user and its JSON copy are patched and the label
                        // is updated at once. getData then refetches and overwrites all of it with
                        // the server's values.
                        App.getInstance().getUser_2().sex = 0;
                        SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.USER_INFO, GsonUtil.toJson(App.getInstance().getUser_2()));

                        sexTv.setText("男");
                        getData();
                    }
                });


                break;
            case 1://女
                UserAPI.updateSex("updateSex", 1, new DialogCallback<LzyResponse<Map<String, Object>>>(mContext) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {

                        sexTv.setText("女");
                        App.getInstance().getUser_2().sex = 1;
                        SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.USER_INFO, GsonUtil.toJson(App.getInstance().getUser_2()));

                        getData();
                    }
                });


                break;
            default:
                break;
        }
    }
}
