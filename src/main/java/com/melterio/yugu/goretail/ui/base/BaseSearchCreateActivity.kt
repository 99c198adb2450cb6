/*
 * Search-and-create screen that takes a keyword either from typing or from a barcode scanner and
 * passes it to afterSearchKeywordChangeCallBack. Key-down events go through dispatchKeyEvent into
 * ScanKeyEventHelper, which reports scanned codes to scanKeyEvenCallBack. That callback writes the
 * code into the search box and sets isScan. Typed changes reach the same hook through
 * fuzzyTextWatcher, which clears isScan. The scanner callback is registered in initEven and
 * removed in onDestroy.
 */
package com.melterio.yugu.goretail.ui.base

import android.view.KeyEvent
import android.view.View

import androidx.annotation.StringRes

import base.viewmodel.BaseViewModel

import com.melterio.yugu.goretail.databinding.ActivityBaseSearchCreateBinding
import com.melterio.yugu.goretail.scan.ScanTextWatcher
import com.melterio.yugu.goretail.scangun.ScanKeyEventHelper

abstract class BaseSearchCreateActivity<VM : BaseViewModel> :
    BaseAbstractMVActivity<VM, ActivityBaseSearchCreateBinding>() {

    override fun createViewBinding() =
        ActivityBaseSearchCreateBinding.inflate(layoutInflater, null, false).apply {
            viewBinding = this
        }

    override fun initView() {
        super.initView()
        viewBinding.catbHeader.setTitle(getActivityTitleRes())
        viewBinding.tvCreate.setText(getCreateTextRes())
    }

    override fun initData() {
        super.initData()
        initFrContent()
    }

    /**
     * 是否是扫码模式
     */
    protected var isScan = false

    /**
     * Lazy so that it is built only after viewBinding exists. The scan callback removes and
     * re-adds this same instance.
     */
    private val fuzzyTextWatcher by lazy {
        object : ScanTextWatcher(viewBinding.cscvKeyword.getEditText()) {
            override fun onTextChangedCallBack(text: String) {
                isScan = false
                afterSearchKeywordChangeCallBack(text)
            }
        }
    }

    override fun initEven() {
        viewBinding.catbHeader.setOnBackListener {
            onBackPressed()
        }
        viewBinding.tvCreate.setOnClickListener {
            go2Create()
        }
        viewBinding.cscvKeyword.addTextWatcher(fuzzyTextWatcher)
        viewBinding.cscvKeyword.setOnCancelCallBack {
            viewBinding.tvCreate.setText(getCreateTextRes())
        }
        ScanKeyEventHelper.addOnScannerCallBack(scanKeyEvenCallBack)
    }

    protected fun getSearchKeyWordContent() = viewBinding.cscvKeyword.getContent()

    @StringRes
    abstract fun getActivityTitleRes(): Int

    @StringRes
    abstract fun getCreateTextRes(): Int

    abstract fun go2Create()

    abstract fun initFrContent()

    open fun notifyCreateText(text: String) {

    }

    open fun afterSearchKeywordChangeCallBack(content: String) {
        notifyCreateText(content)
    }

    protected fun addHeaderView(view: View) {
        viewBinding.llHeader.addView(view)
    }

    /**
     * Detaches the text watcher while writing the scanned code, so the write is not reported as
     * typing and does not reset isScan. It then calls the hook once itself with the scanned text.
     */
    private val scanKeyEvenCallBack: (String) -> Unit = {
        isScan = true
        viewBinding.cscvKeyword.removeTextWatcher(fuzzyTextWatcher)
        viewBinding.cscvKeyword.setContent(it, true)
        viewBinding.cscvKeyword.addTextWatcher(fuzzyTextWatcher)
        afterSearchKeywordChangeCallBack(it)
    }

    /**
     * 扫码枪扫条码输入
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        if (event.action != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event)
        }
        // Back, delete and volume keys are kept out of the scanner parser; every other key-down is
        // fed to it. All events still go on to super.
        if (event.keyCode != KeyEvent.KEYCODE_BACK &&
            event.keyCode != KeyEvent.KEYCODE_DEL &&
            event.keyCode != KeyEvent.KEYCODE_VOLUME_UP &&
            event.keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
        ) {
            ScanKeyEventHelper.analysisKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        ScanKeyEventHelper.removeOnScannerCallBack(scanKeyEvenCallBack)
        super.onDestroy()
    }
}
