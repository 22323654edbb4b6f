/*
 * Connects a ServiceNewFragment to its layout. bind finds each required view by id, stores
 * courseLv and imIv in the fragment, and gives four container views debounced listeners that
 * forward to the fragment's single onClick. unbind nulls only the two stored fields, because the
 * clickable containers are never kept.
 */
package com.jq.meihuishidai.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.meihuishidai.R;

public class ServiceNewFragment$$ViewBinder<T extends com.jq.meihuishidai.activity.fragment.ServiceNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_course_lv, "field 'courseLv'");
    target.courseLv = finder.castView(view, R.id.service_course_lv, "field 'courseLv'");
    view = finder.findRequiredView(source, R.id.service_im_img, "field 'imIv'");
    target.imIv = finder.castView(view, R.id.service_im_img, "field 'imIv'");
    // The four clickable ids match the cases in the fragment's onClick switch. If an id is missing
    // from the layout, findRequiredView throws during bind rather than leaving a listener unset.
    view = finder.findRequiredView(source, R.id.service_speedy_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_notice_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_retrieve_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_im_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.courseLv = null;
    target.imIv = null;
  }
}
