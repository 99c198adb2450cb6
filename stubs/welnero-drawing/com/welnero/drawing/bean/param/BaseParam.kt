/* Stand-in for the private welnero drawing library (com.welnero.drawing, not published; only its R is in the tree):
 * one item of a ticket, drawn by BitmapOption.start from top to bottom. Written in Kotlin because the
 * callers use Kotlin named arguments and companion properties, which Java classes cannot offer. */
package com.welnero.drawing.bean.param

open class BaseParam {
    /** Text size in px; for a dashed line, the dash length is half of it. */
    var size: Float = 24f

    /** Extra px below the item (may be negative). */
    var perLineSpace: Int = 10
}
