/*
 * Presents a dialog for entering a weighed item: name, remark, quantity, price, weight and unit.
 * The item either starts fresh or is prefilled from a bound order-food record. When the view is
 * built, a scale listener is registered with UsbSerialHelper, and initData then asks the scale for
 * a reading. Stable readings overwrite weight and unit, while any problem status unlocks manual
 * weight entry through isEditWeight. Weight and unit changes from the scale, the unit picker or
 * manual entry are all reported through onWeightData. The add button converts the values, writes
 * them into the bound record, calls onConfirm and dismisses, and onDestroyView swaps in a
 * do-nothing listener.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.DialogWeightBinding
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.serial.CASSerialManager
import com.melterio.yugu.goretail.serial.UsbSerialHelper
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.WeightUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.xuexiang.xui.utils.DensityUtils

/**
 * A position of -1 takes the fresh-entry path with quantity 1, and any other value takes the
 * prefill path from bt_orderFoods.
 */
class WeightDialog(private val position: Int = -1) :
    BaseViewBindingDialogFragment<DialogWeightBinding>() {
    /**
     * Read in initView for prefill, so it has to be bound before the view is created; the add
     * button mutates it in place.
     */
    private var bt_orderFoods: Bt_OrderFoods? = null
    private var onHandleCallBack: OnHandleCallBack? = null
    /**
     * Gates manual weight editing; nothing in this class sets it back to false once it is true.
     */
    private var isEditWeight = false

    override fun initView() {
        super.initView()

        //绑定diy键盘
        viewBinding.keyBoard.bindContentView(viewBinding.tvPrice)
        // The custom keyboard types only into the price field, in decimal mode.
        viewBinding.keyBoard.setInputDecimal()
        //数据配置
        if (position == -1) {
            viewBinding.tvQua.text = "1"
        } else {
            viewBinding.apply {
                tvQua.text = StringUtils.getNotNullValue(bt_orderFoods?.num, "1")
                cetName.setText(StringUtils.getNotNullValueWithEmpty(bt_orderFoods?.food_name))
                bt_orderFoods?.let {
                    // The three parts of the result fill weight, unit and price in that order,
                    // with "0.00", "KG" and "0.00" used when a part is null.
                    val utils = WeightUtils.dispatchData(
                        it.unit, it.unit_type, it.side_price
                    )
                    tvWeight.text = StringUtils.getNotNullValue(utils.data1, "0.00")
                    tvUnit.text = StringUtils.getNotNullValue(utils.data2, "KG")
                    tvPrice.text = StringUtils.getNotNullValue(utils.data3, "0.00")
                }
                //强制弹起输入框
                cetName.postDelayed({
                    cetName.requestFocus()
                    cetName.setSelection(cetName.text?.length ?: 0)
                }, 500)

                cetSpecial.setText(StringUtils.getNotNullValueWithEmpty(bt_orderFoods?.remark))
            }

        }

        // 注册秤监听回调
        UsbSerialHelper.setCASSerialListener(casSerialListener)
    }

    /**
     * Every callback hops to the UI thread because the scale reports from elsewhere and the
     * handlers touch views or state read by click listeners.
     */
    private val casSerialListener = object : CASSerialManager.CASSerialListener {
        override fun onDriverToManyCallBack(driverList: List<UsbSerialDriver>) {
            ThreadUtils.runOnUiThread {

            }
        }

        override fun onDataReceiveListener(weight: String, unit: String, status: String) {
            ThreadUtils.runOnUiThread {
                // The status is trimmed first, so " 00" still counts as a reading; unlisted
                // statuses are ignored and do not unlock manual entry.
                when (status.trim()) {
                    "00" -> {
                        LogByDBUtil.recordByDebug("weight = $weight  unit = $unit", "WeightDialog-称重")
                        // Readings whose unit is "scale_barcode" neither reach the host nor change
                        // the views.
                        if (unit != "scale_barcode") {
                            // The host gets the raw scale strings before the views are updated.
                            onHandleCallBack?.onWeightData(
                                weight, unit
                            )
                            viewBinding.tvWeight.text = weight
                            viewBinding.tvUnit.text = unit
                        }
                    }

                    "01" -> {
                        //欠载
                        isEditWeight = true
                        showToast(
                            message = LanguageUtil.getString(R.string.under_capacity)
                        )
                    }

                    "02" -> {
                        //超载
                        isEditWeight = true
                        showToast(
                            message = LanguageUtil.getString(R.string.over_capacity)
                        )
                    }

                    "10" -> {
                        //移动
                        isEditWeight = true
                        showToast(
                            message = LanguageUtil.getString(R.string.motion_detected_please_ensure_the_scale_is_stable_before_proceeding)
                        )
                    }

                    "20" -> {
                        //零点
                        isEditWeight = true
                        showToast(
                            message = LanguageUtil.getString(R.string.scale_at_zero)
                        )
                    }

                    else -> {
                    }
                }
            }
        }

        // Any error code from the scale unlocks manual weight entry.
        override fun onErrorReceiveCallBack(code: String) {
            ThreadUtils.runOnUiThread {
                isEditWeight = true
            }
        }

        override fun onNotChangeDataCallBack(data: String?) {
            ThreadUtils.runOnUiThread {

            }
        }

        override fun onNeedPermissionCallBack(needPermission: Boolean, vID: Int, pID: Int) {
            ThreadUtils.runOnUiThread {

            }
        }

    }

    /**
     * With the scale disabled in settings, manual entry is unlocked and no device is contacted.
     */
    override fun initData() {
        super.initData()
        if (!GlobalValueManager.isScaleEnable()) {
            isEditWeight = true
            return
        }

        // Device validity is checked by VID alone, and the PID is only passed along with the
        // weight request.
        if (UsbSerialHelper.isDeviceValid(GlobalValueManager.getScaleVID())) {
            UsbSerialHelper.getCASWeightData(
                GlobalValueManager.getScaleVID(), GlobalValueManager.getScalePID()
            ).let {
                // The request's true/false result is shown as a toast only when haveAllFunction is
                // on.
                if (GlobalValueManager.haveAllFunction()) {
                    showToast(
                        message = if (it) {
                            "Success"
                        } else {
                            "Failure"
                        }
                    )
                }
            }
        } else {
            // An invalid or absent device also unlocks manual entry.
            isEditWeight = true
            showToast(
                message = "The scale is not ready , please check all cable connections, and try again"
            )
        }
    }

    override fun initEven() {
        super.initEven()

        initSoftInputListener()

        viewBinding.tvAdd.setOnClickListener {
            val foodName = viewBinding.cetName.text.toString()
            val foodRemark = viewBinding.cetSpecial.text.toString()
            // A blank price becomes "0.00"; otherwise the text goes through
            // StringFormat.unFormatPrice before use.
            val foodPrice =
                if (StringUtils.isNullOrEmpty(viewBinding.tvPrice.text.toString())) "0.00" else StringFormat.unFormatPrice(
                    viewBinding.tvPrice.text.toString()
                )
            // A blank weight becomes "0.00" for the calculation and for onConfirm.
            val weight =
                if (StringUtils.isNullOrEmpty(viewBinding.tvWeight.text.toString())) "0.00" else viewBinding.tvWeight.text.toString()
            val unit = viewBinding.tvUnit.text.toString()
            LogByDBUtil.recordByDebug(
                "name = $foodName , remark = $foodRemark , price = $foodPrice , weight = $weight ,  unit = $unit",
                "称重返回"
            )
            // The bean's three parts go into the record as unit, unit_type and side_price, but
            // onConfirm still receives the on-screen weight and unit, not the bean values.
            WeightUtils.calculateRealWeightAndUnitAndPrice(
                weight, unit, foodPrice
            ).let { bean ->
                LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(bean), "称重返回")
                // Without a callback nothing is confirmed or written to the record, but the dialog
                // still dismisses.
                onHandleCallBack?.let { callBack ->
                    val qua = getQua().toInt()
                    bt_orderFoods?.let {
                        it.food_name = foodName
                        it.count_model = "1"
                        it.unit = bean.data1
                        it.unit_type = bean.data2
                        it.price = foodPrice
                        it.remark = foodRemark
                        it.side_price = bean.data3

                    }
                    // The possibly null record is passed along, so the host can tell an edit from
                    // a new item.
                    callBack.onConfirm(
                        foodName, foodPrice, weight, unit, foodRemark, qua, bt_orderFoods
                    )
                }
                // Because dismiss is overridden, onCancel also fires right after onConfirm.
                dismiss()
            }
        }
        viewBinding.ctbHeader.setOnClickListener {
            dismiss()
        }
        //数量配置
        viewBinding.imDec.setOnClickListener {
            // The quantity never drops below 1; for example "3" becomes "2", while "1" stays "1".
            if (BizCalculate.greater(getQua(), "1")) {
                setQua(
                    BizCalculate.convertBigDecimal(BizCalculate.sub(getQua(), "1")).toInt()
                        .toString()
                )
            }
        }
        // Incrementing has no upper bound.
        viewBinding.imInc.setOnClickListener {
            setQua(
                BizCalculate.convertBigDecimal(BizCalculate.add(getQua(), "1")).toInt().toString()
            )
        }
        //设置单位
        viewBinding.llUnit.setOnClickListener {
            // The current unit text is preselected in the picker.
            showUnitDialog(selectID = viewBinding.tvUnit.text.toString())
        }
        viewBinding.tvWeight.setOnClickListener {
            // Taps are ignored until the scale is disabled, missing or has reported a non-stable
            // status.
            if (isEditWeight) {
                //重量 和 单位
                showStockEditDialog(
                    title = LanguageUtil.getString(R.string.string_weight),
                ) { textStock ->
                    viewBinding.tvWeight.text = textStock
                    //回调计算价格
                    onHandleCallBack?.onWeightData(
                        viewBinding.tvWeight.text.toString(), viewBinding.tvUnit.text.toString()
                    )
                }
            }
        }

    }

    /**
     * Opens an integer-entry dialog on the parent fragment manager and hands the confirmed text to
     * the given function.
     */
    private fun showStockEditDialog(
        title: String,
        function: (textStock: String) -> Unit
    ) {
        EditIntNumberDialog(
            title = title
        ).apply {
            setOnConfirmCallBack {
                function(
                    it
                )
            }
        }.show(this.parentFragmentManager, null)
    }

    /**
     * The picked item's id becomes the unit, and the host is then told the current weight with the
     * new unit so it can recompute.
     */
    private fun showUnitDialog(selectID: String) {
        IosItemListDialog().apply {
            bindData(Constants.UNIT_ENUM_NOT_UNIT)
            setTitle(this@WeightDialog.getString(R.string.please_select_an_option))
            setDefaultSelectID(selectID)
            setOnItemClickListener {
                this@WeightDialog.viewBinding.tvUnit.text = it.id
                onHandleCallBack?.onWeightData(
                    this@WeightDialog.viewBinding.tvWeight.text.toString(),
                    this@WeightDialog.viewBinding.tvUnit.text.toString()
                )
            }
        }.showNow(this.parentFragmentManager, null)
    }

    /**
     * Falls back to "1" through StringUtils.getNotNullValue.
     */
    private fun getQua(): String {
        return StringUtils.getNotNullValue(viewBinding.tvQua.text.toString(), "1")
    }

    private fun setQua(qua: String) {
        viewBinding.tvQua.text = qua
    }

    override fun initViewBinding(): DialogWeightBinding =
        DialogWeightBinding.inflate(layoutInflater, null, false)

    /**
     * Installing an idle listener instead of leaving this one means scale callbacks arriving after
     * teardown never reach the destroyed binding.
     */
    override fun onDestroyView() {
        // 注销秤监听回调
        UsbSerialHelper.setCASSerialListener(idleCASSerialListener)
        super.onDestroyView()
    }

    /**
     * Does nothing on every callback; it only occupies the helper's listener slot while no weight
     * dialog is showing.
     */
    private val idleCASSerialListener = object : CASSerialManager.CASSerialListener {
        override fun onDriverToManyCallBack(driverList: List<UsbSerialDriver>) {}
        override fun onDataReceiveListener(weight: String, unit: String, status: String) {}
        override fun onErrorReceiveCallBack(code: String) {}
        override fun onNotChangeDataCallBack(data: String?) {}
        override fun onNeedPermissionCallBack(needPermission: Boolean, vID: Int, pID: Int) {}
    }

    /**
     * Fixes the dialog at 420 by 270 dp, centered.
     */
    override fun initWindow() {
        val window = dialog?.window?.attributes
        window?.width = DensityUtils.dp2px(420f)
        window?.height = DensityUtils.dp2px(270f)
        window?.gravity = Gravity.CENTER
        dialog?.window?.attributes = window
    }

    /**
     * Every dismissal, whether from the header tap or after confirming, reports onCancel to the
     * host.
     */
    override fun dismiss() {
        super.dismiss()
        onHandleCallBack?.onCancel()
    }

    /**
     * The host implements this to receive the entered item, cancellations and live weight/unit
     * changes for repricing.
     */
    interface OnHandleCallBack {
        fun onConfirm(
            name: String,
            price: String,
            weight: String,
            unit: String,
            remark: String,
            num: Int,
            foods: Bt_OrderFoods? = null
        )

        fun onCancel()

        /**
         * Receives weight and unit as display strings, from the scale, the unit picker or manual
         * entry.
         */
        fun onWeightData(weight: String, unit: String)
    }

    fun bindOrderFoods(foods: Bt_OrderFoods) {
        this.bt_orderFoods = foods
    }

    fun setOnHandleCallBack(callBack: OnHandleCallBack) {
        onHandleCallBack = callBack
    }
}
