/*
 * Renders a list of DrawSourceData rows (text, divider lines, bitmaps) into one PNG byte array,
 * either at a receipt width chosen by a resolution code or at a label width. Rendering takes two
 * passes. A measuring pass walks the input and sums each row's height; for rows that may wrap it
 * splits over-wide text with the calculateAutoWrap helpers, writing the first line back into the
 * row and inserting continuation rows into a working copy of the list. convertBitmap then draws
 * that expanded list top to bottom on a canvas of the measured height, and the receipt path crops
 * the result to the height actually drawn. A single Paint is reused throughout and refilled by
 * fillPaint with each row's typeface and size, so every measurement and draw depends on that call
 * coming first.
 */
package com.melterio.yugu.goretail.print.draw

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import com.melterio.yugu.goretail.utils.StringUtils
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Holds no mutable fields; each public call creates its own Paint, so separate calls share no
 * drawing state.
 */
object DrawBitmapUtil {

    //depends on the resolution fun getBitmapWidth()
    const val RECEIPT_80_WIDTH_576 = 576
    /**
     * Alternative widths returned by getBitmapWidth for resolution codes "1" to "4", in that
     * order.
     */
    const val RECEIPT_80_WIDTH_496 = 496
    const val RECEIPT_80_WIDTH_400 = 400
    const val RECEIPT_80_WIDTH_350 = 350
    const val RECEIPT_80_WIDTH_300 = 300

    /**
     * Mutates and returns the same Paint instance, so every local named paint that takes this
     * result is an alias of the caller's shared Paint, not a copy.
     */
    private fun fillPaint(font: Typeface?, textSize: Float, paint: Paint): Paint {
        paint.apply {
            this.textSize = textSize
            typeface = font
        }
        return paint
    }

    fun drawReceiptBitmap(
        drawSourceDataList: List<DrawSourceData>,
        resolution: String = "0"
    ): ByteArray {
        // The receipt estimate starts from the bottom blank margin; with an empty list the canvas
        // is only that margin tall.
        var totalHeight = BaseConvertImageUtil.bottomBlankHeight.toInt()
        val paint = Paint()
        // Anti-aliasing and bitmap filtering are off, so text and scaled bitmaps are drawn with
        // hard pixel edges instead of smoothed grey ones.
        paint.isAntiAlias = false
        paint.isFilterBitmap = false
        val bitmapWidth = getBitmapWidth(resolution = resolution)
        // Usable text width is the canvas width minus the left margin on both sides.
        val alignWidth = bitmapWidth - BaseConvertImageUtil.leftStartX * 2
        val alignWidthInt = alignWidth.toInt()
        // Half of the usable width, rounded half-up; if alignWidth were 536 this gives 268, and
        // the 70 percent width below gives 375 because 375.2 rounds to 375.
        val desiredWidths = BigDecimal(alignWidthInt).multiply(BigDecimal(0.5)).setScale(0, RoundingMode.HALF_UP).toInt()
        val parallelPairAlignWidthLeftInt = BigDecimal(alignWidthInt).multiply(BigDecimal(0.7)).setScale(0, RoundingMode.HALF_UP).toInt()
        // toMutableList copies only the list; the rows are the same objects, so writing a wrapped
        // first line into a row also changes the caller's DrawSourceData.
        val newDrawSourceDataList = drawSourceDataList.toMutableList()
        // Iterates the original list so that continuation rows inserted into newDrawSourceDataList
        // are never measured again; the wrap helpers find the current row's shifted position with
        // indexOf.
        for (index in drawSourceDataList.indices) {
            val sourceItem = drawSourceDataList[index]
            // Paint must carry this row's typeface and size before any width or height is
            // measured.
            fillPaint(sourceItem.contentTypeface, sourceItem.contentSize, paint)
            //calculate when the content position required automatic wrapping
            if (sourceItem.mayBeWrap) {
                when (sourceItem.contentType) {
                    // A wrapping bitmap row adds only its bitmap height; a null bitmap adds
                    // nothing.
                    DrawSourceContent.TYPE_BITMAP -> sourceItem.bitmap?.apply { totalHeight += height }
                    else -> {
                        when (sourceItem.gravity) {
                            DrawSourceContent.LEFT -> {
                                totalHeight += calculateAutoWrapTextBySpace(
                                    sourceItem,
                                    newDrawSourceDataList,
                                    paint,
                                    sourceItem.leftContent.orEmpty(),
                                    alignWidth,
                                    DrawSourceContent.LEFT
                                )
                            }
                            DrawSourceContent.CENTER -> {
                                totalHeight += calculateAutoWrapTextBySpace(
                                    sourceItem,
                                    newDrawSourceDataList,
                                    paint,
                                    sourceItem.centerContent.orEmpty(),
                                    alignWidth,
                                    DrawSourceContent.CENTER
                                )
                            }
                            // Only the left text of a pair wraps. It gets 70 percent of the width
                            // when there is no center text and half the width when there is,
                            // leaving room for the other columns on the first line.
                            DrawSourceContent.PARALLEL_PAIR -> {
                                val centerText = sourceItem.centerContent
                                totalHeight += if (StringUtils.isNullOrEmpty(centerText)) {
                                    calculateAutoWrapTextBySpace(
                                        sourceItem,
                                        newDrawSourceDataList,
                                        paint,
                                        sourceItem.leftContent.orEmpty(),
                                        parallelPairAlignWidthLeftInt.toFloat(),
                                        DrawSourceContent.LEFT
                                    )
                                } else {
                                    calculateAutoWrapTextBySpace(
                                        sourceItem,
                                        newDrawSourceDataList,
                                        paint,
                                        sourceItem.leftContent.orEmpty(),
                                        desiredWidths.toFloat(),
                                        DrawSourceContent.LEFT
                                    )
                                }
                            }
                            // Here the right text wraps in the space left after the left text; the
                            // left text stays on the original row.
                            DrawSourceContent.MIDDLE_RIGHT -> {
                                totalHeight += calculateAutoWrapTextBySpace(
                                    sourceItem,
                                    newDrawSourceDataList,
                                    paint,
                                    sourceItem.leftContent.orEmpty(),
                                    sourceItem.rightContent.orEmpty(),
                                    alignWidth
                                )
                            }
                            else -> {
                                // Any other gravity is counted as a single line using the center
                                // text, or the left text when center is null.
                                totalHeight += BaseConvertImageUtil.getFontHeight(
                                    paint, StringUtils.getNotNullValue(
                                        sourceItem.centerContent,
                                        sourceItem.leftContent.orEmpty()
                                    )
                                )
                            }
                        }
                    }
                }
            } else {
                // A non-wrapping bitmap row counts its bitmap height and also one font height, so
                // the estimate can exceed what convertBitmap later draws.
                if (sourceItem.contentType == DrawSourceContent.TYPE_BITMAP) sourceItem.bitmap?.apply { totalHeight += height }
                totalHeight += BaseConvertImageUtil.getFontHeight(
                    paint, StringUtils.getNotNullValue(
                        sourceItem.centerContent,
                        sourceItem.leftContent.orEmpty()
                    )
                )
            }
            //Spacing between content positions
            totalHeight += if (sourceItem.isSubContent) {
                // Sub-content rows use the smaller gap, the same choice convertBitmap makes after
                // drawing the row.
                BaseConvertImageUtil.minPerLineDistance
            } else {
                BaseConvertImageUtil.perLineDistance
            }
        }
        // The canvas is sized from the estimate, which includes every continuation row created by
        // the wrap helpers above.
        val bitMapBg = BaseConvertImageUtil.createBimap(bitmapWidth, totalHeight)
        val canvasBg = BaseConvertImageUtil.getNewCanvas(bitMapBg)
        // Extra pixels kept below the last drawn row when cropping.
        val rightToLeftCanvasOffSet = 10
        // convertBitmap returns the height it actually advanced through while drawing the expanded
        // list.
        val newHeight =
            convertBitmap(bitmapWidth, paint, canvasBg, newDrawSourceDataList) + rightToLeftCanvasOffSet
        // Crops only when the estimate is larger. For example, with an estimate of 1200 and a
        // drawn height of 1000, newHeight is 1010; cutBitmap yields strips of 1010 and 190 pixels,
        // and the first is kept. The bottom blank margin counted in the estimate is then replaced
        // by these 10 pixels.
        val finalBitmap = if (totalHeight > newHeight) {
            val cuts = cutBitmap(h = newHeight, bitmap = bitMapBg)
            cuts.first()
        } else {
            bitMapBg
        }
        // Encoding must happen before the bitmaps are recycled.
        val byteArray = compressBitmapToByteArray(finalBitmap)
        // When no crop happened, finalBitmap and bitMapBg are the same object; the isRecycled
        // check below stops a second recycle of it.
        if (!finalBitmap.isRecycled) {
            finalBitmap.recycle()
        }
        if (!bitMapBg.isRecycled) {
            bitMapBg.recycle()
        }
        return byteArray
    }

