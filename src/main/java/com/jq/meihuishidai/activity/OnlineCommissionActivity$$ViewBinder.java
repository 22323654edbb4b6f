/*
 * Binds the views of an OnlineCommissionActivity layout to its annotated fields and releases them
 * again, following ButterKnife's ViewBinder contract. bind looks up each of the seventeen view ids
 * in the source through the finder, casts the result to the field's declared type and stores it on
 * the target; unbind sets the same seventeen fields back to null. Both methods must stay in step
 * with the @Bind fields in the activity, and bind must run before any activity code reads those
 * fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class OnlineCommissionActivity$$ViewBinder<T extends OnlineCommissionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is looked up with findRequiredView, so a layout lacking any of these ids makes
   * ButterKnife fail here with the quoted field description instead of leaving a null field; each
   * lookup is independent, so their order does not matter.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as scratch for every lookup; castView takes its target type from the field
    // being assigned, e.g. TextView for accountmoney and LinearLayout for ordernums and
    // chooselayout.
    View view;
    view = finder.findRequiredView(source, R.id.accountmoney, "field 'accountmoney'");
    target.accountmoney = finder.castView(view, R.id.accountmoney, "field 'accountmoney'");
    view = finder.findRequiredView(source, R.id.gotocash, "field 'gotocash'");
    target.gotocash = finder.castView(view, R.id.gotocash, "field 'gotocash'");
    view = finder.findRequiredView(source, R.id.lastmonthpay, "field 'lastmonthpay'");
    target.lastmonthpay = finder.castView(view, R.id.lastmonthpay, "field 'lastmonthpay'");
    view = finder.findRequiredView(source, R.id.thismonthpay, "field 'thismonthpay'");
    target.thismonthpay = finder.castView(view, R.id.thismonthpay, "field 'thismonthpay'");
    view = finder.findRequiredView(source, R.id.lastmonthbalance, "field 'lastmonthbalance'");
    target.lastmonthbalance = finder.castView(view, R.id.lastmonthbalance, "field 'lastmonthbalance'");
    view = finder.findRequiredView(source, R.id.thismonthbalance, "field 'thismonthbalance'");
    target.thismonthbalance = finder.castView(view, R.id.thismonthbalance, "field 'thismonthbalance'");
    view = finder.findRequiredView(source, R.id.yestodaybalance, "field 'yestodaybalance'");
    target.yestodaybalance = finder.castView(view, R.id.yestodaybalance, "field 'yestodaybalance'");
    view = finder.findRequiredView(source, R.id.yestodayestcommission, "field 'yestodayestcommission'");
    target.yestodayestcommission = finder.castView(view, R.id.yestodayestcommission, "field 'yestodayestcommission'");
    view = finder.findRequiredView(source, R.id.yestoday_count, "field 'yestoday_count'");
    target.yestoday_count = finder.castView(view, R.id.yestoday_count, "field 'yestoday_count'");
    view = finder.findRequiredView(source, R.id.todaybalance, "field 'todaybalance'");
    target.todaybalance = finder.castView(view, R.id.todaybalance, "field 'todaybalance'");
    view = finder.findRequiredView(source, R.id.todayestcommission, "field 'todayestcommission'");
    target.todayestcommission = finder.castView(view, R.id.todayestcommission, "field 'todayestcommission'");
    view = finder.findRequiredView(source, R.id.today_count, "field 'today_count'");
    target.today_count = finder.castView(view, R.id.today_count, "field 'today_count'");
    // Id commission_back is stored in the field named back, so the description quotes the field
    // name, not the id.
    view = finder.findRequiredView(source, R.id.commission_back, "field 'back'");
    target.back = finder.castView(view, R.id.commission_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.allorderpage, "field 'allorderpage'");
    target.allorderpage = finder.castView(view, R.id.allorderpage, "field 'allorderpage'");
    view = finder.findRequiredView(source, R.id.gotobill, "field 'gotobill'");
    target.gotobill = finder.castView(view, R.id.gotobill, "field 'gotobill'");
    view = finder.findRequiredView(source, R.id.ordernums, "field 'ordernums'");
    target.ordernums = finder.castView(view, R.id.ordernums, "field 'ordernums'");
    view = finder.findRequiredView(source, R.id.chooselayout, "field 'chooselayout'");
    target.chooselayout = finder.castView(view, R.id.chooselayout, "field 'chooselayout'");
  }

  /**
   * Clears every field that bind set, so the target no longer holds the view tree; a network
   * callback in the activity that arrives after this and touches these fields would find them
   * null.
   */
  @Override
  public void unbind(T target) {
    target.accountmoney = null;
    target.gotocash = null;
    target.lastmonthpay = null;
    target.thismonthpay = null;
    target.lastmonthbalance = null;
    target.thismonthbalance = null;
    target.yestodaybalance = null;
    target.yestodayestcommission = null;
    target.yestoday_count = null;
    target.todaybalance = null;
    target.todayestcommission = null;
    target.today_count = null;
    target.back = null;
    target.allorderpage = null;
    target.gotobill = null;
    target.ordernums = null;
    target.chooselayout = null;
  }
}
