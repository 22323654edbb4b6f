/*
 * Copies this activity's views into its fields and clears them again. bind looks up each of the
 * fifteen ids in source through the finder, casts the found view to the field's declared type and
 * assigns it. unbind sets the same fifteen fields back to null. bind must run after a layout
 * holding every one of these ids exists, and unbind releases the references once the views are no
 * longer needed.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.VerticalViewPager;

public class MyVideosActivity$$ViewBinder<T extends MyVideosActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides where ids are searched, so source is whatever container that finder works
   * on. Each lookup-and-cast pair reuses the local view, and a missing id stops binding at that
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The last argument only names the
    // field in the message of that failure or of a failed cast.
    view = finder.findRequiredView(source, R.id.verticalviewpager, "field 'verticalViewPager'");
    target.verticalViewPager = finder.castView(view, R.id.verticalviewpager, "field 'verticalViewPager'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.reward, "field 'reward'");
    target.reward = finder.castView(view, R.id.reward, "field 'reward'");
    view = finder.findRequiredView(source, R.id.reducemoney, "field 'reducemoney'");
    target.reducemoney = finder.castView(view, R.id.reducemoney, "field 'reducemoney'");
    view = finder.findRequiredView(source, R.id.roundpic, "field 'roundpic'");
    target.roundpic = finder.castView(view, R.id.roundpic, "field 'roundpic'");
    view = finder.findRequiredView(source, R.id.gotobug, "field 'gotobug'");
    target.gotobug = finder.castView(view, R.id.gotobug, "field 'gotobug'");
    view = finder.findRequiredView(source, R.id.store, "field 'store'");
    target.store = finder.castView(view, R.id.store, "field 'store'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.tabao, "field 'tabao'");
    target.tabao = finder.castView(view, R.id.tabao, "field 'tabao'");
    view = finder.findRequiredView(source, R.id.productname, "field 'productname'");
    target.productname = finder.castView(view, R.id.productname, "field 'productname'");
    view = finder.findRequiredView(source, R.id.sales, "field 'sales'");
    target.sales = finder.castView(view, R.id.sales, "field 'sales'");
    view = finder.findRequiredView(source, R.id.priceaftercou, "field 'priceaftercou'");
    target.priceaftercou = finder.castView(view, R.id.priceaftercou, "field 'priceaftercou'");
    view = finder.findRequiredView(source, R.id.coupous, "field 'coupous'");
    target.coupous = finder.castView(view, R.id.coupous, "field 'coupous'");
    view = finder.findRequiredView(source, R.id.textdes, "field 'textdes'");
    target.textdes = finder.castView(view, R.id.textdes, "field 'textdes'");
    view = finder.findRequiredView(source, R.id.storetext, "field 'storetext'");
    target.storetext = finder.castView(view, R.id.storetext, "field 'storetext'");
  }

  /**
   * After this every bound field is null, so any code that touches these views later, such as an
   * asynchronous callback, must not rely on them being present.
   */
  @Override public void unbind(T target) {
    target.verticalViewPager = null;
    target.back = null;
    target.reward = null;
    target.reducemoney = null;
    target.roundpic = null;
    target.gotobug = null;
    target.store = null;
    target.share = null;
    target.tabao = null;
    target.productname = null;
    target.sales = null;
    target.priceaftercou = null;
    target.coupous = null;
    target.textdes = null;
    target.storetext = null;
  }
}
