/*
 * Connects each annotated view field of WithDrawCashActivity to its view in the layout, and
 * releases them again later. bind finds each id on the given source with findRequiredView and then
 * casts it to the field's type with castView. The quoted field name is what the lookup reports if
 * the view is missing. unbind sets all eight fields back to null. bind has to run before the
 * activity reads any of those fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class WithDrawCashActivity$$ViewBinder<T extends WithDrawCashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of calls follows one pattern: look up the required view by id, then cast it
        // and assign it to the matching target field.
        view = (View) finder.findRequiredView(source, R.id.zhifubao_account, "field 'account'");
        target.account = finder.castView(view, R.id.zhifubao_account, "field 'account'");
        view = (View) finder.findRequiredView(source, R.id.zhifubao_name, "field 'name'");
        target.name = finder.castView(view, R.id.zhifubao_name, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.zhifubao_money, "field 'money'");
        target.money = finder.castView(view, R.id.zhifubao_money, "field 'money'");
        view = (View) finder.findRequiredView(source, R.id.zhifubao_modify, "field 'modify'");
        target.modify = finder.castView(view, R.id.zhifubao_modify, "field 'modify'");
        view = (View) finder.findRequiredView(source, R.id.cancashmoney, "field 'cancashmoney'");
        target.cancashmoney = finder.castView(view, R.id.cancashmoney, "field 'cancashmoney'");
        view = (View) finder.findRequiredView(source, R.id.zhifubao_submit, "field 'submit'");
        target.submit = finder.castView(view, R.id.zhifubao_submit, "field 'submit'");
        view = (View) finder.findRequiredView(source, R.id.withdraw_close_layout, "field 'withdraw_close_layout'");
        target.withdraw_close_layout = finder.castView(view, R.id.withdraw_close_layout, "field 'withdraw_close_layout'");
        view = (View) finder.findRequiredView(source, R.id.lessmoney, "field 'lessmoney'");
        target.lessmoney = finder.castView(view, R.id.lessmoney, "field 'lessmoney'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references stops the target from holding on to views after teardown.
        target.account = null;
        target.name = null;
        target.money = null;
        target.modify = null;
        target.cancashmoney = null;
        target.submit = null;
        target.withdraw_close_layout = null;
        target.lessmoney = null;
    }
}
