/*
 * Wheel adapter listing each year from beginYear to endYear inclusive, with index 0 mapping to
 * beginYear. getItem writes the year text into the inflated row and stores it in currYear, which
 * getItemText then reads, so the item text reflects the row bound most recently.
 */
package com.jq.meihuishidai.widget.spinnerwheel.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.spinnerwheel.adapters.AbstractWheelTextAdapter;

public class YearArrayAdapter extends AbstractWheelTextAdapter {

	/**
	 * 初始年份 （包含）
	 */
	private final int beginYear;
	/**
	 * 结束年份（包含）
	 */
	private final int endYear;
	/**
	 * 当前年份
	 */
	private int currYear;

	protected YearArrayAdapter(Context context, int beginYear, int endYear) {
		super(context, R.layout.layout_time, 0);
		setItemTextResource(R.id.time);
		this.beginYear = beginYear;
		this.endYear = endYear;
	}
	
	public int getYearByIndex(int index){
		return beginYear + index;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = super.getItem(index, cachedView, parent);
		TextView time = (TextView) view.findViewById(R.id.time);
		currYear = beginYear + index;
		time.setText(currYear + "年");
		return view;
	}

	@Override
	public int getItemsCount() {
		// For 2000 to 2020 this gives 21 items, and getYearByIndex(20) returns 2020.
		return endYear - beginYear + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return currYear + "年";
	}

	/**
	 * @return the beginYear
	 */
	public int getBeginYear() {
		return beginYear;
	}

	/**
	 * @return the endYear
	 */
	public int getEndYear() {
		return endYear;
	}
}
