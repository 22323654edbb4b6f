// Stand-in for AMap's com.amap.api.maps.CameraUpdate: a change of the map camera, its zoom level
// and, if given, the point it centres on.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
