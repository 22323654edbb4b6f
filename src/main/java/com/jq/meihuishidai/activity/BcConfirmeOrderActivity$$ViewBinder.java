/*
 * Copies each view found by id in the source into the matching field of the order-confirmation
 * activity, and clears those fields again on unbind. bind looks up every view with
 * findRequiredView, which fails with the quoted field description when the id is absent, then
 * casts it to the field's declared type with castView. unbind nulls the same fields so the
 * activity no longer holds the views. bind must have run before any activity code reads these
 * fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.SlideButton;

/**
 * The type parameter lets one binder fill the fields of this activity or of any subclass of it.
 */
public class BcConfirmeOrderActivity$$ViewBinder<T extends BcConfirmeOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Source is the object the views are searched in, and the finder decides how that search is
   * done. Each pair of lines first looks up and then casts, so a missing id or a wrong widget type
   * fails here at bind time instead of showing up later as a null field or a cast error in a
   * listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choosekind, "field 'choosekind'");
    target.choosekind = finder.castView(view, R.id.choosekind, "field 'choosekind'");
    view = finder.findRequiredView(source, R.id.confirme, "field 'confirme'");
    target.confirme = finder.castView(view, R.id.confirme, "field 'confirme'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    view = finder.findRequiredView(source, R.id.productname, "field 'productname'");
    target.productname = finder.castView(view, R.id.productname, "field 'productname'");
    view = finder.findRequiredView(source, R.id.shopname, "field 'shopname'");
    target.shopname = finder.castView(view, R.id.shopname, "field 'shopname'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.canbuy, "field 'canbuy'");
    target.canbuy = finder.castView(view, R.id.canbuy, "field 'canbuy'");
    view = finder.findRequiredView(source, R.id.reducenum, "field 'reducenum'");
    target.reducenum = finder.castView(view, R.id.reducenum, "field 'reducenum'");
    view = finder.findRequiredView(source, R.id.numtext, "field 'numtext'");
    target.numtext = finder.castView(view, R.id.numtext, "field 'numtext'");
    view = finder.findRequiredView(source, R.id.increasebtn, "field 'increasebtn'");
    target.increasebtn = finder.castView(view, R.id.increasebtn, "field 'increasebtn'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    // The line field is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.goldtext, "field 'goldtext'");
    target.goldtext = finder.castView(view, R.id.goldtext, "field 'goldtext'");
    view = finder.findRequiredView(source, R.id.gold, "field 'gold'");
    target.gold = finder.castView(view, R.id.gold, "field 'gold'");
    view = finder.findRequiredView(source, R.id.righttext, "field 'righttext'");
    target.righttext = finder.castView(view, R.id.righttext, "field 'righttext'");
    view = finder.findRequiredView(source, R.id.dikoumoney, "field 'dikoumoney'");
    target.dikoumoney = finder.castView(view, R.id.dikoumoney, "field 'dikoumoney'");
    view = finder.findRequiredView(source, R.id.mygolds, "field 'mygolds'");
    target.mygolds = finder.castView(view, R.id.mygolds, "field 'mygolds'");
    // The usegold field is the custom SlideButton widget, and castView's generic result is
    // inferred from that field type.
    view = finder.findRequiredView(source, R.id.usegold, "field 'usegold'");
    target.usegold = finder.castView(view, R.id.usegold, "field 'usegold'");
    view = finder.findRequiredView(source, R.id.oripric, "field 'oripric'");
    target.oripric = finder.castView(view, R.id.oripric, "field 'oripric'");
    view = finder.findRequiredView(source, R.id.realprice, "field 'realprice'");
    target.realprice = finder.castView(view, R.id.realprice, "field 'realprice'");
    view = finder.findRequiredView(source, R.id.notice, "field 'notice'");
    target.notice = finder.castView(view, R.id.notice, "field 'notice'");
    view = finder.findRequiredView(source, R.id.dikouall, "field 'dikouall'");
    target.dikouall = finder.castView(view, R.id.dikouall, "field 'dikouall'");
    view = finder.findRequiredView(source, R.id.allpay, "field 'allpay'");
    target.allpay = finder.castView(view, R.id.allpay, "field 'allpay'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order, so the views and their
   * layout are no longer reachable through the activity after unbinding.
   */
  @Override public void unbind(T target) {
    target.choosekind = null;
    target.confirme = null;
    target.ivback = null;
    target.pic = null;
    target.productname = null;
    target.shopname = null;
    target.price = null;
    target.number = null;
    target.canbuy = null;
    target.reducenum = null;
    target.numtext = null;
    target.increasebtn = null;
    target.num = null;
    target.line = null;
    target.goldtext = null;
    target.gold = null;
    target.righttext = null;
    target.dikoumoney = null;
    target.mygolds = null;
    target.usegold = null;
    target.oripric = null;
    target.realprice = null;
    target.notice = null;
    target.dikouall = null;
    target.allpay = null;
  }
}
