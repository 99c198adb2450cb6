/*
 * Turns one LabelFood into the encoded image bytes for a product label by building a list of
 * drawing parameters and passing it to the inherited startDraw. The label shows the name with a
 * dashed line when a name is present, then a barcode image, the code as text, and the bold
 * formatted price. Every barcode area is 90% of the configured maximum width and 50 units tall.
 */
package com.melterio.yugu.goretail.print.provide

import android.graphics.Bitmap
import android.graphics.Typeface
import com.welnero.drawing.bean.param.BaseParam
import com.welnero.drawing.bean.param.GraphicsParam
import com.welnero.drawing.bean.param.LineDashedParam
import com.welnero.drawing.bean.param.MultiElementParam
import com.welnero.drawing.bean.param.TextParam
import com.welnero.drawing.draw.BitmapOption
import com.welnero.drawing.provide.BaseProvide
import com.melterio.yugu.goretail.ui.label.LabelFood
import com.melterio.yugu.goretail.ui.print.util.BitmapUtil
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils

class LabelProductDrawDataProvide(val option: BitmapOption) : BaseProvide(option) {

    /**
     * With option.maxWidth of 400 this gives 360, and the lazy value is computed once and reused
     * for every later label.
     */
    private val codeWidth by lazy {
        (option.maxWidth * 0.9).toInt()
    }

    fun start(food: LabelFood):ByteArray{
        return startDraw(convertDrawData(food))
    }

    /**
     * The order in which items are added is the order they are drawn.
     */
    private fun convertDrawData(food: LabelFood):MutableList<BaseParam>{
        val source:MutableList<BaseParam> = mutableListOf()
        //名称
        if (!StringUtils.isNullOrEmpty(food.name)) {
            // The name and its dashed separator are added together, so a label without a name
            // starts directly with the barcode.
            source.add(TextParam(food.name).apply {
                size = 30f
                perLineSpace = -10
            })
            source.add(LineDashedParam())
        }

        // 无条码时用空白图占位
        val barcodeParam = MultiElementParam(if (StringUtils.isNullOrEmpty(food.code)) {
            GraphicsParam(
                Bitmap.createBitmap(codeWidth, 50, Bitmap.Config.ARGB_8888).compressBitmapToByteArray(50),
                codeWidth, 50
            )
        } else {
            GraphicsParam(BitmapUtil.createBarcode(food.code,codeWidth,50).compressBitmapToByteArray(50), codeWidth, 50)
        }).apply {
            perLineSpace = 30
        }
        // The code text row is added even when the code is empty, which keeps its spacing below
        // the barcode area.
        val barcodeTextParam = MultiElementParam(TextParam(food.code,1.0,1).apply {
            size = 30f
        }).apply {
            perLineSpace = 20
        }
        source.add(barcodeParam)
        source.add(barcodeTextParam)

        //价格
        source.add(MultiElementParam(TextParam(StringFormat.formatPriceToText(food.price), 1.0).apply {
            typeface = Typeface.DEFAULT_BOLD
            size = 30f
            align = 1
            gravity = 2
        }).apply {
            perLineSpace = 10
        })

        return source
    }

}
