/*
 * Ties eight view fields of MbExpressActivity to views in its layout. bind looks each view up by
 * resource id in the given source and casts it to the field's type. unbind sets the same eight
 * fields back to null. bind must run before any of those fields is read, and after unbind they are
 * null again.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbExpressActivity$$ViewBinder<T extends MbExpressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that uses the description string to name the field
        // when the id is not in the source, so a layout missing any of these ids stops binding
        // here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
        target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
        view = finder.findRequiredView(source, R.id.sname, "field 'sname'");
        target.sname = finder.castView(view, R.id.sname, "field 'sname'");
        view = finder.findRequiredView(source, R.id.expressdetail, "field 'expressdetail'");
        target.expressdetail = finder.castView(view, R.id.expressdetail, "field 'expressdetail'");
        view = finder.findRequiredView(source, R.id.productiv, "field 'productiv'");
        target.productiv = finder.castView(view, R.id.productiv, "field 'productiv'");
        view = finder.findRequiredView(source, R.id.kefu, "field 'kefu'");
        target.kefu = finder.castView(view, R.id.kefu, "field 'kefu'");
        view = finder.findRequiredView(source, R.id.kdnum, "field 'kdnum'");
        target.kdnum = finder.castView(view, R.id.kdnum, "field 'kdnum'");
        view = finder.findRequiredView(source, R.id.copy, "field 'copy'");
        target.copy = finder.castView(view, R.id.copy, "field 'copy'");
        view = finder.findRequiredView(source, R.id.binnerpic, "field 'binnerpic'");
        target.binnerpic = finder.castView(view, R.id.binnerpic, "field 'binnerpic'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the activity stops holding references to the views.
        target.ivback = null;
        target.sname = null;
        target.expressdetail = null;
        target.productiv = null;
        target.kefu = null;
        target.kdnum = null;
        target.copy = null;
        target.binnerpic = null;
    }
}
