/*
 * Binds VideoFragment's myVideo and vediostart fields to the views with ids videoView and
 * vediostart, failing with the quoted field name if either view is absent, and unbind sets both
 * fields back to null.
 */
package com.jq.meihuishidai.douquan;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'myVideo'");
    target.myVideo = finder.castView(view, R.id.videoView, "field 'myVideo'");
    view = finder.findRequiredView(source, R.id.vediostart, "field 'vediostart'");
    target.vediostart = finder.castView(view, R.id.vediostart, "field 'vediostart'");
  }

  @Override public void unbind(T target) {
    target.myVideo = null;
    target.vediostart = null;
  }
}
