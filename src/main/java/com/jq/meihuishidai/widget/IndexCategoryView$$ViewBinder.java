/*
 * Binds and unbinds IndexCategoryView's contentView field: bind requires the view with id
 * layout_index_category_HS_layout in the source, casts it and assigns it; unbind sets the field
 * back to null.
 */
package com.jq.meihuishidai.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class IndexCategoryView$$ViewBinder<T extends com.jq.meihuishidai.widget.IndexCategoryView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_index_category_HS_layout, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.layout_index_category_HS_layout, "field 'contentView'");
  }

  @Override
  public void unbind(T target) {
    target.contentView = null;
  }
}
