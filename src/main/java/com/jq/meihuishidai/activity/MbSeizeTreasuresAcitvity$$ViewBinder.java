/*
 * Binds the treasure-hunt screen's eleven layout views to the matching fields of
 * MbSeizeTreasuresAcitvity using ButterKnife's Finder, and clears them again in unbind. Every
 * lookup is required, so the binder only works with a layout that defines all eleven ids.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.CustomListView;

public class MbSeizeTreasuresAcitvity$$ViewBinder<T extends MbSeizeTreasuresAcitvity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id fails at once, with the quoted field name in the message. castView converts each
   * view to the field's declared type: CustomListView for hotlistview and nearlistview, ScrollView
   * for myscrollview, and TextView for mymbs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hotlistview, "field 'hotlistview'");
    target.hotlistview = finder.castView(view, R.id.hotlistview, "field 'hotlistview'");
    view = finder.findRequiredView(source, R.id.mb_pic1, "field 'mb_pic1'");
    target.mb_pic1 = finder.castView(view, R.id.mb_pic1, "field 'mb_pic1'");
    view = finder.findRequiredView(source, R.id.myscrollview, "field 'myscrollview'");
    target.myscrollview = finder.castView(view, R.id.myscrollview, "field 'myscrollview'");
    view = finder.findRequiredView(source, R.id.nearlistview, "field 'nearlistview'");
    target.nearlistview = finder.castView(view, R.id.nearlistview, "field 'nearlistview'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.kefu, "field 'kefu'");
    target.kefu = finder.castView(view, R.id.kefu, "field 'kefu'");
    view = finder.findRequiredView(source, R.id.mytreasurelayout, "field 'mytreasurelayout'");
    target.mytreasurelayout = finder.castView(view, R.id.mytreasurelayout, "field 'mytreasurelayout'");
    view = finder.findRequiredView(source, R.id.righticon, "field 'righticon'");
    target.righticon = finder.castView(view, R.id.righticon, "field 'righticon'");
    view = finder.findRequiredView(source, R.id.mymbs, "field 'mymbs'");
    target.mymbs = finder.castView(view, R.id.mymbs, "field 'mymbs'");
    view = finder.findRequiredView(source, R.id.mymblayout, "field 'mymblayout'");
    target.mymblayout = finder.castView(view, R.id.mymblayout, "field 'mymblayout'");
    view = finder.findRequiredView(source, R.id.leftpic, "field 'leftpic'");
    target.leftpic = finder.castView(view, R.id.leftpic, "field 'leftpic'");
  }

  /**
   * Nulls every field assigned in bind, in the same order, so the activity keeps no view
   * references once unbinding has run.
   */
  @Override public void unbind(T target) {
    target.hotlistview = null;
    target.mb_pic1 = null;
    target.myscrollview = null;
    target.nearlistview = null;
    target.back = null;
    target.kefu = null;
    target.mytreasurelayout = null;
    target.righticon = null;
    target.mymbs = null;
    target.mymblayout = null;
    target.leftpic = null;
  }
}
