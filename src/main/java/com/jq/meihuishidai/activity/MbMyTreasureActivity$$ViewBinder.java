/*
 * Binds mylistview and ivback of MbMyTreasureActivity to their layout views through required
 * lookups. A missing id fails with an error naming the field, and unbind nulls both fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbMyTreasureActivity$$ViewBinder<T extends MbMyTreasureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mylistview, "field 'mylistview'");
    target.mylistview = finder.castView(view, R.id.mylistview, "field 'mylistview'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
  }

  @Override public void unbind(T target) {
    target.mylistview = null;
    target.ivback = null;
  }
}
