/* Stand-in for the Baidu location SDK (com.baidu.location), not served by Maven Central: the calls this app makes, on android.location.LocationManager and Geocoder. */
package com.baidu.location;

/** How LocationClient locates: GPS or not, how often, and whether it looks the address up. */
public final class LocationClientOption {

    boolean openGps;
    int scanSpan;
    String addrType;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Coordinates are reported as Android gives them (WGS84); the type is not applied. */
    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes; below 1000 a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** "all" adds the address to each fix. */
    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }
}
