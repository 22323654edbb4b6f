/*
 * ButterKnife generates this binder, which looks up three views of OrderFragment's layout by id
 * and stores them in its fields. findRequiredView fails when an id is absent, and castView checks
 * the type, with the field name used in the error message. unbind nulls all three fields.
 */
package com.jq.meihuishidai.activity.fragment.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

/**
 * Auto-generated class from {@link butterknife.ButterKnife}.
 * <p/>
 * Do not modify!
 */
public class OrderFragment$$ViewBinder<T extends com.jq.meihuishidai.activity.fragment.order.OrderFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.order_lv, "field 'orderLv'");
        target.orderLv = (PullToRefreshListView) finder.castView(view, R.id.order_lv, "field 'orderLv'");
        view = (View) finder.findRequiredView(source, R.id.integral_settlement_tv, "field 'integralSettlementTv'");
        target.integralSettlementTv = (TextView) finder.castView(view, R.id.integral_settlement_tv, "field 'integralSettlementTv'");
        view = (View) finder.findRequiredView(source, R.id.integral_unsettlement_tv, "field 'integralUnsettlementTv'");
        target.integralUnsettlementTv = (TextView) finder.castView(view, R.id.integral_unsettlement_tv, "field 'integralUnsettlementTv'");
    }

    @Override
    public void unbind(T target) {
        // ButterKnife.unbind in the fragment's onDestroyView reaches this method, which drops the
        // view references after the view is destroyed.
        target.orderLv = null;
        target.integralSettlementTv = null;
        target.integralUnsettlementTv = null;
    }
}
