/*
 * Shows collected shops from BcShopCollectionBean items as rows with picture, name, distance from
 * the user and two gold tags. getView reuses rows through a tagged ViewHolder. It formats the
 * distance that getDistanse computes from the bean's coordinates and the App's stored position.
 * Each tag is hidden or filled according to its mode flag.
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
import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.BcShopCollectionBean;

import java.util.List;

public class StoreShopAdapter extends BaseAdapter {
	List<BcShopCollectionBean> list;
    Context context;
    Activity activity;
	LayoutInflater inflater;
	
	public StoreShopAdapter(List<BcShopCollectionBean> list,Context context,Activity activity) {
		this.list = list;
		this.context=context;
        inflater = LayoutInflater.from(context);
        this.activity=activity;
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
		return list.get(position).hashCode();
	}
	
	static class ViewHolder {
		@Bind(R.id.pic)ImageView pic;
		@Bind(R.id.productname)TextView productname;
		@Bind(R.id.distance)TextView distance;
		@Bind(R.id.texttag1)TextView texttag1;
		@Bind(R.id.texttag2)TextView texttag2;
		ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.store_shop_adapter_item, null);
			viewHolder=new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		BcShopCollectionBean collectBean=list.get(position);
		
		// Picture and name are filled only for a non-null bean, and an empty picture falls back to
		// the placeholder after cancelling any pending load.
		if(collectBean!=null){
			String pic=collectBean.getShopPic();
			if(pic!=null&&!pic.equals("")){
				Glide.with(context).load(pic).placeholder(R.mipmap.allmorentu).into(viewHolder.pic);
	        }
			else {
				Glide.clear(viewHolder.pic);
				viewHolder.pic.setImageResource(R.mipmap.allmorentu);
			}
			
			String pname=collectBean.getShopName();
			if(pname!=null&&!pname.equals("")){
				viewHolder.productname.setText(pname);
			}
			else {
				viewHolder.productname.setText("");
			}
		}
		
		double d=getDistanse(collectBean.getLat(),collectBean.getLng());
		// Distances are rounded to two decimals in metres and switch to kilometres only above
		// 1000. For example, 856.333 shows "856.33m", and 1234.567 rounds to 1234.57, then becomes
		// 1.23457 and rounds to "1.23km". A distance of exactly 1000.0 stays "1000.0m", and an
		// unknown position gives "0.0m".
		d=Math.round(d*100)/100.0;
		String dis=d+"m";
		if(d>1000.0){
			d=d/1000.0;
			d=Math.round(d*100)/100.0;
			dis=d+"km";
		}
		viewHolder.distance.setText(dis);
		
		int isGoldDedu=collectBean.getIsGoldDedu();
		// Mode 0 hides the tag. Mode 1 shows a single value after a fixed label. Mode 2 expects
		// "threshold,amount", so "100,10" shows "满100抵扣10". Any other mode leaves the tag as the
		// recycled row had it.
		if(isGoldDedu==0){
			viewHolder.texttag1.setVisibility(View.GONE);
		}
		else if(isGoldDedu==1){
			viewHolder.texttag1.setVisibility(View.VISIBLE);
			String golddekou=collectBean.getGoldDedu();
			if(golddekou!=null&&!golddekou.equals("")){
				viewHolder.texttag1.setText("无门槛抵扣%"+golddekou);
			}
		}
		else if(isGoldDedu==2){
			viewHolder.texttag1.setVisibility(View.VISIBLE);
			String str=collectBean.getGoldDedu();
			if(str!=null&&!str.equals("")){
				String[] strs=str.split(",");
				// The text is set only when the split gives exactly two parts; otherwise the tag
				// stays visible with whatever text it already had.
				if(strs!=null&&strs.length==2){
					viewHolder.texttag1.setText("满"+strs[0]+"抵扣"+strs[1]);
				}
			}
		}
		
		int isGoldGive=collectBean.getIsGoldGive();
		// The gift tag follows the same three modes, with its own labels, so "200,20" shows
		// "满200返20".
		if(isGoldGive==0){
			viewHolder.texttag2.setVisibility(View.GONE);
		}
		else if(isGoldGive==1){
			viewHolder.texttag2.setVisibility(View.VISIBLE);
			String goldgive=collectBean.getGoldGive();
			if(goldgive!=null&&!goldgive.equals("")){
				viewHolder.texttag2.setText("无门槛赠送%"+goldgive);
			}
		}
		else if(isGoldGive==2){
			viewHolder.texttag2.setVisibility(View.VISIBLE);
			String str=collectBean.getGoldGive();
			if(str!=null&&!str.equals("")){
				String[] strs=str.split(",");
				if(strs!=null&&strs.length==2){
					viewHolder.texttag2.setText("满"+strs[0]+"返"+strs[1]);
				}
			}
		}

		return convertView;
	}
	
	/**
	 * 获取当前位置与给定经纬度之间的直线距离
	 * @param latstr
	 * @param lngstr
	 * @return double 以m为单位的距离
	 */
	double getDistanse(String latstr,String lngstr){
		// Returns 0 unless both strings are non-empty and the App holds a current position.
		// Non-numeric text makes parseDouble throw, and nothing here catches it. The straight-line
		// distance comes from the map library, in metres as the Javadoc states.
		double distance=0;
		
		if(latstr!=null&&lngstr!=null&&!latstr.equals("")&&!lngstr.equals("")){
			Double lat=Double.parseDouble(latstr);
			Double lng=Double.parseDouble(lngstr);
			LatLng latLng=new LatLng(lat,lng);
			LatLng mposition=App.getInstance().getMyposition();
			
			if(latLng!=null&&mposition!=null){
				distance=AMapUtils.calculateLineDistance(mposition, latLng);
			}
		}
		return distance;
	}
}
