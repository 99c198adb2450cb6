/*
 * Drives a paged list screen. The subclass supplies the adapter, the layout manager and
 * requestContentData. The swipe layout's refresh listener asks for page 1, and its load-more
 * listener asks for the page after the last loaded one. Results come back through
 * requestContentDataSuccess, which replaces or appends list data, stops both loading indicators
 * and records the page. The enable flags are read at setup and again on each success.
 */
package com.melterio.yugu.goretail.ui.base

import android.view.View

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import base.viewmodel.BaseViewModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.databinding.ActivityListBinding
import com.melterio.yugu.goretail.databinding.EmptyViewBinding

abstract class BaseListActivity<VM : BaseViewModel, B, QuickAdapter : BaseQuickAdapter<B, BaseViewHolder>> :
    BaseAbstractMVActivity<VM, ActivityListBinding>() {

    /**
     * Page of the last successful load. Only requestContentDataSuccess updates it, so a load-more
     * that never succeeds leaves it unchanged and the next load-more asks for the same page again.
     */
    private var pageIndex = PAGE_FIRST

    open fun enableRefresh() = true

    open fun enableLoadMore() = true

    open fun enableEmptyView() = true

    protected abstract fun createContentAdapter(): QuickAdapter

    /**
     * Built on first access, so createContentAdapter runs once and the float header and footer
     * helpers work on the same instance that initView attaches to the list.
     */
    val contentAdapter: QuickAdapter by lazy {
        createContentAdapter()
    }
    protected abstract fun getLayoutManager(): RecyclerView.LayoutManager

    override fun createViewBinding() = ActivityListBinding.inflate(layoutInflater, null, false).apply {
        viewBinding = this
    }

    /**
     * 空布局
     */
    private val emptyView: EmptyViewBinding by lazy {
        EmptyViewBinding.inflate(layoutInflater)
    }

    /**
     * 设置空布局状态提示
     */
    protected fun setEmptyStateTips(@StringRes tipsRes: Int) {
        emptyView.emptyViewTv.text = getString(tipsRes)
        emptyView.emptyViewTv.visibility = View.VISIBLE
    }


    override fun initView() {
        super.initView()
        viewBinding.rvContent.layoutManager = getLayoutManager()
        contentAdapter.apply {
            if (enableEmptyView()) {
                emptyView.root.let { setEmptyView(it) }
            }
        }
        viewBinding.rvContent.adapter = contentAdapter
        viewBinding.srlContent.setEnableLoadMore(enableLoadMore())
        viewBinding.srlContent.setEnableRefresh(enableRefresh())
    }

    override fun initEven() {
        viewBinding.srlContent.apply {
            if (enableLoadMore()) {
                setOnLoadMoreListener {
                    // Example: after page 3 succeeds, pageIndex is 3 and this requests page 4.
                    requestContentData(1 + pageIndex)
                }
            }
            if (enableRefresh()) {
                setOnRefreshListener {
                    requestContentData(PAGE_FIRST)
                }
            }
        }
    }

    protected companion object {
        const val PAGE_SIZE = 20 //默认请求最大个数，用于判断是否继续加载更多
        const val PAGE_FIRST = 1
    }

    abstract fun requestContentData(newPageIndex: Int)

    protected fun addHeaderView(view: View) {
        viewBinding.llHeader.addView(view)
    }

    protected fun addFloatHeaderView(view: View) {
        contentAdapter.addHeaderView(view)
    }

    protected fun addFloatFooterView(view: View) {
        contentAdapter.addFooterView(view)
    }

    protected fun addRegularHeader(view: View) {
        viewBinding.llRegularHeader.addView(view)
    }

    protected fun addRegularFooter(view: View) {
        viewBinding.llBottom.addView(view)
    }

    /**
     * 请求数据 成功回调
     * @param data 数据列表
     * @param newPageIndex 用于判断刷新还是 加载下一页
     */
    open fun requestContentDataSuccess(data: List<B>, newPageIndex: Int = PAGE_FIRST) {
        this@BaseListActivity.viewBinding.srlContent.finishLoadMore()
        this@BaseListActivity.viewBinding.srlContent.finishRefresh()
        // Page 1 means a refresh and replaces the whole list; any other page appends to it.
        if (newPageIndex == PAGE_FIRST) {
            contentAdapter.setList(data)
        } else {
            contentAdapter.addData(data)
        }
        // A page shorter than PAGE_SIZE is treated as the last one: 20 items keep load-more on, 13
        // turn it off. If enableLoadMore() is false, load-more stays off whatever the size.
        if (data.size >= PAGE_SIZE && enableLoadMore()) {
            this@BaseListActivity.viewBinding.srlContent.setEnableLoadMore(true)
        } else {
            this@BaseListActivity.viewBinding.srlContent.setEnableLoadMore(false)
        }
        pageIndex = newPageIndex
    }
}
