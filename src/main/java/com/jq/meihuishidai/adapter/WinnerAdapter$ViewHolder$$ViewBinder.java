/*
 * Fills a WinnerAdapter.ViewHolder's picture, name, sub-text and time fields from an item view by
 * resource id, and nulls all four on unbind. Each view is cast to its field's type.
 * ButterKnife.bind in the holder's constructor reaches bind. A missing id or a mismatched view
 * type makes it fail instead of leaving a field null.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class WinnerAdapter$ViewHolder$$ViewBinder<T extends WinnerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture_iv, "field 'pictureIv'");
    target.pictureIv = finder.castView(view, R.id.picture_iv, "field 'pictureIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.sub_tv, "field 'subTv'");
    target.subTv = finder.castView(view, R.id.sub_tv, "field 'subTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
  }

  @Override public void unbind(T target) {
    target.pictureIv = null;
    target.nameTv = null;
    target.subTv = null;
    target.timeTv = null;
  }
}
