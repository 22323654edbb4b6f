/*
 * Supplies the hour, minute and second wheels with end minus begin plus one rows, so (0, 23) gives
 * 24 hours. Each label is the index itself plus the unit, not begin plus index, so labels match
 * the picker's indices only because every range it builds begins at 0. currTime keeps the index of
 * the row getItem rendered last, and getItemText returns that.
 */
package com.jq.meihuishidai.widget.spinnerwheel.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.spinnerwheel.adapters.AbstractWheelTextAdapter;

public class TimeArrayAdapter extends AbstractWheelTextAdapter {
    private int currTime;
    private int endTime;
    private int beginTime;
    private String unit;

    /**
     * Without a unit the suffix is an empty string, so labels are bare numbers.
     */
    protected TimeArrayAdapter(Context context, int begin, int end) {
        super(context, R.layout.layout_time, 0);
        setItemTextResource(R.id.time);
        this.beginTime = begin;
        this.endTime = end;
        this.unit = "";
    }

    protected TimeArrayAdapter(Context context, int begin, int end, String unit) {
        super(context, R.layout.layout_time, 0);
        setItemTextResource(R.id.time);
        this.beginTime = begin;
        this.endTime = end;
        this.unit = unit;
    }

    public int getCurrTime() {
        return currTime;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = super.getItem(index, cachedView, parent);
        TextView tv = (TextView) view.findViewById(R.id.time);
        currTime = index;
        tv.setText(currTime + unit);
        return view;
    }

    @Override
    public int getItemsCount() {
        return endTime - beginTime + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return getCurrTime() + unit;
    }
}
