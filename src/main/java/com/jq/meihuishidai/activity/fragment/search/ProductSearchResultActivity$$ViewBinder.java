/*
 * Looks up the sixteen views of the search result screen by resource id and stores each one in the
 * matching field of the activity, then clears those same fields when unbound. bind must run after
 * the activity's layout is in place, because every lookup goes through findRequiredView, which
 * fails when a view is absent. The text passed with each id names the field, so a failed lookup
 * says which field could not be filled. unbind sets each field back to null, so the activity keeps
 * no view references afterwards.
 */
package com.jq.meihuishidai.activity.fragment.search;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

/**
 * The type parameter lets this binder fill the fields of ProductSearchResultActivity or of any
 * subclass, since all it touches are the inherited fields.
 */
public class ProductSearchResultActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.fragment.search.ProductSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; findRequiredView returns a plain View and castView
    // then converts it to the field's declared type, so a layout element of the wrong type fails
    // here at bind time rather than later in the activity.
    View view;
    view = finder.findRequiredView(source, R.id.product_searchResult_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.product_searchResult_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.product_searchResult_currentItemIndex_tv, "field 'currentItemIndexTv'");
    target.currentItemIndexTv = finder.castView(view, R.id.product_searchResult_currentItemIndex_tv, "field 'currentItemIndexTv'");
    view = finder.findRequiredView(source, R.id.product_searchResult_totalNumber_tv, "field 'totalNumberTv'");
    target.totalNumberTv = finder.castView(view, R.id.product_searchResult_totalNumber_tv, "field 'totalNumberTv'");
    view = finder.findRequiredView(source, R.id.productSortView, "field 'productSortView'");
    target.productSortView = finder.castView(view, R.id.productSortView, "field 'productSortView'");
    // From here the ids do not match the field names; the mapping is fixed in this file: leftiv
    // fills product_search_back, searchEditext fills product_search_et and searchiv fills
    // product_search_searchiv.
    view = finder.findRequiredView(source, R.id.leftiv, "field 'product_search_back'");
    target.product_search_back = finder.castView(view, R.id.leftiv, "field 'product_search_back'");
    view = finder.findRequiredView(source, R.id.searchEditext, "field 'product_search_et'");
    target.product_search_et = finder.castView(view, R.id.searchEditext, "field 'product_search_et'");
    view = finder.findRequiredView(source, R.id.searchiv, "field 'product_search_searchiv'");
    target.product_search_searchiv = finder.castView(view, R.id.searchiv, "field 'product_search_searchiv'");
    view = finder.findRequiredView(source, R.id.myslidebtn, "field 'myslidebtn'");
    target.myslidebtn = finder.castView(view, R.id.myslidebtn, "field 'myslidebtn'");
    view = finder.findRequiredView(source, R.id.choosebar, "field 'choosebar'");
    target.choosebar = finder.castView(view, R.id.choosebar, "field 'choosebar'");
    view = finder.findRequiredView(source, R.id.gridViewList, "field 'gridViewList'");
    target.gridViewList = finder.castView(view, R.id.gridViewList, "field 'gridViewList'");
    view = finder.findRequiredView(source, R.id.lvtogv, "field 'lvtogv'");
    target.lvtogv = finder.castView(view, R.id.lvtogv, "field 'lvtogv'");
    view = finder.findRequiredView(source, R.id.lvlayout, "field 'lvlayout'");
    target.lvlayout = finder.castView(view, R.id.lvlayout, "field 'lvlayout'");
    view = finder.findRequiredView(source, R.id.myscl, "field 'myscl'");
    target.myscl = finder.castView(view, R.id.myscl, "field 'myscl'");
    view = finder.findRequiredView(source, R.id.myll, "field 'myll'");
    target.myll = finder.castView(view, R.id.myll, "field 'myll'");
    view = finder.findRequiredView(source, R.id.indexlistview, "field 'indexlistview'");
    target.indexlistview = finder.castView(view, R.id.indexlistview, "field 'indexlistview'");
    view = finder.findRequiredView(source, R.id.sortlayout, "field 'sortlayout'");
    target.sortlayout = finder.castView(view, R.id.sortlayout, "field 'sortlayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the set of fields that bind fills; a field added to bind needs a matching
    // null here, or the activity would keep holding that view after unbinding.
    target.listView = null;
    target.currentItemIndexTv = null;
    target.totalNumberTv = null;
    target.productSortView = null;
    target.product_search_back = null;
    target.product_search_et = null;
    target.product_search_searchiv = null;
    target.myslidebtn = null;
    target.choosebar = null;
    target.gridViewList = null;
    target.lvtogv = null;
    target.lvlayout = null;
    target.myscl = null;
    target.myll = null;
    target.indexlistview = null;
    target.sortlayout = null;
  }
}
