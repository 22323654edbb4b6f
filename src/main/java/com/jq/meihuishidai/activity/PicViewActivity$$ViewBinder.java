/*
 * Attaches the invite-share screen's views to a PicViewActivity. bind finds each of the seven
 * views by id in the source and casts it to its field type. unbind sets the same seven fields back
 * to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

/**
 * findRequiredView fails with the given description if an id is missing, so the layout must
 * contain all seven views for binding to finish.
 */
public class PicViewActivity$$ViewBinder<T extends PicViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myBarcode, "field 'myBarcode'");
    target.myBarcode = finder.castView(view, R.id.myBarcode, "field 'myBarcode'");
    view = finder.findRequiredView(source, R.id.myframeView, "field 'myframeView'");
    target.myframeView = finder.castView(view, R.id.myframeView, "field 'myframeView'");
    view = finder.findRequiredView(source, R.id.weixin_friend_layout, "field 'weixin_friend_layout'");
    target.weixin_friend_layout = finder.castView(view, R.id.weixin_friend_layout, "field 'weixin_friend_layout'");
    view = finder.findRequiredView(source, R.id.weixin_circle_layout, "field 'weixin_circle_layout'");
    target.weixin_circle_layout = finder.castView(view, R.id.weixin_circle_layout, "field 'weixin_circle_layout'");
    view = finder.findRequiredView(source, R.id.qq_friend_layout, "field 'qq_friend_layout'");
    target.qq_friend_layout = finder.castView(view, R.id.qq_friend_layout, "field 'qq_friend_layout'");
    view = finder.findRequiredView(source, R.id.qq_zone_layout, "field 'qq_zone_layout'");
    target.qq_zone_layout = finder.castView(view, R.id.qq_zone_layout, "field 'qq_zone_layout'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  /**
   * Mirrors bind field for field; any field added to bind needs a null assignment here too.
   */
  @Override public void unbind(T target) {
    target.myBarcode = null;
    target.myframeView = null;
    target.weixin_friend_layout = null;
    target.weixin_circle_layout = null;
    target.qq_friend_layout = null;
    target.qq_zone_layout = null;
    target.back = null;
  }
}
