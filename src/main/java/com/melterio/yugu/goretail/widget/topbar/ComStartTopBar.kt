/*
 * A title bar with a close image, a styled title and an optional trailing text action, configured
 * from XML attributes and adjustable afterwards. initView reads every attribute, including the
 * title and action colours and an optional close icon, recycles the TypedArray, and then applies
 * the values to the inflated views. Public setters change the title, the action's visibility and
 * the click listeners.
 */
package com.melterio.yugu.goretail.widget.topbar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ViewStartTopBarBinding

class ComStartTopBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var viewBinding: ViewStartTopBarBinding
    private lateinit var mContext: Context

    init {
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) {
        viewBinding = ViewStartTopBarBinding.inflate(LayoutInflater.from(context), this, true)
        mContext = context

        // The title and action text both fall back to the black colour resource when their colour
        // attributes are not set.
        val defColor = ContextCompat.getColor(context, R.color.black)
        // 获取自定义属性值
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ComStartTopBar
        )
        val titleStyle = typedArray.getInt(R.styleable.ComStartTopBar_comStartTopBarTitleStyle, 0)

        val titleContent =
            typedArray.getString(R.styleable.ComStartTopBar_comStartTopBarTitleContent) ?: ""

        val afterActionTitle =
            typedArray.getString(R.styleable.ComStartTopBar_comStartTopBarAfterActionTitle) ?: ""

        val afterActionVisibility =
            typedArray.getBoolean(R.styleable.ComStartTopBar_comStartTopBarAfterActionVisibility,
                false
            )

        val closeIcon = typedArray.getDrawable(R.styleable.ComStartTopBar_comStartTopBarCloseSrc)

        val titleTextColor =
            typedArray.getColor(R.styleable.ComStartTopBar_comStartTopBarTitleTextColor, defColor)

        val actionTextColor =
            typedArray.getColor(R.styleable.ComStartTopBar_comStartTopBarAfterActionTextColor,
                defColor
            )

        typedArray.recycle()

        setUpTitleView(titleContent, titleStyle)
        setAfterActionVisibility(afterActionVisibility)
        viewBinding.tvTitle.setTextColor(titleTextColor)
        viewBinding.tvAction.setTextColor(actionTextColor)
        viewBinding.tvAction.text = afterActionTitle
        // Without a close-src attribute the drawable is null, and the image keeps whatever the
        // layout defines.
        if (closeIcon != null) {
            viewBinding.imClose.setImageDrawable(closeIcon)
        }
    }

    private fun setUpTitleView(titleContent: String, titleStyle: Int) {
        viewBinding.tvTitle.apply {
            text = titleContent
            // Codes 0, 1 and 2 give normal, bold and italic; for example, an attribute value of 1
            // yields Typeface.BOLD. Any other code matches no branch and leaves the layout's
            // typeface unchanged.
            when (titleStyle) {
                0 -> this.setTypeface(null, Typeface.NORMAL)
                1 -> this.setTypeface(null, Typeface.BOLD)
                2 -> this.setTypeface(null, Typeface.ITALIC)
            }
        }

    }

    fun setTitle(str: String) {
        viewBinding.tvTitle.text = str
    }

    fun setTitle(strID: Int) {
        // The resource ID is resolved through the context stored in initView.
        viewBinding.tvTitle.text = mContext.getString(strID)
    }

    fun setOnCloseListener(v: OnClickListener) {
        viewBinding.imClose.setOnClickListener(v)
    }

    fun setOnAfterActionClickListener(v: OnClickListener) {
        viewBinding.tvAction.setOnClickListener(v)
    }

    /**
     * true shows the action; false uses GONE, so the action gives up its space instead of leaving
     * a blank gap.
     */
    fun setAfterActionVisibility(visibility: Boolean) {
        viewBinding.tvAction.visibility = if (visibility) View.VISIBLE else View.GONE
    }

}
