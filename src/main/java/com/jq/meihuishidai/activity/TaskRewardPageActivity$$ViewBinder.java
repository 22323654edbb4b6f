/*
 * Binds the invite reward list, the cash-out and invite links, the back icon and the amount text
 * by resource id, and unbind clears all five fields. findRequiredView throws with the field name
 * in its message when an id is missing, so each of these views must exist in the layout for
 * binding to succeed. castView casts each found view to the declared type of its field.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class TaskRewardPageActivity$$ViewBinder<T extends TaskRewardPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myListview, "field 'myListview'");
    target.myListview = finder.castView(view, R.id.myListview, "field 'myListview'");
    view = finder.findRequiredView(source, R.id.gotocash, "field 'gotocash'");
    target.gotocash = finder.castView(view, R.id.gotocash, "field 'gotocash'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.toinvite, "field 'toinvite'");
    target.toinvite = finder.castView(view, R.id.toinvite, "field 'toinvite'");
  }

  @Override public void unbind(T target) {
    target.myListview = null;
    target.gotocash = null;
    target.back = null;
    target.price = null;
    target.toinvite = null;
  }
}
