/*
 * Renders shop rows with image, name, straight-line distance from the user's position, average
 * score, address and a five-star display, and opens a map screen for a shop when its position area
 * is tapped. getView gets the distance from getDistanse, which combines the shop's coordinates
 * with the position held by App, then formats it in metres or kilometres. The score string drives
 * setStart and setStartHalf, which set all five stars on each bind so recycled rows carry no stale
 * state.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.BcMapActivity;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.BcShopBean;
import com.jq.meihuishidai.widget.XCRoundRectImageView;

import java.util.List;

public class ArroundGoodAdapter extends BaseAdapter {

    List<BcShopBean> list;
    Context context;
    LayoutInflater inflater;
    Activity activity;

    /**
     * The list is kept by reference, so changes to it appear after the host calls
     * notifyDataSetChanged.
     */
    public ArroundGoodAdapter(List<BcShopBean> list, Context context,Activity activity) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activity=activity;
    }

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
        // Ids come from BcShopBean's hashCode, so they are only as distinct as that method makes
        // them.
        return list.get(i).hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // A new row is inflated without a parent and its holder stored as the tag; reused rows
            // read the holder back.
            view = inflater.inflate(R.layout.bc_arr_adapter_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        BcShopBean bcShopBean = list.get(i);
        // Captured in finals for the click listener; rebinding a recycled row replaces the
        // listener, so it always matches the shown shop.
        final String lat = bcShopBean.getLat();
        final String lng = bcShopBean.getLng();
        final String shopName = bcShopBean.getShopName();
        viewHolder.positionmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map screen receives latitude and longitude as the original strings,
                // unparsed.
                Intent intent = new Intent(context, BcMapActivity.class);
                intent.putExtra("lat",lat);
                intent.putExtra("lng",lng);
                // The shop extra carries this shop's name.
                intent.putExtra("shop",shopName);
                context.startActivity(intent);

            }
        });

        BcShopBean bean = list.get(i);
        String sname = bean.getShopName();
        // A null or empty name is written as empty text so a recycled row does not keep the
        // previous shop's name.
        if (sname != null && !sname.equals("")) {
            viewHolder.shopname.setText(sname);
        } else {
            viewHolder.shopname.setText("");
        }
        String purl = bean.getShopShowImg();
        if (purl != null && !purl.equals("")) {
            // Collapses a doubled slash after image in the URL before loading; the placeholder
            // shows until Glide finishes.
            purl=purl.replace("image//","image/");
            Glide.with(context)
                    .load(purl)
                    .placeholder(R.mipmap.allmorentu)
                    .into(viewHolder.pic);
        } else {
            // Clearing cancels any load still pending for this recycled view, so an earlier shop's
            // image cannot land here after the default is set.
            Glide.clear(viewHolder.pic);
            viewHolder.pic.setImageResource(R.mipmap.allmorentu);
        }
        // d starts at 0, so the distance is always computed, then rounded to two decimals:
        // 1234.567 becomes round(123456.7) = 123457, divided by 100.0 gives 1234.57.
        double d = 0;
        if (d <= 0.0) {
            d = getDistanse(lat, lng);
            d = Math.round(d * 100) / 100.0;
        }

        String dis = d + "m";
        // Above 1000 metres the value is converted to kilometres and rounded again: 1234.57
        // becomes 1.23457, then round(123.457) / 100.0 = 1.23, shown as 1.23km. An unknown
        // position gives 0.0m.
        if (d > 1000) {
            d = d / 1000;
            d = Math.round(d * 100) / 100.0;
            dis = d + "km";
        }
        viewHolder.distanse.setText(dis);
        viewHolder.avar.setText(bean.getAvgScore() + "分");
        String addr = bean.getShopAddress();
        if (addr != null && !addr.equals("")) {
            viewHolder.address.setText(addr);
        } else {
            viewHolder.address.setText("");
        }
        // Scores map to stars in half steps: for example 3.7 falls in the 3.5 band, giving three
        // full stars, a half fourth and a grey fifth. Anything below 1, including negatives, or a
        // null score, greys all five.
        String shop_score = bean.getAvgScore();
        if (shop_score != null) {
            // A non-numeric score counts as 0.
            double s;
            try {
                s = Double.parseDouble(shop_score);
            } catch (NumberFormatException e) {
                s = 0;
            }
            if (s >= 5) {
                //五颗
                setStart(viewHolder.start1, true);
                setStart(viewHolder.start2, true);
                setStart(viewHolder.start3, true);
                setStart(viewHolder.start4, true);
                setStart(viewHolder.start5, true);
            } else if (s < 5 && s >= 4.5) {
                //4.5颗
                setStart(viewHolder.start1, true);
                setStart(viewHolder.start2, true);
                setStart(viewHolder.start3, true);
                setStart(viewHolder.start4, true);
                setStartHalf(viewHolder.start5);
            } else if (s < 4.5 && s >= 4) {
                //4颗
                setStart(viewHolder.start1, true);
                setStart(viewHolder.start2, true);
                setStart(viewHolder.start3, true);
                setStart(viewHolder.start4, true);
                setStart(viewHolder.start5, false);
            } else if (s < 4 && s >= 3.5) {
                //3.5颗
                setStart(viewHolder.start1, true);
                setStart(viewHolder.start2, true);
                setStart(viewHolder.start3, true);
                setStartHalf(viewHolder.start4);
                setStart(viewHolder.start5, false);
            } else if (s < 3.5 && s >= 3) {
                //3颗
                setStart(viewHolder.start1, true);
                setStart(viewHolder.start2, true);
                setStart(viewHolder.start3, true);
                setStart(viewHolder.start4, false);
                setStart(viewHolder.start5, false);
            } else if (s < 3 && s >= 2.5) {
                //2.5颗
                setStart(viewHolder.start1, true);
                setStart(viewHolder.start2, true);
                setStartHalf(viewHolder.start3);
                setStart(viewHolder.start4, false);
                setStart(viewHolder.start5, false);
            } else if (s < 2.5 && s >= 2) {
                //2颗
                setStart(viewHolder.start1, true);
                setStart(viewHolder.start2, true);
                setStart(viewHolder.start3, false);
                setStart(viewHolder.start4, false);
                setStart(viewHolder.start5, false);
            } else if (s < 2 && s >= 1.5) {
                //1.5颗
                setStart(viewHolder.start1, true);
                setStartHalf(viewHolder.start2);
                setStart(viewHolder.start3, false);
                setStart(viewHolder.start4, false);
                setStart(viewHolder.start5, false);
            } else if (s < 1.5 && s >= 1) {
                //1颗
                setStart(viewHolder.start1, true);
                setStart(viewHolder.start2, false);
                setStart(viewHolder.start3, false);
                setStart(viewHolder.start4, false);
                setStart(viewHolder.start5, false);
            } else {
                //0颗
                setStart(viewHolder.start1, false);
                setStart(viewHolder.start2, false);
                setStart(viewHolder.start3, false);
                setStart(viewHolder.start4, false);
                setStart(viewHolder.start5, false);
            }
        } else {
            setStart(viewHolder.start1, false);
            setStart(viewHolder.start2, false);
            setStart(viewHolder.start3, false);
            setStart(viewHolder.start4, false);
            setStart(viewHolder.start5, false);
        }
        return view;
    }

    /**
     * Sets one star to the full image when isView is true and the grey one otherwise.
     */
    void setStart(ImageView iv, boolean isView) {
        if (isView) {
            iv.setImageResource(R.mipmap.start_orig);
        } else {
            iv.setImageResource(R.mipmap.start_grey);
        }
    }

    void setStartHalf(ImageView iv) {
        iv.setImageResource(R.mipmap.start_half);
    }

    /**
     * Returns the straight-line distance in metres between the user's current position and the
     * given coordinates, or 0 when either string is null or empty or App has no position yet. The
     * strings must parse as numbers, since parseDouble throws otherwise.
     */
    double getDistanse(String latstr, String lngstr) {
        double dis = 0;
        if (latstr != null && lngstr != null && !latstr.equals("") && !lngstr.equals("")) {
            Double lat = Double.parseDouble(latstr);
            Double lng = Double.parseDouble(lngstr);
            LatLng latLng = new LatLng(lat, lng);
            LatLng mposition = App.getInstance().getMyposition();
            if (latLng != null && mposition != null) {
                // AMapUtils returns the distance in metres as a float, widened to double here.
                dis = AMapUtils.calculateLineDistance(mposition, latLng);
            }
        }
        return dis;

    }


    /**
     * Holds the row's views, filled by ButterKnife through the companion binder when the row is
     * first inflated.
     */
    static class ViewHolder {
        @Bind(R.id.pic)
        XCRoundRectImageView pic;
        @Bind(R.id.shopname)
        TextView shopname;
        @Bind(R.id.distanse)
        TextView distanse;
        @Bind(R.id.avar)
        TextView avar;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.positionmap)
        LinearLayout positionmap;
        @Bind(R.id.dikou)
        TextView dikou;
        @Bind(R.id.sendgold)
        TextView sendgold;
        @Bind(R.id.start1)
        ImageView start1;
        @Bind(R.id.start2)
        ImageView start2;
        @Bind(R.id.start3)
        ImageView start3;
        @Bind(R.id.start4)
        ImageView start4;
        @Bind(R.id.start5)
        ImageView start5;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
