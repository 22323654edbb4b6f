/*
 * Connects the integral bill screen's views to the fields of IntegralBillActivity and routes three
 * click targets to its onClick. bind looks up each view by id in the source and casts it to the
 * field's declared type, and fails with the quoted field or method name in its message if an id is
 * missing from the layout. unbind later nulls the same fields. bind must run before the activity
 * reads any of these fields, because they hold null until it does.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.meihuishidai.R;

public class IntegralBillActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.IntegralBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is stored or used on the next line
    // before it is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.integral_bill_lv, "field 'integralBillLv'");
    target.integralBillLv = finder.castView(view, R.id.integral_bill_lv, "field 'integralBillLv'");
    view = finder.findRequiredView(source, R.id.history_integral_tv, "field 'historyIntegralTv'");
    target.historyIntegralTv = finder.castView(view, R.id.history_integral_tv, "field 'historyIntegralTv'");
    view = finder.findRequiredView(source, R.id.surplus_tv, "field 'surplusTv'");
    target.surplusTv = finder.castView(view, R.id.surplus_tv, "field 'surplusTv'");
    view = finder.findRequiredView(source, R.id.await_tv, "field 'awaitTv'");
    target.awaitTv = finder.castView(view, R.id.await_tv, "field 'awaitTv'");
    view = finder.findRequiredView(source, R.id.integral_bill_query_enter_title_tv, "field 'queryEnterTitleTv'");
    target.queryEnterTitleTv = finder.castView(view, R.id.integral_bill_query_enter_title_tv, "field 'queryEnterTitleTv'");
    view = finder.findRequiredView(source, R.id.integral_bill_query_enter_iv, "field 'queryEnterIv'");
    target.queryEnterIv = finder.castView(view, R.id.integral_bill_query_enter_iv, "field 'queryEnterIv'");
    view = finder.findRequiredView(source, R.id.integral_bill_query_ll, "field 'queryLayout'");
    target.queryLayout = finder.castView(view, R.id.integral_bill_query_ll, "field 'queryLayout'");
    view = finder.findRequiredView(source, R.id.integral_bill_query_type_gv, "field 'queryTypeGv'");
    target.queryTypeGv = finder.castView(view, R.id.integral_bill_query_type_gv, "field 'queryTypeGv'");
    view = finder.findRequiredView(source, R.id.integral_bill_query_minIntegral_et, "field 'queryMinIntegralEt'");
    target.queryMinIntegralEt = finder.castView(view, R.id.integral_bill_query_minIntegral_et, "field 'queryMinIntegralEt'");
    view = finder.findRequiredView(source, R.id.integral_bill_query_maxIntegral_et, "field 'queryMaxIntegralEt'");
    target.queryMaxIntegralEt = finder.castView(view, R.id.integral_bill_query_maxIntegral_et, "field 'queryMaxIntegralEt'");
    // The get_tv id fills headChangeTv, so here the field name and the layout id do not match.
    view = finder.findRequiredView(source, R.id.get_tv, "field 'headChangeTv'");
    target.headChangeTv = finder.castView(view, R.id.get_tv, "field 'headChangeTv'");
    view = finder.findRequiredView(source, R.id.integral_bill_query_integral_title_tv, "field 'queryIntegralTitleTv'");
    target.queryIntegralTitleTv = finder.castView(view, R.id.integral_bill_query_integral_title_tv, "field 'queryIntegralTitleTv'");
    view = finder.findRequiredView(source, R.id.history_integral_title_tv, "field 'historyIntegralTitleTv'");
    target.historyIntegralTitleTv = finder.castView(view, R.id.history_integral_title_tv, "field 'historyIntegralTitleTv'");
    view = finder.findRequiredView(source, R.id.history_surplus_title_tv, "field 'historySurplusTitleTv'");
    target.historySurplusTitleTv = finder.castView(view, R.id.history_surplus_title_tv, "field 'historySurplusTitleTv'");
    view = finder.findRequiredView(source, R.id.history_await_title_tv, "field 'historyAwaitTitleTv'");
    target.historyAwaitTitleTv = finder.castView(view, R.id.history_await_title_tv, "field 'historyAwaitTitleTv'");
    // The query entry, reset and confirm views all call the single target.onClick, and the
    // activity tells them apart by view id. Each view gets its own debouncing listener, which
    // drops repeat clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.integral_bill_query_enter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.integral_bill_query_reset_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.integral_bill_query_confirm_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all fifteen bound view fields so the activity keeps no view references after unbinding.
   * The three click listeners set in bind are left attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.integralBillLv = null;
    target.historyIntegralTv = null;
    target.surplusTv = null;
    target.awaitTv = null;
    target.queryEnterTitleTv = null;
    target.queryEnterIv = null;
    target.queryLayout = null;
    target.queryTypeGv = null;
    target.queryMinIntegralEt = null;
    target.queryMaxIntegralEt = null;
    target.headChangeTv = null;
    target.queryIntegralTitleTv = null;
    target.historyIntegralTitleTv = null;
    target.historySurplusTitleTv = null;
    target.historyAwaitTitleTv = null;
  }
}
