/*
 * Full-screen dialog for editing a width and a height in millimetres. initView splits oldRatio
 * through RatioUtils into display strings for the two value views and bare numbers kept in
 * newWidth and newHigh. Tapping either view opens an integer input dialog whose confirmed value is
 * checked against a minimum, then stored and shown with an "mm" suffix. The header action passes
 * the stored height and width to the callback registered with setRatioCallBack, which must be set
 * before that action is tapped.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogRatioBinding
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.RatioUtils
import com.melterio.yugu.goretail.utils.ScreenUtil
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * 自定义显示弹窗
 */
class RatioDialog(val oldRatio: String) :
    BaseViewBindingDialogFragment<DialogRatioBinding>() {

    /**
     * Bare numbers without the unit; seeded from oldRatio and overwritten by each accepted edit.
     */
    var newWidth = ""
    var newHigh = ""

    interface OnRatioCallBack {
        fun agree(high: String, width: String)
    }

    /**
     * Tapping the header action before setRatioCallBack throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onRatioCallBack: OnRatioCallBack

    override fun initViewBinding(): DialogRatioBinding {
        viewBinding = DialogRatioBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {
        val attr = dialog?.window?.attributes
        attr?.width = ScreenUtil.getScreenWidth()
        attr?.height = ScreenUtil.getScreenHeight()
        attr?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
        dialog?.window?.let {

            attr?.let { param ->
                it.attributes = param
            }

        }
    }

    override fun initView() {
        super.initView()
        LogByDBUtil.record("oldRatio = $oldRatio")
        // The parts of ratio are shown in the views, while the parts of ratioNotUnit become the
        // stored values through toString.
        val ratio = RatioUtils.divideRatio(oldRatio)
        val ratioNotUnit = RatioUtils.divideRatioNotUnit(oldRatio)
        viewBinding.coiWidth.setValue(ratio.first)
        newWidth = ratioNotUnit.first.toString()
        viewBinding.coiHigh.setValue(ratio.second)
        newHigh = ratioNotUnit.second.toString()
    }

    override fun initEven() {
        super.initEven()
        viewBinding.apply {
            catbHeader.setOnBackListener {
                dismiss()
            }
            catbHeader.setOnActionListener {
                // If either value is empty, the tap does nothing and the dialog stays open.
                if (!StringUtils.isNullOrEmpty(newHigh) && !StringUtils.isNullOrEmpty(newWidth)) {
                    // Height comes first, matching agree(high, width).
                    onRatioCallBack.agree(newHigh, newWidth)
                    dismiss()
                }
            }
            coiHigh.setOnClickListener {
                val title = LanguageUtil.getString(R.string.high)
                val editDialog = EditIntNumberDialog("", title)
                editDialog.setOnConfirmCallBack {
                    // Height must be at least 20: "15" shows the toast and leaves newHigh
                    // unchanged, while "20" is accepted. An empty entry passes this check, empties
                    // newHigh and so blocks the header action.
                    if (limitedSize(it, 20)) {
                        ToastUtils.showShort(
                            LanguageUtil.getString(
                                R.string.limit_size_x,
                                20.toString()
                            )
                        )
                        return@setOnConfirmCallBack
                    }
                    newHigh = it
                    coiHigh.setValue("${newHigh}mm")
                }
                // showNow adds the input dialog to parentFragmentManager at once, not in a later
                // transaction.
                editDialog.showNow(parentFragmentManager, null)
            }
            coiWidth.setOnClickListener {
                val title = LanguageUtil.getString(R.string.width)
                val editDialog = EditIntNumberDialog("", title)
                editDialog.setOnConfirmCallBack {
                    // Width must be at least 30: "25" is rejected with the toast, while "30" is
                    // stored.
                    if (limitedSize(it, 30)) {
                        ToastUtils.showShort(
                            LanguageUtil.getString(
                                R.string.limit_size_x,
                                30.toString()
                            )
                        )
                        return@setOnConfirmCallBack
                    }
                    newWidth = it
                    coiWidth.setValue("${newWidth}mm")
                }
                editDialog.showNow(parentFragmentManager, null)
            }
        }
    }

    private fun limitedSize(w: String, limit: Int): Boolean {
        // True only for non-empty text that parses below limit; toInt throws NumberFormatException
        // on non-numeric text or text beyond Int range.
        return !StringUtils.isNullOrEmpty(w) && w.toInt() < limit
    }

    fun setRatioCallBack(call: OnRatioCallBack) {
        onRatioCallBack = call
    }
}
