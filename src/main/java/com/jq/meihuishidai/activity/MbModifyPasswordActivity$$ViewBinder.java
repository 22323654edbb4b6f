/*
 * Binds and clears the six view fields of MbModifyPasswordActivity from its layout, with each
 * field looked up by its own id.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbModifyPasswordActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.MbModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is found and then cast to the field type. A missing id makes
   * findRequiredView fail, and the error names the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.oldpassword, "field 'oldpassword'");
    target.oldpassword = finder.castView(view, R.id.oldpassword, "field 'oldpassword'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.surepassword, "field 'surepassword'");
    target.surepassword = finder.castView(view, R.id.surepassword, "field 'surepassword'");
    view = finder.findRequiredView(source, R.id.sure, "field 'sure'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    view = finder.findRequiredView(source, R.id.forgetpassword, "field 'forgetpassword'");
    target.forgetpassword = finder.castView(view, R.id.forgetpassword, "field 'forgetpassword'");
  }

  /**
   * Releases every view reference that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.ivback = null;
    target.oldpassword = null;
    target.password = null;
    target.surepassword = null;
    target.sure = null;
    target.forgetpassword = null;
  }
}
