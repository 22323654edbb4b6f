/*
 * Looks up the title, time and content text views by id and stores them in titleTV, timeTV and
 * contentTV. unbind sets all three fields back to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails at bind time with the
    // quoted field name in the error message.
    view = (View) finder.findRequiredView(source, R.id.notice_detail_title_tv, "field 'titleTV'");
    target.titleTV = (TextView) finder.castView(view, R.id.notice_detail_title_tv, "field 'titleTV'");
    view = (View) finder.findRequiredView(source, R.id.notice_detail_time_tv, "field 'timeTV'");
    target.timeTV = (TextView) finder.castView(view, R.id.notice_detail_time_tv, "field 'timeTV'");
    view = (View) finder.findRequiredView(source, R.id.notice_detail_content_tv, "field 'contentTV'");
    target.contentTV = (TextView) finder.castView(view, R.id.notice_detail_content_tv, "field 'contentTV'");
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.timeTV = null;
    target.contentTV = null;
  }
}
