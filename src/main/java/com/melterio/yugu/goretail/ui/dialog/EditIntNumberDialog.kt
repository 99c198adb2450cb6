/*
 * Integer-only variant of the shared number dialog. Validation is driven by an optional callback
 * that returns a pass flag and an error message.
 */
package com.melterio.yugu.goretail.ui.dialog

import com.melterio.yugu.goretail.utils.StringUtils

class EditIntNumberDialog(defaultValue: String? = null, private val title: String) :
    BaseNumberStringEditDialog(defaultValue) {

    override fun initView() {
        super.initView()
        viewBinding.keyBoard.setInputInt()
    }

    private var verifyFunction: ((content: String) -> Pair<Boolean, String>)? = null

    /**
     * With no callback the result is true. When the callback's first value is false, its second
     * value is shown as the error text, passed through getNotNullValueWithEmpty first.
     */
    override fun verifyResult(content: String): Boolean {
        val pairResult = verifyFunction?.invoke(content)
        val result = pairResult?.first ?: true
        if (!result) {
            setErrorTips(StringUtils.getNotNullValueWithEmpty(pairResult?.second))
        }
        return result
    }

    /**
     * Verification is requested only after setVerifyCallBack has supplied a function.
     */
    override fun needVerify(): Boolean {
        return verifyFunction!=null
    }

    override fun setDialogTitle(): String {
        return title
    }

    fun setVerifyCallBack(m: (content: String) -> Pair<Boolean, String>) {
        verifyFunction = m
    }


}
