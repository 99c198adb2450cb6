/*
 * Adds a search-and-create header above the list that BaseListActivity builds. The header is
 * attached in initView and labelled from the subclass's title, action and create resource ids. In
 * initEven it is wired to the back, action, create and keyword callbacks. Each keyword edit goes
 * to onSearch unless onTextWatcher returns false, and cancelling the search restores the create
 * label and calls fetchData. Paging and pull-to-refresh are switched off, and rows use a vertical
 * linear layout.
 */
package com.melterio.yugu.goretail.ui.base

import android.text.Editable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.viewmodel.BaseViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.databinding.ViewHeaderSearchCreateBinding
import com.melterio.yugu.goretail.utils.SimpleTextWatcher

/**
 * Description:创建头部搜索
 */
@Deprecated("请使用 BaseSearchCreateActivity", replaceWith = ReplaceWith("BaseSearchCreateActivity"))
abstract class BaseSearchCreateListActivity<VM : BaseViewModel, B, QuickAdapter : BaseQuickAdapter<B, BaseViewHolder>> :
        BaseListActivity<VM, B, QuickAdapter>() {
    /**
     * Inflated with no parent so its root can be passed to addHeaderView. It is lazy, so it is
     * created on first access.
     */
    protected val headerView: ViewHeaderSearchCreateBinding by lazy {
        ViewHeaderSearchCreateBinding.inflate(layoutInflater, null, false)
    }


    override fun initView() {
        super.initView()
        addHeaderView(headerView.root)
        headerView.catbHeader.apply {
            setTitle(getTitleRes())
            setActionTitle(getAfterActionRes())
        }
        // The same getCreateRes string is written back by the cancel callback, so a label set by a
        // subclass through setTvCreateText lasts only until the search is cancelled.
        setTvCreateText(getString(getCreateRes()))
    }

    protected fun setTvCreateText(text: String) {
        headerView.tvCreate.text = text
    }

    open fun onCancelCallBack() {
    }

    override fun initEven() {
        super.initEven()
        headerView.apply {
            catbHeader.setOnBackListener {
                onBackPressed()
            }
            catbHeader.setOnActionListener {
                onAfterAction()
            }
            tvCreate.setOnClickListener {
                onCreate()
            }
            // Checked once, when initEven runs. If it returns false, no watcher is added and
            // typing does not reach onSearch from here.
            if (onTextWatcher())
                cscvKeyword.addTextWatcher(object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        super.afterTextChanged(s)
                        // If s is null, Kotlin's nullable toString passes the text "null" to
                        // onSearch.
                        onSearch(s.toString())
                    }

                })
            // Cancelling reloads the full list through fetchData after the label is restored.
            cscvKeyword.setOnCancelCallBack {
                setTvCreateText(getString(getCreateRes()))
                fetchData()
            }
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    abstract fun getTitleRes(): Int
    abstract fun getAfterActionRes(): Int
    abstract fun getCreateRes(): Int
    abstract fun onAfterAction()

    abstract fun onCreate()
    abstract fun onSearch(key: String)

    open fun onTextWatcher(): Boolean {
        return true
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun enableRefresh(): Boolean {
        return false
    }
}
