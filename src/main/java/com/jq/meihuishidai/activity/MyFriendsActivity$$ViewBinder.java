/*
 * Puts the views of the MyFriendsActivity layout into the activity's fields and sends their clicks
 * to its onClick. bind looks up each id in source through finder and casts the result into the
 * matching field. For five of the ids, bind also attaches a DebouncingOnClickListener that
 * forwards to target.onClick. unbind sets the seven fields back to null. bind has to run before
 * the activity reads any of these fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.StateButton;

public class MyFriendsActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.MyFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the id is absent from source, so a layout
    // without one of these ids makes bind fail rather than leave a null field.
    view = finder.findRequiredView(source, R.id.id_et, "field \'idEt\'");
    target.idEt = (EditText) finder.castView(view, R.id.id_et, "field \'idEt\'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field \'confirmBtn\' and method \'onClick\'");
    target.confirmBtn = (StateButton) finder.castView(view, R.id.confirm_btn, "field \'confirmBtn\'");
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_iv, "field \'avatarIv\' and method \'onClick\'");
    target.avatarIv = (ImageView) finder.castView(view, R.id.avatar_iv, "field \'avatarIv\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rank_btn, "field \'rankBtn\' and method \'onClick\'");
    target.rankBtn = (StateButton) finder.castView(view, R.id.rank_btn, "field \'rankBtn\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contribution_tv, "field \'contributionTv\'");
    target.contributionTv = (TextView) finder.castView(view, R.id.contribution_tv, "field \'contributionTv\'");
    view = finder.findRequiredView(source, R.id.desc_tv, "field \'descTv\'");
    target.descTv = (TextView) finder.castView(view, R.id.desc_tv, "field \'descTv\'");
    view = finder.findRequiredView(source, R.id.nickname_tv, "field \'nicknameTv\'");
    target.nicknameTv = (TextView) finder.castView(view, R.id.nickname_tv, "field \'nicknameTv\'");
    // claim_iv and presented_iv only get a listener and no field, which is why the activity
    // reaches them through findViewById.
    view = finder.findRequiredView(source, R.id.claim_iv, "method \'onClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.presented_iv, "method \'onClick\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind clears only the fields and leaves the click listeners on the views, which still refer
   * to target.
   */
  @Override
  public void unbind(T target) {
    target.idEt = null;
    target.confirmBtn = null;
    target.avatarIv = null;
    target.rankBtn = null;
    target.contributionTv = null;
    target.descTv = null;
    target.nicknameTv = null;
  }
}
