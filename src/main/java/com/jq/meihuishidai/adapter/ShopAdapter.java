/*
 * Shows a list of shops, each with a picture, name, distance from the device's stored position,
 * score text, address and a five-star rating. getView binds each row through a ViewHolder whose
 * fields ButterKnife fills. getDistanse turns the shop's coordinate strings into metres from the
 * position held by App, and setStart and setStartHalf pick the image for each star. Distances
 * above 1000 m switch to km, and both units are rounded to two decimals.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.BcShopBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShopAdapter extends BaseAdapter {
    /**
     * Backing rows; must not be null, since every adapter method indexes it directly.
     */
    List<BcShopBean> list;
    Context context;
    LayoutInflater inflater;
    Activity activity;

    public ShopAdapter(List<BcShopBean> list, Context context, Activity activity) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the bean's hashCode, so they are only as distinct and stable as that
        // method makes them.
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shop_adapter_item, null);
            // A new row binds its views once through ButterKnife and keeps the holder in its tag;
            // a recycled row reuses that holder.
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        BcShopBean bean = list.get(position);
        String sname = bean.getShopName();
        // A blank name explicitly clears the text, so a recycled row does not keep the previous
        // shop's name.
        if (sname != null && !sname.equals("")) {
            viewHolder.shopname.setText(sname);
        } else {
            viewHolder.shopname.setText("");
        }
        String purl = bean.getShopShowImg();
        if (purl != null && !purl.equals("")) {
            // Collapses a doubled "image//" segment into "image/" before loading.
            purl = purl.replace("image//", "image/");
            ImageLoader.getInstance().displayImage(purl, viewHolder.pic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        } else {
            // With no image URL, any pending load for this recycled view is cancelled and the
            // image cleared, so the previous shop's picture does not show.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.pic);
            viewHolder.pic.setImageDrawable(null);
        }


        double d=0.0;
        if(d<=0.0){
            // The distance is computed from the shop's coordinates and is 0 when either coordinate
            // or the current position is missing.
            d = getDistanse(bean.getLat(), bean.getLng());
            // Rounds to two decimals: 850.126 becomes round(85012.6) = 85013, then 850.13.
            d = Math.round(d * 100) / 100.0;
        }


        String dis = d + "m";
        // Above 1000 m the value is shown in km: 1234.57 becomes 1.23457, is rounded to 1.23 and
        // shows as "1.23km"; exactly 1000 stays "1000.0m".
        if (d > 1000) {
            // 1公里=1000米
            d = d / 1000;
            // 保留2位小数
            d = Math.round(d * 100) / 100.0;
            // 单位km
            dis = d + "km";
        }
        viewHolder.distance.setText(dis);
        // The score text gets a "分" suffix, and a null score shows nothing.
        viewHolder.avarg.setText(bean.getAvgScore() != null ? bean.getAvgScore() + "分" : "");
        String addr = bean.getShopAddress();
        if (addr != null && !addr.equals("")) {
            viewHolder.address.setText(addr);
        } else {
            viewHolder.address.setText("");
        }
        String shop_score = bean.getAvgScore();
        // A non-null score that is not a number counts as 0. Full stars equal
        // the whole part, and a half star follows when the fraction is at least .5. For example,
        // 3.7 gives three full, one half and one grey star. A score of 5 or more shows all full,
        // and below 1 shows all grey.
        if (shop_score != null) {
            double s;
            try {
                s = Double.parseDouble(shop_score);
            } catch (NumberFormatException e) {
                s = 0;
            }
            // Each band includes its lower bound, so exactly 4.5 shows four full stars and one
            // half star, and exactly 4.0 shows four full stars and one grey star.
            if (s >= 5.0) {
                setStart(viewHolder.start1, true);
                setStart(viewHolder.start2, true);
                setStart(viewHolder.start3, true);
                setStart(viewHolder.start4, true);
                setStart(viewHolder.start5, true);
            } else if (s < 5 && s >= 4.5) {
                setStart(viewHolder.start1, true);
                setStart(viewHolder.start2, true);
                setStart(viewHolder.start3, true);
                setStart(viewHolder.start4, true);
                setStartHalf(viewHolder.start5);
            } else if (s < 4.5 && s >= 4.0) {
                setStart(viewHolder.start1, true);
                setStart(viewHolder.start2, true);
                setStart(viewHolder.start3, true);
                setStart(viewHolder.start4, true);
                setStart(viewHolder.start5, false);
            } else if (s < 4.0 && s >= 3.5) {
                setStart(viewHolder.start1, true);
                setStart(viewHolder.start2, true);
                setStart(viewHolder.start3, true);
                setStartHalf(viewHolder.start4);
                setStart(viewHolder.start5, false);
            } else if (s < 3.5 && s >= 3.0) {
                setStart(viewHolder.start1, true);
                setStart(viewHolder.start2, true);
                setStart(viewHolder.start3, true);
                setStart(viewHolder.start4, false);
                setStart(viewHolder.start5, false);
            } else if (s < 3.0 && s >= 2.5) {
                setStart(viewHolder.start1, true);
                setStart(viewHolder.start2, true);
                setStartHalf(viewHolder.start3);
                setStart(viewHolder.start4, false);
                setStart(viewHolder.start5, false);
            } else if (s < 2.5 && s >= 2.0) {
                setStart(viewHolder.start1, true);
                setStart(viewHolder.start2, true);
                setStart(viewHolder.start3, false);
                setStart(viewHolder.start4, false);
                setStart(viewHolder.start5, false);
            } else if (s < 2.0 && s >= 1.5) {
                setStart(viewHolder.start1, true);
                setStartHalf(viewHolder.start2);
                setStart(viewHolder.start3, false);
                setStart(viewHolder.start4, false);
                setStart(viewHolder.start5, false);
            } else if (s < 1.5 && s >= 1.0) {
                setStart(viewHolder.start1, true);
                setStart(viewHolder.start2, false);
                setStart(viewHolder.start3, false);
                setStart(viewHolder.start4, false);
                setStart(viewHolder.start5, false);
            } else {
                setStart(viewHolder.start1, false);
                setStart(viewHolder.start2, false);
                setStart(viewHolder.start3, false);
                setStart(viewHolder.start4, false);
                setStart(viewHolder.start5, false);
            }
        } else {
            // A missing score shows five grey stars, the same as a score below 1.
            setStart(viewHolder.start1, false);
            setStart(viewHolder.start2, false);
            setStart(viewHolder.start3, false);
            setStart(viewHolder.start4, false);
            setStart(viewHolder.start5, false);
        }
        return convertView;
    }

    /**
     * Returns the straight-line distance in metres between the shop and App's stored position,
     * using AMapUtils. It returns 0 when either string is null or empty, or when no position is
     * stored. A non-numeric string makes parseDouble throw, and this method does not catch it.
     */
    double getDistanse(String latstr, String lngstr) {
        double dum = 0;
        if (latstr != null && lngstr != null && !latstr.equals("") && !lngstr.equals("")) {
            Double lat = Double.parseDouble(latstr);
            Double lng = Double.parseDouble(lngstr);
            LatLng latLng = new LatLng(lat, lng);
            LatLng mposition = App.getInstance().getMyposition();
            if (latLng != null && mposition != null) {
                dum = AMapUtils.calculateLineDistance(mposition, latLng);
            }
        }

        return dum;
    }

    /**
     * ButterKnife.bind in the constructor fills each field from the id on its annotation.
     */
    class ViewHolder {
        @Bind(R.id.pic)
        ImageView pic;
        @Bind(R.id.shopname)
        TextView shopname;
        @Bind(R.id.distance)
        TextView distance;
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
        @Bind(R.id.avarg)
        TextView avarg;
        @Bind(R.id.address)
        TextView address;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows the start_orig image when isView is true and start_grey otherwise.
     */
    void setStart(ImageView iv, boolean isView) {
        if (isView) {
            iv.setImageResource(R.mipmap.start_orig);
        } else {
            iv.setImageResource(R.mipmap.start_grey);
        }
    }

    /**
     * Shows the start_half image for a half star.
     */
    void setStartHalf(ImageView iv) {
        iv.setImageResource(R.mipmap.start_half);
    }
}
