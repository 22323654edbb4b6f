/*
 * Binds each view of a MbCollectionsActivity by resource id into its field and clears those fields
 * on unbind; bind must come before any use of the fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbCollectionsActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.MbCollectionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is fetched as required, so a missing id fails at bind time. It is then cast to the
    // field's type, with the quoted name used in any error message.
    View view;
    view = finder.findRequiredView(source, R.id.collection_back, "field 'collectionBack'");
    target.collectionBack = finder.castView(view, R.id.collection_back, "field 'collectionBack'");
    view = finder.findRequiredView(source, R.id.collection_title, "field 'collectionTitle'");
    target.collectionTitle = finder.castView(view, R.id.collection_title, "field 'collectionTitle'");
    view = finder.findRequiredView(source, R.id.collectionsListView, "field 'collectionsListView'");
    target.collectionsListView = finder.castView(view, R.id.collectionsListView, "field 'collectionsListView'");
    view = finder.findRequiredView(source, R.id.collection_all, "field 'collectionAll'");
    target.collectionAll = finder.castView(view, R.id.collection_all, "field 'collectionAll'");
    view = finder.findRequiredView(source, R.id.collection_todelete, "field 'collectionTodelete'");
    target.collectionTodelete = finder.castView(view, R.id.collection_todelete, "field 'collectionTodelete'");
    view = finder.findRequiredView(source, R.id.collection_toshare, "field 'collectionToshare'");
    target.collectionToshare = finder.castView(view, R.id.collection_toshare, "field 'collectionToshare'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  @Override
  public void unbind(T target) {
    // All eight fields set in bind are cleared, including both back and collectionBack, which the
    // activity handles the same way by finishing.
    target.collectionBack = null;
    target.collectionTitle = null;
    target.collectionsListView = null;
    target.collectionAll = null;
    target.collectionTodelete = null;
    target.collectionToshare = null;
    target.bottom = null;
    target.back = null;
  }
}
