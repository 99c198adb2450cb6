/* Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: the calls this app makes. No map tiles are drawn; addresses come from android.location.Geocoder. */
package com.baidu.mapapi.search.sug;

/** What SuggestionSearch looks for: a keyword within a city. */
public final class SuggestionSearchOption {

    String city;
    String keyword;

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
