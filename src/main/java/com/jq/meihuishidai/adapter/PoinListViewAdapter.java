/*
 * Fills list rows from a list of Point items, each showing a rounded icon, the goods name, stock
 * and price, plus an exchange button. Rows are reused through a ViewHolder kept in the row's tag.
 * Every button gets this adapter as its click listener and its row position as its tag. onClick
 * passes the view on to the InnerItemOnclickListener, which must be set through
 * setOnInnerItemOnClickListener before a button is pressed.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.Point;
import com.jq.meihuishidai.util.ImageUtils;

import java.util.List;

public class PoinListViewAdapter extends BaseAdapter implements View.OnClickListener {
    Context context;
    LayoutInflater inflater;
    /**
     * This list object is shared with the caller and is refilled in place by setDataChange.
     */
    List<Point> list;
    public InnerItemOnclickListener mListener;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the Point's own hashCode, so it follows Point's hashCode rather than the row
        // position.
        return list.get(i).hashCode();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no row to recycle, so the layout is inflated and its views
        // are looked up once, then kept in the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.point_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvmoney = (TextView) view.findViewById(R.id.pointmoney);
            viewHolder.tvnumber = (TextView) view.findViewById(R.id.pointnumber);
            viewHolder.integralprice = (TextView) view.findViewById(R.id.integralprice);
            viewHolder.changebutton = (TextView) view.findViewById(R.id.changebutton);
            viewHolder.point_iv=(ImageView)view.findViewById(R.id.point_iv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Point point = list.get(i);
        // Every row uses the same icon resource, which is decoded and rounded with a radius of 50
        // on each bind.
        Bitmap roundedCornerBitmap = ImageUtils.getRoundedCornerBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.gold, null), 50f);
        viewHolder.point_iv.setImageBitmap(roundedCornerBitmap);
        viewHolder.tvmoney.setText(point.getGoodsName());
        // Adding an empty string turns the value into text, so a number is shown as itself rather
        // than being taken as a resource id.
        viewHolder.tvnumber.setText(point.getRepertory()+"");
        viewHolder.integralprice.setText(point.getIntegralPrice()+"");
        viewHolder.changebutton.setOnClickListener(this);
        // The tag is rewritten on every bind, so a recycled button reports the position it shows
        // now. A listener reads it back with view.getTag() as an Integer.
        viewHolder.changebutton.setTag(i);

        return view;
    }

    public void setDataChange(List<Point> list) {
        // The list given to the constructor is refilled in place rather than replaced, so the
        // caller's list changes too. Passing that same list here keeps its current contents.
        if (this.list != list) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tvnumber;
        TextView tvmoney;
        TextView integralprice;
        TextView changebutton;
        ImageView point_iv;
    }

    public PoinListViewAdapter(List<Point> list, Context context) {
        this.list = list;
        this.context = context;

        inflater = LayoutInflater.from(context);

    }

    public void setOnInnerItemOnClickListener(PoinListViewAdapter.InnerItemOnclickListener listener) {
        this.mListener = listener;
    }



    @Override
    public void onClick(View view) {
        mListener.itemClick(view);
    }

    public interface InnerItemOnclickListener {
        public void itemClick(View view);
    }
}
