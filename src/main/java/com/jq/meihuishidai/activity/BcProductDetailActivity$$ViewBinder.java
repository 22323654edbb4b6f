/*
 * Puts the product detail layout's views into the fields of BcProductDetailActivity and releases
 * them again. bind looks up each view by resource id in the given source through ButterKnife's
 * Finder. It then casts the view to the field's declared type and assigns it straight to the
 * target. unbind sets the same fields back to null. Code that reads these fields has to run after
 * bind, and it sees null after unbind.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.MyGridView;
import com.jq.meihuishidai.widget.ProductDetailScrollView;

/**
 * T is bounded to the activity type, so bind and unbind can reach its package-private fields
 * directly. This works only because the class sits in the activity's own package.
 */
public class BcProductDetailActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.BcProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field follows the same two steps: findRequiredView locates the view under source, then
   * castView converts it to the field type. Both ButterKnife calls throw an IllegalStateException
   * when the id is absent or the type does not match. The quoted field description is used in that
   * exception's message, so a failed lookup names the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for each lookup. It only holds the found view until it
    // is cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_parent, "field 'viewpager_parent'");
    target.viewpager_parent = (LinearLayout) finder.castView(view, R.id.viewpager_parent, "field 'viewpager_parent'");
    view = finder.findRequiredView(source, R.id.productdetailtitle, "field 'productdetailtitle'");
    target.productdetailtitle = (LinearLayout) finder.castView(view, R.id.productdetailtitle, "field 'productdetailtitle'");
    view = finder.findRequiredView(source, R.id.pd_back, "field 'pd_back'");
    target.pd_back = (ImageView) finder.castView(view, R.id.pd_back, "field 'pd_back'");
    view = finder.findRequiredView(source, R.id.pdscrollview, "field 'pdscrollview'");
    // Custom widget types such as ProductDetailScrollView and MyGridView are cast the same way as
    // framework views. A layout element of any other class fails at this point.
    target.pdscrollview = (ProductDetailScrollView) finder.castView(view, R.id.pdscrollview, "field 'pdscrollview'");
    view = finder.findRequiredView(source, R.id.mypicgv, "field 'mypicgv'");
    target.mypicgv = (MyGridView) finder.castView(view, R.id.mypicgv, "field 'mypicgv'");
    view = finder.findRequiredView(source, R.id.bottomcarts, "field 'bottomcarts'");
    target.bottomcarts = (TextView) finder.castView(view, R.id.bottomcarts, "field 'bottomcarts'");
    view = finder.findRequiredView(source, R.id.gotobuy, "field 'gotobuy'");
    target.gotobuy = (TextView) finder.castView(view, R.id.gotobuy, "field 'gotobuy'");
    // The field name can differ from the id, as with priceFinal for price_final. The quoted string
    // always carries the Java field name, not the id.
    view = finder.findRequiredView(source, R.id.price_final, "field 'priceFinal'");
    target.priceFinal = (TextView) finder.castView(view, R.id.price_final, "field 'priceFinal'");
    view = finder.findRequiredView(source, R.id.price_text, "field 'priceText'");
    target.priceText = (TextView) finder.castView(view, R.id.price_text, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.origin_price, "field 'originPrice'");
    target.originPrice = (TextView) finder.castView(view, R.id.origin_price, "field 'originPrice'");
    view = finder.findRequiredView(source, R.id.goldasmoney, "field 'goldasmoney'");
    target.goldasmoney = (TextView) finder.castView(view, R.id.goldasmoney, "field 'goldasmoney'");
    view = finder.findRequiredView(source, R.id.myLinearlayout, "field 'myLinearlayout'");
    target.myLinearlayout = (LinearLayout) finder.castView(view, R.id.myLinearlayout, "field 'myLinearlayout'");
    view = finder.findRequiredView(source, R.id.toastpic, "field 'toastpic'");
    target.toastpic = (ImageView) finder.castView(view, R.id.toastpic, "field 'toastpic'");
    view = finder.findRequiredView(source, R.id.toasttext, "field 'toasttext'");
    target.toasttext = (TextView) finder.castView(view, R.id.toasttext, "field 'toasttext'");
    view = finder.findRequiredView(source, R.id.noticeshow, "field 'noticeshow'");
    target.noticeshow = (LinearLayout) finder.castView(view, R.id.noticeshow, "field 'noticeshow'");
    view = finder.findRequiredView(source, R.id.linestwo, "field 'linestwo'");
    target.linestwo = (RelativeLayout) finder.castView(view, R.id.linestwo, "field 'linestwo'");
    view = finder.findRequiredView(source, R.id.product_detal_bottomleft, "field 'productDetalBottomleft'");
    target.productDetalBottomleft = (LinearLayout) finder.castView(view, R.id.product_detal_bottomleft, "field 'productDetalBottomleft'");
    view = finder.findRequiredView(source, R.id.store_iv, "field 'storeIv'");
    target.storeIv = (ImageView) finder.castView(view, R.id.store_iv, "field 'storeIv'");
    view = finder.findRequiredView(source, R.id.recover_text, "field 'recoverText'");
    target.recoverText = (TextView) finder.castView(view, R.id.recover_text, "field 'recoverText'");
    view = finder.findRequiredView(source, R.id.recover_layout, "field 'recoverLayout'");
    target.recoverLayout = (LinearLayout) finder.castView(view, R.id.recover_layout, "field 'recoverLayout'");
    view = finder.findRequiredView(source, R.id.bottom_pd, "field 'bottomPd'");
    target.bottomPd = (RelativeLayout) finder.castView(view, R.id.bottom_pd, "field 'bottomPd'");
    // productDetailBottomLine is declared as a plain View. The found view is therefore assigned
    // without a castView step, and any view class is accepted.
    view = finder.findRequiredView(source, R.id.product_detail_bottom_line, "field 'productDetailBottomLine'");
    target.productDetailBottomLine = view;
    view = finder.findRequiredView(source, R.id.givegold, "field 'givegold'");
    target.givegold = (TextView) finder.castView(view, R.id.givegold, "field 'givegold'");
    view = finder.findRequiredView(source, R.id.productname, "field 'productname'");
    target.productname = (TextView) finder.castView(view, R.id.productname, "field 'productname'");
    view = finder.findRequiredView(source, R.id.sales, "field 'sales'");
    target.sales = (TextView) finder.castView(view, R.id.sales, "field 'sales'");
    view = finder.findRequiredView(source, R.id.activitycontent, "field 'activitycontent'");
    target.activitycontent = (TextView) finder.castView(view, R.id.activitycontent, "field 'activitycontent'");
    view = finder.findRequiredView(source, R.id.discountcontent, "field 'discountcontent'");
    target.discountcontent = (TextView) finder.castView(view, R.id.discountcontent, "field 'discountcontent'");
    view = finder.findRequiredView(source, R.id.servicecontent, "field 'servicecontent'");
    target.servicecontent = (TextView) finder.castView(view, R.id.servicecontent, "field 'servicecontent'");
    view = finder.findRequiredView(source, R.id.rulescontent, "field 'rulescontent'");
    target.rulescontent = (TextView) finder.castView(view, R.id.rulescontent, "field 'rulescontent'");
    view = finder.findRequiredView(source, R.id.notice_content, "field 'noticecontent'");
    target.noticecontent = (TextView) finder.castView(view, R.id.notice_content, "field 'noticecontent'");
    view = finder.findRequiredView(source, R.id.promotreward, "field 'promotreward'");
    target.promotreward = (TextView) finder.castView(view, R.id.promotreward, "field 'promotreward'");
    view = finder.findRequiredView(source, R.id.shopping_cart_iv, "field 'shoppingCartIv'");
    target.shoppingCartIv = (ImageView) finder.castView(view, R.id.shopping_cart_iv, "field 'shoppingCartIv'");
    view = finder.findRequiredView(source, R.id.myinfor, "field 'myinfor'");
    target.myinfor = (ImageView) finder.castView(view, R.id.myinfor, "field 'myinfor'");
    view = finder.findRequiredView(source, R.id.productpictures, "field 'productpictures'");
    // The WebView bound here is where the activity later loads its generated HTML of product
    // pictures.
    target.productpictures = (WebView) finder.castView(view, R.id.productpictures, "field 'productpictures'");
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = (FrameLayout) finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
  }

  /**
   * Nulls every field that bind assigned, in the same order. After this the target no longer holds
   * references to the views, and touching a bound field raises a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    // adViewPager is not listed here because bind never assigned it. The activity creates that
    // pager itself.
    target.viewpager_parent = null;
    target.productdetailtitle = null;
    target.pd_back = null;
    target.pdscrollview = null;
    target.mypicgv = null;
    target.bottomcarts = null;
    target.gotobuy = null;
    target.priceFinal = null;
    target.priceText = null;
    target.originPrice = null;
    target.goldasmoney = null;
    target.myLinearlayout = null;
    target.toastpic = null;
    target.toasttext = null;
    target.noticeshow = null;
    target.linestwo = null;
    target.productDetalBottomleft = null;
    target.storeIv = null;
    target.recoverText = null;
    target.recoverLayout = null;
    target.bottomPd = null;
    target.productDetailBottomLine = null;
    target.givegold = null;
    target.productname = null;
    target.sales = null;
    target.activitycontent = null;
    target.discountcontent = null;
    target.servicecontent = null;
    target.rulescontent = null;
    target.noticecontent = null;
    target.promotreward = null;
    target.shoppingCartIv = null;
    target.myinfor = null;
    target.productpictures = null;
    target.frameLayout = null;
  }
}
