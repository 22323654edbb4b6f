/*
 * Binds the two text views of a PrepaidAdapter row holder. bind finds each required view by id,
 * casts it into its field and fails if either is absent. unbind sets both fields back to null.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class PrepaidAdapter$ViewHolder$$ViewBinder<T extends PrepaidAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.integral_tv, "field 'integralTv'");
    target.integralTv = finder.castView(view, R.id.integral_tv, "field 'integralTv'");
  }

  @Override
  public void unbind(T target) {
    target.priceTv = null;
    target.integralTv = null;
  }
}
