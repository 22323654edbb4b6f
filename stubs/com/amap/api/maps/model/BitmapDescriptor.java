// Stand-in for AMap's com.amap.api.maps.model.BitmapDescriptor: an image for the map (a drawable id).
package com.amap.api.maps.model;

public class BitmapDescriptor {

    public final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
