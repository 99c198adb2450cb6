package com.melterio.yugu.goretail.ui.home.cart

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.fragment.BaseListFragment

import com.melterio.yugu.goretail.widget.list.ItemEnum

/**
 * Shows a fixed list in a four-column grid, with no paging or pull-to-refresh.
 * @property data empty when Android rebuilds the fragment (rotation, process restore), which then
 * shows no items, as its tap listener is not kept either.
 */
class MoreActionListFragment(private val data: List<ItemEnum> = emptyList()) :
    BaseListFragment<ItemEnum, HomeMoreActionAdapter>() {
    override fun createContentAdapter(): HomeMoreActionAdapter {
        return HomeMoreActionAdapter().also {
            it.setOnItemClickListener { _,view1,i ->
                onItemClickListener(i, view1)
            }
        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 4)
    }

    /**
     * Every request loads the same list whatever the page index.
     */
    override fun requestContentData(newPageIndex: Int) {
        contentAdapter.setList(data)
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    private var itemClickListener: ((ItemEnum) -> Unit)? = null

    /**
     * Passes the tapped ItemEnum on; taps do nothing until setOnItemClickListener is called.
     */
    override fun onItemClickListener(position: Int, view: View) {
        itemClickListener?.invoke(contentAdapter.getItem(position))
    }

    fun setOnItemClickListener(f: (ItemEnum) -> Unit) {
        itemClickListener = f
    }
}
