/*
 * Looks up the four views of an item_bill_detail row once. setAmount then writes the amount text
 * in a colour chosen by its sign.
 */
package com.jq.meihuishidai.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.jq.meihuishidai.R;

/**
 * item_bill_detail 一行的控件：标题、时间、金额和状态。明细类列表共用。
 */
class BillViewHolder {
    TextView title;
    TextView time;
    TextView amount;
    TextView status;

    BillViewHolder(View view) {
        title = (TextView) view.findViewById(R.id.item_bill_title);
        time = (TextView) view.findViewById(R.id.item_bill_time);
        amount = (TextView) view.findViewById(R.id.item_bill_amount);
        status = (TextView) view.findViewById(R.id.item_bill_status);
    }

    /**
     * 以 "-" 开头的支出用蓝色，其余收入用粉色，和积分明细一致
     */
    void setAmount(String value) {
        // A null value is shown as empty text.
        amount.setText(value != null ? value : "");
        // Only a leading minus selects the first colour. "+10", "10" and null all take the else
        // branch; for example "-3.00" gets the first colour and "3.00" the second.
        if (value != null && value.startsWith("-")) {
            amount.setTextColor(Color.parseColor("#002af0"));
        } else {
            amount.setTextColor(Color.parseColor("#ff2c80"));
        }
    }
}
