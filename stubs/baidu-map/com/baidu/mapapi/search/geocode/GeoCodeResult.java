/* Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: the calls this app makes. No map tiles are drawn; addresses come from android.location.Geocoder. */
package com.baidu.mapapi.search.geocode;

/** The answer to an address-to-point search, which this app never makes. */
public final class GeoCodeResult {

    private GeoCodeResult() {
    }
}
