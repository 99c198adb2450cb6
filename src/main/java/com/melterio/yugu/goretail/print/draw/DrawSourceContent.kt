package com.melterio.yugu.goretail.print.draw

/**
 * Names for the values of a DrawSourceData row as DrawBitmapUtil draws it: TYPE_* and STYLE_SINGLE
 * are contentType values, LEFT … MIDDLE_RIGHT are gravity values (the same numbers as
 * DrawSourceData's CONTENT_* and GRAVITY_* constants).
 */
object DrawSourceContent {
    // contentType
    /** A text row, placed by its gravity. */
    const val TYPE_TEXT = DrawSourceData.CONTENT_TEXT

    /** A dashed line across the width. */
    const val TYPE_LINE_DOTTED = DrawSourceData.CONTENT_DASHED_LINE

    /** A solid line across the width. */
    const val TYPE_LINE_SOLID = DrawSourceData.CONTENT_LINE

    /** The row's bitmap (with optional rightContent beside it). */
    const val TYPE_BITMAP = DrawSourceData.CONTENT_IMAGE

    /** An empty row: centerContent is drawn in white, so it only takes up its height. */
    const val STYLE_SINGLE = DrawSourceData.CONTENT_ENTER_LINE

    // gravity
    /** leftContent from the left margin. */
    const val LEFT = DrawSourceData.GRAVITY_START

    /** centerContent centred. */
    const val CENTER = DrawSourceData.GRAVITY_CENTER

    /** rightContent against the right margin. */
    const val RIGHT = DrawSourceData.GRAVITY_RIGHT

    /** leftContent and rightContent on one row, with optional centerContent between them. */
    const val PARALLEL_PAIR = DrawSourceData.GRAVITY_DISTRIBUTED

    /** Like PARALLEL_PAIR, but a long rightContent wraps into RIGHT rows below. */
    const val MIDDLE_RIGHT = DrawSourceData.GRAVITY_DISTRIBUTED_RIGHT
}
