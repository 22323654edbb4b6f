/*
 * Shows a list of brand activity entries, each as a picture, a name and a subtitle taken from a
 * BrandActivityInforBean. Rows are recycled: the three views are found once and cached in a
 * ViewHolder stored in the row's tag. Each view is rewritten on every call, falling back to a
 * placeholder image or empty text, so no stale data from a recycled row remains.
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
import com.jq.meihuishidai.bean.BrandActivityInforBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BrandActivityInforAdapter extends BaseAdapter {
	Context context;
	List<BrandActivityInforBean> list;
	LayoutInflater inflater;

	public BrandActivityInforAdapter(Context context, List<BrandActivityInforBean> list) {

		this.context = context;
		this.list = list;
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
		// The id is the bean's hash code, so uniqueness depends on how BrandActivityInforBean
		// defines hashCode.
		return list.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		// The three views are looked up only for newly inflated rows; recycled rows reuse the
		// holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.brand_activity_infor_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.pic = (ImageView) convertView
					.findViewById(R.id.brands_catogery_pic);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.brands_catogery_name);
			viewHolder.comission = (TextView) convertView
					.findViewById(R.id.brands_commission);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		BrandActivityInforBean bean = list.get(position);

		String picurl = bean.getPic_url();
		// With no URL, the allmorentu placeholder is set directly, which also replaces any picture
		// the recycled row was showing.
		if (picurl != null && !picurl.equals("")) {
			ImageLoader.getInstance().displayImage(picurl, viewHolder.pic,
					DisplayImageOptionsUtil.getDisplayImageOptions());
		} else {

			viewHolder.pic.setImageResource(R.mipmap.allmorentu);
		}

		String name = bean.getName();
		if (name != null && !name.equals("")) {

			viewHolder.name.setText(name);

		} else {
			viewHolder.name.setText("");
		}

		// The bean's sub_title goes into the view held as comission, which is the
		// brands_commission id.
		String comission = bean.getSub_title();
		if (comission != null && !comission.equals("")) {

			viewHolder.comission.setText(comission);

		} else {
			viewHolder.comission.setText("");
		}

		return convertView;
	}

	class ViewHolder {
		ImageView pic;
		TextView name;
		TextView comission;
	}
}
