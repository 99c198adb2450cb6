/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by Maven Central in an AndroidX build: the calls this app makes, on android.view.ViewGroup. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the content is pulled down past the header height and released. */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
