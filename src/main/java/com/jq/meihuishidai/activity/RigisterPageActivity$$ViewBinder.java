/*
 * Looks up every view that the sign-in page activity uses in the source, by resource id, and
 * stores it in the matching field of the target. bind casts each view to its field's declared
 * type, and unbind sets the same 26 fields back to null. bind must run before the activity touches
 * any of these fields. Every lookup goes through findRequiredView, so one id missing from the
 * layout stops the whole binding instead of leaving a field null.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

/**
 * The type bound is the activity or any subclass of it, so the same binder fills the
 * package-visible fields that such a subclass inherits.
 */
public class RigisterPageActivity$$ViewBinder<T extends RigisterPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id and the field name differ here: the grid field is filled from the recommandList id.
    // The quoted field text only appears in the failure message if the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.recommandList, "field 'myGridView'");
    target.myGridView = finder.castView(view, R.id.recommandList, "field 'myGridView'");
    view = finder.findRequiredView(source, R.id.back, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.back, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.rigister, "field 'rigister'");
    target.rigister = finder.castView(view, R.id.rigister, "field 'rigister'");
    view = finder.findRequiredView(source, R.id.rigisday1, "field 'rigisday1'");
    target.rigisday1 = finder.castView(view, R.id.rigisday1, "field 'rigisday1'");
    view = finder.findRequiredView(source, R.id.rigisday2, "field 'rigisday2'");
    target.rigisday2 = finder.castView(view, R.id.rigisday2, "field 'rigisday2'");
    view = finder.findRequiredView(source, R.id.rigisday3, "field 'rigisday3'");
    target.rigisday3 = finder.castView(view, R.id.rigisday3, "field 'rigisday3'");
    view = finder.findRequiredView(source, R.id.rigisday4, "field 'rigisday4'");
    target.rigisday4 = finder.castView(view, R.id.rigisday4, "field 'rigisday4'");
    view = finder.findRequiredView(source, R.id.rigisday5, "field 'rigisday5'");
    target.rigisday5 = finder.castView(view, R.id.rigisday5, "field 'rigisday5'");
    view = finder.findRequiredView(source, R.id.rigisday6, "field 'rigisday6'");
    target.rigisday6 = finder.castView(view, R.id.rigisday6, "field 'rigisday6'");
    view = finder.findRequiredView(source, R.id.rigisday7, "field 'rigisday7'");
    target.rigisday7 = finder.castView(view, R.id.rigisday7, "field 'rigisday7'");
    view = finder.findRequiredView(source, R.id.rigisline1, "field 'rigisline1'");
    // The six line views are declared as plain View, so the found view is stored directly with no
    // castView step, while the day, dot, cash and scroll-view fields are each cast to their own
    // widget type.
    target.rigisline1 = view;
    view = finder.findRequiredView(source, R.id.rigisline2, "field 'rigisline2'");
    target.rigisline2 = view;
    view = finder.findRequiredView(source, R.id.rigisline3, "field 'rigisline3'");
    target.rigisline3 = view;
    view = finder.findRequiredView(source, R.id.rigisline4, "field 'rigisline4'");
    target.rigisline4 = view;
    view = finder.findRequiredView(source, R.id.rigisline5, "field 'rigisline5'");
    target.rigisline5 = view;
    view = finder.findRequiredView(source, R.id.rigisline6, "field 'rigisline6'");
    target.rigisline6 = view;
    view = finder.findRequiredView(source, R.id.rigisdot1, "field 'rigisdot1'");
    target.rigisdot1 = finder.castView(view, R.id.rigisdot1, "field 'rigisdot1'");
    view = finder.findRequiredView(source, R.id.rigisdot2, "field 'rigisdot2'");
    target.rigisdot2 = finder.castView(view, R.id.rigisdot2, "field 'rigisdot2'");
    view = finder.findRequiredView(source, R.id.rigisdot3, "field 'rigisdot3'");
    target.rigisdot3 = finder.castView(view, R.id.rigisdot3, "field 'rigisdot3'");
    view = finder.findRequiredView(source, R.id.rigisdot4, "field 'rigisdot4'");
    target.rigisdot4 = finder.castView(view, R.id.rigisdot4, "field 'rigisdot4'");
    view = finder.findRequiredView(source, R.id.rigisdot5, "field 'rigisdot5'");
    target.rigisdot5 = finder.castView(view, R.id.rigisdot5, "field 'rigisdot5'");
    view = finder.findRequiredView(source, R.id.rigisdot6, "field 'rigisdot6'");
    target.rigisdot6 = finder.castView(view, R.id.rigisdot6, "field 'rigisdot6'");
    view = finder.findRequiredView(source, R.id.rigisdot7, "field 'rigisdot7'");
    target.rigisdot7 = finder.castView(view, R.id.rigisdot7, "field 'rigisdot7'");
    view = finder.findRequiredView(source, R.id.mycash, "field 'mycash'");
    target.mycash = finder.castView(view, R.id.mycash, "field 'mycash'");
    view = finder.findRequiredView(source, R.id.gotocash, "field 'gotocash'");
    target.gotocash = finder.castView(view, R.id.gotocash, "field 'gotocash'");
    view = finder.findRequiredView(source, R.id.myscrollview, "field 'myscrollview'");
    target.myscrollview = finder.castView(view, R.id.myscrollview, "field 'myscrollview'");
  }

  @Override
  public void unbind(T target) {
    // This must stay in step with bind: any field added to bind also needs clearing here, or the
    // target keeps holding that view after unbinding.
    target.myGridView = null;
    target.ivback = null;
    target.rigister = null;
    target.rigisday1 = null;
    target.rigisday2 = null;
    target.rigisday3 = null;
    target.rigisday4 = null;
    target.rigisday5 = null;
    target.rigisday6 = null;
    target.rigisday7 = null;
    target.rigisline1 = null;
    target.rigisline2 = null;
    target.rigisline3 = null;
    target.rigisline4 = null;
    target.rigisline5 = null;
    target.rigisline6 = null;
    target.rigisdot1 = null;
    target.rigisdot2 = null;
    target.rigisdot3 = null;
    target.rigisdot4 = null;
    target.rigisdot5 = null;
    target.rigisdot6 = null;
    target.rigisdot7 = null;
    target.mycash = null;
    target.gotocash = null;
    target.myscrollview = null;
  }
}
