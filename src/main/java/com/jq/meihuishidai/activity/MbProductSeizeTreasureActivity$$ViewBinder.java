/*
 * Connects every view field of the seize-treasure activity to the view with the matching resource
 * id, and later clears those fields again. bind looks up each id through the Finder in the given
 * source, casts the view to the field's declared type and stores it on the target. unbind sets the
 * same fields back to null. Both methods walk the same field list in the same order, so a field
 * added to or removed from one must be changed in the other too. The activity starts this binding
 * with ButterKnife.bind(this) in its onCreate.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.CustomListView;

/**
 * The type bound lets the binder write the activity's fields directly, so each bound field must
 * stay reachable from this package and must not become private.
 */
public class MbProductSeizeTreasureActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.MbProductSeizeTreasureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Performs 37 lookup-and-assign steps in sequence, and the first failure stops the rest. Fields
   * bound before a failure keep their views, and fields after it stay null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is only needed until it has been cast
    // and stored.
    View view;
    // findRequiredView fails with an exception carrying the quoted field description when the id
    // is absent from the source. Every id listed here must therefore exist in the layout the
    // activity inflates.
    view = finder.findRequiredView(source, R.id.thislistview, "field 'listView'");
    // castView takes its return type from the assignment, here CustomListView. If the layout
    // declares a different widget class under this id, the cast fails and reports the same field
    // description.
    target.listView = finder.castView(view, R.id.thislistview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.mycodelayout, "field 'mycodelayout'");
    target.mycodelayout = finder.castView(view, R.id.mycodelayout, "field 'mycodelayout'");
    view = finder.findRequiredView(source, R.id.buttonmb, "field 'buttonmb'");
    target.buttonmb = finder.castView(view, R.id.buttonmb, "field 'buttonmb'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.viewtext2, "field 'viewtext2'");
    target.viewtext2 = finder.castView(view, R.id.viewtext2, "field 'viewtext2'");
    view = finder.findRequiredView(source, R.id.viewtext1, "field 'viewtext1'");
    target.viewtext1 = finder.castView(view, R.id.viewtext1, "field 'viewtext1'");
    // luckcode and luckstate are the two result containers that the activity's setType shows or
    // hides for states 3 to 5.
    view = finder.findRequiredView(source, R.id.luckcode, "field 'luckcode'");
    target.luckcode = finder.castView(view, R.id.luckcode, "field 'luckcode'");
    view = finder.findRequiredView(source, R.id.luckstate, "field 'luckstate'");
    target.luckstate = finder.castView(view, R.id.luckstate, "field 'luckstate'");
    view = finder.findRequiredView(source, R.id.failelayout, "field 'failelayout'");
    target.failelayout = finder.castView(view, R.id.failelayout, "field 'failelayout'");
    view = finder.findRequiredView(source, R.id.sucesslayout, "field 'sucesslayout'");
    target.sucesslayout = finder.castView(view, R.id.sucesslayout, "field 'sucesslayout'");
    view = finder.findRequiredView(source, R.id.codebg, "field 'codebg'");
    target.codebg = finder.castView(view, R.id.codebg, "field 'codebg'");
    view = finder.findRequiredView(source, R.id.textnotice1, "field 'textnotice1'");
    target.textnotice1 = finder.castView(view, R.id.textnotice1, "field 'textnotice1'");
    view = finder.findRequiredView(source, R.id.textnotice2, "field 'textnotice2'");
    target.textnotice2 = finder.castView(view, R.id.textnotice2, "field 'textnotice2'");
    view = finder.findRequiredView(source, R.id.luckynum, "field 'luckynum'");
    target.luckynum = finder.castView(view, R.id.luckynum, "field 'luckynum'");
    view = finder.findRequiredView(source, R.id.rightpic, "field 'rightpic'");
    target.rightpic = finder.castView(view, R.id.rightpic, "field 'rightpic'");
    view = finder.findRequiredView(source, R.id.goodpic, "field 'goodpic'");
    target.goodpic = finder.castView(view, R.id.goodpic, "field 'goodpic'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.hour, "field 'hour'");
    target.hour = finder.castView(view, R.id.hour, "field 'hour'");
    view = finder.findRequiredView(source, R.id.minute, "field 'minute'");
    target.minute = finder.castView(view, R.id.minute, "field 'minute'");
    view = finder.findRequiredView(source, R.id.sencond, "field 'sencond'");
    target.sencond = finder.castView(view, R.id.sencond, "field 'sencond'");
    view = finder.findRequiredView(source, R.id.opentime, "field 'opentime'");
    target.opentime = finder.castView(view, R.id.opentime, "field 'opentime'");
    view = finder.findRequiredView(source, R.id.productname, "field 'productname'");
    target.productname = finder.castView(view, R.id.productname, "field 'productname'");
    // myframelayout receives the overlapping participant avatars that the activity's setIcons
    // builds at run time.
    view = finder.findRequiredView(source, R.id.myframelayout, "field 'myframelayout'");
    target.myframelayout = finder.castView(view, R.id.myframelayout, "field 'myframelayout'");
    view = finder.findRequiredView(source, R.id.people, "field 'people'");
    target.people = finder.castView(view, R.id.people, "field 'people'");
    view = finder.findRequiredView(source, R.id.needpeople, "field 'needpeople'");
    target.needpeople = finder.castView(view, R.id.needpeople, "field 'needpeople'");
    view = finder.findRequiredView(source, R.id.iclogo, "field 'iclogo'");
    target.iclogo = finder.castView(view, R.id.iclogo, "field 'iclogo'");
    view = finder.findRequiredView(source, R.id.companyname, "field 'companyname'");
    target.companyname = finder.castView(view, R.id.companyname, "field 'companyname'");
    view = finder.findRequiredView(source, R.id.mycons, "field 'mycons'");
    target.mycons = finder.castView(view, R.id.mycons, "field 'mycons'");
    view = finder.findRequiredView(source, R.id.nextgo, "field 'nextgo'");
    target.nextgo = finder.castView(view, R.id.nextgo, "field 'nextgo'");
    // luckylist is a second CustomListView, separate from listView. The activity gives it the
    // lucky-number adapter only in state 2.
    view = finder.findRequiredView(source, R.id.luckylist, "field 'luckylist'");
    target.luckylist = finder.castView(view, R.id.luckylist, "field 'luckylist'");
    view = finder.findRequiredView(source, R.id.gotosnatch, "field 'gotosnatch'");
    target.gotosnatch = finder.castView(view, R.id.gotosnatch, "field 'gotosnatch'");
    view = finder.findRequiredView(source, R.id.toseeexpress, "field 'toseeexpress'");
    target.toseeexpress = finder.castView(view, R.id.toseeexpress, "field 'toseeexpress'");
    view = finder.findRequiredView(source, R.id.luckwordlayout, "field 'luckwordlayout'");
    target.luckwordlayout = finder.castView(view, R.id.luckwordlayout, "field 'luckwordlayout'");
    // mysv is the ScrollView that the activity scrolls back to the top after switching items or
    // loading the hot list.
    view = finder.findRequiredView(source, R.id.mysv, "field 'mysv'");
    target.mysv = finder.castView(view, R.id.mysv, "field 'mysv'");
    view = finder.findRequiredView(source, R.id.noticeshow, "field 'noticeshow'");
    target.noticeshow = finder.castView(view, R.id.noticeshow, "field 'noticeshow'");
    view = finder.findRequiredView(source, R.id.toasttext, "field 'toasttext'");
    target.toasttext = finder.castView(view, R.id.toasttext, "field 'toasttext'");
    view = finder.findRequiredView(source, R.id.toastpic, "field 'toastpic'");
    target.toastpic = finder.castView(view, R.id.toastpic, "field 'toastpic'");
    // The last binding. The order of the steps follows the order in which the activity declares
    // its @Bind fields.
    view = finder.findRequiredView(source, R.id.addAddress, "field 'addAddress'");
    target.addAddress = finder.castView(view, R.id.addAddress, "field 'addAddress'");
  }

  /**
   * Drops the activity's references to the bound views. It only clears fields and leaves listeners
   * and adapters on the views as they are.
   */
  @Override
  public void unbind(T target) {
    target.listView = null;
    target.mycodelayout = null;
    target.buttonmb = null;
    target.ivback = null;
    target.viewtext2 = null;
    target.viewtext1 = null;
    target.luckcode = null;
    target.luckstate = null;
    target.failelayout = null;
    target.sucesslayout = null;
    target.codebg = null;
    target.textnotice1 = null;
    target.textnotice2 = null;
    target.luckynum = null;
    target.rightpic = null;
    target.goodpic = null;
    target.price = null;
    target.hour = null;
    target.minute = null;
    target.sencond = null;
    target.opentime = null;
    target.productname = null;
    target.myframelayout = null;
    target.people = null;
    target.needpeople = null;
    target.iclogo = null;
    target.companyname = null;
    target.mycons = null;
    target.nextgo = null;
    target.luckylist = null;
    target.gotosnatch = null;
    target.toseeexpress = null;
    target.luckwordlayout = null;
    target.mysv = null;
    target.noticeshow = null;
    target.toasttext = null;
    target.toastpic = null;
    target.addAddress = null;
  }
}
