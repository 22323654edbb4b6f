/*
 * Connects the eight view fields of MbMyMbActivity to the views in its layout. bind looks up each
 * id through the ButterKnife finder and stores the cast view in the matching field, and unbind
 * clears the same eight fields. ButterKnife.bind(this) in the activity's onCreate is what reaches
 * bind.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbMyMbActivity$$ViewBinder<T extends MbMyMbActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so an id missing from the layout stops binding with an
   * error that quotes the field text in the third argument, rather than leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mylist, "field 'mylist'");
    target.mylist = finder.castView(view, R.id.mylist, "field 'mylist'");
    view = finder.findRequiredView(source, R.id.mbdetail, "field 'mbdetail'");
    target.mbdetail = finder.castView(view, R.id.mbdetail, "field 'mbdetail'");
    view = finder.findRequiredView(source, R.id.gotorecharge, "field 'gotorecharge'");
    target.gotorecharge = finder.castView(view, R.id.gotorecharge, "field 'gotorecharge'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.mbleft, "field 'mbleft'");
    target.mbleft = finder.castView(view, R.id.mbleft, "field 'mbleft'");
    view = finder.findRequiredView(source, R.id.mymbcount, "field 'mymbcount'");
    target.mymbcount = finder.castView(view, R.id.mymbcount, "field 'mymbcount'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.mbtext_word, "field 'mbtextWord'");
    target.mbtextWord = finder.castView(view, R.id.mbtext_word, "field 'mbtextWord'");
  }

  /**
   * Nulling each field drops the activity's references to the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mylist = null;
    target.mbdetail = null;
    target.gotorecharge = null;
    target.ivback = null;
    target.mbleft = null;
    target.mymbcount = null;
    target.title = null;
    target.mbtextWord = null;
  }
}
