/*
 * Generated ButterKnife binder that ties the twenty view fields of MbShopCartSureActivity to views
 * in its layout and later releases them. bind goes through the fields in a fixed order. For each
 * one it asks the Finder to find the view by resource id inside source, then cast it to the
 * field's declared type. unbind sets the same fields back to null. bind must run before any code
 * touches these fields, and unbind clears exactly the fields that bind assigned.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.CustomListView;
import com.jq.meihuishidai.widget.SlideButton;

/**
 * The type parameter lets one binder serve MbShopCartSureActivity or any subclass, because each
 * field is reached through target and subclasses inherit the package-private fields.
 */
public class MbShopCartSureActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.MbShopCartSureActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Every view is looked up with findRequiredView, so a layout missing any of these ids makes
     * bind fail at once. The error names the field through the quoted description, instead of
     * leaving a null field to fail later.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup; it only carries the found view from
        // findRequiredView to castView.
        View view;
        view = finder.findRequiredView(source, R.id.allnum, "field 'allnum'");
        // castView converts the raw View to the type of the field it is assigned to. If the view
        // under this id has a different class, binding fails here and the error uses the same
        // field description.
        target.allnum = finder.castView(view, R.id.allnum, "field 'allnum'");
        view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
        target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
        view = finder.findRequiredView(source, R.id.noaddresslayout, "field 'noaddresslayout'");
        target.noaddresslayout = finder.castView(view, R.id.noaddresslayout, "field 'noaddresslayout'");
        view = finder.findRequiredView(source, R.id.addresscontact, "field 'addresscontact'");
        target.addresscontact = finder.castView(view, R.id.addresscontact, "field 'addresscontact'");
        view = finder.findRequiredView(source, R.id.addresstel, "field 'addresstel'");
        target.addresstel = finder.castView(view, R.id.addresstel, "field 'addresstel'");
        view = finder.findRequiredView(source, R.id.addressdetail, "field 'addressdetail'");
        target.addressdetail = finder.castView(view, R.id.addressdetail, "field 'addressdetail'");
        view = finder.findRequiredView(source, R.id.addresslayout, "field 'addresslayout'");
        target.addresslayout = finder.castView(view, R.id.addresslayout, "field 'addresslayout'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.fee, "field 'fee'");
        target.fee = finder.castView(view, R.id.fee, "field 'fee'");
        view = finder.findRequiredView(source, R.id.canpaymb, "field 'canpaymb'");
        target.canpaymb = finder.castView(view, R.id.canpaymb, "field 'canpaymb'");
        view = finder.findRequiredView(source, R.id.paymab, "field 'paymab'");
        target.paymab = finder.castView(view, R.id.paymab, "field 'paymab'");
        view = finder.findRequiredView(source, R.id.choose, "field 'choose'");
        target.choose = finder.castView(view, R.id.choose, "field 'choose'");
        view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
        target.remark = finder.castView(view, R.id.remark, "field 'remark'");
        view = finder.findRequiredView(source, R.id.mylv, "field 'mylv'");
        target.mylv = finder.castView(view, R.id.mylv, "field 'mylv'");
        view = finder.findRequiredView(source, R.id.alltext, "field 'alltext'");
        target.alltext = finder.castView(view, R.id.alltext, "field 'alltext'");
        view = finder.findRequiredView(source, R.id.allprice, "field 'allprice'");
        target.allprice = finder.castView(view, R.id.allprice, "field 'allprice'");
        view = finder.findRequiredView(source, R.id.submitorder, "field 'submitorder'");
        target.submitorder = finder.castView(view, R.id.submitorder, "field 'submitorder'");
        view = finder.findRequiredView(source, R.id.toplayout, "field 'toplayout'");
        target.toplayout = finder.castView(view, R.id.toplayout, "field 'toplayout'");
        view = finder.findRequiredView(source, R.id.mbtext, "field 'mbtext'");
        target.mbtext = finder.castView(view, R.id.mbtext, "field 'mbtext'");
        view = finder.findRequiredView(source, R.id.bottomlayout, "field 'bottomlayout'");
        target.bottomlayout = finder.castView(view, R.id.bottomlayout, "field 'bottomlayout'");
    }

    /**
     * Clears every field that bind set, in the same order, so the activity keeps no view
     * references once unbound. After this call, any access to these fields gives null.
     */
    @Override
    public void unbind(T target) {
        target.allnum = null;
        target.ivback = null;
        target.noaddresslayout = null;
        target.addresscontact = null;
        target.addresstel = null;
        target.addressdetail = null;
        target.addresslayout = null;
        target.price = null;
        target.fee = null;
        target.canpaymb = null;
        target.paymab = null;
        target.choose = null;
        target.remark = null;
        target.mylv = null;
        target.alltext = null;
        target.allprice = null;
        target.submitorder = null;
        target.toplayout = null;
        target.mbtext = null;
        target.bottomlayout = null;
    }
}
