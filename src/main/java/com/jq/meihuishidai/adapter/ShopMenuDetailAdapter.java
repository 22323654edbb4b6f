/*
 * Shows a list of BcGoodBean products as rows with a square picture, name, coupon price, original
 * price, gold deduction and gold bonus. The list, context and activity come from the constructor.
 * getView reuses rows through a tagged ViewHolder and resizes the picture to the screen width. The
 * buy button and the row itself both open BcProductDetailActivity for that product.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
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
import com.jq.meihuishidai.activity.BcProductDetailActivity;
import com.jq.meihuishidai.bean.BcGoodBean;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.widget.XCRoundRectImageView;

import java.util.List;

public class ShopMenuDetailAdapter extends BaseAdapter {
	/**
	 * Held by reference; getCount, getItem and getView all read this same list.
	 */
	List<BcGoodBean> list;
    Context context;
    Activity activity;
	LayoutInflater inflater;
	
	public ShopMenuDetailAdapter(List<BcGoodBean> list,Context context,Activity activity) {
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
		// The id comes from the bean's hashCode, so it depends on that bean's hashCode
		// implementation and not on the position.
		return list.get(position).hashCode();
	}
	
	static class ViewHolder {
		@Bind(R.id.pic)XCRoundRectImageView pic;
		@Bind(R.id.reward)TextView reward;
		@Bind(R.id.special)TextView special;
		@Bind(R.id.productname)TextView productname;
		@Bind(R.id.price)TextView price;
		@Bind(R.id.pricetv)TextView pricetv;
		@Bind(R.id.orprice)TextView orprice;
		@Bind(R.id.tobuy)TextView tobuy;
		@Bind(R.id.dikou)TextView dikou;
		@Bind(R.id.zengsong)TextView zengsong;
		ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		final BcGoodBean bcGoodBean = list.get(position);
		if (convertView == null) {
			// Inflated without a parent, so the item layout's root layout parameters are not
			// applied from the list.
			convertView = inflater.inflate(R.layout.bcproduct_detail_adapter_item, null);
			viewHolder=new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Resizing runs on every bind, new or recycled, so each picture matches the current screen
		// width.
		setImagewSize(viewHolder.pic);
		if(bcGoodBean.getPhotoUrl()!=null&&!bcGoodBean.getPhotoUrl().equals("")){
			Glide.with(context).load(bcGoodBean.getPhotoUrl()).placeholder(R.mipmap.allmorentu).into(viewHolder.pic);
        }
		else {
			// Clearing cancels any load still pending for a recycled view, so an older product's
			// image cannot land after the placeholder is set.
			Glide.clear(viewHolder.pic);
			viewHolder.pic.setImageResource(R.mipmap.allmorentu);
		}
		String name=bcGoodBean.getProductName();
		if(name!=null&&!name.equals("")){
			viewHolder.productname.setText(name);
		}
		else {
			viewHolder.productname.setText("");
		}
		
		String rew=bcGoodBean.getPromotionAward();
		if(rew!=null&&!rew.equals("")){
			Double r=CommonUtil.convertToDouble(rew,0.0);
			if(r>0.0){
				viewHolder.reward.setText("收益"+rew);
			}
			else
				viewHolder.reward.setVisibility(View.INVISIBLE);
		}
		viewHolder.reward.setVisibility(View.INVISIBLE);
		
		String pri=bcGoodBean.getProductCouponPrice();
		// A null or empty price clears the view's text, so a recycled row shows no stale price.
		if(pri!=null&&!pri.equals("")){
			viewHolder.price.setText(pri);
		}
		else {
			viewHolder.price.setText("");
		}
		
		String opri=bcGoodBean.getProductPrice();
		if(opri!=null&&!opri.equals("")){
			// The original price is prefixed with a yuan sign; an empty value clears the text
			// instead of leaving a bare sign.
			viewHolder.orprice.setText("￥"+opri);
		}
		else {
			viewHolder.orprice.setText("");
		}
		
		// The buy button and the whole row start the same detail screen, passing only the
		// productId extra.
		viewHolder.tobuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(context,BcProductDetailActivity.class);
				intent.putExtra("productId",bcGoodBean.getProductId());
				context.startActivity(intent);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(context,BcProductDetailActivity.class);
				intent.putExtra("productId",bcGoodBean.getProductId());
				context.startActivity(intent);
			}
		});
		int dikous=bcGoodBean.getDeduGold();
		// For example, a deduction of 5 shows "金币抵5元", and a bonus of 20 below shows "赠20金币".
		viewHolder.dikou.setText("金币抵"+dikous+"元");
		int zengsongs=bcGoodBean.getGiveGold();
		viewHolder.zengsong.setText("赠"+zengsongs+"金币");
		
		return convertView;
	}
	
	/**
	 * Sets the image to half the screen width minus 50 pixels, square, and caps it at half the
	 * width. On a 1080-pixel-wide screen the half is 540, so the layout is 490 by 490 with a 540
	 * maximum. With a null activity nothing changes and the layout's own size stays.
	 */
	void setImagewSize(ImageView testImage) {
		if(activity!=null){
			// 获取屏幕信息
	        DisplayMetrics dm = new DisplayMetrics();
	        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
	        
	        int screenWidth = dm.widthPixels/2;
	        ViewGroup.LayoutParams lp = testImage.getLayoutParams();
	        lp.width = screenWidth-50;
	        lp.height = screenWidth-50;
	        testImage.setLayoutParams(lp);
	        testImage.setMaxWidth(screenWidth);
	        testImage.setMaxHeight(screenWidth);
		}
		
    }
}
