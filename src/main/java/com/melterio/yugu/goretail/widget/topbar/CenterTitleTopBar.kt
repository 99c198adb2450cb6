/*
 * A ConstraintLayout-based bar that inflates its layout into itself, shows a title read from the
 * centerTitleTopBarTitleContent XML attribute, and passes clicks on its close image to a listener
 * the caller supplies.
 */
package com.melterio.yugu.goretail.widget.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ViewCenterTitleTopBarBinding

class CenterTitleTopBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var viewBinding: ViewCenterTitleTopBarBinding
    private lateinit var mContext: Context

    init {
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) {
        mContext = context
        // Inflating with attachToParent true puts the layout's views inside this bar, and it must
        // happen before setTitle, which reaches tvTitle through the binding.
        viewBinding = ViewCenterTitleTopBarBinding.inflate(LayoutInflater.from(context), this, true)
        // 获取自定义属性值
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.CenterTitleTopBar
        )
        // getString gives null when the attribute is absent, so a missing title becomes an empty
        // string rather than null.
        val titleStr =
            typedArray.getString(R.styleable.CenterTitleTopBar_centerTitleTopBarTitleContent)
                ?: ""

        typedArray.recycle()
        setTitle(titleStr)
    }

    fun setTitle(titleContent: String) {
        viewBinding.tvTitle.text = titleContent
    }

    fun setOnCloseListener(listener: View.OnClickListener) {
        viewBinding.imClose.setOnClickListener(listener)
    }
}
