/*
 * Connects each view field of MyBcOrderActivity to its view in the layout, and later releases
 * them. bind looks up seventeen views by resource id and stores them in the target's fields.
 * unbind sets the same seventeen fields back to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class MyBcOrderActivity$$ViewBinder<T extends MyBcOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fetches the view by id, and the field description
   * names the field in the error raised when the layout lacks that id. Binding stops at the first
   * missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myorderlistview, "field 'myorderlistview'");
    // castView converts the found view to the declared field type, here the pull-to-refresh list.
    // A view of another class fails with an error naming this field.
    target.myorderlistview = finder.castView(view, R.id.myorderlistview, "field 'myorderlistview'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.all_text, "field 'allText'");
    target.allText = finder.castView(view, R.id.all_text, "field 'allText'");
    view = finder.findRequiredView(source, R.id.all_line, "field 'allLine'");
    // The underline views are declared as plain View, so the found view is stored without a cast.
    target.allLine = view;
    view = finder.findRequiredView(source, R.id.allorder, "field 'allorder'");
    target.allorder = finder.castView(view, R.id.allorder, "field 'allorder'");
    view = finder.findRequiredView(source, R.id.paid_text, "field 'paidText'");
    target.paidText = finder.castView(view, R.id.paid_text, "field 'paidText'");
    view = finder.findRequiredView(source, R.id.pay_line, "field 'payLine'");
    target.payLine = view;
    view = finder.findRequiredView(source, R.id.paidorder, "field 'paidorder'");
    target.paidorder = finder.castView(view, R.id.paidorder, "field 'paidorder'");
    view = finder.findRequiredView(source, R.id.balance_text, "field 'balanceText'");
    target.balanceText = finder.castView(view, R.id.balance_text, "field 'balanceText'");
    view = finder.findRequiredView(source, R.id.balance_line, "field 'balanceLine'");
    target.balanceLine = view;
    view = finder.findRequiredView(source, R.id.balanceorder, "field 'balanceorder'");
    target.balanceorder = finder.castView(view, R.id.balanceorder, "field 'balanceorder'");
    view = finder.findRequiredView(source, R.id.lose_text, "field 'loseText'");
    target.loseText = finder.castView(view, R.id.lose_text, "field 'loseText'");
    view = finder.findRequiredView(source, R.id.lose_line, "field 'loseLine'");
    target.loseLine = view;
    view = finder.findRequiredView(source, R.id.loseefficacy, "field 'loseefficacy'");
    target.loseefficacy = finder.castView(view, R.id.loseefficacy, "field 'loseefficacy'");
    view = finder.findRequiredView(source, R.id.protect_text, "field 'protectText'");
    target.protectText = finder.castView(view, R.id.protect_text, "field 'protectText'");
    view = finder.findRequiredView(source, R.id.protect_line, "field 'protectLine'");
    target.protectLine = view;
    view = finder.findRequiredView(source, R.id.protectrights, "field 'protectrights'");
    target.protectrights = finder.castView(view, R.id.protectrights, "field 'protectrights'");
  }

  /**
   * Clears every field that bind set, so the target holds no view references after unbinding. bind
   * has to run again before these fields are read.
   */
  @Override public void unbind(T target) {
    target.myorderlistview = null;
    target.ivback = null;
    target.allText = null;
    target.allLine = null;
    target.allorder = null;
    target.paidText = null;
    target.payLine = null;
    target.paidorder = null;
    target.balanceText = null;
    target.balanceLine = null;
    target.balanceorder = null;
    target.loseText = null;
    target.loseLine = null;
    target.loseefficacy = null;
    target.protectText = null;
    target.protectLine = null;
    target.protectrights = null;
  }
}
