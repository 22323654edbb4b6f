/*
 * Connects the search screen's layout views to its fields and releases them again. bind looks up
 * seven view ids in the given source, casts each view to its field's type and assigns it to the
 * target. unbind nulls those same seven fields. The fields are assigned directly, so bind has to
 * run before any of them is read, and after unbind they read as null.
 */
package com.jq.meihuishidai.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.MHorizontalListView;
import com.bravafen.library.widget.ClearEditText;

public class MbSearchActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.MbSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mygv, "field 'mygv'");
    target.mygv = finder.castView(view, R.id.mygv, "field 'mygv'");
    view = finder.findRequiredView(source, R.id.catogary, "field 'catogary'");
    target.catogary = finder.castView(view, R.id.catogary, "field 'catogary'");
    view = finder.findRequiredView(source, R.id.leftiv, "field 'leftiv'");
    target.leftiv = finder.castView(view, R.id.leftiv, "field 'leftiv'");
    view = finder.findRequiredView(source, R.id.editext, "field 'editext'");
    target.editext = finder.castView(view, R.id.editext, "field 'editext'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.indexlistview, "field 'indexlistview'");
    target.indexlistview = finder.castView(view, R.id.indexlistview, "field 'indexlistview'");
    view = finder.findRequiredView(source, R.id.productlayout, "field 'productlayout'");
    target.productlayout = finder.castView(view, R.id.productlayout, "field 'productlayout'");
  }

  @Override
  public void unbind(T target) {
    target.mygv = null;
    target.catogary = null;
    target.leftiv = null;
    target.editext = null;
    target.search = null;
    target.indexlistview = null;
    target.productlayout = null;
  }
}
