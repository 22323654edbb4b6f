/*
 * Binds the six views of the password reset screen to ModifyPassWordActivity's fields by id. The
 * lookup fails, naming the field in the message, if any id is absent. No listeners are attached
 * here; the activity registers itself as the click listener for three of these views in its
 * initView.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ModifyPassWordActivity$$ViewBinder<T extends ModifyPassWordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn'");
        target.confirm_btn = finder.castView(view, R.id.confirm_btn, "field 'confirm_btn'");
        view = finder.findRequiredView(source, R.id.newpassword, "field 'newpassword'");
        target.newpassword = finder.castView(view, R.id.newpassword, "field 'newpassword'");
        view = finder.findRequiredView(source, R.id.valifycode, "field 'valifycode'");
        target.valifycode = finder.castView(view, R.id.valifycode, "field 'valifycode'");
        view = finder.findRequiredView(source, R.id.getvalify, "field 'getvalify'");
        target.getvalify = finder.castView(view, R.id.getvalify, "field 'getvalify'");
        view = finder.findRequiredView(source, R.id.phone_num, "field 'phone_num'");
        target.phone_num = finder.castView(view, R.id.phone_num, "field 'phone_num'");
        view = finder.findRequiredView(source, R.id.close, "field 'close'");
        target.close = finder.castView(view, R.id.close, "field 'close'");
    }

    /**
     * Clears every reference set in bind, so the activity holds no view through these fields
     * afterwards.
     */
    @Override
    public void unbind(T target) {
        target.confirm_btn = null;
        target.newpassword = null;
        target.valifycode = null;
        target.getvalify = null;
        target.phone_num = null;
        target.close = null;
    }
}
