package com.jq.meihuishidai.activity;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.util.CommonUtil;

/**
 * Shows a shop on the map. Extras: "lat" and "lng" as strings (null reads as 0) and the shop name
 * in "shop", which titles the screen and the marker.
 */
public class BcMapActivity extends BaseActivity {

    MapView mapView;
    AMap aMap;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bc_map;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", getIntent().getStringExtra("shop"), R.mipmap.ic_backx);
        mapView = (MapView) contentView.findViewById(R.id.bc_map_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view takes the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        LatLng shop = new LatLng(CommonUtil.convertToDouble(getIntent().getStringExtra("lat"), 0.0),
                CommonUtil.convertToDouble(getIntent().getStringExtra("lng"), 0.0));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(shop, 18));
        MarkerOptions options = new MarkerOptions();
        options.position(shop);
        options.title(getIntent().getStringExtra("shop"));
        aMap.addMarker(options);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
