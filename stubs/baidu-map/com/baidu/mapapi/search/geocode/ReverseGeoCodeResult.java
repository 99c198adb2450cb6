/* Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: the calls this app makes. No map tiles are drawn; addresses come from android.location.Geocoder. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/** The address of a point; its parts are empty strings when none was found. */
public final class ReverseGeoCodeResult {

    /** The parts of an address. */
    public static final class AddressComponent {

        public String streetNumber = "";
        public String street = "";
        public String district = "";
        public String city = "";
    }

    private final AddressComponent addressDetail;
    private final LatLng location;

    ReverseGeoCodeResult(AddressComponent addressDetail, LatLng location) {
        this.addressDetail = addressDetail;
        this.location = location;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    /** The point that was looked up. */
    public LatLng getLocation() {
        return location;
    }
}
