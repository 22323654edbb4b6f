/*
 * Attaches the VideoView with id videoView to the activity's myVideo field. findRequiredView fails
 * with the quoted field name when the layout lacks that view, and unbind sets the field back to
 * null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MyVidioPageActivity$$ViewBinder<T extends MyVidioPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.videoView, "field 'myVideo'");
    target.myVideo = (VideoView) finder.castView(view, R.id.videoView, "field 'myVideo'");
  }

  @Override public void unbind(T target) {
    target.myVideo = null;
  }
}
