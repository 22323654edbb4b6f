/*
 * Binds CashApplyActivity's view fields to the views of its inflated layout, and releases them
 * again. bind looks up each of nine required views in source by resource id through the finder,
 * casts it to the field's widget type and stores it on the target. unbind sets the same nine
 * fields back to null. The quoted field name passed with each call names the field in the finder's
 * error messages.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.StateButton;
import com.bravafen.library.widget.ClearEditText;

public class CashApplyActivity$$ViewBinder<T extends CashApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls reuses the one local view: findRequiredView fetches the view by id, then
    // castView converts it to the declared type of the field, such as ClearEditText for integralEt
    // or StateButton for confirmBtn.
    view = (View) finder.findRequiredView(source, R.id.cashApply_total_amount_tv, "field 'totalAmountTv'");
    target.totalAmountTv = (TextView) finder.castView(view, R.id.cashApply_total_amount_tv, "field 'totalAmountTv'");
    view = (View) finder.findRequiredView(source, R.id.cashApply_account_ll, "field 'accountLayout'");
    target.accountLayout = (LinearLayout) finder.castView(view, R.id.cashApply_account_ll, "field 'accountLayout'");
    view = (View) finder.findRequiredView(source, R.id.cashApply_account_tv, "field 'accountTv'");
    target.accountTv = (TextView) finder.castView(view, R.id.cashApply_account_tv, "field 'accountTv'");
    view = (View) finder.findRequiredView(source, R.id.cashApply_name_tv, "field 'accountNameTv'");
    target.accountNameTv = (TextView) finder.castView(view, R.id.cashApply_name_tv, "field 'accountNameTv'");
    view = (View) finder.findRequiredView(source, R.id.cashApply_bankName_tv, "field 'bankNameTv'");
    target.bankNameTv = (TextView) finder.castView(view, R.id.cashApply_bankName_tv, "field 'bankNameTv'");
    view = (View) finder.findRequiredView(source, R.id.cashApply_integral_tv, "field 'integralEt'");
    target.integralEt = (ClearEditText) finder.castView(view, R.id.cashApply_integral_tv, "field 'integralEt'");
    view = (View) finder.findRequiredView(source, R.id.cashApply_confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = (StateButton) finder.castView(view, R.id.cashApply_confirm_btn, "field 'confirmBtn'");
    view = (View) finder.findRequiredView(source, R.id.cashApply_tip_rate_ll, "field 'tipRateLl'");
    target.tipRateLl = (LinearLayout) finder.castView(view, R.id.cashApply_tip_rate_ll, "field 'tipRateLl'");
    view = (View) finder.findRequiredView(source, R.id.cashApply_tip_activity_tv, "field 'tipActivityTv'");
    target.tipActivityTv = (TextView) finder.castView(view, R.id.cashApply_tip_activity_tv, "field 'tipActivityTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, so the activity holds no references to the layout's
    // views once it is unbound.
    target.totalAmountTv = null;
    target.accountLayout = null;
    target.accountTv = null;
    target.accountNameTv = null;
    target.bankNameTv = null;
    target.integralEt = null;
    target.confirmBtn = null;
    target.tipRateLl = null;
    target.tipActivityTv = null;
  }
}
