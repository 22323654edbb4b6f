/*
 * Wires each view field of MbOrderDetailActivity to its widget and clears those fields again. bind
 * looks up every id through the ButterKnife Finder and casts the result to the field's declared
 * type. unbind sets the same fields back to null. Both methods cover the same thirty-eight fields,
 * matching the thirty-eight @Bind fields of the activity. A field added to or removed from the
 * activity therefore needs a matching pair of lines in bind and a matching line in unbind.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

/**
 * T is bounded by MbOrderDetailActivity, so a subclass of the activity binds through this same
 * class. The target fields are package-private, which is why this binder lives in the activity's
 * package and can assign them directly.
 */
public class MbOrderDetailActivity$$ViewBinder<T extends MbOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views, and target receives them. Every lookup
   * uses findRequiredView, so the first id missing from the inflated layout ends binding with an
   * exception. Fields after that id are never assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup. The quoted description only feeds the error
    // message, so a missing view is reported by field name rather than by a bare resource id.
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    // castView takes its result type from the field being assigned: ImageView here, TextView for
    // sname. A layout widget of a different class makes this cast fail, reporting the same
    // description.
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.sname, "field 'sname'");
    target.sname = finder.castView(view, R.id.sname, "field 'sname'");
    view = finder.findRequiredView(source, R.id.orderStatus, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.orderStatus, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.closeorder, "field 'closeorder'");
    target.closeorder = finder.castView(view, R.id.closeorder, "field 'closeorder'");
    // The resource id uses underscores while the field is camelCase. The description carries the
    // field name, so errors mention addrName rather than addr_name.
    view = finder.findRequiredView(source, R.id.addr_name, "field 'addrName'");
    target.addrName = finder.castView(view, R.id.addr_name, "field 'addrName'");
    view = finder.findRequiredView(source, R.id.addr_phone, "field 'addrPhone'");
    target.addrPhone = finder.castView(view, R.id.addr_phone, "field 'addrPhone'");
    view = finder.findRequiredView(source, R.id.addr_detail, "field 'addrDetail'");
    target.addrDetail = finder.castView(view, R.id.addr_detail, "field 'addrDetail'");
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
    view = finder.findRequiredView(source, R.id.mtext, "field 'mtext'");
    target.mtext = finder.castView(view, R.id.mtext, "field 'mtext'");
    view = finder.findRequiredView(source, R.id.allprice, "field 'allprice'");
    target.allprice = finder.castView(view, R.id.allprice, "field 'allprice'");
    view = finder.findRequiredView(source, R.id.allmb, "field 'allmb'");
    target.allmb = finder.castView(view, R.id.allmb, "field 'allmb'");
    view = finder.findRequiredView(source, R.id.expressfee, "field 'expressfee'");
    target.expressfee = finder.castView(view, R.id.expressfee, "field 'expressfee'");
    view = finder.findRequiredView(source, R.id.actualprice, "field 'actualprice'");
    target.actualprice = finder.castView(view, R.id.actualprice, "field 'actualprice'");
    view = finder.findRequiredView(source, R.id.lefttext, "field 'lefttext'");
    target.lefttext = finder.castView(view, R.id.lefttext, "field 'lefttext'");
    view = finder.findRequiredView(source, R.id.ordernum, "field 'ordernum'");
    target.ordernum = finder.castView(view, R.id.ordernum, "field 'ordernum'");
    view = finder.findRequiredView(source, R.id.copy, "field 'copy'");
    target.copy = finder.castView(view, R.id.copy, "field 'copy'");
    view = finder.findRequiredView(source, R.id.button1, "field 'button1'");
    target.button1 = finder.castView(view, R.id.button1, "field 'button1'");
    view = finder.findRequiredView(source, R.id.button2, "field 'button2'");
    target.button2 = finder.castView(view, R.id.button2, "field 'button2'");
    view = finder.findRequiredView(source, R.id.button3, "field 'button3'");
    target.button3 = finder.castView(view, R.id.button3, "field 'button3'");
    // The same castView call yields a RelativeLayout here because toplayout is declared as one.
    // Changing a widget's class in the layout means changing the field type in the activity to
    // match.
    view = finder.findRequiredView(source, R.id.toplayout, "field 'toplayout'");
    target.toplayout = finder.castView(view, R.id.toplayout, "field 'toplayout'");
    view = finder.findRequiredView(source, R.id.mbtext2, "field 'mbtext2'");
    target.mbtext2 = finder.castView(view, R.id.mbtext2, "field 'mbtext2'");
    view = finder.findRequiredView(source, R.id.timetext, "field 'timetext'");
    target.timetext = finder.castView(view, R.id.timetext, "field 'timetext'");
    view = finder.findRequiredView(source, R.id.bottomlayout, "field 'bottomlayout'");
    target.bottomlayout = finder.castView(view, R.id.bottomlayout, "field 'bottomlayout'");
    // Unlike most ids, product_infor_layout maps to a differently spelled field. When renaming
    // either side, keep the id, the field and the description in step.
    view = finder.findRequiredView(source, R.id.product_infor_layout, "field 'productInforLayout'");
    target.productInforLayout = finder.castView(view, R.id.product_infor_layout, "field 'productInforLayout'");
    view = finder.findRequiredView(source, R.id.mbdktext, "field 'mbdktext'");
    target.mbdktext = finder.castView(view, R.id.mbdktext, "field 'mbdktext'");
    view = finder.findRequiredView(source, R.id.mbprice, "field 'mbprice'");
    target.mbprice = finder.castView(view, R.id.mbprice, "field 'mbprice'");
    view = finder.findRequiredView(source, R.id.paytext, "field 'paytext'");
    target.paytext = finder.castView(view, R.id.paytext, "field 'paytext'");
    view = finder.findRequiredView(source, R.id.mbtuitext, "field 'mbtuitext'");
    target.mbtuitext = finder.castView(view, R.id.mbtuitext, "field 'mbtuitext'");
    view = finder.findRequiredView(source, R.id.mbtui, "field 'mbtui'");
    target.mbtui = finder.castView(view, R.id.mbtui, "field 'mbtui'");
    view = finder.findRequiredView(source, R.id.tuilayout, "field 'tuilayout'");
    target.tuilayout = finder.castView(view, R.id.tuilayout, "field 'tuilayout'");
    view = finder.findRequiredView(source, R.id.paytexttui, "field 'paytexttui'");
    target.paytexttui = finder.castView(view, R.id.paytexttui, "field 'paytexttui'");
    view = finder.findRequiredView(source, R.id.tuiprice, "field 'tuiprice'");
    target.tuiprice = finder.castView(view, R.id.tuiprice, "field 'tuiprice'");
    view = finder.findRequiredView(source, R.id.tuilayout1, "field 'tuilayout1'");
    target.tuilayout1 = finder.castView(view, R.id.tuilayout1, "field 'tuilayout1'");
  }

  /**
   * Clears the same fields that bind set, releasing the activity's hold on the widgets. Any
   * activity code that runs after this, such as a late network reply, sees null in every one of
   * these fields.
   */
  @Override public void unbind(T target) {
    target.ivback = null;
    target.sname = null;
    target.orderStatus = null;
    target.closeorder = null;
    target.addrName = null;
    target.addrPhone = null;
    target.addrDetail = null;
    target.productpic = null;
    target.productname = null;
    target.kindtext = null;
    target.speciname = null;
    target.number = null;
    target.priceone = null;
    target.mtext = null;
    target.allprice = null;
    target.allmb = null;
    target.expressfee = null;
    target.actualprice = null;
    target.lefttext = null;
    target.ordernum = null;
    target.copy = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.toplayout = null;
    target.mbtext2 = null;
    target.timetext = null;
    target.bottomlayout = null;
    target.productInforLayout = null;
    target.mbdktext = null;
    target.mbprice = null;
    target.paytext = null;
    target.mbtuitext = null;
    target.mbtui = null;
    target.tuilayout = null;
    target.paytexttui = null;
    target.tuiprice = null;
    target.tuilayout1 = null;
  }
}
