/*
 * Shows a label preview dialog where the user picks a printer, turns the name and price lines on
 * or off, and chooses barcode or SKU as the printed code. initData reads the four options from
 * arguments, then refreshes each indicator and the preview. Each click handler changes one field,
 * refreshes its icon and, except for the printer, redraws the preview. notifyPreview renders a
 * sample label off the main thread and sets it only if no newer redraw has started. tvAction hands
 * the four values to the callback from setOnResultCallBack and closes the dialog.
 */
package com.melterio.yugu.goretail.ui.label

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import com.welnero.drawing.draw.BitmapOption
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogLabelPreviewBinding
import com.melterio.yugu.goretail.print.provide.LabelProductDrawDataProvide
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.melterio.yugu.goretail.widget.list.ItemEnum
import com.xuexiang.xui.utils.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class LabelPreviewDialog() :
    BaseViewBindingDialogFragment<DialogLabelPreviewBinding>() {
    /**
     * The options are kept in arguments and read in initData, so the dialog Android rebuilds
     * (rotation, process restore) shows the same options. The result callback is not kept: the
     * rebuilt dialog's tvAction only closes it.
     */
    constructor(
        printerID: String,
        codeType: String,
        nameEnable: Int = 1,
        priceEnable: Int = 0,
    ) : this() {
        arguments = Bundle().apply {
            putString(DATA, printerID)
            putString(DATA_1, codeType)
            putInt(DATA_2, nameEnable)
            putInt(DATA_3, priceEnable)
        }
    }

    private var printerID: String = ""
    // "0" = barcode, "1" = SKU
    private var codeType: String = ""
    /**
     * 1 means on. isNameEnable treats any other value as off, and the toggle turns any value other
     * than 1 into 1, so a stored 2 reads as off and becomes 1 after one click.
     */
    private var nameEnable: Int = 1
    private var priceEnable: Int = 0

    /**
     * Stays null until setOnResultCallBack is called, and tvAction then only dismisses.
     */
    private var resultCallBack: ((String, String, Int, Int) -> Unit)? = null

    private fun isNameEnable(): Boolean {
        return nameEnable == 1
    }

    private fun isPriceEnable(): Boolean {
        return priceEnable == 1
    }

    /**
     * Any value other than "0", including the empty string from a missing argument, counts as SKU
     * here and in notifyCodeType.
     */
    private fun isBarcode(): Boolean = codeType == "0"

    /**
     * Created on first use, which happens inside notifyPreview's IO coroutine. One instance serves
     * every redraw, which is why previewLock guards it.
     */
    private val provide: LabelProductDrawDataProvide by lazy {
        LabelProductDrawDataProvide(
            option = BitmapOption(400)
        )
    }

    // Lets only one redraw use the drawer at a time.
    private val previewLock = Mutex()

    // Counts redraw requests; only the latest one may set the preview image.
    private var previewSeq = 0

    override fun initData() {
        super.initData()
        requireArguments().let {
            // Bundle.getInt returns 0 when a key is absent, so a missing name flag means off even
            // though the constructor defaults it to 1.
            printerID = it.getString(DATA).orEmpty()
            codeType = it.getString(DATA_1).orEmpty()
            nameEnable = it.getInt(DATA_2)
            priceEnable = it.getInt(DATA_3)
        }
        // The icons are set before the first redraw. The printer row shows the name that matches
        // printerID.
        notifyNameEnable()
        notifyPriceEnable()
        notifyCodeType()
        notifyPreview()
        notifyPrinter()

    }

    override fun initEven() {
        super.initEven()
        viewBinding.imClose.setOnClickListener {
            dismiss()
        }
        viewBinding.tvAction.setOnClickListener {
            this.resultCallBack?.invoke(
                printerID, codeType, nameEnable, priceEnable,
            )
            dismiss()
        }
        viewBinding.coiPrinter.setOnClickListener {
            showChosePrinterDialog()
        }
        viewBinding.clName.setOnClickListener {
            nameEnable = if (nameEnable == 1) {
                0
            } else {
                1
            }
            notifyNameEnable()
            notifyPreview()
        }
        viewBinding.clPrice.setOnClickListener {
            priceEnable = if (priceEnable == 1) {
                0
            } else {
                1
            }
            notifyPriceEnable()
            notifyPreview()
        }
        viewBinding.clBarcode.setOnClickListener {
            // Returns early when barcode is already selected, so tapping the current choice starts
            // no needless redraw.
            if (codeType == "0") return@setOnClickListener
            codeType = "0"
            notifyCodeType()
            notifyPreview()
        }
        viewBinding.clSku.setOnClickListener {
            if (codeType == "1") return@setOnClickListener
            codeType = "1"
            notifyCodeType()
            notifyPreview()
        }
    }

    private fun notifyPrinter() {
        // Matches by the printer id as a string. If no printer matches, null is passed to
        // getNotNullValueWithEmpty.
        viewBinding.coiPrinter.setValue(StringUtils.getNotNullValueWithEmpty(CreatePrintListHelper.getPrinters().firstOrNull { it.id.toString() == printerID }?.name))
    }

    private fun notifyNameEnable() {
        viewBinding.imNamePrint.setImageResource(if (isNameEnable()) R.drawable.chose_blue_right else R.drawable.un_choose_circle)
    }

    private fun notifyPriceEnable() {
        viewBinding.imPricePrint.setImageResource(if (isPriceEnable()) R.drawable.chose_blue_right else R.drawable.un_choose_circle)
    }

    private fun notifyCodeType() {
        if (codeType == "0") {
            viewBinding.imBarcode.setImageResource(R.drawable.chose_blue_right)
            viewBinding.imSku.setImageResource(R.drawable.un_choose_circle)
        } else {
            viewBinding.imBarcode.setImageResource(R.drawable.un_choose_circle)
            viewBinding.imSku.setImageResource(R.drawable.chose_blue_right)
        }
    }

    private fun notifyPreview() {
        // The counter is only changed here, on the main thread. If toggles start redraws 3 and 4
        // and redraw 3 finishes last, 3 no longer equals previewSeq (4), so its bitmap is dropped.
        val seq = ++previewSeq
        // Disabled fields become empty strings. The code differs between barcode and SKU so that
        // switching visibly changes the preview.
        val food = LabelFood(
            price = if (isPriceEnable()) "18.80" else "",
            name = if (isNameEnable()) "Sample food name" else "",
            code = if (isBarcode()) "123456" else "654321"
        )
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                val drawBytes = previewLock.withLock { provide.start(food) }
                // decodeByteArray returns null for bytes it cannot decode, and the ?.apply below
                // then skips the update.
                BitmapFactory.decodeByteArray(drawBytes, 0, drawBytes.size)
            }?.apply {
                withContext(Dispatchers.Main) {
                    // The check runs on the main thread, the same thread that bumps previewSeq, so
                    // it compares against the latest request.
                    if (seq == previewSeq) viewBinding.imLabel.setImageBitmap(this@apply)
                }
            }
        }
    }

    private fun showChosePrinterDialog() {
        val iosItemListDialog = IosItemListDialog()
        iosItemListDialog.setTitle(getString(R.string.please_select_a_printer))
        iosItemListDialog.bindData(getLabelPrinter())
        // Marks the current printer as selected in the picker.
        iosItemListDialog.setDefaultSelectID(printerID)
        iosItemListDialog.setOnItemClickListener {
            viewBinding.coiPrinter.setValue(it.name)
            // Only updates the printer field. The preview does not depend on the printer, so no
            // redraw follows.
            printerID = it.id
        }
        iosItemListDialog.showNow(parentFragmentManager, null)
    }

    private fun getLabelPrinter(): MutableList<ItemEnum> {
        val mutableListOf = mutableListOf<ItemEnum>()
        for (printer in CreatePrintListHelper.getPrinters()) {
            // Only enabled printers that pass the USB or Wi-Fi check for their printerTactics are
            // listed. notifyPrinter still looks up the name among all printers.
            if (!printer.isEnable) continue
            if (CreatePrintListHelper.effectiveUSB(
                    printer.printerTactics,
                    printer.vendorId,
                    printer.productId
                ) || CreatePrintListHelper.effectiveWifi(
                    printer.printerTactics,
                    printer.printer_ip
                )
            ) {
                mutableListOf.add(ItemEnum(printer.id.toString(), printer.name))
            }
        }
        return mutableListOf
    }

    override fun initViewBinding(): DialogLabelPreviewBinding {
        setViewBinding(DialogLabelPreviewBinding.inflate(layoutInflater))
        return viewBinding
    }

    override fun initWindow() {
        val layoutParams = dialog?.window?.attributes
        // A fixed window of 360 × 200 dp, converted to pixels.
        layoutParams?.width = DensityUtils.dp2px(360F)
        layoutParams?.height = DensityUtils.dp2px(200F)
        layoutParams?.gravity = Gravity.CENTER
        dialog?.window?.attributes = layoutParams
    }

    fun setOnResultCallBack(f: (String, String, Int, Int) -> Unit) {
        resultCallBack = f
    }

}
