/*
 * Sets the three TextViews of IntegralBillAdapter.ViewHolder to the views found by id under the
 * source view. unbind clears them again. ButterKnife.bind in the holder's constructor leads to
 * this bind call.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class IntegralBillAdapter$ViewHolder$$ViewBinder<T extends IntegralBillAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent. Note
    // that title_tv fills dateTv.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.title_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.get_tv, "field 'intrgralTv'");
    target.intrgralTv = finder.castView(view, R.id.get_tv, "field 'intrgralTv'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
  }

  /**
   * Setting the fields to null drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.dateTv = null;
    target.intrgralTv = null;
    target.typeTv = null;
  }
}
