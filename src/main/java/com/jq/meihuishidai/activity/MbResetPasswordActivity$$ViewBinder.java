/*
 * Copies the eight views of the reset-password screen out of the bind source into the matching
 * fields of the target activity, and unbind sets those same fields back to null. Each field is
 * looked up by its resource id, so the layout must contain every id listed here or binding stops
 * at the first one that is missing.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbResetPasswordActivity$$ViewBinder<T extends MbResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; the quoted description names the field in the
    // error ButterKnife raises when an id is absent or the view cannot be cast to the field's
    // type.
    View view;
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.valifycode, "field 'valifycode'");
    target.valifycode = finder.castView(view, R.id.valifycode, "field 'valifycode'");
    view = finder.findRequiredView(source, R.id.getvalify, "field 'getvalify'");
    target.getvalify = finder.castView(view, R.id.getvalify, "field 'getvalify'");
    view = finder.findRequiredView(source, R.id.newpassword, "field 'newpassword'");
    target.newpassword = finder.castView(view, R.id.newpassword, "field 'newpassword'");
    view = finder.findRequiredView(source, R.id.sure, "field 'sure'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    view = finder.findRequiredView(source, R.id.leftpic, "field 'leftpic'");
    target.leftpic = finder.castView(view, R.id.leftpic, "field 'leftpic'");
    view = finder.findRequiredView(source, R.id.repassword, "field 'repassword'");
    target.repassword = finder.castView(view, R.id.repassword, "field 'repassword'");
  }

  /**
   * Must clear exactly the fields that bind sets, so a field added there needs a matching null
   * here.
   */
  @Override
  public void unbind(T target) {
    target.ivback = null;
    target.phoneNum = null;
    target.valifycode = null;
    target.getvalify = null;
    target.newpassword = null;
    target.sure = null;
    target.leftpic = null;
    target.repassword = null;
  }
}
