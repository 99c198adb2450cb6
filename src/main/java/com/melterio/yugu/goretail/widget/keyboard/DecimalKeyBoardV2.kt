/*
 * Turns taps on an on-screen numeric keypad into a number string, held in contentBuilder and
 * copied into a bound TextView after each change. Digit and decimal keys both go through
 * appendToRealStr. In decimal mode it allows one point and caps the digits after it, then lets
 * onAnyClickListener veto the new string before committing it. bindContentView or setContent must
 * run before any key press, deleteBuilder or cleanContent, because contentBuilder is lateinit.
 * Deleting or clearing down to empty fires emptyContentCallBack.
 */
package com.melterio.yugu.goretail.widget.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melterio.yugu.goretail.databinding.ViewDecimalKeyBoardV2Binding
import com.xuexiang.xui.utils.DensityUtils

/**
 * 云.小票 - 小数类型键盘
 */
class DecimalKeyBoardV2 @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributes, defStyleAttr) {
    //绑定View
    private val viewBinding: ViewDecimalKeyBoardV2Binding by lazy { ViewDecimalKeyBoardV2Binding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * Display target; while null, edits are only kept in contentBuilder.
     */
    private var contentView: TextView? = null

    //储存输入的value
    private lateinit var contentBuilder: StringBuilder

    //是否为小数型键盘
    private var isDecimal = false

    //任意点击
    private var onAnyClickListener: ((Char, String) -> Boolean)? = null

    //删除键监听，内容为空时的回调
    private var emptyContentCallBack: (() -> Unit)? = null

    //限制长度(小数点后位数)
    private var lengthDecimal: Int = 2

    /**
     * Touching viewBinding here inflates the layout into this view; the decimal key stays hidden
     * until markDecimal is called.
     */
    init {
        viewBinding.tvDecimal.visibility = View.GONE
        initEven()
    }

    private fun initEven() {
        viewBinding.tvOne.setOnClickListener { appendToRealStr(ONE) }
        viewBinding.tvTwo.setOnClickListener { appendToRealStr(TWO) }
        viewBinding.tvThree.setOnClickListener { appendToRealStr(THREE) }
        viewBinding.tvFour.setOnClickListener { appendToRealStr(FOUR) }
        viewBinding.tvFive.setOnClickListener { appendToRealStr(FIVE) }
        viewBinding.tvSix.setOnClickListener { appendToRealStr(SIX) }
        viewBinding.tvSeven.setOnClickListener { appendToRealStr(SEVEN) }
        viewBinding.tvEight.setOnClickListener { appendToRealStr(EIGHT) }
        viewBinding.tvNine.setOnClickListener { appendToRealStr(NINE) }
        viewBinding.tvZero.setOnClickListener { appendToRealStr(ZERO) }
        // In decimal mode with no point yet and blank content, a leading zero is added so "."
        // becomes "0.". The two appends are vetoed separately, so the listener sees '0' with "0"
        // and then '.' with "0.".
        viewBinding.tvDecimal.setOnClickListener {
            if (isDecimal && !hadDecimal()) {
                if (isEmpty()) {
                    appendToRealStr(ZERO)
                    appendToRealStr(DECIMAL)
                } else {
                    appendToRealStr(DECIMAL)
                }
            } else {
                appendToRealStr(DECIMAL)
            }
        }
    }

    /**
     * 追加字符串到输入框
     */
    private fun appendToRealStr(char: Char) {
        // Only true in decimal mode; outside it no point or length checks apply.
        val isHadDecimal = isDecimal && hadDecimal()
        if (char == DECIMAL && isHadDecimal) {
            return
        }
        if (isHadDecimal){
            // With exactly one point, split gives two parts and split[1] is the fraction; e.g.
            // lengthDecimal 2 and "12.34" gives "34", length 2 >= 2, so the digit is dropped.
            val split = contentBuilder.split(DECIMAL)
            if (split[1].length >= lengthDecimal){
                return
            }
        }
        //执行监听器返回监听结果，如果监听结果返回false，则不填写
        val result = StringBuilder(this.contentBuilder.toString()).append(char)
        if (onAnyClickListener?.invoke(char, result.toString()) == false) return

        this.contentBuilder.append(char)
        this.contentView?.text = this.contentBuilder
    }
    //  Public API--------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * 执行删除按钮
     */
    fun deleteBuilder() {
        // Deleting from empty content does nothing and fires no callback.
        if (0 < contentBuilder.length) {
            this.contentBuilder.deleteCharAt(this.contentBuilder.length - 1)
            this.contentView?.text = this.contentBuilder
            // INVALID marks a deletion for the listener; its return value is ignored, so a
            // deletion cannot be vetoed.
            onAnyClickListener?.invoke(INVALID, this.contentBuilder.toString())
            // Fires only when this deletion removed the last character.
            if (0 == contentBuilder.length) {
                emptyContentCallBack?.invoke()
            }
        }

    }

    /**
     * 手动输入值
     */
    fun setContent(content: String) {
        // Replaces the buffer without decimal or length checks; the listener receives a space as
        // the key and its result is ignored, and emptyContentCallBack is not called even for an
        // empty string.
        this.contentBuilder = StringBuilder(content)
        this.contentView?.text = this.contentBuilder
        onAnyClickListener?.invoke(' ', content)
    }

    /**
     * 执行清除按钮
     */
    fun cleanContent() {
        // The empty callback fires even if the content was already empty; onAnyClickListener is
        // not told.
        this.contentBuilder.setLength(0)
        this.contentView?.text = this.contentBuilder
        emptyContentCallBack?.invoke()
    }

    /**
     * 绑定TextView(配合[setOnAnyClickListener]使用)
     */
    fun bindContentView(view: TextView, firstISReplace: Boolean = false) {
        this.contentView = view
        // With firstISReplace the first key press replaces the shown text; otherwise input
        // continues from it. The view is not rewritten until the next change.
        this.contentBuilder = if (firstISReplace) StringBuilder() else StringBuilder(view.text.toString())
    }

    /**
     * 标记为小数型
     */
    fun markDecimal() {
        this.isDecimal = true
        viewBinding.tvDecimal.visibility = View.VISIBLE
    }

    /**
     * 设置键盘圆角
     */
    fun setBottomLeftRadius() {
        // The 4dp radius is converted to pixels and applied through the third radius argument on
        // the root and zero key, with the decimal key left square.
        val realPX = DensityUtils.dp2px(4f).toFloat()
        viewBinding.clRoot.shapeDrawableBuilder.setRadius(0f, 0f, realPX, 0f).intoBackground()
        viewBinding.tvZero.shapeDrawableBuilder.setRadius(0f, 0f, realPX, 0f).intoBackground()
        viewBinding.tvDecimal.shapeDrawableBuilder.setRadius(0f, 0f, 0f, 0f).intoBackground()
    }

    /**
     * 设置键盘圆角
     */
    fun setBottomRadius() {
        // Like setBottomLeftRadius, but the root also rounds its fourth corner argument and the
        // decimal key takes that same corner.
        val realPX = DensityUtils.dp2px(4f).toFloat()
        viewBinding.clRoot.shapeDrawableBuilder.setRadius(0f, 0f, realPX, realPX).intoBackground()
        viewBinding.tvZero.shapeDrawableBuilder.setRadius(0f, 0f, realPX, 0f).intoBackground()
        viewBinding.tvDecimal.shapeDrawableBuilder.setRadius(0f, 0f, 0f, realPX).intoBackground()
    }

    //  Private Methods  --------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * 是否已经添加过小数点
     */
    private fun hadDecimal(): Boolean {
        return this.contentBuilder.contains(DECIMAL)
    }

    /**
     * 内容是否为空
     */
    private fun isEmpty(): Boolean {
        // Whitespace-only content counts as empty, so the decimal key then prepends '0'.
        return this.contentBuilder.isBlank()
    }

    /**
     * 设置小数点后位数
     */
    fun setDecimalLength(length : Int){
        // Affects later appends only; existing content is not trimmed. With 0, the point can still
        // be typed but no digit after it.
        this.lengthDecimal = length
    }

    //  Public API For Listener--------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * 任意按键点击的监听，返回false时不填写
     */
    fun setOnAnyClickListener(listener: (Char, result: String) -> Boolean): DecimalKeyBoardV2 {
        this.onAnyClickListener = listener
        return this
    }

    /**
     * 内容为空的回调
     */
    fun setOnEmptyContentCallBack(emptyContentCallBack: () -> Unit): DecimalKeyBoardV2 {
        this.emptyContentCallBack = emptyContentCallBack
        return this
    }

    //  静态变量  --------------------------------------------------------------------------------------------------------------------------------------------
    companion object {
        private const val DECIMAL = '.'
        private const val ONE = '1'
        private const val TWO = '2'
        private const val THREE = '3'
        private const val FOUR = '4'
        private const val FIVE = '5'
        private const val SIX = '6'
        private const val SEVEN = '7'
        private const val EIGHT = '8'
        private const val NINE = '9'
        private const val ZERO = '0'
        /**
         * Public so listeners can tell a deletion event from a key press.
         */
        const val INVALID = '`'
    }
}
