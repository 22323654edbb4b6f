/*
 * Shows a single product's order-confirmation screen, lets the user choose a spec and a quantity
 * and toggle gold deduction, recomputes the totals, and submits the order. initView reads the
 * product from the "goodbean" bundle, fills the spec grid and product fields, then requests order
 * info. When that info arrives, setOrderData fills the shop, price, purchase-limit and gold
 * fields, and changePrice recalculates for one unit. The quantity buttons, the quantity text
 * watcher and the gold switch all go through changePrice, using the shared numon and renum.
 * changePrice stores the payable total in money, and submitOrder passes that total to
 * ConfirmeToPayActivity along with the returned order number.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.TypeAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.BcGoodBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.OrderInforBean;
import com.jq.meihuishidai.bean.OrderInforInnerBean;
import com.jq.meihuishidai.bean.ProductSpecVo;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.SlideButton;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商家确认页
 */
public class BcConfirmeOrderActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and must not be read before
     * that call.
     */
    @Bind(R.id.choosekind)
    GridView choosekind;
    @Bind(R.id.confirme)
    TextView confirme;
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.pic)
    ImageView pic;
    @Bind(R.id.productname)
    TextView productname;
    @Bind(R.id.shopname)
    TextView shopname;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.number)
    TextView number;
    @Bind(R.id.canbuy)
    TextView canbuy;
    @Bind(R.id.reducenum)
    TextView reducenum;
    @Bind(R.id.numtext)
    EditText numtext;
    @Bind(R.id.increasebtn)
    TextView increasebtn;
    @Bind(R.id.num)
    LinearLayout num;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.goldtext)
    TextView goldtext;
    @Bind(R.id.gold)
    TextView gold;
    @Bind(R.id.righttext)
    TextView righttext;
    @Bind(R.id.dikoumoney)
    TextView dikoumoney;
    @Bind(R.id.mygolds)
    TextView mygolds;
    @Bind(R.id.usegold)
    SlideButton usegold;
    @Bind(R.id.oripric)
    TextView oripric;
    @Bind(R.id.realprice)
    TextView realprice;
    @Bind(R.id.notice)
    EditText notice;
    @Bind(R.id.dikouall)
    TextView dikouall;
    @Bind(R.id.allpay)
    TextView allpay;

    TypeAdapter adapter;
    /**
     * The spec list is shared with the adapter and is changed in place, so the adapter sees new
     * specs after notifyDataSetChanged.
     */
    List<ProductSpecVo> list = new ArrayList<>();
    BcGoodBean bcGoodBean = null;
    OrderInforBean inforBean = null;

    /**
     * The purchase limit starts at 1 until order info replaces it. With the starting value,
     * increasing from 1 gives 2, which is clamped back to 1. A value of 0 or less disables the
     * upper clamp everywhere.
     */
    int renum=1;
    /**
     * Holds the last computed payable total and is 0 until changePrice sees a coupon price. It is
     * sent on to the payment screen.
     */
    double money=0;

    @Override
    protected int getContentViewResId() {
        return R.layout.bc_confirme_order_activity;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this,true,R.color.white);
        Intent intent = getIntent();
        Bundle bundle =intent.getBundleExtra("goodbean");
        bcGoodBean = (BcGoodBean) bundle.getSerializable("goods");

        adapter = new TypeAdapter(list, this);
        choosekind.setAdapter(adapter);
        // Tapping a spec records its id in the adapter. getChooseId later reads it back for
        // submission, and entries with a null id are ignored.
        choosekind.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProductSpecVo bean = list.get(position);
                if (bean != null && bean.getSpecId() != null) {
                    adapter.setChooseId(bean.getSpecId());
                }
            }
        });
        // These are initial gold figures taken from the product. setOrderData and changePrice
        // overwrite them once order info arrives.
        if(bcGoodBean!=null){
            dikouall.setText(bcGoodBean.getDeduGold()+"元");
            gold.setText(""+bcGoodBean.getGiveGold());
        }
        confirme.setOnClickListener(this);
        ivback.setOnClickListener(this);

        if(bcGoodBean!=null){
            setProductData();
            getOrderInfor(this, bcGoodBean.getProductId());
        }

        changeNumOclick();

    }

    /**
     * The current quantity, shared by the buttons, the text watcher, the gold switch and the
     * submit call. It starts at 1.
     */
    int numon=1;

    void changeNumOclick(){

        reducenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is read first so that manual edits are honoured. Empty text keeps
                // the previous numon.
                String numstr= numtext.getText().toString();
                if(!numstr.equals("")){
                    numon = Integer.parseInt(numstr);
                }
                // The quantity never drops below 1, and at 1 the click does nothing.
                if(numon>1){
                    numon--;
                    numtext.setText(String.valueOf(numon));
                    changePrice(numon,usegold.isChecked());
                }

            }
        });

        increasebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numstr= numtext.getText().toString();
                if(!numstr.equals("")){
                    numon = Integer.parseInt(numstr);
                }
                numon++;
                // Example: with renum 3 and text "3", numon becomes 4 and is clamped back to 3.
                if(renum>0&&numon>renum){
                    numon=renum;
                }
                numtext.setText(String.valueOf(numon));
                changePrice(numon,usegold.isChecked());
            }
        });


        numtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // An out-of-range value is rewritten, for example "0" becomes "1", or "9" becomes "5"
            // when renum is 5. Editing s here fires this watcher again with the valid text, which
            // then calls changePrice, so the return avoids computing twice.
            @Override
            public void afterTextChanged(Editable s) {
                String numstr= s.toString();
                if(numstr!=null&&!numstr.equals("")){
                    numon = Integer.parseInt(numstr);
                    if(numon<1||(renum>0&&numon>renum)){
                        numon = numon<1 ? 1 : renum;
                        s.replace(0, s.length(), String.valueOf(numon));
                        return;
                    }
                    changePrice(numon,usegold.isChecked());
                }
            }
        });


        // Toggling the switch recalculates the totals for the current quantity with the new
        // deduction state.
        usegold.setOnCheckedListener(new SlideButton.SlideButtonOnCheckedListener() {
            @Override
            public void onCheckedChangeListener(boolean isChecked) {
                changePrice(numon,usegold.isChecked());
            }
        });

    }

    /**
     * Only the spec list of the first group is shown, and its first spec is preselected. If any
     * level is null or empty, the grid keeps its current contents.
     */
    void setProductData() {

        if (bcGoodBean.getProductSpecVoList() != null &&
                bcGoodBean.getProductSpecVoList().size() > 0 &&
                bcGoodBean.getProductSpecVoList().get(0) != null &&
                bcGoodBean.getProductSpecVoList().get(0).getProductSpecVoList() != null &&
                bcGoodBean.getProductSpecVoList().get(0).getProductSpecVoList().size() > 0) {

            List<ProductSpecVo> mlist = bcGoodBean.getProductSpecVoList().get(0).getProductSpecVoList();
            list.clear();
            list.addAll(bcGoodBean.getProductSpecVoList().get(0).getProductSpecVoList());
            adapter.setChooseId(bcGoodBean.getProductSpecVoList().get(0).getProductSpecVoList().get(0).getSpecId());
            adapter.notifyDataSetChanged();

        }

        if(bcGoodBean.getProductName()!=null){
            productname.setText(bcGoodBean.getProductName());
        }else{
            productname.setText("");
        }

        if(bcGoodBean.getProductPrice()!=null){
            oripric.setText(bcGoodBean.getProductPrice()+"元");
        }else{
            oripric.setText("");
        }

    }

    /**
     * Only the first order item is read. It sets renum, which then bounds every quantity change,
     * and a non-positive limit hides the limit label.
     */
    void setOrderData(OrderInforBean inforBean) {

        List<OrderInforInnerBean> oilist = inforBean.getOrderItemVoList();
        if (oilist != null && oilist.size() > 0) {

            String sn = oilist.get(0).getShopName();
            if (sn != null) {
                shopname.setText(sn);
            } else {
                shopname.setText("");
            }

            String sp = oilist.get(0).getProductCouponPrice();
            if (sp != null) {
                price.setText(sp+"元");
            } else {
                price.setText("");
            }

            renum = oilist.get(0).getRestrictionNumber();
            if (renum > 0) {
                canbuy.setText("限" + renum + "份");
            }else {
                canbuy.setVisibility(View.INVISIBLE);
            }

            int gg=oilist.get(0).getGiveGold();
            if(gg>0){
                gold.setText(""+gg);
            }else{
                gold.setText("0");
            }
            // A deduction of 0 or less is shown as 0 in both deduction labels.
            int gd = oilist.get(0).getDeduGoldAmount();
            if(gd>0){
                dikoumoney.setText(gd+"元");
                dikouall.setText("抵扣已减￥"+gd);
            }else{
                dikoumoney.setText("0元");
                dikouall.setText("抵扣已减￥"+"0");
            }

            int giveGold = oilist.get(0).getGiveGold();
            gold.setText(""+giveGold);

            String cpri = oilist.get(0).getProductCouponPrice();
            if(cpri!=null){
                realprice.setText(cpri+"元");
                allpay.setText(cpri+"元");
            }else{
                realprice.setText("0元");
                allpay.setText("0元");
            }
        }

    }



    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. The confirme case then sends numon, the chosen
        // spec id as a string, and 1 or 0 for whether gold deduction is on.
        super.onClick(v);
        switch(v.getId()){
            case R.id.ivback:
                finish();
                break;
            case R.id.confirme:
                int usedikou=0;
                if(usegold.isChecked()){
                    usedikou=1;
                }
                //调用提交订单
                submitOrder(this,bcGoodBean.getProductId(),
                        numon, adapter.getChooseId() + "", usedikou);
                break;

        }
    }

    /**
     * A successful response with null data changes nothing. Otherwise the screen is filled and
     * priced for a quantity of 1.
     */
    void getOrderInfor(Context context, String productIdList) {

        BusinessAPI.getOrderInfo(context, productIdList, new DialogCallback<LzyResponse<OrderInforBean>>(this, false) {

            @Override
            public void onSuccess(LzyResponse<OrderInforBean> orderInforBeanLzyResponse, Call call, Response response) {
                if (orderInforBeanLzyResponse.data != null) {

                    inforBean = orderInforBeanLzyResponse.data;
                    setOrderData(inforBean);
                    changePrice(1,usegold.isChecked());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The toast shows the exception message after a fixed failure text.
                Toast.makeText(context, "生成订单失败" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the annotated view fields to this activity's layout.
        ButterKnife.bind(this);

    }

    /**
     * Prices are formatted to "0.00" and turned into BigDecimal, so the multiplication is exact on
     * two-decimal values. Example: coupon price "12.5", number 3, deduction 2, deduction on: 12.50
     * × 3.00 = 37.5000, minus 2.00 × 3.00 = 6.0000, giving 31.5, shown as "31.5元". dikoudouble is
     * 6.0, and give-gold 10 becomes 30.
     */
    void changePrice(int number,boolean isdikou) {

        int dkprice=0;
        Double dikoudouble=0.0;
        String cprice="";
        Double sumdouble=0.0;
        if(inforBean!=null&&inforBean.getOrderItemVoList()!=null&&
                inforBean.getOrderItemVoList().size()>0){

            cprice = inforBean.getOrderItemVoList().get(0).getProductCouponPrice();
            dkprice = inforBean.getOrderItemVoList().get(0).getDeduGoldAmount();
            int zengsong = inforBean.getOrderItemVoList().get(0).getGiveGold();
            if(cprice!=null&&!cprice.equals("")){
                Double dprice=Double.parseDouble(cprice);
                DecimalFormat format=new DecimalFormat("0.00");

                BigDecimal bigDecimal = new BigDecimal(format.format(dprice));
                BigDecimal realBitDecimal = bigDecimal.multiply(new BigDecimal(format.format(number)));

                //计算抵扣
                BigDecimal dkBitDecimal = new BigDecimal(format.format(dkprice));
                dkBitDecimal=dkBitDecimal.multiply(new BigDecimal(format.format(number)));
                // The deduction total is computed even when the switch is off, because it is used
                // for the labels and for the gold display below.
                dikoudouble = dkBitDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();

                if(isdikou){
                    realBitDecimal=realBitDecimal.subtract(dkBitDecimal);

                }
                Double alldouble = realBitDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
                realprice.setText(alldouble+"元");
                allpay.setText(alldouble+"元");
                money=alldouble;
            }

            //赠送金币
            zengsong=zengsong*number;
            gold.setText(zengsong+"");

        }

        if(bcGoodBean!=null){
            // The original price is scaled by quantity the same way, for example "20" × 3 shows
            // "60.0" with no unit suffix.
            String oripri = bcGoodBean.getProductPrice();
            if(oripri!=null&&!oripri.equals("")){
                Double doripri=Double.parseDouble(oripri);
                DecimalFormat format=new DecimalFormat("0.00");
                BigDecimal oribigDecimal = new BigDecimal(format.format(doripri));
                oribigDecimal=oribigDecimal.multiply(new BigDecimal(format.format(number)));

                oripric.setText(oribigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue()+"");
            }
        }

        // The remaining gold is 0 when no order info has arrived.
        int rmg=0;
        if(inforBean!=null){
            rmg = inforBean.getRemainingGold();
        }

        // Clickability is restored on every call and then removed again if the deduction would
        // exceed the remaining gold. Example: 5 remaining with deduction 2 × 3 = 6 forces the
        // switch off and locks it.
        usegold.setClickable(true);
        if(rmg<dkprice*number){
            //抵扣超过剩余不能点击，并设置为不点击
            usegold.setChecked(false);
            usegold.setClickable(false);
        }else if(isdikou) {

                //判断是否是需要抵扣

                dikouall.setText("抵扣已减￥"+dikoudouble);
                dikoumoney.setText(dikoudouble + "元");



        }
        // The shown balance subtracts the deduction truncated to an int. Example: 20 remaining
        // with a 6.0 deduction shows 14.
        if(usegold.isChecked()){

            int dikou = new Double(dikoudouble).intValue();
            int dikousum=rmg-dikou;
            mygolds.setText("当前金币"+dikousum);

        }else {

            mygolds.setText("当前金币"+rmg);

        }

    }

    /**
     * On success this activity finishes before the payment screen starts. The response data is
     * passed as the order number, together with the last computed money.
     */
    void submitOrder(Context context, String productIdList, int productNum, String productSpecIds, int useGoldDedu) {

        BusinessAPI.submitOrderforSinglePro(context, productIdList,
                productNum, productSpecIds, useGoldDedu, new DialogCallback<LzyResponse<String>>(BcConfirmeOrderActivity.this,false) {

                    @Override
                    public void onSuccess(LzyResponse<String> orderInforBeanLzyResponse, Call call, Response response) {

                       Toast.makeText(context, "提交成功！",Toast.LENGTH_LONG).show();
                        String searNo=orderInforBeanLzyResponse.data;
                        finish();
                        //开启确认支付页
                        Intent intent=new Intent(BcConfirmeOrderActivity.this,ConfirmeToPayActivity.class);
                        intent.putExtra("searNo",searNo);
                        intent.putExtra("money",money);
                        startActivity(intent);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(context, "提交订单失败！"+e.getMessage(),Toast.LENGTH_LONG).show();
                    }
                });
    }
}
