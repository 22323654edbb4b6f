/*
 * Screen where the user applies for a refund or exchange on an order passed in through the
 * launching intent. initView labels the currency fields, fills the views from the order with
 * setData, and wires clicks. setData and the three option buttons set the shared action code and
 * highlight one option. A reason picked in the showDialog bottom sheet is stored in reasonId,
 * which submit requires before orderRefund sends the order ID, reason ID, free text and action. On
 * success, listeners are notified over EventBus and MbExChangeActivity opens; on failure, submit
 * is re-enabled.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.ReasonAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbOrderBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateMbOrderEven;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MbRefundActivity extends BaseActivity{
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.choosereason)
    TextView choosereason;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.toplayout)
    RelativeLayout toplayout;
    @Bind(R.id.ppic)
    ImageView ppic;
    @Bind(R.id.pname)
    TextView pname;
    @Bind(R.id.lefttext)
    TextView lefttext;
    @Bind(R.id.spename)
    TextView spename;
    @Bind(R.id.pnum)
    TextView pnum;
    @Bind(R.id.pprice)
    TextView pprice;
    @Bind(R.id.des)
    EditText des;
    @Bind(R.id.allprice)
    TextView allprice;
    @Bind(R.id.expressfee)
    TextView expressfee;
    @Bind(R.id.refunmoney)
    TextView refunmoney;
    @Bind(R.id.refund_money_and_product)
    TextView refundMoneyAndProduct;
    @Bind(R.id.change_product)
    TextView changeProduct;
    @Bind(R.id.refun_cash)
    TextView refunCash;
    @Bind(R.id.mbtext)
    TextView mbtext;
    @Bind(R.id.mbtext1)
    TextView mbtext1;
    @Bind(R.id.paidmb)
    TextView paidmb;
    @Bind(R.id.paidmoney)
    TextView paidmoney;
    @Bind(R.id.mbtext2)
    TextView mbtext2;
    @Bind(R.id.refunmb)
    TextView refunmb;
    @Bind(R.id.refunmblayout)
    LinearLayout refunmblayout;
    @Bind(R.id.refunmoneylayout)
    LinearLayout refunmoneylayout;
    /**
     * Order being handled, read once from the intent in initView. If the extra holds none, setData
     * is skipped and tapping submit does nothing.
     */
    MbOrderBean bean;

    /**
     * ID of the chosen reason. It stays empty until a dialog row is picked, and submit refuses to
     * send while it is empty or null.
     */
    String reasonId="";
    ReasonAdapter adapter;
    /**
     * Backing list for the reason dialog. showDialog replaces it with a fresh list on every
     * opening, and getReasonList fills that same instance in place so the adapter sees the rows.
     */
    List<Map<String,String>> relist = new ArrayList<>();
    String mbstring;
    /**
     * Request type sent with the application: 0 after tapping refunmoney (also the starting
     * value), 2 after refund_money_and_product, and 1 after change_product. setData also sets 2
     * for order status 2.
     */
    int action = 0;

    @Override
    protected int getContentViewResId() {
        return R.layout.mb_refund_activity;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // Currency name is read from shared preferences, with a fixed default when it is missing
        // or empty. It is then shown alone and with fixed prefixes on the paid and refundable
        // labels.
        mbstring = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.MB_NAME);
        if (mbstring==null||mbstring.equals("")){
            mbstring = "美币";
        }
        mbtext.setText(mbstring);
        mbtext1.setText("已付"+mbstring);
        mbtext2.setText("可退"+mbstring);
        // The order arrives as a Serializable under the key orderdetail, inside the bundle extra
        // named orderbundle.
        bean = (MbOrderBean) getIntent().getBundleExtra("orderbundle").getSerializable("orderdetail");
        if(bean!=null){
            setData();
        }
        ivback.setOnClickListener(this);
        choosereason.setOnClickListener(this);
        submit.setOnClickListener(this);
        refunmoney.setOnClickListener(this);
        refundMoneyAndProduct.setOnClickListener(this);
        changeProduct.setOnClickListener(this);
    }
    void setData(){
        if(bean.getPic()!=null&&!bean.getPic().equals("")){
            ImageLoader.getInstance().displayImage(bean.getPic(),ppic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        }
        if(bean.getProductName()!=null&&!bean.getProductName().equals("")){
            pname.setText(bean.getProductName());
        }
        if (bean.getSpecName()!=null&&!bean.getSpecName().equals("")){
            spename.setText(bean.getSpecName());
        }
        // Zero or negative counts leave the quantity view as the layout defines it. For example,
        // buyNum 3 shows x3, but 0 changes nothing.
        if (bean.getBuyNum()>0){
            pnum.setText("x"+bean.getBuyNum());
        }
        allprice.setText(""+bean.getPrice());
        paidmb.setText(""+bean.getPayGold());
        paidmoney.setText(""+bean.getMoney());
        //退款退货申请
        refunmb.setText(""+bean.getPayGold());
        // The refundable amounts shown are the whole paid gold and money, the same values as the
        // paid fields above.
        refunCash.setText(""+bean.getMoney());
        // Status 1 shows only the refunmoney option and keeps action 0. Status 2 hides refunmoney,
        // shows the other two options and preselects refund_money_and_product with action 2. Any
        // other status touches no option view and leaves action 0.
        if (bean.getOrderStatus() ==1){
            changeTextView(refunmoney,true);
            changeTextView(refundMoneyAndProduct,false);
            changeTextView(changeProduct,false);
            refundMoneyAndProduct.setVisibility(View.GONE);
            changeProduct.setVisibility(View.GONE);
            refunmblayout.setVisibility(View.VISIBLE);
            refunmoneylayout.setVisibility(View.VISIBLE);
        }else if (bean.getOrderStatus() ==2){
            refunmoney.setVisibility(View.GONE);
            refundMoneyAndProduct.setVisibility(View.VISIBLE);
            changeProduct.setVisibility(View.VISIBLE);
            changeTextView(refunmoney,false);
            changeTextView(refundMoneyAndProduct,true);
            changeTextView(changeProduct,false);
            refunmblayout.setVisibility(View.VISIBLE);
            refunmoneylayout.setVisibility(View.VISIBLE);
            action = 2;
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivback:
                finish();
                break;
            case R.id.submit:
                if(bean!=null){
                    // Disabled before sending so repeated taps cannot file duplicate applications.
                    // It is re-enabled when no reason is chosen or the request fails.
                    submit.setEnabled(false);
                    String str = des.getText().toString();
                    if (reasonId!=null&&!reasonId.equals("")){
                        orderRefund(this,bean.getId(),reasonId,str,action);
                    }else {
                        submit.setEnabled(true);
                        Toast.makeText(this,"请选择申请原因！",Toast.LENGTH_LONG).show();
                    }

                }
                break;
            case R.id.choosereason:
                //选择退款原因
                showDialog();
                break;
            case R.id.refunmoney:
                // Each option tap highlights exactly one of the three buttons and records its
                // action code. Only change_product hides both amount layouts; the other two show
                // them again.
                changeTextView(refunmoney,true);
                changeTextView(refundMoneyAndProduct,false);
                changeTextView(changeProduct,false);
                refunmblayout.setVisibility(View.VISIBLE);
                refunmoneylayout.setVisibility(View.VISIBLE);
                action = 0;
                break;
            case R.id.refund_money_and_product:
                changeTextView(refunmoney,false);
                changeTextView(refundMoneyAndProduct,true);
                changeTextView(changeProduct,false);
                refunmblayout.setVisibility(View.VISIBLE);
                refunmoneylayout.setVisibility(View.VISIBLE);
                action = 2;
                break;
            case R.id.change_product:
                changeTextView(refunmoney,false);
                changeTextView(refundMoneyAndProduct,false);
                changeTextView(changeProduct,true);
                refunmblayout.setVisibility(View.GONE);
                refunmoneylayout.setVisibility(View.GONE);
                action = 1;
                break;
        }
    }
    /**
     * Styles a button as selected (buttontype18 background, white text) or unselected (grey
     * background, bottom_text colour). Callers always pass all three options, so just one appears
     * selected.
     */
    void changeTextView(TextView tv ,boolean flag){
        if(flag){
            tv.setBackgroundResource(R.drawable.buttontype18);
            tv.setTextColor(getResources().getColor(R.color.white));
        }else{
            tv.setBackgroundResource(R.drawable.buttonlittledeepgrey);
            tv.setTextColor(getResources().getColor(R.color.bottom_text));
        }
    }
    void showDialog(){
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.refund_reason_dialog, null);
        final ListView reasonlistview = (ListView) view.findViewById(R.id.reasonlistview);
        // A new empty list on every opening means the size check below always passes, so the
        // reasons are fetched again each time the dialog is shown.
        relist = new ArrayList<>();
        adapter = new ReasonAdapter(this,relist);
        reasonlistview.setAdapter(adapter);
        reasonlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For the tapped row, refundCauseName (or empty text if absent) goes into
                // choosereason and id into reasonId. The position is then handed to the adapter
                // and the list redrawn.
                Map<String,String> map = relist.get(position);
                String str = "";
                if (map.get("refundCauseName")!=null){
                    str = map.get("refundCauseName");
                }
                reasonId = map.get("id");
                choosereason.setText(str);
                adapter.setChooseposition(position);
                adapter.notifyDataSetChanged();

            }
        });
        if(relist.size()==0){
            getReasonList(this);
        }

        ImageView ivclose = (ImageView) view.findViewById(R.id.ivclose);
        ivclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the sheet; a reason already picked stays in reasonId and
                // choosereason.
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
    void submit( Object context,String paySerialNo,String refundAmount,String orderRefundCauseId,String refundReason,String goldProductId){
        MBproductAPI.mbRefundPay(context,paySerialNo,refundAmount,orderRefundCauseId,refundReason,goldProductId, new DialogCallback<LzyResponse<String>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                Toast.makeText(MbRefundActivity.this,stringLzyResponse.data,Toast.LENGTH_LONG).show();
                UpdateMbOrderEven eve = new UpdateMbOrderEven(true);
                EventBus.getDefault().post(eve);
                finish();
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(MbRefundActivity.this,"提交失败！",Toast.LENGTH_LONG).show();
                Logger.d("Test","退款失败"+e.getMessage());
            }
        });
    }
    void orderRefund(Object context,String id,String orderRefundCauseId,String refundReason,int action){
        MBproductAPI.mbOrderRefund(context,id,orderRefundCauseId,refundReason,action, new DialogCallback<LzyResponse<String>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<String> listLzyResponse, Call call, Response response) {
                Toast.makeText(MbRefundActivity.this,listLzyResponse.data,Toast.LENGTH_LONG).show();
                UpdateMbOrderEven eve = new UpdateMbOrderEven(true);
                EventBus.getDefault().post(eve);
                Intent intent = new Intent(MbRefundActivity.this,MbExChangeActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The callback's own error handling runs first. Re-enabling submit afterwards is
                // what lets the user retry after a failed request.
                super.onError(call, response, e);
                submit.setEnabled(true);
            }
        });
    }
    void getReasonList(Object context){
        MBproductAPI.mbRefundReason(context, new DialogCallback<LzyResponse<List<Map<String, String>>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<List<Map<String, String>>> listLzyResponse, Call call, Response response) {

                // The list is cleared before adding, so a null or empty response leaves the dialog
                // empty rather than showing old rows. It fills relist in place because the adapter
                // holds that same instance.
                List<Map<String,String>> nelist = listLzyResponse.data;
                relist.clear();
                if (nelist!=null&&nelist.size()>0){
                    relist.addAll(nelist);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated MbRefundActivity$$ViewBinder once the base
        // class's onCreate has returned.
        ButterKnife.bind(this);
    }
}
