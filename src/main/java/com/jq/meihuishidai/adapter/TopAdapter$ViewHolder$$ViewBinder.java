/*
 * Fills a TopAdapter.ViewHolder's title, play icon and play-time fields from an item view by
 * resource id, and nulls all three on unbind. Each view is cast to its field's type. A missing id
 * or a wrong view type makes bind fail instead of leaving the field null.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class TopAdapter$ViewHolder$$ViewBinder<T extends TopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.play_iv, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.play_iv, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.play_time_tv, "field 'playTimeTv'");
    target.playTimeTv = finder.castView(view, R.id.play_time_tv, "field 'playTimeTv'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.imageView = null;
    target.playTimeTv = null;
  }
}
