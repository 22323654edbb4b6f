/*
 * Fills the after-sale order screen's fields from the bind source: the back icon, three tab groups
 * (each a container, a label and an underline view), and the pull-to-refresh order list. unbind
 * then nulls all eleven fields. Every id is required, so the layout must supply each one.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class MbSaleAfterOrderActivity$$ViewBinder<T extends MbSaleAfterOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Most lookups are cast to the field's declared type; the description string labels the field
    // in the error raised when an id is missing or the cast fails.
    View view;
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.refund_money_text, "field 'refundMoneyText'");
    target.refundMoneyText = finder.castView(view, R.id.refund_money_text, "field 'refundMoneyText'");
    view = finder.findRequiredView(source, R.id.refund_money_view, "field 'refundMoneyView'");
    // The underline views are stored without castView because their fields are declared as plain
    // View, so no cast check applies.
    target.refundMoneyView = view;
    view = finder.findRequiredView(source, R.id.refund_money, "field 'refundMoney'");
    target.refundMoney = finder.castView(view, R.id.refund_money, "field 'refundMoney'");
    view = finder.findRequiredView(source, R.id.refund_money_and_product_text, "field 'refundMoneyAndProductText'");
    target.refundMoneyAndProductText = finder.castView(view, R.id.refund_money_and_product_text, "field 'refundMoneyAndProductText'");
    view = finder.findRequiredView(source, R.id.refund_money_and_product_view, "field 'refundMoneyAndProductView'");
    target.refundMoneyAndProductView = view;
    view = finder.findRequiredView(source, R.id.refund_money_and_product, "field 'refundMoneyAndProduct'");
    target.refundMoneyAndProduct = finder.castView(view, R.id.refund_money_and_product, "field 'refundMoneyAndProduct'");
    view = finder.findRequiredView(source, R.id.return_product_text, "field 'returnProductText'");
    target.returnProductText = finder.castView(view, R.id.return_product_text, "field 'returnProductText'");
    view = finder.findRequiredView(source, R.id.return_product_view, "field 'returnProductView'");
    target.returnProductView = view;
    view = finder.findRequiredView(source, R.id.return_product, "field 'returnProduct'");
    target.returnProduct = finder.castView(view, R.id.return_product, "field 'returnProduct'");
    // The list is bound as a PullToRefreshListView, so the layout's exchangeList element must be
    // that widget or castView fails.
    view = finder.findRequiredView(source, R.id.exchangeList, "field 'exchangeList'");
    target.exchangeList = finder.castView(view, R.id.exchangeList, "field 'exchangeList'");
  }

  /**
   * Clears exactly the fields that bind sets; keep the two lists in step whenever fields change.
   */
  @Override
  public void unbind(T target) {
    target.ivback = null;
    target.refundMoneyText = null;
    target.refundMoneyView = null;
    target.refundMoney = null;
    target.refundMoneyAndProductText = null;
    target.refundMoneyAndProductView = null;
    target.refundMoneyAndProduct = null;
    target.returnProductText = null;
    target.returnProductView = null;
    target.returnProduct = null;
    target.exchangeList = null;
  }
}
