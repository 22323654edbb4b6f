/*
 * Binds BindingActivity's view fields and click handlers to a layout, and clears those fields on
 * unbind. Each view is looked up by id through the Finder, cast to its field's type and stored on
 * the target. Three buttons get debouncing listeners that all forward to the target's single
 * onClick, which tells them apart by view id.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.meihuishidai.R;

public class BindingActivity$$ViewBinder<T extends BindingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent instead of returning null, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.hb_rLayout, "field 'hbLayout'");
    target.hbLayout = finder.castView(view, R.id.hb_rLayout, "field 'hbLayout'");
    view = finder.findRequiredView(source, R.id.bd_lLayout, "field 'bdLayout'");
    target.bdLayout = finder.castView(view, R.id.bd_lLayout, "field 'bdLayout'");
    view = finder.findRequiredView(source, R.id.hb_phone_tv, "field 'hbPhoneTv'");
    target.hbPhoneTv = finder.castView(view, R.id.hb_phone_tv, "field 'hbPhoneTv'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.code_et, "field 'codeEt'");
    // This view is both the getCodeBtn field and a click source, so one lookup carries a combined
    // description.
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = finder.castView(view, R.id.get_code_btn, "field 'getCodeBtn'");
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    // confirm_btn and hb_btn are not kept on fields; only their listeners are attached.
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hb_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six field references are nulled here.
   */
  @Override
  public void unbind(T target) {
    target.hbLayout = null;
    target.bdLayout = null;
    target.hbPhoneTv = null;
    target.codeEt = null;
    target.getCodeBtn = null;
    target.phoneEt = null;
  }
}
