/*
 * Private factory lambda building a label product draw-data provider whose BitmapOption receives
 * 400.
 */
package com.melterio.yugu.goretail.print.auto

import com.welnero.drawing.draw.BitmapOption
import com.melterio.yugu.goretail.print.provide.LabelProductDrawDataProvide

private val LabelProductProvide = {
    LabelProductDrawDataProvide(
        BitmapOption(400),
    )
} as () -> LabelProductDrawDataProvide
