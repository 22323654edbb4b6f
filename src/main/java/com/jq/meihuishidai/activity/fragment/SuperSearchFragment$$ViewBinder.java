/*
 * Looks up the four views of a SuperSearchFragment by id and stores each in its field. No
 * listeners are attached here, because the fragment registers its own click handling in
 * onActivityCreated. unbind nulls all four fields.
 */
package com.jq.meihuishidai.activity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class SuperSearchFragment$$ViewBinder<T extends com.jq.meihuishidai.activity.fragment.SuperSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the inflated layout; a missing one makes findRequiredView throw during
    // bind.
    view = finder.findRequiredView(source, R.id.searchText, "field 'searchEditext'");
    target.searchEditext = finder.castView(view, R.id.searchText, "field 'searchEditext'");
    view = finder.findRequiredView(source, R.id.search_super, "field 'searchimageView'");
    target.searchimageView = finder.castView(view, R.id.search_super, "field 'searchimageView'");
    view = finder.findRequiredView(source, R.id.rs_gv, "field 'rsGridView'");
    target.rsGridView = finder.castView(view, R.id.rs_gv, "field 'rsGridView'");
    view = finder.findRequiredView(source, R.id.supersearch_back, "field 'supersearch_back'");
    target.supersearch_back = finder.castView(view, R.id.supersearch_back, "field 'supersearch_back'");
  }

  @Override
  public void unbind(T target) {
    target.searchEditext = null;
    target.searchimageView = null;
    target.rsGridView = null;
    target.supersearch_back = null;
  }
}
