/*
 * Binds ItemIndexRankView's four annotated fields to views in the source by id. Each view is
 * looked up as required, cast to the field's type and assigned. The quoted field name is what the
 * error message names when a view is missing. unbind sets all four fields back to null so the
 * target no longer holds those views.
 */
package com.jq.meihuishidai.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ItemIndexRankView$$ViewBinder<T extends com.jq.meihuishidai.widget.ItemIndexRankView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_indexRank_rank_ll, "field 'indexRankLayout'");
    target.indexRankLayout = finder.castView(view, R.id.item_indexRank_rank_ll, "field 'indexRankLayout'");
    view = finder.findRequiredView(source, R.id.item_indexRank_image, "field 'picIV'");
    target.picIV = finder.castView(view, R.id.item_indexRank_image, "field 'picIV'");
    view = finder.findRequiredView(source, R.id.item_indexRank_rank_tv, "field 'rankTV'");
    target.rankTV = finder.castView(view, R.id.item_indexRank_rank_tv, "field 'rankTV'");
    view = finder.findRequiredView(source, R.id.item_indexRank_goodsName_tv, "field 'goodsNameTV'");
    target.goodsNameTV = finder.castView(view, R.id.item_indexRank_goodsName_tv, "field 'goodsNameTV'");
  }

  @Override
  public void unbind(T target) {
    target.indexRankLayout = null;
    target.picIV = null;
    target.rankTV = null;
    target.goodsNameTV = null;
  }
}
