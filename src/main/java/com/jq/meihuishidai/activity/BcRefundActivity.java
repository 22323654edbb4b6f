/*
 * Lets the user ask for a refund on the order passed in the intent under "order". It lists the
 * order's goods, shows the shop name and total paid, takes a reason picked from a bottom sheet,
 * and posts the request. The reason list is fetched the first time the sheet opens and kept in
 * relist for later openings. choosePosition and reasonId keep the pick between openings. On
 * success it posts a refresh event for order lists, closes itself and opens the success screen
 * with the shop phone.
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
import com.jq.meihuishidai.adapter.ReFundAdapter;
import com.jq.meihuishidai.adapter.ReasonAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.BcGoodBean;
import com.jq.meihuishidai.bean.BcOrderBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.BcOrderRefreshEven;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BcRefundActivity extends  BaseActivity{
    @Bind(R.id.mylistview)
    ListView mylistview;
    ReFundAdapter adapter;
    /**
     * Starts empty so the adapter has a list even when the order has no products; initView swaps
     * in the order's own list otherwise.
     */
    List<BcGoodBean> list = new ArrayList<>();
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.choosereason)
    TextView choosereason;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.toplayout)
    RelativeLayout toplayout;
    @Bind(R.id.shopname)
    TextView shopname;
    @Bind(R.id.middlelayout)
    LinearLayout middlelayout;
    @Bind(R.id.refunmoney)
    TextView refunmoney;
    @Bind(R.id.refundreason)
    EditText refundreason;
    BcOrderBean bcOrderBean;
    ReasonAdapter reasonAdapter;
    /**
     * Reason rows as maps with refundCauseId and refundCauseName keys, shared with reasonAdapter,
     * so filling it and notifying redraws the sheet.
     */
    List<Map<String ,String>> relist = new ArrayList<>();
    /**
     * -1 means nothing picked yet; otherwise the row index to highlight when the sheet is
     * reopened.
     */
    int choosePosition = -1;
    /**
     * Id text of the chosen reason; it stays null until a row with an id is tapped, and submit is
     * refused while it is null.
     */
    String reasonId;
    @Override
    protected int getContentViewResId() {
        return R.layout.bc_refund_activity;
    }

    @Override  protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // Null if the intent lacks the extra; each later use of bcOrderBean checks for that.
        bcOrderBean = (BcOrderBean) getIntent().getSerializableExtra("order");
        if(bcOrderBean!=null&&bcOrderBean.getProductVo()!=null&&bcOrderBean.getProductVo().size()>0){
            list = bcOrderBean.getProductVo();
        }
        if(bcOrderBean!=null&&bcOrderBean.getShopVo()!=null&&bcOrderBean.getShopVo().getShopName()!=null){
            shopname.setText(bcOrderBean.getShopVo().getShopName());
        }
        if(bcOrderBean!=null){
            // The total shown here with 元 appended is the same total later sent as the refund
            // amount.
            refunmoney.setText(bcOrderBean.getTotalPayAmount()+"元");
        }
        adapter =  new ReFundAdapter(this,list);
        mylistview.setAdapter(adapter);
        ivback.setOnClickListener(this);
        choosereason.setOnClickListener(this);
        submit.setOnClickListener(this);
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
            case R.id.submit:
                if(bcOrderBean!=null){
                    String paySerialNo = bcOrderBean.getPaySerialNo();
                    String reason =refundreason.getText().toString();
                    // The free-text reason may be empty, but a picked reason is required.
                    if(reasonId==null){
                        Toast.makeText(this,"请选择退款原因再提交！",Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Integer.parseInt throws NumberFormatException if the server's refundCauseId
                    // is not plain integer text.
                    int reid = Integer.parseInt(reasonId);
                    // The whole total paid is requested, as text, under the order's pay serial
                    // number.
                    refundMoney(this,paySerialNo,bcOrderBean.getTotalPayAmount()+"",reid,reason);
                }
                break;
            case R.id.choosereason:
                showDialog();
                break;
        }
    }
    /**
     * Builds a fresh bottom sheet on each call but reuses relist, so reasons are fetched only
     * while that list is empty. reasonAdapter is created before getReasonList runs, and the fetch
     * callback relies on that when it notifies the adapter.
     */
    void showDialog(){
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.refund_reason_dialogbc, null);
        ListView reasonlistview = (ListView)view.findViewById(R.id.reasonlistview);
         reasonAdapter = new ReasonAdapter(this, relist);
        reasonlistview.setAdapter(reasonAdapter);
        // Restores the earlier pick's highlight when the sheet is opened again.
        if(choosePosition>-1){
            reasonAdapter.setChooseposition(choosePosition);
            reasonAdapter.notifyDataSetChanged();
        }

        reasonlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String,String> map = relist.get(position);
                String str = "";
                if(map.get("refundCauseName")!=null){
                    str = map.get("refundCauseName");
                }
                // A missing name shows as empty text, but reasonId takes the id as is, so a row
                // without refundCauseId keeps submit blocked.
                reasonId = map.get("refundCauseId");
                choosereason.setText(str);
                choosePosition = position;
                reasonAdapter.setChooseposition(position);
                reasonAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        // Only the first opening fetches; later openings reuse the cached rows.
        if(relist.size()==0){
            getReasonList(this);
        }
        ImageView ivclose = (ImageView)view.findViewById(R.id.ivclose);
        ivclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Sends the refund. On success, EventBus tells other screens that order lists need a refresh,
     * this screen closes, and RefundApplySucessActivity opens. Its shopTel extra holds the shop
     * phone, or "" when the phone is missing or blank.
     */
    void  refundMoney(Object context, String paySerialNo, String refundAmount, int orderRefundCauseId,String refundReason){
        BusinessAPI.refunMoney(context,paySerialNo,refundAmount,orderRefundCauseId,refundReason,new DialogCallback<LzyResponse<String>>(this,false){
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                BcOrderRefreshEven bcOrderRefreshEven = new BcOrderRefreshEven(true);
                EventBus.getDefault().post(bcOrderRefreshEven);
                finish();
                Intent intent = new Intent(BcRefundActivity.this,RefundApplySucessActivity.class);
                String tel ="";
                if(bcOrderBean!=null&&bcOrderBean.getShopVo()!=null&&bcOrderBean.getShopVo().getShopPhone()!=null&&!bcOrderBean.getShopVo().getShopPhone().equals("")){
                    tel = bcOrderBean.getShopVo().getShopPhone();
                }
                intent.putExtra("shopTel",tel);
                startActivity(intent);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The exception message follows the fixed failure text in the toast.
                Toast.makeText(BcRefundActivity.this,"退款失败"+e.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Replaces relist with the server's reasons. A null or empty answer leaves relist empty, so
     * the next opening of the sheet asks again.
     */
    void  getReasonList(Object context){
        BusinessAPI.mbRefundReason(context,new DialogCallback<LzyResponse<List<Map<String,String>>>>(this,false){
            @Override
            public void onSuccess(LzyResponse<List<Map<String, String>>> listLzyResponse, Call call, Response response) {
                List<Map<String,String>> nelist = listLzyResponse.data;
                relist.clear();
                if(nelist!=null&&nelist.size()>0){
                    relist.addAll(nelist);
                }
                reasonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }
    @Override
    protected void onDestroy() {
        // Frees the images held in the shared ImageLoader memory cache before the activity is torn
        // down.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
