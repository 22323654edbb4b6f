/*
 * Turns wheel indexes into views. getItem reuses the given view or inflates itemResourceId against
 * the parent without attaching it, then writes getItemText(index) into its text view. getEmptyItem
 * hands back the given view, or else a new plain View, so subclasses supply only the text.
 */
package com.jq.meihuishidai.widget.spinnerwheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are inflated from an item layout; the item's text view (the given id,
 * or the whole item when the id is 0) shows getItemText. Empty items are blank views.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    /**
     * Observers are kept in registration order; unregister removes the first entry equal to the
     * one given.
     */
    private List<DataSetObserver> datasetObservers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Takes effect on the next getItem call. With 0 the whole inflated item must itself be a
     * TextView, or the cast in getItem fails.
     */
    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        // An id of 0 means the item's root is the text view; any other id is looked up inside the
        // item, which must contain a TextView with that id.
        TextView textView = itemTextResourceId == 0
                ? (TextView) convertView : (TextView) convertView.findViewById(itemTextResourceId);
        textView.setText(getItemText(index));
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(context);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        datasetObservers.remove(observer);
    }
}
