/*
 * Binds the views of ProductListPageActivity's layout into its view fields and releases them
 * again. bind looks up each id in the source, casts the view to the field's type and stores it in
 * the target. unbind sets every field that bind filled back to null. bind must run before the
 * activity touches any of these fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.CustomListView;
import com.jq.meihuishidai.widget.MyGridView;
import com.jq.meihuishidai.widget.ProductSortView;
import com.jq.meihuishidai.widget.SlideButton;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshForMyDetailScrollview;

/**
 * The binder is stateless: every bound view lives on the target, so one binder can serve any
 * instance of the activity.
 */
public class ProductListPageActivity$$ViewBinder<T extends ProductListPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is absent from the layout, and castView fails
    // if the view's class doesn't match the field. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.myScrollview, "field 'myScrollview'");
    target.myScrollview = (PullToRefreshForMyDetailScrollview) finder.castView(view, R.id.myScrollview, "field 'myScrollview'");
    view = finder.findRequiredView(source, R.id.products_page_list, "field 'productListView'");
    target.productListView = (CustomListView) finder.castView(view, R.id.products_page_list, "field 'productListView'");
    view = finder.findRequiredView(source, R.id.gridViewList, "field 'gridViewList'");
    target.gridViewList = (MyGridView) finder.castView(view, R.id.gridViewList, "field 'gridViewList'");
    view = finder.findRequiredView(source, R.id.lvtogv, "field 'lvtogv'");
    target.lvtogv = (ImageView) finder.castView(view, R.id.lvtogv, "field 'lvtogv'");
    view = finder.findRequiredView(source, R.id.lvlayout, "field 'lvlayout'");
    target.lvlayout = (LinearLayout) finder.castView(view, R.id.lvlayout, "field 'lvlayout'");
    view = finder.findRequiredView(source, R.id.productSortView, "field 'productSortView'");
    target.productSortView = (ProductSortView) finder.castView(view, R.id.productSortView, "field 'productSortView'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.rootlayout, "field 'rootlayout'");
    target.rootlayout = (LinearLayout) finder.castView(view, R.id.rootlayout, "field 'rootlayout'");
    view = finder.findRequiredView(source, R.id.imagebg, "field 'imagebg'");
    target.imagebg = (ImageView) finder.castView(view, R.id.imagebg, "field 'imagebg'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (LinearLayout) finder.castView(view, R.id.title, "field 'title'");
    // Field and id names differ here (R.id.name fills nametv), just as products_page_list fills
    // productListView above.
    view = finder.findRequiredView(source, R.id.name, "field 'nametv'");
    target.nametv = (TextView) finder.castView(view, R.id.name, "field 'nametv'");
    view = finder.findRequiredView(source, R.id.sortlayout, "field 'sortlayout'");
    target.sortlayout = (LinearLayout) finder.castView(view, R.id.sortlayout, "field 'sortlayout'");
    view = finder.findRequiredView(source, R.id.sortlayout1, "field 'sortlayout1'");
    target.sortlayout1 = (LinearLayout) finder.castView(view, R.id.sortlayout1, "field 'sortlayout1'");
    view = finder.findRequiredView(source, R.id.productSortView1, "field 'productSortView1'");
    target.productSortView1 = (ProductSortView) finder.castView(view, R.id.productSortView1, "field 'productSortView1'");
    view = finder.findRequiredView(source, R.id.myslidebtn1, "field 'myslidebtn1'");
    target.myslidebtn1 = (SlideButton) finder.castView(view, R.id.myslidebtn1, "field 'myslidebtn1'");
    view = finder.findRequiredView(source, R.id.lvlayout1, "field 'lvlayout1'");
    target.lvlayout1 = (LinearLayout) finder.castView(view, R.id.lvlayout1, "field 'lvlayout1'");
    view = finder.findRequiredView(source, R.id.lvtogv1, "field 'lvtogv1'");
    target.lvtogv1 = (ImageView) finder.castView(view, R.id.lvtogv1, "field 'lvtogv1'");
    // toplines1 is a plain View field, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.toplines1, "field 'toplines1'");
    target.toplines1 = view;
  }

  @Override
  public void unbind(T target) {
    // These are the same 18 fields set in bind, so no view is still held by the target once this
    // returns.
    target.myScrollview = null;
    target.productListView = null;
    target.gridViewList = null;
    target.lvtogv = null;
    target.lvlayout = null;
    target.productSortView = null;
    target.back = null;
    target.rootlayout = null;
    target.imagebg = null;
    target.title = null;
    target.nametv = null;
    target.sortlayout = null;
    target.sortlayout1 = null;
    target.productSortView1 = null;
    target.myslidebtn1 = null;
    target.lvlayout1 = null;
    target.lvtogv1 = null;
    target.toplines1 = null;
  }
}
