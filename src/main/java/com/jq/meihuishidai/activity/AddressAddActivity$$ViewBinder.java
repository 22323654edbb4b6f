/*
 * Binds the eight view fields of AddressAddActivity to their layout views and clears them again.
 * bind looks up each id in the source through the Finder, failing if it is missing, and casts the
 * view to the field's declared type. unbind sets every one of those fields to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class AddressAddActivity$$ViewBinder<T extends AddressAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chooselayout, "field 'chooselayout'");
    target.chooselayout = finder.castView(view, R.id.chooselayout, "field 'chooselayout'");
    // From here on several ids differ from their field names, such as address to addressEditext
    // and contacts to contactsEd. The quoted text names the field for the error message, not the
    // id.
    view = finder.findRequiredView(source, R.id.address, "field 'addressEditext'");
    target.addressEditext = finder.castView(view, R.id.address, "field 'addressEditext'");
    view = finder.findRequiredView(source, R.id.addAddress, "field 'addAddress'");
    target.addAddress = finder.castView(view, R.id.addAddress, "field 'addAddress'");
    view = finder.findRequiredView(source, R.id.contacts, "field 'contactsEd'");
    target.contactsEd = finder.castView(view, R.id.contacts, "field 'contactsEd'");
    view = finder.findRequiredView(source, R.id.tel, "field 'telEd'");
    target.telEd = finder.castView(view, R.id.tel, "field 'telEd'");
    view = finder.findRequiredView(source, R.id.addressdetail, "field 'addressDetailEd'");
    target.addressDetailEd = finder.castView(view, R.id.addressdetail, "field 'addressDetailEd'");
    // The back row is bound as a LinearLayout, matching the field's declared type in the activity.
    view = finder.findRequiredView(source, R.id.addressadd_back, "field 'back'");
    target.back = finder.castView(view, R.id.addressadd_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.address_add_title, "field 'address_add_title'");
    target.address_add_title = finder.castView(view, R.id.address_add_title, "field 'address_add_title'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the eight fields that bind filled, so the activity keeps no view references
    // after unbinding.
    target.chooselayout = null;
    target.addressEditext = null;
    target.addAddress = null;
    target.contactsEd = null;
    target.telEd = null;
    target.addressDetailEd = null;
    target.back = null;
    target.address_add_title = null;
  }
}
