/*
 * Binds the login activity's views by id for ButterKnife: bind looks up each of the thirteen
 * annotated fields in the source and assigns it, and unbind sets the same thirteen fields back to
 * null. The activity's fields stay null until bind runs and must not be used after unbind. Each
 * lookup passes a field description, which the finder uses in its error text when a view is
 * missing or has the wrong type.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class LoginFirstPageAcitivity$$ViewBinder<T extends LoginFirstPageAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every id here
    // must exist in the bound layout; castView then converts the view to the field's declared type
    // and fails if they don't match.
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.forgetpassword, "field 'forgetpassword'");
    target.forgetpassword = finder.castView(view, R.id.forgetpassword, "field 'forgetpassword'");
    view = finder.findRequiredView(source, R.id.getvalify, "field 'getvalify'");
    target.getvalify = finder.castView(view, R.id.getvalify, "field 'getvalify'");
    view = finder.findRequiredView(source, R.id.inputpassword, "field 'inputpassword'");
    target.inputpassword = finder.castView(view, R.id.inputpassword, "field 'inputpassword'");
    view = finder.findRequiredView(source, R.id.inputphonenum, "field 'inputphonenum'");
    target.inputphonenum = finder.castView(view, R.id.inputphonenum, "field 'inputphonenum'");
    view = finder.findRequiredView(source, R.id.choosevalidy, "field 'choosevalidy'");
    target.choosevalidy = finder.castView(view, R.id.choosevalidy, "field 'choosevalidy'");
    view = finder.findRequiredView(source, R.id.choosepassword, "field 'choosepassword'");
    target.choosepassword = finder.castView(view, R.id.choosepassword, "field 'choosepassword'");
    // passwordline and validyline are declared as plain View, so the found view is assigned
    // without a cast.
    view = finder.findRequiredView(source, R.id.passwordline, "field 'passwordline'");
    target.passwordline = view;
    view = finder.findRequiredView(source, R.id.validyline, "field 'validyline'");
    target.validyline = view;
    view = finder.findRequiredView(source, R.id.gotoregister, "field 'gotoregister'");
    target.gotoregister = finder.castView(view, R.id.gotoregister, "field 'gotoregister'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.weixinlogin, "field 'weixinlogin'");
    target.weixinlogin = finder.castView(view, R.id.weixinlogin, "field 'weixinlogin'");
    view = finder.findRequiredView(source, R.id.taobaologin, "field 'taobaologin'");
    target.taobaologin = finder.castView(view, R.id.taobaologin, "field 'taobaologin'");
  }

  /**
   * Clears every field set in bind, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.login = null;
    target.forgetpassword = null;
    target.getvalify = null;
    target.inputpassword = null;
    target.inputphonenum = null;
    target.choosevalidy = null;
    target.choosepassword = null;
    target.passwordline = null;
    target.validyline = null;
    target.gotoregister = null;
    target.close = null;
    target.weixinlogin = null;
    target.taobaologin = null;
  }
}
