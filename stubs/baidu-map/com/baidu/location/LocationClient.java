/* Stand-in for the Baidu location SDK (com.baidu.location), not served by Maven Central: the calls this app makes, on android.location.LocationManager and Geocoder. */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Gets fixes from Android's LocationManager (GPS and network providers, or network only) and hands them to the
 * registered listeners on the main thread, with the address from android.location.Geocoder when the option's
 * address type is "all". Without a location permission, or with no provider, no fix arrives.
 */
public final class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private LocationListener updates;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    @SuppressWarnings("deprecation")
    public void start() {
        if (updates != null) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                deliver(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        List<String> providers = new ArrayList<>();
        if (option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        try {
            Location last = null;
            for (String provider : providers) {
                if (!manager.getAllProviders().contains(provider)) {
                    continue;
                }
                if (option.scanSpan >= 1000) {
                    manager.requestLocationUpdates(provider, option.scanSpan, 0, updates, Looper.getMainLooper());
                } else {
                    manager.requestSingleUpdate(provider, updates, Looper.getMainLooper());
                }
                if (last == null) {
                    last = manager.getLastKnownLocation(provider);
                }
            }
            if (last != null) {
                deliver(last);
            }
        } catch (SecurityException e) {
            // no location permission: no fix is delivered
        }
    }

    public void stop() {
        if (updates != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
            updates = null;
        }
    }

    @SuppressWarnings("deprecation")
    private void deliver(Location location) {
        BDLocation fix = new BDLocation(location);
        if (!"all".equals(option.addrType) || !Geocoder.isPresent()) {
            notifyListeners(fix);
            return;
        }
        new Thread(() -> {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    fix.setAddress(found.get(0));
                }
            } catch (IOException | IllegalArgumentException e) {
                // no network or no geocoder service: the fix goes without its address
            }
            main.post(() -> notifyListeners(fix));
        }, "LocationClient").start();
    }

    private void notifyListeners(BDLocation fix) {
        if (updates == null) {
            return;
        }
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(fix);
        }
    }
}
