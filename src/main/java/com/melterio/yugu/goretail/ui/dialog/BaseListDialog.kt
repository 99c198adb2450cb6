/*
 * Shows a paged list in a RecyclerView inside a layout with pull-to-refresh and load-more.
 * Subclasses supply the adapter, the layout manager and requestContentData, and report each loaded
 * page back through requestContentDataSuccess, which fills the adapter, stops the indicators and
 * records the page. initData loads the first page. Refresh reloads the first page, and load-more
 * asks for pageIndex + 1.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.databinding.EmptyViewBinding
import com.melterio.yugu.goretail.databinding.FragmentListBinding

abstract class BaseListDialog<B, QuickAdapter : BaseQuickAdapter<B, BaseViewHolder>> :
    BaseViewBindingDialogFragment<FragmentListBinding>() {
    /**
     * Last page reported through requestContentDataSuccess. Requesting a page does not change it,
     * so a failed request leaves it where it was and the next load-more asks for the same page.
     */
    private var pageIndex = 1

    /**
     * Lazy, so the first access creates the single adapter instance that initView and the
     * header/footer helpers share.
     */
    protected val contentAdapter: QuickAdapter by lazy {
        createContentAdapter()
    }

    abstract fun createContentAdapter(): QuickAdapter

    abstract fun setLayoutManager(): RecyclerView.LayoutManager

    override fun initView() {
        super.initView()
        with(viewBinding.rvContent) {
            layoutManager = setLayoutManager()
        }

        val emptyViewBinding = EmptyViewBinding.inflate(layoutInflater)
        contentAdapter.setEmptyView(emptyViewBinding.root)
        viewBinding.rvContent.adapter = contentAdapter

        // Sets the starting state only. requestContentDataSuccess turns load-more off later when a
        // page comes back short.
        viewBinding.srlContent.setEnableLoadMore(enableLoadMore())
        viewBinding.srlContent.setEnableRefresh(enableRefresh())
    }

    override fun initData() {
        super.initData()
        requestContentData(PAGE_FIRST)
    }

    @CallSuper
    override fun initEven() {
        super.initEven()
        with(viewBinding) {
            if (enableLoadMore()) {
                srlContent.setOnLoadMoreListener {
                    requestContentData(pageIndex + 1)
                }
            }
            if (enableRefresh()) {
                srlContent.setOnRefreshListener {
                    requestContentData(PAGE_FIRST)
                }
            }
        }

    }

    override fun initViewBinding(): FragmentListBinding {
        viewBinding = FragmentListBinding.inflate(layoutInflater)
        return viewBinding
    }

    abstract fun requestContentData(newPageIndex: Int)

    open fun enableRefresh(): Boolean {
        return true
    }

    open fun enableLoadMore(): Boolean {
        return true
    }

    open fun onItemClickListener(position: Int, view: View) {

    }

    open fun requestContentDataSuccess(data: List<B>, newPageIndex: Int) {
        dismissLoadingDialog()
        with(viewBinding) {
            srlContent.finishLoadMore()
            srlContent.finishRefresh()
            // Page 1 replaces the whole list, so a refresh drops every page loaded before it.
            if (newPageIndex == PAGE_FIRST) {
                contentAdapter.setList(data)
            } else {
                contentAdapter.addData(data)
            }
            // A page with fewer than PAGE_SIZE items counts as the last. For example, 20 items for
            // page 3 are appended and load-more stays on, while 7 items turn it off. A full final
            // page keeps load-more on until a later request returns short or empty.
            if (data.size >= PAGE_SIZE && enableLoadMore()) {
                srlContent.setEnableLoadMore(true)
            } else {
                srlContent.setEnableLoadMore(false)
            }

            pageIndex = newPageIndex
        }
    }

    /**
     * Regular views go into fixed containers outside the RecyclerView. The float variants become
     * adapter header and footer views that scroll with the items.
     */
    protected fun addRegularHeaderView(view:View){
        viewBinding.clHeader.addView(view)
    }

    protected fun addRegularBottomView(view:View){
        viewBinding.clBottom.addView(view)
    }

    protected fun addFloatHeaderView(view:View){
        contentAdapter.addHeaderView(view)
    }

    protected fun addFloatBottomView(view: View){
        contentAdapter.addFooterView(view)
    }


    protected companion object {
        const val PAGE_SIZE = 20
        const val PAGE_FIRST = 1
    }
}
