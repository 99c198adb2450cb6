/*
 * Custom top bar view that inflates its layout into itself, reads a title and a style number from
 * XML attributes, and applies them to the title text. Every constructor runs initView, which sets
 * the lateinit binding and context fields, so that setup comes before any other method. Callers
 * can then change the title, show an action icon with a click handler, set a close handler, or
 * restyle the root background through its shape builder.
 */
package com.melterio.yugu.goretail.widget.topbar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.hjq.shape.builder.ShapeDrawableBuilder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ViewComTopBarBinding

class ComTopBar : ConstraintLayout {
    private lateinit var viewBinding: ViewComTopBarBinding
    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        initView(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val binding = ViewComTopBarBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding = binding
        mContext = context
        //获取自定义属性的值，如果没有则赋予默认值
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ComTopBar)
        // A missing attribute yields 0, so the title defaults to normal style, and a missing title
        // becomes an empty string.
        val titleStyle = typedArray.getInt(R.styleable.ComTopBar_ComTopBarTitleStyle, 0)
        val titleContentValue = typedArray.getString(R.styleable.ComTopBar_titleContent) ?: ""
        // Recycled once both values are copied out, before setUpTitleView uses them.
        typedArray.recycle()
        setUpTitleView(titleContentValue, titleStyle)
    }


    //标题样式 0：常规 1：粗体 2：斜体
    fun setUpTitleView(content: String, style: Int) {
        val tvTitle = viewBinding.tvTitle
        tvTitle.text = content
        // A style outside 0–2 leaves the current typeface as it is. The null typeface keeps the
        // default family and changes only the style.
        when (style) {
            0 ->                 //常规
                tvTitle.setTypeface(null, Typeface.NORMAL)

            1 ->                 //粗体
                tvTitle.setTypeface(null, Typeface.BOLD)

            2 ->                 //斜体
                tvTitle.setTypeface(null, Typeface.ITALIC)

            else -> {}
        }
    }


    /**
     * 动态设置背景
     */
    fun getShapeDrawableBuilder(): ShapeDrawableBuilder? {
        // The return type is nullable, so callers must check the result before changing the
        // background.
        return viewBinding.clComTopBar.shapeDrawableBuilder
    }

    /**
     * 设置标题文案
     */
    fun setTitle(str: String) {
        viewBinding.tvTitle.text = str
    }


    /**
     * 设置标题文案
     */
    fun setTitle(strID: Int) {
        val tvTitle = viewBinding.tvTitle
        // An unknown string ID makes getString throw Resources.NotFoundException.
        tvTitle.text = mContext.getString(strID)
    }

    /**
     * 设置自定义icon及点击事件
     */
    fun setActionIcon(src: Int, v: OnClickListener) {
        val imAction = viewBinding.imAction
        imAction.setImageDrawable(ContextCompat.getDrawable(mContext, src))
        // This call is what makes the action icon visible, and a later call replaces both the
        // image and the listener.
        viewBinding.imAction.visibility = VISIBLE
        viewBinding.imAction.setOnClickListener(v)
    }

    /**
     * 设置关闭按钮点击事件
     */
    fun setOnCloseListener(v: OnClickListener) {
        // This sets only the listener and leaves the close button's visibility as the layout
        // defines it.
        viewBinding.imClose.setOnClickListener(v)
    }
}
