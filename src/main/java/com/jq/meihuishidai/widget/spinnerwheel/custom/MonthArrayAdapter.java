/*
 * Supplies the month wheel with end minus begin plus one rows labeled index + 1 with 月, so (1, 5)
 * shows 1月 through 5月. getEndMonth gives the picker the last selectable month for clamping and
 * rebuilding; getItemText returns the label of the row getItem rendered last.
 */
package com.jq.meihuishidai.widget.spinnerwheel.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.spinnerwheel.adapters.AbstractWheelTextAdapter;

public class MonthArrayAdapter extends AbstractWheelTextAdapter {

	private int currMonth; 
	private int endMonth; 
	private int beginMonth; 
	
	protected MonthArrayAdapter(Context context, int begin,int end) { 
		super(context, R.layout.layout_time, 0);
		setItemTextResource(R.id.time); 
		this.beginMonth = begin;
		this.endMonth = end; 
	} 
	
	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view =  super.getItem(index, cachedView, parent);
		TextView tv = (TextView) view.findViewById(R.id.time);
		currMonth = index + 1;
		tv.setText(""+currMonth+"月");
		return view;
	}

	@Override
	public int getItemsCount() {
		return endMonth - beginMonth + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return currMonth + "月"; 
	}

	public int getEndMonth() {
		return endMonth;
	}
}
