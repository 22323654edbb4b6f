/*
 * Ties a third-party sign-in to a phone number in one of two modes held in is_new: a new account
 * that also needs an invite code, or an existing account. Tapping the code button first checks the
 * number with the server. Only when its registered state fits the mode does it start a 60-second
 * countdown on mHandler and request an SMS code with a signed request. Tapping bind validates the
 * inputs, then either registers and logs in through getReferenceMsg or binds through bindToWeixin
 * or bindToTaobao, and those success paths store a token, load user info and open MainActivity.
 * When a reply shows the number belongs to the other mode, showDalog offers to switch is_new and
 * lay out the form again.
 */
package com.jq.meihuishidai.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.openim.OpenimLoginHelper;
import com.jq.meihuishidai.util.MD5Utils;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.SignUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.bravafen.library.utils.GsonUtil;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BindAccountPageActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.invitelayout)
    LinearLayout invitelayout;
    @Bind(R.id.inviteline)
    View inviteline;
    @Bind(R.id.bind)
    TextView bind;
    @Bind(R.id.inputphone)
    EditText inputphone;
    @Bind(R.id.inputpassword)
    EditText inputpassword;
    @Bind(R.id.inputinvite)
    EditText inputinvite;
    @Bind(R.id.getvalify)
    TextView getvalify;
    @Bind(R.id.close)
    ImageView close;
    boolean is_new;//是否切换到新账号
    String channel;//平台名称
    String thirdId;//用户在平台上的唯一标识
    private Handler mHandler = new Handler();
    String name; //用户在平台的昵称
    String sex; //用户在第三方平台的性别

    String imageUrl;// 用户在第三方平台的头像
    /**
     * Seconds left on the code-button countdown; it is set to 60 before the first tick is posted.
     */
    private int expired_time;
    /**
     * Each tick decrements expired_time, shows it, and reposts itself one second later until it
     * reaches 0, where initVcode restores the button. From 60 the label reads 59, 58 … 1, then the
     * tick at 0 resets it, so the button is locked for about 60 seconds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            expired_time = expired_time - 1;
            getvalify.setText(expired_time + "秒");
            if(expired_time <= 0){
                initVcode();
            }else{
                mHandler.postDelayed(this, 1000);
            }
        }
    };
    @Override
    protected int getContentViewResId() {
        return R.layout.bind_account_page;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this,true,R.color.white);
        // Mode and third-party profile data arrive only as intent extras; a missing extra leaves
        // its string null, and a missing is_new selects the existing-account layout.
        is_new = getIntent().getBooleanExtra("is_new",false);
        channel = getIntent().getStringExtra("channel");
        thirdId = getIntent().getStringExtra("thirdId");
        name = getIntent().getStringExtra("name");
        sex = getIntent().getStringExtra("sex");
        imageUrl = getIntent().getStringExtra("imageUrl");
        // initData must run after the extras are read because it depends on is_new; listeners are
        // attached last, once the form is in its starting state.
        initData(is_new);
        initVcode();
        getvalify.setOnClickListener(this);
        bind.setOnClickListener(this);
        close.setOnClickListener(this);
    }
    /**
     * Lays out the form again for the current is_new field; the isNew argument is not read, so
     * callers set is_new first, as showDalog does.
     */
    void changeAccount(boolean isNew){
        initData(is_new);
        initVcode();
    }
    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.getvalify:
                // Only the length is checked, so any 11-character trimmed text passes; valifyTel
                // then asks the server before any SMS is sent.
                String phone = inputphone.getText().toString().trim();
                if(phone != null && !phone.equals("") && phone.length() == 11){
                    valifyTel(this,phone);

                } else {
                    Toast.makeText(this,"请输入正确的11位手机号码！",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.bind:
                // New-account mode needs an 11-character phone, an invite code of at least 5
                // characters and a 4-character SMS code, checked in that order, so the first
                // failing field decides the toast.
                if(is_new){
                    String reference = inputinvite.getText().toString().trim();
                    String phone1 = inputphone.getText().toString().trim();
                    String vicode = inputpassword.getText().toString().trim();
                    if(phone1 != null && !phone1.equals("") && phone1.length() == 11){
                        if(reference != null && reference.length() >= 5 ){
                            if(vicode != null && vicode.length() == 4){
                                // For WeChat the third-party id goes in the openid slot, for any
                                // other channel in the channelUid slot; type 1 starts the register
                                // chain in getReferenceMsg.
                                if(channel != null && channel.equals("WX")){
                                    getReferenceMsg(this,reference,1,phone1,vicode,thirdId,null);

                                }else{
                                    getReferenceMsg(this,reference,1,phone1,vicode,null,thirdId);
                                }
                            }else{
                                Toast.makeText(this,"请输入正确的验证码！",Toast.LENGTH_LONG).show();
                            }
                        }else{
                            Toast.makeText(this,"请输入正确的邀请码！",Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(this,"请输入正确的11位手机号码！",Toast.LENGTH_LONG).show();
                    }
                }else{
                    // Existing-account mode skips the invite code and binds directly, using the
                    // WeChat endpoint only for channel "WX" and the Taobao endpoint otherwise.
                    if(channel !=null && channel.equals("WX")){
                        String phone1 = inputphone.getText().toString().trim();
                        String vicode = inputpassword.getText().toString().trim();
                        if(phone1 != null && !phone1.equals("") && phone1.length() == 11){
                            if(vicode != null && vicode.length() == 4){
                                bindToWeixin(this,thirdId,phone1,vicode);
                            }else{
                                Toast.makeText(this,"请输入正确的验证码！",Toast.LENGTH_LONG).show();
                            }
                        }else{
                            Toast.makeText(this,"请输入正确的11位手机号码！",Toast.LENGTH_LONG).show();
                        }
                    }else{
                        String phone1 = inputphone.getText().toString().trim();
                        String vicode = inputpassword.getText().toString().trim();
                        if(phone1 != null && !phone1.equals("") && phone1.length() == 11){
                            if(vicode != null && vicode.length() == 4){
                                bindToTaobao(this,thirdId,phone1,vicode);
                            }else{
                                Toast.makeText(this,"请输入正确的验证码！",Toast.LENGTH_LONG).show();
                            }
                        }else{
                            Toast.makeText(this,"请输入正确的11位手机号码！",Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case R.id.close:
                finish();
                break;
        }
    }
    /**
     * INVISIBLE rather than GONE keeps the invite row's space, so the form does not shift when the
     * mode switches.
     */
    void initData(boolean is_new){
        if(is_new){
            invitelayout.setVisibility(View.VISIBLE);
            inviteline.setVisibility(View.VISIBLE);
        }else{
            invitelayout.setVisibility(View.INVISIBLE);
            inviteline.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Calls the register endpoint; what each type does shows in onSuccess. Type 1 calls this
     * method again with type 3 on success, and type 3 adds the stored nickname, sex and avatar and
     * then logs in through loginSuccess. Type 2 is a lookup whose empty data starts the countdown
     * and sends a code. Only type 3 sends the profile fields; the other types pass nulls.
     */
    void getReferenceMsg(final Context context,String reference,final int type,final String registerTel,
                         final String verifyCode,String openid,String channelUid){
        String nickname = null;
        String thirdsex = null;
        String ima = null;
        if(type == 3){
            if(name != null){
                nickname = name;
            }
            if(sex != null){
                thirdsex = sex;
            }
            if(imageUrl != null){
                ima = imageUrl;
            }
        }
        UserAPI.rigisterMsg(context, reference, type,registerTel, verifyCode, openid, channelUid, nickname,thirdsex,ima,new DialogCallback<LzyResponse<UserBean>>(this,false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(LzyResponse<UserBean> lzyResponse, Call call, Response response) {
                // Branches read the is_new field when the response arrives, not when the request
                // was made, so a mode switch while a call is in flight changes the outcome.
                if(is_new){
                    if(type == 2){
                        UserBean user = lzyResponse.data;
                        if(user != null){
                            // Non-null data for type 2 means the phone already has an account, so
                            // the user is offered the existing-account mode.
                            showDalog(false,"手机号码已被注册，是否跳转到旧账号绑定页面！");
                        }else{
                            expired_time = 60;
                            getvalify.setText(expired_time +"秒");
                            mHandler.postDelayed(runnable, 1000);
                            sendValifycode(context,registerTel);
                        }
                    }else if (type == 1){
                        getReferenceMsg(context,reference,3,registerTel,verifyCode,openid,channelUid);
                    } else {
                        UserBean data = lzyResponse.data;
                        loginSuccess(null,lzyResponse);
                    }
                }else{
                    // In existing-account mode only type 2 acts; responses for other types are
                    // ignored.
                    if(type == 2){
                        expired_time = 60;
                        getvalify.setText(expired_time +"秒");
                        mHandler.postDelayed(runnable, 1000);
                        sendValifycode(context,registerTel);
                    }
                }
            }
        });
    }

    /**
     * Reads the login fields from whichever response is given. If both are non-null, the UserBean
     * values win because they are copied second, and if both are null every value stays an empty
     * string.
     */
    private void loginSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, LzyResponse<UserBean> lzyResponse) {
        String uid = "";
        String chat_id = "";
        String phone = "";
        String third_uid = "";
        String firstLogin = "";
        String bindWx = "";
        if (null != mapLzyResponse) {
            uid = (String) mapLzyResponse.data.get("uid");
            chat_id = (String) mapLzyResponse.data.get("chat_id");
            phone = (String) mapLzyResponse.data.get("phone");
            third_uid = (String) mapLzyResponse.data.get("third_uid");
            firstLogin = (String) mapLzyResponse.data.get("firstLogin");
            bindWx = (String) mapLzyResponse.data.get("bindWx");
        }
        if (null != lzyResponse) {
            uid = lzyResponse.data.uid;
            chat_id = lzyResponse.data.chat_id;
            phone = lzyResponse.data.phone;
            third_uid = lzyResponse.data.third_uid;
            firstLogin = lzyResponse.data.firstLogin;
            bindWx = lzyResponse.data.bindWx;
        }
        // uid is stored under TOKEN, which sendValifycode later reads to add uid to signed
        // requests.
        SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.TOKEN, uid);
        SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.CHAT_ID, chat_id);
        SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.FIRST_LOGIN, firstLogin);
        SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.BINDWX, bindWx);
        // An empty phone clears the stored PHONE and falls back to third_uid as the analytics
        // sign-in id; when both are empty no sign-in is reported.
        if (!TextUtils.isEmpty(phone)) {
            SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.PHONE, phone);
            MobclickAgent.onProfileSignIn("Android", phone);
        } else {
            SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.PHONE, null);
            if (!TextUtils.isEmpty(third_uid)) {
                MobclickAgent.onProfileSignIn("Android", third_uid);
            }
        }

        OpenimLoginHelper.getInstance().isLoginSuccess = false;
        // getUserData is asynchronous, so MainActivity is started before the user info arrives.
        getUserData();
        Intent intent1 = new Intent(this,MainActivity.class);
        startActivity(intent1);
    }

    /**
     * Builds a signed SMS-code request. The nonce is the millisecond timestamp followed by a
     * random number from 1000 to 9999, e.g. timestamp "1234567" with 4821 gives "12345674821".
     */
    void sendValifycode(Context context,String tel){
        String timestamp= System.currentTimeMillis()+"";
        String random = (new SecureRandom().nextInt(9000) + 1000)+"";
        String nonce = timestamp+random;
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("tel",tel);
        requestMap.put("timestamp",timestamp);
        requestMap.put("nonce",nonce);
        // uid enters the signed map only when a token is stored; verifycode itself receives tel,
        // timestamp, nonce and sign.
        String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
        if(!TextUtils.isEmpty(uid)){
            requestMap.put("uid",uid);
        }
        // The signature is the MD5 of SignUtil's link string for the filtered map with the sign
        // key appended, so the fields put in requestMap must match those the server signs.
        String linkString = SignUtil.createLinkString(SignUtil.paraFilter(requestMap));
        String sign = linkString+"YOUR_SIGN_KEY";
        sign = MD5Utils.md5Decode32(sign);
        UserAPI.verifycode(context, tel, timestamp, nonce, sign, new DialogCallback<LzyResponse<Map<String, String>>>(this,false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(LzyResponse<Map<String, String>> lzyResponse, Call call, Response response) {

                // On success the button is locked with a plain white background; initVcode undoes
                // both when the countdown ends.
                getvalify.setClickable(false);
                getvalify.setBackgroundResource(R.color.white);
            }
        });
    }
    /**
     * Restores the idle code button: clickable, normal background and the send label. It runs at
     * start-up, on a mode change and when the countdown reaches zero.
     */
    private void initVcode(){
        getvalify.setClickable(true);
        getvalify.setBackgroundResource(R.drawable.my_update_rights);
        getvalify.setText("发送验证码");
    }
    /**
     * Fetches the profile and keeps it both as JSON under USER_INFO and in the App singleton;
     * there is no onError override here.
     */
    void getUserData(){
        UserAPI.info(this, new DialogCallback<LzyResponse<UserBean>> (this,false) {
            @Override
            public void onSuccess(LzyResponse<UserBean> userBeanLzyResponse, Call call, Response response) {
                SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.USER_INFO, GsonUtil.toJson(userBeanLzyResponse.data));
                App.getInstance().setUser(userBeanLzyResponse.data);
            }
        });
    }


    /**
     * 绑定微信
     */
    void bindToWeixin(final Context context,String openId,String phone,String valifyCode){
        UserAPI.loginBindWeiXin(context,openId,phone,valifyCode, new DialogCallback<LzyResponse<Map<String,String>>>(this,false){
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // An error message containing "1211" is taken as an unregistered phone and offers
                // a switch to new-account mode; other errors get only the base callback's
                // handling.
                if(e.getMessage() != null && e.getMessage().contains("1211")){
                    showDalog(true,"手机号码未被注册,是否跳转到新账号绑定页面！");
                }
            }

            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                Toast.makeText(context,"绑定成功！",Toast.LENGTH_LONG).show();
                Map<String, String> map = mapLzyResponse.data;
                // With null data the success toast still shows, but nothing is stored and the
                // screen stays open; BINDWX is set even when no token is returned.
                if(map != null){

                    String uid = map.get("token");
                    SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.BINDWX,"true");
                    if(uid != null){

                        SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.TOKEN,uid);

                    }

                    getUserData();
                    Intent intent1 = new Intent(BindAccountPageActivity.this,MainActivity.class);
                    startActivity(intent1);
                }
            }
        });


    }

    /**
     * 绑定淘宝
     */
    void bindToTaobao(final Context context,String openId,String phone,String valifyCode){
        UserAPI.loginBindTaobao(context,openId,phone,valifyCode, new DialogCallback<LzyResponse<Map<String,String>>>(this,false){
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
                if(e.getMessage() != null && e.getMessage().contains("1211")){
                    showDalog(true,"手机号码未被注册,是否跳转到新账号绑定页面！");
                }
            }

            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                Toast.makeText(context,"绑定成功！",Toast.LENGTH_LONG).show();
                // Stores the returned token and marks BINDTB, then loads user info and opens
                // MainActivity, as the WeChat path does.
                String uid = mapLzyResponse.data.get("token");
                SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.BINDTB,"true");
                SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.TOKEN, uid);
                getUserData();
                Intent intent1 = new Intent(BindAccountPageActivity.this,MainActivity.class);
                startActivity(intent1);
            }
        });


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending callbacks stops the countdown from updating views after
        // destruction; the dialog is cancelled so it does not outlive the window.
        mHandler.removeCallbacksAndMessages(null);
        if(alertDialog != null){
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    /**
     * Asks the server whether the phone is registered, matching the not-registered text inside
     * data. Existing-account mode needs a registered phone and new-account mode an unregistered
     * one; only the matching case starts the countdown and requests the code.
     */
    void valifyTel(final Context context,String tel){
        UserAPI.valifyTel(context, tel, new DialogCallback<LzyResponse<String>>(this,false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context,"请求失败！"+e.getMessage(),Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(LzyResponse<String> lzyResponse, Call call, Response response) {
                if(!is_new){
                    if(lzyResponse.data != null && lzyResponse.data.contains("手机号未被注册")){
                        showDalog(true,"手机号码未被注册,请前往新账号绑定页面！");
                    }else{
                        expired_time = 60;
                        getvalify.setClickable(false);
                        getvalify.setText(expired_time +"秒");
                        // Removing the runnable first keeps a single countdown running; a second
                        // posted copy would make the label drop two seconds per second.
                        mHandler.removeCallbacks(runnable);
                        mHandler.postDelayed(runnable, 1000);
                        sendValifycode(context,tel);
                    }
                }else{
                    if(lzyResponse.data != null && lzyResponse.data.contains("手机号未被注册")){
                        expired_time = 60;
                        getvalify.setClickable(false);
                        getvalify.setText(expired_time +"秒");
                        mHandler.removeCallbacks(runnable);
                        mHandler.postDelayed(runnable, 1000);
                        sendValifycode(context,tel);
                    }else{
                        showDalog(false,"手机号码已被注册，请前往旧账号绑定页面！");
                    }
                }
            }
        });
    }

    AlertDialog alertDialog;
    /**
     * Both buttons close the dialog; confirm also sets is_new to the offered mode and lays out the
     * form again through changeAccount, which also resets the code button.
     */
    void showDalog(final boolean isNew,String text){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(text).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                is_new = isNew;
                changeAccount(is_new);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // alertDialog is assigned before show, so it already refers to this dialog when
                // the button is tapped.
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }
}
