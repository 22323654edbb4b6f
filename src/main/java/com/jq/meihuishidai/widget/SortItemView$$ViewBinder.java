/*
 * Binds the sort item's title text and its two arrow icons to the target's fields by resource id,
 * and clears them on unbind. A missing id is reported with the field's name.
 */
package com.jq.meihuishidai.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class SortItemView$$ViewBinder<T extends SortItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sort_title_tv, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.sort_title_tv, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.sort_asc_iv, "field 'ascIV'");
    target.ascIV = finder.castView(view, R.id.sort_asc_iv, "field 'ascIV'");
    view = finder.findRequiredView(source, R.id.sort_desc_iv, "field 'descIV'");
    target.descIV = finder.castView(view, R.id.sort_desc_iv, "field 'descIV'");
  }

  /**
   * Clears only the references; the views keep their current images and text.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.ascIV = null;
    target.descIV = null;
  }
}