    /**
     * generate label image data
     */
    fun drawLabelBitmap(
        drawSourceDataList: List<DrawSourceData>,
        labelMaxWidth: Int = BaseConvertImageUtil.labelMaxWidth
    ): ByteArray {
        // Unlike the receipt path, the label starts at zero height, uses labelMaxWidth both as
        // canvas width and as wrap limit with no margins subtracted, never crops, and does not
        // recycle its bitmap.
        var totalHeight = 0
        val paint = Paint()
        val newDrawSourceDataList = drawSourceDataList.toMutableList()
        for (index in drawSourceDataList.indices) {
            val sourceItem = drawSourceDataList[index]
            fillPaint(sourceItem.contentTypeface, sourceItem.contentSize, paint)
            // Any row holding a bitmap adds its height whatever its content type; the text height
            // below is still added on top.
            sourceItem.bitmap?.apply { totalHeight += height }
            // Only LEFT and CENTER text rows wrap on labels; every other row counts a single font
            // height.
            val height = if (sourceItem.mayBeWrap && sourceItem.contentType != DrawSourceContent.TYPE_BITMAP) {
                when (sourceItem.gravity) {
                    DrawSourceContent.LEFT -> {
                        calculateAutoWrapTextBySpace(
                            sourceItem,
                            newDrawSourceDataList,
                            paint,
                            sourceItem.leftContent.orEmpty(),
                            labelMaxWidth.toFloat(),
                            DrawSourceContent.LEFT
                        )
                    }
                    DrawSourceContent.CENTER -> {
                        calculateAutoWrapTextBySpace(
                            sourceItem,
                            newDrawSourceDataList,
                            paint,
                            sourceItem.centerContent.orEmpty(),
                            labelMaxWidth.toFloat(),
                            DrawSourceContent.CENTER
                        )
                    }
                    else -> BaseConvertImageUtil.getFontHeight(
                        paint, StringUtils.getNotNullValue(
                            sourceItem.centerContent,
                            sourceItem.leftContent.orEmpty()
                        )
                    )
                }
            } else {
                BaseConvertImageUtil.getFontHeight(
                    paint, StringUtils.getNotNullValue(
                        sourceItem.centerContent,
                        sourceItem.leftContent.orEmpty()
                    )
                )
            }
            totalHeight += height
            totalHeight += if (sourceItem.isSubContent) {
                BaseConvertImageUtil.minPerLineDistance
            } else {
                BaseConvertImageUtil.perLineDistance
            }
        }
        // The drawn height returned by convertBitmap is ignored here, so the label keeps its
        // estimated height.
        val finalBitmap = BaseConvertImageUtil.createBimap(labelMaxWidth, totalHeight)
        val finalCanvas = BaseConvertImageUtil.getNewCanvas(finalBitmap)
        convertBitmap(labelMaxWidth, paint, finalCanvas, newDrawSourceDataList)
        return compressBitmapToByteArray(finalBitmap)
    }

