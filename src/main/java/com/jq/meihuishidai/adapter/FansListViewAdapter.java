/*
 * Lists fans from FansBean entries, with an avatar, a display name, a grade badge and the creation
 * time. The display name prefers the nickname, falls back to the phone number with its middle
 * digits masked, and is otherwise blank. The badge image comes from an address kept in
 * SharedPreferencesUtil under one of three keys chosen by the grade name, and Glide loads it with
 * a matching bundled placeholder.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.FansBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FansListViewAdapter extends BaseAdapter {
    /**
     * The initial empty list is replaced by the constructor's argument.
     */
    List<FansBean> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public FansListViewAdapter(List<FansBean> list, Context context) {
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

    @Override
    public long getItemId(int i) {
        return list.get(i).hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.fans_listview_item, null);
            holder = new ViewHolder();
            holder.mypic = (ImageView) view.findViewById(R.id.mypic);
            holder.nickname = (TextView) view.findViewById(R.id.nickname);
            holder.application = (ImageView) view.findViewById(R.id.application);
            holder.time = (TextView) view.findViewById(R.id.time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        FansBean bean = list.get(i);
        String pic = bean.getImg();
        if (pic != null) {
            // A picture without a scheme gets "http:" prepended, and a null picture is still
            // passed to the loader with the same options.
            if (!pic.startsWith("http")) {
                pic = "http:" + pic;
            }
            ImageLoader.getInstance().displayImage(pic, holder.mypic, DisplayImageOptionsUtil.getDisplayRouImageOptions());
        } else {
            ImageLoader.getInstance().displayImage(null, holder.mypic, DisplayImageOptionsUtil.getDisplayRouImageOptions());
        }
        String niname = bean.getNickname();
        String tel = bean.getTel();
        // A null phone becomes empty so the nickname comparison below never compares with null.
        if (tel == null) {
            tel = "";
        }
        // A nickname equal to the phone number counts as absent, so the masked number is shown
        // instead.
        if (niname != null && !niname.equals("") && !niname.equals(tel)) {
            holder.nickname.setText(niname);
        } else if (tel != null && !tel.equals("")) {
            // mask the middle digits of the phone number
            String symbol = "****";
            StringBuilder builder = new StringBuilder(tel);
            // The characters at indexes 3 to 6 become four asterisks, so 12345678901 becomes
            // 123****8901, and a 5-character number such as 12345 becomes 123**** because replace
            // clamps the end to the length.
            builder.replace(3, 7, symbol);
            holder.nickname.setText(builder);
        } else {
            holder.nickname.setText("");
        }

        String application = bean.getGrade_name();
        // The super keyword is tested before the partner keyword, so a name containing both gets
        // the super badge, and a null or any other name gets the ordinary badge.
        if (application != null && application.contains("超级")) {
            String supervips = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.SUPER_VIP);
            Glide.with(context).load(supervips).placeholder(R.mipmap.supervips).into(holder.application);
        } else if (application != null && application.contains("合伙人")) {
            String copartner = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.COPART_VIP);
            Glide.with(context).load(copartner).placeholder(R.mipmap.copartner).into(holder.application);
        } else {
            String ordvip = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.ORDEN_VIP);
            Glide.with(context).load(ordvip).placeholder(R.mipmap.ordinaryvip).into(holder.application);
        }
        String date = bean.getCreate_time();
        if (date != null && !date.equals("")) {
            holder.time.setText(date);
        } else {
            holder.time.setText("");
        }
        return view;
    }

    class ViewHolder {
        ImageView mypic;
        TextView nickname;
        ImageView application;
        TextView time;
    }
}
