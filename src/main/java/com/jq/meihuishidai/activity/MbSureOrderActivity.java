/*
 * Order confirmation and payment screen for a product that can be paid partly with an in-app
 * balance, whose display name comes from preferences and defaults to "美币". initView reads the
 * product, quantity and spec from the intent, shows the product, then asynchronously loads the
 * user's balance and default address. The slide switch opts into spending balance, and it is only
 * switched on after a payment password check passes. caculatePrice keeps the shared fields
 * allActualMoneyDecimal1 and allActualMbDecimal1 up to date, and submit sends them to orderCreate.
 * The chain then runs orderCreate, getPayInfor and either an immediate success or an Alipay call
 * on a worker thread. The worker's result returns through mHandler to payAfter or payFailAfter,
 * which broadcast EventBus refresh events and close the screen.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.AddressBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbProductDetailBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateMbCartEven;
import com.jq.meihuishidai.evenbus.UpdateMbCountEven;
import com.jq.meihuishidai.evenbus.UpdateMbNumEven;
import com.jq.meihuishidai.evenbus.UpdateMbOrderEven;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.MD5Utils;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.PasswordView;
import com.jq.meihuishidai.widget.SlideButton;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MbSureOrderActivity extends BaseActivity {


    @Bind(R.id.addresslayout)
    LinearLayout addresslayout;
    @Bind(R.id.noaddresslayout)
    TextView noaddresslayout;
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.addresscontact)
    TextView addresscontact;
    @Bind(R.id.addresstel)
    TextView addresstel;
    @Bind(R.id.addressdetail)
    TextView addressdetail;
    @Bind(R.id.fee)
    TextView fee;
    @Bind(R.id.productpic)
    ImageView productpic;
    @Bind(R.id.productname)
    TextView productname;
    @Bind(R.id.kindtext)
    TextView kindtext;
    @Bind(R.id.speciname)
    TextView speciname;
    @Bind(R.id.number)
    TextView number;
    @Bind(R.id.priceone)
    TextView priceone;
    @Bind(R.id.alltext)
    TextView alltext;
    @Bind(R.id.allprice)
    TextView allprice;
    @Bind(R.id.paymab)
    TextView paymab;
    @Bind(R.id.canpaymb)
    TextView canpaymb;
    @Bind(R.id.submitorder)
    TextView submitorder;
    @Bind(R.id.choose)
    SlideButton choose;
    @Bind(R.id.remark)
    EditText remark;
    @Bind(R.id.mbtext)
    TextView mbtext;
    /**
     * Quantity from the "productno" extra, default 0; submit refuses any value of 0 or below.
     */
    int productNo=0;
    /**
     * Spec id and name from the intent; submit sends "1" when speId is missing or empty.
     */
    String speId,speName;
    /**
     * Pricing mode; the intent value is replaced by the product's own type when a product is
     * present.
     */
    int type=0;
    /**
     * User's available balance, 0 until getMyMb's response arrives.
     */
    double mb=0.00;
    DecimalFormat format=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
    /**
     * Both amounts start at 0.00, and submit refuses while both are zero, so caculatePrice must
     * have run first. Building from formatted strings gives scale-2 values, for example 3 becomes
     * "3.00".
     */
    BigDecimal allActualMoneyDecimal1= new BigDecimal(format.format(0.00));
    BigDecimal allActualMbDecimal1 = new BigDecimal(format.format(0.00));
    /**
     * Null when the intent carries no "productbundle"; most paths check it before use.
     */
    MbProductDetailBean detailbean;
    /**
     * Address used for the order, filled from the default-address call or the address list; an id
     * of -1 counts as no address.
     */
    AddressBean chooseAddress;
    @Bind(R.id.allnum)
    TextView allnum;
    /**
     * Set from the create-order response and passed to the order detail screen when payment does
     * not succeed.
     */
    String orderId="";
    /**
     * Per-unit balance price, per-unit cash part used by type 1, and full price parsed from the
     * product's price string.
     */
    double conprice,goldPrice,totalprice;
    Dialog dialog,setdialog;
    /**
     * Accumulates the characters reported by the PasswordView; cleared before each new password
     * dialog.
     */
    String payPass="";
    String mbstring;
    @Override
    protected int getContentViewResId() {
        return R.layout.mb_sure_order_activity;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(MbSureOrderActivity.this, true, R.color.white);
        mbstring = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.MB_NAME);

        // A missing or empty preference falls back to the default currency name.
        if(mbstring==null||mbstring.equals("")){
            mbstring="美币";
        }
        mbtext.setText("可用"+mbstring);
        Bundle bundle = this.getIntent().getBundleExtra("productbundle");
        if (bundle != null) {
            detailbean=(MbProductDetailBean)bundle.getSerializable("productdetail");
        }
        // Switch stays disabled until getMyMb reports a balance above zero.
        choose.setClickable(false);
        productNo=this.getIntent().getIntExtra("productno",0);
        speId=this.getIntent().getStringExtra("speId");
        speName=this.getIntent().getStringExtra("speName");
        type = this.getIntent().getIntExtra("type",0);
        if(detailbean!=null){
            conprice = detailbean.getCouponPrice();
            goldPrice = detailbean.getGoldPrice();
            // The price is parsed only when the string is non-empty, otherwise totalprice stays 0.
            if (detailbean.getPrice() != null && !detailbean.getPrice().equals("")) {
                totalprice = Double.valueOf(detailbean.getPrice());
            }
            type = detailbean.getType();
        }
        if(detailbean!=null){
            addProductDeatail();
        }
        // Asynchronous; its callback runs caculatePrice, which first sets the amounts that submit
        // checks.
        getMyMb(MbSureOrderActivity.this);
        // The "no address" view shows until the default address loads or one is picked.
        noaddresslayout.setVisibility(View.VISIBLE);
        addresslayout.setVisibility(View.GONE);
        noaddresslayout.setOnClickListener(this);
        addresslayout.setOnClickListener(this);
        ivback.setOnClickListener(this);
        submitorder.setOnClickListener(this);
        getDefaultAddress(MbSureOrderActivity.this);

        // Turning the switch off recomputes with cash only. Turning it on is undone at once, and
        // the switch ends up checked only in checkPassWord's success callback, so balance is never
        // used without a verified password.
        choose.setOnCheckedListener(new SlideButton.SlideButtonOnCheckedListener() {
            @Override
            public void onCheckedChangeListener(boolean isChecked) {
                if (!isChecked) {
                    if (detailbean != null) {
                        caculatePrice(mb, choose.isChecked(),detailbean.getType(),productNo,conprice,goldPrice,totalprice);
                    }

                } else {//设置支付密码
                    choose.setChecked(false);
                    if (mb <= 0) {
                        Toast.makeText(MbSureOrderActivity.this, "您的" + mbstring + "余额不足！", Toast.LENGTH_LONG).show();
                    } else {
                        String passType = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.MB_PASSTYPE);
                        // Users without a payment password get the set-password dialog instead of
                        // the entry dialog.
                        if (passType != null && passType.equals("1")) {//未设置
                            setPasswordDialog();
                        } else {
                            //输入密码
                            payPass = "";
                            // Drops the old dialog reference so inputPassword builds a fresh one.
                            if (dialog != null) {
                                dialog = null;
                            }
                            inputPassword();
                        }
                    }
                }


            }
        });
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivback:
                finish();
                break;
            // Checks run in order (product id, quantity, address, non-zero amounts), and the first
            // failure shows a toast and stops.
            case R.id.submitorder:
                if(detailbean!=null){
                    if(speId==null||speId.equals("")){
                        speId = "1";
                    }
                    if(detailbean.getId()==null||detailbean.getId().equals("")){
                        Toast.makeText(MbSureOrderActivity.this, "产品ID不能为空！", Toast.LENGTH_LONG).show();
                        break;
                    }
                    if(productNo<=0){
                        Toast.makeText(MbSureOrderActivity.this, "产品数量需要大于0！", Toast.LENGTH_LONG).show();
                        break;
                    }
                    if(chooseAddress==null||chooseAddress.getId()==-1){
                        Toast.makeText(MbSureOrderActivity.this, "请选择地址！", Toast.LENGTH_LONG).show();
                        break;
                    }
                    // Both zero happens, for example, before the balance response has recomputed
                    // the amounts or when the product is priced at 0.
                    if(allActualMbDecimal1.doubleValue()==0&&allActualMoneyDecimal1.doubleValue()==0){
                        Toast.makeText(MbSureOrderActivity.this, "商品价格有误！", Toast.LENGTH_LONG).show();
                        break;
                    }
                    String addressId= ""+chooseAddress.getId();
                    // The server flag is inverted relative to the switch: 0 when balance is used,
                    // 1 when not.
                    int wchoose;
                    if(choose.isChecked()==true){
                        wchoose=0;
                    }else{
                        wchoose=1;
                    }
                    String msg = remark.getText().toString();
                    // Disabled to block repeat submits; re-enabled only on create error or when no
                    // pay serial comes back.
                    submitorder.setEnabled(false);
                    orderCreate(MbSureOrderActivity.this,detailbean.getId(),productNo,speId,addressId,allActualMoneyDecimal1.doubleValue(), allActualMbDecimal1.doubleValue(),wchoose,msg);
                }
                break;
            // Both address views open the address list with request code 1, handled in
            // onActivityResult.
            case R.id.noaddresslayout:
                Intent intent = new Intent(MbSureOrderActivity.this, AddressListActivity.class);
                intent.putExtra("type", "MbMall");
                startActivityForResult(intent, 1);
                break;
            case R.id.addresslayout:
                Intent intent1 = new Intent(MbSureOrderActivity.this, AddressListActivity.class);
                intent1.putExtra("type", "MbMall");
                startActivityForResult(intent1, 1);
                break;
            default:
                break;
        }
    }
    /**
     * Each input is formatted to two decimals and turned into a BigDecimal, so totals keep exact
     * cents. Without balance: cash = oprice*num and balance = 0. Type 0: everything is payable in
     * balance; with cprice 10, num 3 and balance 25, balance 25 is used and cash is 5. Type 1:
     * cash starts at gprice*num plus any balance shortfall; with cprice 10, gprice 5, num 2 and
     * balance 15, balance 15 is used and cash is 10+5=15. Any other type leaves the previous
     * amounts unchanged.
     */
    void caculatePrice(double userMb,boolean isChoose,int type,int num,double cprice,double gprice,double oprice){
        // A scale-2 quantity times a scale-2 price gives scale 4, for example 10.00*3.00=30.0000,
        // which doubleValue shows as "30.0".
        BigDecimal numDecimal = new BigDecimal(format.format(num));
        BigDecimal cpriceDecimal = new BigDecimal(format.format(cprice));
        BigDecimal gpriceDecimal = new BigDecimal(format.format(gprice));
        BigDecimal opriceDecimal = new BigDecimal(format.format(oprice));
        BigDecimal userMbDecimal = new BigDecimal(format.format(userMb));
        if(!isChoose){
            allActualMbDecimal1 = new BigDecimal(format.format(0.00));
            allActualMoneyDecimal1 = opriceDecimal;
            allActualMoneyDecimal1 = allActualMoneyDecimal1.multiply(numDecimal);
            // Only the cash amount is displayed; the balance amount is kept just for submission.
            allprice.setText("￥"+allActualMoneyDecimal1.doubleValue());
        }else{
            if(type==0){//通币
                allActualMoneyDecimal1 = new BigDecimal(format.format(0.00));//现金
                BigDecimal allCpriceDecimal = cpriceDecimal.multiply(numDecimal);//代币数量
                if(userMbDecimal.doubleValue()>=allCpriceDecimal.doubleValue()){
                    allActualMbDecimal1 = allCpriceDecimal;
                }else{
                    allActualMbDecimal1 = userMbDecimal;
                    allActualMoneyDecimal1 = allCpriceDecimal.subtract(userMbDecimal);//现金
                }
            }else if(type==1){
                BigDecimal allCpriceDecimal = cpriceDecimal.multiply(numDecimal);//代币数量
                BigDecimal allGpriceDecimal = gpriceDecimal.multiply(numDecimal);//人民币部分
                allActualMoneyDecimal1= allGpriceDecimal;
                if(userMbDecimal.doubleValue()>=allCpriceDecimal.doubleValue()){
                    allActualMbDecimal1 = allCpriceDecimal;
                }else{
                    allActualMbDecimal1 = userMbDecimal;
                    allActualMoneyDecimal1 = allCpriceDecimal.subtract(userMbDecimal);//现金
                    allActualMoneyDecimal1= allActualMoneyDecimal1.add(allGpriceDecimal);
                }
            }
            allprice.setText("￥"+ allActualMoneyDecimal1.doubleValue());
        }
    }
    /**
     * Stores the address for submit and fills only non-empty fields, so an empty field keeps its
     * previous text.
     */
    void addAddress(AddressBean bean){
        chooseAddress=bean;
        if(bean.getContacts()!=null&&!bean.getContacts().equals("")){
            addresscontact.setText(""+bean.getContacts());
        }
        if(bean.getTel()!=null&&!bean.getTel().equals("")){
            addresstel.setText(""+bean.getTel());
        }
        if(bean.getAddr()!=null&&!bean.getAddr().equals("")){
            addressdetail.setText(""+bean.getAddr());
        }
    }
    void addProductDeatail(){
        // Freight is shown only when positive.
        if(detailbean.getFreight()>0){
            fee.setText("￥"+detailbean.getFreight());
        }
        // Only the first picture is shown, with a placeholder image while it loads.
        if(detailbean.getPicList()!=null&&detailbean.getPicList().size()>0){
            ImageLoader.getInstance().displayImage(detailbean.getPicList().get(0), productpic, DisplayImageOptionsUtil.getDisplayNormalImageOptions(R.mipmap.allmorentu));
        }
        if(detailbean.getProductName()!=null&&!detailbean.getProductName().equals("")){
            productname.setText(detailbean.getProductName());
        }
        if(speName!=null&&!speName.equals("")){
            speciname.setText(speName);
        }
        if(productNo>0){
            number.setText("x"+productNo);
            allnum.setText("共"+productNo+"件");
        }else{
            number.setText("");
        }
        BigDecimal numDecimal = new BigDecimal(format.format(productNo));

        if(detailbean.getPrice()!=null&&!detailbean.getPrice().equals("")){
            priceone.setText("￥"+detailbean.getPrice());
            BigDecimal taPrice = new BigDecimal(format.format(Double.valueOf(detailbean.getPrice())));
            taPrice.multiply(numDecimal);
        }

        // Deductible balance = couponPrice*quantity, for example 10*2 shows "（可抵扣20.0）".
        BigDecimal mbDecimal = new BigDecimal(format.format(detailbean.getCouponPrice()));
        mbDecimal = mbDecimal.multiply(numDecimal);
        paymab.setText("（可抵扣"+mbDecimal.doubleValue()+"）");
        // Initial total = full price*quantity, shown until caculatePrice replaces it once the
        // balance arrives.
        BigDecimal mboPrice = new BigDecimal(format.format(totalprice));
        mboPrice = mboPrice.multiply(numDecimal);
        allprice.setText("￥"+mboPrice.doubleValue());
    }
    /**
     * The response is a JSON object with id, addr, contacts, tel, defaultAddress and a nested
     * "area" object holding area, province and city. Any parse failure only prints the stack trace
     * and leaves the "no address" view in place.
     */
    void getDefaultAddress(final Context context){
        UserAPI.getAddressDefault(context, new StringCallback() {
            @Override
            public void onSuccess(String t, Call call, Response response) {
                if(t!=null&&!t.equals("")){
                    try {
                        JSONObject jsonObject=new JSONObject(t);
                        JSONObject map=jsonObject.getJSONObject("area");
                        Map<String, String> armap = new HashMap<String, String>();
                        AddressBean bean=new AddressBean();
                        bean.setId(jsonObject.getInt("id"));
                        bean.setAddr(jsonObject.getString("addr"));
                        bean.setContacts(jsonObject.getString("contacts"));
                        bean.setTel(jsonObject.getString("tel"));
                        bean.setDefaultAddress(jsonObject.getInt("defaultAddress"));
                        armap.put("area",map.getString("area"));
                        armap.put("province",map.getString("province"));
                        armap.put("city",map.getString("city"));
                        bean.setArea(armap);
                        noaddresslayout.setVisibility(View.GONE);
                        addresslayout.setVisibility(View.VISIBLE);
                        addAddress(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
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
     * Reads "availableMg" from the response map. If the map or key is missing, the balance, the
     * switch state and the amounts stay unchanged.
     */
    void getMyMb(final Context context){
        MBproductAPI.getMyMb(context, new DialogCallback<LzyResponse<Map<String, Integer>>>(MbSureOrderActivity.this,false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, Integer>> mapLzyResponse, Call call, Response response) {
                Map<String, Integer> map=mapLzyResponse.data;
                if(map!=null&&map.get("availableMg")!=null){
                    int allmb = map.get("availableMg");
                    // The int balance is widened to double, so canpaymb shows it with a decimal,
                    // for example "共25.0".
                    mb = allmb;
                    canpaymb.setText("共"+mb);
                    if(mb>0){
                        choose.setClickable(true);
                    }else{
                        choose.setClickable(false);
                    }
                    if (detailbean != null) {
                        caculatePrice(mb, choose.isChecked(),detailbean.getType(),productNo,conprice,goldPrice,totalprice);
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
     * Creates the order with the amounts computed by caculatePrice. A returned pay serial leads to
     * getPayInfor with the cash amount and pay way 0; without one, only the submit button is
     * re-enabled.
     */
    void orderCreate(final Context context,String productId,int buyNum,String buySpecId,String userAddressId,double money,double payGold,int whetherUseGold, String msg){
        MBproductAPI.mbOrderCreate(context, productId, buyNum, buySpecId, userAddressId, money, payGold, whetherUseGold, msg, new DialogCallback<LzyResponse<Map<String, String>>>(MbSureOrderActivity.this,false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> stringLzyResponse, Call call, Response response) {
                Map<String,String> map = stringLzyResponse.data;
                String serial = map.get("paySerialNo");
                orderId = map.get("id");
                if(serial!=null&&!serial.equals("")){
                    // Reads allActualMoneyDecimal1 when the callback runs, not when submit was
                    // pressed.
                    getPayInfor(context,serial,allActualMoneyDecimal1.doubleValue(),0);
                }else{
                    submitorder.setEnabled(true);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                submitorder.setEnabled(true);
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * A payType of "0" is treated as paid and goes straight to payAfter. Any other type hands
     * "payData" to Alipay, and nothing further happens if payData is absent.
     */
    void getPayInfor(final Object context,String paySerialNo,double money, int payWay){
        MBproductAPI.mbPayOrder(context, paySerialNo, money, payWay, null, new DialogCallback<LzyResponse<Map<String, String>>>(MbSureOrderActivity.this,false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                Map<String,String> map = mapLzyResponse.data;
                String payType = map.get("payType");
                if(payType!=null&&payType.equals("0")){
                    Toast.makeText(MbSureOrderActivity.this, "订单支付成功！", Toast.LENGTH_LONG).show();
                    payAfter();
                }else{
                    String payInfor = map.get("payData");
                    if(payInfor!=null){
                        zhifubaoPay(payInfor);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(MbSureOrderActivity.this, "获取支付信息失败！"+e.getMessage(), Toast.LENGTH_LONG).show();
                Logger.d("Test","获取支付信息失败原因"+e.getMessage());
            }
        });
    }
    /**
     * Refreshes the balance, posts the four update events, then opens the order detail for orderId
     * instead of the completion screen.
     */
    void payFailAfter(){
        getMyMb(this);
        UpdateMbCountEven updateMbCountEven=new UpdateMbCountEven(true);
        UpdateMbNumEven updateMbNumEven=new UpdateMbNumEven(true);
        EventBus.getDefault().post(updateMbCountEven);
        EventBus.getDefault().post(updateMbNumEven);
        UpdateMbOrderEven updateMbOrderEven=new UpdateMbOrderEven(true);
        EventBus.getDefault().post(updateMbOrderEven);//更新订单列表
        UpdateMbCartEven updateMbCartEven =new UpdateMbCartEven(true);
        EventBus.getDefault().post(updateMbCartEven);//更新购物车
        Intent intent = new Intent(MbSureOrderActivity.this, MbOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }
    /**
     * Same refresh and events as payFailAfter, but opens the payment-complete screen; getMyMb's
     * reply can arrive after finish.
     */
    void payAfter(){
        getMyMb(this);
        UpdateMbCountEven updateMbCountEven=new UpdateMbCountEven(true);
        UpdateMbNumEven updateMbNumEven=new UpdateMbNumEven(true);
        EventBus.getDefault().post(updateMbCountEven);
        EventBus.getDefault().post(updateMbNumEven);
        UpdateMbOrderEven updateMbOrderEven=new UpdateMbOrderEven(true);
        EventBus.getDefault().post(updateMbOrderEven);//更新订单列表
        UpdateMbCartEven updateMbCartEven =new UpdateMbCartEven(true);
        EventBus.getDefault().post(updateMbCartEven);//更新购物车
        Intent intent = new Intent(MbSureOrderActivity.this, MbPayCompleteActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @Bind fields through the ViewBinder for this class.
        ButterKnife.bind(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 3 from the address list (request 1) carries an address, read
        // from the "address" bundle under the "address" key.
        if(requestCode == 1 && resultCode == 3){
            chooseAddress = (AddressBean)data.getBundleExtra("address").getSerializable("address");
            if(chooseAddress!=null){
                noaddresslayout.setVisibility(View.GONE);
                addresslayout.setVisibility(View.VISIBLE);
                addAddress(chooseAddress);
            }
        }
    }
    /**
     * Full-width dialog with a transparent background. It offers to open the set-password screen,
     * and the switch stays off either way.
     */
    void setPasswordDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.setpaypassword_dialog, null);
        setdialog = new Dialog(this);
        setdialog.setContentView(dialogView);
        Window dialogWindow = setdialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        ImageView close = (ImageView) dialogView.findViewById(R.id.close);
        TextView setpassword=(TextView) dialogView.findViewById(R.id.setpassword);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setdialog.dismiss();
            }
        });
        setpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//设置支付密码
                Intent intent = new Intent(MbSureOrderActivity.this, MbSetPasswordActivity.class);
                startActivity(intent);
                setdialog.dismiss();
            }
        });

        setdialog.show();
    }
    /**
     * Password entry dialog. Each character reported by the PasswordView is appended to payPass,
     * and submit sends its MD5 form to checkPassWord.
     */
    void inputPassword(){
        View dialogView = getLayoutInflater().inflate(R.layout.pay_password_dialog2, null);
        dialog= new Dialog(this);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        ImageView close=(ImageView)dialogView.findViewById(R.id.close);
        TextView sumbit = (TextView) dialogView.findViewById(R.id.sumbit);
        TextView forgetpw = (TextView) dialogView.findViewById(R.id.forgetpw);
        PasswordView passwordView = (PasswordView)dialogView.findViewById(R.id.password);
        passwordView.setMode(PasswordView.Mode.RECT);
        passwordView.setFocusable(true);

        passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String changeText) {
                payPass=payPass+changeText;
            }

            @Override
            public void passwordComplete() {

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
            public void onClick(View v) {//提交
                // An empty entry keeps the dialog open with a prompt.
                if(payPass==null||payPass.equals("")){
                    Toast.makeText(MbSureOrderActivity.this, "请输入支付密码", Toast.LENGTH_LONG).show();
                }else{
                    String md5Pass=MD5Utils.md5Decode32(payPass);
                    checkPassWord(MbSureOrderActivity.this,md5Pass);
                    // The dialog closes without waiting for the check result.
                    dialog.dismiss();
                }
            }
        });
        forgetpw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MbSureOrderActivity.this, MbResetPasswordActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * On success the switch is set checked in code and the amounts are recomputed with balance. On
     * error the server's message, or a default text when it is empty, is shown and the switch
     * stays off.
     */
    void checkPassWord(final Context context, String md5Pass){
        MBproductAPI.checkPassWord(context, md5Pass, new DialogCallback<LzyResponse<String>>(MbSureOrderActivity.this,false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                choose.setChecked(true);
                caculatePrice(mb, choose.isChecked(),detailbean.getType(),productNo,conprice,goldPrice,totalprice);
                if(dialog!=null){
                    dialog.dismiss();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                String msg = e.getMessage();
                if(msg==null||msg.equals("")){
                    msg="输入密码不正确";
                }
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases dialog references and removes any queued handler messages, such as a pay result
        // not yet handled.
        if(dialog!=null){
            dialog =null;
        }
        if(setdialog!=null){
            setdialog =null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }
    /**
     * Set on pay-result messages; handleMessage does not check it.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created as an activity field on the main thread, so pay results from the worker are handled
     * on the UI thread. Only a "resultStatus" of "9000" goes to payAfter; any other or missing
     * status goes to payFailAfter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

                Map<String, String> result = (Map<String, String>) msg.obj;
                String code = result.get("resultStatus");
                if (code != null && code.equals("9000")) {
                payAfter();
                } else {
                   payFailAfter();
               }
        }
    };


    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its
     * result map to mHandler.
     */
    void zhifubaoPay(final String info){
        final String orderInfo = info;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MbSureOrderActivity.this);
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
}
