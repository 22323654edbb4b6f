/*
 * Binds and releases the nineteen view fields of BcMyActivity for ButterKnife. bind looks up each
 * view by its resource id in the source and casts it into the matching field. unbind nulls the
 * same fields. These are the fields BcMyActivity marks with @Bind, so adding or renaming one there
 * needs the same change in both methods here.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jq.meihuishidai.R;

public class BcMyActivity$$ViewBinder<T extends BcMyActivity> implements ViewBinder<T> {
  /**
   * Each required lookup fails with an error naming the field text in its last argument if the
   * layout has no view with that id, so every id here must exist in the layout BcMyActivity
   * inflates. castView then casts the view to the field's declared type, and a type mismatch also
   * fails at bind time rather than later.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myTools, "field 'myTools'");
    target.myTools = finder.castView(view, R.id.myTools, "field 'myTools'");
    // The id is back but the field is backiv. The description string carries the field name, so a
    // failure message points at backiv.
    view = finder.findRequiredView(source, R.id.back, "field 'backiv'");
    target.backiv = finder.castView(view, R.id.back, "field 'backiv'");
    view = finder.findRequiredView(source, R.id.orderlayout, "field 'orderlayout'");
    target.orderlayout = finder.castView(view, R.id.orderlayout, "field 'orderlayout'");
    view = finder.findRequiredView(source, R.id.commentlayout, "field 'commentlayout'");
    target.commentlayout = finder.castView(view, R.id.commentlayout, "field 'commentlayout'");
    view = finder.findRequiredView(source, R.id.collectionlayout, "field 'collectionlayout'");
    target.collectionlayout = finder.castView(view, R.id.collectionlayout, "field 'collectionlayout'");
    view = finder.findRequiredView(source, R.id.goldlayout, "field 'goldlayout'");
    target.goldlayout = finder.castView(view, R.id.goldlayout, "field 'goldlayout'");
    view = finder.findRequiredView(source, R.id.myiv, "field 'myiv'");
    target.myiv = finder.castView(view, R.id.myiv, "field 'myiv'");
    view = finder.findRequiredView(source, R.id.name_textviewx, "field 'nameTextviewx'");
    target.nameTextviewx = finder.castView(view, R.id.name_textviewx, "field 'nameTextviewx'");
    view = finder.findRequiredView(source, R.id.yaoqing_textview, "field 'yaoqingTextview'");
    target.yaoqingTextview = finder.castView(view, R.id.yaoqing_textview, "field 'yaoqingTextview'");
    view = finder.findRequiredView(source, R.id.copy, "field 'copy'");
    target.copy = finder.castView(view, R.id.copy, "field 'copy'");
    view = finder.findRequiredView(source, R.id.fansnum, "field 'fansnum'");
    target.fansnum = finder.castView(view, R.id.fansnum, "field 'fansnum'");
    view = finder.findRequiredView(source, R.id.fanslayout, "field 'fanslayout'");
    target.fanslayout = finder.castView(view, R.id.fanslayout, "field 'fanslayout'");
    view = finder.findRequiredView(source, R.id.collectionnum, "field 'collectionnum'");
    target.collectionnum = finder.castView(view, R.id.collectionnum, "field 'collectionnum'");
    view = finder.findRequiredView(source, R.id.pointText, "field 'pointText'");
    target.pointText = finder.castView(view, R.id.pointText, "field 'pointText'");
    view = finder.findRequiredView(source, R.id.cashText, "field 'cashText'");
    target.cashText = finder.castView(view, R.id.cashText, "field 'cashText'");
    view = finder.findRequiredView(source, R.id.cashLayout, "field 'cashLayout'");
    target.cashLayout = finder.castView(view, R.id.cashLayout, "field 'cashLayout'");
    view = finder.findRequiredView(source, R.id.gotogongju, "field 'gotogongju'");
    target.gotogongju = finder.castView(view, R.id.gotogongju, "field 'gotogongju'");
    // The cast targets the field's PullToRefreshForMyScrollview type, so the view with this id
    // must be that widget or a subclass of it.
    view = finder.findRequiredView(source, R.id.myScrollview, "field 'myScrollview'");
    target.myScrollview = finder.castView(view, R.id.myScrollview, "field 'myScrollview'");
    view = finder.findRequiredView(source, R.id.cartlayout, "field 'cartlayout'");
    target.cartlayout = finder.castView(view, R.id.cartlayout, "field 'cartlayout'");
  }

  /**
   * Clears every field that bind set, so the activity stops holding references to its views after
   * unbind. Any field added to bind must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.myTools = null;
    target.backiv = null;
    target.orderlayout = null;
    target.commentlayout = null;
    target.collectionlayout = null;
    target.goldlayout = null;
    target.myiv = null;
    target.nameTextviewx = null;
    target.yaoqingTextview = null;
    target.copy = null;
    target.fansnum = null;
    target.fanslayout = null;
    target.collectionnum = null;
    target.pointText = null;
    target.cashText = null;
    target.cashLayout = null;
    target.gotogongju = null;
    target.myScrollview = null;
    target.cartlayout = null;
  }
}
