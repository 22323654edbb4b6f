/*
 * Finds the seven views of a cart row by resource id through ButterKnife's Finder and stores each,
 * cast to its field type, in the matching BcOrderCartAdapter.ViewHolder field. unbind nulls the
 * same fields.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

/**
 * T is bounded to the cart holder, so target's fields can be assigned directly without a cast to
 * the holder type.
 */
public class BcOrderCartAdapter$ViewHolder$$ViewBinder<T extends BcOrderCartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: a row layout lacking one of these ids makes bind fail with the
        // quoted field description.
        view = finder.findRequiredView(source, R.id.productname, "field 'productname'");
        target.productname = finder.castView(view, R.id.productname, "field 'productname'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.lefttext, "field 'lefttext'");
        target.lefttext = finder.castView(view, R.id.lefttext, "field 'lefttext'");
        view = finder.findRequiredView(source, R.id.reducenum, "field 'reducenum'");
        target.reducenum = finder.castView(view, R.id.reducenum, "field 'reducenum'");
        view = finder.findRequiredView(source, R.id.numtext, "field 'numtext'");
        target.numtext = finder.castView(view, R.id.numtext, "field 'numtext'");
        view = finder.findRequiredView(source, R.id.increasebtn, "field 'increasebtn'");
        target.increasebtn = finder.castView(view, R.id.increasebtn, "field 'increasebtn'");
        view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
        target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field releases the holder's references to the row views.
        target.productname = null;
        target.price = null;
        target.lefttext = null;
        target.reducenum = null;
        target.numtext = null;
        target.increasebtn = null;
        target.pic = null;
    }
}
