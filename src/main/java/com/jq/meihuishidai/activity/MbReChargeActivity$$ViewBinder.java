/*
 * Wires the fourteen views of MbReChargeActivity from its layout into the activity's fields, and
 * clears them again. bind finds each id with findRequiredView, which under ButterKnife's contract
 * fails when the view is missing. It then casts each view to the type of the field that receives
 * it, so a layout whose view type does not match the field fails at bind time rather than later.
 * unbind sets every one of those fields back to null, so the activity no longer keeps references
 * to the views after unbinding.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbReChargeActivity$$ViewBinder<T extends MbReChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and goes into ButterKnife's error message when the lookup or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.cardno, "field 'cardno'");
    target.cardno = finder.castView(view, R.id.cardno, "field 'cardno'");
    view = finder.findRequiredView(source, R.id.cardpassword, "field 'cardpassword'");
    target.cardpassword = finder.castView(view, R.id.cardpassword, "field 'cardpassword'");
    view = finder.findRequiredView(source, R.id.validetext, "field 'validetext'");
    target.validetext = finder.castView(view, R.id.validetext, "field 'validetext'");
    view = finder.findRequiredView(source, R.id.valifycode, "field 'valifycode'");
    target.valifycode = finder.castView(view, R.id.valifycode, "field 'valifycode'");
    view = finder.findRequiredView(source, R.id.valifyview, "field 'valifyview'");
    target.valifyview = finder.castView(view, R.id.valifyview, "field 'valifyview'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The layout id is card_money_layout while the field is cardMoneyLayout; both names must
    // change together to stay matched.
    view = finder.findRequiredView(source, R.id.card_money_layout, "field 'cardMoneyLayout'");
    target.cardMoneyLayout = finder.castView(view, R.id.card_money_layout, "field 'cardMoneyLayout'");
    // Here too the id get_account differs in spelling from the field getAccount that receives the
    // view.
    view = finder.findRequiredView(source, R.id.get_account, "field 'getAccount'");
    target.getAccount = finder.castView(view, R.id.get_account, "field 'getAccount'");
    view = finder.findRequiredView(source, R.id.noticetext, "field 'noticetext'");
    target.noticetext = finder.castView(view, R.id.noticetext, "field 'noticetext'");
    view = finder.findRequiredView(source, R.id.getlayout1, "field 'getlayout1'");
    target.getlayout1 = finder.castView(view, R.id.getlayout1, "field 'getlayout1'");
    view = finder.findRequiredView(source, R.id.getlayout2, "field 'getlayout2'");
    target.getlayout2 = finder.castView(view, R.id.getlayout2, "field 'getlayout2'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here. A field added to bind needs a matching line here,
    // or its view stays referenced.
    target.ivback = null;
    target.cardno = null;
    target.cardpassword = null;
    target.validetext = null;
    target.valifycode = null;
    target.valifyview = null;
    target.number = null;
    target.submit = null;
    target.title = null;
    target.cardMoneyLayout = null;
    target.getAccount = null;
    target.noticetext = null;
    target.getlayout1 = null;
    target.getlayout2 = null;
  }
}
