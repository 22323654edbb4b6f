/*
 * Connects the three address inputs and the confirm button of the receiver-address screen to its
 * activity's fields and onClick method. bind must run once the layout exists, and unbind only
 * clears the three field references.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.ClearEditText;

public class ReceiverAddressActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.ReceiverAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_et, "field 'contactEt'");
    target.contactEt = finder.castView(view, R.id.contact_et, "field 'contactEt'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.addr_et, "field 'addrEt'");
    target.addrEt = finder.castView(view, R.id.addr_et, "field 'addrEt'");
    // The click goes through a DebouncingOnClickListener, so a burst of taps arriving within one
    // frame runs onClick once.
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.contactEt = null;
    target.phoneEt = null;
    target.addrEt = null;
  }
}
