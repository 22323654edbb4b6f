/*
 * Connects the map view, the back button container and the shop list of BcAddressFoodActivity to
 * layout views by id, casting each to its field type. unbind clears the three fields. mapView is
 * bound from R.id.map, so error messages name the field rather than the id.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.widget.CustomListView;

public class BcAddressFoodActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.BcAddressFoodActivity> implements ButterKnife.ViewBinder<T>{

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
        target.mapView = (MapView) finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.shoplist, "field 'shoplist'");
        target.shoplist = (CustomListView) finder.castView(view, R.id.shoplist, "field 'shoplist'");
  }

  @Override
  public void unbind(T target) {
    target.mapView = null;
        target.back = null;
        target.shoplist = null;
  }
}
