/*
 * Holds a private factory lambda that builds a label product draw-data provider with a default
 * BitmapOption.
 */
package com.melterio.yugu.goretail.print.auto

import com.welnero.drawing.draw.BitmapOption
import com.melterio.yugu.goretail.print.provide.LabelProductDrawDataProvide

private val EscLabelProductProvide = {
    LabelProductDrawDataProvide(
        BitmapOption(),
    )
} as () -> LabelProductDrawDataProvide
