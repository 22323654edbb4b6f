/*
 * Lists brand categories from BrandCatogeryBean, each row showing a name and a small rounded
 * picture loaded by ImageLoader, or the allmorentu placeholder when there is no URL. Rows reuse a
 * ViewHolder cached in the row's tag. setImagewSize sizes an image from the screen width and so
 * depends on the activity passed to the constructor.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.BrandCatogeryBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.jq.meihuishidai.util.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BrandListAdapter extends BaseAdapter {

	List<BrandCatogeryBean> list;
	Context context;
	LayoutInflater inflater;
	Activity activity;

	public BrandListAdapter(List<BrandCatogeryBean> list, Context context,
			Activity activity) {

		this.list = list;
		this.context = context;
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);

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

		// The id is the bean's hash code, so uniqueness depends on how BrandCatogeryBean defines
		// hashCode.
		return list.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.brand_content_item, null);
			viewHolder = new ViewHolder();
			
			viewHolder.brands_catogery_pic = (ImageView) convertView
					.findViewById(R.id.brands_catogery_pic);

			viewHolder.brands_catogery_name = (TextView) convertView
					.findViewById(R.id.brands_catogery_name);
			viewHolder.brands_commission = (TextView) convertView
					.findViewById(R.id.brands_commission);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		BrandCatogeryBean bean = list.get(position);

		String name = bean.getName();
		// Only null is mapped to empty text; an empty name is shown as it is, which looks the
		// same.
		if (name != null) {

			viewHolder.brands_catogery_name.setText(name);
		} else {
			viewHolder.brands_catogery_name.setText("");
		}

		String pic = bean.getPic_url();
		// Null and empty URLs both fall back to the placeholder, so a recycled row never keeps
		// another brand's picture.
		if (pic != null && !pic.equals("")) {

			ImageLoader
					.getInstance()
					.displayImage(
							pic,
							viewHolder.brands_catogery_pic,
							DisplayImageOptionsUtil
									.getDisplayRoundLittleImageOptions());
		} else {
			viewHolder.brands_catogery_pic
					.setImageResource(R.mipmap.allmorentu);
		}

		return convertView;
	}

	/**
	 * Width is a quarter of the screen minus eight 5dp gaps, and height is half the width. For
	 * example, on a 1080 px wide screen where 5dp is 15 px, the width is 270 − 120 = 150 px and
	 * the height 75 px. The max height is five times the width, 750 px here. The view must already
	 * have layout params, since they are changed in place.
	 */
	void setImagewSize(ImageView testImage) {

		int screenWidth = 0;
		DisplayMetrics dm = new DisplayMetrics();
		// Reads the full display width in pixels from the activity's default display.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels / 4 - Tools.dp2px(context, 5.0F) * 8;

		ViewGroup.LayoutParams lp = testImage.getLayoutParams();
		lp.width = screenWidth;

		lp.height = screenWidth / 2;
		testImage.setLayoutParams(lp);
		testImage.setMaxWidth(screenWidth);
		testImage.setMaxHeight(screenWidth * 5);
	}

	class ViewHolder {
		ImageView brands_catogery_pic;
		TextView brands_catogery_name;
		TextView brands_commission;
	}
}
