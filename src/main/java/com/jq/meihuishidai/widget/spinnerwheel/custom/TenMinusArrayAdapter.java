/*
 * Supplies the minute wheel in ten-minute mode with six fixed rows, each labeled index times 10
 * with 分, so index 3 reads 30分. The picker divides the minute by 10 to select a row and multiplies
 * by 10 to read it back; getItemText repeats the last rendered label.
 */
package com.jq.meihuishidai.widget.spinnerwheel.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.spinnerwheel.adapters.AbstractWheelTextAdapter;

public class TenMinusArrayAdapter extends AbstractWheelTextAdapter {
	private int currMinus; 
	
	protected TenMinusArrayAdapter(Context context) { 
		super(context, R.layout.layout_time, 0);
		setItemTextResource(R.id.time); 
	} 
	
	public int getCurrMinus() {
		return currMinus;
	}
 
	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view =  super.getItem(index, cachedView, parent);
		TextView tv = (TextView) view.findViewById(R.id.time);
		currMinus = index*10;
		tv.setText(""+currMinus +"分");
		return view;
	}

	@Override
	public int getItemsCount() {
		return 6;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return getCurrMinus() + "分"; 
	}
}
