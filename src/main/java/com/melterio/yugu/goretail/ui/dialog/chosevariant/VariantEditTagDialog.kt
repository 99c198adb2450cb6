/*
 * A full-screen dialog for editing one GroupVariantContent record: its price, cost, stock, bar
 * code, SKU and status. initView sets data to the record passed in, or to a new empty one, and
 * fills the rows from it. Each click handler then writes into that same data object, so initView
 * must run before any click. Price, cost, stock and status are edited in child dialogs, whose
 * confirm callbacks update both data and the row. Bar code and SKU are read from their rows only
 * when the header action is pressed, and then OnEditTagCallBack receives data and the dialog
 * closes.
 */
package com.melterio.yugu.goretail.ui.dialog.chosevariant

import android.view.Gravity
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.databinding.DialogVariantEditTagBinding
import com.melterio.yugu.goretail.litepal.model.GroupVariantContent
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.dialog.EditIntNumberDialog
import com.melterio.yugu.goretail.ui.manage.product.modify.EditPriceDialog
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.ScreenUtil
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.melterio.yugu.goretail.widget.list.ItemEnum

/**
 * Because data holds this same reference, child-dialog edits change the caller's object at once,
 * even if the dialog is then closed with back instead of the action.
 */
class VariantEditTagDialog(private val editDate: GroupVariantContent? = null) :
    BaseViewBindingDialogFragment<DialogVariantEditTagBinding>() {
    /**
     * Set through setOnTagCallBack; if it is never set, the action still saves the fields and
     * dismisses, but nobody gets the result.
     */
    private var callback: OnEditTagCallBack? = null
    /**
     * Assigned in initView, so any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var data: GroupVariantContent

    /**
     * The ids "1" to "3" are what gets stored in data.status and passed to getVariantStatus; the
     * labels are resolved on first access.
     */
    private val typeList: List<ItemEnum> by lazy {
        val list = mutableListOf<ItemEnum>()
        list.add(ItemEnum("1", LanguageUtil.getString(R.string.variant_goods_type_normal)))
        list.add(ItemEnum("2", LanguageUtil.getString(R.string.variant_goods_type_sold_out)))
        list.add(ItemEnum("3", LanguageUtil.getString(R.string.variant_goods_type_offline)))
        return@lazy list
    }

    override fun initView() {
        super.initView()
        data = editDate ?: GroupVariantContent()
        showView(data)
        viewBinding.catbHeader.setTitle(LanguageUtil.getString(R.string.variant_edit_tag_dialog_title))
    }

    private fun showView(content: GroupVariantContent) {
        // Price and cost are held unscaled and shown divided by 100, so a stored "1250" is
        // displayed as the quotient of 1250 and 100; empty fields keep the layout's default text.
        if (!StringUtils.isNullOrEmpty(content.price))
            viewBinding.itemPrice.setContent(BizCalculate.divide(content.price, "100"))
        if (!StringUtils.isNullOrEmpty(content.cost))
            viewBinding.itemCost.setContent(BizCalculate.divide(content.cost, "100"))
        if (!StringUtils.isNullOrEmpty(content.stock))
            viewBinding.itemStock.setContent(content.stock)
        if (!StringUtils.isNullOrEmpty(content.bar_code))
            viewBinding.itemBarCode.setContent(content.bar_code)
        if (!StringUtils.isNullOrEmpty(content.sku_code))
            viewBinding.itemSku.setContent(content.sku_code)
        if (!StringUtils.isNullOrEmpty(content.status))
            viewBinding.itemStatus.setContent(
                Constants.getInstance().getVariantStatus(content.status)
            )
    }

    override fun initEven() {
        super.initEven()
        viewBinding.catbHeader.setOnBackListener { this.dismiss() }
        viewBinding.catbHeader.setOnActionListener {
            // An empty row keeps the existing bar_code rather than clearing it, and SKU is handled
            // the same way below.
            if (!StringUtils.isNullOrEmpty(viewBinding.itemBarCode.getContent())) {
                data.bar_code = viewBinding.itemBarCode.getContent()
            }
            if (!StringUtils.isNullOrEmpty(viewBinding.itemSku.getContent())) {
                data.sku_code = viewBinding.itemSku.getContent()
            }
            // The callback receives the same instance that was passed into the constructor, when
            // one was given.
            callback?.onAction(data)
            this.dismiss()
        }

        viewBinding.itemPrice.setContentClickListener {
            showPriceEditDialog(
                false,
                LanguageUtil.getString(R.string.jiaqian)
            ) {
                // The entered text is normalised by formatPrice, then converted to the stored form
                // by formatPriceMultiply, and the row shows that stored value divided by 100
                // again, matching showView.
                val sale = StringFormat.formatPriceMultiply(StringFormat.formatPrice(it))
                data.price = sale
                viewBinding.itemPrice.setContent(
                    BizCalculate.divide(
                        sale, "100"
                    )
                )
            }
        }

        viewBinding.itemCost.setContentClickListener {
            showPriceEditDialog(
                false,
                LanguageUtil.getString(R.string.cost)
            ) {
                val cost = StringFormat.formatPriceMultiply(StringFormat.formatPrice(it))
                data.cost = cost
                viewBinding.itemCost.setContent(
                    BizCalculate.divide(
                        cost, "100"
                    )
                )
            }
        }

        viewBinding.itemStock.setContentClickListener {
            showStockEditDialog(LanguageUtil.getString(R.string.stock)) {
                data.stock = it
                viewBinding.itemStock.setContent(it)
            }
        }

        viewBinding.itemStatus.setContentClickListener {
            // The current status is passed so the list can preselect it, and the chosen item's id
            // replaces it.
            showTypeEditDialog(data.status, typeList) {
                data.status = it.id
                viewBinding.itemStatus.setContent(Constants.getInstance().getVariantStatus(it.id))
            }
        }
    }

    private fun showPriceEditDialog(canNegative: Boolean, title: String, function: (String) -> Unit) {
        // The confirm callback is registered right after showNow, before the user can press
        // confirm in the child dialog.
        EditPriceDialog(canNegative, title).apply {
            showNow(this@VariantEditTagDialog.parentFragmentManager, null)
            setOnConfirmCallBack {
                function.invoke(it)
            }
        }
    }

    private fun showStockEditDialog(title: String, function: (String) -> Unit) {
        // Named argument title; the callback gets the entered text, which is stored in data.stock
        // unchanged.
        EditIntNumberDialog(title = title)
            .apply {
                setOnConfirmCallBack {
                    function.invoke(it)
                }
                show(this@VariantEditTagDialog.parentFragmentManager, null)
            }
    }

    private fun showTypeEditDialog(
        s: String?,
        data: List<ItemEnum>,
        f: (ItemEnum) -> Unit
    ) {
        val title = getString(R.string.please_select_an_option)
        IosItemListDialog().apply {
            setTitle(title)
            bindData(data)
            // A null status is passed on as an empty id.
            setDefaultSelectID(s ?: "")
            setOnItemClickListener(f)
        }.apply {
            showNow(this@VariantEditTagDialog.parentFragmentManager, null)
        }
    }

    override fun initViewBinding(): DialogVariantEditTagBinding {
        // Also stores the binding in the inherited field that the other methods read.
        viewBinding = DialogVariantEditTagBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initWindow() {
        // If the dialog or window is null, nothing is changed.
        val attributes = dialog?.window?.attributes

        // Sizes the window to the full screen dimensions, centred.
        attributes?.width = ScreenUtil.getScreenWidth()
        attributes?.height = ScreenUtil.getScreenHeight()
        attributes?.gravity = Gravity.CENTER

        dialog?.window?.attributes = attributes
    }

    /**
     * 设置编辑变体属性回调
     * @param callback OnEditTagCallBack
     */
    fun setOnTagCallBack(callback: OnEditTagCallBack) {
        this.callback = callback
    }

    /**
     * onAction is invoked only from the header action, once per press, just before dismiss.
     */
    interface OnEditTagCallBack {
        fun onAction(content: GroupVariantContent)
    }
}
