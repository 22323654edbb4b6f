/*
 * Wires the points-mall screen's eight views to the activity's package-visible fields. bind looks
 * each view up by resource id in the given source and casts it to the field's declared type, and
 * unbind clears the same fields. bind must run before the activity uses any of these fields,
 * because initView reads them straight away.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class IntegralMallActivity$$ViewBinder<T extends IntegralMallActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing one of these ids fails here with the quoted
   * field description in the error, rather than leaving a null field for later code to hit.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.integrals, "field 'integrals'");
    target.integrals = finder.castView(view, R.id.integrals, "field 'integrals'");
    view = finder.findRequiredView(source, R.id.myIntegrals, "field 'myIntegrals'");
    target.myIntegrals = finder.castView(view, R.id.myIntegrals, "field 'myIntegrals'");
    view = finder.findRequiredView(source, R.id.myname, "field 'myname'");
    target.myname = finder.castView(view, R.id.myname, "field 'myname'");
    view = finder.findRequiredView(source, R.id.mypic, "field 'mypic'");
    target.mypic = finder.castView(view, R.id.mypic, "field 'mypic'");
    view = finder.findRequiredView(source, R.id.addressmanage, "field 'addressmanage'");
    target.addressmanage = finder.castView(view, R.id.addressmanage, "field 'addressmanage'");
    view = finder.findRequiredView(source, R.id.exchangedetail, "field 'exchangedetail'");
    target.exchangedetail = finder.castView(view, R.id.exchangedetail, "field 'exchangedetail'");
    view = finder.findRequiredView(source, R.id.integraldetail, "field 'integraldetail'");
    target.integraldetail = finder.castView(view, R.id.integraldetail, "field 'integraldetail'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
  }

  /**
   * Nulls each field that bind set, so the target holds no view references after unbinding, and
   * reading those fields afterwards yields null.
   */
  @Override public void unbind(T target) {
    target.integrals = null;
    target.myIntegrals = null;
    target.myname = null;
    target.mypic = null;
    target.addressmanage = null;
    target.exchangedetail = null;
    target.integraldetail = null;
    target.iv_back = null;
  }
}
