/*
 * Binder that ButterKnife.bind runs for the record screen. bind looks up the back button, the
 * pull-to-refresh list, the recharge and balance views and the four filter texts by id, and casts
 * each into its activity field; unbind sets them to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class BcGlodActivity$$ViewBinder<T extends BcGlodActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes this throw, so the activity can use all eight
   * fields without checks once bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.goldlv, "field 'goldlv'");
    target.goldlv = finder.castView(view, R.id.goldlv, "field 'goldlv'");
    view = finder.findRequiredView(source, R.id.recharge, "field 'recharge'");
    target.recharge = finder.castView(view, R.id.recharge, "field 'recharge'");
    view = finder.findRequiredView(source, R.id.mygolds, "field 'mygolds'");
    target.mygolds = finder.castView(view, R.id.mygolds, "field 'mygolds'");
    view = finder.findRequiredView(source, R.id.alltv, "field 'alltv'");
    target.alltv = finder.castView(view, R.id.alltv, "field 'alltv'");
    view = finder.findRequiredView(source, R.id.incometv, "field 'incometv'");
    target.incometv = finder.castView(view, R.id.incometv, "field 'incometv'");
    view = finder.findRequiredView(source, R.id.outcometv, "field 'outcometv'");
    target.outcometv = finder.castView(view, R.id.outcometv, "field 'outcometv'");
    view = finder.findRequiredView(source, R.id.fresstv, "field 'fresstv'");
    target.fresstv = finder.castView(view, R.id.fresstv, "field 'fresstv'");
  }

  /**
   * Sets each of the eight fields to null; the views themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.ivback = null;
    target.goldlv = null;
    target.recharge = null;
    target.mygolds = null;
    target.alltv = null;
    target.incometv = null;
    target.outcometv = null;
    target.fresstv = null;
  }
}
