/*
 * Shows the user's orders as a paged, pull-to-refresh list, filtered by a status tab or by a
 * search keyword, and lets the user open, cancel or pay for an order. getOrderList and
 * getSearchBykeyword both fill the shared list shown by adapter, and both share page, searchKw and
 * requestSeq, so paging continues whichever query last ran and stale responses are dropped.
 * Cancelling, an insufficient-balance error and a completed payment all post UpdateMbOrderEven,
 * which this activity also receives and answers by reloading page 1. Payment either completes on
 * the server or returns Alipay order data, which zhifubaoPay sends to the SDK on a worker thread;
 * the SDK result comes back to mHandler on the main thread.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.MbExchangeAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbOrderBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateMbCountEven;
import com.jq.meihuishidai.evenbus.UpdateMbNumEven;
import com.jq.meihuishidai.evenbus.UpdateMbOrderEven;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.bravafen.library.widget.ClearEditText;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MbExChangeActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener, MbExchangeAdapter.OnDeleteOrderListner, MbExchangeAdapter.OnPayOrderListner {
    @Bind(R.id.exchangeList)
    PullToRefreshListView exchangeList;

    /**
     * BaseActivity uses this layout id, which must contain every view bound below.
     */
    @Override
    protected int getContentViewResId() {
        return R.layout.mb_myexchange_activity;
    }

    @Bind(R.id.leftiv)
    ImageView leftiv;
    @Bind(R.id.searchiv)
    ImageView searchiv;
    @Bind(R.id.searchEditext)
    ClearEditText searchEditext;
    @Bind(R.id.kefu)
    ImageView kefu;
    @Bind(R.id.top)
    RelativeLayout top;
    @Bind(R.id.searchtype)
    LinearLayout searchtype;
    @Bind(R.id.alltext)
    TextView alltext;
    @Bind(R.id.allview)
    View allview;
    @Bind(R.id.waitpaytext)
    TextView waitpaytext;
    @Bind(R.id.waitview)
    View waitview;
    @Bind(R.id.hadpaidtext)
    TextView hadpaidtext;
    @Bind(R.id.padpaidview)
    View padpaidview;
    @Bind(R.id.waitreceive)
    TextView waitreceive;
    @Bind(R.id.waitreceiveView)
    View waitreceiveView;
    @Bind(R.id.waitcommenttext)
    TextView waitcommenttext;
    @Bind(R.id.waitcommentView)
    View waitcommentView;
    @Bind(R.id.alllayout)
    LinearLayout alllayout;
    @Bind(R.id.waitpaylayout)
    LinearLayout waitpaylayout;
    @Bind(R.id.hadpaidlayout)
    LinearLayout hadpaidlayout;
    @Bind(R.id.waitreceivelayout)
    LinearLayout waitreceivelayout;
    @Bind(R.id.waitcommentlayout)
    LinearLayout waitcommentlayout;

    /**
     * adapter renders list directly, so every change to list must be followed by
     * adapter.notifyDataSetChanged.
     */
    MbExchangeAdapter adapter;
    List<MbOrderBean> list = new ArrayList<MbOrderBean>();
    /**
     * One-based page counter shared by the tab list and by search. Every action that starts a new
     * query sets it back to 1 before fetching.
     */
    int page = 1;
    /**
     * Current tab filter: "0" to "3" select a status tab; null means all orders.
     */
    String orderStatus = null;
    /**
     * Name read from SharedPreferences, falling back to 美币 when it is missing or empty.
     */
    String mbstring;
    /**
     * Keyword of the search currently shown, or null when the tab list is shown.
     */
    String searchKw;
    /**
     * Advanced whenever a page-1 request starts; responses from an earlier generation are ignored.
     */
    int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Wires all listeners and loads the first page. The "status" intent extra chooses the starting
     * tab; when it is absent, orderStatus stays null and all orders are loaded.
     */
    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // Registration is balanced by the unregister call in onDestroy, which is needed for
        // updateMbOrder to receive events.
        EventBus.getDefault().register(this);
        orderStatus = getIntent().getStringExtra("status");
        if (orderStatus != null){
            setOrderStatus(orderStatus);
        }
        mbstring =SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.MB_NAME);
        if (mbstring == null || mbstring.equals("")){
            mbstring = "美币";
        }
        adapter = new MbExchangeAdapter(this,list);
        exchangeList.setAdapter(adapter);
        leftiv.setOnClickListener(this);
        //获取订单列表
        getOrderList(this,orderStatus);
        exchangeList.setOnLastItemVisibleListener(this);
        exchangeList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets the page to 1 so that the response replaces the list instead of appending
                // to it.
                page = 1;
                getOrderList(MbExChangeActivity.this,orderStatus);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        //全部订单
        alllayout.setOnClickListener(this);
        //待付款
        waitpaylayout.setOnClickListener(this);
        //已付款
        hadpaidlayout.setOnClickListener(this);
        //待收货
        waitreceivelayout.setOnClickListener(this);
        //待评价
        waitcommentlayout.setOnClickListener(this);
        //删除订单列表监听
        adapter.setOnDeleteOrderListner(this);
        //支付监听
        adapter.setOnPayOrderListner(this);
        //客服
        kefu.setOnClickListener(this);
        //搜索
        searchEditext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action is handled and consumed; any other action
                // returns false, so the editor's default handling still runs.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    // Clears the tab filter first, so that a later reload of the tab list shows
                    // all orders.
                    initAllStatus();
                    page = 1;
                    String kw = searchEditext.getText().toString();
                    getSearchBykeyword(this,kw);
                    flag = true;
                }
                return flag;
            }
        });
        searchiv.setOnClickListener(this);

        exchangeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list puts a header row at position 0, so list index =
                // position - 1; for example, the first order is clicked at position 1.
                MbOrderBean item = list.get(position - 1);
                Intent intent = new Intent(MbExChangeActivity.this, MbOrderDetailActivity.class);
                intent.putExtra("orderId", item.getId());
                startActivity(intent);
            }
        });
    }
    /**
     * 上部view状态同一
     */
    void initAllStatus(){
        changeTextView(alltext,allview,true);
        changeTextView(waitpaytext,waitview,false);
        changeTextView(hadpaidtext,padpaidview,false);
        changeTextView(waitreceive,waitreceiveView,false);
        changeTextView(waitcommenttext,waitcommentView,false);
        orderStatus = null;
    }
    /**
     * 根据跳转参数设置上部显示状态
     * @param orderStatus
     */
    void setOrderStatus(String orderStatus){
        if (orderStatus == null){
            initAllStatus();
        }else if (orderStatus != null && orderStatus.equals("0")){
            changeTextView(alltext,allview,false);
            changeTextView(waitpaytext,waitview,true);
            changeTextView(hadpaidtext,padpaidview,false);
            changeTextView(waitreceive,waitreceiveView,false);
            changeTextView(waitcommenttext,waitcommentView,false);
        }else if (orderStatus != null && orderStatus.equals("1")){
            changeTextView(alltext,allview,false);
            changeTextView(waitpaytext,waitview,false);
            changeTextView(hadpaidtext,padpaidview,true);
            changeTextView(waitreceive,waitreceiveView,false);
            changeTextView(waitcommenttext,waitcommentView,false);
        }else if (orderStatus != null && orderStatus.equals("2")){
            changeTextView(alltext,allview,false);
            changeTextView(waitpaytext,waitview,false);
            changeTextView(hadpaidtext,padpaidview,false);
            changeTextView(waitreceive,waitreceiveView,true);
            changeTextView(waitcommenttext,waitcommentView,false);
        }else if (orderStatus != null && orderStatus.equals("3")){
            changeTextView(alltext,allview,false);
            changeTextView(waitpaytext,waitview,false);
            changeTextView(hadpaidtext,padpaidview,false);
            changeTextView(waitreceive,waitreceiveView,false);
            changeTextView(waitcommenttext,waitcommentView,true);
        }

    }
    /**
     * Sends the cancel, delete or confirm action for an order. On success it posts
     * UpdateMbOrderEven(true), which updateMbOrder receives to reload page 1 of the current tab.
     */
    void cancleOrder(Object context , int action , String orderId){
        MBproductAPI.cancleOrders(context, action, orderId, new DialogCallback<LzyResponse<String>>(this,false){

                    @Override
                    public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                        UpdateMbOrderEven updateMbOrderEven = new UpdateMbOrderEven(true);
                        EventBus.getDefault().post(updateMbOrderEven);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
    /**
     * 删除订单
     */
    @Override
    public void deleteOrder(int position) {
        MbOrderBean orderBean = list.get(position);
        if (orderBean != null){
            int action = 0;
            if (orderBean.getOrderStatus() == 0){
                action = 0;
            }else if (orderBean.getOrderStatus() == 5){
                //删除
                action = 1;
            }else if (orderBean.getOrderStatus() == 4){
                action = 2;
            }
            cancleOrder(this,action,orderBean.getId());
        }
    }

    @Override
    public void payOrder(int position) {
        //要获取支付信息里的   orderNo     支付流水号
        //money       美币金额
        //payWay      支付方式：[0支付宝，1微信];
        MbOrderBean orderBean = list.get(position);
        if (orderBean != null){
            getPayInfor(this,orderBean.getOrderNo(),orderBean.getMoney(),0,orderBean.getGoldProductId());
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()){
            case R.id.leftiv:
                finish();
                break;
            case  R.id.searchiv:
                initAllStatus();
                page = 1;
                String kw = searchEditext.getText().toString();
                getSearchBykeyword(this,kw);
                break;
            case R.id.alllayout:
                initAllStatus();
                orderStatus = null;
                page = 1;
                getOrderList(this,orderStatus);
                break;
            case R.id.kefu:
                intent = new Intent(MbExChangeActivity.this, BcContactUsActivity.class);
                startActivity(intent);
                break;
            case R.id.waitpaylayout:
                orderStatus = "0";
                setOrderStatus(orderStatus);
                page = 1;
                getOrderList(this,orderStatus);
                break;
            case R.id.hadpaidlayout:
                orderStatus = "1";
                setOrderStatus(orderStatus);
                page = 1;
                getOrderList(this,orderStatus);
                break;
            case R.id.waitreceivelayout:
                orderStatus = "2";
                setOrderStatus(orderStatus);
                page = 1;
                getOrderList(this,orderStatus);
                break;
            case R.id.waitcommentlayout:
                orderStatus = "3";
                setOrderStatus(orderStatus);
                page = 1;
                getOrderList(this,orderStatus);
                break;
            default:
                break;
        }
    }
    /**
     * The selected tab gets the button_onclick colour and a visible underline. Unselected
     * underlines use INVISIBLE rather than GONE, so they keep their space and the tab labels don't
     * shift.
     */
    void changeTextView(TextView tv , View view , boolean isChoose){
        if (isChoose){
            tv.setTextColor(getResources().getColor(R.color.button_onclick));
            view.setVisibility(View.VISIBLE);
        }else {
            tv.setTextColor(getResources().getColor(R.color.button_onclick_text));
            view.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    protected boolean isNeedTitle(){
        return false;
    }

    @Override
    public void onLastItemVisible() {
        page++;
        if (searchKw != null)
            getSearchBykeyword(this,searchKw);
        else
            getOrderList(this,orderStatus);
    }
    /**
     * 获取订单列表 , status    ： 0：待付款 1：已付款，待发货 2：已发货   3：已完成  null 全部
     */
    void getOrderList(Context context , String orderStatus){
        searchKw = null;
        if (page == 1)
            requestSeq++;
        final int seq = requestSeq;
        final int reqPage = page;
        // The parameter orderStatus, not the field, is sent, so callers pass the filter
        // explicitly.
        MBproductAPI.mbGetOrders(context, page, orderStatus, new DialogCallback<LzyResponse<List<MbOrderBean>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<List<MbOrderBean>> listLzyResponse, Call call, Response response) {
                // This also drops a later-page response that arrives after a new page-1 request
                // has started, because that request moved requestSeq forward.
                if (seq != requestSeq)
                    return;
                // Page 1 replaces the list and later pages append to it; a null or empty page adds
                // nothing, but the list still refreshes and the pull indicator is closed.
                if (reqPage == 1)
                    list.clear();
                List<MbOrderBean> newList = listLzyResponse.data;
                if (newList != null && newList.size() > 0)
                    list.addAll(newList);
                adapter.notifyDataSetChanged();
                exchangeList.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The error message is appended to the toast text, and the refresh indicator is
                // closed so the pull gesture can be used again.
                Toast.makeText(context,"获取订单失败"+e.getMessage(),Toast.LENGTH_LONG).show();
                exchangeList.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }
    /**
     * Runs on the main thread. It keeps the current orderStatus, but because it calls
     * getOrderList, it also clears searchKw, so a search result view is replaced by the tab list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMbOrder(UpdateMbOrderEven updateMbOrderEven) {
        if (updateMbOrderEven.isFresh()){
            page = 1;
            getOrderList(this,orderStatus);
        }
    }
    /**
     * 根据关键字搜索订单
     * @param context
     * @param kw
     */
    void getSearchBykeyword(Object context , String kw){
        searchKw = kw;
        if (page == 1)
            requestSeq++;
        final int seq = requestSeq;
        final int reqPage = page;
        MBproductAPI.getMbOrderByKeyword(context, kw, page,new DialogCallback<LzyResponse<List<MbOrderBean>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<List<MbOrderBean>> listLzyResponse, Call call, Response response) {
                // A response that belongs to an older request generation is discarded before it
                // can touch the list.
                if (seq != requestSeq)
                    return;
                List<MbOrderBean> newList = listLzyResponse.data;
                if (reqPage == 1)
                    list.clear();
                if (newList != null && newList.size() > 0)
                    list.addAll(newList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
    /**
     * 获取支付信息
     * money       美币金额
     * payWay      支付方式：[0支付宝，1微信];
     */
    void getPayInfor(Object context , String paySerialNo,double money,int payWay,String goldProductId){
        MBproductAPI.mbPayOrder(context,paySerialNo,money,payWay,goldProductId, new DialogCallback<LzyResponse<Map<String, String>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> stringLzyResponse, Call call, Response response) {
                Map<String, String> map = stringLzyResponse.data;
                String payType = map.get("payType");
                if (payType != null && payType.equals("0")){
                    //美币支付成功
                    Toast.makeText(MbExChangeActivity.this, "订单支付成功！", Toast.LENGTH_LONG).show();
                    payAfter();
                }else {
                    String payInfor = map.get("payData");
                    if (payInfor != null){
                        zhifubaoPay(payInfor);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                String msg = e.getMessage();
                // An error whose message contains the code checked here reloads the order list
                // through UpdateMbOrderEven and tells the user that the amount was recalculated.
                // Any other error shows a generic failure toast.
                if (e == null || msg == null || !msg.contains("1926")) {
                    Toast.makeText(MbExChangeActivity.this, "获取支付信息失败！", Toast.LENGTH_LONG).show();
                } else {
                    //提示用户 美币发生变化
                    UpdateMbOrderEven updateMbOrderEven = new UpdateMbOrderEven(true);
                    EventBus.getDefault().post(updateMbOrderEven);
                    Toast.makeText(MbExChangeActivity.this,"美币不足，已为您重新计算付款金额，请确认！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * 支付成功后续工作
     */
    void payAfter(){
        UpdateMbCountEven updateMbCountEven = new UpdateMbCountEven(true);
        UpdateMbNumEven updateMbNumEven = new UpdateMbNumEven(true);
        EventBus.getDefault().post(updateMbCountEven);
        EventBus.getDefault().post(updateMbNumEven);
        UpdateMbOrderEven updateMbOrderEven = new UpdateMbOrderEven(true);
        EventBus.getDefault().post(updateMbOrderEven);
        Intent intent = new Intent(MbExChangeActivity.this,MbPayCompleteActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * 支付宝支付结果的消息标识
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs on the main thread. msg.obj carries the result map from payV2; a resultStatus of "9000"
     * means success, and any other value, including a missing one, goes to the branch below.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            Map<String, String> payResult = (Map<String, String>) msg.obj;
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultStatus = payResult.get("resultStatus"); //判断resultStatus 为9000则代表支付成功，具体状态码代表含义可参考接口文档
            if (resultStatus == null || !resultStatus.equals("9000")){
                StringBuilder sb = new StringBuilder();
                sb.append("resultStatus={").append(payResult.get("resultStatus")).append("};memo={")
                        .append(payResult.get("memo")).append("};result={")
                        .append(payResult.get("result")).append("}");
            }

        };
    };
    /**
     * payV2 blocks until the user finishes in the Alipay flow, so it runs on a new thread; the
     * result map is then sent back to mHandler, which handles it on the main thread.
     */
    void zhifubaoPay(final String info){
        final String orderInfo = info;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MbExChangeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
