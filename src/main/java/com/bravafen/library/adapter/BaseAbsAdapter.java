/*
 * Base list adapter that keeps its items in an internal list and can add one extra footer row once
 * every expected item is loaded. setTotalCount and setFooterViewEnable set the state that getCount
 * and isLastItem share: the extra row appears only when the loaded size equals totalCount, and its
 * position is totalCount. setDataSource copies the given list and notifies observers, while
 * getView here returns the footer view for that row and null for any other.
 */
package com.bravafen.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bravafen.library.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAbsAdapter<T> extends BaseAdapter {

	protected ArrayList<T> mDataSource = new ArrayList<T>();
	protected Context mContext;
	protected LayoutInflater mInflater;
	protected boolean footerViewEnable = false;
	private int totalCount = 0;
	private View footerView;

	public BaseAbsAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// footerViewEnable为true且定位到最后一项时，显示footerView，否则返回null。
		if (footerViewEnable && isLastItem(position) && footerView != null) {
			return footerView;
		}

		return null;
	}

	@Override
	public int getCount() {
		if (mDataSource == null || mDataSource.size() == 0) {
			return 0;
		} else {
			int count = mDataSource.size();
			// With totalCount 20 and 20 loaded items this returns 21, so position 20 is the
			// footer; with 19 items, or with the footer disabled, no extra row is added.
			if (footerViewEnable && (count == totalCount)) {
				return count + 1;
			}
			return count;
		}
	}

	@Override
	public T getItem(int position) {

		// Positions past the list, such as the footer position, give null instead of throwing.
		return mDataSource.size() <= position ? null : mDataSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public List<T> getDataSource() {
		return mDataSource;
	}

	public void setDataSource(List<T> dataList) {
		// The internal list is cleared and refilled rather than replaced, so the list returned by
		// getDataSource stays the same object; a null argument leaves it empty.
		mDataSource.clear();
		if (dataList != null) {
			mDataSource.addAll(dataList);
		}
		notifyDataSetChanged();
	}

	public void setFooterView(View footerView) {
		this.footerView = footerView;
	}

	public void setFooterViewEnable(boolean footerViewEnable) {
		this.footerViewEnable = footerViewEnable;
		// 启用且尚未设置footerView时，默认创建该样式的View
		if (footerViewEnable && footerView == null) {
			ImageView footerView1 = new ImageView(mContext);
			footerView1.setImageResource(R.drawable.ic_footer);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			footerView = footerView1;
			footerView.setLayoutParams(lp);
		}
	}

	/**
	 * 是否是最后一项
	 */
	protected boolean isLastItem(int position) {
		boolean isLastItem = false;
		if (totalCount > 0) {
			if (footerViewEnable) {
				if (position == totalCount) {
					isLastItem = true;
				}
			} else {
				if ((position == totalCount - 1)) {
					isLastItem = true;
				}
			}
		}
		return isLastItem;
	}

	public void setTotalCount(int totalCount) {

		this.totalCount = totalCount;
	}

	public int dip2px(float dipValue) {
		float scale = mContext.getResources().getDisplayMetrics().density;
		// A half is added before truncating to round, so 10dp at density 2.0 gives 20 px.
		return (int) (dipValue * scale + 0.5f);
	}
}
