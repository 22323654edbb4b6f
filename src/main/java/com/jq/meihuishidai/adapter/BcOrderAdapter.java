/*
 * Supplies rows for a list of orders. Each row shows the shop name, a status label, a nested
 * product list, the creation time, the paid amount and up to two action buttons. getView reuses
 * rows through a ViewHolder kept as the view's tag. It then restyles the buttons from the order
 * status and comment status and attaches new click listeners that capture that row's bean and
 * status values. Clicks open the refund, payment, code, comment-writing or order-detail screens.
 * The constructor keeps the caller's list by reference, so getCount and getView read whatever it
 * holds at call time.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.BcOrderDetailActivity;
import com.jq.meihuishidai.activity.BcRefundActivity;
import com.jq.meihuishidai.activity.ConfirmeToPayActivity;
import com.jq.meihuishidai.activity.ElectricChangeCodeActivity;
import com.jq.meihuishidai.activity.WiteCommentActivity;
import com.jq.meihuishidai.bean.BcGoodBean;
import com.jq.meihuishidai.bean.BcOrderBean;
import com.jq.meihuishidai.bean.BcOrderShopVo;
import com.jq.meihuishidai.widget.CustomListView;

import java.util.List;

/**
 * 订单列表
 */
public class BcOrderAdapter extends BaseAdapter {

    Context context;

    /**
     * Indexed directly by getCount, getItem and getView, so every position passed in must lie
     * within 0 to size-1.
     */
    List<BcOrderBean> list;

    LayoutInflater inflater;

    @Override
    public int getCount() {
        return list.size();
    }

