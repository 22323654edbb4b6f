/*
 * Wires the speedy_el view from the layout into SpeedyActivity.speedyEl, and clears the field
 * again on unbind. ButterKnife raises an error if the id is missing or is not an
 * ExpandableListView.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class SpeedyActivity$$ViewBinder<T extends SpeedyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.speedy_el, "field 'speedyEl'");
    target.speedyEl = (ExpandableListView) finder.castView(view, R.id.speedy_el, "field 'speedyEl'");
  }

  @Override public void unbind(T target) {
    target.speedyEl = null;
  }
}
