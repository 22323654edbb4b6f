/*
 * Connects AddressListActivity's three view fields to its layout through ButterKnife: bind looks
 * up each view by id in the source and casts it to the field's type, and unbind clears the same
 * fields so the activity stops holding those views.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class AddressListActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.AddressListActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails when the id is missing from the layout, and the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.address_add, "field 'address_add'");
    target.address_add = finder.castView(view, R.id.address_add, "field 'address_add'");
    view = finder.findRequiredView(source, R.id.addresslist, "field 'addresslist'");
    target.addresslist = finder.castView(view, R.id.addresslist, "field 'addresslist'");
    view = finder.findRequiredView(source, R.id.address_back, "field 'address_back'");
    target.address_back = finder.castView(view, R.id.address_back, "field 'address_back'");
  }

  public void unbind(T target) {
    target.address_add = null;
    target.addresslist = null;
    target.address_back = null;
  }
}
