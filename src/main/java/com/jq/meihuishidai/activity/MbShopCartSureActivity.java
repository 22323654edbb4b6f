/*
 * Runs the checkout screen for the coin-mall cart. It shows the chosen cart items, a delivery
 * address and the price, lets the buyer apply coins after a payment-password check, then creates
 * the order and pays it. initView reads the cart and the amounts from the launching Intent, fills
 * the list, and starts requests for the coin balance and the default address. Clicks, dialogs and
 * onActivityResult then update the address and the coin choice, which are held in the two
 * BigDecimal split fields that submit reads. Submit runs createCartOrder, then getPayInfor, then
 * either payAfter directly or Alipay through zhifubaoPay and mHandler, which ends in payAfter or
 * payFailAfter.
 */
package com.jq.meihuishidai.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.SureShopCartAdatpter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.AddressBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbCartBean;
import com.jq.meihuishidai.bean.MbShopCartBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateMbCartEven;
import com.jq.meihuishidai.evenbus.UpdateMbCountEven;
import com.jq.meihuishidai.evenbus.UpdateMbNumEven;
import com.jq.meihuishidai.evenbus.UpdateMbOrderEven;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.MD5Utils;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.CustomListView;
import com.jq.meihuishidai.widget.PasswordView;
import com.jq.meihuishidai.widget.SlideButton;
import com.lzy.okgo.callback.StringCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MbShopCartSureActivity extends BaseActivity {

    @Bind(R.id.allnum)
    TextView allnum;
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.noaddresslayout)
    TextView noaddresslayout;
    @Bind(R.id.addresscontact)
    TextView addresscontact;
    @Bind(R.id.addresstel)
    TextView addresstel;
    @Bind(R.id.addressdetail)
    TextView addressdetail;
    @Bind(R.id.addresslayout)
    LinearLayout addresslayout;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.fee)
    TextView fee;
    @Bind(R.id.canpaymb)
    TextView canpaymb;
    @Bind(R.id.paymab)
    TextView paymab;
    @Bind(R.id.choose)
    SlideButton choose;
    @Bind(R.id.remark)
    EditText remark;
    @Bind(R.id.mylv)
    CustomListView mylv;
    @Bind(R.id.alltext)
    TextView alltext;
    @Bind(R.id.allprice)
    TextView allprice;
    @Bind(R.id.submitorder)
    TextView submitorder;
    @Bind(R.id.toplayout)
    RelativeLayout toplayout;
    @Bind(R.id.mbtext)
    TextView mbtext;
    @Bind(R.id.bottomlayout)
    RelativeLayout bottomlayout;
    /**
     * Holds only the cart lines marked as chosen, filled by getChooseCart and shown through
     * adapter.
     */
    List<MbCartBean> list = new ArrayList<>();
    SureShopCartAdatpter adapter;
    /**
     * Amounts passed in by the caller. allOrPrice is the price with no coins applied, needMb is
     * the number of coins the order can absorb, and actualPrice is the money charged when needMb
     * coins are applied. mb is the user's available coins as last reported by getMyMb.
     */
    double allOrPrice = 0.00;
    double needMb = 0.00;
    double actualPrice = 0.00;
    double mb = 0.00;
    AddressBean chooseAddress;
    Dialog dialog;
    Dialog setdialog;
    /**
     * Each double is formatted to two decimals before a BigDecimal is built from it, so 19.9
     * becomes 19.90 rather than the exact binary expansion that new BigDecimal(double) would keep.
     */
    DecimalFormat format = new DecimalFormat("0.00");
    /**
     * The current split of the order: money to charge and coins applied. Submit rejects the order
     * when both are zero, and createCartOrder sends the money value to getPayInfor.
     */
    BigDecimal allActualMoneyDecimal1 = new BigDecimal(format.format(0.00));
    BigDecimal allActualMbDecimal1 = new BigDecimal(format.format(0.00));
    /**
     * Comma-separated ids of the chosen cart lines, built once by getChooseCart and sent with the
     * order.
     */
    StringBuilder sb = new StringBuilder();
    MbShopCartBean shopCartBean;
    String orderId = "";
    /**
     * Label for the coin currency, read from shared preferences.
     */
    String mbstring;

    @Override
    protected int getContentViewResId() {
        return R.layout.mb_shop_cart_sure_activity;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        mbstring = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.MB_NAME);
        // Falls back to a built-in label when no name is stored or the stored name is empty.
        if (mbstring == null || mbstring.equals("")) {
            mbstring = "美币";
        }
        mbtext.setText(mbstring);
        // The coin switch stays disabled until getMyMb reports a balance above zero.
        choose.setClickable(false);
        shopCartBean = (MbShopCartBean) getIntent().getSerializableExtra("shopCartBean");
        allOrPrice = getIntent().getDoubleExtra("allOrPrice", 0.00);
        needMb = getIntent().getDoubleExtra("needMb", 0.00);
        actualPrice = getIntent().getDoubleExtra("actualPrice", 0.00);
        adapter = new SureShopCartAdatpter(list, this);
        mylv.setAdapter(adapter);
        // With no cart bean, the list and sb stay empty and the item count label is never set.
        if (shopCartBean != null) {
            getChooseCart(shopCartBean);
        }
        // The screen starts with no coins applied, so the full allOrPrice is both shown and stored
        // as the amount to charge.
        price.setText("￥" + allOrPrice);
        paymab.setText("（可抵扣" + needMb + "）");
        allprice.setText("￥" + allOrPrice);
        allActualMoneyDecimal1 = new BigDecimal(format.format(allOrPrice));
        allActualMbDecimal1 = new BigDecimal(format.format(0));
        getMyMb(this);
        // Turning the switch off restores the no-coin split. Turning it on is undone immediately,
        // and the switch is checked again only in the success path of checkPassWord, so coins are
        // applied only after the server accepts the password.
        choose.setOnCheckedListener(new SlideButton.SlideButtonOnCheckedListener() {
            @Override
            public void onCheckedChangeListener(boolean isChecked) {
                if (!isChecked) {
                    allprice.setText("￥" + allOrPrice);
                    allActualMoneyDecimal1 = new BigDecimal(format.format(allOrPrice));
                    allActualMbDecimal1 = new BigDecimal(format.format(0));
                } else {
                    choose.setChecked(false);
                    String passType = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.MB_PASSTYPE);
                    // When the stored pass type is "1", the set-password dialog opens instead of
                    // password entry. Any other value, including none, opens the entry dialog.
                    if (passType != null && passType.equals("1")) {
                        setPasswordDialog();
                    } else {
                        // Clears digits left from an earlier attempt, because passwordChange
                        // appends to payPass.
                        payPass = "";
                        if (dialog != null) {
                            dialog = null;
                        }
                        inputPassword();
                    }
                }
            }
        });
        // The no-address prompt is shown first. The callback of getDefaultAddress, or an address
        // picked later, swaps the two layouts.
        getDefaultAddress(this);
        noaddresslayout.setVisibility(View.VISIBLE);
        addresslayout.setVisibility(View.GONE);
        noaddresslayout.setOnClickListener(this);
        addresslayout.setOnClickListener(this);
        ivback.setOnClickListener(this);
        submitorder.setOnClickListener(this);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both address layouts open the address list with request code 1, so onActivityResult can
        // pick up the chosen address.
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
            case R.id.submitorder:
                // An address whose id is -1 counts as not chosen.
                if (chooseAddress == null || chooseAddress.getId() == -1) {
                    Toast.makeText(this, "请选择地址！", Toast.LENGTH_LONG).show();
                    return;
                }
                // Both values are zero when, for example, the Intent carried no amounts, since
                // those default to 0.00; such an order is refused.
                if (allActualMbDecimal1.doubleValue() == 0 && allActualMoneyDecimal1.doubleValue() == 0) {
                    Toast.makeText(this, "商品价格有误！", Toast.LENGTH_LONG).show();
                    return;
                }
                String addressId = "" + chooseAddress.getId();
                // As in MbSureOrderActivity: 0 asks the server to pay with coins, 1 not to.
                int wchoose = 1;
                if (choose.isChecked()) {
                    wchoose = 0;
                }
                String msg = remark.getText().toString();
                // Disabled to block a second submit while the order is in flight. The error paths
                // of createCartOrder and getPayInfor, and a missing order number, enable it again.
                submitorder.setEnabled(false);
                createCartOrder(this, shopCartBean.getGoldShoppingCartId(), sb.toString(), addressId, wchoose, msg);
                break;
            case R.id.noaddresslayout:
                Intent intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("type", "MbMall");
                startActivityForResult(intent, 1);
                break;
            case R.id.addresslayout:
                Intent intent1 = new Intent(this, AddressListActivity.class);
                intent1.putExtra("type", "MbMall");
                startActivityForResult(intent1, 1);
                break;
        }
    }

    /**
     * Called only after the password check succeeds. If the balance covers needMb, needMb coins
     * are applied and actualPrice is charged. Otherwise all mb coins are applied and the shortfall
     * moves to money: with needMb 30, mb 20 and actualPrice 70, mbvDecimal is 10, the charge
     * becomes 80.00, 20 coins are applied, and paymab shows 20 as the deductible amount.
     */
    void caculatePrice() {
        if (mb >= needMb) {
            allprice.setText("￥" + actualPrice);
            allActualMoneyDecimal1 = new BigDecimal(format.format(actualPrice));
            allActualMbDecimal1 = new BigDecimal(format.format(needMb));
        } else {
            paymab.setText("（可抵扣" + mb + "）");
            BigDecimal mbvDecimal = new BigDecimal(format.format(needMb));
            mbvDecimal = mbvDecimal.subtract(new BigDecimal(format.format(mb)));
            allActualMoneyDecimal1 = new BigDecimal(format.format(actualPrice));
            allActualMoneyDecimal1 = allActualMoneyDecimal1.add(mbvDecimal);
            allprice.setText("￥" + allActualMoneyDecimal1.doubleValue());
            allActualMbDecimal1 = new BigDecimal(format.format(mb));
        }
    }

    /**
     * Copies the lines flagged ischoose into list, counts them and joins their product ids with
     * commas. The trailing comma is dropped afterwards, so ids 5 and 8 give "5,8". A null or empty
     * line list leaves sb empty and shows a count of 0.
     */
    void getChooseCart(MbShopCartBean shopCartBean) {
        int num = 0;
        List<MbCartBean> nlist = shopCartBean.getProductCartVoList();
        if (nlist != null && nlist.size() > 0) {
            for (int i = 0; i < nlist.size(); i++) {
                MbCartBean bean = nlist.get(i);
                if (bean.isIschoose()) {
                    list.add(bean);
                    sb.append(bean.getGoldShoppingCatProductId());
                    sb.append(",");
                    num++;
                }
            }
        }
        if (sb != null && sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        allnum.setText("共" + num + "件");
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated MbShopCartSureActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    /**
     * The orderNo from the response becomes the payment serial number passed to getPayInfor, along
     * with the money part of the current split and pay way 0. A missing map or an empty orderNo
     * enables submit again.
     */
    void createCartOrder(final Object context, String goldShoppingCartId, String goldShoppingCatProductIds, String userAddressId, int whetherUseGold, String msg) {
        MBproductAPI.mbCreateOrder(context, goldShoppingCartId, goldShoppingCatProductIds, userAddressId, whetherUseGold,
                msg, new DialogCallback<LzyResponse<Map<String, String>>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                        Map<String, String> map = mapLzyResponse.data;
                        if (map != null) {
                            String seriao = map.get("orderNo");
                            orderId = map.get("id");
                            if (seriao != null && !seriao.equals("")) {
                                double money = allActualMoneyDecimal1.doubleValue();
                                getPayInfor(context, seriao, money, 0);
                            } else {
                                submitorder.setEnabled(true);
                            }
                        } else {
                            submitorder.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Logger.d("Test", "生成订单失败" + e.getMessage());
                        submitorder.setEnabled(true);
                    }
                });
    }

    /**
     * When payType is "0", the order counts as paid at once: a success toast is shown and payAfter
     * runs. Otherwise the payData string, if present, is handed to zhifubaoPay.
     */
    void getPayInfor(Object context, String paySerialNo, double money, int payWay) {
        MBproductAPI.mbPayOrder(context, paySerialNo, money, payWay, null,
                new DialogCallback<LzyResponse<Map<String, String>>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                        Map<String, String> map = mapLzyResponse.data;
                        String payType = map.get("payType");
                        if (payType != null && payType.equals("0")) {
                            Toast.makeText(MbShopCartSureActivity.this, "订单支付成功！", Toast.LENGTH_LONG).show();
                            payAfter();
                        } else {
                            String payInfor = map.get("payData");
                            if (payInfor != null) {
                                zhifubaoPay(payInfor);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(MbShopCartSureActivity.this, "获取支付信息失败！", Toast.LENGTH_LONG).show();
                        submitorder.setEnabled(true);
                    }
                });
    }

    /**
     * Does the same refresh as payAfter: it reloads the balance and posts the count, num, order
     * and cart update events so other screens reload. It then opens MbExChangeActivity instead of
     * the completion screen and closes this one.
     */
    void payFailAfter() {
        getMyMb(this);
        UpdateMbCountEven updateMbCountEven = new UpdateMbCountEven(true);
        UpdateMbNumEven updateMbNumEven = new UpdateMbNumEven(true);
        EventBus.getDefault().post(updateMbCountEven);
        EventBus.getDefault().post(updateMbNumEven);
        UpdateMbOrderEven updateMbOrderEven = new UpdateMbOrderEven(true);
        EventBus.getDefault().post(updateMbOrderEven);
        UpdateMbCartEven updateMbCartEven = new UpdateMbCartEven(true);
        EventBus.getDefault().post(updateMbCartEven);
        Intent intent = new Intent(this, MbExChangeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Reloads the balance, posts the four update events, then replaces this screen with
     * MbPayCompleteActivity.
     */
    void payAfter() {
        getMyMb(this);
        UpdateMbCountEven updateMbCountEven = new UpdateMbCountEven(true);
        UpdateMbNumEven updateMbNumEven = new UpdateMbNumEven(true);
        EventBus.getDefault().post(updateMbCountEven);
        EventBus.getDefault().post(updateMbNumEven);
        UpdateMbOrderEven updateMbOrderEven = new UpdateMbOrderEven(true);
        EventBus.getDefault().post(updateMbOrderEven);
        UpdateMbCartEven updateMbCartEven = new UpdateMbCartEven(true);
        EventBus.getDefault().post(updateMbCartEven);
        Intent intent = new Intent(this, MbPayCompleteActivity.class);
        startActivity(intent);
        finish();
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built during field initialization, which for an activity happens on the main thread, so
     * handleMessage runs there even though the pay result comes from a background thread. Only
     * resultStatus "9000" counts as success; any other or missing status goes to payFailAfter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Map<String, String> map = (Map<String, String>) msg.obj;
            String resultStatus = map.get("resultStatus");
            if (resultStatus != null && resultStatus.equals("9000")) {
                payAfter();
            } else {
                payFailAfter();
            }
        }
    };

    /**
     * Calls payV2 on a new thread and posts its result map to mHandler as message SDK_PAY_FLAG, so
     * the UI work runs back on the handler's thread.
     */
    void zhifubaoPay(String info) {
        final String orderInfo = info;   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MbShopCartSureActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Stores availableMg as mb, shows it in canpaymb, and enables the coin switch only when it is
     * above zero. The Integer is unboxed into the double mb. A response without availableMg leaves
     * mb and the switch unchanged.
     */
    void getMyMb(Context context) {
        MBproductAPI.getMyMb(context, new DialogCallback<LzyResponse<Map<String, Integer>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, Integer>> mapLzyResponse, Call call, Response response) {
                Map<String, Integer> map = mapLzyResponse.data;
                if (map != null && map.get("availableMg") != null) {
                    mb = map.get("availableMg");
                    canpaymb.setText("共" + mb);
                    if (mb > 0) {
                        choose.setClickable(true);
                    } else {
                        choose.setClickable(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Builds a full-width dialog offering to open MbSetPasswordActivity. Both the close and the
     * set-password button dismiss it.
     */
    void setPasswordDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.setpaypassword_dialog, null);
        setdialog = new Dialog(this);
        setdialog.setContentView(dialogView);
        Window dialogWindow = setdialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        dialogWindow.setAttributes(lp);
        ImageView close = (ImageView) dialogView.findViewById(R.id.close);
        TextView setpassword = (TextView) dialogView.findViewById(R.id.setpassword);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setdialog.dismiss();
            }
        });
        setpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MbShopCartSureActivity.this, MbSetPasswordActivity.class);
                startActivity(intent);
                setdialog.dismiss();
            }
        });
        setdialog.show();
    }

    /**
     * Digits typed into the password dialog. passwordChange accumulates them, and the switch
     * listener clears them before each new entry dialog.
     */
    String payPass = "";

    /**
     * Builds a new dialog on each call and stores it in dialog, so checkPassWord and onDestroy can
     * dismiss it. Submit refuses an empty payPass. Otherwise it hashes payPass with
     * MD5Utils.md5Decode32, sends the hash to checkPassWord, and closes the dialog without waiting
     * for the answer.
     */
    void inputPassword() {
        View dialogView = getLayoutInflater().inflate(R.layout.pay_password_dialog2, null);
        dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        dialogWindow.setAttributes(lp);
        ImageView close = (ImageView) dialogView.findViewById(R.id.close);
        TextView sumbit = (TextView) dialogView.findViewById(R.id.sumbit);
        TextView forgetpw = (TextView) dialogView.findViewById(R.id.forgetpw);
        PasswordView passwordView = (PasswordView) dialogView.findViewById(R.id.password);
        passwordView.setMode(PasswordView.Mode.RECT);
        passwordView.setFocusable(true);
        passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordComplete() {

            }

            @Override
            public void passwordChange(String changeText) {
                payPass = payPass + changeText;
            }

            @Override
            public void keyEnterPress(String password, boolean isComplete) {
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payPass == null || payPass.equals("")) {
                    Toast.makeText(MbShopCartSureActivity.this, "请输入支付密码", Toast.LENGTH_LONG).show();
                } else {
                    String md5Pass = MD5Utils.md5Decode32(payPass);
                    checkPassWord(MbShopCartSureActivity.this, md5Pass);
                    dialog.dismiss();
                }
            }
        });
        forgetpw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MbShopCartSureActivity.this, MbResetPasswordActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * On success, checks the switch and recalculates the split through caculatePrice. On error the
     * switch stays off, and the server's message is shown, or a default text when that message is
     * empty.
     */
    void checkPassWord(Context context, String md5Pass) {
        MBproductAPI.checkPassWord(context, md5Pass, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                choose.setChecked(true);
                caculatePrice();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                String msg = e.getMessage();
                if (msg == null || msg.equals("")) {
                    msg = "输入密码不正确";
                }
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Dismisses any open dialog along with the activity, and drops queued pay results so payAfter
     * or payFailAfter cannot run after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (setdialog != null) {
            setdialog.dismiss();
            setdialog = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A non-empty body is parsed as one address object with a nested area object. Every key is
     * read with a get method, so a missing key throws before the layouts change; the exception is
     * printed and chooseAddress stays unset. An empty body shows the no-address prompt.
     */
    void getDefaultAddress(Context context) {
        UserAPI.getAddressDefault(context, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null && !s.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject map = jsonObject.getJSONObject("area");
                        Map<String, String> armap = new HashMap<String, String>();
                        AddressBean bean = new AddressBean();
                        bean.setId(jsonObject.getInt("id"));
                        bean.setAddr(jsonObject.getString("addr"));
                        bean.setContacts(jsonObject.getString("contacts"));
                        bean.setTel(jsonObject.getString("tel"));
                        bean.setDefaultAddress(jsonObject.getInt("defaultAddress"));
                        armap.put("area", map.getString("area"));
                        armap.put("province", map.getString("province"));
                        armap.put("city", map.getString("city"));
                        bean.setArea(armap);
                        noaddresslayout.setVisibility(View.GONE);
                        addresslayout.setVisibility(View.VISIBLE);
                        addAddress(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    noaddresslayout.setVisibility(View.VISIBLE);
                    addresslayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "获取默认地址失败！", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Makes bean the address used on submit. Only its non-empty contact, phone and street fields
     * are copied into the labels, so an empty field leaves the previous text in place.
     */
    void addAddress(AddressBean bean) {
        chooseAddress = bean;
        if (bean.getContacts() != null && !bean.getContacts().equals("")) {
            addresscontact.setText("" + bean.getContacts());
        }
        if (bean.getTel() != null && !bean.getTel().equals("")) {
            addresstel.setText("" + bean.getTel());
        }
        if (bean.getAddr() != null && !bean.getAddr().equals("")) {
            addressdetail.setText("" + bean.getAddr());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 3) {
            chooseAddress = (AddressBean) data.getBundleExtra("address").getSerializable("address");
            if (chooseAddress != null) {
                noaddresslayout.setVisibility(View.GONE);
                addresslayout.setVisibility(View.VISIBLE);
                addAddress(chooseAddress);
            }
        }
    }
}
