/* Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: the calls this app makes. No map tiles are drawn; addresses come from android.location.Geocoder. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** The places matching a keyword. */
public final class SuggestionResult {

    /** One matching place: its text and its point. */
    public static final class SuggestionInfo {

        public final String key;
        public final LatLng pt;

        SuggestionInfo(String key, LatLng pt) {
            this.key = key;
            this.pt = pt;
        }
    }

    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    /** The matches; an empty list when there are none. */
    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
