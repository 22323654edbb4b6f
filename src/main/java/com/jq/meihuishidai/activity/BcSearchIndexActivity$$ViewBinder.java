/*
 * Wires the views of a BcSearchIndexActivity layout into that activity's fields, and later clears
 * them. bind looks up each view by resource id in source, casts it to the field's type and assigns
 * it. unbind sets the same nine fields back to null, so the activity no longer holds those views.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.bravafen.library.widget.ClearEditText;

public class BcSearchIndexActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.BcSearchIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, so a
    // layout without any of these ids fails here and not at first use. The quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.leftiv, "field 'ivback'");
    // castView converts the found view to the declared type of the field. Note that the leftiv id
    // lands in the field named ivback.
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

  @Override
  public void unbind(T target) {
    // The fields cleared here must match the fields set in bind. Any field left out keeps its
    // released view reachable through the target.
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
