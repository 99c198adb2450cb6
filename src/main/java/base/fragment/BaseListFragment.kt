/*
 * Runs a paged RecyclerView list inside a refresh layout. Subclasses supply the layout manager,
 * the adapter and a page loader, and this class wires the refresh and load-more gestures to that
 * loader. initData asks for page 1, load-more asks for the page after the stored one, and refresh
 * asks for page 1 again. Each finished load must come back through requestContentDataSuccess. That
 * method ends both gesture animations, replaces or appends the data, and only then stores the new
 * page index.
 */
package base.fragment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.databinding.EmptyViewBinding
import com.melterio.yugu.goretail.databinding.FragmentListBinding

/**
 * 通用分页列表Fragment
 *
 */
abstract class BaseListFragment<B, QuickAdapter : BaseQuickAdapter<B, BaseViewHolder>> :
    BaseVMVBFragment<FragmentListBinding>() {

    /**
     * 当前页码
     */
    private var pageIndex = PAGE_FIRST
    protected val currPage: Int
        get() = pageIndex

    open fun enableRefresh(): Boolean {return  true}
    open fun enableLoadMore(): Boolean {return  true}
    open fun enableEmptyView(): Boolean {return  true}
    abstract fun setLayoutManager(): RecyclerView.LayoutManager
    abstract fun createContentAdapter(): QuickAdapter
    abstract fun requestContentData(newPageIndex: Int)

    open fun onItemClickListener(position: Int, view: View) {}

    /**
     * Built by createContentAdapter on first access, so initView, the float header/footer helpers
     * and requestContentDataSuccess all work on one adapter instance.
     */
    val contentAdapter: QuickAdapter by lazy {
        return@lazy createContentAdapter()
    }

    override fun initView() {
        super.initView()
        viewBinding.rvContent.apply {
            layoutManager = setLayoutManager()
            adapter = contentAdapter.also {
                //是否打开空数据界面
                if(enableEmptyView()){
                    it.setEmptyView(EmptyViewBinding.inflate(layoutInflater).root)
                }
            }
        }

        //是否允许上拉加载
        viewBinding.srlContent.setEnableLoadMore(enableLoadMore())
        //是否允许刷新
        viewBinding.srlContent.setEnableRefresh(enableRefresh())
    }

    override fun initData() {
        super.initData()
        requestContentData(PAGE_FIRST)
    }

    override fun initEven() {
        super.initEven()
        viewBinding.srlContent.apply {
            if (enableLoadMore()) {
                setOnLoadMoreListener {
                    // pageIndex only advances in requestContentDataSuccess, so a failed load
                    // leaves it unchanged and the next pull asks for the same page again. For
                    // example, after page 3 succeeds, this requests page 4.
                    requestContentData(pageIndex + 1)
                }
            }
            
            if (enableRefresh()){
                setOnRefreshListener {
                    requestContentData(PAGE_FIRST)
                }
            }
        }


    }

    override fun createViewBinding(): FragmentListBinding {
        return FragmentListBinding.inflate(layoutInflater, null, false)
    }

    /**
     * 添加普通模式的header标签
     */
    protected fun addRegularHeaderView(view: View) {
        // A View can have only one parent, so it is detached from its old container before it is
        // added here.
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        viewBinding.clHeader.addView(view)
    }

    /**
     * 添加普通模式的底部标签
     */
    protected fun addRegularBottomView(view: View) {
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        viewBinding.clBottom.addView(view)
    }

    /**
     * 添加悬浮模式的Header标签
     */
    protected fun addFloatHeaderView(view: View) {
        if(view.parent != null){
            (view.parent as ViewGroup).removeView(view)
        }
        contentAdapter.addHeaderView(view)
    }

    /**
     * 添加悬浮模式的BOTTOM标签
     */
    protected fun addFloatBottomView(view: View) {
        if(view.parent != null){
            (view.parent as ViewGroup).removeView(view)
        }
        contentAdapter.addFooterView(view)
    }

    open fun requestContentDataSuccess(data: List<B>, newPageIndex: Int = PAGE_FIRST) {
        dismissLoadingDialog()
        viewBinding.srlContent.finishLoadMore()
        viewBinding.srlContent.finishRefresh()
        // Page 1 replaces the whole list, which covers both the first load and a refresh; any
        // other page is appended.
        if (newPageIndex == PAGE_FIRST) {
            contentAdapter.setList(data)
        } else {
            contentAdapter.addData(data)
        }
        val dataSize = data.size
        // A short page is treated as the last one: with 12 items against PAGE_SIZE 20, load-more
        // is switched off. A full page of 20 switches it back on only if enableLoadMore allows it.
        if (dataSize < PAGE_SIZE) {
            viewBinding.srlContent.setEnableLoadMore(false)
        } else {
            if (enableLoadMore()) {
                viewBinding.srlContent.setEnableLoadMore(true)
            } else {
                viewBinding.srlContent.setEnableLoadMore(false)
            }
        }
        pageIndex = newPageIndex
    }

    companion object{
        const val PAGE_FIRST = 1
        const val PAGE_SIZE = 20
    }

}
