/*
 * Lets the user enter an opening cash amount on an on-screen keypad and start a shift with two
 * taps. The keypad writes straight into tvValue. The first tap on tvAction only arms confirmation
 * by setting secondConfirm and turning the button blue. The second tap sends the displayed text to
 * the activity-scoped view model's startShift. reSetParam brings back the grey "0.00" placeholder,
 * the green button and the cleared flag. It runs once in initData and again each time the shared
 * report LiveData emits a report whose isNew() is false.
 */
package com.melterio.yugu.goretail.ui.cash

import androidx.core.content.ContextCompat
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.FragmentStartShiftBinding
import com.melterio.yugu.goretail.utils.StringUtils
import base.fragment.BaseVMVBFragment

class StartShiftFragment : BaseVMVBFragment<FragmentStartShiftBinding>() {

    /**
     * Decides what the next tap on tvAction does: false means arm confirmation, true means start
     * the shift. Only reSetParam clears it again.
     */
    private var secondConfirm: Boolean = false
    /**
     * Obtained from the hosting activity, so this fragment and the activity observe and call the
     * same view model instance.
     */
    private val activityViewModel: CashManagementViewModel by lazy {
        injectActivityViewModel(CashManagementViewModel::class.java)
    }

    override fun initView() {
        super.initView()

        viewBinding.keyBoard.bindContentView(viewBinding.tvValue)
        viewBinding.keyBoard.setInputDecimal()
    }

    override fun initData() {
        super.initData()
        reSetParam()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // A report that is not new makes the form return to its untouched state, so the next entry
        // starts again from "0.00" and needs two taps.
        activityViewModel.reportLiveData.observe(this) {
            if (!it.isNew()) {
                reSetParam()
            }
        }
    }

    override fun initEven() {
        super.initEven()

        viewBinding.keyBoard.setOnAnyClickListener {
            // After any key press, an emptied field is refilled with "0.00" in grey, so the value
            // never shows blank. Any other text turns both the value and the currency symbol dark.
            if (StringUtils.isNullOrEmpty(viewBinding.tvValue.text.toString())) {
                viewBinding.tvSymbol.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_tv_999
                    )
                )
                viewBinding.tvValue.text = "0.00"
                viewBinding.tvValue.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_tv_999
                    )
                )
            } else {
                viewBinding.tvValue.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_tv_333
                    )
                )
                viewBinding.tvSymbol.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_tv_333
                    )
                )
            }
        }

        viewBinding.tvAction.setOnClickListener {
            if (secondConfirm) {
                // Passes the raw displayed text, which is the "0.00" placeholder if nothing was
                // typed.
                activityViewModel.startShift(viewBinding.tvValue.text.toString())
            } else {
                secondConfirm = true
                viewBinding.tvAction.shapeDrawableBuilder.apply {
                    setSolidColor(ContextCompat.getColor(mContext, R.color.blue_007aff))
                    intoBackground()
                }
                viewBinding.tvAction.text = getString(R.string.confirm_start_shift)
            }
        }
    }

    /**
     * Restores every piece of state that the two-tap flow and the keypad change: colours, text,
     * flag and button look.
     */
    private fun reSetParam() {
        viewBinding.tvSymbol.setTextColor(ContextCompat.getColor(mContext, R.color.color_tv_999))
        viewBinding.tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.color_tv_999))
        viewBinding.tvValue.text = "0.00"
        secondConfirm = false
        viewBinding.tvAction.shapeDrawableBuilder.apply {
            setSolidColor(ContextCompat.getColor(mContext, R.color.green_15C294))
            intoBackground()
        }
        viewBinding.tvAction.text = getString(R.string.start_shift_v2)
    }

    override fun createViewBinding(): FragmentStartShiftBinding {
        // Assigns the base class's viewBinding field as well as returning it, because the other
        // callbacks read that field.
        viewBinding = FragmentStartShiftBinding.inflate(layoutInflater)
        return viewBinding
    }

}
