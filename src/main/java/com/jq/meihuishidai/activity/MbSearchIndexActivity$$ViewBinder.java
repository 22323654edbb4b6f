/*
 * Connects the search screen's layout views to the fields of MbSearchIndexActivity through
 * ButterKnife. bind looks up each id in the given source and assigns the cast view to the matching
 * field, and unbind later nulls the same nine fields. bind has to run before the activity reads
 * any of these fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.ClearEditText;

public class MbSearchIndexActivity$$ViewBinder<T extends MbSearchIndexActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description when the id is absent from
   * source, so every id here must exist in the layout. castView then converts the view to the
   * field's declared type; for example, the searchEditext view must be a ClearEditText.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leftiv, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.leftiv, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.hotsearch, "field 'hotsearch'");
    target.hotsearch = finder.castView(view, R.id.hotsearch, "field 'hotsearch'");
    view = finder.findRequiredView(source, R.id.historysearch, "field 'historysearch'");
    target.historysearch = finder.castView(view, R.id.historysearch, "field 'historysearch'");
    view = finder.findRequiredView(source, R.id.searchEditext, "field 'searchEditext'");
    target.searchEditext = finder.castView(view, R.id.searchEditext, "field 'searchEditext'");
    view = finder.findRequiredView(source, R.id.searchiv, "field 'searchiv'");
    target.searchiv = finder.castView(view, R.id.searchiv, "field 'searchiv'");
    view = finder.findRequiredView(source, R.id.product_search_toplayout, "field 'productSearchToplayout'");
    target.productSearchToplayout = finder.castView(view, R.id.product_search_toplayout, "field 'productSearchToplayout'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.clear, "field 'clear'");
    target.clear = finder.castView(view, R.id.clear, "field 'clear'");
    view = finder.findRequiredView(source, R.id.hotlayout, "field 'hotlayout'");
    target.hotlayout = finder.castView(view, R.id.hotlayout, "field 'hotlayout'");
  }

  /**
   * Drops every reference that bind set, so the target no longer holds the view hierarchy; any of
   * these fields read after this call is null.
   */
  @Override public void unbind(T target) {
    target.ivback = null;
    target.hotsearch = null;
    target.historysearch = null;
    target.searchEditext = null;
    target.searchiv = null;
    target.productSearchToplayout = null;
    target.refresh = null;
    target.clear = null;
    target.hotlayout = null;
  }
}