    public BcOrderAdapter(Context context, List<BcOrderBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the bean's hashCode rather than its position, so ids are not guaranteed to
        // be distinct.
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // is attached as the tag. Otherwise the holder stored earlier is reused.
        if (convertView == null) {
            // Inflating with a null parent means the list does not apply the layout parameters of
            // the item layout's root.
            convertView = inflater.inflate(R.layout.bc_order_adapter_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        final BcOrderBean bcOrderBean = list.get(position);
        final int status = bcOrderBean.getOrderStatus();//订单状态0未支付 1 支付成功 2 交易完成  3 申请退款 4 退款成功 5退款失败
        final int commentStatus = bcOrderBean.getCommentStatus();//评论状态 0 = 未评论 ，1 = 已评论
        // Rows are recycled, so each branch sets the visibility of both buttons itself. A status
        // outside 0 to 5 matches no branch, and the row then keeps the buttons and label from its
        // previous use.
        if (status == 1) {
            viewHolder.rightbtleft.setVisibility(View.VISIBLE);
            viewHolder.rightbtleft.setBackgroundResource(R.drawable.buttontype_grey16dp);
            viewHolder.rightbtleft.setTextColor(context.getResources().getColor(R.color.text_grey));
            viewHolder.rightbtleft.setText("申请退款");
            viewHolder.rightbt.setVisibility(View.VISIBLE);
            viewHolder.rightbt.setBackgroundResource(R.drawable.buttontype_blue);
            viewHolder.rightbt.setTextColor(context.getResources().getColor(R.color.button_blue));
            viewHolder.rightbt.setText("去使用");
            viewHolder.status.setText("已付款");
        } else if (status == 2) {
            // INVISIBLE still keeps the left button's space in the layout, whereas statuses 3, 4
            // and 5 use GONE.
            viewHolder.rightbtleft.setVisibility(View.INVISIBLE);
            viewHolder.rightbt.setVisibility(View.VISIBLE);

            // Only commentStatus 0 gets the "去评论" style. Any other value shows the grey "已评论"
            // button, which the click handler below ignores because it acts only when
            // commentStatus is 0.
            if (commentStatus == 0) {
                viewHolder.rightbt.setBackgroundResource(R.drawable.buttontype2);
                viewHolder.rightbt.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.rightbt.setText("去评论");
            } else {
                viewHolder.rightbt.setVisibility(View.VISIBLE);
                viewHolder.rightbt.setBackgroundResource(R.drawable.buttontype_grey16dp);
                viewHolder.rightbt.setTextColor(context.getResources().getColor(R.color.text_grey));
                viewHolder.rightbt.setText("已评论");
            }
            viewHolder.status.setText("已完成");
        } else if (status == 0) {
            viewHolder.rightbtleft.setVisibility(View.INVISIBLE);
            viewHolder.rightbt.setVisibility(View.VISIBLE);
            viewHolder.rightbt.setBackgroundResource(R.drawable.buttontypeyello);
            viewHolder.rightbt.setTextColor(context.getResources().getColor(R.color.bccoloryellow));
            viewHolder.rightbt.setText("去付款");
            viewHolder.status.setText("未付款");
        } else if (status == 4) {
            // Statuses 4, 3 and 5 hide both buttons. Their click listeners are still attached
            // further down.
            viewHolder.rightbtleft.setVisibility(View.GONE);
            viewHolder.rightbt.setVisibility(View.GONE);
            viewHolder.status.setText("已退款");
        } else if (status == 3) {
            viewHolder.rightbtleft.setVisibility(View.GONE);
            viewHolder.rightbt.setVisibility(View.GONE);
            viewHolder.status.setText("申请退款");
        }else if(status==5){
            viewHolder.rightbtleft.setVisibility(View.GONE);
            viewHolder.rightbt.setVisibility(View.GONE);
            viewHolder.status.setText("退款失败");
        }
        List<BcGoodBean> goods = bcOrderBean.getProductVo();
        // The inner list gets an adapter only when there is at least one product; otherwise it is cleared.
        if (goods != null && goods.size() > 0) {
            // A new product adapter is built on every getView call for this row.
            BcOrProductAdapter adapter = new BcOrProductAdapter(goods, context);
            viewHolder.productlv.setAdapter(adapter);
        } else {
            viewHolder.productlv.setAdapter(null);
        }
        BcOrderShopVo shopVo = bcOrderBean.getShopVo();
        // The label is cleared first so that a recycled row never shows the previous order's shop
        // name when shopVo or its name is null or empty.
        viewHolder.shopname.setText("");
        if(shopVo!=null){
            String sname =shopVo.getShopName();
            if(sname!=null&&!sname.equals(""))
              viewHolder.shopname.setText(sname);
        }
          String createtime=bcOrderBean.getCreatTime();
          // The label is cleared for the same reason. The time string is shown as given, after the
          // prefix, with no parsing.
          viewHolder.createtime.setText("");
          if(createtime!=null&&!createtime.equals(""))
          viewHolder.createtime.setText("下单时间："+createtime);
          double m=bcOrderBean.getTotalPayAmount();
          // The double is concatenated with Java's default formatting, so an amount of 25 is shown
          // as "支付金额25.0元".
          viewHolder.price.setText("支付金额"+m+"元");
        // Each bind replaces the listener, so the captured status and bean always belong to this
        // position. The left button does something only for status 1, when it opens the refund
        // screen with the whole order.
        viewHolder.rightbtleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(status==1){
                        Intent intent=new Intent(context, BcRefundActivity.class);
                        intent.putExtra("order",bcOrderBean);
                        context.startActivity(intent);
                    }
            }
        });
          viewHolder.rightbt.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                    // Status 0 opens payment with the pay serial number and the total amount.
                    if(status==0){
                        Intent intent=new Intent(context, ConfirmeToPayActivity.class);
                        String searNo=bcOrderBean.getPaySerialNo();
                        double money=bcOrderBean.getTotalPayAmount();
                        intent.putExtra("searNo",searNo);
                        intent.putExtra("money",money);
                         context.startActivity(intent);
                    }
                    else if(status==1){

                        // Status 1 opens the code screen. The shop name, address, lat and lng each
                        // fall back to "" when the shop is missing or the value is null or empty.
                        Intent intent=new Intent(context, ElectricChangeCodeActivity.class);

                        String shopname="";
                        String shopAddress="";
                        String lat="";
                        String lng="";
                        if(bcOrderBean.getShopVo()!=null){
                            if(bcOrderBean.getShopVo().getShopName()!=null&&!bcOrderBean.getShopVo().getShopName().equals(""))
                                shopname=bcOrderBean.getShopVo().getShopName();
                            if(bcOrderBean.getShopVo().getShopAddress()!=null&&!bcOrderBean.getShopVo().getShopAddress().equals(""))
                                shopAddress=bcOrderBean.getShopVo().getShopAddress();
                            if(bcOrderBean.getShopVo().getLat()!=null&&!bcOrderBean.getShopVo().getLat().equals(""))
                                lat=bcOrderBean.getShopVo().getLat();
                            if(bcOrderBean.getShopVo().getLng()!=null&&!bcOrderBean.getShopVo().getLng().equals(""))
                                lng=bcOrderBean.getShopVo().getLng();
                        }
                        intent.putExtra("shopname",shopname);
                        intent.putExtra("shopAddress",shopAddress);
                        intent.putExtra("lat",lat);
                        intent.putExtra("lng",lng);
                        String ordecode="";
                        String shopId="";
                        String shopImg="";
                        if(bcOrderBean.getOrderShopNo()!=null&&!bcOrderBean.getOrderShopNo().equals("")){
                            ordecode=bcOrderBean.getOrderShopNo();
                        }
                          if(bcOrderBean.getShopVo()!=null){
                              // The shop id is turned into text by concatenation. shopImg is
                              // passed without a null or empty check, unlike the extras above.
                              shopId=bcOrderBean.getShopVo().getShopId()+"";
                              shopImg=bcOrderBean.getShopVo().getShopShowImg();
                          }
                        intent.putExtra("shopImg",shopImg);
                        intent.putExtra("ordecode",ordecode);
                        intent.putExtra("shopId",shopId);
                        context.startActivity(intent);
                    }
                    else if(status==2&&commentStatus==0){
                        // This branch runs only for a finished order that has not been commented
                        // on. productId and orderId are always sent as empty strings.
                        Intent intent=new Intent(context, WiteCommentActivity.class);
                        BcOrderShopVo shop=   bcOrderBean.getShopVo();
                        String shopCategoryId="";
                        String shopId="";
                        String shopName="";
                        if(shop!=null){
                            // shopCategoryId and shopName are copied without empty checks and keep
                            // "" only when the shop itself is null.
                            shopId=shop.getShopId()+"";
                            shopCategoryId=shop.getShopCategoryId();
                            shopName=shop.getShopName();
                        }
                        intent.putExtra("commentId", bcOrderBean.getCommentId());
                        intent.putExtra("shopId",shopId);
                        intent.putExtra("productId","");
                        intent.putExtra("orderId","");
                        intent.putExtra("shopCategoryId",shopCategoryId);
                        intent.putExtra("shopName",shopName);
                        context.startActivity(intent);
                    }
              }
          });
        // Tapping anywhere else on the row opens the order detail with the whole bean.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,BcOrderDetailActivity.class);
                intent.putExtra("order",bcOrderBean);
                context.startActivity(intent);
            }
        });


       // The nested product list gets the same handler, so tapping a product opens the same order
       // detail as tapping the row.
       viewHolder. productlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               Intent intent=new Intent(context,BcOrderDetailActivity.class);
               intent.putExtra("order",bcOrderBean);
               context.startActivity(intent);
           }
       });
        return convertView;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the generated ViewBinder.
     * They are therefore non-null from construction until unbind.
     */
    class ViewHolder {
        @Bind(R.id.rightbt)
        TextView rightbt;
        @Bind(R.id.rightbtleft)
        TextView rightbtleft;
        @Bind(R.id.shopname)
        TextView shopname;
        @Bind(R.id.status)
        TextView status;
        @Bind(R.id.productlv)
        CustomListView productlv;
        @Bind(R.id.createtime)
        TextView createtime;
        @Bind(R.id.price)
        TextView price;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
