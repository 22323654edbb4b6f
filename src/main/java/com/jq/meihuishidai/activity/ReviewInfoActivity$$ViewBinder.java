/*
 * Binds the four views of the review-details screen, the pull-to-refresh list and the no-data
 * image, text and layout, into the activity's fields. Each view is found by id and cast to its
 * field's type. unbind sets all four back to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class ReviewInfoActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.ReviewInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if info_lv is absent from the layout.
    view = finder.findRequiredView(source, R.id.info_lv, "field 'infoLv'");
    target.infoLv = finder.castView(view, R.id.info_lv, "field 'infoLv'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
  }

  /**
   * Clears every field assigned in bind; no listeners were set here.
   */
  @Override public void unbind(T target) {
    target.infoLv = null;
    target.noDataIv = null;
    target.noDataTv = null;
    target.noDataLayout = null;
  }
}
