/*
 * Provides a second numeric keypad with the same append, delete and decimal rules as
 * DecimalKeyBoard, but inflated from a different layout. The binding is inflated lazily on its
 * first access in init, which also hides the point key. markDecimal both shows the point key and
 * enables the decimal checks. bindContentView must run before any key press, because it assigns
 * the lateinit buffer that appendToRealStr and deleteBuilder read. The layout has no clear key,
 * and cleanContent only empties the buffer.
 */
package com.melterio.yugu.goretail.widget.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melterio.yugu.goretail.databinding.ViewDecimalKeyboardV1Binding

/**
 * The default arguments let the secondary constructors delegate with null and 0.
 */
class DecimalKeyBoardV1 constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {

    /**
     * Lazy, so inflation into this layout happens at the first access, which is the init block
     * below.
     */
    private val viewBinding by lazy {
        ViewDecimalKeyboardV1Binding.inflate(LayoutInflater.from(context), this, true)
    }

    private var onAnyClickListener: ((Char) -> Unit)? = null

    private var contentView: TextView? = null
    /**
     * Must be assigned by bindContentView before any key handler runs.
     */
    private lateinit var contentBuilder: StringBuilder

    private var isDecimal = false
    private var lengthDecimal = 2

    companion object {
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

    constructor(context: Context): this(context, null, 0)

    constructor(context: Context, set: AttributeSet?): this(context, set, 0)

    /**
     * Runs after the property initializers above it. The point key stays hidden until markDecimal
     * is called.
     */
    init {
        viewBinding.tvDecimal.visibility = GONE
        initEven()
    }

    private fun initEven() = with(viewBinding){

        tvOne.setOnClickListener {
            appendToRealStr(ONE)
        }
        tvTwo.setOnClickListener {
            appendToRealStr(TWO)
        }
        tvThree.setOnClickListener {
            appendToRealStr(THREE)
        }
        tvFour.setOnClickListener {
            appendToRealStr(FOUR)
        }
        tvFive.setOnClickListener {
            appendToRealStr(FIVE)
        }
        tvSix.setOnClickListener {
            appendToRealStr(SIX)
        }
        tvSeven.setOnClickListener {
            appendToRealStr(SEVEN)
        }
        tvEight.setOnClickListener {
            appendToRealStr(EIGHT)
        }
        tvNine.setOnClickListener {
            appendToRealStr(NINE)
        }
        tvZero.setOnClickListener {
            appendToRealStr(ZERO)
        }

        // With decimal mode on and an empty buffer this produces "0.", and the listener is called
        // once for '0' and once for '.'.
        tvDecimal.setOnClickListener {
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

        imDelete.setOnClickListener {
            deleteBuilder()
        }
    }

    private fun appendToRealStr(char: Char) {
        // Example with lengthDecimal 2: "12.5" accepts one more digit and becomes "12.55", after
        // which digits are dropped without calling the listener.
        val needDecimalCheck = isDecimal && hadDecimal()

        //已经有了小数点，不再输入小数点
        if (char == DECIMAL && needDecimalCheck) return

        //小数位数达到规定长度，不再输入
        if (needDecimalCheck && contentBuilder.split(DECIMAL).let {
                return@let it[1]
            }.length >= lengthDecimal) return

        contentBuilder.append(char)
        contentView?.text = contentBuilder
        onAnyClickListener?.invoke(char)
    }

    private fun deleteBuilder() {
        if (contentBuilder.isNotEmpty()) {
            contentBuilder.deleteCharAt(contentBuilder.lastIndex)
            contentView?.text = contentBuilder
            // INVALID tells the listener that the text shrank rather than received a key.
            onAnyClickListener?.invoke(INVALID)
        }
    }

    /**
     * Only clears the buffer: the bound TextView keeps showing its old text and the listener is
     * not called until the next key updates both.
     */
    fun cleanContent(){
        contentBuilder.setLength(0)
    }

    fun bindContentView(view: TextView) {
        contentView = view
        // Copies the view's current text so that input continues from it.
        contentBuilder = StringBuilder(view.text.toString())
    }

    fun markDecimal(){
        isDecimal = true
        viewBinding.tvDecimal.visibility = VISIBLE
    }

    private fun hadDecimal() = contentBuilder.contains(DECIMAL)
    /**
     * Blank counts as empty here too, so whitespace-only content gets the leading zero.
     */
    private fun isEmpty() = contentBuilder.isBlank()

    fun setDecimalLength(length: Int) {
        lengthDecimal = length
    }

    fun setOnAnyClickListener(listener: (Char) -> Unit){
        onAnyClickListener = listener
    }
}
