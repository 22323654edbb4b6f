/*
 * Connects PoinAndGoldActivity's view fields to the inflated layout and releases them again. bind
 * looks up each id in the source through the finder and stores the view in the matching target
 * field. unbind nulls the same eleven fields so the target drops its view references. bind must
 * run before the activity touches any of these fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.taobao.library.VerticalBannerView;

public class PoinAndGoldActivity$$ViewBinder<T extends PoinAndGoldActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: ButterKnife's finder throws when an id is absent, naming the quoted
   * field in the message. A layout missing any of these ids therefore fails at bind time instead
   * of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bannerview, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.bannerview, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.withdrawgold, "field 'withdrawgold'");
    target.withdrawgold = finder.castView(view, R.id.withdrawgold, "field 'withdrawgold'");
    view = finder.findRequiredView(source, R.id.withdrawcash, "field 'withdrawcash'");
    target.withdrawcash = finder.castView(view, R.id.withdrawcash, "field 'withdrawcash'");
    // The two underline views are stored as plain View, so they need no cast step.
    view = finder.findRequiredView(source, R.id.viewgold, "field 'viewgold'");
    target.viewgold = view;
    view = finder.findRequiredView(source, R.id.viewcash, "field 'viewcash'");
    target.viewcash = view;
    view = finder.findRequiredView(source, R.id.mypoins, "field 'mypoins'");
    target.mypoins = finder.castView(view, R.id.mypoins, "field 'mypoins'");
    view = finder.findRequiredView(source, R.id.withdraw, "field 'withdraw'");
    target.withdraw = finder.castView(view, R.id.withdraw, "field 'withdraw'");
    view = finder.findRequiredView(source, R.id.cashnum, "field 'cashnum'");
    target.cashnum = finder.castView(view, R.id.cashnum, "field 'cashnum'");
    view = finder.findRequiredView(source, R.id.gotocash, "field 'gotocash'");
    target.gotocash = finder.castView(view, R.id.gotocash, "field 'gotocash'");
    view = finder.findRequiredView(source, R.id.top_value, "field 'top_value'");
    target.top_value = finder.castView(view, R.id.top_value, "field 'top_value'");
    view = finder.findRequiredView(source, R.id.cancashgold, "field 'cancashgold'");
    target.cancashgold = finder.castView(view, R.id.cancashgold, "field 'cancashgold'");
  }

  /**
   * Clears exactly the fields that bind set; after this the target's view fields are null and must
   * not be used.
   */
  @Override public void unbind(T target) {
    target.bannerView = null;
    target.withdrawgold = null;
    target.withdrawcash = null;
    target.viewgold = null;
    target.viewcash = null;
    target.mypoins = null;
    target.withdraw = null;
    target.cashnum = null;
    target.gotocash = null;
    target.top_value = null;
    target.cancashgold = null;
  }
}
