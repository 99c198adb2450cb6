/*
 * Search-and-create screen with a title bar, a keyword box and a create button. Unless
 * onTextWatcher returns false, each text change calls go2Search, which by default relabels the
 * create button with the typed keyword. Cancelling the search restores the default label and calls
 * onCancelSearch. Subclasses can show one or two extra title-bar actions through setAfterAction
 * and setSubAfterAction, and clicks on them reach the matching open hooks.
 */
package com.melterio.yugu.goretail.ui.base

import android.text.Editable
import android.view.View

import androidx.annotation.StringRes

import base.viewmodel.BaseViewModel

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ActivitySearchCreateLibraryBinding
import com.melterio.yugu.goretail.utils.SimpleTextWatcher

abstract class BaseSearchCreateLibraryActivity<VM : BaseViewModel> :
    BaseAbstractMVActivity<VM, ActivitySearchCreateLibraryBinding>() {

    override fun createViewBinding() =
        ActivitySearchCreateLibraryBinding.inflate(layoutInflater, null, false).apply {
            viewBinding = this
        }

    @StringRes
    abstract fun getTitleRes(): Int

    @StringRes
    abstract fun getCreateRes(): Int

    override fun initView() {
        super.initView()
        viewBinding.catbHeader.setTitle(getTitleRes())
        setTvCreateText(getString(getCreateRes()))
    }

    override fun initEven() {
        viewBinding.catbHeader.setOnBackListener {
            onBackPressed()
        }
        viewBinding.tvCreate.setOnClickListener {
            go2Create()
        }
        // Read only once, here. Its value at this point decides for the whole screen whether
        // typing triggers go2Search.
        if (onTextWatcher()) {
            viewBinding.cscvKeyword.addTextWatcher(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    go2Search(s.toString())
                }
            })
        }
        viewBinding.cscvKeyword.setOnCancelCallBack {
            setTvCreateText(getString(getCreateRes()))
            onCancelSearch()
        }
    }

    abstract fun go2Create()

    protected open fun onAfterActionListener() {
    }

    protected open fun onSubAfterActionListener() {
    }

    /**
     * Shows the action and wires its click to onAfterActionListener, which does nothing unless a
     * subclass overrides it.
     */
    protected fun setAfterAction(@StringRes text: Int) {
        viewBinding.catbHeader.setActionTitle(text)
        viewBinding.catbHeader.setAfterActionVisibility(View.VISIBLE)
        viewBinding.catbHeader.setOnActionListener {
            onAfterActionListener()
        }
    }

    protected fun setSubAfterAction(@StringRes text: Int) {
        viewBinding.catbHeader.setSubActionTitle(text)
        viewBinding.catbHeader.setSubAfterActionVisibility(View.VISIBLE)
        viewBinding.catbHeader.setOnSubActionListener {
            onSubAfterActionListener()
        }
    }

    protected fun hideHeaderLine() {
        viewBinding.includeLine.line.visibility = View.GONE
    }

    open fun onTextWatcher(): Boolean = true

    protected open fun onCancelSearch() {

    }

    protected fun getSearchKeyWordContent() = viewBinding.cscvKeyword.getContent()

    protected open fun go2Search(content: String) {
        // Formats create_x with the keyword, so typing "milk" relabels the button with that string
        // filled in with milk.
        val text = getString(R.string.create_x, content)
        setTvCreateText(text)
    }

    protected fun setTvCreateText(text: String) {
        viewBinding.tvCreate.text = text
    }
}
