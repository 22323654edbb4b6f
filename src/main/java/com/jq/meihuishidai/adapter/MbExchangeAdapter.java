/*
 * Fills a list widget with order rows: each MbOrderBean becomes a row whose texts, image and two
 * action widgets depend on the bean's order status. getView inflates a row only when no recycled
 * view is given, keeps its widgets in a ViewHolder bound by ButterKnife, and on every call refills
 * the row from the bean at that position. It also installs new click listeners that capture that
 * position, bean and status. A tap either starts another activity, passing the bean as an extra,
 * or calls the pay or delete listener that the host set through the setters. The adapter reads the
 * caller's list directly rather than a copy.
 */
package com.jq.meihuishidai.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.BcContactUsActivity;
import com.jq.meihuishidai.activity.MbExpressActivity;
import com.jq.meihuishidai.activity.MbWiteCommentActivity;
import com.jq.meihuishidai.bean.MbOrderBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MbExchangeAdapter extends BaseAdapter {

    /**
     * Callback that takes a row position; it can be stored and read through its getter and setter.
     */
    public static interface  OnConfireOrderListner {
        public void onConfire(final int position);
    }
    /**
     * Called with the row position when the second action widget of a status-0 row is tapped, if a
     * listener has been set.
     */
    public static interface  OnPayOrderListner {
        public void payOrder(final int position);
    }
    /**
     * Called with the row position by the first action widget when the status is 4, and by the
     * second action widget when the status is 5.
     */
    public static interface  OnDeleteOrderListner {
        public void deleteOrder(final int position);
    }

    /**
     * The constructor replaces this with the caller's list, which is then read in place; a null
     * argument makes getCount throw NullPointerException.
     */
    List<MbOrderBean> list = new ArrayList<MbOrderBean>();
    /**
     * Used to inflate rows, read resources and preferences, reach the clipboard and start
     * activities. Activities are started with no extra flags, which the platform accepts only from
     * an Activity context.
     */
    Context context;
    LayoutInflater inflater;
    OnConfireOrderListner onConfireOrderListner;
    OnDeleteOrderListner onDeleteOrderListner;
    /**
     * Public as well as reachable through its setter, so the host can assign it either way.
     */
    public OnPayOrderListner onPayOrderListner;

    /**
     * Stores the list reference as given, and creates the inflater once so that every row reuses
     * it.
     */
    public MbExchangeAdapter(Context context, List<MbOrderBean> listt) {
        super();
        this.context = context;
        this.list = listt;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The id comes from the bean's hashCode, so two beans with equal hashes report the same id.
     */
    @Override
    public long getItemId(int position) {
        return list.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // Passing null as the parent inflates the row without layout params from the list, so
            // the root's own width and height attributes are not applied here.
            convertView = inflater.inflate(
                    R.layout.mb_exchange_adapter_item, null);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored as the tag so that later calls with this view skip the id
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MbOrderBean bean = list.get(position);
        // When the picture URL is null or empty, any load still pending for this reused ImageView
        // is cancelled and the image is cleared, so an earlier row's picture cannot appear in this
        // row.
        if(bean.getPic() != null && !bean.getPic().equals("")){
            ImageLoader.getInstance().displayImage(bean.getPic(),viewHolder.ppic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        }else{
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.ppic);
            viewHolder.ppic.setImageDrawable(null);
        }
        if(bean.getProductName() != null && !bean.getProductName().equals("")){
            viewHolder.pname.setText(bean.getProductName());
        }else{
            viewHolder.pname.setText("");
        }
        // For example, a buyNum of 3 shows as x3, while 0 or a negative count leaves the text
        // empty.
        if(bean.getBuyNum() > 0){
            viewHolder.pnum.setText("x" + bean.getBuyNum());
        }else{
            viewHolder.pnum.setText("");
        }
        if(bean.getOrderNo() != null && !bean.getOrderNo().equals("")){
            viewHolder.porderno.setText(bean.getOrderNo());
        }else{
            viewHolder.porderno.setText("");
        }
        // The price is concatenated unchanged after the currency sign, so a value of 12.5 shows as
        // ￥12.5, with no rounding or formatting.
        viewHolder.pprice.setText("￥" + bean.getPrice());
        // The shop name comes from shared preferences rather than the bean, so every row shows the
        // same name. It is read again on each getView call, and a null or empty value falls back
        // to the fixed text below.
        String mbcompay = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.MB_COMPANY_NAME);
        if(mbcompay == null || mbcompay.equals("")){
            mbcompay = "示例店铺";
        }
        viewHolder.shopname.setText(mbcompay);
        // Kept final so that the click listeners created below see the status this row had when it
        // was bound.
        final int orderStatus = bean.getOrderStatus();
        // Statuses 0 and 5 use the amount-due caption after the item count, and every other status
        // uses the amount-paid caption.
        if(orderStatus == 0 || orderStatus == 5){
            viewHolder.mtxt.setText("件商品，待付款：");
        }else{
            viewHolder.mtxt.setText("件商品，实付款：");
        }

        // Each status sets the status label and the visibility, text, background and text colour
        // of the two action widgets, and the after-sale widget is hidden in every case. Statuses 0
        // to 12 each have a branch, with 9 tested last.
        if(orderStatus == 0){
            viewHolder.orderstus.setText("待付款");
            viewHolder.saleafter.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn1.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn2.setVisibility(View.VISIBLE);
            viewHolder.orderstusbtn2.setText("去付款");
            viewHolder.orderstusbtn2.setBackgroundResource(R.drawable.buttontype1);
            viewHolder.orderstusbtn2.setTextColor(context.getResources().getColor(R.color.button_onclick));
        }else if(orderStatus == 1){
            viewHolder.orderstus.setText("已付款");
            viewHolder.saleafter.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn1.setVisibility(View.VISIBLE);
            viewHolder.orderstusbtn1.setText("联系客服");
            viewHolder.orderstusbtn1.setBackgroundResource(R.drawable.buttontype16);
            viewHolder.orderstusbtn1.setTextColor(context.getResources().getColor(R.color.text_grey));
            viewHolder.orderstusbtn2.setVisibility(View.VISIBLE);
            viewHolder.orderstusbtn2.setText("待发货");
            viewHolder.orderstusbtn2.setBackgroundResource(R.drawable.buttontype_blue);
            viewHolder.orderstusbtn2.setTextColor(context.getResources().getColor(R.color.button_blue));
        }else if(orderStatus == 2){
            viewHolder.orderstus.setText("已发货");
            viewHolder.saleafter.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn1.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn2.setVisibility(View.VISIBLE);
            viewHolder.orderstusbtn2.setText("查看物流");
            viewHolder.orderstusbtn2.setBackgroundResource(R.drawable.buttontype16);
            viewHolder.orderstusbtn2.setTextColor(context.getResources().getColor(R.color.text_grey));
        }else if(orderStatus == 3){
            viewHolder.orderstus.setText("交易已完成");
            // commentsStatus is boxed, so the null check prevents an unboxing exception. Only an
            // explicit 0 shows the comment button; null or any other value hides both action
            // widgets.
            if(bean.getCommentsStatus() != null && bean.getCommentsStatus() == 0){
                viewHolder.saleafter.setVisibility(View.INVISIBLE);
                viewHolder.orderstusbtn1.setVisibility(View.INVISIBLE);
                viewHolder.orderstusbtn2.setVisibility(View.VISIBLE);
                viewHolder.orderstusbtn2.setText("去评论");
                viewHolder.orderstusbtn2.setBackgroundResource(R.drawable.buttontype16);
                viewHolder.orderstusbtn2.setTextColor(context.getResources().getColor(R.color.text_grey));
            }else{
                viewHolder.saleafter.setVisibility(View.INVISIBLE);
                viewHolder.orderstusbtn1.setVisibility(View.INVISIBLE);
                viewHolder.orderstusbtn2.setVisibility(View.INVISIBLE);
            }
        }else if(orderStatus == 4){
            viewHolder.orderstus.setText("交易已完成");
            viewHolder.saleafter.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn1.setVisibility(View.VISIBLE);
            viewHolder.orderstusbtn1.setText("删除订单");
            viewHolder.orderstusbtn1.setBackgroundResource(R.drawable.buttontype16);
            viewHolder.orderstusbtn1.setTextColor(context.getResources().getColor(R.color.text_grey));
            viewHolder.orderstusbtn2.setVisibility(View.VISIBLE);
            viewHolder.orderstusbtn2.setText("已评论");
            viewHolder.orderstusbtn2.setBackgroundResource(R.drawable.buttontype16);
            viewHolder.orderstusbtn2.setTextColor(context.getResources().getColor(R.color.text_grey));
        }else if(orderStatus == 5){
            viewHolder.orderstus.setText("订单已关闭");
            viewHolder.saleafter.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn1.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn2.setVisibility(View.VISIBLE);
            viewHolder.orderstusbtn2.setText("删除订单");
            viewHolder.orderstusbtn2.setBackgroundResource(R.drawable.buttontype16);
            viewHolder.orderstusbtn2.setTextColor(context.getResources().getColor(R.color.text_grey));
        }else if(orderStatus == 6){
            viewHolder.orderstus.setText("等待卖家同意");
            viewHolder.saleafter.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn1.setVisibility(View.VISIBLE);
            viewHolder.orderstusbtn1.setText("联系客服");
            viewHolder.orderstusbtn1.setBackgroundResource(R.drawable.buttontype16);
            viewHolder.orderstusbtn1.setTextColor(context.getResources().getColor(R.color.text_grey));
            viewHolder.orderstusbtn2.setVisibility(View.VISIBLE);
            viewHolder.orderstusbtn2.setText("申请退款中");
            viewHolder.orderstusbtn2.setBackgroundResource(R.drawable.buttontype_blue);
            viewHolder.orderstusbtn2.setTextColor(context.getResources().getColor(R.color.button_blue));
        }else if(orderStatus == 7){
            // agreeOrNot is a string: "0" and "1" choose between two labels, and null or any other
            // value leaves the label empty.
            String agreeOrNot = bean.getAgreeOrNot();
            if(agreeOrNot != null && agreeOrNot.equals("0")){
                viewHolder.orderstus.setText("卖家已同意换货");
            }else if(agreeOrNot != null && agreeOrNot.equals("1")){
                viewHolder.orderstus.setText("等待卖家同意");
            }else{
                viewHolder.orderstus.setText("");
            }
            viewHolder.saleafter.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn1.setVisibility(View.VISIBLE);
            viewHolder.orderstusbtn1.setText("联系客服");
            viewHolder.orderstusbtn1.setBackgroundResource(R.drawable.buttontype16);
            viewHolder.orderstusbtn1.setTextColor(context.getResources().getColor(R.color.text_grey));
            viewHolder.orderstusbtn2.setVisibility(View.VISIBLE);
            viewHolder.orderstusbtn2.setText("申请换货中");
            viewHolder.orderstusbtn2.setBackgroundResource(R.drawable.buttontype_blue);
            viewHolder.orderstusbtn2.setTextColor(context.getResources().getColor(R.color.button_blue));
        }else if(orderStatus == 8){
            String agreeOrNot = bean.getAgreeOrNot();
            if(agreeOrNot != null && agreeOrNot.equals("0")){
                viewHolder.orderstus.setText("卖家已同意退款退货");
            }else if(agreeOrNot != null && agreeOrNot.equals("1")){
                viewHolder.orderstus.setText("等待卖家同意");
            }else{
                viewHolder.orderstus.setText("");
            }
            viewHolder.saleafter.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn1.setVisibility(View.VISIBLE);
            viewHolder.orderstusbtn1.setText("联系客服");
            viewHolder.orderstusbtn1.setBackgroundResource(R.drawable.buttontype16);
            viewHolder.orderstusbtn1.setTextColor(context.getResources().getColor(R.color.text_grey));
            viewHolder.orderstusbtn2.setVisibility(View.VISIBLE);
            viewHolder.orderstusbtn2.setText("申请退款退货中");
            viewHolder.orderstusbtn2.setBackgroundResource(R.drawable.buttontype_blue);
            viewHolder.orderstusbtn2.setTextColor(context.getResources().getColor(R.color.button_blue));
        }else if(orderStatus == 10){
            viewHolder.orderstus.setText("退款完成");
            viewHolder.saleafter.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn1.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn2.setVisibility(View.VISIBLE);
            viewHolder.orderstusbtn2.setText("退款完成");
            viewHolder.orderstusbtn2.setBackgroundResource(R.drawable.buttontype16);
            viewHolder.orderstusbtn2.setTextColor(context.getResources().getColor(R.color.text_grey));
        }else if(orderStatus == 11){
            viewHolder.orderstus.setText("换货完成");
            viewHolder.saleafter.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn1.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn2.setVisibility(View.VISIBLE);
            viewHolder.orderstusbtn2.setText("换货完成");
            viewHolder.orderstusbtn2.setBackgroundResource(R.drawable.buttontype16);
            viewHolder.orderstusbtn2.setTextColor(context.getResources().getColor(R.color.text_grey));
        }else if(orderStatus == 12){
            viewHolder.orderstus.setText("退款退货完成");
            viewHolder.saleafter.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn1.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn2.setVisibility(View.VISIBLE);
            viewHolder.orderstusbtn2.setText("退款退货完成");
            viewHolder.orderstusbtn2.setBackgroundResource(R.drawable.buttontype16);
            viewHolder.orderstusbtn2.setTextColor(context.getResources().getColor(R.color.text_grey));
        }else if(orderStatus == 9){
            viewHolder.orderstus.setText("");
            viewHolder.saleafter.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn1.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn2.setVisibility(View.VISIBLE);
            viewHolder.orderstusbtn2.setText("申请拒绝");
            viewHolder.orderstusbtn2.setBackgroundResource(R.drawable.buttontype16);
            viewHolder.orderstusbtn2.setTextColor(context.getResources().getColor(R.color.text_grey));
        }else{
            viewHolder.orderstus.setText("");
            viewHolder.saleafter.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn1.setVisibility(View.INVISIBLE);
            viewHolder.orderstusbtn2.setVisibility(View.VISIBLE);
            viewHolder.orderstusbtn2.setText("订单已删除");
            viewHolder.orderstusbtn2.setBackgroundResource(R.drawable.buttontype16);
            viewHolder.orderstusbtn2.setTextColor(context.getResources().getColor(R.color.text_grey));
        }
        // A new listener is set on every bind, so a recycled row does not keep the previous row's
        // handler. This widget is visible only for statuses 1, 4, 6, 7 and 8, and those are
        // exactly the statuses handled here.
        viewHolder.orderstusbtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderStatus == 1){
                    Intent intent = new Intent(context, BcContactUsActivity.class);
                    context.startActivity(intent);
                }else if(orderStatus == 4){
                    // The delete listener is optional; if none is set, the tap is ignored.
                    if(onDeleteOrderListner != null){
                        onDeleteOrderListner.deleteOrder(position);
                    }
                }else if(orderStatus == 6||orderStatus == 7||orderStatus == 8){
                    Intent intent = new Intent(context, BcContactUsActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        // This widget is visible for most statuses, but only 0, 2, 3 with commentsStatus 0, and 5
        // lead to an action. For the other statuses, such as 4 and 6 to 12, the tap does nothing
        // and the widget only shows its label.
        viewHolder.orderstusbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderStatus == 0){
                    if(onPayOrderListner != null){
                        onPayOrderListner.payOrder(position);
                    }
                }else if(orderStatus == 1){
                    // awaiting shipment: nothing to do
                }else if(orderStatus == 2){
                    Intent intetn = new Intent(context, MbExpressActivity.class);
                    // Putting the bean as an extra requires MbOrderBean to be Serializable or
                    // Parcelable, and the target activity reads it back under the key "orderBean".
                    intetn.putExtra("orderBean",bean);
                    context.startActivity(intetn);
                }else if(orderStatus == 3){
                    // Applies the same condition that made the comment button visible, so a
                    // completed order that already has a comment opens nothing.
                    if(bean.getCommentsStatus() != null && bean.getCommentsStatus() == 0){
                        Intent intent = new Intent(context,MbWiteCommentActivity.class);
                        intent.putExtra("orderBean",bean);
                        context.startActivity(intent);
                    }
                }else if(orderStatus == 5){
                    if(onDeleteOrderListner != null){
                        onDeleteOrderListner.deleteOrder(position);
                    }
                }
            }
        });
        viewHolder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the order number of the bean this row was bound to; the number is
                // captured when the listener is created, not read when the tap happens.
                copyfunction(bean.getOrderNo());
            }
        });
        // Unlike pnum, these show the raw values every time, so a buyNum of 0 shows as "0" here.
        viewHolder.buynum.setText(""+bean.getBuyNum());
        viewHolder.actualmoney.setText(""+bean.getMoney());
        if(bean.getSpecName() != null && !bean.getSpecName().equals("")){
            viewHolder.sname.setText(bean.getSpecName());
        }
        return convertView;
    }

    /**
     * Puts str on the system clipboard as plain text under a fixed label, replacing the current
     * clip, and confirms with a long toast. A null order number is passed through unchanged.
     */
    void copyfunction(String str){
        //获取剪贴板管理器：
        ClipboardManager mClipboardManager =  (ClipboardManager)context.getSystemService(context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("copy from demo", str);
// 将ClipData内容放到系统剪贴板里。
        mClipboardManager.setPrimaryClip(mClipData);
        Toast.makeText(context,"复制成功!",Toast.LENGTH_LONG).show();
    }

    /**
     * Holds the widgets of one inflated row so that each one is looked up only once. Its
     * constructor fills the fields through ButterKnife, which assigns them directly, so they must
     * not be private.
     */
    class  ViewHolder{
          @Bind(R.id.shopname)
         TextView shopname;
          @Bind(R.id.orderstus)
         TextView orderstus;
        @Bind(R.id.ppic)
        ImageView ppic;
        @Bind(R.id.pname)
        TextView pname;
        @Bind(R.id.sname)
        TextView sname;
        @Bind(R.id.pnum)
        TextView pnum;
        @Bind(R.id.pprice)
        TextView pprice;
        @Bind(R.id.porderno)
        TextView porderno;
        @Bind(R.id.copy)
        TextView copy;
        @Bind(R.id.buynum)
        TextView buynum;
        @Bind(R.id.actualmoney)
        TextView actualmoney;
        @Bind(R.id.saleafter)
        TextView saleafter;
        @Bind(R.id.orderstusbtn1)
        TextView orderstusbtn1;
        @Bind(R.id.orderstusbtn2)
        TextView orderstusbtn2;
        @Bind(R.id.mtxt)
        TextView mtxt;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the stored callback, or null if none has been set.
     */
    public OnConfireOrderListner getOnConfireOrderListner() {
        return onConfireOrderListner;
    }

    public void setOnConfireOrderListner(OnConfireOrderListner onConfireOrderListner) {
        this.onConfireOrderListner = onConfireOrderListner;
    }

    public OnDeleteOrderListner getOnDeleteOrderListner() {
        return onDeleteOrderListner;
    }

    /**
     * Replaces any earlier delete listener. Passing null makes the delete taps for statuses 4 and
     * 5 do nothing.
     */
    public void setOnDeleteOrderListner(OnDeleteOrderListner onDeleteOrderListner) {
        this.onDeleteOrderListner = onDeleteOrderListner;
    }

    public OnPayOrderListner getOnPayOrderListner() {
        return onPayOrderListner;
    }

    /**
     * Same effect as assigning the public field; rows already bound read the field at tap time, so
     * they also use the new listener.
     */
    public void setOnPayOrderListner(OnPayOrderListner onPayOrderListner) {
        this.onPayOrderListner = onPayOrderListner;
    }
}
