/*
 * Connects AdvertisementActivity's frameLayout and time fields to its layout through ButterKnife:
 * bind looks each one up by id and casts it, and unbind clears both.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class AdvertisementActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.AdvertisementActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  /**
   * Nulling the fields lets the activity drop its references to the bound views.
   */
  public void unbind(T target) {
    target.frameLayout = null;
    target.time = null;
  }
}
