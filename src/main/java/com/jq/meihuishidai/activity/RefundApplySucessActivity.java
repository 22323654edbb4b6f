/*
 * Shows a screen with three actions: go back, open BusinessCircleActivity, or phone the number
 * passed in the "shopTel" extra. On API 23 and above a call first requests the CALL_PHONE
 * permission and is placed from onRequestPermissionsResult, while older versions call directly.
 * callPhone itself places the call only when the permission is already granted.
 */
package com.jq.meihuishidai.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.util.StatusBarUtil;

public class RefundApplySucessActivity extends BaseActivity {

    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.contactshop)
    TextView contactshop;
    @Bind(R.id.index)
    TextView index;
    String tel = "";
    private String[] perms = {Manifest.permission.CALL_PHONE};
    private final int PERMS_REQUEST_CODE = 200;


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
            case R.id.index:
                Intent intent = new Intent(this, BusinessCircleActivity.class);
                startActivity(intent);
                break;
            case R.id.contactshop:
                // A missing or empty shopTel extra gets a toast instead of a call.
                if (tel != null && !tel.equals("")) {

                    // Runtime permissions start at API 23, hence the check for versions above 22.
                    if (Build.VERSION.SDK_INT > 22) {
                        requestPermissions(perms, PERMS_REQUEST_CODE);
                    } else {
                        callPhone(tel);
                    }
                } else {
                    Toast.makeText(this, "店铺电话有误！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        switch (permsRequestCode) {
            case PERMS_REQUEST_CODE:
                // grantResults is empty when the request was interrupted
                boolean storageAccepted = grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                // When the permission is denied, the tap has no further effect.
                if (storageAccepted) {
                    callPhone(tel);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void callPhone(String phoneNum) {
        // Checked again here so that no ACTION_CALL intent starts without the permission; without
        // it this method does nothing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * 进来时传入参数
     */
    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // tel is read here, so it stays null if the extra is absent, and the contact tap then
        // shows the error toast.
        tel = getIntent().getStringExtra("shopTel");
        // All three views share this activity's onClick, which dispatches on the view id.
        ivback.setOnClickListener(this);
        index.setOnClickListener(this);
        contactshop.setOnClickListener(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.refund_apply_sucess_activity;
    }
}
