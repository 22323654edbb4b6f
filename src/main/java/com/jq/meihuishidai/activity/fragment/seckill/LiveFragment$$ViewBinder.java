/*
 * Wires the live list and the no-data text of a LiveFragment from the source view when it is
 * bound, and clears both fields on unbind. Both views are required, so the finder fails the bind
 * if either id is missing from the layout.
 */
package com.jq.meihuishidai.activity.fragment.seckill;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

// Generated code from Butter Knife. Do not modify!
public class LiveFragment$$ViewBinder<T extends com.jq.meihuishidai.activity.fragment.seckill.LiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_lv, "field 'liveLv'");
    target.liveLv = finder.castView(view, R.id.live_lv, "field 'liveLv'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
  }

  /**
   * Nulling the fields is what the fragment's callbacks test for, so late network responses stop
   * touching views.
   */
  @Override public void unbind(T target) {
    target.liveLv = null;
    target.noDataTv = null;
  }
}
