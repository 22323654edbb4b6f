/*
 * Connects the view holder's fields to the views of one list row and disconnects them again. bind
 * looks up each resource id in the source view through the finder, casts the result to the field's
 * type and stores it on the target. unbind sets the same fields back to null. The string passed
 * with each lookup names the field the view is meant for.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class BcCommentWritedAdapter$ViewHolder$$ViewBinder<T extends BcCommentWritedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The source is the row view that the holder's constructor hands to ButterKnife.bind. Each
     * field is looked up as a required view, so the row layout has to contain every one of these
     * ids. If a field is added to or removed from the holder, its lookup and its cast must be
     * added or removed here in the same way.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mylogo, "field 'mylogo'");
        target.mylogo = finder.castView(view, R.id.mylogo, "field 'mylogo'");
        view = finder.findRequiredView(source, R.id.username, "field 'username'");
        target.username = finder.castView(view, R.id.username, "field 'username'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        view = finder.findRequiredView(source, R.id.picgv, "field 'picgv'");
        target.picgv = finder.castView(view, R.id.picgv, "field 'picgv'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.lable, "field 'lable'");
        target.lable = finder.castView(view, R.id.lable, "field 'lable'");
        view = finder.findRequiredView(source, R.id.start1, "field 'start1'");
        target.start1 = finder.castView(view, R.id.start1, "field 'start1'");
        view = finder.findRequiredView(source, R.id.start2, "field 'start2'");
        target.start2 = finder.castView(view, R.id.start2, "field 'start2'");
        view = finder.findRequiredView(source, R.id.start3, "field 'start3'");
        target.start3 = finder.castView(view, R.id.start3, "field 'start3'");
        view = finder.findRequiredView(source, R.id.start4, "field 'start4'");
        target.start4 = finder.castView(view, R.id.start4, "field 'start4'");
        view = finder.findRequiredView(source, R.id.start5, "field 'start5'");
        target.start5 = finder.castView(view, R.id.start5, "field 'start5'");
        view = finder.findRequiredView(source, R.id.shopiv, "field 'shopiv'");
        target.shopiv = finder.castView(view, R.id.shopiv, "field 'shopiv'");
        view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
        target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    }

    /**
     * Clears exactly the fields that bind fills, so after this call the holder keeps no references
     * to the row's views. This list has to match bind field for field. A field bound in bind but
     * left out here would stay attached to its old view.
     */
    @Override public void unbind(T target) {
        target.mylogo = null;
        target.username = null;
        target.time = null;
        target.text = null;
        target.picgv = null;
        target.name = null;
        target.lable = null;
        target.start1 = null;
        target.start2 = null;
        target.start3 = null;
        target.start4 = null;
        target.start5 = null;
        target.shopiv = null;
        target.delete = null;
    }
}
