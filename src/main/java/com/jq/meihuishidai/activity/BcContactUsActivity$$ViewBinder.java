/*
 * Binder that ButterKnife.bind runs for the contact screen. bind finds each of the four views by
 * id in the source and casts it into the matching activity field, and unbind sets those fields
 * back to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class BcContactUsActivity$$ViewBinder<T extends BcContactUsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the layout, so every field is non-null once
   * bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.servicephone, "field 'servicephone'");
    target.servicephone = finder.castView(view, R.id.servicephone, "field 'servicephone'");
    view = finder.findRequiredView(source, R.id.weixin, "field 'weixin'");
    target.weixin = finder.castView(view, R.id.weixin, "field 'weixin'");
  }

  @Override public void unbind(T target) {
    target.ivback = null;
    target.iv = null;
    target.servicephone = null;
    target.weixin = null;
  }
}
