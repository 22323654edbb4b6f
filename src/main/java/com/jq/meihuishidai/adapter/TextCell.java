/*
 * Puts one string into a TextView cell, reusing the recycled view when one is passed, and colours
 * the text by whether the cell is chosen; bindRow calls bind and then also sets the row
 * background.
 */
package com.jq.meihuishidai.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jq.meihuishidai.R;

/**
 * 文字格子（item_text_tag / item_text_row），选中项用选中色，分类类适配器共用。
 */
class TextCell {

    /**
     * Inflates the layout only when no recycled view is given; otherwise the same convertView is
     * refilled and returned.
     */
    static View bind(LayoutInflater inflater, View convertView, ViewGroup parent, int layout, String text, boolean chosen) {
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
        }
        // The layout's root view must itself be a TextView, or this cast throws
        // ClassCastException.
        TextView textView = (TextView) convertView;
        textView.setText(text);
        // Both branches set a colour, so a recycled cell never keeps the previous item's chosen
        // colour.
        textView.setTextColor(textView.getResources().getColor(chosen ? R.color.button_onclick : R.color.button_onclick_text));
        return convertView;
    }

    /** 侧边菜单行：选中行白底，其它行灰底 */
    static View bindRow(LayoutInflater inflater, View convertView, ViewGroup parent, String text, boolean chosen) {
        View row = bind(inflater, convertView, parent, R.layout.item_text_row, text, chosen);
        // Set in both cases for the same reason, so a recycled row does not keep a stale
        // background.
        row.setBackgroundColor(Color.parseColor(chosen ? "#ffffff" : "#f2f2f2"));
        return row;
    }
}
