/*
 * Looks up the search screen's text field, search icon, hot-search grid and back area by resource
 * id from the source, and assigns each to the matching activity field; unbind clears those same
 * four fields. Each lookup goes through findRequiredView, which throws an exception naming the
 * field when the id is absent from the layout. A renamed or removed view therefore breaks binding
 * instead of leaving a null field.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class SuperSearchActivity$$ViewBinder<T extends SuperSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchText, "field 'searchEditext'");
    target.searchEditext = finder.castView(view, R.id.searchText, "field 'searchEditext'");
    view = finder.findRequiredView(source, R.id.search_super, "field 'searchimageView'");
    target.searchimageView = finder.castView(view, R.id.search_super, "field 'searchimageView'");
    view = finder.findRequiredView(source, R.id.rs_gv, "field 'rsGridView'");
    target.rsGridView = finder.castView(view, R.id.rs_gv, "field 'rsGridView'");
    view = finder.findRequiredView(source, R.id.supersearch_back, "field 'supersearch_back'");
    target.supersearch_back = finder.castView(view, R.id.supersearch_back, "field 'supersearch_back'");
  }

  @Override public void unbind(T target) {
    target.searchEditext = null;
    target.searchimageView = null;
    target.rsGridView = null;
    target.supersearch_back = null;
  }
}
