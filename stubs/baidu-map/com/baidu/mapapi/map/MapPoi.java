/* Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: the calls this app makes. No map tiles are drawn; addresses come from android.location.Geocoder. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A named place on the map. The blank map shows none, so BaiduMap never reports a click on one. */
public final class MapPoi {

    private final String name;
    private final LatLng position;

    MapPoi(String name, LatLng position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