    /**
     * content wrap
     *
     * @param newType 1.DrawSourceContent.LEFT;2.DrawSourceContent.CENTER
     * @param newIndex  NEW index
     */
    private fun calculateAutoWrapText(
        sourceItem: DrawSourceData,
        newDrawSourceDataList: MutableList<DrawSourceData>,
        paint: Paint,
        textContent: String,
        maxWidth: Float,
        newType: Int,
        newIndex: Int = 0,
        startX: Float = 0f
    ): Int {
        // Wraps by single characters and returns the height it adds: fontHeight plus
        // minPerLineDistance when the text fits, or each line's fontHeight plus
        // minPerLineDistance, then one more minPerLineDistance, when it wraps. newIndex is the
        // list position where lines are written. When it equals the row's own position, the first
        // line overwrites that row; otherwise every line is inserted as a new row.
        var totalHeight: Int
        // Width includes the left margin so it is compared against maxWidth as a whole printed
        // line.
        val textWidth =
            BaseConvertImageUtil.measureText(paint, textContent) + BaseConvertImageUtil.leftStartX
        val fontHeight = BaseConvertImageUtil.getFontHeight(paint, textContent)
        totalHeight = fontHeight
        if (textWidth > maxWidth) {
            totalHeight = 0
            // The row's current position, which earlier rows' insertions may have moved beyond its
            // index in the input list.
            val indexOf = newDrawSourceDataList.indexOf(sourceItem)
            var tempIndex = newIndex
            val charArray = textContent.toCharArray()
            val tempLineContent = StringBuilder()
            for (index in charArray.indices) {
                // The line is measured after each appended character and closed as soon as it
                // exceeds maxWidth. With maxWidth 100, margin 10 and 20-pixel characters, "ABCDEF"
                // measures 30, 50, 70, 90, then 110 at "ABCDE", which closes a line; "F" is then
                // the last character and becomes its own row.
                val tmpStr = tempLineContent.append(charArray[index]).toString()
                val newTmpStrWidth =
                    BaseConvertImageUtil.leftStartX + BaseConvertImageUtil.measureText(
                        paint,
                        tmpStr
                    )
                //1.superior TmpStr contain lastIndex, this time didn't store index ==> StringBuffer.length() != 0;
                //2:This is the end, repeat storage TmpStr during recursive calculation ==> index == charArray.size - 1;
                if (newTmpStrWidth > maxWidth) {
                    // Each closed line costs one font height plus the small gap.
                    totalHeight += BaseConvertImageUtil.minPerLineDistance + fontHeight
                    //determine this line whether cross multiple lines;
                    if (tempIndex == indexOf) {
                        //DrawSourceData indexing only if return to the original storage location;
                        val folderBitmapItem = newDrawSourceDataList[indexOf]
                        //this path will be called recursively. tempString need to be cleared before recursive call;
                        if (newType == DrawSourceContent.CENTER) {
                            // The original row keeps its gravity, type, spacing and startX; only
                            // its text is replaced by the first line.
                            folderBitmapItem.centerContent = tempLineContent.toString()
                        } else {
                            folderBitmapItem.leftContent = tempLineContent.toString()
                        }
                    } else {
                        //add to a new DrawSourceContent to prevent infinite recursion
                        val typeface = sourceItem.contentTypeface
                        val textSize = sourceItem.contentSize
                        val contentType = sourceItem.contentType
                        val isSubContent = sourceItem.isSubContent
                        //start a new DrawSourceData;
                        val newDrawSourceData = DrawSourceData(
                            newType, contentType = contentType,
                            contentSize = textSize, isSubContent = isSubContent, startX = startX, contentTypeface = typeface
                        )
                        if (newType == DrawSourceContent.CENTER) {
                            newDrawSourceData.centerContent = tempLineContent.toString()
                        } else {
                            newDrawSourceData.leftContent = tempLineContent.toString()
                        }
                        // Inserting shifts later rows down; the increment below keeps the next
                        // line directly after this one.
                        newDrawSourceDataList.add(tempIndex, newDrawSourceData)
                    }
                    tempIndex++
                    tempLineContent.setLength(0)
                } else {
                    //if this word is not overwidth，also need to calculate row concat
                    if (index == charArray.size - 1) {
                        // The remaining text after the last closed line becomes a new row. Unlike
                        // the overflow rows, it does not copy isSubContent or startX, so it takes
                        // whatever DrawSourceData defaults to for those fields.
                        val typeface = sourceItem.contentTypeface
                        val textSize = sourceItem.contentSize
                        val contentType = sourceItem.contentType
                        val folderBitmapItem = DrawSourceData(
                            newType, contentType = contentType,
                            contentSize = textSize, contentTypeface = typeface
                        )
                        if (newType == DrawSourceContent.CENTER) {
                            folderBitmapItem.centerContent = tempLineContent.toString()
                        } else {
                            folderBitmapItem.leftContent = tempLineContent.toString()
                        }
                        newDrawSourceDataList.add(tempIndex, folderBitmapItem)
                        totalHeight += BaseConvertImageUtil.minPerLineDistance + fontHeight
                        //Clears when the row ends
                        tempLineContent.setLength(0)
                    }
                }
            }
        } else {
            //No auto-wrap is required for short content, but if it starts with NEXT, it needs to wrap
            if (newIndex != 0) {
                //add to a new DrawSourceContent
                val typeface = sourceItem.contentTypeface
                val textSize = sourceItem.contentSize
                val contentType = sourceItem.contentType
                val isSubContent = sourceItem.isSubContent
                //start a new DrawSourceData;
                val newDrawSourceData = DrawSourceData(
                    newType, contentType = contentType,
                    contentSize = textSize, isSubContent = isSubContent, startX = startX, contentTypeface = typeface
                )
                if (newType == DrawSourceContent.CENTER) {
                    newDrawSourceData.centerContent = textContent
                } else {
                    newDrawSourceData.leftContent = textContent
                }
                // This fit path inserts rows only when reached from the last-word calls in
                // calculateAutoWrapTextBySpace, where newIndex points past the original row; with
                // a newIndex of 0 nothing is inserted.
                newDrawSourceDataList.add(newIndex, newDrawSourceData)
            }
        }
        // One trailing small gap is added in both the fit and the wrap case.
        totalHeight += BaseConvertImageUtil.minPerLineDistance
        return totalHeight
    }


