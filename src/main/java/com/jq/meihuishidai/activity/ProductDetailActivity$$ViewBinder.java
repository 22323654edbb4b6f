/*
 * Connects the views of the product detail layout to the matching fields of ProductDetailActivity.
 * bind walks a fixed list of view ids, finds each view under source through the finder, casts it
 * to the field's declared type and stores it on the target; unbind sets the same fields back to
 * null. The two methods must list the same fields, so a field added to one needs a partner in the
 * other. Every id here must exist in the layout that source holds, or bind stops at the first one
 * that is missing.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

/**
 * Typed on T extends ProductDetailActivity so the writes below compile against that activity's
 * package-private fields, which is also why this class lives in the same package.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs after the content view exists; source is what finder searches for each id, and the
     * fields are filled in the listed order.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is absent, and the quoted
        // text names the field so the error points at the binding that failed; every pair of lines
        // below follows this find-then-cast pattern.
        view = finder.findRequiredView(source, R.id.productpictures, "field 'webView'");
        // Here only the field name differs from its id: R.id.productpictures lands in webView.
        // castView converts the plain View to the field's declared type and fails with the same
        // description if the layout holds a different widget type.
        target.webView = finder.castView(view, R.id.productpictures, "field 'webView'");
        view = finder.findRequiredView(source, R.id.goodproperties, "field 'goodproperties'");
        target.goodproperties = finder.castView(view, R.id.goodproperties, "field 'goodproperties'");
        view = finder.findRequiredView(source, R.id.viewpager_parent, "field 'viewpager_parent'");
        target.viewpager_parent = finder.castView(view, R.id.viewpager_parent, "field 'viewpager_parent'");
        view = finder.findRequiredView(source, R.id.gotobuy, "field 'gotobuy'");
        target.gotobuy = finder.castView(view, R.id.gotobuy, "field 'gotobuy'");
        view = finder.findRequiredView(source, R.id.common_price, "field 'common_price'");
        target.common_price = finder.castView(view, R.id.common_price, "field 'common_price'");
        view = finder.findRequiredView(source, R.id.final_price, "field 'final_price'");
        target.final_price = finder.castView(view, R.id.final_price, "field 'final_price'");
        view = finder.findRequiredView(source, R.id.picdetails, "field 'picdetails'");
        target.picdetails = finder.castView(view, R.id.picdetails, "field 'picdetails'");
        view = finder.findRequiredView(source, R.id.properties, "field 'properties'");
        target.properties = finder.castView(view, R.id.properties, "field 'properties'");
        view = finder.findRequiredView(source, R.id.shopname, "field 'shopname'");
        target.shopname = finder.castView(view, R.id.shopname, "field 'shopname'");
        view = finder.findRequiredView(source, R.id.bottomreward, "field 'bottomreward'");
        target.bottomreward = finder.castView(view, R.id.bottomreward, "field 'bottomreward'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.title_isTmall, "field 'title_isTmall'");
        target.title_isTmall = finder.castView(view, R.id.title_isTmall, "field 'title_isTmall'");
        view = finder.findRequiredView(source, R.id.title2, "field 'title2'");
        target.title2 = finder.castView(view, R.id.title2, "field 'title2'");
        view = finder.findRequiredView(source, R.id.recover_layout, "field 'recover_layout'");
        target.recover_layout = finder.castView(view, R.id.recover_layout, "field 'recover_layout'");
        view = finder.findRequiredView(source, R.id.recover_text, "field 'recover_text'");
        target.recover_text = finder.castView(view, R.id.recover_text, "field 'recover_text'");
        view = finder.findRequiredView(source, R.id.store_iv, "field 'store_iv'");
        target.store_iv = finder.castView(view, R.id.store_iv, "field 'store_iv'");
        view = finder.findRequiredView(source, R.id.product_detal_bottomleft, "field 'product_detal_bottomleft'");
        target.product_detal_bottomleft = finder.castView(view, R.id.product_detal_bottomleft, "field 'product_detal_bottomleft'");
        view = finder.findRequiredView(source, R.id.product_detail_sale, "field 'product_detail_sale'");
        target.product_detail_sale = finder.castView(view, R.id.product_detail_sale, "field 'product_detail_sale'");
        view = finder.findRequiredView(source, R.id.product_province, "field 'product_province'");
        target.product_province = finder.castView(view, R.id.product_province, "field 'product_province'");
        // The scroll view is cast to the custom ProductDetailScrollView type, which the activity
        // later registers itself on as the scroll callback.
        view = finder.findRequiredView(source, R.id.pdscrollview, "field 'pdscrollview'");
        target.pdscrollview = finder.castView(view, R.id.pdscrollview, "field 'pdscrollview'");
        view = finder.findRequiredView(source, R.id.productdetailtitle, "field 'productdetailtitle'");
        target.productdetailtitle = finder.castView(view, R.id.productdetailtitle, "field 'productdetailtitle'");
        view = finder.findRequiredView(source, R.id.pd_back, "field 'pd_back'");
        target.pd_back = finder.castView(view, R.id.pd_back, "field 'pd_back'");
        view = finder.findRequiredView(source, R.id.coupostime, "field 'coupostime'");
        target.coupostime = finder.castView(view, R.id.coupostime, "field 'coupostime'");
        view = finder.findRequiredView(source, R.id.coupostext, "field 'coupostext'");
        target.coupostext = finder.castView(view, R.id.coupostext, "field 'coupostext'");
        view = finder.findRequiredView(source, R.id.upgradevip, "field 'upgradevip'");
        target.upgradevip = finder.castView(view, R.id.upgradevip, "field 'upgradevip'");
        view = finder.findRequiredView(source, R.id.getcoupus, "field 'getcoupus'");
        target.getcoupus = finder.castView(view, R.id.getcoupus, "field 'getcoupus'");
        view = finder.findRequiredView(source, R.id.spreward, "field 'spreward'");
        target.spreward = finder.castView(view, R.id.spreward, "field 'spreward'");
        view = finder.findRequiredView(source, R.id.recommandList, "field 'recommandList'");
        target.recommandList = finder.castView(view, R.id.recommandList, "field 'recommandList'");
        view = finder.findRequiredView(source, R.id.myLinearlayout, "field 'myLinearlayout'");
        target.myLinearlayout = finder.castView(view, R.id.myLinearlayout, "field 'myLinearlayout'");
        view = finder.findRequiredView(source, R.id.noticeshow, "field 'noticeshow'");
        target.noticeshow = finder.castView(view, R.id.noticeshow, "field 'noticeshow'");
        view = finder.findRequiredView(source, R.id.toasttext, "field 'toasttext'");
        target.toasttext = finder.castView(view, R.id.toasttext, "field 'toasttext'");
        view = finder.findRequiredView(source, R.id.toastpic, "field 'toastpic'");
        target.toastpic = finder.castView(view, R.id.toastpic, "field 'toastpic'");
    }

    /**
     * Drops every reference set in bind, in the same order, so the target no longer holds the view
     * tree after unbinding; listeners and adapters the activity attached to those views are left
     * as they are.
     */
    @Override public void unbind(T target) {
        target.webView = null;
        target.goodproperties = null;
        target.viewpager_parent = null;
        target.gotobuy = null;
        target.common_price = null;
        target.final_price = null;
        target.picdetails = null;
        target.properties = null;
        target.shopname = null;
        target.bottomreward = null;
        target.title = null;
        target.title_isTmall = null;
        target.title2 = null;
        target.recover_layout = null;
        target.recover_text = null;
        target.store_iv = null;
        target.product_detal_bottomleft = null;
        target.product_detail_sale = null;
        target.product_province = null;
        target.pdscrollview = null;
        target.productdetailtitle = null;
        target.pd_back = null;
        target.coupostime = null;
        target.coupostext = null;
        target.upgradevip = null;
        target.getcoupus = null;
        target.spreward = null;
        target.recommandList = null;
        target.myLinearlayout = null;
        target.noticeshow = null;
        target.toasttext = null;
        target.toastpic = null;
    }
}
