/*
 * Implements a numeric keypad view that builds a number string in an internal buffer and mirrors
 * it into a bound TextView. Each key press goes through appendToRealStr, which checks the decimal
 * rules, appends the character, pushes the buffer into the bound view and reports the character to
 * the listener. Clear and delete report INVALID instead of a character. bindContentView must be
 * called before any key is pressed, because it is the only place the lateinit buffer is assigned.
 * setInputDecimal and setDecimalLength turn on and tune the decimal checks, while the other
 * setters only change key visibility or padding.
 */
package com.melterio.yugu.goretail.widget.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melterio.yugu.goretail.databinding.ViewDecimalKeyBoardBinding

class DecimalKeyBoard : ConstraintLayout {

    private lateinit var viewBinding: ViewDecimalKeyBoardBinding

    /**
     * Receives each appended character, or INVALID after a clear or delete.
     */
    private var onAnyClickListener: ((Char) -> Unit)? = null

    private var contentView: TextView? = null
    /**
     * Seeded from the bound view's text in bindContentView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentBuilder: StringBuilder

    /**
     * The single-point and fraction-length limits in appendToRealStr apply only while this is
     * true; lengthDecimal is the maximum number of digits allowed after the point.
     */
    private var isDecimal = false
    private var lengthDecimal = 2

    companion object {
        /**
         * A non-digit marker telling the listener that the content changed without a new key being
         * appended.
         */
        private const val INVALID = '`'

        private const val ONE = '1'
        private const val TWO = '2'
        private const val THREE = '3'
        private const val FOUR = '4'
        private const val FIVE = '5'
        private const val SIX = '6'
        private const val SEVEN = '7'
        private const val EIGHT = '8'
        private const val NINE = '9'

        private const val DECIMAL = '.'

        private const val ZERO = '0'
    }

    private fun hadDecimal() = contentBuilder.contains(DECIMAL)
    /**
     * Blank counts as empty, so a whitespace-only buffer also gets the leading zero from the point
     * key.
     */
    private fun isEmpty() = contentBuilder.isBlank()

    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?){
        val inflate = LayoutInflater.from(context)
        // Inflates the key layout and attaches it as children of this ConstraintLayout.
        viewBinding = ViewDecimalKeyBoardBinding.inflate(inflate, this, true)
        mContext = context

        initEven()
    }

    private fun initEven() = with(viewBinding){

        btn1.setOnClickListener {
            appendToRealStr(ONE)
        }
        btn2.setOnClickListener {
            appendToRealStr(TWO)
        }
        btn3.setOnClickListener {
            appendToRealStr(THREE)
        }
        btn4.setOnClickListener {
            appendToRealStr(FOUR)
        }
        btn5.setOnClickListener {
            appendToRealStr(FIVE)
        }
        btn6.setOnClickListener {
            appendToRealStr(SIX)
        }
        btn7.setOnClickListener {
            appendToRealStr(SEVEN)
        }
        btn8.setOnClickListener {
            appendToRealStr(EIGHT)
        }
        btn9.setOnClickListener {
            appendToRealStr(NINE)
        }
        btn0.setOnClickListener {
            appendToRealStr(ZERO)
        }

        btnC.setOnClickListener {
            cleanBuilder()
        }

        // In decimal mode on an empty buffer this produces "0." and the listener fires twice,
        // first with '0' and then with '.'; in every other case appendToRealStr decides whether
        // the point is accepted.
        btnDecimal.setOnClickListener {
            if (isDecimal && !hadDecimal()) {
                if (isEmpty()) {
                    appendToRealStr(ZERO)
                    appendToRealStr(DECIMAL)
                } else {
                    appendToRealStr(DECIMAL)
                }
            } else
                appendToRealStr(DECIMAL)
        }

        ivDelete.setOnClickListener {
            deleteBuilder()
        }
    }

    private fun appendToRealStr(char: Char) {
        // Example with lengthDecimal 2: "3.1" splits into ["3","1"], so one more digit is accepted
        // and gives "3.14"; after that the fraction length 2 reaches the limit, and further digits
        // are dropped silently with no listener call.
        val needDecimalCheck = isDecimal && hadDecimal()

        //当需要请输入小数，并且已经有了小数点，已经不需要输入了
        if (char == DECIMAL && needDecimalCheck) return

        //需要输入小数，但是没有小数位补位，小数点位数超过规定
        if (needDecimalCheck && contentBuilder.split(DECIMAL).let {
                return@let it[1]
            }.length >= lengthDecimal) return

        contentBuilder.append(char)
        contentView?.text = contentBuilder
        onAnyClickListener?.invoke(char)
    }

    fun cleanBuilder(){
        // Does nothing, and does not call the listener, when the buffer is already empty.
        if (contentBuilder.isNotEmpty()){
            contentBuilder.setLength(0)
            contentView?.text = contentBuilder
            onAnyClickListener?.invoke(INVALID)
        }
    }

    private fun deleteBuilder() {
        if (contentBuilder.isNotEmpty()) {
            contentBuilder.deleteCharAt(contentBuilder.lastIndex)
            contentView?.text = contentBuilder
            onAnyClickListener?.invoke(INVALID)
        }
    }

    private fun reSetContentBuilder() {
        contentBuilder = StringBuilder()
    }

    fun bindContentView(view: TextView) {
        contentView = view
        // Copies the view's current text so that typing continues from it.
        contentBuilder = StringBuilder(view.text.toString())
    }

    /**
     * Hides only the point key and its spacer; isDecimal is left as it was.
     */
    fun setInputInt() {
        viewBinding.btnDecimal.visibility = View.GONE
        viewBinding.spaceDecimal.visibility = View.GONE
    }

    fun setEnableClean() = with(viewBinding){
        btnC.visibility = View.VISIBLE
        spaceC.visibility = View.VISIBLE
    }

    fun setDelPadding(padding: Int){
        viewBinding.ivDelete.setPadding(padding, padding, padding, padding)
    }

    /**
     * Read on every append, so changing it takes effect on the next key press.
     */
    fun setDecimalLength(length: Int) {
        lengthDecimal = length
    }

    fun setInputDecimal() {
        isDecimal = true
    }

    fun setOnAnyClickListener(listener: (Char) -> Unit){
        onAnyClickListener = listener
    }

}
