/*
 * Binds the four view fields of BcNotificationActivity by resource id and sets them back to null
 * on unbind.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jq.meihuishidai.R;

public class BcNotificationActivity$$ViewBinder<T extends BcNotificationActivity> implements ViewBinder<T> {
  /**
   * Each lookup must find its id in the inflated layout, or binding fails with the field name
   * given here. castView then casts to each field's type, such as RelativeLayout for
   * notification_startlayout.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notification_startlayout, "field 'notification_startlayout'");
    target.notification_startlayout = finder.castView(view, R.id.notification_startlayout, "field 'notification_startlayout'");
    view = finder.findRequiredView(source, R.id.start, "field 'start'");
    target.start = finder.castView(view, R.id.start, "field 'start'");
    view = finder.findRequiredView(source, R.id.notification_notice, "field 'notification_notice'");
    target.notification_notice = finder.castView(view, R.id.notification_notice, "field 'notification_notice'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
  }

  /**
   * Nulls the same four fields so the activity no longer references its views.
   */
  @Override public void unbind(T target) {
    target.notification_startlayout = null;
    target.start = null;
    target.notification_notice = null;
    target.ivback = null;
  }
}
