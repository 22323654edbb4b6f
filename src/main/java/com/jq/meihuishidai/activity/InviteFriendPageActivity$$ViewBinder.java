/*
 * Connects six views of the invite page to the activity's fields: bind looks up each id in the
 * given source and stores the view cast to the field's type, and unbind clears the same fields.
 * The activity's @Bind fields name these ids.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class InviteFriendPageActivity$$ViewBinder<T extends InviteFriendPageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field text in its message when the id is absent
        // from the layout, so a renamed id shows up at bind time rather than as a later null
        // field.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
        view = (View) finder.findRequiredView(source, R.id.description, "field 'description'");
        target.description = (TextView) finder.castView(view, R.id.description, "field 'description'");
        view = (View) finder.findRequiredView(source, R.id.myframelayout, "field 'myframelayout'");
        target.myframelayout = (FrameLayout) finder.castView(view, R.id.myframelayout, "field 'myframelayout'");
        view = (View) finder.findRequiredView(source, R.id.toseemorfans, "field 'toseemorfans'");
        target.toseemorfans = (TextView) finder.castView(view, R.id.toseemorfans, "field 'toseemorfans'");
        view = (View) finder.findRequiredView(source, R.id.invite, "field 'invite'");
        target.invite = (TextView) finder.castView(view, R.id.invite, "field 'invite'");
        view = (View) finder.findRequiredView(source, R.id.myWebView, "field 'myWebView'");
        target.myWebView = (WebView) finder.castView(view, R.id.myWebView, "field 'myWebView'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the six fields that bind sets, so a field added to bind must be cleared
        // here too.
        target.back = null;
        target.description = null;
        target.myframelayout = null;
        target.toseemorfans = null;
        target.invite = null;
        target.myWebView = null;
    }
}
