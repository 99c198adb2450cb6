/*
 * Prepares one order item for label printing and queues the rendered label. It loads the item's
 * side-data categories and reorders the item's chosen options to follow them. It writes the
 * reordered options back into the item as JSON, IDs and slash-joined text. It then stores a fresh
 * LabelProvideV2 in the shared AutoPrintManager slot, renders the label, and hands it to
 * LabelPrinterManager's USB or network queue, chosen by the printer's tactics code.
 */
package com.melterio.yugu.goretail.print.auto

import com.blankj.utilcode.util.GsonUtils
import com.welnero.drawing.draw.BitmapOption
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.ChoseOptionBean
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import com.melterio.yugu.goretail.print.bean.LabelPrinterDataBean
import com.melterio.yugu.goretail.print.label.LabelPrinterManager
import com.melterio.yugu.goretail.print.provide.v2.LabelProvideV2
import com.melterio.yugu.goretail.utils.SortUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import kotlin.jvm.internal.Ref

/**
 * Mutates foodItem in place; foodIndex and foodCount are only read here, through element.
 */
internal suspend inline fun labelPrint(
    foodItem: Bt_OrderFoods,
    limitedWidth: Int,
    order: Tb_OrderList,
    foodIndex: Ref.IntRef,
    foodCount: Ref.IntRef,
    printType: String,
    printer: Tb_Printer,
    usbKey: String,
    printID: String,
    orderNo: String
) {
    //标签输出
    //重新排序品类ID
    val cateIdList = arrayListOf<String>()
    AutoPrintManager.sideDBService.getApplySideDataByFoodID(foodItem.food_id).let {
        // A result code other than "200", or empty selected options below, ends the call with the
        // item unchanged and no label queued.
        if (it.resultCode == "200") {
            val dataEntity = it.data
            dataEntity?.data1?.forEach { it2 ->
                if (it2.isRequired) {
                    // Required categories are inserted at the front, which reverses their relative
                    // order: for [A required, B optional, C required] the list becomes [C, A, B].
                    cateIdList.add(0, it2.cate_id)
                } else {
                    cateIdList.add(it2.cate_id)
                }
            }

            if (!StringUtils.isNullOrEmpty(foodItem.selectOptionNum)) {
                // selectOptionNum is parsed as a JSON array of ChoseOptionBean; the TypeToken
                // keeps the element type for Gson.
                val mSelectOptionList = GsonUtils.fromJson<List<ChoseOptionBean>>(
                    foodItem.selectOptionNum,
                    object : TypeToken<List<ChoseOptionBean>>() {}.type
                )

                //按品类顺序重新进行排序
                val sortList = SortUtils.sortByRefer(cateIdList, mSelectOptionList) { oit ->
                    oit.cateID
                }
                // sb collects getNotNullValue(kitchenName, sideName) results and sb2 collects side
                // names, each followed by a slash.
                val sb = StringBuilder()
                val sb2 = StringBuilder()
                sortList.forEach { it ->
                    sb2.append(it.sideName).append("/")
                    sb.append(StringUtils.getNotNullValue(it.kitchenName, it.sideName)).append("/")
                }
                // Option JSON, comma-joined side IDs and both text fields are rewritten in the
                // sorted order, so later readers of foodItem see that order.
                foodItem.selectOptionNum = GsonUtils.toJson(sortList)
                foodItem.selectOptionID = sortList.joinToString(",") {
                    it.side_id
                }
                // Drops the trailing slash: "Ice/Large/" becomes "Ice/Large"; an empty builder
                // gives -1 coerced to 0, so an empty string.
                foodItem.selectOptionText =
                    sb2.substring(
                        0,
                        (sb2.length - 1).coerceAtLeast(0)
                    )
                foodItem.selectOptionKitchenText =
                    sb.substring(
                        0,
                        (sb.length - 1).coerceAtLeast(0)
                    )

                // A new provider with the given limitedWidth replaces
                // AutoPrintManager.labelProvideV2 for every item before rendering.
                AutoPrintManager.labelProvideV2 = LabelProvideV2(
                    BitmapOption(
                        limitedWidth,
                        gravity = 2
                    )
                )
                val labelArray = AutoPrintManager.labelProvideV2.start(
                    order = order,
                    foods = foodItem,
                    index = foodIndex.element,
                    count = foodCount.element,
                    printType = printType
                )
                // Only tactics 8 and 7 queue a task; any other value renders the label but prints
                // nothing.
                when (printer.printerTactics) {
                    // USB printer
                    8 -> {
                        // The task is keyed by usbKey; label width and height come from onceLength
                        // and criticalHeight converted through BizCalculate to Int.
                        LabelPrinterManager.putTaskByUsb(
                            usbKey,
                            printer.adjustXPositon,
                            printer.print_ratio,
                            LabelPrinterDataBean(
                                printID = printID,
                                key = usbKey,
                                orderNo = orderNo,
                                0,
                                1,
                                limitedWidth,
                                bitmap = labelArray,
                                foodName = "ALL",
                                graphicQuality = printer.graphicQuality,
                                labelWidth = BizCalculate.convertBigDecimal(printer.onceLength).toInt(),
                                labelHeight = BizCalculate.convertBigDecimal(printer.criticalHeight).toInt()
                            )
                        )

                    }

                    // network printer
                    7 -> {
                        // Same task as the USB branch, except the queue target and the bean key
                        // are both the printer's IP address.
                        LabelPrinterManager.putTaskByNet(
                            printer.printer_ip,
                            printer.adjustXPositon,
                            printer.print_ratio,
                            LabelPrinterDataBean(
                                printID = printID,
                                key = printer.printer_ip,
                                orderNo = orderNo,
                                0,
                                1,
                                limitedWidth,
                                bitmap = labelArray,
                                foodName = "ALL",
                                graphicQuality = printer.graphicQuality,
                                labelWidth = BizCalculate.convertBigDecimal(printer.onceLength).toInt(),
                                labelHeight = BizCalculate.convertBigDecimal(printer.criticalHeight).toInt()
                            )
                        )


                    }
                }
            }
        }
    }
}
