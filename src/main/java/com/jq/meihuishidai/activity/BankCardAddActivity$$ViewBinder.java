/*
 * Butter Knife binder for BankCardAddActivity: bind takes the bank chooser row, the bank name
 * label, the two ClearEditText inputs and the confirm StateButton from the view tree by id,
 * casting each to its field's type, and unbind sets all five fields back to null. It runs from
 * ButterKnife.bind(this) in BaseActivity.onCreate, before initView uses these fields to attach
 * listeners.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.StateButton;
import com.bravafen.library.widget.ClearEditText;

// Generated code from Butter Knife. Do not modify!
public class BankCardAddActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.BankCardAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when an id is missing from
    // activity_bank_card_add or the base layout.
    view = finder.findRequiredView(source, R.id.bankCardAdd_choose_layout, "field 'chooseBankLayout'");
    target.chooseBankLayout = finder.castView(view, R.id.bankCardAdd_choose_layout, "field 'chooseBankLayout'");
    view = finder.findRequiredView(source, R.id.bankCardAdd_bankName_tv, "field 'bankNameTv'");
    target.bankNameTv = finder.castView(view, R.id.bankCardAdd_bankName_tv, "field 'bankNameTv'");
    view = finder.findRequiredView(source, R.id.bankCardAdd_account_et, "field 'accountEt'");
    target.accountEt = finder.castView(view, R.id.bankCardAdd_account_et, "field 'accountEt'");
    view = finder.findRequiredView(source, R.id.bankCardAdd_userName_et, "field 'accountNameEt'");
    target.accountNameEt = finder.castView(view, R.id.bankCardAdd_userName_et, "field 'accountNameEt'");
    view = finder.findRequiredView(source, R.id.bankCardAdd_confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.bankCardAdd_confirm_btn, "field 'confirmBtn'");
  }

  @Override public void unbind(T target) {
    target.chooseBankLayout = null;
    target.bankNameTv = null;
    target.accountEt = null;
    target.accountNameEt = null;
    target.confirmBtn = null;
  }
}
