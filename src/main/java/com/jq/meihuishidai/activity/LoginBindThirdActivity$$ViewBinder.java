/*
 * Binds LoginBindThirdActivity's three views to its fields by id, failing on any missing required
 * view; unbind nulls the same three fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class LoginBindThirdActivity$$ViewBinder<T extends LoginBindThirdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is not found in
    // source.
    view = finder.findRequiredView(source, R.id.bindnewaccount, "field 'bindnewaccount'");
    target.bindnewaccount = finder.castView(view, R.id.bindnewaccount, "field 'bindnewaccount'");
    view = finder.findRequiredView(source, R.id.bindoldaccount, "field 'bindoldaccount'");
    target.bindoldaccount = finder.castView(view, R.id.bindoldaccount, "field 'bindoldaccount'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
  }

  @Override public void unbind(T target) {
    target.bindnewaccount = null;
    target.bindoldaccount = null;
    target.close = null;
  }
}
