/*
 * Connects MsgSettingActivity to its layout through ButterKnife: bind finds the required prompt_cb
 * view in source, casts it and stores it in promptCb, and unbind sets that field back to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MsgSettingActivity$$ViewBinder<T extends MsgSettingActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prompt_cb, "field 'promptCb'");
    target.promptCb = finder.castView(view, R.id.prompt_cb, "field 'promptCb'");
  }

  @Override public void unbind(T target) {
    target.promptCb = null;
  }
}
