/*
 * Connects the four view fields of the message row holder to their views by required id and type
 * cast, and unbind sets those same fields back to null.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MsgAdapter$ViewHolder$$ViewBinder<T extends MsgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_type_iv, "field 'msgTypeIv'");
    target.msgTypeIv = finder.castView(view, R.id.msg_type_iv, "field 'msgTypeIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.data_tv, "field 'dataTv'");
    target.dataTv = finder.castView(view, R.id.data_tv, "field 'dataTv'");
  }

  /**
   * After unbind the holder's views are null and must not be used until bound again.
   */
  @Override public void unbind(T target) {
    target.msgTypeIv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.dataTv = null;
  }
}
