/*
 * Shows one order fetched from the server by id and offers the next actions its status code
 * allows. initView reads the id, registers for events and starts getOrderDetail. That call stores
 * the returned MbOrderBean in orderBean, and initData renders it, choosing the title, the refund
 * rows and the text and visibility of three buttons from the status, 0 to 12. onClick reads the
 * same codes to open other screens, call MBproductAPI, show a dialog, or start an Alipay payment
 * on a worker thread whose result comes back through mHandler. Successful changes post
 * UpdateMbOrderEven, which this activity also receives and answers by reloading the order.
 */
package com.jq.meihuishidai.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.MySpinnerAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbOrderBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateMbCountEven;
import com.jq.meihuishidai.evenbus.UpdateMbNumEven;
import com.jq.meihuishidai.evenbus.UpdateMbOrderEven;
import com.jq.meihuishidai.util.MD5Utils;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.PasswordView;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields below stay null until ButterKnife.bind in onCreate fills them through the
 * ViewBinder. Every action in onClick also waits for orderBean to be loaded.
 */
public class MbOrderDetailActivity extends BaseActivity {

    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.sname)
    TextView sname;
    @Bind(R.id.orderStatus)
    TextView orderStatus;
    @Bind(R.id.closeorder)
    TextView closeorder;
    @Bind(R.id.addr_name)
    TextView addrName;
    @Bind(R.id.addr_phone)
    TextView addrPhone;
    @Bind(R.id.addr_detail)
    TextView addrDetail;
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
    @Bind(R.id.mtext)
    TextView mtext;
    @Bind(R.id.allprice)
    TextView allprice;
    @Bind(R.id.allmb)
    TextView allmb;
    @Bind(R.id.expressfee)
    TextView expressfee;
    @Bind(R.id.actualprice)
    TextView actualprice;
    @Bind(R.id.lefttext)
    TextView lefttext;
    @Bind(R.id.ordernum)
    TextView ordernum;
    @Bind(R.id.copy)
    TextView copy;
    @Bind(R.id.button1)
    TextView button1;
    @Bind(R.id.button2)
    TextView button2;
    @Bind(R.id.button3)
    TextView button3;
    @Bind(R.id.toplayout)
    RelativeLayout toplayout;
    @Bind(R.id.mbtext2)
    TextView mbtext2;
    @Bind(R.id.timetext)
    TextView timetext;
    @Bind(R.id.bottomlayout)
    RelativeLayout bottomlayout;
    @Bind(R.id.product_infor_layout)
    LinearLayout productInforLayout;
    @Bind(R.id.mbdktext)
    TextView mbdktext;
    @Bind(R.id.mbprice)
    TextView mbprice;
    @Bind(R.id.paytext)
    TextView paytext;
    @Bind(R.id.mbtuitext)
    TextView mbtuitext;
    @Bind(R.id.mbtui)
    TextView mbtui;
    @Bind(R.id.tuilayout)
    LinearLayout tuilayout;
    @Bind(R.id.paytexttui)
    TextView paytexttui;
    @Bind(R.id.tuiprice)
    TextView tuiprice;
    @Bind(R.id.tuilayout1)
    LinearLayout tuilayout1;


    /**
     * Replaced in initView by the "orderId" intent extra, which may be null. A null id skips the
     * first fetch, so orderBean stays null and every onClick branch that needs the order does
     * nothing.
     */
    String orderId = "";
    /**
     * Holds the order from the last successful getOrderDetail. It is only ever replaced by a
     * non-null result, so a failed reload keeps the previous order and its rendering.
     */
    MbOrderBean orderBean;
    /**
     * initView overwrites this with the stored name and falls back to this same default when the
     * stored value is null or empty.
     */
    String mbstring = "美币";//美币名称
    Dialog dialog;//支付密码弹窗
    /**
     * Each dialog is kept in a field so that its own buttons and onDestroy can dismiss it. Every
     * show method builds a new Dialog and overwrites the field, so only the latest dialog of each
     * kind is tracked.
     */
    Dialog reDialog;
    Dialog setdialog;
    /**
     * Filled by the PasswordView listener in inputPassword, which appends each reported change.
     * The status 2 branch of onClick resets it to empty before opening the dialog.
     */
    String payPass = "";
    Dialog expressDialog;
    Dialog addrDialog;
    /**
     * Id of the courier chosen in setExpress. It starts as the first list entry's id and follows
     * the spinner selection, and the submit handler sends it to submitExpress.
     */
    String chooseId;
    //支付宝相关变量
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Set only in onDestroy. Once true, handleMessage ignores any payment result that arrives
     * later.
     */
    private boolean destroyed = false;
    /**
     * Built with the no-argument Handler constructor while the activity is constructed on the main
     * thread, so results sent from the payment thread are handled on the main thread, where views
     * may be touched.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            if (destroyed) {
                return;
            }
            @SuppressWarnings("unchecked")
            Map<String, String> map = (Map<String, String>) msg.obj;
            String code = map.get("resultStatus");
            // Any resultStatus other than "9000", including a missing one, falls to the failure
            // toast. On success the order is fetched again so the screen shows the new status.
            // Here this is the Handler, passed through as the request's context object.
            if (code != null && code.equals("9000")) {//支付成功
                //刷新订单
                getOrderDetail(this, orderId);

            } else {   //支付失败
                Toast.makeText(MbOrderDetailActivity.this, "支付失败！", Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.mb_order_detail_activity;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        // Turns off the translucent status bar and applies a white status bar through
        // StatusBarUtil.
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // Registration is needed for the @Subscribe method updateMbOrder, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderId");
        // Reads the configured name of the currency from shared preferences. Every label that
        // mentions the currency is built from mbstring, so it must be set before the first render.
        mbstring = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.MB_NAME);
        if (mbstring == null || mbstring.equals("")) {
            mbstring = "美币";
        }
        mbtext2.setText(mbstring + "抵扣");
        mbtext2.setText(mbstring);
        mbdktext.setText(mbstring + "抵扣");
        // Without an id no request is made, and the screen keeps the layout's default texts.
        if (orderId != null) {
            getOrderDetail(this, orderId);
        }
        // All six clickable views share this activity's onClick, which switches on the view id.
        ivback.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        copy.setOnClickListener(this);
        productInforLayout.setOnClickListener(this);
    }

    /**
     * Renders orderBean into the views. It is called only from getOrderDetail after a non-null
     * result, so orderBean is set here. The status decides, in turn, the payment labels, whether
     * the refund rows show, the title and the three buttons, and button3's colours; the plain
     * order fields follow. onClick reads the same status codes, so relabelling a button here needs
     * the matching branch there.
     */
    void initData() {
        //支付信息
        int status = orderBean.getOrderStatus();
        // Only status 0 counts as unpaid. Every other status labels the same getPayGold amount as
        // already used and the total as already paid.
        if (status == 0) {
            mbdktext.setText(mbstring + "抵扣");
            mbprice.setText(orderBean.getPayGold());
            paytext.setText("需付款");
        } else {
            mbdktext.setText("已用" + mbstring);
            mbprice.setText(orderBean.getPayGold());
            paytext.setText("已付款");
        }
        //退款信息
        if (status == 6 || status == 8 || status == 10 || status == 12) {
            tuilayout.setVisibility(View.VISIBLE);
            tuilayout1.setVisibility(View.VISIBLE);
            mbtuitext.setText("申请退" + mbstring + ":");
            mbtui.setText(orderBean.getPayGold());
            paytexttui.setText("申请退现金：");
            tuiprice.setText(orderBean.getMoney() + "");
        } else {
            tuilayout.setVisibility(View.GONE);
            tuilayout1.setVisibility(View.GONE);
        }
        // Each status sets all three buttons so nothing carries over from an earlier render.
        // INVISIBLE keeps a hidden button's space, so the row does not shift. A code outside 0 to
        // 12 changes neither the title nor the buttons.
        if (status == 0) {
            orderStatus.setText("买家未付款");
            button1.setVisibility(View.VISIBLE);
            button2.setVisibility(View.VISIBLE);
            button3.setVisibility(View.VISIBLE);
            button1.setText("修改地址");
            button2.setText("取消订单");
            button3.setText("付款");
        } else if (status == 1) {
            orderStatus.setText("已付款待发货");
            button1.setVisibility(View.INVISIBLE);
            button2.setVisibility(View.VISIBLE);
            button3.setVisibility(View.VISIBLE);
            button2.setText("联系客服");
            button3.setText("申请退款");
        } else if (status == 2) {
            orderStatus.setText("卖家已发货");
            button1.setVisibility(View.VISIBLE);
            button2.setVisibility(View.VISIBLE);
            button3.setVisibility(View.VISIBLE);
            button1.setText("申请售后");
            button2.setText("查看物流");
            button3.setText("确认收货");
        } else if (status == 3) {
            orderStatus.setText("已收货");
            button1.setVisibility(View.INVISIBLE);
            button2.setVisibility(View.INVISIBLE);
            button3.setVisibility(View.VISIBLE);
            button3.setText("去评论");
        } else if (status == 4) {
            orderStatus.setText("订单已完成");
            button1.setVisibility(View.INVISIBLE);
            button2.setVisibility(View.VISIBLE);
            button3.setVisibility(View.VISIBLE);
            // getCommentsStatus is a boxed value. Only an explicit 0 offers a comment; null is
            // shown as already commented, and onClick likewise does nothing for null.
            if (orderBean.getCommentsStatus() != null && orderBean.getCommentsStatus() == 0) {
                button2.setText("去评论");
            } else {
                button2.setText("已评论");
            }
            button3.setText("再购买");
        } else if (status == 5) {
            orderStatus.setText("订单已关闭");
            button1.setVisibility(View.INVISIBLE);
            button2.setVisibility(View.INVISIBLE);
            button3.setVisibility(View.VISIBLE);
            button3.setText("删除订单");
        } else if (status == 6) {
            orderStatus.setText("申请退款中...");
            closeorder.setVisibility(View.VISIBLE);
            closeorder.setText("等待卖家同意");
            button1.setVisibility(View.INVISIBLE);
            button2.setVisibility(View.VISIBLE);
            button3.setVisibility(View.VISIBLE);
            button2.setText("联系客服");
            button3.setText("撤销申请");
        } else if (status == 7) {//换货
            // For 7 and 8, "1" and "0" choose between the waiting and agreed layouts. Any other
            // value, including null, leaves the title, closeorder and buttons exactly as the
            // previous render or the layout left them.
            String agreeOrNot = orderBean.getAgreeOrNot();
            if (agreeOrNot != null && agreeOrNot.equals("1")) {
                orderStatus.setText("申请换货中...");
                closeorder.setVisibility(View.VISIBLE);
                closeorder.setText("等待卖家同意");
                button1.setVisibility(View.INVISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                button2.setText("联系客服");
                button3.setText("撤销申请");
            } else if (agreeOrNot != null && agreeOrNot.equals("0")) {
                orderStatus.setText("申请换货中...");
                closeorder.setVisibility(View.VISIBLE);
                closeorder.setText("卖家已同意");
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                button1.setText("联系客服");
                button2.setText("查看退回地址");
                button3.setText("提交快递");
            }

        } else if (status == 8) {//退款退货
            String agreeOrNot = orderBean.getAgreeOrNot();
            if (agreeOrNot != null && agreeOrNot.equals("1")) {
                orderStatus.setText("申请退款退货中...");
                closeorder.setVisibility(View.VISIBLE);
                closeorder.setText("等待卖家同意");
                button1.setVisibility(View.INVISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                button2.setText("联系客服");
                button3.setText("撤销申请");
            } else if (agreeOrNot != null && agreeOrNot.equals("0")) {
                orderStatus.setText("申请退款退货中...");
                closeorder.setVisibility(View.VISIBLE);
                closeorder.setText("卖家已同意");
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                button1.setText("联系客服");
                button2.setText("查看退回地址");
                button3.setText("提交快递");
            }

        } else if (status == 9) {//拒绝申请
            // GONE here, unlike the INVISIBLE used for status 11, removes closeorder's space as
            // well.
            orderStatus.setText("卖家拒绝申请...");
            closeorder.setVisibility(View.GONE);
            button1.setVisibility(View.INVISIBLE);
            button2.setVisibility(View.VISIBLE);
            button3.setVisibility(View.VISIBLE);
            button2.setText("重新申请");
            button3.setText("联系客服");
        } else if (status == 10) {//退款完成
            orderStatus.setText("退款完成");
            closeorder.setVisibility(View.VISIBLE);
            closeorder.setText("货款已原路返回您的帐户");
            button1.setVisibility(View.INVISIBLE);
            button2.setVisibility(View.INVISIBLE);
            button3.setVisibility(View.VISIBLE);
            button3.setText("联系客服");
        } else if (status == 11) {//换货完成
            orderStatus.setText("换货完成");
            closeorder.setVisibility(View.INVISIBLE);
            button1.setVisibility(View.INVISIBLE);
            button2.setVisibility(View.INVISIBLE);
            button3.setVisibility(View.VISIBLE);
            button3.setText("联系客服");
        } else if (status == 12) {//退款退货完成
            orderStatus.setText("退款退货完成");
            closeorder.setVisibility(View.VISIBLE);
            closeorder.setText("货款已原路返回您的帐户");
            button1.setVisibility(View.INVISIBLE);
            button2.setVisibility(View.INVISIBLE);
            button3.setVisibility(View.VISIBLE);
            button3.setText("联系客服");
        }
        // Status 0 gets buttontype1, statuses 2 and 4 get the blue style, and every other status
        // gets the grey style. For example, status 6 draws its revoke button in grey.
        if (status == 0) {
            button3.setBackgroundResource(R.drawable.buttontype1);
            button3.setTextColor(getResources().getColor(R.color.button_onclick));
        } else if (status == 2||status==4) {
            button3.setBackgroundResource(R.drawable.buttontype_blue);
            button3.setTextColor(getResources().getColor(R.color.button_blue));
        } else {
            button3.setBackgroundResource(R.drawable.buttontype16);
            button3.setTextColor(getResources().getColor(R.color.text_grey));
        }
        // The four address parts are joined with no separator, in province, city, area, street
        // order.
        Map<String, String> map = orderBean.getAddress();
        if (map != null) {
            String province = map.get("province");
            String city = map.get("city");
            String area = map.get("area");
            String addr = map.get("addr");
            addrDetail.setText(province + city + area + addr);
        }
        // Name, phone, picture, product name, spec, order number and time are each applied only
        // when non-empty, so an empty value leaves whatever the view already showed.
        if (orderBean.getUserName() != null && !orderBean.getUserName().equals("")) {
            addrName.setText(orderBean.getUserName());
        }
        if (orderBean.getPhone() != null && !orderBean.getPhone().equals("")) {
            addrPhone.setText(orderBean.getPhone());
        }
        String pic = orderBean.getPic();
        if (pic != null && !pic.equals("")) {
            // The reply can arrive after finish(), so the image load is skipped once the activity
            // is finishing.
            if (!isFinishing()) {
                Glide.with(this).load(pic).placeholder(R.mipmap.allmorentu).into(productpic);
            }
        }
        String pname = orderBean.getProductName();
        if (pname != null && !pname.equals("")) {
            productname.setText(pname);
        }
        String speName = orderBean.getSpecName();
        if (speName != null && !speName.equals("")) {
            speciname.setText(speName);
        }
        int num = orderBean.getBuyNum();
        // Appending "" turns the int count into text. Passing a bare int to setText would be read
        // as a string resource id.
        number.setText(num + "");
        String priceo = orderBean.getPayGold();
        priceone.setText(priceo);
        // Type 0 shows the currency name beside the unit price, and any other type shows yuan.
        if (orderBean.getType() == 0) {
            mtext.setText(mbstring);
        } else {
            mtext.setText("元");
        }
        // Cash totals get the ￥ prefix, while the currency amount is shown bare.
        allprice.setText("￥" + orderBean.getPrice());
        allmb.setText(orderBean.getPayGold() + "");
        actualprice.setText("￥" + orderBean.getMoney());
        if (orderBean.getOrderNo() != null && !orderBean.getOrderNo().equals("")) {
            ordernum.setText(orderBean.getOrderNo());
        }
        if (orderBean.getCreatTime() != null && !orderBean.getCreatTime().equals("")) {
            timetext.setText(orderBean.getCreatTime());
        }

    }

    /**
     * Runs BaseActivity's click handling first, then switches on the view id. Every branch that
     * acts on the order first checks orderBean, so taps before the first fetch succeeds do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
            case R.id.copy:
                if (orderBean != null) {
                    String orderNum = orderBean.getOrderNo();
                    copyfunction(orderNum);
                }
                break;
            // button1 acts only for status 0, status 2, and status 7 or 8 with agreeOrNot "0". In
            // every other status it is invisible or has no action.
            case R.id.button1://左
                if (orderBean != null) {
                    int orderStatus = orderBean.getOrderStatus();
                    if (orderStatus == 0) {//买家未付款   修改地址
                        // The whole order goes to the address screen under the "orderBean" key.
                        // MbOrderBean is Serializable, as the putSerializable calls below rely on.
                        Intent intent = new Intent(this, MbModifyOrderAddress.class);
                        intent.putExtra("orderBean", orderBean);
                        startActivity(intent);
                    } else if (orderStatus == 2) {//卖家已发货   申请售后
                        // MbRefundActivity receives the order inside a Bundle, under "orderbundle"
                        // and then "orderdetail", unlike the other screens. The same pattern
                        // repeats for button2 at status 9 and button3 at status 1.
                        Intent intent = new Intent(this, MbRefundActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderdetail", orderBean);
                        intent.putExtra("orderbundle", bundle);
                        startActivity(intent);
                    } else if (orderStatus == 7 || orderStatus == 8) {//申请换货中  申请退款中
                        String agreeOrNot = orderBean.getAgreeOrNot();
                        if (agreeOrNot != null && agreeOrNot.equals("0")) {
                            Intent intent = new Intent(this, BcContactUsActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.button2:
                if (orderBean != null) {
                    int orderStatus = orderBean.getOrderStatus();
                    if (orderStatus == 0) {//买家未付款   取消订单
                        // Action 0 asks the server to cancel. On success cancleOrder closes this
                        // screen.
                        cancleOrder(this, 0, orderBean.getId());
                    } else if (orderStatus == 1) {//卖家未发货   联系客服
                        Intent intent = new Intent(this, BcContactUsActivity.class);
                        startActivity(intent);
                    } else if (orderStatus == 2) {//卖家已发货   查看物流
                        Intent intetn = new Intent(this, MbExpressActivity.class);
                        intetn.putExtra("orderBean", orderBean);
                        startActivity(intetn);
                    } else if (orderStatus == 4) {//订单完成   去评论
                        // Only an explicit 0 opens the comment screen, matching the label chosen
                        // in initData.
                        if (orderBean.getCommentsStatus() != null && orderBean.getCommentsStatus() == 0) {
                            Intent intent = new Intent(this, MbWiteCommentActivity.class);
                            intent.putExtra("orderBean", orderBean);
                            startActivity(intent);
                        }
                    } else if (orderStatus == 6) {//申请退款中  联系客服
                        Intent intent = new Intent(this, BcContactUsActivity.class);
                        startActivity(intent);
                    } else if (orderStatus == 9) {//拒绝申请  重新申请
                        Intent intent = new Intent(this, MbRefundActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderdetail", orderBean);
                        intent.putExtra("orderbundle", bundle);
                        startActivity(intent);
                    } else if (orderStatus == 7 || orderStatus == 8) {//申请换货中 申请退款中
                        String agreeOrNot = orderBean.getAgreeOrNot();
                        if (agreeOrNot != null && agreeOrNot.equals("1")) {
                            Intent intent = new Intent(this, BcContactUsActivity.class);
                            startActivity(intent);
                        } else if (agreeOrNot != null && agreeOrNot.equals("0")) {//查看退货地址
                            getReturnOrderAddr(this, orderBean.getId(), 0);
                        }

                    }
                }
                break;
            case R.id.button3:
                if (orderBean != null) {
                    int orderStatus = orderBean.getOrderStatus();
                    if (orderStatus == 0) {//买家未付款   付款
                        // Sends the order number as the pay serial, the cash amount from getMoney,
                        // and payWay 0. getPayInfor then decides between an immediate success and
                        // an Alipay payment.
                        getPayInfor(this, orderBean.getOrderNo(), orderBean.getMoney(), 0, orderBean.getGoldProductId());
                    } else if (orderStatus == 1) {//卖家未发货   申请退款
                        Intent intent = new Intent(this, MbRefundActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderdetail", orderBean);
                        intent.putExtra("orderbundle", bundle);
                        startActivity(intent);
                    } else if (orderStatus == 2) {//卖家已发货  确认收货
                        if (orderBean != null) {
                            // A stored type of "1" means no payment password is set yet, so the
                            // user is offered the set-password screen. Any other value, including
                            // null, goes to password entry.
                            String passType = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.MB_PASSTYPE);
                            if (passType != null && passType.equals("1")) {//没密码
                                setPasswordDialog();
                            } else {//设过密码
                                // Cleared because the PasswordView listener appends to payPass.
                                // Without this reset, digits from an earlier dialog would be
                                // prefixed to the new entry.
                                payPass="";
                                String orderNo=orderBean.getOrderNo();
                                String goldProductId=orderBean.getGoldProductId();
                                inputPassword(orderNo,goldProductId);
                            }
                        }
                    } else if (orderStatus == 3) {//已收货     去评论
                        if (orderBean.getCommentsStatus() != null && orderBean.getCommentsStatus() == 0) {
                            Intent intent = new Intent(this, MbWiteCommentActivity.class);
                            intent.putExtra("orderBean", orderBean);
                            startActivity(intent);
                        }
                    } else if (orderStatus == 4) {//已完成  再购买
                        Intent intent = new Intent(this, MbProductDetailActivity.class);
                        intent.putExtra("id", orderBean.getGoldProductId());
                        startActivity(intent);
                    } else if (orderStatus == 5) {//订单关闭    删除订单
                        // Action 1 deletes the closed order on the server. On success the screen
                        // closes.
                        cancleOrder(this, 1, orderBean.getId());
                    } else if (orderStatus == 6) {//申请退款中    撤销申请
                        // Shows a confirmation dialog first; only its confirm button calls the
                        // revoke request.
                        returnOrderRefund();
                    } else if (orderStatus == 9 || orderStatus == 10 || orderStatus == 11 || orderStatus == 12) {//拒绝申请 联系客服
                        Intent intent = new Intent(this, BcContactUsActivity.class);
                        startActivity(intent);
                    } else if (orderStatus == 7 || orderStatus == 8) {//申请换货中 申请退款中
                        String agreeOrNot = orderBean.getAgreeOrNot();
                        if (agreeOrNot != null && agreeOrNot.equals("1")) {
                            returnOrderRefund();
                        } else if (agreeOrNot != null && agreeOrNot.equals("0")) {//提交快递
                            // Fetches the courier list. The input dialog opens only if the server
                            // returns at least one company.
                            getExpressCompanys(this);
                        }
                    }
                }
                break;
            case R.id.product_infor_layout:
                if (orderBean != null) {
                    Intent intent = new Intent(this, MbProductDetailActivity.class);
                    intent.putExtra("id", orderBean.getGoldProductId());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    //撤销退款申请
    void cancleRefundOrder(Object context, String id) {
        // On success posts UpdateMbOrderEven and closes the screen. Because this activity is still
        // registered, updateMbOrder also receives that event. Errors get only DialogCallback's own
        // handling.
        MBproductAPI.cancleMbRefundOrder(context, id, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                UpdateMbOrderEven updateMbOrderEven = new UpdateMbOrderEven(true);
                EventBus.getDefault().post(updateMbOrderEven);
                finish();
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
        // Binding runs after super.onCreate. Before it, every @Bind field is null.
        ButterKnife.bind(this);
    }

    //地址详情信息
    void getAddress(Map<String, String> map) {
        // Builds a dialog from the map's backName, backPhone and backAddress entries, with buttons
        // to copy the text and to close.
        View dialogView = getLayoutInflater().inflate(R.layout.mb_order_retrun_address, null);
        addrDialog = new Dialog(this);
        addrDialog.setContentView(dialogView);
        Window dialogWindow = addrDialog.getWindow();
        // The transparent window background lets the layout's own background show, and
        // MATCH_PARENT stretches the dialog across the screen. The other dialogs repeat this
        // setup.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        TextView nametv = (TextView) dialogView.findViewById(R.id.nametv);
        TextView addresstv = (TextView) dialogView.findViewById(R.id.addresstv);
        TextView copytv = (TextView) dialogView.findViewById(R.id.copytv);
        ImageView close = (ImageView) dialogView.findViewById(R.id.close);
        String name = map.get("backName");
        String tel = map.get("backPhone");
        String addr = map.get("backAddress");
        // Name and phone are joined with no separator. For example, name "A" and phone "123" show
        // as "A123".
        String nstr = "";
        if (name != null && !name.equals("")) {
            nstr = name;
        }
        if (tel != null && !tel.equals("")) {
            nstr = nstr + tel;
        }
        nametv.setText(nstr);
        if (addr != null && !addr.equals("")) {
            addresstv.setText(addr);
        }
        // A null address becomes "" before joining, so the copied text never contains "null". The
        // copy button does nothing when the joined text is empty.
        if (addr == null) {
            addr = "";
        }
        final String str = nstr + addr;
        copytv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (str != null && !str.equals("")) {
                    copyfunction(str);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addrDialog.dismiss();
            }
        });

        addrDialog.show();
    }


    /**
     * Shows a courier picker and a tracking number field for returning goods. getExpressCompanys
     * only calls this with a non-empty list, so index 0 exists.
     */
    void setExpress(final List<Map<String, String>> maps) {
        View dialogView = getLayoutInflater().inflate(R.layout.mb_order_retrun_express, null);
        expressDialog = new Dialog(this);
        expressDialog.setContentView(dialogView);
        Window dialogWindow = expressDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        Spinner spinner = (Spinner) dialogView.findViewById(R.id.spinner1);
        final EditText enumber = (EditText) dialogView.findViewById(R.id.enumber);
        TextView submit = (TextView) dialogView.findViewById(R.id.submit);
        ImageView close = (ImageView) dialogView.findViewById(R.id.close);
        // The adapter gets the same list that the selection listener indexes, so a spinner
        // position maps straight to a list entry.
        MySpinnerAdapter mySpinnerAdapter = new MySpinnerAdapter(maps, this);
        spinner.setAdapter(mySpinnerAdapter);
        // Preset to the first company because the spinner starts on the first entry. Submitting
        // without touching the spinner still sends a valid id.
        chooseId = maps.get(0).get("id");
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                chooseId = maps.get(position).get("id");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String expressNo = enumber.getText().toString();
                if (expressNo != null && !expressNo.equals("")) {
                    // Sends the order id, the chosen courier id and the entered number, then
                    // closes the dialog without waiting. The result appears only as a toast from
                    // submitExpress. An empty number keeps the dialog open and shows a prompt
                    // instead.
                    submitExpress(MbOrderDetailActivity.this, orderBean.getId(), chooseId, expressNo);
                    expressDialog.dismiss();
                } else {
                    Toast.makeText(MbOrderDetailActivity.this, "请输入快递号再提交", Toast.LENGTH_LONG).show();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expressDialog.dismiss();
            }
        });

        expressDialog.show();
    }

    //获取退货地址
    void getReturnOrderAddr(Object context, String id, int action) {
        // action is passed through unchanged; onClick always uses 0. The dialog opens only when
        // the reply carries non-null data.
        MBproductAPI.getAddressByReturnOrder(context, id, action, new DialogCallback<LzyResponse<Map<String, String>>>(this, false) {

            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                Map<String, String> map = mapLzyResponse.data;
                if (map != null) {
                    getAddress(map);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    //获取物流公司列表
    void getExpressCompanys(Object context) {
        MBproductAPI.getExpressCompanys(context, new DialogCallback<LzyResponse<List<Map<String, String>>>>(this, false) {

            @Override
            public void onSuccess(LzyResponse<List<Map<String, String>>> listLzyResponse, Call call, Response response) {
                List<Map<String, String>> companys = listLzyResponse.data;
                if (companys != null && companys.size() > 0) {
                    setExpress(companys);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    //提交快递
    void submitExpress(Object context, String id, String goldExpressId, String expressNo) {
        // Success only shows a toast; the order is not reloaded, so the buttons keep their current
        // status. Errors show a toast after DialogCallback's handling.
        MBproductAPI.setMbReturnExpress(context, id, goldExpressId, expressNo, new DialogCallback<LzyResponse<String>>(this, false) {

            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                Toast.makeText(MbOrderDetailActivity.this, "提交成功！", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(MbOrderDetailActivity.this, "提交有误！", Toast.LENGTH_LONG).show();
            }
        });
    }

    void copyfunction(String text) {
        // Replaces the clipboard's primary clip with the plain text under the label "copy from
        // demo", then confirms with a toast.
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("copy from demo", text);
        mClipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this, "复制成功!", Toast.LENGTH_LONG).show();
    }

    //申请售后中撤销申请
    void returnOrderRefund() {
        // Confirmation dialog for revoking an after-sale request. Confirm calls cancleRefundOrder
        // with the order's id and dismisses at once, without waiting for the reply.
        View dialogView = getLayoutInflater().inflate(R.layout.mb_order_retrun_dialog, null);
        reDialog = new Dialog(this);
        reDialog.setContentView(dialogView);
        Window dialogWindow = reDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        TextView close = (TextView) dialogView.findViewById(R.id.cancle);
        TextView confirm = (TextView) dialogView.findViewById(R.id.confirm);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleRefundOrder(MbOrderDetailActivity.this, orderBean.getId());
                reDialog.dismiss();
            }
        });

        reDialog.show();
    }

    void setPasswordDialog() {
        // Shown instead of password entry when no payment password exists. The button opens
        // MbSetPasswordActivity and dismisses; close only dismisses.
        View dialogView = getLayoutInflater().inflate(R.layout.setpaypassword_dialog, null);
        setdialog = new Dialog(this);
        setdialog.setContentView(dialogView);
        Window dialogWindow = setdialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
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
                Intent intent = new Intent(MbOrderDetailActivity.this, MbSetPasswordActivity.class);
                startActivity(intent);
                setdialog.dismiss();
            }
        });
        setdialog.show();

    }


    //输入密码
    void inputPassword(final String orderNo, final String goldProductId) {//密码

        // Unlike the other dialogs this one uses WRAP_CONTENT width, so it takes its layout's own
        // size instead of the screen width.
        View dialogView = getLayoutInflater().inflate(R.layout.pay_password_dialog2, null);
        dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        ImageView close = (ImageView) dialogView.findViewById(R.id.close);
        TextView sumbit = (TextView) dialogView.findViewById(R.id.sumbit);
        TextView forgetpw = (TextView) dialogView.findViewById(R.id.forgetpw);
        PasswordView passwordView = (PasswordView) dialogView.findViewById(R.id.password);
        passwordView.setMode(PasswordView.Mode.RECT);
        passwordView.setFocusable(true);
        passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String changeText) {
                // Concatenates every change the view reports into payPass. For example, reported
                // changes "1", "2" and "3" leave payPass as "123".
                payPass = payPass + changeText;
            }

            @Override
            public void passwordComplete() {
            }

            @Override
            public void keyEnterPress(String password, boolean isComplete) {
            }
        });
        //取消按钮的点击事件
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //提交按钮的点击事件
        sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payPass != null && !payPass.equals("")) {
                    // Only the value from MD5Utils.md5Decode32 is sent to checkPassWord. The
                    // dialog is dismissed before the reply arrives, and an empty entry keeps it
                    // open with a prompt instead.
                    String md5Pass = MD5Utils.md5Decode32(payPass);
                    checkPassWord(MbOrderDetailActivity.this, md5Pass,orderNo,goldProductId);
                    dialog.dismiss();
                } else {
                    Toast.makeText(MbOrderDetailActivity.this, "请输入支付密码", Toast.LENGTH_LONG).show();
                }
            }
        });

        forgetpw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MbOrderDetailActivity.this, MbResetPasswordActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();

    }
    //校验密码
    void checkPassWord(final Context context, String md5Pass, final String orderNo, final String goldProductId) {
        // A passing check goes straight on to confirming receipt, and the password dialog is
        // dismissed if still held. On failure the toast shows the exception's message, or a
        // default wrong-password text when that message is null or empty.
        MBproductAPI.checkPassWord(context, md5Pass, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                mbConfiremOrder(context,orderNo, goldProductId);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                String msg = e.getMessage();
                if (msg != null && !msg.equals("")) {
                } else {
                    msg = "输入密码不正确";
                }
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
    }
    //确认订单
    void mbConfiremOrder(Object context,String orderNo, String goldProductId){
        // On success posts the count, num and order update events, then closes the screen. Errors
        // get only DialogCallback's own handling.
        MBproductAPI.confireOrder(context, orderNo, goldProductId, new DialogCallback<LzyResponse<Map<String,String>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String,String>> stringLzyResponse, Call call, Response response) {
                UpdateMbCountEven updateMbCountEven = new UpdateMbCountEven(true);
                UpdateMbNumEven updateMbNumEven = new UpdateMbNumEven(true);
                EventBus.getDefault().post(updateMbCountEven);
                EventBus.getDefault().post(updateMbNumEven);
                UpdateMbOrderEven updateMbOrderEven=new UpdateMbOrderEven(true);
                EventBus.getDefault().post(updateMbOrderEven);
                finish();
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

    //取消订单  action 0为取消订单  1为删除订单
    void cancleOrder(Object context, int action, String id) {
        // On success posts UpdateMbOrderEven so order lists refresh, then closes the screen.
        // updateMbOrder also receives that event while this activity is still registered.
        MBproductAPI.cancleOrders(context, action, id, new DialogCallback<LzyResponse<String>>(this, false) {

            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                //列表需要更新
                UpdateMbOrderEven updateMbOrderEven = new UpdateMbOrderEven(true);
                EventBus.getDefault().post(updateMbOrderEven);
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    //支付信息
    void getPayInfor(Object context, String paySerialNo, double money, int payWay, String goldProductId) {
        // A payType of "0" means the order is settled without cash, so the completion flow runs at
        // once. Otherwise payData is handed to zhifubaoPay, and a null payData does nothing.
        MBproductAPI.mbPayOrder(context, paySerialNo, money, payWay,goldProductId, new DialogCallback<LzyResponse<Map<String, String>>>(this, false) {

            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                Map<String, String> map = mapLzyResponse.data;
                String payType = map.get("payType");
                if(payType!=null&&payType.equals("0")){//全美币支付
                    Toast.makeText(MbOrderDetailActivity.this, "订单支付成功！", Toast.LENGTH_LONG).show();
                    payAfter();//支付完成界面
                }else{
                    String payInfor = map.get("payData");
                    if (payInfor != null) {
                        zhifubaoPay(payInfor);
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                String msg = e.getMessage();
                // When the error message contains "1926", the order is reloaded so the screen
                // shows amounts recalculated by the server, and a toast names the currency. Any
                // other error shows a generic failure toast.
                if (e != null && msg != null && msg.contains(1926 + "")) {
                    getOrderDetail(this, orderBean.getId());
                    Toast.makeText(MbOrderDetailActivity.this, mbstring + "不足，已为您重新计算付款金额，请确认！", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(MbOrderDetailActivity.this, "获取支付信息失败！", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    //支付完成
    void payAfter() {
        // Posts the same three update events as a confirmed receipt, then replaces this screen
        // with MbPayCompleteActivity.
        UpdateMbCountEven updateMbCountEven = new UpdateMbCountEven(true);
        UpdateMbNumEven updateMbNumEven = new UpdateMbNumEven(true);
        EventBus.getDefault().post(updateMbCountEven);
        EventBus.getDefault().post(updateMbNumEven);
        UpdateMbOrderEven updateMbOrderEven = new UpdateMbOrderEven(true);
        EventBus.getDefault().post(updateMbOrderEven);
        Intent intent = new Intent(this, MbPayCompleteActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
        // Pauses the requests of the application-level Glide manager.
        Glide.with(getApplicationContext()).pauseRequests();
        // Each dialog is dismissed so none stays attached to the destroyed activity's window.
        // Nulling the field also makes the dialog != null check in checkPassWord skip a late
        // dismiss.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (reDialog != null) {
            reDialog.dismiss();
            reDialog = null;
        }
        if (setdialog != null) {
            setdialog.dismiss();
            setdialog = null;
        }
        if (expressDialog != null) {
            expressDialog.dismiss();
            expressDialog = null;
        }
        if (addrDialog != null) {
            addrDialog.dismiss();
            addrDialog = null;
        }
        // Drops any pending Alipay result, and handleMessage ignores any result that arrives after
        // the activity is gone.
        destroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }


    //支付宝支付
    void zhifubaoPay(final String info) {
        // payV2 blocks until the payment flow ends, so it runs on a new thread. Its result map
        // reaches the main thread as a message to mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MbOrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //获取订单详情
    void getOrderDetail(Object context, String id) {
        // On success with non-null data, replaces orderBean and re-renders. Null data or an error
        // leaves orderBean and the screen unchanged.
        MBproductAPI.mbOrderDetail(context, id, new DialogCallback<LzyResponse<MbOrderBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<MbOrderBean> stringLzyResponse, Call call, Response response) {
                MbOrderBean bean = stringLzyResponse.data;
                if (bean != null) {
                    orderBean = bean;
                    initData();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * EventBus calls this on the main thread, so it may start the request directly. It reloads by
     * orderBean's id rather than orderId. Events posted by this activity itself also arrive here
     * while it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMbOrder(UpdateMbOrderEven updateMbOrderEven) {
        getOrderDetail(this, orderBean.getId());
    }
}
