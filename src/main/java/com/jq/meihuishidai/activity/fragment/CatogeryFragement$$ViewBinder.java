/*
 * Finds the five views that CatogeryFragement binds by id in the given source, casts each to its
 * field's type and stores it on the target; unbind later sets the same five fields back to null.
 */
package com.jq.meihuishidai.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.ClearEditText;

public class CatogeryFragement$$ViewBinder<T extends com.jq.meihuishidai.activity.fragment.CatogeryFragement> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.cp_cotent_lv, "field 'catogeryContentlv'");
    target.catogeryContentlv = finder.castView(view, R.id.cp_cotent_lv, "field 'catogeryContentlv'");
    view = finder.findRequiredView(source, R.id.menu_lv, "field 'catogeryMenu'");
    target.catogeryMenu = finder.castView(view, R.id.menu_lv, "field 'catogeryMenu'");
    view = finder.findRequiredView(source, R.id.leftiv, "field 'catogeryBack'");
    target.catogeryBack = finder.castView(view, R.id.leftiv, "field 'catogeryBack'");
    view = finder.findRequiredView(source, R.id.searchEditext, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.searchEditext, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.searchiv, "field 'catogery_search'");
    target.catogery_search = finder.castView(view, R.id.searchiv, "field 'catogery_search'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released once the fragment's view is gone.
    target.catogeryContentlv = null;
    target.catogeryMenu = null;
    target.catogeryBack = null;
    target.searchEditText = null;
    target.catogery_search = null;
  }
}
