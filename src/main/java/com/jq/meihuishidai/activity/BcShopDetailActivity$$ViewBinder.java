/*
 * Binds the views of the shop detail layout into the fields of a BcShopDetailActivity and clears
 * them again. bind looks up each view id in the source, casts the view to the field's declared
 * widget type and stores it on the target. unbind sets the same fields back to null. The field set
 * here has to match the @Bind fields declared in the activity.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.CustomListView;
import com.jq.meihuishidai.widget.FloatingImageView;
import com.jq.meihuishidai.widget.MHorizontalListView;
import com.jq.meihuishidai.widget.MyScollviewOnBottom;

/**
 * The type bound accepts BcShopDetailActivity or a subclass, so the same binder fills the
 * inherited fields of either.
 */
public class BcShopDetailActivity$$ViewBinder<T extends BcShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so each of these ids must exist in the inflated
   * layout. The string passed with each call names the field and appears in the error when a view
   * is missing or has the wrong type. The shared local view is reused for each lookup and then
   * cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView locates the view by id, and castView checks it
    // against the field type before the assignment.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.catogary, "field 'catogary'");
    target.catogary = (CustomListView) finder.castView(view, R.id.catogary, "field 'catogary'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (CustomListView) finder.castView(view, R.id.content, "field 'content'");
    // The id and the field name differ here: the picslv view is stored in hlistview. Renaming
    // either one means changing both this pair of calls and the matching @Bind in the activity.
    view = finder.findRequiredView(source, R.id.picslv, "field 'hlistview'");
    target.hlistview = (MHorizontalListView) finder.castView(view, R.id.picslv, "field 'hlistview'");
    view = finder.findRequiredView(source, R.id.hotgood1, "field 'hotgood1'");
    target.hotgood1 = (ImageView) finder.castView(view, R.id.hotgood1, "field 'hotgood1'");
    view = finder.findRequiredView(source, R.id.myScrollview, "field 'myScrollview'");
    target.myScrollview = (MyScollviewOnBottom) finder.castView(view, R.id.myScrollview, "field 'myScrollview'");
    view = finder.findRequiredView(source, R.id.gettopay, "field 'gettopay'");
    target.gettopay = (LinearLayout) finder.castView(view, R.id.gettopay, "field 'gettopay'");
    view = finder.findRequiredView(source, R.id.gotoshopmenu, "field 'gotoshopmenu'");
    target.gotoshopmenu = (TextView) finder.castView(view, R.id.gotoshopmenu, "field 'gotoshopmenu'");
    view = finder.findRequiredView(source, R.id.onsale, "field 'onsale'");
    target.onsale = (TextView) finder.castView(view, R.id.onsale, "field 'onsale'");
    view = finder.findRequiredView(source, R.id.oncomment, "field 'oncomment'");
    target.oncomment = (TextView) finder.castView(view, R.id.oncomment, "field 'oncomment'");
    view = finder.findRequiredView(source, R.id.onnear, "field 'onnear'");
    target.onnear = (TextView) finder.castView(view, R.id.onnear, "field 'onnear'");
    view = finder.findRequiredView(source, R.id.shopdetail, "field 'shopdetail'");
    target.shopdetail = (TextView) finder.castView(view, R.id.shopdetail, "field 'shopdetail'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = (ImageView) finder.castView(view, R.id.share, "field 'share'");
    // Snake-case ids such as work_date map to camel-case fields such as workDate. The description
    // string always names the field, not the id.
    view = finder.findRequiredView(source, R.id.work_date, "field 'workDate'");
    target.workDate = (TextView) finder.castView(view, R.id.work_date, "field 'workDate'");
    view = finder.findRequiredView(source, R.id.work_time, "field 'workTime'");
    target.workTime = (TextView) finder.castView(view, R.id.work_time, "field 'workTime'");
    view = finder.findRequiredView(source, R.id.position, "field 'position'");
    target.position = (ImageView) finder.castView(view, R.id.position, "field 'position'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.addresslayout, "field 'addresslayout'");
    target.addresslayout = (LinearLayout) finder.castView(view, R.id.addresslayout, "field 'addresslayout'");
    view = finder.findRequiredView(source, R.id.distanse, "field 'distanse'");
    target.distanse = (TextView) finder.castView(view, R.id.distanse, "field 'distanse'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = (TextView) finder.castView(view, R.id.score, "field 'score'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.shopping_cart_iv, "field 'shoppingCartIv'");
    // The cast uses the project's own FloatingImageView type, so the layout must declare that
    // class for shopping_cart_iv or castView fails.
    target.shoppingCartIv = (FloatingImageView) finder.castView(view, R.id.shopping_cart_iv, "field 'shoppingCartIv'");
    view = finder.findRequiredView(source, R.id.store, "field 'store'");
    target.store = (ImageView) finder.castView(view, R.id.store, "field 'store'");
    // The shopname view goes into shopnametv, not a field named shopname.
    view = finder.findRequiredView(source, R.id.shopname, "field 'shopnametv'");
    target.shopnametv = (TextView) finder.castView(view, R.id.shopname, "field 'shopnametv'");
    view = finder.findRequiredView(source, R.id.telephone, "field 'telephone'");
    target.telephone = (TextView) finder.castView(view, R.id.telephone, "field 'telephone'");
    view = finder.findRequiredView(source, R.id.menulayout, "field 'menulayout'");
    target.menulayout = (LinearLayout) finder.castView(view, R.id.menulayout, "field 'menulayout'");
    view = finder.findRequiredView(source, R.id.comments, "field 'comments'");
    target.comments = (CustomListView) finder.castView(view, R.id.comments, "field 'comments'");
    view = finder.findRequiredView(source, R.id.nearShops, "field 'nearShops'");
    target.nearShops = (CustomListView) finder.castView(view, R.id.nearShops, "field 'nearShops'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order, so the target keeps no
   * references to views after unbinding. Any view field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.catogary = null;
    target.content = null;
    target.hlistview = null;
    target.hotgood1 = null;
    target.myScrollview = null;
    target.gettopay = null;
    target.gotoshopmenu = null;
    target.onsale = null;
    target.oncomment = null;
    target.onnear = null;
    target.shopdetail = null;
    target.name = null;
    target.share = null;
    target.workDate = null;
    target.workTime = null;
    target.position = null;
    target.address = null;
    target.addresslayout = null;
    target.distanse = null;
    target.score = null;
    target.title = null;
    target.shoppingCartIv = null;
    target.store = null;
    target.shopnametv = null;
    target.telephone = null;
    target.menulayout = null;
    target.comments = null;
    target.nearShops = null;
  }
}
