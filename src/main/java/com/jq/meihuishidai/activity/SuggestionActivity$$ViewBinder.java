/*
 * Binds the nine views of the suggestion screen to same-named fields of SuggestionActivity: the
 * close icon, four category buttons, the description and phone inputs, the character counter and
 * the submit button. Each lookup goes through findRequiredView and castView. A layout that lacks
 * one of these ids, or holds it as a different widget type, makes bind fail instead of leaving a
 * null field. unbind clears every field so the activity no longer references the views.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class SuggestionActivity$$ViewBinder<T extends SuggestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = (ImageView) finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.others, "field 'others'");
    target.others = (TextView) finder.castView(view, R.id.others, "field 'others'");
    view = finder.findRequiredView(source, R.id.suggestions, "field 'suggestions'");
    target.suggestions = (TextView) finder.castView(view, R.id.suggestions, "field 'suggestions'");
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = (TextView) finder.castView(view, R.id.account, "field 'account'");
    view = finder.findRequiredView(source, R.id.goods, "field 'goods'");
    target.goods = (TextView) finder.castView(view, R.id.goods, "field 'goods'");
    view = finder.findRequiredView(source, R.id.mysuggestions, "field 'mysuggestions'");
    target.mysuggestions = (EditText) finder.castView(view, R.id.mysuggestions, "field 'mysuggestions'");
    view = finder.findRequiredView(source, R.id.mytelephone, "field 'mytelephone'");
    target.mytelephone = (EditText) finder.castView(view, R.id.mytelephone, "field 'mytelephone'");
    view = finder.findRequiredView(source, R.id.textnum, "field 'textnum'");
    target.textnum = (TextView) finder.castView(view, R.id.textnum, "field 'textnum'");
    view = finder.findRequiredView(source, R.id.submitsuggestion, "field 'submitsuggestion'");
    target.submitsuggestion = (TextView) finder.castView(view, R.id.submitsuggestion, "field 'submitsuggestion'");
  }

  /**
   * Sets each of the nine fields back to null, matching the assignments in bind one for one.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.others = null;
    target.suggestions = null;
    target.account = null;
    target.goods = null;
    target.mysuggestions = null;
    target.mytelephone = null;
    target.textnum = null;
    target.submitsuggestion = null;
  }
}
