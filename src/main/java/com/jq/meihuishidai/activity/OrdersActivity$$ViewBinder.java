/*
 * Attaches the order screen's views to an OrdersActivity. bind looks up each view by id in the
 * source and stores it in the matching field. unbind clears those same fields. The fields stay
 * null until bind runs and become null again after unbind.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.ClearEditText;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

/**
 * Works only through package-visible fields of the target. Each field name and type used here must
 * match its declaration in OrdersActivity, or binding cannot assign it.
 */
public class OrdersActivity$$ViewBinder<T extends OrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the source. A
    // layout missing any of these views therefore stops binding at that point instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.orders_back, "field 'back'");
    // castView converts the found view to the field's declared type, here LinearLayout. The id and
    // description are passed again only for its error message if the cast fails.
    target.back = finder.castView(view, R.id.orders_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.search_text, "field 'search_text'");
    target.search_text = finder.castView(view, R.id.search_text, "field 'search_text'");
    view = finder.findRequiredView(source, R.id.myorders, "field 'myorders'");
    target.myorders = finder.castView(view, R.id.myorders, "field 'myorders'");
    view = finder.findRequiredView(source, R.id.allorder, "field 'allorder'");
    target.allorder = finder.castView(view, R.id.allorder, "field 'allorder'");
    view = finder.findRequiredView(source, R.id.balanceorder, "field 'balanceorder'");
    target.balanceorder = finder.castView(view, R.id.balanceorder, "field 'balanceorder'");
    view = finder.findRequiredView(source, R.id.paidorder, "field 'paidorder'");
    target.paidorder = finder.castView(view, R.id.paidorder, "field 'paidorder'");
    view = finder.findRequiredView(source, R.id.loseefficacy, "field 'loseefficacy'");
    target.loseefficacy = finder.castView(view, R.id.loseefficacy, "field 'loseefficacy'");
    view = finder.findRequiredView(source, R.id.protectrights, "field 'protectrights'");
    target.protectrights = finder.castView(view, R.id.protectrights, "field 'protectrights'");
    view = finder.findRequiredView(source, R.id.all_text, "field 'all_text'");
    target.all_text = finder.castView(view, R.id.all_text, "field 'all_text'");
    view = finder.findRequiredView(source, R.id.all_line, "field 'all_line'");
    // The underline views are declared as plain View, so they are assigned directly without
    // castView.
    target.all_line = view;
    view = finder.findRequiredView(source, R.id.balance_text, "field 'balance_text'");
    target.balance_text = finder.castView(view, R.id.balance_text, "field 'balance_text'");
    view = finder.findRequiredView(source, R.id.balance_line, "field 'balance_line'");
    target.balance_line = view;
    view = finder.findRequiredView(source, R.id.paid_text, "field 'paid_text'");
    target.paid_text = finder.castView(view, R.id.paid_text, "field 'paid_text'");
    view = finder.findRequiredView(source, R.id.pay_line, "field 'pay_line'");
    target.pay_line = view;
    view = finder.findRequiredView(source, R.id.lose_text, "field 'lose_text'");
    target.lose_text = finder.castView(view, R.id.lose_text, "field 'lose_text'");
    view = finder.findRequiredView(source, R.id.lose_line, "field 'lose_line'");
    target.lose_line = view;
    view = finder.findRequiredView(source, R.id.protect_text, "field 'protect_text'");
    target.protect_text = finder.castView(view, R.id.protect_text, "field 'protect_text'");
    view = finder.findRequiredView(source, R.id.protect_line, "field 'protect_line'");
    target.protect_line = view;
    view = finder.findRequiredView(source, R.id.chooselayout, "field 'chooselayout'");
    // This is the last of the 19 assignments; each one has a matching null assignment in unbind.
    target.chooselayout = finder.castView(view, R.id.chooselayout, "field 'chooselayout'");
  }

  @Override public void unbind(T target) {
    // Nulls every field that bind set, so the activity stops holding view references once unbound.
    // A field added to bind needs a matching line here.
    target.back = null;
    target.search_text = null;
    target.myorders = null;
    target.allorder = null;
    target.balanceorder = null;
    target.paidorder = null;
    target.loseefficacy = null;
    target.protectrights = null;
    target.all_text = null;
    target.all_line = null;
    target.balance_text = null;
    target.balance_line = null;
    target.paid_text = null;
    target.pay_line = null;
    target.lose_text = null;
    target.lose_line = null;
    target.protect_text = null;
    target.protect_line = null;
    target.chooselayout = null;
  }
}
