/*
 * Lets the user edit the recipient name, phone and region/street of an existing order and submit
 * the change. initView pre-fills the form from the MbOrderBean passed in the intent, and the
 * region picker popup writes the chosen province, city and area into areaMap. On submit the inputs
 * are validated, and the area parts come from areaMap rather than the displayed text. When the
 * server call succeeds, setData copies the new values into the bean, posts an UpdateMbOrderEven on
 * the default EventBus and closes the screen.
 */
package com.jq.meihuishidai.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.AddressBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbOrderBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateMbOrderEven;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.addresschoose.AddressPickerView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MbModifyOrderAddress extends BaseActivity {

    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.toplayout)
    RelativeLayout toplayout;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.address)
    TextView addresstv;
    @Bind(R.id.chooselayout)
    LinearLayout chooselayout;
    @Bind(R.id.address_detail)
    EditText addressDetail;
    @Bind(R.id.cancle)
    TextView cancle;
    @Bind(R.id.submit)
    TextView submit;
    /**
     * Holds the order read from the intent extra "orderBean"; if it is null, submit only shows an
     * error toast.
     */
    MbOrderBean orderBean;
    AddressBean addressBean = null;
    /**
     * Holds the province/city/area that are actually sent on submit. It starts as the order's
     * address map and is replaced or created by the picker.
     */
    Map<String, String> areaMap;

    @Override
    protected int getContentViewResId() {
        return R.layout.mb_modify_order_address;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        ivback.setOnClickListener(this);
         // The bean is read from the "orderBean" extra, so callers must put a serializable
         // MbOrderBean under that key.
         orderBean = (MbOrderBean) getIntent().getSerializableExtra("orderBean");
        if(orderBean!=null){
            String contacts=orderBean.getUserName();
            areaMap = orderBean.getAddress();
            if(contacts!=null&&!contacts.equals("")){
                name.setText(contacts);
            }
            String telstr=orderBean.getPhone();
            if(telstr!=null&&!telstr.equals("")){
                phone.setText(telstr);
            }
            Map<String,String> map=orderBean.getAddress();
            if(map!=null){
                String province = map.get("province");
                String city = map.get("city");
                String area = map.get("area");
                String addr = map.get("addr");
                addressDetail.setText(addr);
                // The region label is the three parts joined without separators, and the street
                // part goes into the separate detail field.
                addresstv.setText(province + city + area);
            }
        }
        cancle.setOnClickListener(this);
        submit.setOnClickListener(this);
        chooselayout.setOnClickListener(this);
    }


    /**
     * Runs only after a successful server update. It builds a fresh four-key map (province, city,
     * area, addr), stores it with the name and phone on the shared bean, and broadcasts the bean
     * in an UpdateMbOrderEven built with true for any subscriber to refresh from.
     */
    void setData(String province, String city, String area, String addr, String tel, String contacts) {
        if (orderBean != null) {
            Map<String, String> map = new HashMap<>();
            map.put("province", province);
            map.put("city", city);
            map.put("area", area);
            map.put("addr", addr);
            orderBean.setAddress(map);
            orderBean.setUserName(contacts);
            orderBean.setPhone(tel);
            UpdateMbOrderEven updateMbOrderEven=new UpdateMbOrderEven(true);
            updateMbOrderEven.setOrderBean(orderBean);
            EventBus.getDefault().post(updateMbOrderEven);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.chooselayout:
                // The runtime storage check happens only above API 21. If write permission is
                // missing, the picker opens later from onRequestPermissionsResult instead of here.
                if (Build.VERSION.SDK_INT > 21) {
                    int permission = ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,
                                REQUEST_PERMISSION_CODE);
                    } else {
                        showAddressPickerPop();
                    }
                } else {
                    showAddressPickerPop();
                }

                break;
            case R.id.ivback:
                finish();
                break;
            case R.id.submit:
                // Each input is trimmed and then stripped of every space, e.g. "138 0000 0000"
                // becomes "13800000000", which passes the 11-character phone check.
                String contacts = name.getText().toString().trim().replaceAll(" ", "");
                String tel = phone.getText().toString().trim().replaceAll(" ", "");
                String area = addresstv.getText().toString().trim().replaceAll(" ", "");
                String address = addressDetail.getText().toString().trim().replaceAll(" ", "");
                if (contacts == null || contacts.equals("")) {
                    Toast.makeText(this, "联系人不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                // The phone check is purely on length: any 11-character string is accepted.
                if (tel == null || tel.equals("") || tel.length() != 11) {
                    Toast.makeText(this, "手机号码为空或手机号码不是11位！", Toast.LENGTH_LONG).show();
                    return;
                }
                // This only checks that the label is not empty. The values that are sent come from
                // areaMap, not from this text.
                if (area == null || area.equals("")) {
                    Toast.makeText(this, "地区选择不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                if (address == null || address.equals("")) {
                    Toast.makeText(this, "详细地址不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                 // The request is sent only when both the order and areaMap exist, with the order
                 // id and a fixed address id of 0. If areaMap is null the handler returns without
                 // a message.
                 if(orderBean!=null){
                     if(areaMap!=null){
                         String province = areaMap.get("province");
                         String city = areaMap.get("city");
                         String carea = areaMap.get("area");
                         modifyAddress(this,orderBean.getId(),0,province,city,carea,address,tel,contacts);
                     }
                     return;
                 }else{
                     Toast.makeText(this,"订单有误！",Toast.LENGTH_LONG).show();
                     return;
                 }
            case R.id.cancle:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Forwards all values to MBproductAPI.modifyAddressForOrder, where addresId is passed straight
     * through. Because the parameters are final, the success callback can reuse exactly the values
     * that were sent.
     */
    void modifyAddress(final Object context,String id,int addresId, final String province, final String city, final String area, final String addr, final String phone, final String contacts) {
        MBproductAPI.modifyAddressForOrder(context,id,addresId, province, city, area, addr, phone, contacts, new DialogCallback<LzyResponse<String>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                // The local bean is updated and the event is posted only after the server confirms
                // the change, and then the screen closes.
                MbModifyOrderAddress.this.setData(province, city, area, addr, phone, contacts);
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors are left to DialogCallback's own handling, and the screen stays open so
                // the user can retry.
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Each call builds a new full-screen popup anchored below addresstv. Confirming a choice shows
     * the combined address, stores the three parts in areaMap (creating it if needed) and
     * dismisses the popup; the delete action only dismisses it.
     */
    private void showAddressPickerPop() {
        final PopupWindow popupWindow = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);
        AddressPickerView addressView = (AddressPickerView) contentView.findViewById(R.id.apvAddress);
        addressView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String area, String proviceCode, String cityCode, String areaCode) {
                addresstv.setText(address);

                if (areaMap == null) {
                    areaMap = new HashMap<>();
                }
                areaMap.put("province", province);
                areaMap.put("city", city);
                areaMap.put("area", area);
                popupWindow.dismiss();

            }
        });
        addressView.setmOnDeleteListener(new AddressPickerView.onDeleteListener() {
            @Override
            public void onDelete() {
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAsDropDown(addresstv); //这个方法可以在指定的控件(addresstv)的左下方显示PopupWindow



    }

    /**
     * Request code that ties the requestPermissions call in onClick to the check in
     * onRequestPermissionsResult.
     */
    private static int REQUEST_PERMISSION_CODE = 1;

    /**
     * Read and write storage are requested together, although onClick only checks the write
     * permission.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker opens whenever this request code comes back, whatever grantResults contains.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            showAddressPickerPop();
        }
    }
}
