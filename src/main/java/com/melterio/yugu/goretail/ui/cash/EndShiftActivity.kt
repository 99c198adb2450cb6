/*
 * Lets the user count the cash drawer and end a shift against an expected amount passed in the
 * intent. The keypad writes into tvValue, and every key press recomputes the difference from the
 * expected amount. Ending takes two taps on tvAction, after which the view model is called. Its
 * LiveData outcomes either close the screen with RESULT_OK, re-enable the button, or show an error
 * dialog that closes the screen.
 */
package com.melterio.yugu.goretail.ui.cash

import androidx.core.content.ContextCompat
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ActivityEndShiftBinding
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate

class EndShiftActivity : BaseAbstractMVActivity<CashManagementViewModel, ActivityEndShiftBinding>() {

    /**
     * Never reset; the button stays disabled while a submission is pending.
     */
    private var secondConfirm = false

    // Expected amount in cents; shown divided by 100
    private val expectedValue by lazy { StringUtils.getNotNullValue(intent?.getStringExtra("data1"), "0.00") }

    override fun initView() {
        super.initView()
        viewBinding.keyBoard.setInputDecimal()
        viewBinding.keyBoard.bindContentView(viewBinding.tvValue)
        viewBinding.tvSymbol.setTextColor(ContextCompat.getColor(this, R.color.grey_999999))
        viewBinding.tvValue.setTextColor(ContextCompat.getColor(this, R.color.grey_999999))
    }

    override fun initData() {
        super.initData()
        // Prefills the actual amount with the expected one, so the difference starts at zero; for
        // example, "12345" cents shows as 123.45.
        viewBinding.tvValue.text = BizCalculate.divide(expectedValue, "100")
        viewBinding.tvExpected.text = StringFormat.formatPriceToText(BizCalculate.divide(expectedValue, "100"))
        initActualStyle(true)
        calculateDiffValue()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.resultMessage.observe(this) { result ->
            if (result.first.toInt() == 1) {
                setResult(RESULT_OK)
                finish()
            }
        }
        dataViewModel.errorMessage.observe(this) {
            // Re-enables the button disabled on submit so the user can retry; secondConfirm stays
            // true, so the next tap submits again.
            viewBinding.tvAction.isEnabled = true
        }
        dataViewModel.errorDialogLiveData.observe(this) {
            // Any error dialog ends the screen once dismissed, without setting a result.
            showErrorTipsDialog(it) { finish() }
        }
    }

    /**
     * true gives the lighter placeholder colour used while the value equals the prefilled expected
     * amount; false gives the darker colour for user input.
     */
    private fun initActualStyle(init: Boolean) {
        if (init) {
            viewBinding.tvSymbol.setTextColor(ContextCompat.getColor(this, R.color.color_tv_999))
            viewBinding.tvValue.setTextColor(ContextCompat.getColor(this, R.color.color_tv_999))
        } else {
            viewBinding.tvSymbol.setTextColor(ContextCompat.getColor(this, R.color.color_tv_333))
            viewBinding.tvValue.setTextColor(ContextCompat.getColor(this, R.color.color_tv_333))
        }
    }

    override fun initEven() {
        viewBinding.run {
            imClose.setOnClickListener {
                setResult(RESULT_OK)
                finish()
            }
            // First tap asks for confirmation, second tap ends the shift
            tvAction.setOnClickListener {
                if (secondConfirm) {
                    // Disabled before the call so repeated taps cannot send endShift twice.
                    tvAction.isEnabled = false
                    dataViewModel.endShift(
                        StringUtils.getNotNullValueWithEmpty(
                            intent?.getStringExtra("data")
                        ),
                        viewBinding.tvValue.text.toString()
                    )
                } else {
                    secondConfirm = true
                    tvAction.shapeDrawableBuilder.run {
                        setSolidColor(ContextCompat.getColor(this@EndShiftActivity, R.color.blue_007aff))
                        intoBackground()
                    }
                    tvAction.text = getString(R.string.confirm_end_shift)
                }
            }
            keyBoard.setOnAnyClickListener {
                // An emptied field is refilled with the expected amount, so tvValue is never left
                // blank for calculateDiffValue or endShift.
                if (StringUtils.isNullOrEmpty(tvValue.text.toString())) {
                    initActualStyle(true)
                    viewBinding.tvValue.text = BizCalculate.divide(expectedValue, "100")
                } else {
                    initActualStyle(false)
                }
                calculateDiffValue()
            }
        }
    }

    private fun calculateDiffValue() {
        // Converts the entered amount back to cents before subtracting; for example, entering 120
        // against "12345" gives 12000 - 12345 = -345, shown as -3.45.
        val diffValue = BizCalculate.sub(BizCalculate.multiply(viewBinding.tvValue.text.toString(), "100"), expectedValue)
        viewBinding.tvDifference.text = StringFormat.formatPriceToText(BizCalculate.divide(diffValue, "100"))
    }

    override fun createViewBinding(): ActivityEndShiftBinding {
        viewBinding = ActivityEndShiftBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun getActivityDataViewModelClass(): Class<CashManagementViewModel> =
        CashManagementViewModel::class.java
}
