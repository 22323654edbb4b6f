/*
 * Binds the search text, the review list and the no-data text of a ReviewFragment, and routes
 * clicks on the search layout to its onClick. All four views are required, so a missing id fails
 * the bind. Unbind clears the three fields but leaves the click listener on the view.
 */
package com.jq.meihuishidai.activity.fragment.seckill;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.meihuishidai.R;

// Generated code from Butter Knife. Do not modify!
public class ReviewFragment$$ViewBinder<T extends com.jq.meihuishidai.activity.fragment.seckill.ReviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
    view = finder.findRequiredView(source, R.id.review_lv, "field 'reviewLv'");
    target.reviewLv = finder.castView(view, R.id.review_lv, "field 'reviewLv'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
    // Only used to attach a listener, so the view is not stored on the target.
    view = finder.findRequiredView(source, R.id.search_layout, "method 'onClick'");
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // does not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.searchTv = null;
    target.reviewLv = null;
    target.noDataTv = null;
  }
}
