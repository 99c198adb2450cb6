/* Stand-in for the Baidu location SDK (com.baidu.location), not served by Maven Central: the calls this app makes, on android.location.LocationManager and Geocoder. */
package com.baidu.location;

/** Receives LocationClient's fixes on the main thread. */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
