/*
 * Shows a customer-service contact screen with a picture, a name line, a copy button and a back
 * image. initView sizes the picture to the screen width and starts the kefu request. The success
 * callback fills the picture from the first entry's wx QR code URL and the name line from its wx
 * account. That account is also stored in kefuAccount, which both the long press on the name and
 * the button put on the clipboard.
 */
package com.jq.meihuishidai.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.CommitAPI;
import com.jq.meihuishidai.bean.KeFuBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.StatusBarUtil;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SeverPageActivity extends BaseActivity {

    @Bind(R.id.severpic)
    ImageView severpic;
    @Bind(R.id.severback)
    ImageView severback;
    @Bind(R.id.servername)
    TextView servername;
    @Bind(R.id.btn)
    Button btn;

    /**
     * Holds the text that the long press and the button copy; it changes only when the kefu
     * request succeeds with a non-empty list.
     */
    String kefuAccount="";
    @Override
    protected int getContentViewResId() {
        return R.layout.sever_page;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this,true, R.color.white);
        setImagewSizeAll(severpic);
        getKefu(this);

        servername.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copy(kefuAccount);
                // Returning true consumes the long press, so no click handling follows it.
                return true;
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copy(kefuAccount);
            }
        });

        severback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    void copy(String copyText){
        ClipboardManager mClipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        // The clip label is fixed and the copied text is copyText as given; a long toast confirms
        // each copy.
        ClipData clipData = ClipData.newPlainText("copy from demo", copyText);
        mClipboardManager.setPrimaryClip(clipData);
        Toast.makeText(SeverPageActivity.this, "复制成功!", Toast.LENGTH_LONG).show();
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * Stretches the image to the full screen width, lets its height wrap the content and caps it
     * at five screen widths; for example, a 1080 pixel wide screen gives a maximum height of 5400.
     */
    void setImagewSizeAll(ImageView testImage){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams lp = testImage.getLayoutParams();
        lp.width=screenWidth;
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        testImage.setLayoutParams(lp);
        testImage.setMaxWidth(screenWidth);
        testImage.setMaxHeight(screenWidth*5);
    }


    void getKefu(Context context){

        CommitAPI.kefu(context, new DialogCallback<LzyResponse<Map<String,List<KeFuBean>>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<Map<String,List<KeFuBean>>> mapLzyResponse, Call call, Response response) {
                // Only the first entry under mhkfList is used; a missing or empty list leaves the
                // picture, the name and the copied account as they were.
                List<KeFuBean> list=mapLzyResponse.data.get("mhkfList");
                if(list!=null&&list.size()>0){
                    KeFuBean bean=list.get(0);
                    kefuAccount=bean.getWx_account();
                    if(SeverPageActivity.this!=null){
                        Glide.with(SeverPageActivity.this)
                                .load(bean.getWx_qr_code())
                                .into(severpic);
                    }

                    servername.setText(bean.getWx_account());
                }
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
