/*
 * Fills a list with a user's written comments, one row per bean, and reuses rows through a
 * ViewHolder stored as each view's tag. For each row, getView loads the avatar and shop images
 * with ImageLoader and sets the text fields. It shows the comment pictures in a nested grid backed
 * by BcGvPicAdapter. It turns the average score into five star icons in half-star steps. A tap on
 * the delete view sends that row's comment id to the listener set through
 * setOnDeleteClickListener. Nothing happens when no listener is set.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.BcCommentWritedBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BcCommentWritedAdapter extends BaseAdapter {
	Context context;
	List<BcCommentWritedBean> list;
	LayoutInflater inflater;

	/**
	 * May be null. It is read when the click happens, not when the row is built, so a listener set
	 * after rows already exist still receives their taps.
	 */
	OnDeleteClickListener onDeleteClickListener;

	public OnDeleteClickListener getOnDeleteClickListener() {
		return onDeleteClickListener;
	}

	public void setOnDeleteClickListener(
			OnDeleteClickListener onDeleteClickListener) {
		this.onDeleteClickListener = onDeleteClickListener;
	}

	public BcCommentWritedAdapter(Context context, List<BcCommentWritedBean> list) {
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
		// The id comes from the bean's hashCode, not from the position, so how stable and distinct
		// the ids are depends on how the bean defines hashCode.
		return list.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A view is inflated and given a holder only when no recycled view is passed in. A
		// recycled view already carries its holder in the tag read below.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.bc_comment_writed_list, null);
			ViewHolder viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		// A recycled view may still show another bean's data. Every view below is therefore set on
		// each call, including empty text and grey stars for missing values.
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		final BcCommentWritedBean bean = list.get(position);
		String picurl = bean.getUserPhoto();
		if(picurl!=null&&!picurl.equals("")){
			ImageLoader.getInstance().displayImage(picurl,viewHolder.mylogo, DisplayImageOptionsUtil.getDisplayRouImageOptions());
		}else{
			// The pending load is cancelled before the image is cleared. Otherwise an earlier
			// bean's avatar could finish loading later and appear in this reused row.
			ImageLoader.getInstance().cancelDisplayTask(viewHolder.mylogo);
			viewHolder.mylogo.setImageDrawable(null);
		}
		String shopurl = bean.getPic();
		if(shopurl!=null&&!shopurl.equals("")){
			ImageLoader.getInstance().displayImage(shopurl,viewHolder.shopiv, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
		}
		String uname = bean.getUserName();
		if(uname!=null&&!uname.equals("")){
			viewHolder.username.setText(uname);
		}else{
			viewHolder.username.setText("");
		}
		String shname = bean.getShopName();
		if(shname!=null&&!shname.equals("")){
			viewHolder.name.setText(shname);
		}else{
			viewHolder.name.setText("");
		}
		String time = bean.getUpdateTime();
		if(time!=null&&!time.equals("")){
			viewHolder.time.setText(time);
		}else{
			viewHolder.time.setText("");
		}
		String lab = bean.getSlogan();
		if(lab!=null&&!lab.equals("")){
			viewHolder.lable.setText(lab);
		}else{
			viewHolder.lable.setText("");
		}
		List<String> images = bean.getCommentPics();
		if(images!=null&&images.size()>0){
			// A list that holds only one empty string counts as having no pictures. For example,
			// [""] hides the grid, while ["a", ""] shows it with both entries.
			if(images.size()==1&&images.get(0).equals("")){
				viewHolder.picgv.setVisibility(View.GONE);
			}else{
				viewHolder.picgv.setVisibility(View.VISIBLE);
				// A new picture adapter is created on every call, so the grid always shows the
				// current bean's list.
				BcGvPicAdapter picAdapter = new BcGvPicAdapter(images, context,3);
				viewHolder.picgv.setAdapter(picAdapter);
			}
		}else{
			viewHolder.picgv.setVisibility(View.GONE);
		}
		String commentcontent = bean.getCommentContent();
		if(commentcontent!=null&&!commentcontent.equals("")){
			viewHolder.text.setText(commentcontent);
		}else{
			viewHolder.text.setText("");
		}
		// The listener is set again on every call so that the captured final bean is this row's. A
		// reused row therefore deletes the comment it currently shows.
		viewHolder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onDeleteClickListener!=null){
					onDeleteClickListener.deletComment(bean.getCommentId());
				}
			}
		});

		String score = bean.getAvgScore();
		// A score that is not numeric counts as 0.
		if(score!=null&&!score.equals("")){
			double s;
			try {
				s = Double.parseDouble(score);
			} catch (NumberFormatException e) {
				s = 0;
			}
			// The whole-number part of the score gives the number of full stars, and a fractional
			// part of at least .5 adds one half star. The remaining stars are grey. For example,
			// 3.7 falls in the 3.5 to 4 band: three full stars, a half fourth star and a grey
			// fifth. Scores of 5 or more show five full stars. Anything below 1 falls to the last
			// branch, and so does NaN, because every comparison with it is false.
			if (s>=5){
				setStart(viewHolder.start1,true);
				setStart(viewHolder.start2,true);
				setStart(viewHolder.start3,true);
				setStart(viewHolder.start4,true);
				setStart(viewHolder.start5,true);
			}else if(s<5&&s>=4.5){
				setStart(viewHolder.start1,true);
				setStart(viewHolder.start2,true);
				setStart(viewHolder.start3,true);
				setStart(viewHolder.start4,true);
				setStartHalf(viewHolder.start5);
			}else if(s<4.5&&s>=4){
				setStart(viewHolder.start1,true);
				setStart(viewHolder.start2,true);
				setStart(viewHolder.start3,true);
				setStart(viewHolder.start4,true);
				setStart(viewHolder.start5,false);
			}else if(s<4&&s>=3.5){
				setStart(viewHolder.start1,true);
				setStart(viewHolder.start2,true);
				setStart(viewHolder.start3,true);
				setStartHalf(viewHolder.start4);
				setStart(viewHolder.start5,false);
			}else if(s<3.5&&s>=3){
				setStart(viewHolder.start1,true);
				setStart(viewHolder.start2,true);
				setStart(viewHolder.start3,true);
				setStart(viewHolder.start4,false);
				setStart(viewHolder.start5,false);
			}else if(s<3&&s>=2.5){
				setStart(viewHolder.start1,true);
				setStart(viewHolder.start2,true);
				setStartHalf(viewHolder.start3);
				setStart(viewHolder.start4,false);
				setStart(viewHolder.start5,false);
			}else if(s<2.5&&s>=2){
				setStart(viewHolder.start1,true);
				setStart(viewHolder.start2,true);
				setStart(viewHolder.start3,false);
				setStart(viewHolder.start4,false);
				setStart(viewHolder.start5,false);
			}else if(s<2&&s>=1.5){
				setStart(viewHolder.start1,true);
				setStartHalf(viewHolder.start2);
				setStart(viewHolder.start3,false);
				setStart(viewHolder.start4,false);
				setStart(viewHolder.start5,false);
			}else if(s<1.5&&s>=1){
				setStart(viewHolder.start1,true);
				setStart(viewHolder.start2,false);
				setStart(viewHolder.start3,false);
				setStart(viewHolder.start4,false);
				setStart(viewHolder.start5,false);
			}else {
				setStart(viewHolder.start1,false);
				setStart(viewHolder.start2,false);
				setStart(viewHolder.start3,false);
				setStart(viewHolder.start4,false);
				setStart(viewHolder.start5,false);
			}
		}else{
			setStart(viewHolder.start1,false);
			setStart(viewHolder.start2,false);
			setStart(viewHolder.start3,false);
			setStart(viewHolder.start4,false);
			setStart(viewHolder.start5,false);
		}
		return convertView;
	}

	/**
	 * true sets the start_orig image and false sets start_grey. Each call replaces whatever image
	 * the view showed before.
	 */
	void setStart(ImageView iv, boolean isView){
		if (isView){
			iv.setImageResource(R.mipmap.start_orig);
		}else{
			iv.setImageResource(R.mipmap.start_grey);
		}
	}

	void setStartHalf(ImageView iv){
		iv.setImageResource(R.mipmap.start_half);
	}

	/**
	 * The annotated fields are filled by ButterKnife.bind in the constructor, using the row
	 * layout's ids. They are cleared by the matching binder's unbind.
	 */
	class ViewHolder {
		@Bind(R.id.mylogo)
		ImageView mylogo;
		@Bind(R.id.username)
		TextView username;
		@Bind(R.id.time)
		TextView time;
		@Bind(R.id.text)
		TextView text;
		@Bind(R.id.picgv)
		GridView picgv;
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.lable)
		TextView lable;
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
		@Bind(R.id.shopiv)
		ImageView shopiv;
		@Bind(R.id.delete)
		ImageView delete;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Receives the commentId of the bean whose row had its delete view tapped.
	 */
	public interface OnDeleteClickListener{
		void deletComment(long commentid);
	}
}
