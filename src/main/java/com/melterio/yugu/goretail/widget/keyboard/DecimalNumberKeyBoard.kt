/*
 * Numeric PIN keypad that keeps no text of its own: each digit, delete and clear press is
 * forwarded to the bound ShortPassWordTextView. Until bindPassWordView is called, presses do
 * nothing because the target is null. All three constructors run initView, which inflates the
 * layout and attaches the click handlers.
 */
package com.melterio.yugu.goretail.widget.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.melterio.yugu.goretail.databinding.ViewNumberKeyBoardBinding
import com.melterio.yugu.goretail.widget.ShortPassWordTextView

/**
 * 云.小票 - PinCode类型键盘
 */
class DecimalNumberKeyBoard : ConstraintLayout {
    //绑定View
    private lateinit var viewBinding: ViewNumberKeyBoardBinding

    //上下文
    private lateinit var mContext: Context

    //密码输入框
    private var passWordView: ShortPassWordTextView? = null

    /**
     * Every constructor path ends in initView, so the binding is inflated no matter how the view
     * is created.
     */
    constructor(context: Context) : super(context) {
        initView(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // The layout is inflated directly into this view, so the buttons are its children.
        viewBinding = ViewNumberKeyBoardBinding.inflate(LayoutInflater.from(context), this, true)
        this.mContext = context
        //  初始化点击事件
        initEven()
    }

    private fun initEven() {
        viewBinding.btn1.setOnClickListener { appendToRealStr(ONE) }
        viewBinding.btn2.setOnClickListener { appendToRealStr(TWO) }
        viewBinding.btn3.setOnClickListener { appendToRealStr(THREE) }
        viewBinding.btn4.setOnClickListener { appendToRealStr(FOUR) }
        viewBinding.btn5.setOnClickListener { appendToRealStr(FIVE) }
        viewBinding.btn6.setOnClickListener { appendToRealStr(SIX) }
        viewBinding.btn7.setOnClickListener { appendToRealStr(SEVEN) }
        viewBinding.btn8.setOnClickListener { appendToRealStr(EIGHT) }
        viewBinding.btn9.setOnClickListener { appendToRealStr(NINE) }
        viewBinding.btn0.setOnClickListener { appendToRealStr(ZERO) }
        viewBinding.btnClear.setOnClickListener { clear() }
        // Delete bypasses appendToRealStr and goes straight to the password view.
        viewBinding.btnDelete.setOnClickListener { passWordView?.deleteLastPassword() }
    }

    /**
     * 追加到对应文本中
     */
    private fun appendToRealStr(text: Char) {
        // Each digit is passed on as a one-character string.
        passWordView?.addPassword(text.toString())
    }

    /**
     * 清除
     */
    private fun clear() {
        passWordView?.clearPassword()
    }


    //  Public API--------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * 绑定密码框
     */
    fun bindPassWordView(view: ShortPassWordTextView){
        // Replaces any earlier binding; from then on only this view receives input.
        this.passWordView = view
    }

    companion object {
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
    }
}
