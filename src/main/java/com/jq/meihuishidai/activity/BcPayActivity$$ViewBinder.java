/*
 * Looks up the eight views of the pay screen in a given source and stores them in the matching
 * fields of a BcPayActivity; unbind clears the same eight fields to null. Every id is required, so
 * a layout missing one makes binding fail with an exception naming that field.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

/**
 * Generic so subclasses of BcPayActivity can reuse it. The fields are written directly and must
 * stay non-private.
 */
public class BcPayActivity$$ViewBinder<T extends BcPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.shopname, "field 'shopname'");
    target.shopname = finder.castView(view, R.id.shopname, "field 'shopname'");
    view = finder.findRequiredView(source, R.id.position, "field 'position'");
    target.position = finder.castView(view, R.id.position, "field 'position'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.orderpay, "field 'orderpay'");
    target.orderpay = finder.castView(view, R.id.orderpay, "field 'orderpay'");
    view = finder.findRequiredView(source, R.id.dikou, "field 'dikou'");
    target.dikou = finder.castView(view, R.id.dikou, "field 'dikou'");
    view = finder.findRequiredView(source, R.id.realpay, "field 'realpay'");
    target.realpay = finder.castView(view, R.id.realpay, "field 'realpay'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
  }

  /**
   * Nulls each reference set in bind. When a field is added, this list and the one in bind must be
   * updated together.
   */
  @Override public void unbind(T target) {
    target.ivback = null;
    target.shopname = null;
    target.position = null;
    target.address = null;
    target.orderpay = null;
    target.dikou = null;
    target.realpay = null;
    target.submit = null;
  }
}
