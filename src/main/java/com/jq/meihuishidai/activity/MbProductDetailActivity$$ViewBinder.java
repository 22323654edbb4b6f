/*
 * Connects each view in the product detail layout to the matching field of a
 * MbProductDetailActivity, then clears those fields again. bind looks up every id in the given
 * source with findRequiredView, casts each view to the field's declared type and assigns it.
 * unbind sets the same fields back to null. bind has to run before any code reads the fields, and
 * both methods must be kept in step with the @Bind fields declared on the activity.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.MyGridView;
import com.bravafen.library.widget.ClearEditText;

/**
 * The type bound lets one binder serve the activity or any subclass of it, because every field is
 * reached through the target parameter.
 */
public class MbProductDetailActivity$$ViewBinder<T extends MbProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. If an id is missing from the inflated layout, binding stops
   * with an error that quotes the field description, rather than leaving a null field behind. The
   * single view local is reused for each lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backiv, "field 'backiv'");
    target.backiv = finder.castView(view, R.id.backiv, "field 'backiv'");
    // castView checks the found view against the field's declared type, which for this field is
    // MyGridView. If the layout declares a different widget under the id, it fails with the same
    // description.
    view = finder.findRequiredView(source, R.id.mylistview, "field 'mylistview'");
    target.mylistview = finder.castView(view, R.id.mylistview, "field 'mylistview'");
    view = finder.findRequiredView(source, R.id.bottombtn, "field 'bottombtn'");
    target.bottombtn = finder.castView(view, R.id.bottombtn, "field 'bottombtn'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.productname1, "field 'productname1'");
    target.productname1 = finder.castView(view, R.id.productname1, "field 'productname1'");
    view = finder.findRequiredView(source, R.id.productname2, "field 'productname2'");
    target.productname2 = finder.castView(view, R.id.productname2, "field 'productname2'");
    view = finder.findRequiredView(source, R.id.salses, "field 'salses'");
    target.salses = finder.castView(view, R.id.salses, "field 'salses'");
    view = finder.findRequiredView(source, R.id.exchangenotice, "field 'exchangenotice'");
    target.exchangenotice = finder.castView(view, R.id.exchangenotice, "field 'exchangenotice'");
    view = finder.findRequiredView(source, R.id.productpictures, "field 'productpictures'");
    target.productpictures = finder.castView(view, R.id.productpictures, "field 'productpictures'");
    view = finder.findRequiredView(source, R.id.myScrollview, "field 'myScrollview'");
    target.myScrollview = finder.castView(view, R.id.myScrollview, "field 'myScrollview'");
    view = finder.findRequiredView(source, R.id.leftiv, "field 'leftiv'");
    target.leftiv = finder.castView(view, R.id.leftiv, "field 'leftiv'");
    view = finder.findRequiredView(source, R.id.searchiv, "field 'searchiv'");
    target.searchiv = finder.castView(view, R.id.searchiv, "field 'searchiv'");
    view = finder.findRequiredView(source, R.id.searchEditext, "field 'searchEditext'");
    target.searchEditext = finder.castView(view, R.id.searchEditext, "field 'searchEditext'");
    view = finder.findRequiredView(source, R.id.title2, "field 'title2'");
    target.title2 = finder.castView(view, R.id.title2, "field 'title2'");
    view = finder.findRequiredView(source, R.id.pdetail, "field 'pdetail'");
    target.pdetail = finder.castView(view, R.id.pdetail, "field 'pdetail'");
    view = finder.findRequiredView(source, R.id.pcomment, "field 'pcomment'");
    target.pcomment = finder.castView(view, R.id.pcomment, "field 'pcomment'");
    view = finder.findRequiredView(source, R.id.store, "field 'store'");
    target.store = finder.castView(view, R.id.store, "field 'store'");
    view = finder.findRequiredView(source, R.id.storelayout, "field 'storelayout'");
    target.storelayout = finder.castView(view, R.id.storelayout, "field 'storelayout'");
    view = finder.findRequiredView(source, R.id.cart, "field 'cart'");
    target.cart = finder.castView(view, R.id.cart, "field 'cart'");
    view = finder.findRequiredView(source, R.id.cartlayout, "field 'cartlayout'");
    target.cartlayout = finder.castView(view, R.id.cartlayout, "field 'cartlayout'");
    view = finder.findRequiredView(source, R.id.cartbtn, "field 'cartbtn'");
    target.cartbtn = finder.castView(view, R.id.cartbtn, "field 'cartbtn'");
    view = finder.findRequiredView(source, R.id.bottomlayout, "field 'bottomlayout'");
    target.bottomlayout = finder.castView(view, R.id.bottomlayout, "field 'bottomlayout'");
    // detailview and comview are declared as plain View, so the found view is assigned directly
    // without a cast.
    view = finder.findRequiredView(source, R.id.detailview, "field 'detailview'");
    target.detailview = view;
    view = finder.findRequiredView(source, R.id.comview, "field 'comview'");
    target.comview = view;
    view = finder.findRequiredView(source, R.id.useicon, "field 'useicon'");
    target.useicon = finder.castView(view, R.id.useicon, "field 'useicon'");
    view = finder.findRequiredView(source, R.id.comtext, "field 'comtext'");
    target.comtext = finder.castView(view, R.id.comtext, "field 'comtext'");
    view = finder.findRequiredView(source, R.id.pics, "field 'pics'");
    target.pics = finder.castView(view, R.id.pics, "field 'pics'");
    view = finder.findRequiredView(source, R.id.commentslayout, "field 'commentslayout'");
    target.commentslayout = finder.castView(view, R.id.commentslayout, "field 'commentslayout'");
    view = finder.findRequiredView(source, R.id.morecomments, "field 'morecomments'");
    target.morecomments = finder.castView(view, R.id.morecomments, "field 'morecomments'");
    view = finder.findRequiredView(source, R.id.changtext, "field 'changtext'");
    target.changtext = finder.castView(view, R.id.changtext, "field 'changtext'");
    view = finder.findRequiredView(source, R.id.givegold, "field 'givegold'");
    target.givegold = finder.castView(view, R.id.givegold, "field 'givegold'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.start1, "field 'start1'");
    target.start1 = finder.castView(view, R.id.start1, "field 'start1'");
    view = finder.findRequiredView(source, R.id.start2, "field 'start2'");
    target.start2 = finder.castView(view, R.id.start2, "field 'start2'");
    view = finder.findRequiredView(source, R.id.start3, "field 'start3'");
    target.start3 = finder.castView(view, R.id.start3, "field 'start3'");
    view = finder.findRequiredView(source, R.id.start4, "field 'start4'");
    target.start4 = finder.castView(view, R.id.start4, "field 'start4'");
    view = finder.findRequiredView(source, R.id.start5, "field 'start5'");
    target.start5 = finder.castView(view, R.id.start5, "field 'start5'");
    view = finder.findRequiredView(source, R.id.commenttext, "field 'commenttext'");
    target.commenttext = finder.castView(view, R.id.commenttext, "field 'commenttext'");
    // The layout id uses an underscore and the field is camel-cased. The description quotes the
    // field name, which is what appears in any error.
    view = finder.findRequiredView(source, R.id.viewpager_parent, "field 'viewpagerParent'");
    target.viewpagerParent = finder.castView(view, R.id.viewpager_parent, "field 'viewpagerParent'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity no longer holds references
   * to the views once it is unbound. Fields added to bind need a matching line here.
   */
  @Override public void unbind(T target) {
    target.backiv = null;
    target.mylistview = null;
    target.bottombtn = null;
    target.price = null;
    target.productname1 = null;
    target.productname2 = null;
    target.salses = null;
    target.exchangenotice = null;
    target.productpictures = null;
    target.myScrollview = null;
    target.leftiv = null;
    target.searchiv = null;
    target.searchEditext = null;
    target.title2 = null;
    target.pdetail = null;
    target.pcomment = null;
    target.store = null;
    target.storelayout = null;
    target.cart = null;
    target.cartlayout = null;
    target.cartbtn = null;
    target.bottomlayout = null;
    target.detailview = null;
    target.comview = null;
    target.useicon = null;
    target.comtext = null;
    target.pics = null;
    target.commentslayout = null;
    target.morecomments = null;
    target.changtext = null;
    target.givegold = null;
    target.username = null;
    target.start1 = null;
    target.start2 = null;
    target.start3 = null;
    target.start4 = null;
    target.start5 = null;
    target.commenttext = null;
    target.viewpagerParent = null;
  }
}
