/*
 * Binds the four views of a bank card row to the matching fields of a BankCardAdapter.ViewHolder,
 * and releases them again. bind finds each view by id under source and casts it to the field's
 * type. unbind nulls the same four fields so the holder stops referencing the row's views.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class BankCardAdapter$ViewHolder$$ViewBinder<T extends com.jq.meihuishidai.adapter.BankCardAdapter.ViewHolder>
        implements
        ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required. The quoted field name is the text ButterKnife puts in its error
     * when the id is missing or the cast fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_bankCard_bankName_tv, "field 'bankNameTv'");
        target.bankNameTv = finder.castView(view, R.id.item_bankCard_bankName_tv, "field 'bankNameTv'");
        view = finder.findRequiredView(source, R.id.item_bankCard_accountName_tv, "field 'accountNameTv'");
        target.accountNameTv = finder.castView(view, R.id.item_bankCard_accountName_tv, "field 'accountNameTv'");
        view = finder.findRequiredView(source, R.id.item_bankCard_account_tv, "field 'accountTv'");
        target.accountTv = finder.castView(view, R.id.item_bankCard_account_tv, "field 'accountTv'");
        view = finder.findRequiredView(source, R.id.item_bankCard_delete_iv, "field 'deleteIv'");
        target.deleteIv = finder.castView(view, R.id.item_bankCard_delete_iv, "field 'deleteIv'");
    }

    /**
     * Clears exactly the fields bind assigned.
     */
    @Override public void unbind(T target) {
        target.bankNameTv = null;
        target.accountNameTv = null;
        target.accountTv = null;
        target.deleteIv = null;
    }
}
