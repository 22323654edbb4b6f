/*
 * Goods or activity record that Android can pass between components as a Parcelable. writeToParcel
 * flattens the fields into a Parcel in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order. The nested activity is another
 * GoodsBean, so the same pair of methods handles it recursively.
 */
package com.jq.meihuishidai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GoodsBean implements Parcelable {

    public String id;
    public String activity_id;
    public String goods_id;
    public String goods_name;
    public String goods_img;
    public String goods_desc;
    public String price;
    public String num;
    public String way;//开启方式
    public String url;
    public int activity_state;//活动状态 0未开始 1已开始
    public String goods_price;//商品市场价
    public String integral;//抽中后完成订单赠送的积分
    public int total;
    public int residue;//剩余
    public String video_url;
    public String video_time;
    public String state;
    public String start_time;
    public String end_time;
    public long time;
    public List<LiveBean> list;
    public int total_count;
    public String award;//奖品

    /**
     * Neither this nor count_down is written to the Parcel, so both come back null after a parcel
     * round trip.
     */
    public String goods_desc_temp;
    public String count_down;

    /**
     * Written with writeParcelable, so a null value comes back as null and a non-null one is
     * parceled through this same class.
     */
    public GoodsBean activity;//活动详情

    public GoodsBean() {
    }

    @Override
    public int describeContents() {
        // Zero, since none of the written fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.activity_id);
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.goods_img);
        dest.writeString(this.goods_desc);
        dest.writeString(this.price);
        dest.writeString(this.num);
        dest.writeString(this.way);
        dest.writeString(this.url);
        dest.writeInt(this.activity_state);
        dest.writeString(this.goods_price);
        dest.writeString(this.integral);
        dest.writeInt(this.total);
        dest.writeInt(this.residue);
        // From here the write order departs from the field declaration order, with video_url and
        // video_time after list; the constructor must keep the same sequence or every later value
        // lands in the wrong field.
        dest.writeString(this.state);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeLong(this.time);
        dest.writeList(this.list);
        dest.writeString(this.video_url);
        dest.writeString(this.video_time);
        dest.writeInt(this.total_count);
        dest.writeString(this.award);
        dest.writeParcelable(this.activity, flags);
    }

    protected GoodsBean(Parcel in) {
        this.id = in.readString();
        this.activity_id = in.readString();
        this.goods_id = in.readString();
        this.goods_name = in.readString();
        this.goods_img = in.readString();
        this.goods_desc = in.readString();
        this.price = in.readString();
        this.num = in.readString();
        this.way = in.readString();
        this.url = in.readString();
        this.activity_state = in.readInt();
        this.goods_price = in.readString();
        this.integral = in.readString();
        this.total = in.readInt();
        this.residue = in.readInt();
        this.state = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.time = in.readLong();
        // The list is created first because readList appends into an existing list rather than
        // returning a new one.
        this.list = new ArrayList<LiveBean>();
        in.readList(this.list, LiveBean.class.getClassLoader());
        this.video_url = in.readString();
        this.video_time = in.readString();
        this.total_count = in.readInt();
        this.award = in.readString();
        // The GoodsBean class loader lets readParcelable find this class when rebuilding the
        // nested activity.
        this.activity = in.readParcelable(GoodsBean.class.getClassLoader());
    }

    /**
     * Parcelable requires this static CREATOR; it hands the Parcel to the protected constructor
     * above.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new GoodsBean(source);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };
}
