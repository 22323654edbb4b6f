/*
 * Butter Knife binder that attaches the bankCard_lv ListView to BankCardActivity.listView during
 * BaseActivity.onCreate and nulls it on unbind; a layout without that id fails the bind.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

// Generated code from Butter Knife. Do not modify!
public class BankCardActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.BankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bankCard_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.bankCard_lv, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
