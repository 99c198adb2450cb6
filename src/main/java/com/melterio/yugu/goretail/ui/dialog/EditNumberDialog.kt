/*
 * Decimal-input variant of the shared number dialog. Whether to verify, whether negatives are
 * allowed and the error text are all fixed by constructor arguments.
 */
package com.melterio.yugu.goretail.ui.dialog

class EditNumberDialog(
    defaultValue: String? = null,
    private val title: String,
    private val tips: String = "",
    private val needVerify: Boolean = false,
    private val canNegative: Boolean = false
) : BaseNumberStringEditDialog(defaultValue) {

    private var verifyCallBack: ((content: String) -> Boolean)? = null

    override fun initView() {
        super.initView()
        viewBinding.keyBoard.setInputDecimal()
    }

    /**
     * A missing callback counts as failure. So with needVerify true and no setOnVerifyCallBack,
     * every result fails and shows tips.
     */
    override fun verifyResult(content: String): Boolean {
        val result = verifyCallBack?.invoke(content) ?: false
        if (!result) {
            setErrorTips(tips)
        }
        return result
    }

    override fun inputNegative(): Boolean {
        return canNegative
    }

    override fun needVerify(): Boolean {
        return needVerify
    }

    override fun setDialogTitle(): String {
        return title
    }

    fun setOnVerifyCallBack(c: (content: String) -> Boolean) {
        verifyCallBack = c
    }


}
