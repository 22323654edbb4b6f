/*
 * Binds the review list and the no-data text of a ReviewNewFragment when a view is bound, and
 * nulls both fields on unbind. Each view is required, so a missing id fails the bind. Note that
 * the list's field name differs from its layout id.
 */
package com.jq.meihuishidai.activity.fragment.seckill;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

// Generated code from Butter Knife. Do not modify!
public class ReviewNewFragment$$ViewBinder<T extends com.jq.meihuishidai.activity.fragment.seckill.ReviewNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.review_new_lv, "field 'reviewLv'");
    target.reviewLv = finder.castView(view, R.id.review_new_lv, "field 'reviewLv'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
  }

  /**
   * The fragment's callbacks check reviewLv for null, so this is what makes them skip work after
   * the view is destroyed.
   */
  @Override public void unbind(T target) {
    target.reviewLv = null;
    target.noDataTv = null;
  }
}
