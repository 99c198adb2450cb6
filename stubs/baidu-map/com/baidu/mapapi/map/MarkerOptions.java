/* Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: the calls this app makes. No map tiles are drawn; addresses come from android.location.Geocoder. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** What BaiduMap.addOverlay puts on the map: an image at a point, scaled. */
public final class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;
    float scaleX = 1f;
    float scaleY = 1f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions scaleX(float scaleX) {
        this.scaleX = scaleX;
        return this;
    }

    public MarkerOptions scaleY(float scaleY) {
        this.scaleY = scaleY;
        return this;
    }
}
