/*
 * Binds the views that MbExChangeActivity declares with @Bind, then releases them. bind looks up
 * each view by its layout id in source and stores it in the matching field of target, casting it
 * to the field's type. unbind sets the same fields back to null. The activity calls
 * ButterKnife.bind, which reaches this class, so a field renamed or retyped there must be changed
 * here as well.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbExChangeActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.MbExChangeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind. findRequiredView fails as soon as an id is missing from the inflated
   * layout, so a layout without any one of these ids stops the screen from binding at all. The
   * quoted field name appears only in that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list field is a PullToRefreshListView, so castView narrows the found View to that widget
    // type before assigning it.
    view = finder.findRequiredView(source, R.id.exchangeList, "field 'exchangeList'");
    target.exchangeList = finder.castView(view, R.id.exchangeList, "field 'exchangeList'");
    view = finder.findRequiredView(source, R.id.leftiv, "field 'leftiv'");
    target.leftiv = finder.castView(view, R.id.leftiv, "field 'leftiv'");
    view = finder.findRequiredView(source, R.id.searchiv, "field 'searchiv'");
    target.searchiv = finder.castView(view, R.id.searchiv, "field 'searchiv'");
    view = finder.findRequiredView(source, R.id.searchEditext, "field 'searchEditext'");
    target.searchEditext = finder.castView(view, R.id.searchEditext, "field 'searchEditext'");
    view = finder.findRequiredView(source, R.id.kefu, "field 'kefu'");
    target.kefu = finder.castView(view, R.id.kefu, "field 'kefu'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.searchtype, "field 'searchtype'");
    target.searchtype = finder.castView(view, R.id.searchtype, "field 'searchtype'");
    view = finder.findRequiredView(source, R.id.alltext, "field 'alltext'");
    target.alltext = finder.castView(view, R.id.alltext, "field 'alltext'");
    view = finder.findRequiredView(source, R.id.allview, "field 'allview'");
    // The tab underline fields are declared as plain View, so the found view is stored directly
    // with no cast; the same applies to waitview, padpaidview, waitreceiveView and
    // waitcommentView.
    target.allview = view;
    view = finder.findRequiredView(source, R.id.waitpaytext, "field 'waitpaytext'");
    target.waitpaytext = finder.castView(view, R.id.waitpaytext, "field 'waitpaytext'");
    view = finder.findRequiredView(source, R.id.waitview, "field 'waitview'");
    target.waitview = view;
    view = finder.findRequiredView(source, R.id.hadpaidtext, "field 'hadpaidtext'");
    target.hadpaidtext = finder.castView(view, R.id.hadpaidtext, "field 'hadpaidtext'");
    view = finder.findRequiredView(source, R.id.padpaidview, "field 'padpaidview'");
    target.padpaidview = view;
    view = finder.findRequiredView(source, R.id.waitreceive, "field 'waitreceive'");
    target.waitreceive = finder.castView(view, R.id.waitreceive, "field 'waitreceive'");
    view = finder.findRequiredView(source, R.id.waitreceiveView, "field 'waitreceiveView'");
    target.waitreceiveView = view;
    view = finder.findRequiredView(source, R.id.waitcommenttext, "field 'waitcommenttext'");
    target.waitcommenttext = finder.castView(view, R.id.waitcommenttext, "field 'waitcommenttext'");
    view = finder.findRequiredView(source, R.id.waitcommentView, "field 'waitcommentView'");
    target.waitcommentView = view;
    // The five tab layouts are bound last; the activity attaches its click listener to them, so
    // they must be present before initView runs.
    view = finder.findRequiredView(source, R.id.alllayout, "field 'alllayout'");
    target.alllayout = finder.castView(view, R.id.alllayout, "field 'alllayout'");
    view = finder.findRequiredView(source, R.id.waitpaylayout, "field 'waitpaylayout'");
    target.waitpaylayout = finder.castView(view, R.id.waitpaylayout, "field 'waitpaylayout'");
    view = finder.findRequiredView(source, R.id.hadpaidlayout, "field 'hadpaidlayout'");
    target.hadpaidlayout = finder.castView(view, R.id.hadpaidlayout, "field 'hadpaidlayout'");
    view = finder.findRequiredView(source, R.id.waitreceivelayout, "field 'waitreceivelayout'");
    target.waitreceivelayout = finder.castView(view, R.id.waitreceivelayout, "field 'waitreceivelayout'");
    view = finder.findRequiredView(source, R.id.waitcommentlayout, "field 'waitcommentlayout'");
    target.waitcommentlayout = finder.castView(view, R.id.waitcommentlayout, "field 'waitcommentlayout'");
  }

  /**
   * Clears every field that bind assigned, so the activity no longer refers to the views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    // Each field set in bind has a matching null here; a field added to bind needs a line here
    // too.
    target.exchangeList = null;
    target.leftiv = null;
    target.searchiv = null;
    target.searchEditext = null;
    target.kefu = null;
    target.top = null;
    target.searchtype = null;
    target.alltext = null;
    target.allview = null;
    target.waitpaytext = null;
    target.waitview = null;
    target.hadpaidtext = null;
    target.padpaidview = null;
    target.waitreceive = null;
    target.waitreceiveView = null;
    target.waitcommenttext = null;
    target.waitcommentView = null;
    target.alllayout = null;
    target.waitpaylayout = null;
    target.hadpaidlayout = null;
    target.waitreceivelayout = null;
    target.waitcommentlayout = null;
  }
}
