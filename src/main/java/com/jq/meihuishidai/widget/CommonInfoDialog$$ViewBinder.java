/*
 * Binds the two text views of a CommonInfoDialog by id into titleTv and contentTv, failing with
 * the field name if either is absent; unbind clears both fields.
 */
package com.jq.meihuishidai.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class CommonInfoDialog$$ViewBinder<T extends CommonInfoDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.infoDialog_title, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.infoDialog_title, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.infoDialog_content, "field 'contentTv'");
        target.contentTv = finder.castView(view, R.id.infoDialog_content, "field 'contentTv'");
    }

    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.contentTv = null;
    }
}
