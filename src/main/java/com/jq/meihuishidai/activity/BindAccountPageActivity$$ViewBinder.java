/*
 * Looks up each of the activity's eight annotated views in the given source by resource id and
 * stores it in the matching target field, and unbind clears those same fields. findRequiredView
 * fails when an id is absent, naming the quoted field in its message. castView converts the view
 * to the field's declared type, while inviteline is a plain View and is stored without a cast.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class  BindAccountPageActivity$$ViewBinder<T extends BindAccountPageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.invitelayout, "field 'invitelayout'");
        target.invitelayout = finder.castView(view, R.id.invitelayout, "field 'invitelayout'");
        view = finder.findRequiredView(source, R.id.inviteline, "field 'inviteline'");
        target.inviteline = view;
        view = finder.findRequiredView(source, R.id.bind, "field 'bind'");
        target.bind = finder.castView(view, R.id.bind, "field 'bind'");
        view = finder.findRequiredView(source, R.id.inputphone, "field 'inputphone'");
        target.inputphone = finder.castView(view, R.id.inputphone, "field 'inputphone'");
        view = finder.findRequiredView(source, R.id.inputpassword, "field 'inputpassword'");
        target.inputpassword = finder.castView(view, R.id.inputpassword, "field 'inputpassword'");
        view = finder.findRequiredView(source, R.id.inputinvite, "field 'inputinvite'");
        target.inputinvite = finder.castView(view, R.id.inputinvite, "field 'inputinvite'");
        view = finder.findRequiredView(source, R.id.getvalify, "field 'getvalify'");
        target.getvalify = finder.castView(view, R.id.getvalify, "field 'getvalify'");
        view = finder.findRequiredView(source, R.id.close, "field 'close'");
        target.close = finder.castView(view, R.id.close, "field 'close'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the views be released with the layout; the activity must
        // not touch them again until bind runs.
        target.invitelayout = null;
        target.inviteline = null;
        target.bind = null;
        target.inputphone = null;
        target.inputpassword = null;
        target.inputinvite = null;
        target.getvalify = null;
        target.close = null;
    }
}
