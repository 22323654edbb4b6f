/*
 * Wires the four views that TaskRewardToCashActivity declares by id onto its fields when the
 * screen is bound, and clears those fields again on unbind. Each field gets a cast from its
 * required view, so the layout must contain all four ids.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class TaskRewardToCashActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.TaskRewardToCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source, and the description string
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.myGridView, "field 'myGridView'");
    target.myGridView = finder.castView(view, R.id.myGridView, "field 'myGridView'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.toinvite, "field 'toinvite'");
    target.toinvite = finder.castView(view, R.id.toinvite, "field 'toinvite'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
  }

  @Override
  public void unbind(T target) {
    // Unbind nulls every field that bind set, so the activity no longer holds the views.
    target.myGridView = null;
    target.back = null;
    target.toinvite = null;
    target.price = null;
  }
}
