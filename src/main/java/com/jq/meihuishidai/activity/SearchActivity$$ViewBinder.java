/*
 * Binds SearchActivity's four view fields to the views with matching ids in the given source and
 * sends clicks on the search icon to the activity's onClick(). unbind() clears the same four
 * fields, so they must not be read after unbinding.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.meihuishidai.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
        target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
        // The search icon view is both stored in a field and given the click listener.
        // findRequiredView fails at bind time if the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onClick'");
        target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
        // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession,
        // so a double tap runs onClick() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.history_lv, "field 'historyLv'");
        target.historyLv = finder.castView(view, R.id.history_lv, "field 'historyLv'");
        view = finder.findRequiredView(source, R.id.search_delete_img, "field 'deleteIv'");
        target.deleteIv = finder.castView(view, R.id.search_delete_img, "field 'deleteIv'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. The click listener set in bind stays on the view
        // object.
        target.searchEt = null;
        target.searchIv = null;
        target.historyLv = null;
        target.deleteIv = null;
    }
}
