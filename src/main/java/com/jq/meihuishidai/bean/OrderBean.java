/*
 * Order record that Android can pass between components as a Parcelable, with child orders nested
 * in orders. writeToParcel writes the fields in a fixed sequence and the protected Parcel
 * constructor, reached through CREATOR, reads them back in the same sequence. The child list goes
 * through the same CREATOR, so nesting works to any depth.
 */
package com.jq.meihuishidai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderBean implements Parcelable{
    public String order_id;
    public String goods_id;
    public String goods_name;
    public String integral;//+50

    public String state;//订单状态
    // 0待提交 8待审核 9待支付 1待发货 2待收货 3待评价 4已完成 -1已取消 -2退货中 -3退货失败 -4已退货 -5退款中 -6已退款 -7退款失败
    public String order_time;//yyyy-MM-dd HH:mm:ss
    public String pay_time;//yyyy-MM-dd HH:mm:ss
    public String receive_time;//yyyy-MM-dd HH:mm:ss

    public String goods_img;
    public String goods_price;//0.00

    public List<OrderBean> orders;//子订单

    public String goods_type;

    //集分宝
    public String integral_settlement;    //已结算积分
    public String integral_unsettlement;  //未结算积分
    public String trade_id;           //淘宝订单号
    public String estimate_earning;   //预估收益
    public String item_id;            //视频id
    public String is_fans_order;      //是否直营订单

    public OrderBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_id);
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.integral);
        dest.writeString(this.state);
        dest.writeString(this.order_time);
        dest.writeString(this.pay_time);
        dest.writeString(this.receive_time);
        dest.writeString(this.goods_img);
        dest.writeString(this.goods_price);
        // goods_type is written before orders, out of declaration order; reading must mirror this
        // sequence exactly or every later field shifts.
        dest.writeString(this.goods_type);
        // writeTypedList writes a length, then each child through its own writeToParcel; a null
        // list is written as length -1 and read back as null.
        dest.writeTypedList(this.orders);
        // The integral and earning fields follow the list; a new field must be appended in both
        // methods at matching positions.
        dest.writeString(integral_settlement);
        dest.writeString(integral_unsettlement);
        dest.writeString(trade_id);
        dest.writeString(estimate_earning);
        dest.writeString(item_id);
        dest.writeString(is_fans_order);
    }

    protected OrderBean(Parcel in) {
        this.order_id = in.readString();
        this.goods_id = in.readString();
        this.goods_name = in.readString();
        this.integral = in.readString();
        this.state = in.readString();
        this.order_time = in.readString();
        this.pay_time = in.readString();
        this.receive_time = in.readString();
        this.goods_img = in.readString();
        this.goods_price = in.readString();
        this.goods_type = in.readString();
        // createTypedArrayList rebuilds each child through CREATOR, recursing into their own
        // children.
        this.orders = in.createTypedArrayList(OrderBean.CREATOR);
        this.integral_settlement = in.readString();
        this.integral_unsettlement = in.readString();
        this.trade_id = in.readString();
        this.estimate_earning = in.readString();
        this.item_id = in.readString();
        this.is_fans_order = in.readString();
    }

    /**
     * Required by Parcelable; newArray allocates an empty typed array of the requested size.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
