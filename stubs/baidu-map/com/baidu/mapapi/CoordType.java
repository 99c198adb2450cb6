/* Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: the calls this app makes. No map tiles are drawn; addresses come from android.location.Geocoder. */
package com.baidu.mapapi;

/** Coordinate systems. */
public enum CoordType {
    GCJ02
}
