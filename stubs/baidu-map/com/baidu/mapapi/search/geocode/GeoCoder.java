/* Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: the calls this app makes. No map tiles are drawn; addresses come from android.location.Geocoder. */
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.util.List;

/**
 * Looks addresses up with android.location.Geocoder on a worker thread (with the context given to
 * SDKInitializer.initialize) and answers the listener on the main thread; without a geocoder, or with no
 * match, the answer has empty address parts.
 */
public final class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** @return false when there is no point to look up */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ReverseGeoCodeResult.AddressComponent detail = lookUp(option);
            main.post(() -> {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(detail, option.location));
                }
            });
        }, "GeoCoder").start();
        return true;
    }

    /** Stops answering. */
    public void destroy() {
        listener = null;
    }

    @SuppressWarnings("deprecation")
    private static ReverseGeoCodeResult.AddressComponent lookUp(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        Context context = SDKInitializer.getContext();
        if (context == null || !Geocoder.isPresent()) {
            return detail;
        }
        try {
            List<Address> found = new Geocoder(context).getFromLocation(
                    option.location.latitude, option.location.longitude, 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                detail.streetNumber = orEmpty(a.getSubThoroughfare());
                detail.street = orEmpty(a.getThoroughfare());
                detail.district = orEmpty(a.getSubLocality() != null ? a.getSubLocality() : a.getSubAdminArea());
                detail.city = orEmpty(a.getLocality() != null ? a.getLocality() : a.getAdminArea());
            }
        } catch (IOException | IllegalArgumentException e) {
            // no network or no geocoder service: the parts stay empty
        }
        return detail;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
