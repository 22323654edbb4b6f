/*
 * Generated ButterKnife binder for the refund screen. In bind, it looks up each required view in
 * the given source by its resource ID, casts it to the declared field type, and assigns it to the
 * matching field of the target activity. Unbind later sets the same fields to null. Both methods
 * cover the same twenty-five fields, so a field added to one must also be added to the other. The
 * description strings passed along only label the field in the library's error message when a
 * lookup or cast fails.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

/**
 * The type parameter lets the binder fill fields on MbRefundActivity or any subclass. The fields
 * have package access, so they are assigned directly, with no reflection or setters.
 */
public class MbRefundActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.MbRefundActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView fails rather than returning null when the source
   * lacks the ID. Binding therefore stops at the first missing view, and the fields after it stay
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the single local view variable: look up by ID, then cast into the field's
    // declared type, for example ImageView for ivback and TextView for choosereason.
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.choosereason, "field 'choosereason'");
    target.choosereason = finder.castView(view, R.id.choosereason, "field 'choosereason'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.toplayout, "field 'toplayout'");
    target.toplayout = finder.castView(view, R.id.toplayout, "field 'toplayout'");
    view = finder.findRequiredView(source, R.id.ppic, "field 'ppic'");
    target.ppic = finder.castView(view, R.id.ppic, "field 'ppic'");
    view = finder.findRequiredView(source, R.id.pname, "field 'pname'");
    target.pname = finder.castView(view, R.id.pname, "field 'pname'");
    view = finder.findRequiredView(source, R.id.lefttext, "field 'lefttext'");
    target.lefttext = finder.castView(view, R.id.lefttext, "field 'lefttext'");
    view = finder.findRequiredView(source, R.id.spename, "field 'spename'");
    target.spename = finder.castView(view, R.id.spename, "field 'spename'");
    view = finder.findRequiredView(source, R.id.pnum, "field 'pnum'");
    target.pnum = finder.castView(view, R.id.pnum, "field 'pnum'");
    view = finder.findRequiredView(source, R.id.pprice, "field 'pprice'");
    target.pprice = finder.castView(view, R.id.pprice, "field 'pprice'");
    view = finder.findRequiredView(source, R.id.des, "field 'des'");
    target.des = finder.castView(view, R.id.des, "field 'des'");
    view = finder.findRequiredView(source, R.id.allprice, "field 'allprice'");
    target.allprice = finder.castView(view, R.id.allprice, "field 'allprice'");
    view = finder.findRequiredView(source, R.id.expressfee, "field 'expressfee'");
    target.expressfee = finder.castView(view, R.id.expressfee, "field 'expressfee'");
    view = finder.findRequiredView(source, R.id.refunmoney, "field 'refunmoney'");
    target.refunmoney = finder.castView(view, R.id.refunmoney, "field 'refunmoney'");
    // Here the resource ID is written with underscores while the field is camel-cased. The
    // description string names the field, not the ID, so error messages point at the Java member.
    view = finder.findRequiredView(source, R.id.refund_money_and_product, "field 'refundMoneyAndProduct'");
    target.refundMoneyAndProduct = finder.castView(view, R.id.refund_money_and_product, "field 'refundMoneyAndProduct'");
    view = finder.findRequiredView(source, R.id.change_product, "field 'changeProduct'");
    target.changeProduct = finder.castView(view, R.id.change_product, "field 'changeProduct'");
    view = finder.findRequiredView(source, R.id.refun_cash, "field 'refunCash'");
    target.refunCash = finder.castView(view, R.id.refun_cash, "field 'refunCash'");
    view = finder.findRequiredView(source, R.id.mbtext, "field 'mbtext'");
    target.mbtext = finder.castView(view, R.id.mbtext, "field 'mbtext'");
    view = finder.findRequiredView(source, R.id.mbtext1, "field 'mbtext1'");
    target.mbtext1 = finder.castView(view, R.id.mbtext1, "field 'mbtext1'");
    view = finder.findRequiredView(source, R.id.paidmb, "field 'paidmb'");
    target.paidmb = finder.castView(view, R.id.paidmb, "field 'paidmb'");
    view = finder.findRequiredView(source, R.id.paidmoney, "field 'paidmoney'");
    target.paidmoney = finder.castView(view, R.id.paidmoney, "field 'paidmoney'");
    view = finder.findRequiredView(source, R.id.mbtext2, "field 'mbtext2'");
    target.mbtext2 = finder.castView(view, R.id.mbtext2, "field 'mbtext2'");
    view = finder.findRequiredView(source, R.id.refunmb, "field 'refunmb'");
    target.refunmb = finder.castView(view, R.id.refunmb, "field 'refunmb'");
    view = finder.findRequiredView(source, R.id.refunmblayout, "field 'refunmblayout'");
    target.refunmblayout = finder.castView(view, R.id.refunmblayout, "field 'refunmblayout'");
    view = finder.findRequiredView(source, R.id.refunmoneylayout, "field 'refunmoneylayout'");
    target.refunmoneylayout = finder.castView(view, R.id.refunmoneylayout, "field 'refunmoneylayout'");
  }

  /**
   * Clearing the references lets the views be collected once the screen is gone. Nothing else is
   * undone here, so click listeners the activity set on the views remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivback = null;
    target.choosereason = null;
    target.submit = null;
    target.toplayout = null;
    target.ppic = null;
    target.pname = null;
    target.lefttext = null;
    target.spename = null;
    target.pnum = null;
    target.pprice = null;
    target.des = null;
    target.allprice = null;
    target.expressfee = null;
    target.refunmoney = null;
    target.refundMoneyAndProduct = null;
    target.changeProduct = null;
    target.refunCash = null;
    target.mbtext = null;
    target.mbtext1 = null;
    target.paidmb = null;
    target.paidmoney = null;
    target.mbtext2 = null;
    target.refunmb = null;
    target.refunmblayout = null;
    target.refunmoneylayout = null;
  }
}
