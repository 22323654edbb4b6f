/*
 * Supplies the day wheel with end minus begin plus one rows, so (1, 30) gives 30 rows, each
 * labeled index + 1 with 日; that equals the day number because the picker always begins at 1.
 * getEndDay lets the picker decide whether to rebuild, and getItemText returns the label of the
 * row getItem rendered last.
 */
package com.jq.meihuishidai.widget.spinnerwheel.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.spinnerwheel.adapters.AbstractWheelTextAdapter;

public class DayArrayAdapter extends AbstractWheelTextAdapter {

	private int today; 
	private int endDay; 
	private int beginDay; 
	
	protected DayArrayAdapter(Context context, int begin,int end) { 
		super(context, R.layout.layout_time, 0);
		setItemTextResource(R.id.time); 
		this.beginDay = begin;
		this.endDay = end; 
	} 
	
	public int getToday() {
		return today;
	}
 
	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view =  super.getItem(index, cachedView, parent);
		TextView tv = (TextView) view.findViewById(R.id.time);
		today = index + 1;
		tv.setText(""+today+"日");
		return view;
	}

	@Override
	public int getItemsCount() {
		return endDay - beginDay + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return getToday() + "日"; 
	}
	
	public int getEndDay() {
		return endDay;
	}
}
