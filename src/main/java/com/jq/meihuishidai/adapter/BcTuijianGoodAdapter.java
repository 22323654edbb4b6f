/*
 * Fills each row of a recommended-shop list from a BcShopBean: a grid of product images, the shop
 * name, the average score as text and as five star images, and the straight-line distance from the
 * user's stored position. Rows are recycled through a ViewHolder kept in the row's tag. Every
 * field is written on every call, using empty text or grey stars when data is missing, so nothing
 * from the previously shown shop remains. Tapping the row or any image in its grid opens
 * BcShopDetailActivity, passing the shop id when there is one.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.BcShopDetailActivity;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.BcShopBean;
import com.jq.meihuishidai.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class BcTuijianGoodAdapter extends BaseAdapter {
	/**
	 * The caller's list is kept as given, not copied, and getCount, getItem and getView all read
	 * it directly.
	 */
	List<BcShopBean> list;
	Context context;
	LayoutInflater inflater;
	Activity activity;

	public BcTuijianGoodAdapter(List<BcShopBean> list, Context context, Activity activity) {
		super();
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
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
		// The id is the bean's hash code, which depends on how BcShopBean defines hashCode, so
		// distinct rows are not guaranteed distinct ids.
		return list.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// A null convertView means there is no recycled row to reuse. The code inflates one, binds
		// a ViewHolder to it and stores the holder in the tag, so later reuses skip the view
		// lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bc_tj_adapter_item, null);

			viewHolder = new ViewHolder(convertView);

			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		final BcShopBean bcShopBean = list.get(position);
		// A new BcGvPicAdapter is set on every bind. With no images it gets an empty list, so a
		// recycled row's grid drops the previous shop's pictures.
		if (bcShopBean.getProductShowImgs() != null && bcShopBean.getProductShowImgs().size() != 0) {
			List<String> images = bcShopBean.getProductShowImgs();
			BcGvPicAdapter picAdapter = new BcGvPicAdapter(images, context);
			viewHolder.picGoodGv.setAdapter(picAdapter);
		} else {

			List<String> images = new ArrayList<>();
			BcGvPicAdapter picAdapter = new BcGvPicAdapter(images, context);
			viewHolder.picGoodGv.setAdapter(picAdapter);
		}

		String shop_name = bcShopBean.getShopName();
		// A null or empty name clears the title rather than leaving the recycled row's old text.
		if (shop_name != null && !shop_name.equals("")) {
			viewHolder.title.setText(shop_name);
		}else{
			viewHolder.title.setText("");
		}
		String shop_score = bcShopBean.getAvgScore();
		if (shop_score != null && !shop_score.equals("")) {
			viewHolder.score.setText(shop_score);
		}else{
			viewHolder.score.setText("");
		}

		// Fill the five stars from the average score in half-star steps
		if (shop_score!=null&&!shop_score.equals("")) {
			double scoreValue;
			try {
				scoreValue = Double.parseDouble(shop_score);
			} catch (NumberFormatException e) {
				scoreValue = 0;
			}
			// Every score of 5.0 or more shows five filled stars.
			if (scoreValue>=5.0) {
				setStart(viewHolder.start1, true);
				setStart(viewHolder.start2, true);
				setStart(viewHolder.start3, true);
				setStart(viewHolder.start4, true);
				setStart(viewHolder.start5, true);
			}  else if (scoreValue<5.0&&scoreValue>=4.5) {

				setStart(viewHolder.start1, true);
				setStart(viewHolder.start2, true);
				setStart(viewHolder.start3, true);
				setStart(viewHolder.start4, true);
				setStartHalf(viewHolder.start5);
				
			} else if (scoreValue<4.5&&scoreValue>=4.0) {

				setStart(viewHolder.start1, true);
				setStart(viewHolder.start2, true);
				setStart(viewHolder.start3, true);
				setStart(viewHolder.start4, true);
				setStart(viewHolder.start5, false);
				
				
			} else if (scoreValue<4.0&&scoreValue>=3.5) {

				setStart(viewHolder.start1, true);
				setStart(viewHolder.start2, true);
				setStart(viewHolder.start3, true);
				setStartHalf(viewHolder.start4);
				setStart(viewHolder.start5, false);
				
				
			} else if (scoreValue<3.5&&scoreValue>=3.0) {

				setStart(viewHolder.start1, true);
				setStart(viewHolder.start2, true);
				setStart(viewHolder.start3, true);
				setStart(viewHolder.start4, false);
				setStart(viewHolder.start5, false);
				
				
			} else if (scoreValue<3.0&&scoreValue>=2.5) {
				setStart(viewHolder.start1, true);
				setStart(viewHolder.start2, true);
				setStartHalf(viewHolder.start3);
				setStart(viewHolder.start4, false);
				setStart(viewHolder.start5, false);
				
				
			} else if (scoreValue<2.5&&scoreValue>=2.0) {
				setStart(viewHolder.start1, true);
				setStart(viewHolder.start2, true);
				setStart(viewHolder.start3, false);
				setStart(viewHolder.start4, false);
				setStart(viewHolder.start5, false);
				
				
			} else if (scoreValue<2.0&&scoreValue>=1.5) {

				setStart(viewHolder.start1, true);
				setStartHalf(viewHolder.start2);
				setStart(viewHolder.start3, false);
				setStart(viewHolder.start4, false);
				setStart(viewHolder.start5, false);
				
				
			} else if (scoreValue<1.5&&scoreValue>=1.0) {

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
		}else{
			// With no score text, all five stars are reset to grey, since a recycled row may still
			// show the last shop's stars.
			setStart(viewHolder.start1, false);
			setStart(viewHolder.start2, false);
			setStart(viewHolder.start3, false);
			setStart(viewHolder.start4, false);
			setStart(viewHolder.start5, false);
		}
		
		// The listener is replaced on every bind so that it closes over this position's bean, not
		// the one the recycled row showed first. Without a shop id the activity still starts, just
		// without the "shopId" extra.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, BcShopDetailActivity.class);
				if (bcShopBean!=null&&bcShopBean.getShopId()!=null) {
					intent.putExtra("shopId", bcShopBean.getShopId());	
				}
				context.startActivity(intent);
			}
		});
		
		
		// The grid gets its own item listener with the same target, so tapping a product image
		// opens the same shop detail as tapping elsewhere on the row.
		viewHolder.picGoodGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, BcShopDetailActivity.class);
				
				if (bcShopBean!=null&&bcShopBean.getShopId()!=null) {
					intent.putExtra("shopId", bcShopBean.getShopId());
					
				}
				
				context.startActivity(intent);
				
			}
		});
		
		String latstr = bcShopBean.getLat();
		String lngstr = bcShopBean.getLng();
		
		// Distance is shown only when both coordinates are non-empty and the app holds a current
		// position; in every other case the text is cleared.
		if (latstr!=null&&lngstr!=null&&!latstr.equals("")&&!lngstr.equals("")) {
			Double lat = Double.parseDouble(latstr);
			Double lng = Double.parseDouble(lngstr);
			LatLng latLng = new LatLng(lat, lng);

			LatLng mposition=App.getInstance().getMyposition();
			if (latLng!=null&&mposition!=null) {
				// calculateLineDistance gives the straight-line distance in metres between the two
				// points, and Tools.converDistance turns that into the displayed string.
				String distance = Tools.converDistance(AMapUtils.calculateLineDistance(mposition, latLng));
				viewHolder.distanse.setText(distance);
			}else{
				viewHolder.distanse.setText("");
			}

			
		}else{
			viewHolder.distanse.setText("");
		}

		return convertView;
	}

	/**
	 * Shows start_orig when isView is true and start_grey otherwise. On each bind, every star slot
	 * gets one of these two images or the half image.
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

	public static class ViewHolder {
		@Bind(R.id.title)
		TextView title;
		@Bind(R.id.distanse)
		TextView distanse;
		@Bind(R.id.score)
		TextView score;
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
		@Bind(R.id.discri)
		TextView discri;
		@Bind(R.id.cronas)
		TextView cronas;
		@Bind(R.id.sendcrons)
		TextView sendcrons;
		@Bind(R.id.instruction)
		TextView instruction;
		@Bind(R.id.pic_good_gv)
		GridView picGoodGv;
		
		

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
