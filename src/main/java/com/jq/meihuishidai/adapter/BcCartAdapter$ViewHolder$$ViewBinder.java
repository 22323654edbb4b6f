/*
 * Binds the eleven views of a shop-cart group row to the matching fields of a
 * BcCartAdapter.ViewHolder, and clears them again. bind looks up every id under source as a
 * required view. Views whose field has a narrower type are cast to that type first. unbind sets
 * all eleven fields back to null so the holder no longer keeps the row's views.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.CustomListView;

public class BcCartAdapter$ViewHolder$$ViewBinder<T extends com.jq.meihuishidai.adapter.BcCartAdapter.ViewHolder>
        implements
        ButterKnife.ViewBinder<T> {
    /**
     * The lookups run in declaration order. The first missing id stops binding with an error that
     * names the quoted field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
        target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
        view = finder.findRequiredView(source, R.id.deleteiv, "field 'deleteiv'");
        target.deleteiv = finder.castView(view, R.id.deleteiv, "field 'deleteiv'");
        view = finder.findRequiredView(source, R.id.clearcart, "field 'clearcart'");
        target.clearcart = finder.castView(view, R.id.clearcart, "field 'clearcart'");
        view = finder.findRequiredView(source, R.id.top, "field 'top'");
        target.top = finder.castView(view, R.id.top, "field 'top'");
        view = finder.findRequiredView(source, R.id.lines, "field 'lines'");
        // The lines field is declared as a plain View, so the found view is stored without a cast.
        target.lines = view;
        view = finder.findRequiredView(source, R.id.shop_cart_item, "field 'shopCartItem'");
        target.shopCartItem = finder.castView(view, R.id.shop_cart_item, "field 'shopCartItem'");
        view = finder.findRequiredView(source, R.id.lines2, "field 'lines2'");
        // The lines2 field is also a plain View and is stored uncast.
        target.lines2 = view;
        view = finder.findRequiredView(source, R.id.all_price, "field 'allPrice'");
        target.allPrice = finder.castView(view, R.id.all_price, "field 'allPrice'");
        view = finder.findRequiredView(source, R.id.all_num, "field 'allNum'");
        target.allNum = finder.castView(view, R.id.all_num, "field 'allNum'");
        view = finder.findRequiredView(source, R.id.submitbtn, "field 'submitbtn'");
        target.submitbtn = finder.castView(view, R.id.submitbtn, "field 'submitbtn'");
        view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
        target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    }

    /**
     * Nulls every field that bind assigned, including the two plain View separators.
     */
    @Override public void unbind(T target) {
        target.shopName = null;
        target.deleteiv = null;
        target.clearcart = null;
        target.top = null;
        target.lines = null;
        target.shopCartItem = null;
        target.lines2 = null;
        target.allPrice = null;
        target.allNum = null;
        target.submitbtn = null;
        target.bottom = null;
    }
}
