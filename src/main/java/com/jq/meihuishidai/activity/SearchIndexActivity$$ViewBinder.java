/*
 * Binds SearchIndexActivity's nine view fields to the views with matching ids in the given source.
 * Each view is required, and each field except grey_line is cast to its declared type. No
 * listeners are set here: the activity attaches them itself in initView(). unbind() sets all nine
 * fields back to null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.ChooseMallBar;
import com.bravafen.library.widget.ClearEditText;

public class SearchIndexActivity$$ViewBinder<T extends SearchIndexActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.hotsearch, "field 'hotsearch'");
        target.hotsearch = finder.castView(view, R.id.hotsearch, "field 'hotsearch'");
        view = finder.findRequiredView(source, R.id.historysearch, "field 'historysearch'");
        target.historysearch = finder.castView(view, R.id.historysearch, "field 'historysearch'");
        // The field name differs from the id: the view with id leftiv goes into ivback.
        view = finder.findRequiredView(source, R.id.leftiv, "field 'ivback'");
        target.ivback = finder.castView(view, R.id.leftiv, "field 'ivback'");
        view = finder.findRequiredView(source, R.id.searchEditext, "field 'searchEditext'");
        target.searchEditext = finder.castView(view, R.id.searchEditext, "field 'searchEditext'");
        view = finder.findRequiredView(source, R.id.searchiv, "field 'searchiv'");
        target.searchiv = finder.castView(view, R.id.searchiv, "field 'searchiv'");
        view = finder.findRequiredView(source, R.id.grey_line, "field 'grey_line'");
        // Stored without a cast because the field is declared as a plain View.
        target.grey_line = view;
        view = finder.findRequiredView(source, R.id.indexlistview, "field 'indexlistview'");
        target.indexlistview = finder.castView(view, R.id.indexlistview, "field 'indexlistview'");
        view = finder.findRequiredView(source, R.id.hotlayout, "field 'hotlayout'");
        target.hotlayout = finder.castView(view, R.id.hotlayout, "field 'hotlayout'");
        view = finder.findRequiredView(source, R.id.choosebar, "field 'choosebar'");
        // castView checks the view against the custom ChooseMallBar type. A layout view of another
        // type fails here instead of at first use.
        target.choosebar = finder.castView(view, R.id.choosebar, "field 'choosebar'");
    }

    @Override
    public void unbind(T target) {
        // Only the references are cleared. Listeners that the activity attached stay on the views.
        target.hotsearch = null;
        target.historysearch = null;
        target.ivback = null;
        target.searchEditext = null;
        target.searchiv = null;
        target.grey_line = null;
        target.indexlistview = null;
        target.hotlayout = null;
        target.choosebar = null;
    }
}
