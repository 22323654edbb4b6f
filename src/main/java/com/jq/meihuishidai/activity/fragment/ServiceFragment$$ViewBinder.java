/*
 * Wires a ServiceFragment to its inflated layout. bind finds each required view by id, casts it
 * into the fragment's field, and attaches debounced click listeners that all forward to the
 * fragment's single onClick. unbind clears the three view fields. bind must run once the layout
 * exists and before any field is used.
 */
package com.jq.meihuishidai.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.CustomListView;

public class ServiceFragment$$ViewBinder<T extends com.jq.meihuishidai.activity.fragment.ServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // speedy_tv is looked up once and used for both its field and its listener. findRequiredView
    // throws during bind if an id is absent from the layout.
    view = finder.findRequiredView(source, R.id.speedy_tv, "field 'speedyTv' and method 'onClick'");
    target.speedyTv = finder.castView(view, R.id.speedy_tv, "field 'speedyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_lv, "field 'topLv'");
    target.topLv = finder.castView(view, R.id.top_lv, "field 'topLv'");
    view = finder.findRequiredView(source, R.id.im_img, "field 'imImg'");
    target.imImg = finder.castView(view, R.id.im_img, "field 'imImg'");
    // im_ly and notice_tv only forward clicks and are never stored, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.im_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.speedyTv = null;
    target.topLv = null;
    target.imImg = null;
  }
}
