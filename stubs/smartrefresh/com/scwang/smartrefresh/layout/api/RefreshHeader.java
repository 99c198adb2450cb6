/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by Maven Central in an AndroidX build: the calls this app makes, on android.view.ViewGroup. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A view shown above the content while it is pulled down or refreshing. */
public interface RefreshHeader {

    int STATE_PULL = 0;
    int STATE_RELEASE = 1;
    int STATE_REFRESHING = 2;

    View getView();

    /** Background colour first, then foreground (text) colour; either may be missing. */
    void setPrimaryColors(int... colors);

    /** One of STATE_PULL, STATE_RELEASE, STATE_REFRESHING. */
    void onStateChanged(int state);
}
