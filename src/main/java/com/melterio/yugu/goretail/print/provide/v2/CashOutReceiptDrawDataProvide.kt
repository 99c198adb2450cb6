/*
 * Turns a card receipt text into drawing parameters, one bold line per text line, and hands them
 * to the base provider's startDraw to render into bytes.
 */
package com.melterio.yugu.goretail.print.provide.v2

import android.graphics.Typeface

import com.welnero.drawing.bean.param.BaseParam
import com.welnero.drawing.bean.param.TextParam
import com.welnero.drawing.draw.BitmapOption
import com.welnero.drawing.provide.BaseProvide
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.utils.StringUtils

class CashOutReceiptDrawDataProvide(private val option: BitmapOption) :
    BaseProvide(option) {

    /**
     * Only cardReceipt shapes the output here, and the byte result comes straight from startDraw.
     */
    fun start(printType:String, cardReceipt: String?, order: Tb_OrderList): ByteArray {
        val listDraw = convertDrawData(printType, cardReceipt, order)
        return startDraw(listDraw)
    }

    private fun convertDrawData(
        printType:String, cardReceipt: String?, order: Tb_OrderList
    ): List<BaseParam> {
        val list = arrayListOf<BaseParam>()
        val notNullValueWithEmpty = StringUtils.getNotNullValueWithEmpty(cardReceipt)
        // When this check fails, no parameters are added and an empty list goes to startDraw.
        if (!StringUtils.isNullOrEmpty(notNullValueWithEmpty)) {
            // 每行一个粗体文本，最后一行追加行间距
            val listLine = notNullValueWithEmpty.split("\n")
            listLine.forEachIndexed { index, s ->
                TextParam(s).apply {
                    size = 22f
                    typeface = Typeface.DEFAULT_BOLD
                    // For "A\nB", only B gets the extra spacing; a trailing newline yields an
                    // empty last line, which then carries it.
                    if (index == listLine.size - 1) {
                        perLineSpace = 30 // 行间距
                    }
                    list.add(this)
                }
            }
        }
        return list
    }
}
