/*
 * Generated ButterKnife binder that fills the view fields of BillListDetailActivity from its
 * layout and clears them again. bind looks up each id on the source, casts it to the field's type
 * and stores it on the target; unbind nulls the same eight fields, so the two methods must list
 * the same fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class BillListDetailActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.BillListDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fetches the view by id and fails with the quoted
   * field description if the id is missing. castView then checks the view against the field type,
   * reporting a bad cast with that same description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ivback, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.ivback, "field 'back'");
    view = (View) finder.findRequiredView(source, R.id.allframe, "field 'allframe'");
    target.allframe = (FrameLayout) finder.castView(view, R.id.allframe, "field 'allframe'");
    view = (View) finder.findRequiredView(source, R.id.allbtn, "field 'allbtn'");
    target.allbtn = (TextView) finder.castView(view, R.id.allbtn, "field 'allbtn'");
    view = (View) finder.findRequiredView(source, R.id.payframe, "field 'payframe'");
    target.payframe = (FrameLayout) finder.castView(view, R.id.payframe, "field 'payframe'");
    view = (View) finder.findRequiredView(source, R.id.paybtn, "field 'paybtn'");
    target.paybtn = (TextView) finder.castView(view, R.id.paybtn, "field 'paybtn'");
    view = (View) finder.findRequiredView(source, R.id.incomeframe, "field 'incomeframe'");
    target.incomeframe = (FrameLayout) finder.castView(view, R.id.incomeframe, "field 'incomeframe'");
    view = (View) finder.findRequiredView(source, R.id.incomebtn, "field 'incomebtn'");
    target.incomebtn = (TextView) finder.castView(view, R.id.incomebtn, "field 'incomebtn'");
    view = (View) finder.findRequiredView(source, R.id.detaillist, "field 'detaillist'");
    target.detaillist = (PullToRefreshListView) finder.castView(view, R.id.detaillist, "field 'detaillist'");
  }

  /**
   * Drops the activity's references to the eight views so that they no longer point into the
   * layout; any later use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.allframe = null;
    target.allbtn = null;
    target.payframe = null;
    target.paybtn = null;
    target.incomeframe = null;
    target.incomebtn = null;
    target.detaillist = null;
  }
}
