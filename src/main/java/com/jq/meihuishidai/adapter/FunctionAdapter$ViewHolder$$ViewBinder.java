/*
 * Binds and unbinds the four views of a FunctionAdapter row holder. bind finds each view by its
 * resource id in the source and casts it into the matching holder field. The text passed with each
 * id names that field in the error raised when a required view is missing. unbind sets the same
 * four fields to null so the holder drops its view references.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class FunctionAdapter$ViewHolder$$ViewBinder<T extends com.jq.meihuishidai.adapter.FunctionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.function_icon_iv, "field 'iconIv'");
    target.iconIv = finder.castView(view, R.id.function_icon_iv, "field 'iconIv'");
    view = finder.findRequiredView(source, R.id.function_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.function_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.function_arrow_iv, "field 'arrowIv'");
    target.arrowIv = finder.castView(view, R.id.function_arrow_iv, "field 'arrowIv'");
    view = finder.findRequiredView(source, R.id.function_play_time_tv, "field 'playTimeTv'");
    target.playTimeTv = finder.castView(view, R.id.function_play_time_tv, "field 'playTimeTv'");
  }

  @Override public void unbind(T target) {
    target.iconIv = null;
    target.titleTv = null;
    target.arrowIv = null;
    target.playTimeTv = null;
  }
}
