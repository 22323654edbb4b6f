/*
 * Holds one selectable prepaid choice (goods id, name and integral, all strings, plus a selection
 * flag) so it can pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the four values in the same order, flag first, or each value lands in
 * the wrong field.
 */
package com.jq.meihuishidai.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PrepaidBean implements Parcelable {
    public String goods_id;
    public String goods_name;
    public String integral;
    public boolean isSelect;

    public PrepaidBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as a single byte, 1 for true and 0 for false; the reading side
        // treats any nonzero byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.integral);
    }

    protected PrepaidBean(Parcel in) {
        this.isSelect = in.readByte() != 0;
        this.goods_id = in.readString();
        this.goods_name = in.readString();
        this.integral = in.readString();
    }

    /**
     * The platform looks up this static CREATOR to rebuild instances; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<PrepaidBean> CREATOR = new Parcelable.Creator<PrepaidBean>() {
        @Override
        public PrepaidBean createFromParcel(Parcel source) {
            return new PrepaidBean(source);
        }

        @Override
        public PrepaidBean[] newArray(int size) {
            return new PrepaidBean[size];
        }
    };
}
