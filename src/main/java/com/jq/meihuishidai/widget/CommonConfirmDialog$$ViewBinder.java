/*
 * Connects a CommonConfirmDialog to its inflated views. bind looks up each view by id, fails with
 * the given field description if one is missing, and casts the view into the dialog's field. It
 * also routes taps on the submit and cancel views to the dialog's onClick. unbind clears the same
 * five fields.
 */
package com.jq.meihuishidai.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.ClearEditText;

public class CommonConfirmDialog$$ViewBinder<T extends CommonConfirmDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.confirmDialog_title, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.confirmDialog_title, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.confirmDialog_content, "field 'contentTv'");
        target.contentTv = finder.castView(view, R.id.confirmDialog_content, "field 'contentTv'");
        view = finder.findRequiredView(source, R.id.confirmDialog_submit, "field 'submitTv' and method 'onClick'");
        target.submitTv = finder.castView(view, R.id.confirmDialog_submit, "field 'submitTv'");
        // The debouncing listener suppresses repeat taps in quick succession, so a fast double tap
        // reaches onClick once. Both buttons forward to the same method, which tells them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.confirmDialog_cancel, "field 'cancelTv' and method 'onClick'");
        target.cancelTv = finder.castView(view, R.id.confirmDialog_cancel, "field 'cancelTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.confirmDialog_tt, "field 'editText'");
        target.editText = finder.castView(view, R.id.confirmDialog_tt, "field 'editText'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view references held by the dialog; the click listeners already set on the
        // views are not removed here.
        target.titleTv = null;
        target.contentTv = null;
        target.submitTv = null;
        target.cancelTv = null;
        target.editText = null;
    }
}
