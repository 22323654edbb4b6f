/*
 * Binds the eight bottom-bar views of MainActivity's layout to its fields by resource id, and
 * clears them again. bind looks up each id in source through the Finder and casts it to the
 * field's type. findRequiredView fails on a missing id, and the quoted field description is used
 * in its message. unbind nulls the same eight fields, so the activity stops holding the views.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MainActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and then cast before the next one, so a layout without one of these ids
   * fails at that id's lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seckill_rb, "field 'seckillRb'");
    target.seckillRb = finder.castView(view, R.id.seckill_rb, "field 'seckillRb'");
    view = finder.findRequiredView(source, R.id.favorable_rb, "field 'favorableRb'");
    target.favorableRb = finder.castView(view, R.id.favorable_rb, "field 'favorableRb'");
    view = finder.findRequiredView(source, R.id.credits_exchange_rb, "field 'creditsExchangeRb'");
    target.creditsExchangeRb = finder.castView(view, R.id.credits_exchange_rb, "field 'creditsExchangeRb'");
    view = finder.findRequiredView(source, R.id.service_rb, "field 'serviceRb'");
    target.serviceRb = finder.castView(view, R.id.service_rb, "field 'serviceRb'");
    view = finder.findRequiredView(source, R.id.my_rb, "field 'myRb'");
    target.myRb = finder.castView(view, R.id.my_rb, "field 'myRb'");
    view = finder.findRequiredView(source, R.id.radio_gp, "field 'radioGp'");
    target.radioGp = finder.castView(view, R.id.radio_gp, "field 'radioGp'");
    view = finder.findRequiredView(source, R.id.btn_cs, "field 'serviceBtn'");
    target.serviceBtn = finder.castView(view, R.id.btn_cs, "field 'serviceBtn'");
    view = finder.findRequiredView(source, R.id.btn_my, "field 'myBtn'");
    target.myBtn = finder.castView(view, R.id.btn_my, "field 'myBtn'");
  }

  /**
   * Must null every field that bind assigns; a view field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.seckillRb = null;
    target.favorableRb = null;
    target.creditsExchangeRb = null;
    target.serviceRb = null;
    target.myRb = null;
    target.radioGp = null;
    target.serviceBtn = null;
    target.myBtn = null;
  }
}
