/*
 * Binds ChangeNicknameActivity's nickname input and modify button to their layout views by
 * resource id in bind, casting each to its field's type, and sets both fields back to null in
 * unbind, so the activity keeps no view references once unbound.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.ClearEditText;

public class ChangeNicknameActivity$$ViewBinder<T extends ChangeNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.nickname_et, "field 'nicknameEt'");
    target.nicknameEt = (ClearEditText) finder.castView(view, R.id.nickname_et, "field 'nicknameEt'");
    view = (View) finder.findRequiredView(source, R.id.modify, "field 'modify'");
    target.modify = (Button) finder.castView(view, R.id.modify, "field 'modify'");
  }

  @Override
  public void unbind(T target) {
    target.nicknameEt = null;
    target.modify = null;
  }
}
