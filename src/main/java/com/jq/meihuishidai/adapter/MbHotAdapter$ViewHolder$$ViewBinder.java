/*
 * Binds the ten views of one hot-list row into a MbHotAdapter.ViewHolder and later releases them.
 * bind looks up each id in the source through the Finder, which requires the view to exist, then
 * casts it to the declared type of the matching field. unbind nulls the same fields. The ids and
 * field names here must stay in step with the @Bind annotations on the holder, or binding fails
 * for the missing view.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class MbHotAdapter$ViewHolder$$ViewBinder<T extends MbHotAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds a view by id, passing a description that names the field for the error raised
   * when the id is absent, then castView converts it to the field's type, for example TextView for
   * hour and ImageView for productiv.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hour, "field 'hour'");
    target.hour = finder.castView(view, R.id.hour, "field 'hour'");
    view = finder.findRequiredView(source, R.id.minute, "field 'minute'");
    target.minute = finder.castView(view, R.id.minute, "field 'minute'");
    view = finder.findRequiredView(source, R.id.second, "field 'second'");
    target.second = finder.castView(view, R.id.second, "field 'second'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.productName, "field 'productName'");
    target.productName = finder.castView(view, R.id.productName, "field 'productName'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.treasure, "field 'treasure'");
    target.treasure = finder.castView(view, R.id.treasure, "field 'treasure'");
    view = finder.findRequiredView(source, R.id.productiv, "field 'productiv'");
    target.productiv = finder.castView(view, R.id.productiv, "field 'productiv'");
    view = finder.findRequiredView(source, R.id.viewtime, "field 'viewtime'");
    target.viewtime = finder.castView(view, R.id.viewtime, "field 'viewtime'");
    view = finder.findRequiredView(source, R.id.overtime, "field 'overtime'");
    target.overtime = finder.castView(view, R.id.overtime, "field 'overtime'");
  }

  /**
   * Clears every field that bind assigned, so the holder keeps no reference to the inflated row
   * once unbound.
   */
  @Override public void unbind(T target) {
    target.hour = null;
    target.minute = null;
    target.second = null;
    target.num = null;
    target.productName = null;
    target.price = null;
    target.treasure = null;
    target.productiv = null;
    target.viewtime = null;
    target.overtime = null;
  }
}