    /**
     * content auto wrap: Allow qual force fracture
     */
    private fun calculateAutoWrapTextForceSlicing(
        paint: Paint, textContent: String, residueWidth: Float
    ): Pair<String, String> {
        // Splits the text into a head, made of the characters up to and including the first one
        // that pushes the width past residueWidth, and a tail with everything after. If the width
        // never exceeds residueWidth, the tail is empty. With residueWidth 30 and 10-pixel
        // characters, "ABCDE" gives "ABCD" and "E". No left margin is added here, unlike the other
        // helpers.
        val charArray = textContent.toCharArray()
        val tempLineContent = StringBuilder()
        val energyTail = StringBuilder()
        var needSlicing = false
        charArray.forEach {
            if (!needSlicing) {
                val tmpStr = tempLineContent.append(it).toString()
                val newTmpStrWidth = BaseConvertImageUtil.measureText(paint, tmpStr)
                needSlicing = newTmpStrWidth > residueWidth
            } else {
                energyTail.append(it)
            }
        }
        val pairFirst = tempLineContent.toString()
        val pairSecond = energyTail.toString()
        return Pair(pairFirst, pairSecond)
    }

    /**
     * content auto wrap: embodied by space partition
     */
    private fun calculateAutoWrapTextBySpace(
        sourceItem: DrawSourceData,
        newDrawSourceDataList: MutableList<DrawSourceData>,
        paint: Paint,
        textContent: String,
        maxWidth: Float,
        newType: Int
    ): Int {
        // Wraps at spaces and rewrites the list the same way calculateAutoWrapText does: the first
        // emitted line replaces the row's text, and later lines are inserted after it. Text that
        // fits leaves the list untouched and costs fontHeight plus minPerLineDistance.
        var totalHeight = 0
        val textWidth = BaseConvertImageUtil.leftStartX + BaseConvertImageUtil.measureText(paint, textContent)
        val fontHeight = BaseConvertImageUtil.getFontHeight(paint, textContent)
        totalHeight = if (textWidth > maxWidth) {
            val indexOf = newDrawSourceDataList.indexOf(sourceItem)
            var newIndex = indexOf
            var startX = 0f
            // Splitting on single spaces means consecutive spaces produce empty words, each of
            // which still adds a space to the line.
            val words = textContent.split(" ")
            //only the first three words may be force-sliced
            val wordMaxLengthCondition = 3;
            // A single over-wide word has no space to break at, so it is wrapped by characters,
            // starting at the row's own position so the first piece overwrites the row.
            if (words.size == 1) {
                totalHeight += calculateAutoWrapText(
                    sourceItem,
                    newDrawSourceDataList,
                    paint,
                    textContent,
                    maxWidth,
                    newType,
                    indexOf,
                )
                return totalHeight
            }
            // tempLineContent is the line being built, tempLineAppendContent is a width probe that
            // already includes the current word, and energyTail holds the part of a force-sliced
            // word carried to the next line.
            val tempLineContent = StringBuilder()
            val tempLineAppendContent = StringBuilder()
            val energyTail = StringBuilder()
            words.forEachIndexed { wordIndex, sourceString ->
                var wordSourceString = sourceString
                // The probe measures the current line plus this word and its trailing space,
                // including the left margin.
                val newTmpStrWidth = BaseConvertImageUtil.leftStartX +
                    BaseConvertImageUtil.measureText(paint, tempLineAppendContent.append(wordSourceString).append(" ").toString())
                //calculate HHH-1111 line start X
                if (sourceItem.isSubContent && startX == 0f && wordSourceString.contains("-")) {
                    // For sub-content, the first word containing a hyphen fixes startX at the
                    // margin plus the width of the text before it. startX is set only once, and
                    // every continuation row created afterwards is indented to that x.
                    val compound = BaseConvertImageUtil.leftStartX + BaseConvertImageUtil.measureText(paint, tempLineContent.toString())
                    startX = compound
                }
                // True when this word would push the line past maxWidth.
                var thisWordInNewLine = newTmpStrWidth > maxWidth
                //in this word is longger enough and less than three words to need slice
                if (thisWordInNewLine && wordIndex < wordMaxLengthCondition) {
                    //===================================Parser force mantissa=================================================
                    val forceDividerMaxWidth = maxWidth - BaseConvertImageUtil.leftStartX
                    // The width still free on this line: maxWidth minus the margin and the text
                    // already on the line.
                    val slicedSourceStringResidueWidth = forceDividerMaxWidth - BaseConvertImageUtil.measureText(paint, tempLineContent.toString())
                    val (first, second) = calculateAutoWrapTextForceSlicing(
                        paint = paint, wordSourceString, residueWidth = slicedSourceStringResidueWidth
                    )
                    // The word is cut so that its head finishes this line; the tail waits in
                    // energyTail.
                    wordSourceString = first
                    energyTail.append(second)
                    thisWordInNewLine = false
                }
                // A word pushed to the next line is left off this line, which is then emitted as
                // it stands.
                val tmpStr = if (!thisWordInNewLine) {
                    tempLineContent.append(wordSourceString).append(" ").toString()
                } else {
                    //Do not supplement the white space when cross-line
                    tempLineContent.toString()
                }
                val tmpStrWidth = BaseConvertImageUtil.leftStartX + BaseConvertImageUtil.measureText(paint, tmpStr)
                val tmpMaxWidthCondition = tmpStrWidth > maxWidth
                // A line is emitted either because the word did not fit or because the line with
                // the sliced head is now over maxWidth.
                val conditionResult = tmpMaxWidthCondition || thisWordInNewLine
                if (conditionResult) {
                    totalHeight += BaseConvertImageUtil.minPerLineDistance + fontHeight
                    //determine this line whether cross multiple lines;
                    if (newIndex == indexOf) {
                        //DrawSourceData indexing only if return to the original storage location;
                        if (newType == DrawSourceContent.CENTER) {
                            // While still at the original position, the row's own text is replaced
                            // instead of a row being inserted.
                            val folderBitmapItem = newDrawSourceDataList[indexOf]
                            //this path will be called recursively. tempString need to be cleared before recursive call;
                            folderBitmapItem.centerContent = tmpStr
                        } else {
                            val folderBitmapItem = newDrawSourceDataList[indexOf]
                            folderBitmapItem.leftContent = tmpStr
                        }
                    } else {
                        //add to a new DrawSourceContent to prevent infinite recursion
                        val typeface = sourceItem.contentTypeface
                        val textSize = sourceItem.contentSize
                        val contentType = sourceItem.contentType
                        val isSubContent = sourceItem.isSubContent
                        //start a new DrawSourceData;
                        val newDrawSourceData = DrawSourceData(
                            newType, contentType = contentType,
                            contentSize = textSize, isSubContent = isSubContent, startX = startX, contentTypeface = typeface
                        )
                        if (newType == DrawSourceContent.CENTER) {
                            newDrawSourceData.centerContent = tmpStr
                        } else {
                            newDrawSourceData.leftContent = tmpStr
                        }
                        // Continuation rows copy the row's type, size, typeface, sub-content flag
                        // and the startX found above.
                        newDrawSourceDataList.add(newIndex, newDrawSourceData)
                    }
                    // Both buffers are cleared, so the next line and the width probe restart
                    // empty.
                    newIndex++
                    tempLineContent.setLength(0)
                    tempLineAppendContent.setLength(0)
                    //This judgment of intra-line audit does not require newline calculation after completion.
                    if (thisWordInNewLine) {
                        // If the pushed word is also the last word, it is wrapped by characters
                        // into rows starting at newIndex, since it may itself be wider than a
                        // line.
                        if (wordIndex == words.size - 1) {
                            //do remainding recursive calculation
                            totalHeight += calculateAutoWrapText(
                                sourceItem,
                                newDrawSourceDataList,
                                paint,
                                wordSourceString,
                                maxWidth,
                                newType,
                                newIndex,
                                startX
                            )
                        } else {
                            // The pushed word opens the next line; the width probe restarts from
                            // the following word.
                            tempLineContent.append(wordSourceString).append(" ")
                        }
                    } else {
                        //Cross-clear only if a line is broken
                        if (wordIndex == words.size - 1) {
                            //do remainding recursive calculation
                            totalHeight += calculateAutoWrapText(
                                sourceItem,
                                newDrawSourceDataList,
                                paint,
                                energyTail.toString(),
                                maxWidth,
                                newType,
                                newIndex,
                                startX
                            )
                            // The sliced tail of the last word is wrapped by characters into rows
                            // at newIndex, then cleared.
                            energyTail.setLength(0)
                        } else {
                            // The carried tail opens the next line.
                            tempLineContent.append(energyTail).append(" ")
                        }
                    }
                } else {
                    //if this word is not overwidth，also need to calculate row concat
                    if (wordIndex == words.size - 1) {
                        // The unfinished final line is inserted as a new row at newIndex, with the
                        // sub-content flag and startX copied, and costs one more line height.
                        val typeface = sourceItem.contentTypeface
                        val textSize = sourceItem.contentSize
                        val contentType = sourceItem.contentType
                        val newDrawSourceData = DrawSourceData(
                            newType, contentType = contentType,
                            contentSize = textSize, isSubContent = sourceItem.isSubContent,
                            contentTypeface = typeface, startX = startX
                        )
                        if (newType == DrawSourceContent.CENTER) {
                            newDrawSourceData.centerContent = tmpStr
                        } else {
                            newDrawSourceData.leftContent = tmpStr
                        }
                        newDrawSourceDataList.add(newIndex, newDrawSourceData)
                        totalHeight += BaseConvertImageUtil.minPerLineDistance + fontHeight
                        //Clears when the row ends
                        tempLineContent.setLength(0)
                        tempLineAppendContent.setLength(0)
                    }
                }
            }
            // The multi-word path returns only the line heights it added, without the extra
            // trailing gap of the character wrapper.
            totalHeight
        } else {
            //no auto-wrap is required for short content
            totalHeight + fontHeight + BaseConvertImageUtil.minPerLineDistance
        }
        return totalHeight
    }

