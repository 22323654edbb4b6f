/*
 * Lets the user edit a delivery contact, phone and address, prefilled from the user held by App,
 * and saves them through UserAPI.address. On success the updated user is stored both in App and as
 * JSON in shared preferences, and an UpdateAddressEven carries the new address to EventBus
 * subscribers.
 */
package com.jq.meihuishidai.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateAddressEven;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.bravafen.library.utils.GsonUtil;
import com.bravafen.library.utils.ToastUtils;
import com.bravafen.library.widget.ClearEditText;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 收件地址
 */
public class ReceiverAddressActivity extends BaseActivity {

    @Bind(R.id.contact_et)
    ClearEditText contactEt;
    @Bind(R.id.phone_et)
    ClearEditText phoneEt;
    @Bind(R.id.addr_et)
    ClearEditText addrEt;


    public ReceiverAddressActivity() {
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_receiver_address;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "收货地址",R.mipmap.ic_backx);
        contactEt.setText(App.getInstance().getUser_2().address_contacts);
        phoneEt.setText(App.getInstance().getUser_2().address_tel);
        addrEt.setText(App.getInstance().getUser_2().address);
    }


    @OnClick(R.id.confirm_btn)
    public void onClick() {
        isConfirm();
    }

    /**
     * Input is trimmed first, so whitespace-only text counts as empty. Checks run in the order
     * contact, phone, address, and only the first empty one is reported; nothing is sent until all
     * three pass.
     */
    private void isConfirm() {
        // contact and phone are final because the success callback writes them into the user; addr
        // is not captured, since the stored address comes from the reply.
        final String contact = contactEt.getText().toString().trim();
        final String phone = phoneEt.getText().toString().trim();
        String addr = addrEt.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showShortToast(mContext, "请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(mContext, "请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(addr)) {
            ToastUtils.showShortToast(mContext, "请输入详细地址");
            return;
        }

        UserAPI.address(this, contact, phone, addr, new DialogCallback<LzyResponse<Map<String, String>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> esponse, Call call, okhttp3.Response response) {
                // The reply's data map supplies the address id and the address text that get
                // stored, so the saved address is whatever the server returns.
                String address_id = esponse.data.get("address_id");
                String address = esponse.data.get("address");
                // The user is reloaded from shared preferences, then written back both to App and
                // to the same key, so memory and storage hold the same record.
                UserBean user = SharedPreferencesUtil.getInstance(mContext).getUser(SharedPreferencesUtil.USER_INFO);
                user.address_id = address_id;
                user.address_contacts = contact;
                user.address_tel = phone;
                user.address = address;
                App.getInstance().setUser(user);
                SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.USER_INFO,
                        GsonUtil.toJson(user));
                EventBus.getDefault().post(new UpdateAddressEven(address));
                toastShow("设置成功");
            }
        });
    }
}
