/*
 * Shows paged tree data, parent and child nodes, in a RecyclerView inside a refresh layout.
 * initData shows a loading dialog and asks the subclass for page 1 through requestContentData. The
 * subclass answers with requestContentDataSuccess, which closes the dialog and spinners, replaces
 * or appends rows, and decides whether load-more stays on. pageIndex moves only in that callback,
 * so load-more asks for the last delivered page plus one. Refresh calls resetALlData and then asks
 * for page 1 again.
 */
package com.melterio.yugu.goretail.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseVMVBFragment
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.melterio.yugu.goretail.adapters.TreeDataAdapter
import com.melterio.yugu.goretail.databinding.FragmentListBinding

abstract class BaseTreeDataFragment : BaseVMVBFragment<FragmentListBinding>() {

    protected companion object {
        const val PAGE_FIRST = 1
        const val PAGE_SIZE = 20
    }

    /**
     * Last page delivered through requestContentDataSuccess. It starts at PAGE_FIRST.
     */
    private var pageIndex = PAGE_FIRST

    /**
     * Lazy, so getParentAdapter and getChildAdapter are called on first access, in initView at the
     * latest, rather than during construction.
     */
    val contentAdapter: TreeDataAdapter by lazy {
        createContentAdapter()
    }


    private fun createContentAdapter(): TreeDataAdapter{
        return TreeDataAdapter(getParentAdapter(),getChildAdapter())
    }

    override fun initView() {
        super.initView()
        viewBinding.rvContent.layoutManager = setLayoutManager()
        viewBinding.rvContent.adapter = contentAdapter
        //是否添加底部加载更多
        viewBinding.srlContent.setEnableLoadMore(enableLoadMore())
        // Only the enabled state is set here. The matching listeners are attached in initEven from
        // the same two flags.
        viewBinding.srlContent.setEnableRefresh(enableRefresh())
    }

    abstract fun setLayoutManager(): RecyclerView.LayoutManager

    override fun initData() {
        super.initData()
        showLoadingDialog()
        requestContentData(PAGE_FIRST)
    }

    open fun requestContentDataSuccess(data: MutableList<BaseNode>, newPageIndex: Int) {
        dismissLoadingDialog()
        viewBinding.srlContent.finishLoadMore()
        viewBinding.srlContent.finishRefresh()
        // Page 1 replaces every row, which is how a refresh drops old data. Any other page is
        // appended.
        if (newPageIndex == PAGE_FIRST) {
            contentAdapter.setList(data)
        } else {
            contentAdapter.addData(data)
        }
        // A short page means nothing more to load. For example, 20 items keeps load-more on, while
        // 12 turns it off. It also stays off whenever enableLoadMore returns false.
        if (data.size < PAGE_SIZE || !enableLoadMore()) {
            viewBinding.srlContent.setEnableLoadMore(false)
        } else {
            viewBinding.srlContent.setEnableLoadMore(true)
        }

        // Set only on success. After a failed load-more, pageIndex still holds the last good page,
        // so the next load-more requests the same number again.
        pageIndex = newPageIndex
    }

    override fun initEven() {
        super.initEven()
        viewBinding.srlContent.apply {
            if (enableLoadMore()){
                setOnLoadMoreListener {
                    requestContentData(pageIndex + 1)
                }
            }
            if (enableRefresh()){
                setOnRefreshListener {
                    // Subclasses clear their own state here before page 1 is requested and
                    // replaces the list.
                    resetALlData()
                    requestContentData(PAGE_FIRST)
                }
            }
        }
    }

    /**
     * Create data by new {@link pageIndex} if you need,first pageIndex = 1
     * 1.You'd better wrap great param like : if (newPageIndex == 1) {...}
     * 2.Default pageIndex is first page=[PAGE_FIRST]
     * 3. pageSize always is [PAGE_SIZE]=20 unless loaded complete!
     */
    abstract fun requestContentData(newPageIndex: Int)

    abstract fun getParentAdapter(): BaseNodeProvider
    abstract fun getChildAdapter(): BaseNodeProvider


    override fun createViewBinding(): FragmentListBinding {
        return FragmentListBinding.inflate(layoutInflater, null, false)
    }

    /**
     * 放置在顶部
     */
    protected fun addRegularHeaderView(view: View) {
        viewBinding.clHeader.addView(view)
    }

    /**
     * 放置在底部
     */
    protected fun addRegularBottomView(view: View) {
        viewBinding.clBottom.addView(view)
    }


    /**
     * 需要放置在数据源项目的 顶部
     */
    protected fun addFloatHeaderView(view: View) {
        // Goes into the adapter, so it scrolls with the rows, unlike addRegularHeaderView, which
        // adds to the fixed clHeader container.
        contentAdapter.addHeaderView(view)
    }


    /**
     * 需要放置在数据源项目的 底部
     */
    protected fun addFloatBottomView(view: View) {
        contentAdapter.addFooterView(view)
    }

    /**
     * Default true
     */
    open fun enableLoadMore() = true

    /**
     * Default true
     */
    open fun enableRefresh() = true


    /**
     * 请求数据执行刷新 适用于某项数据改变 列表刷新
     */
    open fun replaceAllChildData(parentNode: BaseNode, childData:List<BaseNode>) {
        dismissLoadingDialog()
        // The replace is skipped while the list is empty. The loading dialog is dismissed in
        // either case.
        if (contentAdapter.data.isNotEmpty()) {
            contentAdapter.nodeReplaceChildData(parentNode,childData)
        }
    }

    /**
     * 可以请求数据执行重置数据
     */
    open fun resetALlData() {

    }

}