    /**
     * content auto wrap: embodied by space partition
     * double side alignment, idea: use the right text as the basis for calculating the number of wrap pixels
     */
    private fun calculateAutoWrapTextBySpace(
        sourceItem: DrawSourceData,
        newDrawSourceDataList: MutableList<DrawSourceData>,
        paint: Paint,
        leftTextContent: String,
        rightTextContent: String,
        maxWidth: Float
    ): Int {
        // Keeps the left text on the row and wraps only the right text, character by character,
        // into the width left after the left text; continuation pieces become RIGHT rows beneath
        // it. Text whose combined width fits returns its height plus minPerLineDistance and leaves
        // the list unchanged.
        var totalHeight = 0
        val textWidth = BaseConvertImageUtil.leftStartX + BaseConvertImageUtil.measureText(paint, leftTextContent + rightTextContent)
        val textHeight = BaseConvertImageUtil.getFontHeight(paint, leftTextContent + rightTextContent)
        totalHeight = if (textWidth > maxWidth) {
            val indexOf = newDrawSourceDataList.indexOf(sourceItem)
            var newIndex = indexOf
            //width left for the right text after the left text
            val canPrintLength = maxWidth - (BaseConvertImageUtil.leftStartX + BaseConvertImageUtil.measureText(paint, leftTextContent))
            val tempLineContent = StringBuilder()
            val words = rightTextContent.toCharArray()
            words.forEachIndexed { wordIndex, sourceString ->
                val tmpStr = tempLineContent.append(sourceString).toString()
                val newTmpStrWidth = BaseConvertImageUtil.leftStartX + BaseConvertImageUtil.measureText(paint, tmpStr)
                //if new line
                if (newTmpStrWidth > canPrintLength) {
                    // Each full piece of right text costs one line height plus the small gap.
                    totalHeight += BaseConvertImageUtil.minPerLineDistance + textHeight
                    //if was change current data;
                    if (newIndex == indexOf) {
                        //DrawSourceData indexing only if return to the original storage location;
                        val folderBitmapItem = newDrawSourceDataList[indexOf]
                        //this path will be called recursively. tempString need to be cleared before recursive call;
                        folderBitmapItem.rightContent = tempLineContent.toString()
                    } else {
                        val typeface = sourceItem.contentTypeface
                        val textSize = sourceItem.contentSize
                        val contentType = sourceItem.contentType
                        val isSubContent = sourceItem.isSubContent
                        //start a new DrawSourceData;
                        val newDrawSourceData = DrawSourceData(
                            DrawSourceContent.RIGHT, contentType = contentType,
                            contentSize = textSize, isSubContent = isSubContent, contentTypeface = typeface
                        )
                        newDrawSourceData.rightContent = tempLineContent.toString()
                        // Inserted pieces use RIGHT gravity and so are drawn right-aligned on
                        // their own lines, under the original row.
                        newDrawSourceDataList.add(newIndex, newDrawSourceData)
                    }
                    newIndex++
                    tempLineContent.setLength(0)
                } else {
                    //determine this line content whether cross multiple lines;
                    if (wordIndex == words.size - 1) {
                        //if this word is not overwidth，also need to calculate row concat
                        val typeface = sourceItem.contentTypeface
                        val textSize = sourceItem.contentSize
                        val contentType = sourceItem.contentType
                        // The last, shorter piece of right text becomes its own RIGHT row, without
                        // the sub-content flag.
                        val newDrawSourceData = DrawSourceData(
                            DrawSourceContent.RIGHT,
                            contentType = contentType, contentSize = textSize, contentTypeface = typeface
                        )
                        newDrawSourceData.rightContent = tempLineContent.toString()
                        newDrawSourceDataList.add(newIndex, newDrawSourceData)
                        //need add
                        totalHeight += BaseConvertImageUtil.minPerLineDistance + textHeight
                        //Clears when the row ends
                        tempLineContent.setLength(0)
                    }
                }
            }
            totalHeight
        } else {
            //no auto-wrap is required for short content
            totalHeight + textHeight + BaseConvertImageUtil.minPerLineDistance
        }
        return totalHeight
    }

