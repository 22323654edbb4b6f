/*
 * Phone top-up screen paid with points. initView loads the available top-up goods into the grid
 * and records once whether the user has a bound phone. The number is either typed or taken from a
 * picked contact. When a phone is bound and a number entered, tapping a grid item asks for
 * confirmation and then submits the top-up. The screen finishes with RESULT_OK once the success
 * dialog is closed.
 */
package com.jq.meihuishidai.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.PrepaidAdapter;
import com.jq.meihuishidai.api.IntegralAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.PrepaidBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.Defaultcontent;
import com.jq.meihuishidai.widget.CommonConfirmDialog;
import com.jq.meihuishidai.widget.DialogCloseListener;
import com.bravafen.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 充话费
 */
public class PrepaidActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Handed to the adapter on each response; goods are appended to it, not replaced.
     */
    private List<PrepaidBean> list = new ArrayList<>();
    private PrepaidAdapter prepaidAdapter;

    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.prepaid_gv)
    GridView prepaidGv;

    /**
     * Set only in initView, so onItemClick sees the value from when the screen was built.
     */
    private boolean isBindPhone = false;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_prepaid;
    }

    @Override
    protected void initView(View contentView) {
        // Cash-display mode drops the points wording from the title, as onItemClick also does with
        // its confirmation message.
        if (CommonUtil.isCashDisplay()) {
            initLeftTv("", "充话费", R.mipmap.ic_backx);
        } else {
            initLeftTv("", "美汇积分充话费", R.mipmap.ic_backx);
        }

        prepaidAdapter = new PrepaidAdapter(this);
        prepaidGv.setAdapter(prepaidAdapter);
        prepaidGv.setOnItemClickListener(this);

        IntegralAPI.integralExchangeGoods(this, new DialogCallback<LzyResponse<Map<String, List<PrepaidBean>>>>(this) {

            @Override
            public void onSuccess(LzyResponse<Map<String, List<PrepaidBean>>> mapLzyResponse, Call call, Response response) {
                // Top-up goods arrive under the goods_list key of the response map.
                List<PrepaidBean> goodsList = mapLzyResponse.data.get("goods_list");
                list.addAll(goodsList);
                prepaidAdapter.setDataSource(list);
            }
        });

        isBindPhone = CommonUtil.checkPhone();
    }


    /**
     * 从手机通讯录选择电话
     */
    @OnClick(R.id.contact_iv)
    public void onClick() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        // Opens the system contact picker; the chosen contact's URI comes back in
        // onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is read when no Intent comes back. Only index 1, the phone number, is used, and
        // a contact without a number leaves the field as it was.
        if (data != null) {
            Uri result = data.getData();
            String[] contact = getPhoneContacts(result);
            if (!TextUtils.isEmpty(contact[1])) {
                phoneEt.setText(contact[1]);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 从手机通讯录选择电话，并返回
     */
    private String[] getPhoneContacts(Uri uri) {
        // Index 0 holds the display name and index 1 the first phone number; either stays null
        // when not found.
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            // Only the first row of the picked contact is read; its _ID then selects the matching
            // rows in the phone-number table.
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
            if (phone != null) {
                // When a contact has several numbers, only the first row returned is taken.
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
        } else {
            ToastUtils.showShortToast(mContext, "get Contacts is fail");
        }
        return contact;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Without a bound phone, only the hint is shown and the tapped item is ignored.
        if (isBindPhone) {
            final PrepaidBean prepaidBean = (PrepaidBean)parent.getItemAtPosition(position);

            // Leading and trailing spaces are trimmed before the empty check; inner separators are
            // removed later, in exchangeFee.
            final String phone = phoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                toastShow("请输入手机号码");
            } else {

                //积分充值话费
                String msg = "您即将使用" + Double.valueOf(prepaidBean.integral).intValue() + "积分对" + CommonUtil.anonymousName(phone) + "进行充值" + prepaidBean.goods_name + "话费";
                // The points figure is truncated to a whole number, so 150.5 shows as 150. In
                // cash-display mode the message leaves points out entirely.
                if (CommonUtil.isCashDisplay()) {
                    msg = "您即将对" + CommonUtil.anonymousName(phone) + "进行充值" + prepaidBean.goods_name + "话费";
                }
                new CommonConfirmDialog(this, msg, new DialogCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isConfirm) {
                        // Only a confirmation submits the top-up; closing the dialog without
                        // confirming does nothing.
                        if (isConfirm) {
                            exchangeFee(prepaidBean);
                        }
                    }
                }).show();
            }
        } else {
            toastShow(Defaultcontent.phoneTip);
        }
    }

    private void exchangeFee(PrepaidBean prepaidBean) {

        String selectId = prepaidBean.goods_id;
        // Hyphens and spaces are stripped before sending, so 12-34 56 becomes 123456.
        String phone = phoneEt.getText().toString().trim().replace("-", "").replace(" ", "");

        // The tapped item is marked selected in the grid before the request, whatever its result.
        prepaidAdapter.setSelected(prepaidBean);

        IntegralAPI.exchangeFee(this, phone, selectId, new DialogCallback<LzyResponse<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                new CommonConfirmDialog(PrepaidActivity.this, "您的充值请求已经提交", new DialogCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isConfirm) {
                        // isConfirm is not checked here, so whichever button closes the success
                        // dialog, the screen finishes with RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }
                }).show();
            }
        });
    }
}
