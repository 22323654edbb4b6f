/*
 * Connects nine BcRefundActivity fields to layout views: the goods list, the back icon, the reason
 * picker, the submit button, two containers, the shop name, the refund amount and the free-text
 * reason field. bind finds each one by id in source, where a missing id makes findRequiredView
 * fail. It then casts the view to the field's declared type, so a layout view of another type also
 * fails here rather than later.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class BcRefundActivity$$ViewBinder<T extends BcRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mylistview, "field 'mylistview'");
    target.mylistview = finder.castView(view, R.id.mylistview, "field 'mylistview'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.choosereason, "field 'choosereason'");
    target.choosereason = finder.castView(view, R.id.choosereason, "field 'choosereason'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.toplayout, "field 'toplayout'");
    target.toplayout = finder.castView(view, R.id.toplayout, "field 'toplayout'");
    view = finder.findRequiredView(source, R.id.shopname, "field 'shopname'");
    target.shopname = finder.castView(view, R.id.shopname, "field 'shopname'");
    view = finder.findRequiredView(source, R.id.middlelayout, "field 'middlelayout'");
    target.middlelayout = finder.castView(view, R.id.middlelayout, "field 'middlelayout'");
    view = finder.findRequiredView(source, R.id.refunmoney, "field 'refunmoney'");
    target.refunmoney = finder.castView(view, R.id.refunmoney, "field 'refunmoney'");
    view = finder.findRequiredView(source, R.id.refundreason, "field 'refundreason'");
    target.refundreason = finder.castView(view, R.id.refundreason, "field 'refundreason'");
  }

  /**
   * Clearing every field lets the views be released once the activity is gone; the fields match
   * bind one for one.
   */
  @Override public void unbind(T target) {
    target.mylistview = null;
    target.ivback = null;
    target.choosereason = null;
    target.submit = null;
    target.toplayout = null;
    target.shopname = null;
    target.middlelayout = null;
    target.refunmoney = null;
    target.refundreason = null;
  }
}
