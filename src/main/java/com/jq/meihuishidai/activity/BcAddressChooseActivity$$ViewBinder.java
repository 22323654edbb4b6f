/*
 * Connects six view fields of BcAddressChooseActivity to their layout views, and releases them
 * again. bind looks up each view id in source through the finder and casts the view to the field's
 * type. The quoted field name is used in the error raised when a required view is missing or has
 * the wrong type. unbind sets the same six fields back to null, so the activity must not touch
 * them after it.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.ClearEditText;

public class BcAddressChooseActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.BcAddressChooseActivity> implements ButterKnife.ViewBinder<T>{

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hotgv, "field 'hotgv'");
        target.hotgv = (GridView) finder.castView(view, R.id.hotgv, "field 'hotgv'");
    view = finder.findRequiredView(source, R.id.citylv, "field 'citylv'");
        target.citylv = (ListView) finder.castView(view, R.id.citylv, "field 'citylv'");
    view = finder.findRequiredView(source, R.id.indexlv, "field 'indexlv'");
        target.indexlv = (ListView) finder.castView(view, R.id.indexlv, "field 'indexlv'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (LinearLayout) finder.castView(view, R.id.content, "field 'content'");
    // searchEditext is cast to ClearEditText, so the view under this id in the layout must be that
    // widget or the cast fails.
    view = finder.findRequiredView(source, R.id.searchEditext, "field 'searchEditext'");
        target.searchEditext = (ClearEditText) finder.castView(view, R.id.searchEditext, "field 'searchEditext'");
    view = finder.findRequiredView(source, R.id.leftiv, "field 'leftiv'");
        target.leftiv = (ImageView) finder.castView(view, R.id.leftiv, "field 'leftiv'");
  }

  @Override
  public void unbind(T target) {
    target.hotgv = null;
        target.citylv = null;
        target.indexlv = null;
        target.content = null;
        target.searchEditext = null;
        target.leftiv = null;
  }
}
