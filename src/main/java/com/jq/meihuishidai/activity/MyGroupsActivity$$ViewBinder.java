/*
 * Binds the eight view fields of the team-list screen from their resource ids and releases them
 * again. bind looks up each id with a required lookup, casts the view to the field's declared type
 * and stores it on the target. unbind sets the same eight fields to null. The activity can use
 * these fields only after bind has run, and they are null again after unbind.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MyGroupsActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.MyGroupsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds the view by id and then casts it to the field's type. The quoted
    // string only names the field in ButterKnife's error message when a view is missing or of the
    // wrong type.
    view = finder.findRequiredView(source, R.id.groups_listview, "field 'groups_listview'");
    target.groups_listview = finder.castView(view, R.id.groups_listview, "field 'groups_listview'");
    view = finder.findRequiredView(source, R.id.mg_close_layout, "field 'mg_close_layout'");
    target.mg_close_layout = finder.castView(view, R.id.mg_close_layout, "field 'mg_close_layout'");
    view = finder.findRequiredView(source, R.id.second_class, "field 'second_class'");
    target.second_class = finder.castView(view, R.id.second_class, "field 'second_class'");
    view = finder.findRequiredView(source, R.id.three_class, "field 'three_class'");
    target.three_class = finder.castView(view, R.id.three_class, "field 'three_class'");
    view = finder.findRequiredView(source, R.id.second_class_text, "field 'second_class_text'");
    target.second_class_text = finder.castView(view, R.id.second_class_text, "field 'second_class_text'");
    view = finder.findRequiredView(source, R.id.second_class_money, "field 'second_class_money'");
    target.second_class_money = finder.castView(view, R.id.second_class_money, "field 'second_class_money'");
    view = finder.findRequiredView(source, R.id.three_class_text, "field 'three_class_text'");
    target.three_class_text = finder.castView(view, R.id.three_class_text, "field 'three_class_text'");
    view = finder.findRequiredView(source, R.id.three_class_text_money, "field 'three_class_text_money'");
    target.three_class_text_money = finder.castView(view, R.id.three_class_text_money, "field 'three_class_text_money'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, so the target stops holding references to the
    // views.
    target.groups_listview = null;
    target.mg_close_layout = null;
    target.second_class = null;
    target.three_class = null;
    target.second_class_text = null;
    target.second_class_money = null;
    target.three_class_text = null;
    target.three_class_text_money = null;
  }
}
