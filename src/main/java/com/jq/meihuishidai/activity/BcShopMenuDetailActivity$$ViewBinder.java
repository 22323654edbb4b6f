/*
 * Binds the eleven views of the shop menu/photo screen into the activity's fields by resource id:
 * the grid, header image and name, back button, scroll view, and for each of the three tabs its
 * clickable layout and its underline view. unbind sets every one of them back to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.MyGridView;
import com.jq.meihuishidai.widget.MyScollviewOnBottom;

public class BcShopMenuDetailActivity$$ViewBinder<T extends BcShopMenuDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails, naming the field, if the layout lacks that id, so every
    // binding here is mandatory.
    view = finder.findRequiredView(source, R.id.mypicgv, "field 'mypicgv'");
    target.mypicgv = finder.castView(view, R.id.mypicgv, "field 'mypicgv'");
    view = finder.findRequiredView(source, R.id.shoppic, "field 'shoppic'");
    target.shoppic = finder.castView(view, R.id.shoppic, "field 'shoppic'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.photoline, "field 'photoline'");
    // The underline fields are declared as plain View, so the found view is assigned without a
    // castView call; the same holds for meanuline and shopline.
    target.photoline = view;
    view = finder.findRequiredView(source, R.id.photolayout, "field 'photolayout'");
    target.photolayout = finder.castView(view, R.id.photolayout, "field 'photolayout'");
    view = finder.findRequiredView(source, R.id.meanuline, "field 'meanuline'");
    target.meanuline = view;
    view = finder.findRequiredView(source, R.id.meanulayout, "field 'meanulayout'");
    target.meanulayout = finder.castView(view, R.id.meanulayout, "field 'meanulayout'");
    view = finder.findRequiredView(source, R.id.shopline, "field 'shopline'");
    target.shopline = view;
    view = finder.findRequiredView(source, R.id.shoplayout, "field 'shoplayout'");
    target.shoplayout = finder.castView(view, R.id.shoplayout, "field 'shoplayout'");
    view = finder.findRequiredView(source, R.id.shopname, "field 'shopname'");
    target.shopname = finder.castView(view, R.id.shopname, "field 'shopname'");
    view = finder.findRequiredView(source, R.id.myScrollview, "field 'myScrollview'");
    target.myScrollview = finder.castView(view, R.id.myScrollview, "field 'myScrollview'");
  }

  /**
   * Nulling every bound field drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.mypicgv = null;
    target.shoppic = null;
    target.back = null;
    target.photoline = null;
    target.photolayout = null;
    target.meanuline = null;
    target.meanulayout = null;
    target.shopline = null;
    target.shoplayout = null;
    target.shopname = null;
    target.myScrollview = null;
  }
}
