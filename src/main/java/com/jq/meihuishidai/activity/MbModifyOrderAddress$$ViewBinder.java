/*
 * Fills the nine view fields of MbModifyOrderAddress from its inflated layout and clears them
 * again. ButterKnife calls bind once the layout exists and unbind when the target is released, and
 * both methods cover the same fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbModifyOrderAddress$$ViewBinder<T extends com.jq.meihuishidai.activity.MbModifyOrderAddress> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is a lookup-then-cast pair. findRequiredView fails if the id is absent from the
   * source, and castView converts the view to the field's declared type. The quoted field name is
   * used only in ButterKnife's error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.toplayout, "field 'toplayout'");
    target.toplayout = finder.castView(view, R.id.toplayout, "field 'toplayout'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // The layout id address is bound to the field addresstv, so the id and field names differ on
    // purpose here.
    view = finder.findRequiredView(source, R.id.address, "field 'addresstv'");
    target.addresstv = finder.castView(view, R.id.address, "field 'addresstv'");
    view = finder.findRequiredView(source, R.id.chooselayout, "field 'chooselayout'");
    target.chooselayout = finder.castView(view, R.id.chooselayout, "field 'chooselayout'");
    view = finder.findRequiredView(source, R.id.address_detail, "field 'addressDetail'");
    target.addressDetail = finder.castView(view, R.id.address_detail, "field 'addressDetail'");
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle'");
    target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.ivback = null;
    target.toplayout = null;
    target.name = null;
    target.phone = null;
    target.addresstv = null;
    target.chooselayout = null;
    target.addressDetail = null;
    target.cancle = null;
    target.submit = null;
  }
}
