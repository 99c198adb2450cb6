/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by Maven Central in an AndroidX build: the calls this app makes, on android.view.ViewGroup. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the content is pulled up at its end past the footer height and released. */
public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
