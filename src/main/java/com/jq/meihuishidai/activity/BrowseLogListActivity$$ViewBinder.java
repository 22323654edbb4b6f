/*
 * Connects BrowseLogListActivity's three view fields to the views in its layout. bind looks up
 * each id in source as a required view, casts it to the field's type and stores it on target.
 * unbind nulls the same three fields so the activity stops holding the views. The quoted text
 * names the field in lookup failure messages.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class BrowseLogListActivity$$ViewBinder<T extends BrowseLogListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.browselogslistview, "field 'browselogslistview'");
        target.browselogslistview = finder.castView(view, R.id.browselogslistview, "field 'browselogslistview'");
        view = finder.findRequiredView(source, R.id.browse_back, "field 'browse_back'");
        target.browse_back = finder.castView(view, R.id.browse_back, "field 'browse_back'");
        view = finder.findRequiredView(source, R.id.deletelogs, "field 'deletelogs'");
        target.deletelogs = finder.castView(view, R.id.deletelogs, "field 'deletelogs'");
    }

    @Override public void unbind(T target) {
        target.browselogslistview = null;
        target.browse_back = null;
        target.deletelogs = null;
    }
}
