/*
 * Adds a new delivery address, or edits one passed in as the "addressBean" extra, depending on
 * whether that extra is present. initView fills the form from the bean. The region row opens a
 * full-screen picker popup, after a storage-permission check on API levels above 21, and the
 * picker's confirm callback writes both the region text and the areaMap field. The submit button
 * validates the four inputs, serializes areaMap with Gson (falling back to the bean's own area
 * map) and sends everything through UserAPI.addAddress. Leaving by the back row, the hardware back
 * key or a successful save sets result code 1 before finishing.
 */
package com.jq.meihuishidai.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.AddressBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.SoftKeyboardUtils;
import com.jq.meihuishidai.widget.addresschoose.AddressPickerView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddressAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Non-null only when editing. It decides the title text, supplies the id sent with the save,
     * and provides the region when no new one was picked.
     */
    AddressBean addressBean = null;
    @Bind(R.id.chooselayout)
    LinearLayout chooselayout;
    @Bind(R.id.address)
    TextView addressEditext;
    @Bind(R.id.addAddress)
    TextView addAddress;
    @Bind(R.id.contacts)
    EditText contactsEd;
    @Bind(R.id.tel)
    EditText telEd;
    @Bind(R.id.addressdetail)
    EditText addressDetailEd;
    @Bind(R.id.addressadd_back)
    LinearLayout back;
    /**
     * Region chosen on this screen, keyed "province", "city" and "area". It stays null until the
     * picker confirms, so submit then falls back to addressBean's area.
     */
    Map<String, String> areaMap;
    @Bind(R.id.address_add_title)
    TextView address_add_title;
    /**
     * Both are requested together whenever the write-storage check fails. Code 1 is the value
     * matched in onRequestPermissionsResult.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static int REQUEST_PERMISSION_CODE = 1;
    /**
     * Set to either 修改地址 or 添加地址, then reused as the title, the button label and the prefix of the
     * success and failure toasts.
     */
    String viewText = "";

    @Override
    protected int getContentViewResId() {
        return R.layout.address_add_layout;
    }

    @Override
    protected void initView(View contentView) {
        // Read before the form is filled and the title chosen below, since both depend on whether
        // this extra exists.
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
        chooselayout.setOnClickListener(this);
        addressEditext.setOnClickListener(this);
        addAddress.setOnClickListener(this);
        back.setOnClickListener(this);


        if (addressBean != null) {
            viewText = "修改地址";
            contactsEd.setText(addressBean.getContacts());
            telEd.setText(addressBean.getTel());
            // This local map only feeds the displayed text. The areaMap field is left untouched,
            // which is why submit uses the bean's area if the picker is never confirmed.
            Map<String, String> areaMap = addressBean.getArea();
            // Joins province, city and area with spaces, then strips them, so "P C A" shows as
            // "PCA".
            String str = (areaMap.get("province") + " ") + (areaMap.get("city") + " ") + areaMap.get("area");
            str = str.replaceAll(" ", "");
            addressEditext.setText(str);
            addressDetailEd.setText(addressBean.getAddr());
        } else {
            viewText = "添加地址";
        }
        address_add_title.setText(viewText);
        addAddress.setText(viewText);

        telEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are stripped before counting, so "138 0013 8000" counts as 11 characters
                // and triggers closeKeyboard. Any other length leaves the keyboard as it is.
                String strings = s.toString().replaceAll(" ", "");
                if (strings.length() == 11) {
                    closeKeyboard();
                }
            }
        });
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * 关闭键盘事件
     */
    void closeKeyboard() {
        // Acts only while the keyboard is showing, so reaching 11 characters with the keyboard
        // already hidden does nothing.
        if (SoftKeyboardUtils.isSoftShowing(this)) {
            SoftKeyboardUtils.showORhideSoftKeyboard(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chooselayout:
                // Only on API levels above 21 and only without write-storage permission: the
                // request is fired and the picker waits for onRequestPermissionsResult. Otherwise
                // the window is dimmed to half alpha and the picker opens at once.
                if (Build.VERSION.SDK_INT > 21) {
                    int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                        return;
                    }
                }
                bgAlpha(0.5f);
                showAddressPickerPop();
                break;
            case R.id.addressadd_back:
                // Result code 1 with an empty intent is returned here, on a successful save and on
                // the back key alike.
                Intent i = new Intent();
                setResult(1, i);
                finish();
                break;

            // Tapping the region text follows the same permission-then-picker path as the row
            // around it.
            case R.id.address:
                if (Build.VERSION.SDK_INT > 21) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                        return;
                    }
                }
                bgAlpha(0.5f);
                showAddressPickerPop();
                break;
            case R.id.addAddress:
                // Every field is trimmed and then loses all spaces, inner ones included, so a
                // detail of "Room 3 B" is sent as "Room3B".
                String contacts = contactsEd.getText().toString().trim();  //联系人
                contacts = contacts.replaceAll(" ", "");

                String tel = telEd.getText().toString().trim();  //电话
                tel = tel.replaceAll(" ", "");

                String area = addressEditext.getText().toString().trim();  //地区
                area = area.replaceAll(" ", "");

                String address = addressDetailEd.getText().toString().trim();  //详细地址
                address = address.replaceAll(" ", "");

                // Checks run in order and only the first failure shows a toast. The phone must be
                // exactly 11 characters after space removal, so a 10-digit entry gets the phone
                // message even if later fields are empty.
                if (contacts == null || contacts.equals("")) {
                    Toast.makeText(this, "联系人不能为空！", Toast.LENGTH_LONG).show();
                } else if (tel == null || tel.equals("") || tel.length() != 11) {
                    Toast.makeText(this, "手机号码为空或手机号码不是11位！", Toast.LENGTH_LONG).show();
                } else if (area == null || area.equals("")) {
                    Toast.makeText(this, "地区选择不能为空！", Toast.LENGTH_LONG).show();
                } else if (address == null || address.equals("")) {
                    Toast.makeText(this, "详细地址不能为空！", Toast.LENGTH_LONG).show();
                } else {
                    String arr = null;
                    Gson gson = new Gson();
                    // Gson turns a null map into the text "null", which the check below rejects,
                    // so a region never picked here leads to the else branch.
                    arr = gson.toJson(areaMap);
                    if (arr != null && !arr.equals("") && !(arr.equalsIgnoreCase("null"))) {
                        addAddress(this, contacts, tel, arr, address);
                    } else {
                        // With no picked region and no area on the bean, nothing is submitted.
                        if (addressBean != null && addressBean.getArea() != null) {
                            Map<String, String> editextArea = addressBean.getArea();
                            arr = gson.toJson(editextArea);
                            addAddress(this, contacts, tel, arr, address);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 显示省市区选择弹窗
     */
    private void showAddressPickerPop() {
        // The popup fills the screen and is anchored below the region text. Whichever callback
        // dismisses it, the dismiss listener restores the window alpha to 1.
        final PopupWindow popupWindow = new PopupWindow(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);

        AddressPickerView addressView = (AddressPickerView) rootView.findViewById(R.id.apvAddress);
        addressView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String district, String proviceCode, String cityCode, String areaCode) {
                addressEditext.setText(address);
                // Created only once, so a second pick overwrites the three entries rather than
                // making a new map.
                if (areaMap == null) {
                    areaMap = new HashMap<>();
                }
                areaMap.put("province", province);
                areaMap.put("city", city);
                areaMap.put("area", district);
                popupWindow.dismiss();
            }
        });
        addressView.setmOnDeleteListener(new AddressPickerView.onDeleteListener() {
            @Override
            public void onDelete() {
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(rootView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray_text_tran)));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha(1f);
            }
        });
        popupWindow.showAsDropDown(addressEditext);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void bgAlpha(float bgAlpha) {
        // An alpha of 1 clears the dim flag and any other value sets it. setAttributes is needed
        // for the changed alpha to take effect on the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Bottom-sheet form of the picker. It fills the same areaMap keys as showAddressPickerPop but
     * dismisses the sheet instead of a popup.
     */
    void showDialogNew() {
        final BottomSheetDialog customizeDialog = new BottomSheetDialog(this, R.style.BottomMbDialog);
        View dialogView = View.inflate(this, R.layout.pop_address_picker, null);
        try {
            ((ViewGroup) dialogView.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AddressPickerView addressView = (AddressPickerView) dialogView.findViewById(R.id.apvAddress);
        addressView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String district, String proviceCode, String cityCode, String areaCode) {
                addressEditext.setText(address);
                if (areaMap == null) {
                    areaMap = new HashMap<>();
                }
                areaMap.put("province", province);
                areaMap.put("city", city);
                areaMap.put("area", district);
                customizeDialog.dismiss();
            }
        });
        addressView.setmOnDeleteListener(new AddressPickerView.onDeleteListener() {
            @Override
            public void onDelete() {
                customizeDialog.dismiss();
            }
        });
        customizeDialog.setContentView(dialogView);
        customizeDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code is compared, and on that code the window is dimmed and the picker
        // opens.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            bgAlpha(0.5f);
            showAddressPickerPop();
        }
    }

    void addAddress(final Context context, String contacts, String tel, String area, String address) {
        // Stays null when adding. When editing, the bean's id is sent as a string so the call
        // carries the existing record's id.
        String id = null;
        if (addressBean != null) {
            id = addressBean.getId() + "";
        }
        String state = "1";

        UserAPI.addAddress(context, null, id, contacts, tel, area, address, state, new DialogCallback<LzyResponse<Map<String, String>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                // The toast reads viewText followed by 成功, for example 添加地址成功. Then result 1 is
                // set and the screen closes.
                Toast.makeText(context, viewText + "成功！", Toast.LENGTH_LONG).show();
                Intent i = new Intent();
                setResult(1, i);
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base error handling runs first. This screen stays open, and the exception
                // message is written to the log.
                super.onError(call, response, e);
                Toast.makeText(context, viewText + "失败！", Toast.LENGTH_LONG).show();
                Logger.d("Test", "失败原因 " + e.getMessage());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here: it returns result 1 and consumes the event.
        // Repeats and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent i = new Intent();
            setResult(1, i);
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    void showDialog() {
        final BottomSheetDialog customizeDialog = new BottomSheetDialog(this, R.style.BottomMbDialog);
        View dialogView = View.inflate(this, R.layout.pop_address_picker, null);
        try {
            ((ViewGroup) dialogView.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        customizeDialog.show();
    }
}
