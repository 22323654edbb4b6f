/*
 * ButterKnife binder for InvitationActivity: bind looks up each of ten view ids in source and
 * stores the cast view in the matching field, and unbind sets the same ten fields back to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class InvitationActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.InvitationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, naming the field from the description string,
    // so each id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.myViewPager, "field 'myViewPager'");
    // castView casts to the field's declared type, so a layout view of another class fails here at
    // bind time rather than later.
    target.myViewPager = finder.castView(view, R.id.myViewPager, "field 'myViewPager'");
    view = finder.findRequiredView(source, R.id.pointgroup, "field 'pointGroup'");
    target.pointGroup = finder.castView(view, R.id.pointgroup, "field 'pointGroup'");
    view = finder.findRequiredView(source, R.id.back, "field 'backView'");
    target.backView = finder.castView(view, R.id.back, "field 'backView'");
    view = finder.findRequiredView(source, R.id.ask, "field 'askView'");
    target.askView = finder.castView(view, R.id.ask, "field 'askView'");
    view = finder.findRequiredView(source, R.id.weixin_friend_layout, "field 'weixin_friend_layout'");
    target.weixin_friend_layout = finder.castView(view, R.id.weixin_friend_layout, "field 'weixin_friend_layout'");
    view = finder.findRequiredView(source, R.id.weixin_circle_layout, "field 'weixin_circle_layout'");
    target.weixin_circle_layout = finder.castView(view, R.id.weixin_circle_layout, "field 'weixin_circle_layout'");
    view = finder.findRequiredView(source, R.id.qq_friend_layout, "field 'qq_friend_layout'");
    target.qq_friend_layout = finder.castView(view, R.id.qq_friend_layout, "field 'qq_friend_layout'");
    view = finder.findRequiredView(source, R.id.qq_zone_layout, "field 'qq_zone_layout'");
    target.qq_zone_layout = finder.castView(view, R.id.qq_zone_layout, "field 'qq_zone_layout'");
    view = finder.findRequiredView(source, R.id.titletop, "field 'titletop'");
    target.titletop = finder.castView(view, R.id.titletop, "field 'titletop'");
    view = finder.findRequiredView(source, R.id.rootlayout, "field 'rootlayout'");
    target.rootlayout = finder.castView(view, R.id.rootlayout, "field 'rootlayout'");
  }

  @Override public void unbind(T target) {
    // Clears every bound reference so the activity no longer holds the old view tree; the fields
    // must not be used after unbinding.
    target.myViewPager = null;
    target.pointGroup = null;
    target.backView = null;
    target.askView = null;
    target.weixin_friend_layout = null;
    target.weixin_circle_layout = null;
    target.qq_friend_layout = null;
    target.qq_zone_layout = null;
    target.titletop = null;
    target.rootlayout = null;
  }
}
