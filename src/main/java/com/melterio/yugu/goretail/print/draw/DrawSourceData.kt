package com.melterio.yugu.goretail.print.draw

import android.graphics.Bitmap
import android.graphics.Typeface
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.Serializable

/**
 * 用于打印机打印回单绘制一个item
 * @param isSubContent 是否为配置菜品（child)
 * @param centerXShifting 中间绘制偏移量
 * @param mayBeWrap 可能会换行啦
 */
data class DrawSourceData(
    var gravity: Int = GRAVITY_START,
    var centerContent: String? = "",
    var leftContent: String? = "",
    var rightContent: String? = "",
    val contentType: Int = CONTENT_TEXT,
    val contentSize: Float = 24f,
    var isSubContent: Boolean = false,
    var centerXShifting: Int = 0,
    @Transient val bitmap: Bitmap? = null,
    @field:JsonAdapter(TypefaceStyleAdapter::class) val contentTypeface: Typeface = Typeface.DEFAULT,
    @field:JsonAdapter(TypefaceStyleAdapter::class) val leftContentTypeface: Typeface = Typeface.DEFAULT,
    @field:JsonAdapter(TypefaceStyleAdapter::class) val rightContentTypeface: Typeface = Typeface.DEFAULT,
    val startX: Float = 0f,
    var mayBeWrap: Boolean = false
) : Serializable {

    /**
     * contentType takes a CONTENT_* value and gravity a GRAVITY_* value. Both sets start at 0, so
     * one cannot be read for the other.
     */
    companion object {
        // 确定内容为文本
        const val CONTENT_TEXT = 0

        // 确定内容为虚线
        const val CONTENT_DASHED_LINE = 1

        // 确定内容为直线
        const val CONTENT_LINE = 2

        // 确定内容为图片
        const val CONTENT_IMAGE = 3

        // 确定内容为回车换行
        const val CONTENT_ENTER_LINE = 4

        /**
         * Only GRAVITY_START is checked when an image is drawn; every other value centres it.
         */
        const val GRAVITY_START = 0
        const val GRAVITY_CENTER = 1

        const val GRAVITY_RIGHT = 2

        const val GRAVITY_DISTRIBUTED = 3

        const val GRAVITY_DISTRIBUTED_RIGHT = 4
    }
}

/**
 * A print job of draw rows goes through Gson JSON (daily summary): a Typeface travels as its style
 * (Typeface.BOLD...) and comes back as the default typeface of that style, not as its native fields.
 * A bitmap does not travel (transient): those rows have none.
 */
class TypefaceStyleAdapter : TypeAdapter<Typeface>() {
    override fun write(out: JsonWriter, value: Typeface?) {
        if (value == null) out.nullValue() else out.value(value.style)
    }

    override fun read(reader: JsonReader): Typeface? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return Typeface.defaultFromStyle(reader.nextInt())
    }
}
