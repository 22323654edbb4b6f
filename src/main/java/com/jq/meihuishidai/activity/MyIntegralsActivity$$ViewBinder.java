/*
 * Binds the eleven view fields of the points screen from their resource ids and clears them again.
 * bind looks up each id with a required lookup, casts it to the field's declared type and assigns
 * it to the target. unbind sets the same eleven fields back to null. The activity relies on bind
 * having run before initView uses these fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MyIntegralsActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.MyIntegralsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup-and-cast pair fills one field. The quoted text is used only to name the field in
    // ButterKnife's error message when a view is absent or the cast fails.
    view = finder.findRequiredView(source, R.id.sharetoreward, "field 'sharetoreward'");
    target.sharetoreward = finder.castView(view, R.id.sharetoreward, "field 'sharetoreward'");
    view = finder.findRequiredView(source, R.id.integramall, "field 'integramall'");
    target.integramall = finder.castView(view, R.id.integramall, "field 'integramall'");
    view = finder.findRequiredView(source, R.id.myintegralback, "field 'myintegralback'");
    target.myintegralback = finder.castView(view, R.id.myintegralback, "field 'myintegralback'");
    view = finder.findRequiredView(source, R.id.allframe, "field 'allframe'");
    target.allframe = finder.castView(view, R.id.allframe, "field 'allframe'");
    view = finder.findRequiredView(source, R.id.allbtn, "field 'allbtn'");
    target.allbtn = finder.castView(view, R.id.allbtn, "field 'allbtn'");
    view = finder.findRequiredView(source, R.id.payframe, "field 'payframe'");
    target.payframe = finder.castView(view, R.id.payframe, "field 'payframe'");
    view = finder.findRequiredView(source, R.id.paybtn, "field 'paybtn'");
    target.paybtn = finder.castView(view, R.id.paybtn, "field 'paybtn'");
    view = finder.findRequiredView(source, R.id.incomeframe, "field 'incomeframe'");
    target.incomeframe = finder.castView(view, R.id.incomeframe, "field 'incomeframe'");
    view = finder.findRequiredView(source, R.id.incomebtn, "field 'incomebtn'");
    target.incomebtn = finder.castView(view, R.id.incomebtn, "field 'incomebtn'");
    view = finder.findRequiredView(source, R.id.detaillist, "field 'detaillist'");
    target.detaillist = finder.castView(view, R.id.detaillist, "field 'detaillist'");
    view = finder.findRequiredView(source, R.id.integrals, "field 'integrals'");
    target.integrals = finder.castView(view, R.id.integrals, "field 'integrals'");
  }

  @Override
  public void unbind(T target) {
    // Sets back to null the same eleven fields that bind assigned, so the target drops its view
    // references.
    target.sharetoreward = null;
    target.integramall = null;
    target.myintegralback = null;
    target.allframe = null;
    target.allbtn = null;
    target.payframe = null;
    target.paybtn = null;
    target.incomeframe = null;
    target.incomebtn = null;
    target.detaillist = null;
    target.integrals = null;
  }
}
