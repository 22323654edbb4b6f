/*
 * Copies each view in the credits-exchange layout into the matching field of the target fragment,
 * and clears those fields on unbind. bind finds each id with findRequiredView, casts it to the
 * field's type with castView, and sets a click listener only on the rank view. unbind nulls the
 * same ten fields, so the two methods must name the same fields.
 */
package com.jq.meihuishidai.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.meihuishidai.R;

/**
 * Typed to the fragment or a subclass so bind can write its package-visible view fields directly.
 */
public class CreditsExchangeFragment$$ViewBinder<T extends CreditsExchangeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field being filled and goes into the library's error message if
    // the id is absent from source or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.user_iv, "field 'userIv'");
    target.userIv = finder.castView(view, R.id.user_iv, "field 'userIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.rank_tv, "field 'rankTv' and method 'onClick'");
    target.rankTv = finder.castView(view, R.id.rank_tv, "field 'rankTv'");
    // The debouncing listener ignores a second click that arrives before it re-enables itself on
    // the main thread, then passes the view to the fragment's onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.balance_integral_tv, "field 'balanceIntegralTv'");
    target.balanceIntegralTv = finder.castView(view, R.id.balance_integral_tv, "field 'balanceIntegralTv'");
    view = finder.findRequiredView(source, R.id.shopping_integral_tv, "field 'shoppingIntegralTv'");
    target.shoppingIntegralTv = finder.castView(view, R.id.shopping_integral_tv, "field 'shoppingIntegralTv'");
    view = finder.findRequiredView(source, R.id.history_integral_tv, "field 'historyIntegralTv'");
    target.historyIntegralTv = finder.castView(view, R.id.history_integral_tv, "field 'historyIntegralTv'");
    view = finder.findRequiredView(source, R.id.credits_exchange_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.credits_exchange_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.creditsExchange_integral_disabled_tv, "field 'integralDisabledTv'");
    target.integralDisabledTv = finder.castView(view, R.id.creditsExchange_integral_disabled_tv, "field 'integralDisabledTv'");
    view = finder.findRequiredView(source, R.id.creditsExchange_integral_available_tv, "field 'integralAvailableTv'");
    target.integralAvailableTv = finder.castView(view, R.id.creditsExchange_integral_available_tv, "field 'integralAvailableTv'");
    view = finder.findRequiredView(source, R.id.creditsExchange_integral_total_tv, "field 'integralTotalTv'");
    target.integralTotalTv = finder.castView(view, R.id.creditsExchange_integral_total_tv, "field 'integralTotalTv'");
  }

  @Override
  public void unbind(T target) {
    // Any field left set here would keep its view referenced after the fragment's view is gone.
    target.userIv = null;
    target.nameTv = null;
    target.rankTv = null;
    target.balanceIntegralTv = null;
    target.shoppingIntegralTv = null;
    target.historyIntegralTv = null;
    target.listView = null;
    target.integralDisabledTv = null;
    target.integralAvailableTv = null;
    target.integralTotalTv = null;
  }
}
