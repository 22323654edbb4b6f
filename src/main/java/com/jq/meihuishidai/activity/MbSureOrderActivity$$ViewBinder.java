/*
 * Connects the order confirmation screen's layout views to the fields of a MbSureOrderActivity and
 * later releases them. bind looks up each view by resource id through the ButterKnife Finder,
 * casts it to the field's declared type and stores it on the target. unbind sets the same fields
 * back to null. Each lookup is required, so a layout without one of these ids makes binding fail
 * at once instead of leaving a field null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.SlideButton;

/**
 * Binder for MbSureOrderActivity and its subclasses; the activity's onCreate invokes it through
 * ButterKnife.bind(this).
 */
public class MbSureOrderActivity$$ViewBinder<T extends MbSureOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local reused for every lookup: each found view is cast and assigned before the next
    // lookup replaces it.
    View view;
    // The quoted text names the field and only appears in the error raised when the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.addresslayout, "field 'addresslayout'");
    target.addresslayout = finder.castView(view, R.id.addresslayout, "field 'addresslayout'");
    view = finder.findRequiredView(source, R.id.noaddresslayout, "field 'noaddresslayout'");
    target.noaddresslayout = finder.castView(view, R.id.noaddresslayout, "field 'noaddresslayout'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.addresscontact, "field 'addresscontact'");
    target.addresscontact = finder.castView(view, R.id.addresscontact, "field 'addresscontact'");
    view = finder.findRequiredView(source, R.id.addresstel, "field 'addresstel'");
    target.addresstel = finder.castView(view, R.id.addresstel, "field 'addresstel'");
    view = finder.findRequiredView(source, R.id.addressdetail, "field 'addressdetail'");
    target.addressdetail = finder.castView(view, R.id.addressdetail, "field 'addressdetail'");
    view = finder.findRequiredView(source, R.id.fee, "field 'fee'");
    target.fee = finder.castView(view, R.id.fee, "field 'fee'");
    view = finder.findRequiredView(source, R.id.productpic, "field 'productpic'");
    target.productpic = finder.castView(view, R.id.productpic, "field 'productpic'");
    view = finder.findRequiredView(source, R.id.productname, "field 'productname'");
    target.productname = finder.castView(view, R.id.productname, "field 'productname'");
    view = finder.findRequiredView(source, R.id.kindtext, "field 'kindtext'");
    target.kindtext = finder.castView(view, R.id.kindtext, "field 'kindtext'");
    view = finder.findRequiredView(source, R.id.speciname, "field 'speciname'");
    target.speciname = finder.castView(view, R.id.speciname, "field 'speciname'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.priceone, "field 'priceone'");
    target.priceone = finder.castView(view, R.id.priceone, "field 'priceone'");
    view = finder.findRequiredView(source, R.id.alltext, "field 'alltext'");
    target.alltext = finder.castView(view, R.id.alltext, "field 'alltext'");
    view = finder.findRequiredView(source, R.id.allprice, "field 'allprice'");
    target.allprice = finder.castView(view, R.id.allprice, "field 'allprice'");
    // paymab and canpaymb are separate views, one for the deductible amount and one for the user's
    // balance, so they cannot share a lookup.
    view = finder.findRequiredView(source, R.id.paymab, "field 'paymab'");
    target.paymab = finder.castView(view, R.id.paymab, "field 'paymab'");
    view = finder.findRequiredView(source, R.id.canpaymb, "field 'canpaymb'");
    target.canpaymb = finder.castView(view, R.id.canpaymb, "field 'canpaymb'");
    view = finder.findRequiredView(source, R.id.submitorder, "field 'submitorder'");
    target.submitorder = finder.castView(view, R.id.submitorder, "field 'submitorder'");
    // choose is the app's own SlideButton; castView yields whatever type the target field
    // declares.
    view = finder.findRequiredView(source, R.id.choose, "field 'choose'");
    target.choose = finder.castView(view, R.id.choose, "field 'choose'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.mbtext, "field 'mbtext'");
    target.mbtext = finder.castView(view, R.id.mbtext, "field 'mbtext'");
    view = finder.findRequiredView(source, R.id.allnum, "field 'allnum'");
    target.allnum = finder.castView(view, R.id.allnum, "field 'allnum'");
  }

  /**
   * Clears every field that bind assigned so the activity no longer holds views after teardown; a
   * field added to bind must also be added here.
   */
  @Override
  public void unbind(T target) {
    target.addresslayout = null;
    target.noaddresslayout = null;
    target.ivback = null;
    target.addresscontact = null;
    target.addresstel = null;
    target.addressdetail = null;
    target.fee = null;
    target.productpic = null;
    target.productname = null;
    target.kindtext = null;
    target.speciname = null;
    target.number = null;
    target.priceone = null;
    target.alltext = null;
    target.allprice = null;
    target.paymab = null;
    target.canpaymb = null;
    target.submitorder = null;
    target.choose = null;
    target.remark = null;
    target.mbtext = null;
    target.allnum = null;
  }
}
