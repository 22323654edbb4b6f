/*
 * Fills a grid of search results, each cell showing an image and a title from a MostSearchProduct.
 * Cells are recycled through a holder kept in the view tag. Each bind sizes the image to a quarter
 * of the screen width and hands the URL to Universal Image Loader with shared display options.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.MostSearchProduct;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.ScreenHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MostSearchAdapter extends BaseAdapter {

    List<MostSearchProduct> list;

    Context context;

    LayoutInflater inflater;

    public MostSearchAdapter(List<MostSearchProduct> list, Context context){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        // The item id is the product's hashCode, so products with equal hashCodes share an id.
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.rs_gv_item_layout, null);
            vh = new ViewHolder();
            vh.iv = (ImageView)convertView.findViewById(R.id.rs_iv);
            vh.catager_name = (TextView)convertView.findViewById(R.id.catager_name);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder)convertView.getTag();
        }

        // Screen size is read on every bind; with a 1080 px wide screen the image gets 270 px
        // width, wrapped height and a max height of 5400 px.
        ScreenHelper.Screen screen = ScreenHelper.getScreenPix(context);
        int hei = screen.heightPixels;
        int wid = screen.widthPixels;
        ViewGroup.LayoutParams lp = vh.iv.getLayoutParams();
        lp.width = wid/4;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        vh.iv.setLayoutParams(lp);
        vh.iv.setMaxWidth(wid);
        vh.iv.setMaxHeight(wid*5);
        // getImage1_url must not return null, since startsWith is called on it.
        String imageUrl = list.get(position).getImage1_url();
        // protocol-relative URLs get an https scheme
        if(!imageUrl.startsWith("http")){
            imageUrl = "https:"+imageUrl;
        }
        ImageLoader.getInstance().displayImage(imageUrl, vh.iv, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        vh.catager_name.setText(list.get(position).getTitle());
        return convertView;
    }

    /**
     * Cached view lookups for one grid cell, stored in the cell's tag.
     */
    class ViewHolder{
        ImageView iv;
        TextView catager_name;
    }
}
