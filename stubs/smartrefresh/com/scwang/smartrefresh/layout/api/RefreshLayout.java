/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by Maven Central in an AndroidX build: the calls this app makes, on android.view.ViewGroup. */
package com.scwang.smartrefresh.layout.api;

/** What a refresh header creator may set on the layout it builds a header for. */
public interface RefreshLayout {

    /** Colours given as resource ids: the first is the header background, the second its text colour. */
    RefreshLayout setPrimaryColorsId(int... primaryColorIds);
}
