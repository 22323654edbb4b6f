/*
 * Finds the seven views of an order row by resource id through ButterKnife's Finder and stores
 * each, cast to its field type, in the matching field of a BcOrderAdapter.ViewHolder. unbind
 * clears the same seven fields. The holder's fields stay null until bind has run.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

/**
 * 工具自动生成
 */
public class BcOrderAdapter$ViewHolder$$ViewBinder<T extends BcOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time, using the quoted field description, if the inflated
        // row lacks the id. So every one of these ids must exist in the item layout.
        view = finder.findRequiredView(source, R.id.rightbt, "field 'rightbt'");
        target.rightbt = finder.castView(view, R.id.rightbt, "field 'rightbt'");
        view = finder.findRequiredView(source, R.id.rightbtleft, "field 'rightbtleft'");
        target.rightbtleft = finder.castView(view, R.id.rightbtleft, "field 'rightbtleft'");
        view = finder.findRequiredView(source, R.id.shopname, "field 'shopname'");
        target.shopname = finder.castView(view, R.id.shopname, "field 'shopname'");
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = finder.castView(view, R.id.status, "field 'status'");
        view = finder.findRequiredView(source, R.id.productlv, "field 'productlv'");
        target.productlv = finder.castView(view, R.id.productlv, "field 'productlv'");
        view = finder.findRequiredView(source, R.id.createtime, "field 'createtime'");
        target.createtime = finder.castView(view, R.id.createtime, "field 'createtime'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the holder's references to the row's views once the binding is
        // released.
        target.rightbt = null;
        target.rightbtleft = null;
        target.shopname = null;
        target.status = null;
        target.productlv = null;
        target.createtime = null;
        target.price = null;
    }
}
