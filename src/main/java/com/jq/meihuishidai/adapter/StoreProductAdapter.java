/*
 * Lists collected products from BcProductCollectBean items as rows with a picture, name, coupon
 * price, original price and a cart icon. getView inflates a row only when no recycled view is
 * given and keeps the ViewHolder in the row's tag. It then fills every widget from the bean at
 * that position. Tapping the cart icon opens the shopping cart screen.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.BcShopCartActivity;
import com.jq.meihuishidai.bean.BcProductCollectBean;

import java.util.List;

public class StoreProductAdapter extends BaseAdapter {
	List<BcProductCollectBean> list;
    Context context;
	LayoutInflater inflater;
	
	public StoreProductAdapter(List<BcProductCollectBean> list,Context context) {
		this.list = list;
		this.context=context;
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
		return list.get(position).hashCode();
	}
	
	static class ViewHolder {
		@Bind(R.id.pic)ImageView pic;
		@Bind(R.id.productname)TextView productname;
		@Bind(R.id.cart)ImageView cart;
		@Bind(R.id.cprice)TextView cprice;
		@Bind(R.id.oprice)TextView oprice;
		ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A recycled row already carries its holder in the tag, so only new rows pay for inflation
		// and view lookup.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.store_product_adapter_item, null);
			viewHolder=new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		BcProductCollectBean bean=list.get(position);
		String picurl=bean.getProductPic();
		if(picurl!=null&&!picurl.equals("")){
			Glide.with(context).load(picurl).placeholder(R.mipmap.allmorentu).into(viewHolder.pic);
        }
		else {
			// Cancelling the pending load before showing the placeholder keeps a previous row's
			// image from appearing in this recycled view.
			Glide.clear(viewHolder.pic);
			viewHolder.pic.setImageResource(R.mipmap.allmorentu);
		}
		
		String pname=bean.getProductName();
		if(pname!=null&&!pname.equals("")){
			viewHolder.productname.setText(pname);
		}
		else {
			viewHolder.productname.setText("");
		}
		// Both prices are shown as a yuan sign followed by the bean's value as given, with no
		// check or formatting.
		viewHolder.cprice.setText("￥"+bean.getProductCouponPrice());
		viewHolder.oprice.setText("￥"+bean.getProductPrice());
		
		// The cart opens BcShopCartActivity with no extras, so it is the same screen whichever row
		// is tapped.
		viewHolder.cart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(context,BcShopCartActivity.class);
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
}
