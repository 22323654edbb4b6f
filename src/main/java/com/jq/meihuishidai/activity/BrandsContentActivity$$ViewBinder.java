/*
 * Binds each view field of a BrandsContentActivity to the view with the matching resource ID, and
 * clears those fields again. bind looks up each ID in the given source through the finder, casts
 * the view to the field's widget type and stores it on the target. unbind sets every one of the
 * same fields to null. The field list here has to match the fields annotated in the activity,
 * because each field is assigned directly by name.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.ClearEditText;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

/**
 * Generic over subclasses of the activity, so one binder serves any of them. It writes the fields
 * directly, which works because they are package-private and this class is in the same package.
 */
public class BrandsContentActivity$$ViewBinder<T extends BrandsContentActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView locates the view in source, and the quoted text
     * names the field in the error raised when the ID is absent; castView then converts the view
     * to the declared type. Every lookup is required, so a layout missing any of these IDs fails
     * here instead of leaving a field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.leftiv, "field 'leftiv'");
        target.leftiv = (ImageView) finder.castView(view, R.id.leftiv, "field 'leftiv'");
        view = (View) finder.findRequiredView(source, R.id.searchiv, "field 'searchiv'");
        target.searchiv = (ImageView) finder.castView(view, R.id.searchiv, "field 'searchiv'");
        view = (View) finder.findRequiredView(source, R.id.searchEditext, "field 'searchEditext'");
        target.searchEditext = (ClearEditText) finder.castView(view, R.id.searchEditext, "field 'searchEditext'");
        view = (View) finder.findRequiredView(source, R.id.brandlogo, "field 'brandlogo'");
        target.brandlogo = (ImageView) finder.castView(view, R.id.brandlogo, "field 'brandlogo'");
        view = (View) finder.findRequiredView(source, R.id.shopname, "field 'shopname'");
        target.shopname = (TextView) finder.castView(view, R.id.shopname, "field 'shopname'");
        view = (View) finder.findRequiredView(source, R.id.fansnum, "field 'fansnum'");
        target.fansnum = (TextView) finder.castView(view, R.id.fansnum, "field 'fansnum'");
        view = (View) finder.findRequiredView(source, R.id.cometoshop, "field 'cometoshop'");
        target.cometoshop = (TextView) finder.castView(view, R.id.cometoshop, "field 'cometoshop'");
        view = (View) finder.findRequiredView(source, R.id.shoplayout, "field 'shoplayout'");
        target.shoplayout = (LinearLayout) finder.castView(view, R.id.shoplayout, "field 'shoplayout'");
        // The resource ID and the field name differ here: the productlist view is stored in
        // listView, and the description string names the field, not the ID.
        view = (View) finder.findRequiredView(source, R.id.productlist, "field 'listView'");
        target.listView = (PullToRefreshListView) finder.castView(view, R.id.productlist, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.oversealayout, "field 'oversealayout'");
        target.oversealayout = (LinearLayout) finder.castView(view, R.id.oversealayout, "field 'oversealayout'");
        view = (View) finder.findRequiredView(source, R.id.shoplinearlayout, "field 'shoplinearlayout'");
        target.shoplinearlayout = (LinearLayout) finder.castView(view, R.id.shoplinearlayout, "field 'shoplinearlayout'");
        view = (View) finder.findRequiredView(source, R.id.tamalllayout, "field 'tamalllayout'");
        target.tamalllayout = (LinearLayout) finder.castView(view, R.id.tamalllayout, "field 'tamalllayout'");
        view = (View) finder.findRequiredView(source, R.id.alllayout, "field 'alllayout'");
        target.alllayout = (LinearLayout) finder.castView(view, R.id.alllayout, "field 'alllayout'");
        view = (View) finder.findRequiredView(source, R.id.alltext, "field 'alltext'");
        target.alltext = (TextView) finder.castView(view, R.id.alltext, "field 'alltext'");
        // Plain View fields such as allview store the found view without castView, because no
        // narrower type is needed; the activity only toggles their visibility.
        view = (View) finder.findRequiredView(source, R.id.allview, "field 'allview'");
        target.allview = view;
        view = (View) finder.findRequiredView(source, R.id.tamalltext, "field 'tamalltext'");
        target.tamalltext = (TextView) finder.castView(view, R.id.tamalltext, "field 'tamalltext'");
        view = (View) finder.findRequiredView(source, R.id.tamallview, "field 'tamallview'");
        target.tamallview = view;
        view = (View) finder.findRequiredView(source, R.id.shoptext, "field 'shoptext'");
        target.shoptext = (TextView) finder.castView(view, R.id.shoptext, "field 'shoptext'");
        view = (View) finder.findRequiredView(source, R.id.shopview, "field 'shopview'");
        target.shopview = view;
        view = (View) finder.findRequiredView(source, R.id.overseatext, "field 'overseatext'");
        target.overseatext = (TextView) finder.castView(view, R.id.overseatext, "field 'overseatext'");
        view = (View) finder.findRequiredView(source, R.id.overseaview, "field 'overseaview'");
        target.overseaview = view;
        // The two sort tabs at the end follow the same pattern as the filter tabs: a container, a
        // label text and a plain view for each.
        view = (View) finder.findRequiredView(source, R.id.mutiplesort, "field 'mutiplesort'");
        target.mutiplesort = (LinearLayout) finder.castView(view, R.id.mutiplesort, "field 'mutiplesort'");
        view = (View) finder.findRequiredView(source, R.id.mutipletext, "field 'mutipletext'");
        target.mutipletext = (TextView) finder.castView(view, R.id.mutipletext, "field 'mutipletext'");
        view = (View) finder.findRequiredView(source, R.id.mutipleview, "field 'mutipleview'");
        target.mutipleview = view;
        view = (View) finder.findRequiredView(source, R.id.salessort, "field 'salessort'");
        target.salessort = (LinearLayout) finder.castView(view, R.id.salessort, "field 'salessort'");
        view = (View) finder.findRequiredView(source, R.id.saletext, "field 'saletext'");
        target.saletext = (TextView) finder.castView(view, R.id.saletext, "field 'saletext'");
        view = (View) finder.findRequiredView(source, R.id.salesview, "field 'salesview'");
        target.salesview = view;
    }

    /**
     * Nulls the same fields that bind set, so the target no longer holds references to the views.
     * Nothing is removed from the layout itself.
     */
    @Override
    public void unbind(T target) {
        target.leftiv = null;
        target.searchiv = null;
        target.searchEditext = null;
        target.brandlogo = null;
        target.shopname = null;
        target.fansnum = null;
        target.cometoshop = null;
        target.shoplayout = null;
        target.listView = null;
        target.oversealayout = null;
        target.shoplinearlayout = null;
        target.tamalllayout = null;
        target.alllayout = null;
        target.alltext = null;
        target.allview = null;
        target.tamalltext = null;
        target.tamallview = null;
        target.shoptext = null;
        target.shopview = null;
        target.overseatext = null;
        target.overseaview = null;
        target.mutiplesort = null;
        target.mutipletext = null;
        target.mutipleview = null;
        target.salessort = null;
        target.saletext = null;
        target.salesview = null;
    }
}
