/*
 * Copies view references from an inflated BusinessCircleActivity layout into the activity's
 * annotated fields, and clears them again on unbind. bind runs one find-then-cast step per field,
 * resolving each resource id against the source and casting the view to the field's declared type.
 * unbind sets the same 22 fields to null. The fields are package-private, so this binder has to
 * stay in the activity's package to assign them.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class BusinessCircleActivity$$ViewBinder<T extends BusinessCircleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup; each found view is cast and stored before
        // the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.citytext, "field 'citytext'");
        target.citytext = finder.castView(view, R.id.citytext, "field 'citytext'");
        // The field named relativeLayout is declared as a FrameLayout in the activity. castView
        // casts to the field's type, so the view with id viewpager_parent must be a FrameLayout.
        view = finder.findRequiredView(source, R.id.viewpager_parent, "field 'relativeLayout'");
        target.relativeLayout = finder.castView(view, R.id.viewpager_parent, "field 'relativeLayout'");
        view = finder.findRequiredView(source, R.id.viewpagelayout, "field 'viewpagelayout'");
        target.viewpagelayout = finder.castView(view, R.id.viewpagelayout, "field 'viewpagelayout'");
        view = finder.findRequiredView(source, R.id.main_index_vp_ind, "field 'viewIndicator'");
        target.viewIndicator = finder.castView(view, R.id.main_index_vp_ind, "field 'viewIndicator'");
        view = finder.findRequiredView(source, R.id.horiview, "field 'horiview'");
        target.horiview = finder.castView(view, R.id.horiview, "field 'horiview'");
        view = finder.findRequiredView(source, R.id.mybrands, "field 'mybrands'");
        target.mybrands = finder.castView(view, R.id.mybrands, "field 'mybrands'");
        view = finder.findRequiredView(source, R.id.im_search, "field 'imSearch'");
        target.imSearch = finder.castView(view, R.id.im_search, "field 'imSearch'");
        view = finder.findRequiredView(source, R.id.main_index_title_rl, "field 'mainIndexTitleRl'");
        target.mainIndexTitleRl = finder.castView(view, R.id.main_index_title_rl, "field 'mainIndexTitleRl'");
        view = finder.findRequiredView(source, R.id.indexpagebg, "field 'indexpagebg'");
        target.indexpagebg = finder.castView(view, R.id.indexpagebg, "field 'indexpagebg'");
        view = finder.findRequiredView(source, R.id.main_index_head_rl, "field 'mainIndexHeadRl'");
        target.mainIndexHeadRl = finder.castView(view, R.id.main_index_head_rl, "field 'mainIndexHeadRl'");
        view = finder.findRequiredView(source, R.id.main_index_sv, "field 'mainIndexSv'");
        target.mainIndexSv = finder.castView(view, R.id.main_index_sv, "field 'mainIndexSv'");
        view = finder.findRequiredView(source, R.id.scanner, "field 'scanner'");
        target.scanner = finder.castView(view, R.id.scanner, "field 'scanner'");
        view = finder.findRequiredView(source, R.id.binessback, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.binessback, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tuijianlist, "field 'tuijianlist'");
        target.tuijianlist = finder.castView(view, R.id.tuijianlist, "field 'tuijianlist'");
        view = finder.findRequiredView(source, R.id.arroundlist, "field 'arroundlist'");
        target.arroundlist = finder.castView(view, R.id.arroundlist, "field 'arroundlist'");
        // Field and id names differ here: mylayout is bound to R.id.my, which is also the id that
        // onClick switches on.
        view = finder.findRequiredView(source, R.id.my, "field 'mylayout'");
        target.mylayout = finder.castView(view, R.id.my, "field 'mylayout'");
        view = finder.findRequiredView(source, R.id.commentlayout, "field 'commentlayout'");
        target.commentlayout = finder.castView(view, R.id.commentlayout, "field 'commentlayout'");
        view = finder.findRequiredView(source, R.id.notification, "field 'notification'");
        target.notification = finder.castView(view, R.id.notification, "field 'notification'");
        view = finder.findRequiredView(source, R.id.bc_search_editext, "field 'searchEditext'");
        target.searchEditext = finder.castView(view, R.id.bc_search_editext, "field 'searchEditext'");
        view = finder.findRequiredView(source, R.id.cityiv, "field 'cityiv'");
        target.cityiv = finder.castView(view, R.id.cityiv, "field 'cityiv'");
        view = finder.findRequiredView(source, R.id.myshoppingcart, "field 'myshoppingcart'");
        target.myshoppingcart = finder.castView(view, R.id.myshoppingcart, "field 'myshoppingcart'");
        view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
        target.loadMore = finder.castView(view, R.id.loadMore, "field 'loadMore'");
    }

    @Override
    public void unbind(T target) {
        target.citytext = null;
        target.relativeLayout = null;
        target.viewpagelayout = null;
        target.viewIndicator = null;
        target.horiview = null;
        target.mybrands = null;
        target.imSearch = null;
        target.mainIndexTitleRl = null;
        target.indexpagebg = null;
        target.mainIndexHeadRl = null;
        target.mainIndexSv = null;
        target.scanner = null;
        target.ivBack = null;
        target.tuijianlist = null;
        target.arroundlist = null;
        target.mylayout = null;
        target.commentlayout = null;
        target.notification = null;
        target.searchEditext = null;
        target.cityiv = null;
        target.myshoppingcart = null;
        target.loadMore = null;
    }
}
