// Stand-in for AMap's com.amap.api.location.AMapLocation: a position fix with its city and error
// code (0: a valid fix), as the AMapLocationClient stand-in reports it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final String city;

    public AMapLocation(double latitude, double longitude, String city) {
        super("amap");
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
        this.city = city;
    }

    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    /** 0: the fix comes from a setting, not from a positioning source. */
    public int getLocationType() {
        return 0;
    }

    public String getCity() {
        return city;
    }
}
