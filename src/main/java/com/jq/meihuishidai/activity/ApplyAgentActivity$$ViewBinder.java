/*
 * Butter Knife binder that fills the five Button fields of ApplyAgentActivity from the view tree
 * and clears them again. ButterKnife.bind(this) in BaseActivity.onCreate runs bind after the
 * content layout has been added, so every id here must be present by then.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

// Generated code from Butter Knife. Do not modify!
public class ApplyAgentActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.ApplyAgentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent; castView then casts
    // the view to the field's Button type.
    view = finder.findRequiredView(source, R.id.dianzhang, "field 'dianzhang'");
    target.dianzhang = finder.castView(view, R.id.dianzhang, "field 'dianzhang'");
    view = finder.findRequiredView(source, R.id.agentserver, "field 'agentserver'");
    target.agentserver = finder.castView(view, R.id.agentserver, "field 'agentserver'");
    view = finder.findRequiredView(source, R.id.operationcenter, "field 'operationcenter'");
    target.operationcenter = finder.castView(view, R.id.operationcenter, "field 'operationcenter'");
    view = finder.findRequiredView(source, R.id.partner, "field 'partner'");
    target.partner = finder.castView(view, R.id.partner, "field 'partner'");
    view = finder.findRequiredView(source, R.id.apply, "field 'apply'");
    target.apply = finder.castView(view, R.id.apply, "field 'apply'");
  }

  @Override public void unbind(T target) {
    target.dianzhang = null;
    target.agentserver = null;
    target.operationcenter = null;
    target.partner = null;
    target.apply = null;
  }
}
