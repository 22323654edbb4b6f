/*
 * Draws OrderBean records into orders_listview_item rows. Each row shows the name, price, trade
 * id, image, creation time, state badge, estimated earning, settlement time and a fans-order
 * marker. The adapter keeps the list reference it is given, and setDataChange swaps in a new list
 * and asks the list view to redraw. Tapping either the copy label or the order number passes the
 * displayed trade id to a CopyListener set through setCopyListener; with no listener set, taps do
 * nothing.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.OrderBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrdersAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor and by setDataChange; getCount, getItem and getView read it
     * directly, so it must not be null.
     */
    List<OrderBean> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    private CopyListener copyListener;

    public OrdersAdapter(List<OrderBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    /**
     * Uses the bean's hashCode, widened to long, as the row id; two beans with equal hash codes
     * get the same id.
     */
    @Override
    public long getItemId(int i) {
        return list.get(i).hashCode();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            // Inflated with a null parent, so layout params on the layout root are not applied.
            // The holder caches the ten child views found here and is stored in the tag for
            // recycled rows.
            view = inflater.inflate(R.layout.orders_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.createtime = (TextView) view.findViewById(R.id.createtime);
            viewHolder.orderpic = (ImageView) view.findViewById(R.id.orderpic);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.ordernum = (TextView) view.findViewById(R.id.ordernum);
            viewHolder.finalprice = (TextView) view.findViewById(R.id.finalprice);
            viewHolder.getpay = (TextView) view.findViewById(R.id.getpay);
            viewHolder.order_state = (TextView) view.findViewById(R.id.order_state);
            viewHolder.copy = (TextView) view.findViewById(R.id.copy_ordercode);
            viewHolder.balancetime = (TextView) view.findViewById(R.id.balancetime);
            viewHolder.is_fans = (TextView) view.findViewById(R.id.is_fans);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        OrderBean bean = list.get(i);

        String name = bean.goods_name;

        // Every view is written on each call, with a fallback for null or empty values, so a
        // recycled row never shows a previous order's data. For example, an empty goods_price
        // shows ¥0.
        if (name != null && !name.equals("")) {
            viewHolder.name.setText(name);
        } else {
            viewHolder.name.setText("");
        }
        String price = bean.goods_price;
        if (price != null && !price.equals("")) {
            viewHolder.finalprice.setText("¥" + price);
        } else {
            viewHolder.finalprice.setText("¥0");
        }

        String orderCode = bean.trade_id;

        if (orderCode != null && !orderCode.equals("")) {
            viewHolder.ordernum.setText(orderCode);
        } else {
            viewHolder.ordernum.setText("");
        }
        if (!TextUtils.isEmpty(bean.goods_img)) {
            ImageLoader.getInstance().displayImage(bean.goods_img, viewHolder.orderpic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        } else {
            viewHolder.orderpic.setImageResource(R.mipmap.allmorentu);
        }
        String createtime = bean.order_time;
        if (createtime != null && !createtime.equals("")) {
            viewHolder.createtime.setText("创建时间：" + createtime);
        } else {
            viewHolder.createtime.setText("创建时间：");
        }

        // States "0" and "1" share one badge background and "2" and "3" share another. State "4",
        // null and any other value all get the same label and badge.
        if (bean.state != null && bean.state.equals("0")) {
            viewHolder.order_state.setText("未付款");
            viewHolder.order_state.setBackgroundResource(R.drawable.button_order_banlance);
        } else if (bean.state != null && bean.state.equals("1")) {
            viewHolder.order_state.setText("已付款");
            viewHolder.order_state.setBackgroundResource(R.drawable.button_order_banlance);
        } else if (bean.state != null && bean.state.equals("2")) {
            viewHolder.order_state.setText("已收货");
            viewHolder.order_state.setBackgroundResource(R.drawable.button_order_paid);
        } else if (bean.state != null && bean.state.equals("3")) {
            viewHolder.order_state.setText("已结算");
            viewHolder.order_state.setBackgroundResource(R.drawable.button_order_paid);
        } else if (bean.state != null && bean.state.equals("4")) {
            viewHolder.order_state.setText("已失效");
            viewHolder.order_state.setBackgroundResource(R.drawable.button_order_lose);
        } else {
            viewHolder.order_state.setText("已失效");
            viewHolder.order_state.setBackgroundResource(R.drawable.button_order_lose);
        }

        String getpays = bean.estimate_earning;

        if (getpays != null && !getpays.equals("")) {
            viewHolder.getpay.setText("¥" + getpays);
        } else {
            viewHolder.getpay.setText("¥0");
        }
        String balancetime = bean.receive_time;

        if (balancetime != null && !balancetime.equals("")) {
            viewHolder.balancetime.setText(balancetime);
        } else {
            viewHolder.balancetime.setText("");
        }
        // Listeners are re-created on every bind and read the order-number view at click time
        // rather than the bean. The copied value is therefore whatever trade id the row currently
        // shows, which is empty when trade_id was missing.
        viewHolder.copy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (copyListener != null) {
                    copyListener.copy(viewHolder.ordernum.getText().toString());
                }
            }
        });
        viewHolder.ordernum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (copyListener != null) {
                    copyListener.copy(viewHolder.ordernum.getText().toString());
                }
            }
        });
        String is_fans_order = bean.is_fans_order;

        // Only is_fans_order equal to "1" shows the marker; GONE rather than INVISIBLE also
        // removes the marker's space from the row.
        if (is_fans_order != null && is_fans_order.equals("1")) {
            viewHolder.is_fans.setVisibility(View.VISIBLE);
        } else {
            viewHolder.is_fans.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Replaces the reference rather than copying, then notifies so the list view re-queries
     * getCount and getView.
     */
    public void setDataChange(List<OrderBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        TextView createtime;
        ImageView orderpic;
        TextView name;
        TextView ordernum;
        TextView finalprice;
        TextView getpay;
        TextView balancetime;
        TextView order_state;
        TextView copy;
        TextView is_fans;
    }

    public CopyListener getCopyListener() {
        return copyListener;
    }

    /**
     * May be set before or after rows are bound, since the click handlers read this field only
     * when tapped.
     */
    public void setCopyListener(CopyListener copyListener) {
        this.copyListener = copyListener;
    }

    /**
     * Called on a copy tap with the order-number text, which may be empty.
     */
    public interface CopyListener {
        void copy(String ordercode);
    }
}
