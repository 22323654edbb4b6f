/*
 * Binds the ten views of one comment row into a MbProductCommentAdapter.ViewHolder: avatar, name,
 * five star images, two text views and a picture grid. Each view is found by id, which fails if it
 * is absent, and is then cast to the field's type. unbind nulls the same fields again.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbProductCommentAdapter$ViewHolder$$ViewBinder<T extends MbProductCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The five star views are bound one by one so the adapter can set each star's image from the
   * score. pics is cast to a GridView because the adapter assigns a picture adapter to it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.useicon, "field 'useicon'");
    target.useicon = finder.castView(view, R.id.useicon, "field 'useicon'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.start1, "field 'start1'");
    target.start1 = finder.castView(view, R.id.start1, "field 'start1'");
    view = finder.findRequiredView(source, R.id.start2, "field 'start2'");
    target.start2 = finder.castView(view, R.id.start2, "field 'start2'");
    view = finder.findRequiredView(source, R.id.start3, "field 'start3'");
    target.start3 = finder.castView(view, R.id.start3, "field 'start3'");
    view = finder.findRequiredView(source, R.id.start4, "field 'start4'");
    target.start4 = finder.castView(view, R.id.start4, "field 'start4'");
    view = finder.findRequiredView(source, R.id.start5, "field 'start5'");
    target.start5 = finder.castView(view, R.id.start5, "field 'start5'");
    view = finder.findRequiredView(source, R.id.comtext, "field 'comtext'");
    target.comtext = finder.castView(view, R.id.comtext, "field 'comtext'");
    view = finder.findRequiredView(source, R.id.commenttext, "field 'commenttext'");
    target.commenttext = finder.castView(view, R.id.commenttext, "field 'commenttext'");
    view = finder.findRequiredView(source, R.id.pics, "field 'pics'");
    target.pics = finder.castView(view, R.id.pics, "field 'pics'");
  }

  /**
   * Clears every field assigned in bind, releasing the row's views from the holder.
   */
  @Override public void unbind(T target) {
    target.useicon = null;
    target.username = null;
    target.start1 = null;
    target.start2 = null;
    target.start3 = null;
    target.start4 = null;
    target.start5 = null;
    target.comtext = null;
    target.commenttext = null;
    target.pics = null;
  }
}
