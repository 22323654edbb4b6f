/*
 * Generated ButterKnife binder for the redemption-code activity. bind fills nine view fields: the
 * back button, shop name, code, position icon, address, distance, explanation, validity time and
 * barcode image. Each is found by a required lookup in source, which throws when the id is
 * missing, and is cast to the field's declared type. unbind sets the same nine fields back to
 * null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ElectricChangeCodeActivity$$ViewBinder<T extends ElectricChangeCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of the lookups has no effect, because each field is assigned on its own.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.sname, "field 'sname'");
    target.sname = finder.castView(view, R.id.sname, "field 'sname'");
    view = finder.findRequiredView(source, R.id.scode, "field 'scode'");
    target.scode = finder.castView(view, R.id.scode, "field 'scode'");
    view = finder.findRequiredView(source, R.id.positionicon, "field 'positionicon'");
    target.positionicon = finder.castView(view, R.id.positionicon, "field 'positionicon'");
    view = finder.findRequiredView(source, R.id.saddress, "field 'saddress'");
    target.saddress = finder.castView(view, R.id.saddress, "field 'saddress'");
    view = finder.findRequiredView(source, R.id.distanse, "field 'distanse'");
    target.distanse = finder.castView(view, R.id.distanse, "field 'distanse'");
    view = finder.findRequiredView(source, R.id.explantext, "field 'explantext'");
    target.explantext = finder.castView(view, R.id.explantext, "field 'explantext'");
    view = finder.findRequiredView(source, R.id.usetime, "field 'usetime'");
    target.usetime = finder.castView(view, R.id.usetime, "field 'usetime'");
    view = finder.findRequiredView(source, R.id.barcode, "field 'barcode'");
    target.barcode = finder.castView(view, R.id.barcode, "field 'barcode'");
  }

  /**
   * Clears every reference that bind assigned.
   */
  @Override public void unbind(T target) {
    target.ivback = null;
    target.sname = null;
    target.scode = null;
    target.positionicon = null;
    target.saddress = null;
    target.distanse = null;
    target.explantext = null;
    target.usetime = null;
    target.barcode = null;
  }
}
