/*
 * Shows brand categories as picture-and-name rows and marks one row, the chosen position, by
 * giving its name a different text colour. The chosen position lives in chooseId, which callers
 * read and set. A change is only drawn when getView runs again for the affected rows. Pictures
 * always go through ImageLoader with the round image options.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.BrandCatogeryBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.adapter.BaseAbsAdapter;

import java.util.List;

/**
 * 品牌分类
 * 
 */
public class BransCatogeryAdapter extends BaseAbsAdapter {
	List<BrandCatogeryBean> list;
	Context context;
	LayoutInflater inflater;

	public BransCatogeryAdapter(Context context, List<BrandCatogeryBean> list) {
		super(context);

		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);

	}

	/**
	 * Position of the highlighted row, compared with each row's position in getView. The default
	 * of 0 highlights the first row, and a value outside the list highlights none.
	 */
	int chooseId = 0;

	public int getChooseId() {
		return chooseId;
	}

	public void setChooseId(int chooseId) {
		this.chooseId = chooseId;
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.brand_catogery_item, null);
			viewHolder = new ViewHolder();

			viewHolder.brandsPic = (ImageView) convertView
					.findViewById(R.id.brands_catogery_pic);

			viewHolder.brandsName = (TextView) convertView
					.findViewById(R.id.brands_catogery_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		BrandCatogeryBean bean = list.get(position);

		// The URL is passed to ImageLoader as it is, so what shows for a missing URL depends on
		// the options from getDisplayRouImageOptions2.
		ImageLoader.getInstance().displayImage(bean.getPic_url(),
				viewHolder.brandsPic,
				DisplayImageOptionsUtil.getDisplayRouImageOptions2());

		// Both colour branches are needed because a recycled row may come from the previously
		// chosen position and still carry its colour.
		if (chooseId == position) {

			viewHolder.brandsName.setTextColor(context.getResources().getColor(
					R.color.button_onclick));

		} else {
			viewHolder.brandsName.setTextColor(context.getResources().getColor(
					R.color.button_onclick_text));
		}

		// The name is set on every bind, replacing whatever the recycled row showed.
		viewHolder.brandsName.setText(bean.getName());

		return convertView;

	}

	class ViewHolder {
		ImageView brandsPic;
		TextView brandsName;
	}
}
