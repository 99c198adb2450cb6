/*
 * A cashier uses this dialog to enter a price adjustment. A keypad is bound to the value text, and
 * the cashier chooses add or subtract and a fixed amount or a percentage, while a row of preset
 * numbers can fill the keypad. Tapping a mode button flips isSub or isDollar, re-runs the limit
 * check and recolors the buttons; switching between amount and percent also clears the entry to
 * "0". Each keypad press stores the check result in canConfirm and can refuse percentages above
 * 100. On confirm, a positive value goes to the callback, with a percentage first converted by
 * percent2Decimal and multiplied by maxValue, and the dialog closes in every case.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogPaymentAdjustAmoBinding
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.widget.list.ItemEnum
import com.xuexiang.xui.utils.DensityUtils

/**
 * maxValue is the base amount: the ceiling a fixed subtraction may reach and the amount a
 * percentage is multiplied against.
 */
class PaymentAdjustAmoDialog(private val maxValue: String) :
    BaseViewBindingDialogFragment<DialogPaymentAdjustAmoBinding>() {
    private val blueColor by lazy {
        ContextCompat.getColor(
            mContext,
            R.color.blue_light
        )
    }
    private val blackColor by lazy {
        ContextCompat.getColor(
            mContext,
            R.color.black
        )
    }

    /**
     * The dialog starts in subtract and percent mode; initView paints these defaults through the
     * notify methods.
     */
    private var isSub: Boolean = true
    private var isDollar = false

    private val fastAdjustAmoAdapter by lazy {
        FastAdjustAmoAdapter().apply {
            setList(generateFastAdjustItemDataList())
            // Tapping a preset marks it selected and writes its name into the keypad, so the
            // preset is treated as if typed, e.g. tapping "25" shows 25.
            setOnItemClickListener { _, _, position ->
                getItem(position).let {
                    setSelectID(it.id, true)
                    viewBinding.keyBoard.setContent(it.name)
                }
            }
        }
    }

    private fun generateFastAdjustItemDataList(): MutableList<ItemEnum> {
        return mutableListOf<ItemEnum>().apply {
            // Each preset uses the same number as id and as name, so the id passed to setSelectID
            // is also the text written to the keypad.
            add(ItemEnum("5", "5"))
            add(ItemEnum("10", "10"))
            add(ItemEnum("15", "15"))
            add(ItemEnum("20", "20"))
            add(ItemEnum("25", "25"))
            add(ItemEnum("35", "35"))
            add(ItemEnum("40", "40"))
            add(ItemEnum("50", "50"))
            add(ItemEnum("60", "60"))
            add(ItemEnum("70", "70"))
            add(ItemEnum("80", "80"))
        }
    }

    override fun initViewBinding(): DialogPaymentAdjustAmoBinding {
        viewBinding = DialogPaymentAdjustAmoBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initView() {
        super.initView()
        viewBinding.keyBoard.apply {
            setBottomLeftRadius()
            bindContentView(viewBinding.tvValue, true)
            markDecimal()
        }
        viewBinding.rvItem.apply {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = fastAdjustAmoAdapter
        }
        // notifyDollarState also clears the keypad and sets the shown value to "0"; canConfirm
        // stays false until a key is pressed or a mode is tapped.
        notifySubState()
        notifyDollarState()
    }

    override fun initEven() {
        super.initEven()
        viewBinding.imClose.setOnClickListener {
            dismiss()
        }
        viewBinding.tvAdd.setOnClickListener {
            isSub = false
            // The flag changes first so recheckValue judges the shown value under the new mode
            // before the buttons are recolored.
            recheckValue()
            notifySubState()
        }
        viewBinding.tvSub.setOnClickListener {
            isSub = true
            recheckValue()
            notifySubState()
        }
        viewBinding.tvSymbol.setOnClickListener {
            // recheckValue runs on the current entry, then notifyDollarState clears it to "0" for
            // the new unit.
            isDollar = true
            recheckValue()
            notifyDollarState()
        }
        viewBinding.tvPercent.setOnClickListener {
            isDollar = false
            recheckValue()
            notifyDollarState()
        }
        viewBinding.imDel.setOnClickListener {
            viewBinding.keyBoard.deleteBuilder()
        }

        // When the keypad content becomes empty the display falls back to "0" instead of staying
        // blank.
        viewBinding.keyBoard.setOnEmptyContentCallBack {
            reSetValue()
        }.setOnAnyClickListener { _, tempContent ->
            canConfirm = if(checkValue(tempContent)){
                viewBinding.tvErrTips.visibility = View.GONE
                 true
            }else{
                viewBinding.tvErrTips.visibility = View.VISIBLE
                false
            }
            if(!isDollar) {
                if (BizCalculate.greater(tempContent, "100")) {
                    return@setOnAnyClickListener false
                }
            }
            true
        }
        viewBinding.tvConfirm.setOnClickListener {
            var value = viewBinding.tvValue.text.toString()
            if(canConfirm){
                if(BizCalculate.greaterZero(value)){
                    if(!isDollar){
                        value = BizCalculate.percent2Decimal(value)
                        value = BizCalculate.multiply(maxValue,value)
                    }
                    confirm?.invoke(isSub,value)
                }
            }
            // dismiss runs on every tap, so an invalid or non-positive value closes the dialog
            // without calling the callback.
            dismiss()
        }
    }

    /** The shown value is checked again after a mode tap, as checkValue depends on isSub and isDollar. */
    private fun recheckValue() {
        canConfirm = checkValue(viewBinding.tvValue.text.toString())
        viewBinding.tvErrTips.visibility = if (canConfirm) View.GONE else View.VISIBLE
    }

    private fun notifySubState(){
        if(isSub){
            viewBinding.tvSub.setTextColor(blueColor)
            viewBinding.tvAdd.setTextColor(blackColor)
            viewBinding.tvState.text = "-"
        }else{
            viewBinding.tvSub.setTextColor(blackColor)
            viewBinding.tvAdd.setTextColor(blueColor)
            viewBinding.tvState.text = "+"
        }
    }

    private fun notifyDollarState(){
        if(isDollar){
            viewBinding.tvSymbol.setTextColor(blueColor)
            viewBinding.tvPercent.setTextColor(blackColor)
            viewBinding.tvDollar.visibility = View.VISIBLE
            viewBinding.tvPercentHint.visibility = View.GONE
        }else{
            viewBinding.tvPercent.setTextColor(blueColor)
            viewBinding.tvSymbol.setTextColor(blackColor)
            viewBinding.tvDollar.visibility = View.GONE
            viewBinding.tvPercentHint.visibility = View.VISIBLE
        }
        // The adapter is told of the unit switch and the keypad is cleared so a value typed under
        // the other unit is not carried over.
        fastAdjustAmoAdapter.changeDollarState(isDollar)
        viewBinding.keyBoard.cleanContent()
        reSetValue()
    }

    private fun reSetValue(){
        viewBinding.tvValue.text = "0"
    }

    override fun initWindow() {
        val layoutParams = dialog?.window?.attributes
        // The window is fixed at 300 by 320 dp and centered.
        layoutParams?.width = DensityUtils.dp2px(300f)
        layoutParams?.height = DensityUtils.dp2px(320f)
        layoutParams?.gravity = Gravity.CENTER
        dialog?.window?.attributes = layoutParams
    }

    /**
     * The first argument receives isSub, so true means subtract.
     */
    private var confirm:((isAdd:Boolean,value:String)->Unit)? = null
    fun setOnConfirmCallBack(f:(isAdd:Boolean,value:String)->Unit){
        this.confirm = f
    }

    /**
     * Written by keypad presses and by recheckValue after mode taps; confirm forwards nothing
     * while it is false.
     */
    private var canConfirm = false

    /**
     * Only a fixed-amount subtraction is limited: with maxValue "50", "50" passes and "50.01"
     * fails; every add and every percent entry passes here.
     */
    private fun checkValue(tempContent:String):Boolean{
        if(isSub){
            if(isDollar){
                return BizCalculate.greaterOrEqual(maxValue, tempContent)
            }
        }
        return true
    }
}