    /**
     * compress bitmap to byte
     */
    fun compressBitmapToByteArray(bitmap: Bitmap): ByteArray {
        // PNG is lossless, so the pixels come out unchanged; the result is the encoded file bytes,
        // not raw pixels.
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        return byteArrayOutputStream.toByteArray()
    }
    /**
     * compress bitmap
     */
    fun compressBitmap(bitmap: Bitmap, quality: Int = 10): Bitmap {
        // Encodes the bitmap as PNG and decodes it into a new Bitmap, which the caller receives
        // instead of the original.
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

    /**
     * simulate  text and bitmap combine stitching
     *
     * @param mainPaint  init paint style
     * @param width maximum width
     */
    private fun convertBitmap(
        width: Int,
        mainPaint: Paint,
        mainCanvas: Canvas,
        sourceDataList: List<DrawSourceData>
    ): Int {
        // Draws the rows in list order, advancing totalHeight as it goes, and returns the final
        // height for drawReceiptBitmap's crop check. For text rows, the font height is added
        // before drawing, so the y passed to each draw helper is the running height after that
        // row's font height.
        var totalHeight = 0
        sourceDataList.forEach {
            // Resets dash, stroke and colour for each row, because earlier dotted, white or
            // stroked rows leave these on the shared Paint.
            mainPaint.apply {
                pathEffect = null
                style = Paint.Style.FILL
                color = Color.BLACK
            }
            when (it.contentType) {
                DrawSourceContent.TYPE_TEXT -> {
                    // Text rows with a gravity not listed below draw nothing and add no height.
                    when (it.gravity) {
                        DrawSourceContent.LEFT -> {
                            val paint = fillPaint(it.contentTypeface, it.contentSize, mainPaint)
                            totalHeight += BaseConvertImageUtil.getFontHeight(paint, it.leftContent.orEmpty())
                            BaseConvertImageUtil.drawLeftText(it.leftContent.orEmpty(), mainCanvas, totalHeight.toFloat(), mainPaint, startX = it.startX)
                            //Newline once printed
                            totalHeight += if (it.isSubContent) {
                                BaseConvertImageUtil.minPerLineDistance
                            } else {
                                BaseConvertImageUtil.perLineDistance
                            }
                        }
                        DrawSourceContent.CENTER -> {
                            val paint = fillPaint(it.contentTypeface, it.contentSize, mainPaint)
                            totalHeight += BaseConvertImageUtil.getFontHeight(paint, it.centerContent.orEmpty())
                            // Centering uses the canvas width and the measured text width.
                            BaseConvertImageUtil.drawCenterText(it.centerContent.orEmpty(), width, mainCanvas, BaseConvertImageUtil.getFontWidth(paint, it.centerContent.orEmpty()), totalHeight.toFloat(), paint = paint)
                            totalHeight += if (it.isSubContent) {
                                BaseConvertImageUtil.minPerLineDistance
                            } else {
                                BaseConvertImageUtil.perLineDistance
                            }
                        }
                        DrawSourceContent.RIGHT -> {
                            val paint = fillPaint(it.contentTypeface, it.contentSize, mainPaint)
                            totalHeight += BaseConvertImageUtil.getFontHeight(paint, it.rightContent.orEmpty())
                            BaseConvertImageUtil.drawRightText(it.rightContent.orEmpty(), width, mainCanvas, BaseConvertImageUtil.getFontWidth(paint, it.rightContent.orEmpty()), totalHeight.toFloat(), paint)
                            totalHeight += if (it.isSubContent) {
                                BaseConvertImageUtil.minPerLineDistance
                            } else {
                                BaseConvertImageUtil.perLineDistance
                            }
                        }
                        // PARALLEL_PAIR and MIDDLE_RIGHT rows use the same pair drawer, with the
                        // row's height taken from its left text.
                        DrawSourceContent.PARALLEL_PAIR -> {
                            val paint = fillPaint(it.contentTypeface, it.contentSize, mainPaint)
                            totalHeight += BaseConvertImageUtil.getFontHeight(paint, it.leftContent.orEmpty())
                            BaseConvertImageUtil.drawParallelPairText(
                                it.leftContent.orEmpty(),
                                it.rightContent.orEmpty(),
                                width,
                                totalHeight.toFloat(),
                                mainCanvas,
                                paint,
                                it.centerContent.orEmpty(),
                                it.centerXShifting
                            )
                            totalHeight += if (it.isSubContent) {
                                BaseConvertImageUtil.minPerLineDistance
                            } else {
                                BaseConvertImageUtil.perLineDistance
                            }
                        }
                        DrawSourceContent.MIDDLE_RIGHT -> {
                            val paint = fillPaint(it.contentTypeface, it.contentSize, mainPaint)
                            totalHeight += BaseConvertImageUtil.getFontHeight(paint, it.leftContent.orEmpty())
                            BaseConvertImageUtil.drawParallelPairText(it.leftContent.orEmpty(), it.rightContent.orEmpty(), width, totalHeight.toFloat(), mainCanvas, paint, it.centerContent.orEmpty(), it.centerXShifting)
                            totalHeight += if (it.isSubContent) {
                                BaseConvertImageUtil.minPerLineDistance
                            } else {
                                BaseConvertImageUtil.perLineDistance
                            }
                        }
                    }
                }
                // A dotted line adds only perLineDistance, with no font height, although the
                // measuring pass gave non-wrapping rows a font height as well; the receipt crop
                // absorbs the difference.
                DrawSourceContent.TYPE_LINE_DOTTED -> {
                    fillPaint(it.contentTypeface, it.contentSize, mainPaint)
                    // draw the line
                    mainPaint.pathEffect = DashPathEffect(floatArrayOf(5f, 10f), 0f)
                    mainPaint.style = Paint.Style.STROKE
                    val path = Path()
                    path.moveTo(BaseConvertImageUtil.leftStartX, totalHeight.toFloat())
                    path.lineTo(
                        BaseConvertImageUtil.getRightStartX(width).toFloat(),
                        totalHeight.toFloat()
                    )
                    // Closing a two-point path only runs back along the same segment, so the line
                    // is still drawn once across.
                    path.close()
                    mainCanvas.drawPath(path, mainPaint)
                    totalHeight += BaseConvertImageUtil.perLineDistance
                }
                DrawSourceContent.TYPE_LINE_SOLID -> {
                    val paint = fillPaint(it.contentTypeface, it.contentSize, mainPaint)
                    totalHeight += BaseConvertImageUtil.getFontHeight(paint, "-")
                    BaseConvertImageUtil.drawLine(width, totalHeight.toFloat(), mainCanvas, paint)
                    totalHeight += BaseConvertImageUtil.minPerLineDistance
                }
                DrawSourceContent.TYPE_BITMAP -> {
                    val realBitmap = it.bitmap
                    realBitmap?.apply {
                        val paint = fillPaint(it.contentTypeface, it.contentSize, mainPaint)
                        BaseConvertImageUtil.drawBimap(realBitmap, width, totalHeight.toFloat(), mainCanvas, paint, it.gravity)
                        // Optional caption to the right of the bitmap, starting at the margin plus
                        // the bitmap width.
                        if (!StringUtils.isNullOrEmpty(it.rightContent)) {
                            // The caption y is two thirds of the way down the bitmap; a 90-pixel
                            // bitmap at y 200 puts it at 260.
                            BaseConvertImageUtil.drawText(it.rightContent.orEmpty(), BaseConvertImageUtil.leftStartX + realBitmap.width, mainCanvas, totalHeight + realBitmap.height / 1.5f, mainPaint)
                        }
                        // A null bitmap skips this block, so the row then adds no height at all.
                        totalHeight += realBitmap.height
                        totalHeight += BaseConvertImageUtil.perLineDistance
                    }
                }
                DrawSourceContent.STYLE_SINGLE -> {
                    val paint = fillPaint(it.contentTypeface, it.contentSize, mainPaint)
                    // Because fillPaint returns mainPaint, this turns the shared Paint white until
                    // the reset at the top of the next row.
                    paint.color = Color.WHITE
                    totalHeight += BaseConvertImageUtil.getFontHeight(paint, it.centerContent.orEmpty())
                    BaseConvertImageUtil.drawCenterText(
                        it.centerContent.orEmpty(), width, mainCanvas, BaseConvertImageUtil.getFontWidth(paint, it.centerContent.orEmpty()),
                        totalHeight.toFloat(), paint = paint
                    )
                    totalHeight += if (it.isSubContent) {
                        BaseConvertImageUtil.minPerLineDistance
                    } else {
                        BaseConvertImageUtil.perLineDistance
                    }
                }
            }
        }
        return totalHeight
    }

    /**
     * Maps codes "1" to "4" to the narrower widths; "0" and any other string give 576.
     */
    private fun getBitmapWidth(resolution: String = "0"): Int {
        return when (resolution) {
            "1" -> RECEIPT_80_WIDTH_496
            "2" -> RECEIPT_80_WIDTH_400
            "3" -> RECEIPT_80_WIDTH_350
            "4" -> RECEIPT_80_WIDTH_300
            else -> RECEIPT_80_WIDTH_576
        }
    }

    /**
     * cut bitmap
     *
     * @param h height of each piece
     */
    fun cutBitmap(h: Int, bitmap: Bitmap): List<Bitmap> {
        // Cuts the bitmap into horizontal strips of height h from the top down, with a shorter
        // last strip when the height is not a multiple of h. For example, height 1000 with h 400
        // gives strips of 400, 400 and 200. h must be positive, because the modulo throws
        // ArithmeticException for zero.
        val w = bitmap.width
        val height = bitmap.height
        val splitHeight = h // number of pixels used for segmentation
        var line = 1
        val isFit: Boolean // whether can divisible
        isFit = if (height % splitHeight == 0) {
            line = height / splitHeight
            true
        } else {
            line = height / splitHeight + 1
            false
        }

        val bmpList: MutableList<Bitmap> = ArrayList()
        // Each strip is made with Bitmap.createBitmap from a region of the source, keeping the
        // full width.
        for (index in 0 until line) {
            if (isFit) {
                bmpList.add(Bitmap.createBitmap(bitmap, 0, index * splitHeight, w, splitHeight))
            } else {
                if (index == line - 1) {
                    val h1 = height - index * splitHeight
                    bmpList.add(Bitmap.createBitmap(bitmap, 0, index * splitHeight, w, h1))
                } else {
                    bmpList.add(Bitmap.createBitmap(bitmap, 0, index * splitHeight, w, splitHeight))
                }
            }
        }
        return bmpList
    }
}
