/*
 * Binds the seven views of ZhiFuBaoBindActivity to its fields and releases them again. bind looks
 * up each id in source through the finder, casts the view to the field's declared type and stores
 * it on target. unbind sets the same seven fields back to null, so after it the activity must not
 * touch them.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ZhiFuBaoBindActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.ZhiFuBaoBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is absent from the
    // layout. Every id here must therefore exist in the inflated view, and each castView call
    // relies on the view matching the field's type.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.account, "field 'accountEdtext'");
    target.accountEdtext = finder.castView(view, R.id.account, "field 'accountEdtext'");
    view = finder.findRequiredView(source, R.id.binding, "field 'binding'");
    target.binding = finder.castView(view, R.id.binding, "field 'binding'");
    view = finder.findRequiredView(source, R.id.zhifubao_bind_close, "field 'close'");
    target.close = finder.castView(view, R.id.zhifubao_bind_close, "field 'close'");
    view = finder.findRequiredView(source, R.id.inputphone, "field 'inputphone'");
    target.inputphone = finder.castView(view, R.id.inputphone, "field 'inputphone'");
    view = finder.findRequiredView(source, R.id.getvalify, "field 'getvalify'");
    target.getvalify = finder.castView(view, R.id.getvalify, "field 'getvalify'");
    view = finder.findRequiredView(source, R.id.inputpassword, "field 'inputpassword'");
    target.inputpassword = finder.castView(view, R.id.inputpassword, "field 'inputpassword'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.accountEdtext = null;
    target.binding = null;
    target.close = null;
    target.inputphone = null;
    target.getvalify = null;
    target.inputpassword = null;
  }
}
