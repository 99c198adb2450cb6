/* Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: the calls this app makes. No map tiles are drawn; addresses come from android.location.Geocoder. */
package com.baidu.mapapi.search.sug;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds places for "keyword, city" with android.location.Geocoder on a worker thread (with the context given
 * to SDKInitializer.initialize) and answers the listener on the main thread; without a geocoder the list is empty.
 */
public final class SuggestionSearch {

    private static final int MAX_RESULTS = 10;

    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** @return false when there is no keyword or the search was destroyed */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null || option.keyword == null || option.keyword.isEmpty()) {
            return false;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<SuggestionResult.SuggestionInfo> found = lookUp(option);
            main.post(() -> {
                if (!destroyed && listener != null) {
                    listener.onGetSuggestionResult(new SuggestionResult(found));
                }
            });
        }, "SuggestionSearch").start();
        return true;
    }

    /** Stops answering. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    @SuppressWarnings("deprecation")
    private static List<SuggestionResult.SuggestionInfo> lookUp(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> result = new ArrayList<>();
        Context context = SDKInitializer.getContext();
        if (context == null || !Geocoder.isPresent()) {
            return result;
        }
        String query = option.city == null || option.city.isEmpty() ? option.keyword : option.keyword + ", " + option.city;
        try {
            List<Address> found = new Geocoder(context).getFromLocationName(query, MAX_RESULTS);
            if (found != null) {
                for (Address a : found) {
                    if (a.hasLatitude() && a.hasLongitude()) {
                        String key = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : a.getFeatureName();
                        result.add(new SuggestionResult.SuggestionInfo(key, new LatLng(a.getLatitude(), a.getLongitude())));
                    }
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            // no network or no geocoder service: no suggestions
        }
        return result;
    }
}
