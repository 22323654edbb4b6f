/*
 * Wires the confirm-order screen's layout views into the matching fields of
 * BcShoppingCartComfireActivity. ButterKnife.bind(this) in the activity's onCreate runs bind,
 * which looks up each id in the source and casts the view to the field's declared type. unbind
 * nulls the same fields so the activity stops holding the views.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.SlideButton;

public class BcShoppingCartComfireActivity$$ViewBinder<T extends BcShoppingCartComfireActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so an id missing from the inflated layout makes
   * binding fail, and the quoted field description is given for the error. It does not leave the
   * field null. castView then matches the view to the field's type, here ListView, ImageView,
   * TextView or SlideButton.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mylistview, "field 'mylistview'");
    target.mylistview = finder.castView(view, R.id.mylistview, "field 'mylistview'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is declared as a plain View, so the found view is stored without a cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.goldtext, "field 'goldtext'");
    target.goldtext = finder.castView(view, R.id.goldtext, "field 'goldtext'");
    view = finder.findRequiredView(source, R.id.gold, "field 'gold'");
    target.gold = finder.castView(view, R.id.gold, "field 'gold'");
    view = finder.findRequiredView(source, R.id.righttext, "field 'righttext'");
    target.righttext = finder.castView(view, R.id.righttext, "field 'righttext'");
    view = finder.findRequiredView(source, R.id.usegold, "field 'usegold'");
    target.usegold = finder.castView(view, R.id.usegold, "field 'usegold'");
    view = finder.findRequiredView(source, R.id.confirme, "field 'confirme'");
    target.confirme = finder.castView(view, R.id.confirme, "field 'confirme'");
    view = finder.findRequiredView(source, R.id.realprice, "field 'realprice'");
    target.realprice = finder.castView(view, R.id.realprice, "field 'realprice'");
    view = finder.findRequiredView(source, R.id.allprice, "field 'allprice'");
    target.allprice = finder.castView(view, R.id.allprice, "field 'allprice'");
    view = finder.findRequiredView(source, R.id.mygolds, "field 'mygolds'");
    target.mygolds = finder.castView(view, R.id.mygolds, "field 'mygolds'");
    view = finder.findRequiredView(source, R.id.dikou, "field 'dikou'");
    target.dikou = finder.castView(view, R.id.dikou, "field 'dikou'");
    view = finder.findRequiredView(source, R.id.priceForall, "field 'priceForall'");
    target.priceForall = finder.castView(view, R.id.priceForall, "field 'priceForall'");
    view = finder.findRequiredView(source, R.id.kouSum, "field 'kouSum'");
    target.kouSum = finder.castView(view, R.id.kouSum, "field 'kouSum'");
  }

  /**
   * Clears the fourteen fields set in bind. A field added to bind has to be cleared here as well.
   */
  @Override public void unbind(T target) {
    target.mylistview = null;
    target.ivback = null;
    target.line = null;
    target.goldtext = null;
    target.gold = null;
    target.righttext = null;
    target.usegold = null;
    target.confirme = null;
    target.realprice = null;
    target.allprice = null;
    target.mygolds = null;
    target.dikou = null;
    target.priceForall = null;
    target.kouSum = null;
  }
}
