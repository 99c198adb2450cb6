/* Stand-in for the Baidu location SDK (com.baidu.location), not served by Maven Central: the calls this app makes, on android.location.LocationManager and Geocoder. */
package com.baidu.location;

import android.location.Address;
import android.location.Location;

/** One fix: the point, its accuracy and bearing, and, when looked up, its address (else the address parts are null). */
public final class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;
    private String addrStr;
    private String city;
    private String district;
    private String street;
    private String streetNumber;

    BDLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.getAccuracy();
        direction = location.getBearing();
    }

    void setAddress(Address a) {
        addrStr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
        city = orEmpty(a.getLocality() != null ? a.getLocality() : a.getAdminArea());
        district = orEmpty(a.getSubLocality() != null ? a.getSubLocality() : a.getSubAdminArea());
        street = orEmpty(a.getThoroughfare());
        streetNumber = orEmpty(a.getSubThoroughfare());
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** Bearing in degrees. */
    public float getDirection() {
        return direction;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }
}
