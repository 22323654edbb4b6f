/*
 * Binds the detail screen's twelve view fields from layout ids and releases them again. bind looks
 * up each id in the source, failing with the given field description if it is absent, then casts
 * the view into the matching field of the target activity; unbind sets all of those fields back to
 * null, so they are only valid between the two calls.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbDetailActivity$$ViewBinder<T extends MbDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view variable and is stored right away, so the order of the pairs
   * does not matter; castView converts the found view to the declared type of the target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mblist, "field 'mblist'");
    target.mblist = finder.castView(view, R.id.mblist, "field 'mblist'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    view = finder.findRequiredView(source, R.id.all_view, "field 'allView'");
    // The three underline fields are declared as plain View, so the found view is assigned
    // directly with no cast.
    target.allView = view;
    view = finder.findRequiredView(source, R.id.all_layout, "field 'allLayout'");
    target.allLayout = finder.castView(view, R.id.all_layout, "field 'allLayout'");
    view = finder.findRequiredView(source, R.id.income, "field 'income'");
    target.income = finder.castView(view, R.id.income, "field 'income'");
    view = finder.findRequiredView(source, R.id.income_view, "field 'incomeView'");
    target.incomeView = view;
    view = finder.findRequiredView(source, R.id.income_layout, "field 'incomeLayout'");
    target.incomeLayout = finder.castView(view, R.id.income_layout, "field 'incomeLayout'");
    view = finder.findRequiredView(source, R.id.outcome, "field 'outcome'");
    target.outcome = finder.castView(view, R.id.outcome, "field 'outcome'");
    view = finder.findRequiredView(source, R.id.outcome_view, "field 'outcomeView'");
    target.outcomeView = view;
    view = finder.findRequiredView(source, R.id.outcome_layout, "field 'outcomeLayout'");
    target.outcomeLayout = finder.castView(view, R.id.outcome_layout, "field 'outcomeLayout'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no references to views after
   * unbinding; a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.mblist = null;
    target.ivback = null;
    target.title = null;
    target.all = null;
    target.allView = null;
    target.allLayout = null;
    target.income = null;
    target.incomeView = null;
    target.incomeLayout = null;
    target.outcome = null;
    target.outcomeView = null;
    target.outcomeLayout = null;
  }
}
