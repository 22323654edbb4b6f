/*
 * Connects the pull-to-refresh list, the back image and the delete image of BcBrowseShopActivity
 * to layout views by id. Each is looked up as a required view and cast to its field type, and
 * unbind sets the three fields back to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class BcBrowseShopActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.BcBrowseShopActivity> implements ButterKnife.ViewBinder<T>{

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bcstorelv, "field 'bcstorelv'");
        target.bcstorelv = (PullToRefreshListView) finder.castView(view, R.id.bcstorelv, "field 'bcstorelv'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
        target.ivback = (ImageView) finder.castView(view, R.id.ivback, "field 'ivback'");
    // delete is the image whose click clears the whole browse history in the activity.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
        target.delete = (ImageView) finder.castView(view, R.id.delete, "field 'delete'");
  }

  @Override
  public void unbind(T target) {
    target.bcstorelv = null;
        target.ivback = null;
        target.delete = null;
  }
}
