/*
 * A settings row built on ConstraintLayout with an optional leading icon, a title, a value text, a
 * trailing next arrow and a divider line. Each of the three constructors runs initView, which
 * inflates the layout into this view, applies the ComOptionItem XML attributes and recycles them.
 * The public setters then change one part at a time at runtime. By default the leading icon is
 * hidden, while the arrow and the line are shown.
 */
package com.melterio.yugu.goretail.widget.option

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ViewOptionItemValueBinding

class ComOptionItem : ConstraintLayout {
    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        initView(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs, defStyleAttr)
    }

    private lateinit var viewBinding: ViewOptionItemValueBinding

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        mContext = context
        val binding =
            ViewOptionItemValueBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding = binding

        val array =
            context.obtainStyledAttributes(attrs, R.styleable.ComOptionItem)
        val title: String? = array.getString(R.styleable.ComOptionItem_comOptionItemTitle)
        val iconVisible: Boolean = array.getBoolean(R.styleable.ComOptionItem_comOptionItemIconVisibility,false)
        val lineVisible: Boolean = array.getBoolean(R.styleable.ComOptionItem_comOptionItemLineVisibility,true)
        val nextIconVisible: Boolean = array.getBoolean(R.styleable.ComOptionItem_comOptionItemNextIconVisibility,true)
        // This is null without an icon attribute, and setIcon then leaves the layout's own image
        // in place.
        val drawable: Drawable? = array.getDrawable(R.styleable.ComOptionItem_comOptionItemIcon)

        setTitle(title)
        setIconVisibility(iconVisible)
        setIcon(drawable)
        setLineVisibility(lineVisible)
        // The boolean attribute is turned into VISIBLE or GONE because this setter takes a raw
        // visibility value.
        setOptionNextVisibility(if (nextIconVisible)  View.VISIBLE else View.GONE)



        array.recycle()

    }

    /**
     * Accepts any View visibility constant, so INVISIBLE can hide the arrow while keeping its
     * space.
     */
    fun setOptionNextVisibility(visibility: Int){
        viewBinding.ivOptionNext.visibility = visibility
    }

    fun setLineVisibility(lineVisibility: Boolean) {
        viewBinding.lineView.line.visibility = if (lineVisibility) View.VISIBLE else View.GONE
    }

    fun setValue(value: String?) {
        viewBinding.tvOptionValue.text = value
    }

    fun setTitle(title: CharSequence?) {
        viewBinding.tvOptionName.text = title
    }

    /**
     * A null drawable is ignored, not cleared; use setIconVisibility to hide the icon.
     */
    fun setIcon(drawable: Drawable?) {
        if (drawable != null) {
            viewBinding.ivOptionIcon.setImageDrawable(drawable)
        }
    }

    fun setIcon(@DrawableRes iconResID: Int) {
        viewBinding.ivOptionIcon.setImageResource(iconResID)
    }

    /**
     * Calling it with no argument hides the icon.
     */
    fun setIconVisibility(show: Boolean = false) {
        viewBinding.ivOptionIcon.visibility = if (show) View.VISIBLE else View.GONE
    }


    /**
     * Swaps the trailing arrow image without changing its visibility.
     */
    fun replaceNextDrawable(@DrawableRes res: Int){
        viewBinding.ivOptionNext.setImageResource(res)
    }

    /**
     * Expects a color resource id, not a color value, and resolves it through the view's context.
     */
    fun setValueTextColor(@ColorRes color:Int) {
        viewBinding.tvOptionValue.setTextColor(ContextCompat.getColor(mContext,color))

    }
}
