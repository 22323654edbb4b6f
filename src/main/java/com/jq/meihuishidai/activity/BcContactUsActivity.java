/*
 * Shows a support contact screen: it fetches service info and fills the phone and WeChat text
 * views from the first entry returned. Tapping the phone number places a call, and tapping the
 * WeChat account copies it to the clipboard. Above API 22 the call goes through a runtime
 * CALL_PHONE request, and onRequestPermissionsResult reads the number back from the view. The two
 * text views are the only state the fetch and the click handlers share.
 */
package com.jq.meihuishidai.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BcContactUsActivity extends BaseActivity {
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.servicephone)
    TextView servicephone;       //客服电话
    @Bind(R.id.weixin)
    TextView weixin;             //客服微信
    /**
     * Only CALL_PHONE is requested, so onRequestPermissionsResult looks only at grantResults[0].
     */
    private String[] perms = {
            Manifest.permission.CALL_PHONE
    };
    /**
     * Links the permission result back to the phone tap; other request codes fall through the
     * switch unhandled.
     */
    private final int PERMS_REQUEST_CODE = 200;

    @Override
    protected int getContentViewResId() {
        return R.layout.bc_contact_us_layout;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        ivback.setOnClickListener(this);
        // The fetch is asynchronous, so until it succeeds both text views keep whatever text the
        // layout gave them.
        getServiceData(this);
        weixin.setOnClickListener(this);
        servicephone.setOnClickListener(this);
    }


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
            case R.id.servicephone: {
                String tel = servicephone.getText().toString();
                // An empty number shows a toast and stops here, before any permission prompt.
                if (tel == null || tel.equals("")) {
                    Toast.makeText(BcContactUsActivity.this, "电话有误！", Toast.LENGTH_LONG).show();
                    break;
                }
                // From API 23 (Android 6.0) the number is not dialed here: the prompt runs first,
                // and the call is placed from onRequestPermissionsResult, which reads the number
                // from the view again.
                if (Build.VERSION.SDK_INT > 22) {
                    requestPermissions(perms, PERMS_REQUEST_CODE);
                    break;
                }
                callPhone(tel);
                break;

            }

            case R.id.weixin: {
                String weixinstr = weixin.getText().toString();
                // An empty account is skipped without any message, unlike the phone case.
                if (weixinstr == null || weixinstr.equals("")) {
                    break;
                }
                copyfunction(weixinstr);
                break;
            }
        }
    }

    /**
     * Starts an ACTION_CALL intent for a tel: URI, so number N becomes tel:N; when the permission
     * is not granted nothing happens and no message is shown.
     */
    public void callPhone(String phoneNum) {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);
        }

    }

    //获取服务信息
    void getServiceData(Object context) {
        // The reply holds a list of maps and only the first map is read, for the keys phone and
        // wxAccount. A missing or empty value leaves its view unchanged, and a null or empty list
        // changes nothing.
        MBproductAPI.mbService(context, new DialogCallback<LzyResponse<List<Map<String, String>>>>(this, false) {

            @Override
            public void onSuccess(LzyResponse<List<Map<String, String>>> mapLzyResponse, Call call, Response response) {
                List<Map<String, String>> maps = mapLzyResponse.data;
                if (maps != null && maps.size() > 0) {
                    Map<String, String> map = maps.get(0);
                    if (map != null) {
                        String image = map.get("image");
                        if (image != null && !image.equals("")) {

                        }

                        String phone = map.get("phone");
                        if (phone != null && !phone.equals("")) {
                            servicephone.setText(phone);
                        }

                        String weixinstr = map.get("wxAccount");
                        if (weixinstr != null && !weixinstr.equals("")) {
                            weixin.setText(weixinstr);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Error handling is left to DialogCallback, and both views keep their current
                // text.
                super.onError(call, response, e);
            }
        });
    }

    //复制
    void copyfunction(String text) {
        // Puts the text on the primary clip as plain text, replacing any earlier clip, then
        // confirms with a toast.
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("copy from demo", text);
        mClipboardManager.setPrimaryClip(clipData);
        Toast.makeText(BcContactUsActivity.this, "复制成功!", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions,
                                           int[] grantResults) {

        switch (permsRequestCode) {

            case PERMS_REQUEST_CODE:
                // grantResults is empty when the request was interrupted
                boolean storageAccepted = grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (storageAccepted) {
                    String tel = servicephone.getText().toString();
                    callPhone(tel);
                }
                break;

        }

    }

    @Override
    protected void onDestroy() {
        // Clears the whole memory cache of the shared ImageLoader singleton, not only the images
        // from this screen.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
