/*
 * Binds the order-retrieval screen's views into the activity's fields and sends taps on four views
 * to its onClick. bind looks up each view by id through findRequiredView and stores it, casting
 * where the field is narrower than View. The two line views go in as plain View. Each click target
 * gets a DebouncingOnClickListener that forwards the tapped view to target.onClick. unbind only
 * nulls the five fields and leaves the listeners attached.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.meihuishidai.R;

public class RetrieveOrderActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.RetrieveOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and appears in the error that findRequiredView raises
    // when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.retrieve_auto_detail_ll, "field 'retrieveAutoDetailLl'");
    target.retrieveAutoDetailLl = finder.castView(view, R.id.retrieve_auto_detail_ll, "field 'retrieveAutoDetailLl'");
    view = finder.findRequiredView(source, R.id.retrieve_manual_detail_ll, "field 'retrieveManualDetailLl'");
    target.retrieveManualDetailLl = finder.castView(view, R.id.retrieve_manual_detail_ll, "field 'retrieveManualDetailLl'");
    view = finder.findRequiredView(source, R.id.retrieve_auto_line_ll, "field 'retrieveAutoLineView'");
    // No castView here because the target field is declared as View.
    target.retrieveAutoLineView = view;
    view = finder.findRequiredView(source, R.id.retrieve_manual_line_ll, "field 'retrieveManualLineView'");
    target.retrieveManualLineView = view;
    view = finder.findRequiredView(source, R.id.retrieve_order_et, "field 'orderEt'");
    target.orderEt = finder.castView(view, R.id.retrieve_order_et, "field 'orderEt'");
    view = finder.findRequiredView(source, R.id.retrieve_auto_title_ll, "method 'onClick'");
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retrieve_manual_title_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retrieve_auto_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retrieve_manual_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared; click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.retrieveAutoDetailLl = null;
    target.retrieveManualDetailLl = null;
    target.retrieveAutoLineView = null;
    target.retrieveManualLineView = null;
    target.orderEt = null;
  }
}
