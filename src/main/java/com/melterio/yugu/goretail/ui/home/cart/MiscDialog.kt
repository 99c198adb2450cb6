/*
 * Collects a name, price, remark and whole-number quantity for an order line in a centred,
 * fixed-size dialog. The dialog opens either blank with quantity 1 or filled from an order-food
 * record. Callers call bindOrderFoods and setOnHandleCallBack before the dialog is shown, because
 * initData reads the record and tvAdd reads the callback. Tapping tvAdd unformats the price,
 * writes name, price and remark onto the bound record, passes everything to onConfirm and closes.
 * The minus and plus buttons step the quantity text by one, and the minus button never takes it
 * below 1.
 */
package com.melterio.yugu.goretail.ui.home.cart

import android.view.Gravity

import com.melterio.yugu.goretail.databinding.DialogMiscBinding
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.xuexiang.xui.utils.DensityUtils

/**
 * A position of -1 opens a blank dialog with quantity 1, even if a record was bound.
 */
class MiscDialog(private val position: Int = -1) : BaseViewBindingDialogFragment<DialogMiscBinding>() {
    override fun initView() {
        super.initView()
        viewBinding.apply {
            keyBoard.bindContentView(tvPrice)
            keyBoard.setInputDecimal()
        }
    }

    /**
     * Set through bindOrderFoods and held by reference, so the edits made in tvAdd's handler land
     * on the caller's own object.
     */
    private var bt_orderFoods: Bt_OrderFoods? = null
    override fun initData() {
        super.initData()
        if (position == -1) {
            viewBinding.tvQua.text = "1"
        } else {
            viewBinding.apply {
                val qua = StringUtils.getNotNullValue(bt_orderFoods?.num, "1")
                tvQua.text = qua
                cetName.setText(StringUtils.getNotNullValueWithEmpty(bt_orderFoods?.food_name))
                tvPrice.setText(StringUtils.getNotNullValueWithEmpty(bt_orderFoods?.price))
                // After 500 ms, this puts focus in the name field with the cursor after its last
                // character. A null text counts as length 0.
                cetName.postDelayed({
                    cetName.requestFocus()
                    cetName.setSelection(cetName.text?.length ?: 0)
                }, 500)
                cetSpecial.setText(StringUtils.getNotNullValueWithEmpty(bt_orderFoods?.remark))
            }
        }
    }

    fun bindOrderFoods(foods: Bt_OrderFoods) {
        this.bt_orderFoods = foods
    }

    override fun initEven() {
        super.initEven()
        initSoftInputListener()
        viewBinding.apply {
            tvAdd.setOnClickListener {
                val name = cetName.text.toString()
                val special = cetSpecial.text.toString()
                // The unformatted price is the one value used both for the callback argument and
                // for the record.
                val price = StringFormat.unFormatPrice(tvPrice.text.toString())
                // also returns the same record after setting its name, price and remark, so
                // onConfirm gets the edited object. With no record bound it gets null and nothing
                // is written. The quantity goes only to the num argument, not onto the record.
                onHandleCallBack?.onConfirm(name, price, special, getQua().toInt(), bt_orderFoods.also {
                    it?.food_name = name
                    it?.price = price
                    it?.remark = special
                })
                this@MiscDialog.dismiss()
            }
            // Tapping the header closes the dialog without calling onConfirm or onCancel.
            ctbHeader.setOnClickListener {
                this@MiscDialog.dismiss()
            }
            imDec.setOnClickListener {
                // The guard keeps the quantity at 1 or more: 2 becomes 1, but 1 stays 1.
                if (BizCalculate.greater(getQua(), "1")) {
                    setQua(
                        BizCalculate.convertBigDecimal(BizCalculate.sub(getQua(), "1"))
                            .toInt().toString()
                    )
                }
            }
            // There is no upper limit, so 5 becomes 6. Passing the sum through convertBigDecimal
            // and toInt keeps the text a plain whole number.
            imInc.setOnClickListener {
                setQua(
                    BizCalculate.convertBigDecimal(BizCalculate.add(getQua(), "1"))
                        .toInt().toString()
                )
            }
        }
    }

    /**
     * tvQua is the only place the quantity is kept. "1" is the fallback passed to getNotNullValue.
     */
    private fun getQua(): String {
        return StringUtils.getNotNullValue(viewBinding.tvQua.text.toString(), "1")
    }

    private fun setQua(qua: String) {
        viewBinding.apply {
            tvQua.text = qua
        }
    }

    override fun initViewBinding(): DialogMiscBinding {
        return DialogMiscBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Sizes the window to 420 by 270 dp, converted to pixels, and centres it on screen.
     */
    override fun initWindow() {
        val window = this.dialog?.window
        val lp = window?.attributes
        lp?.width = (DensityUtils.dp2px(420F))
        lp?.height = (DensityUtils.dp2px(270F))
        lp?.gravity = Gravity.CENTER
        dialog?.window?.attributes = lp
    }

    private var onHandleCallBack: OnHandleCallBack? = null

    fun setOnHandleCallBack(callBack: OnHandleCallBack) {
        this.onHandleCallBack = callBack
    }

    /**
     * onConfirm's foods argument defaults to null, matching the case where no record was bound.
     */
    interface OnHandleCallBack {
        fun onConfirm(
            name: String,
            price: String,
            remark: String,
            num: Int,
            foods: Bt_OrderFoods? = null
        )

        fun onCancel()
    }
}
