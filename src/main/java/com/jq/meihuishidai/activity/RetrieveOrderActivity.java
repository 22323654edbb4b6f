/*
 * Lets the user recover orders in two ways. initView loads a COLLECT_ORDER config dictionary into
 * dict through CommitAPI.dataDict. The auto button starts RetrieveAutoTBOrderActivity with dict
 * and waits for a result under request code 1. The "orders" string it returns is sent with type
 * "0". The manual button sends the typed order number with type "1". sendData skips empty input
 * and picks its success toast by type.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.CommitAPI;
import com.jq.meihuishidai.api.OrderAPI;
import com.jq.meihuishidai.bean.DataDictBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.bravafen.library.utils.CollectionUtil;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 订单找回
 */

public class RetrieveOrderActivity extends BaseActivity {

    @Bind(R.id.retrieve_auto_line_ll)
    View retrieveAutoLineView;

    @Bind(R.id.retrieve_manual_line_ll)
    View retrieveManualLineView;

    @Bind(R.id.retrieve_order_et)
    EditText orderEt;

    @Bind(R.id.retrieve_auto_detail_ll)
    LinearLayout retrieveAutoDetailLl;

    @Bind(R.id.retrieve_manual_detail_ll)
    LinearLayout retrieveManualDetailLl;

    /**
     * Stays null until dataDict succeeds with a non-empty list, so an early auto tap passes a null
     * extra.
     */
    private int[] dict;//[0]为TIME配置值，[1]为其余配置值

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_retrieve_order;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("","订单找回", R.mipmap.ic_backx);
        getData();
    }

    //获取配置信息，目前仅用于淘宝找回
    private void getData() {
        CommitAPI.dataDict(this, "COLLECT_ORDER", null, new DialogCallback<LzyResponse<Map<String, List<DataDictBean>>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<DataDictBean>>> lzyResponse, Call call, Response response) {
                // The server map keeps the config entries under the "list" key.
                List<DataDictBean> list = lzyResponse.data.get("list");
                if (!CollectionUtil.isEmpty(list)){
                    // A fresh array per success, so a missing key leaves its slot at 0.
                    dict = new int[2];
                    for (DataDictBean itemList : list) {
                        // Example: entries TIME=30 and one other with value 5 give dict {30, 5}.
                        // With several non-TIME entries, the last one read overwrites slot [1].
                        if ("TIME".equals(itemList.getDict_key())){
                            dict[0] = Integer.valueOf(itemList.getDict_value());
                        }else {
                            dict[1] = Integer.valueOf(itemList.getDict_value());
                        }
                    }
                }
            }
        });
    }

    @Override
    @OnClick({R.id.retrieve_auto_title_ll, R.id.retrieve_manual_title_ll,R.id.retrieve_auto_btn,R.id.retrieve_manual_btn})
    public void onClick(View view) {
        Intent intent;
        // Of the four bound views, the auto and manual buttons act here. The titles fall to default.
        switch (view.getId()) {
            case R.id.retrieve_auto_btn:
                intent = new Intent(this,RetrieveAutoTBOrderActivity.class);
                intent.putExtra("dict",dict);
                // Request code 1 is the value onActivityResult checks before reading "orders".
                startActivityForResult(intent,1);
                break;
            case R.id.retrieve_manual_btn:
                // The typed order number is sent with type "1".
                sendData(orderEt.getText().toString(),"1");
                break;
            default:
                break;
        }
    }

    private void sendData(String order, final String type) {
        // A null or empty order makes no request and shows no toast.
        if (!TextUtils.isEmpty(order)){
            OrderAPI.ordersRetrieve(this, order, type, new DialogCallback<LzyResponse<Map<String, Object>>>(this) {
                @Override
                public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                    // Type "1" means manual entry and warns of a delay. Any other type, here "0"
                    // from the auto flow, reports the order as recorded.
                    if ("1".equals(type)){
                        toastShow("订单录入有一定延时，请耐心等候。");
                    }else {
                        toastShow("订单已记录，请到我的订单查看。");
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted, so any returned intent carrying "orders" is sent.
        if (requestCode == 1 && data != null){
           String orders =  data.getStringExtra("orders");
           if (!TextUtils.isEmpty(orders)){
             // Auto-collected orders are sent with type "0" so the success toast differs from
             // manual entry.
             sendData(orders,"0");
           }
        }
    }
}
