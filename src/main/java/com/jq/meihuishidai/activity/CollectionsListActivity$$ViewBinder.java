/*
 * Fills the four view fields of a CollectionsListActivity using Butter Knife. bind looks up each
 * view by id in the source and casts it to the field's type, and unbind sets the same four fields
 * back to null. bind must run before the activity uses any of those fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class CollectionsListActivity$$ViewBinder<T extends CollectionsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // string names the field in that error.
        view = finder.findRequiredView(source, R.id.collectionsListView, "field 'collectionsListView'");
        target.collectionsListView = finder.castView(view, R.id.collectionsListView, "field 'collectionsListView'");
        view = finder.findRequiredView(source, R.id.collection_todelete, "field 'collection_todelete'");
        target.collection_todelete = finder.castView(view, R.id.collection_todelete, "field 'collection_todelete'");
        view = finder.findRequiredView(source, R.id.collection_all, "field 'collection_all'");
        target.collection_all = finder.castView(view, R.id.collection_all, "field 'collection_all'");
        view = finder.findRequiredView(source, R.id.collection_back, "field 'collection_back'");
        target.collection_back = finder.castView(view, R.id.collection_back, "field 'collection_back'");
    }

    @Override public void unbind(T target) {
        target.collectionsListView = null;
        target.collection_todelete = null;
        target.collection_all = null;
        target.collection_back = null;
    }
}
