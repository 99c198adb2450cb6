/*
 * Shows a dialog where the user enters either a new price or a percentage off maxValue on an
 * attached keypad, and passes the resulting price string to a confirm callback. The price and
 * percent tabs set isDollar and call notifyDollarViewState. That method recolours the tabs, resets
 * the entry through showDefaultValue and then chooses which placeholder, hint and symbol views are
 * visible. Each keypad press refreshes those views. In percent mode it also checks that the
 * would-be value does not exceed 100. On confirm, a percent entry is turned back into a price
 * derived from maxValue before the callback gets it.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogEditPriceBinding
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.xuexiang.xui.utils.DensityUtils

class EditFoodPriceDialog(private val maxValue: String, private val title: String) :
    BaseViewBindingDialogFragment<DialogEditPriceBinding>() {

    private val orangeColor by lazy {
        ContextCompat.getColor(mContext, R.color.orange_ff9)
    }
    private val whiteColor by lazy {
        ContextCompat.getColor(mContext, R.color.white)
    }
    private val blackColor by lazy {
        ContextCompat.getColor(mContext, R.color.black)
    }
    private val defaultBgColor by lazy {
        ContextCompat.getColor(mContext, R.color.color_background)
    }
    /**
     * Mode flag: true means the entry is a price, false means a percentage off maxValue. Every
     * change goes through notifyDollarViewState, which clears the entry.
     */
    private var isDollar = true

    override fun initData() {
        super.initData()
        viewBinding.tvTitle.text = title
        val keyBoard = viewBinding.keyBoard
        keyBoard.markDecimal()
        keyBoard.setBottomLeftRadius()
        keyBoard.bindContentView(viewBinding.tvValue, true)
        // Applies the starting price mode, so the tab colours, default text and visibility are set
        // before the first key press.
        notifyDollarViewState()
    }

    /**
     * Clears the keypad buffer and preloads the entry for the current mode. In price mode tvValue
     * holds maxValue, so confirming without typing returns the unchanged price. In percent mode
     * the entry is empty, and only the "0%" placeholder can show.
     */
    private fun showDefaultValue() {
        viewBinding.keyBoard.cleanContent()
        if (isDollar) {
            viewBinding.tvDefaultPrice.text = StringFormat.formatPriceToText(maxValue)
            viewBinding.tvValue.text = maxValue
        } else {
            viewBinding.tvDefaultPrice.text = "0%"
            viewBinding.tvValue.text = ""
        }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.imClose.setOnClickListener {
            dismiss()
        }
        viewBinding.tvPercent.setOnClickListener {
            isDollar = false
            notifyDollarViewState()
        }
        viewBinding.tvPrice.setOnClickListener {
            isDollar = true
            notifyDollarViewState()
        }
        viewBinding.imDel.setOnClickListener {
            viewBinding.keyBoard.deleteBuilder()
        }
        // Runs on every key press. It first switches from the placeholder to the entry row. It
        // returns true for any input in price mode. In percent mode it returns false only when
        // tempResult is greater than 100, e.g. "101" gives false and "100" gives true.
        viewBinding.keyBoard.setOnAnyClickListener { _, tempResult ->
            notifyDollarSymbolViewState(false)
            if (isDollar) {
                true
            } else {
                !BizCalculate.greater(tempResult, "100")
            }
        }.setOnEmptyContentCallBack {
            viewBinding.tvPercentHint.isGone = true
            viewBinding.tvDollar.isGone = true
        }
        viewBinding.tvConfirm.setOnClickListener {
            var resultValue = viewBinding.tvValue.text.toString()

            if (!StringUtils.isNullOrEmpty(resultValue)) {

                // In percent mode the entry is subtracted from 100. That remainder is passed
                // through percent2Decimal and multiplied by maxValue, so the callback always
                // receives a price rather than a percent.
                if (!isDollar) {
                    resultValue = BizCalculate.percent2Decimal(BizCalculate.sub("100", resultValue)).let { rate ->
                        BizCalculate.multiply(maxValue, rate)
                    }
                }

                confirm?.invoke(resultValue)
            }
            // Runs whether or not the entry is empty, so confirming an empty entry closes the
            // dialog without calling the callback.
            dismiss()

        }
    }

    /**
     * Set through setOnConfirmCallBack. While it is null, confirm only dismisses.
     */
    private var confirm: ((String) -> Unit)? = null

    fun setOnConfirmCallBack(f: (String) -> Unit) {
        confirm = f
    }

    /**
     * The active tab gets an orange fill with white text and the other tab the default background
     * with black text. The entry is then reset, and the views are refreshed in init mode.
     */
    private fun notifyDollarViewState() {
        val dollarBg = viewBinding.tvPrice.shapeDrawableBuilder
        val percentBg = viewBinding.tvPercent.shapeDrawableBuilder
        if (isDollar) {
            viewBinding.tvPrice.setTextColor(whiteColor)
            dollarBg.setSolidColor(orangeColor)
            dollarBg.intoBackground()
            viewBinding.tvPercent.setTextColor(blackColor)
            percentBg.setSolidColor(defaultBgColor)
            percentBg.intoBackground()

        } else {

            viewBinding.tvPrice.setTextColor(blackColor)
            dollarBg.setSolidColor(defaultBgColor)
            dollarBg.intoBackground()
            viewBinding.tvPercent.setTextColor(whiteColor)
            percentBg.setSolidColor(orangeColor)
            percentBg.intoBackground()

        }
        showDefaultValue()
        notifyDollarSymbolViewState(true)

    }

    /**
     * @param init 为 true 且内容为空时只显示默认值
     * **/
    private fun notifyDollarSymbolViewState(init: Boolean) {
        // In init mode an empty entry shows only the default text, which is "0%" in percent mode.
        // A non-empty entry, such as maxValue in price mode, shows the value row with the mode's
        // symbol or hint.
        if (init && StringUtils.isNullOrEmpty(viewBinding.tvValue.text.toString())) {
            viewBinding.tvDefaultPrice.visibility = View.VISIBLE
            viewBinding.llValue.visibility = View.GONE
            return
        }
        viewBinding.tvDefaultPrice.visibility = View.GONE
        viewBinding.llValue.visibility = View.VISIBLE

        if (isDollar) {
            viewBinding.tvPercentHint.visibility = View.GONE
            viewBinding.tvDollar.visibility = View.VISIBLE
        } else {
            viewBinding.tvPercentHint.visibility = View.VISIBLE
            viewBinding.tvDollar.visibility = View.GONE
        }


    }

    override fun initViewBinding(): DialogEditPriceBinding {
        setViewBinding(DialogEditPriceBinding.inflate(layoutInflater))
        return viewBinding
    }

    /**
     * Fixes the dialog at 240 by 280 dp, centred on the screen.
     */
    override fun initWindow() {
        val window = dialog?.window
        val attributes = window?.attributes
        attributes?.width = DensityUtils.dp2px(240f)
        attributes?.height = DensityUtils.dp2px(280f)
        attributes?.gravity = Gravity.CENTER
        dialog?.window?.attributes = attributes
    }
}
