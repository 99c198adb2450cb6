/* Stand-in for the private welnero drawing library (com.welnero.drawing, not published; only its R is in the tree):
 * text, wrapped to its column (proportion of the ticket width) and aligned in it. */
package com.welnero.drawing.bean.param

import android.graphics.Typeface

class TextParam(
    var text: String? = "",
    /** Share of the ticket width the column takes, 0.0 to 1.0. */
    var proportion: Double = 1.0,
    /** 0 left, 1 centre, 2 right. */
    var align: Int = 0,
) : BaseParam() {
    /** Null: Typeface.DEFAULT. */
    var typeface: Typeface? = null

    /** Vertical place in a MultiElementParam row taller than the text: 0 top, 1 centre, 2 bottom (0: the BitmapOption's gravity). */
    var gravity: Int = 0
}
