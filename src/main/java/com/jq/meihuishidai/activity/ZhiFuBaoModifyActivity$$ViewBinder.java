/*
 * Binds the seven views of ZhiFuBaoModifyActivity to its fields and clears them again. bind
 * fetches each id from source through the finder, casts it to the field's declared type and
 * assigns it to target. unbind nulls the same seven fields in the same order, after which the
 * activity must not use them.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ZhiFuBaoModifyActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.ZhiFuBaoModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zhifubao_mf_name, "field 'name'");
    target.name = finder.castView(view, R.id.zhifubao_mf_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.zhifubao_mf_account, "field 'accountEditText'");
    target.accountEditText = finder.castView(view, R.id.zhifubao_mf_account, "field 'accountEditText'");
    view = finder.findRequiredView(source, R.id.zhifubao_modify, "field 'zhifubao_modify'");
    target.zhifubao_modify = finder.castView(view, R.id.zhifubao_modify, "field 'zhifubao_modify'");
    // The close field is declared as a LinearLayout, so castView succeeds only if
    // zhifubaomodify_close_layout is a LinearLayout in the layout. The quoted string names the
    // field in any failure message, and findRequiredView throws if the id is missing.
    view = finder.findRequiredView(source, R.id.zhifubaomodify_close_layout, "field 'close'");
    target.close = finder.castView(view, R.id.zhifubaomodify_close_layout, "field 'close'");
    view = finder.findRequiredView(source, R.id.zhifubao_mf_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.zhifubao_mf_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.zhifubao_mf_password, "field 'password'");
    target.password = finder.castView(view, R.id.zhifubao_mf_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.zhifubao_mfgetpa, "field 'zhifubao_mfgetpa'");
    target.zhifubao_mfgetpa = finder.castView(view, R.id.zhifubao_mfgetpa, "field 'zhifubao_mfgetpa'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.accountEditText = null;
    target.zhifubao_modify = null;
    target.close = null;
    target.phone = null;
    target.password = null;
    target.zhifubao_mfgetpa = null;
  }
}
