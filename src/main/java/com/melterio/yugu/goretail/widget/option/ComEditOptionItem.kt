/*
 * A settings row built on ConstraintLayout with a title, an edit field and a divider line. It is
 * configured first from XML attributes and then through setters. Every constructor runs initView,
 * which inflates the layout into this view and reads the ComEditOptionItem attributes; by default
 * the field is disabled and the line is shown.
 */
package com.melterio.yugu.goretail.widget.option

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ViewOptionEditItemBinding

/**
 * 选项配置 EditText 状态支持修改
 *
 * @PackageName:com.melterio.yugu.goretail.widget.option
 */
class ComEditOptionItem : ConstraintLayout {
    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        initView(context,null,0)
    }

    constructor(context: Context,attrs: AttributeSet?) : super(context,attrs) {
        initView(context,attrs,0)
    }

    constructor(context: Context,attrs: AttributeSet?,defStyleAttr: Int) : super(context,attrs,defStyleAttr) {
        initView(context,attrs,defStyleAttr)
    }

    private lateinit var viewBinding: ViewOptionEditItemBinding

    /**
     * viewBinding and mContext are lateinit and assigned here, so the setters can only be used
     * after a constructor has run this method.
     */
    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val binding =
            ViewOptionEditItemBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding = binding
        mContext = context

        val array =
            context.obtainStyledAttributes(attrs, R.styleable.ComEditOptionItem)
        val lineVisibility = array.getBoolean(R.styleable.ComEditOptionItem_comEditOptionItemLineVisibility,true)
        val editEnable: Boolean = array.getBoolean(R.styleable.ComEditOptionItem_comEditOptionItemEditEnable,false)
        // A missing title attribute gives null, which leaves the title text empty.
        val title: String? = array.getString(R.styleable.ComEditOptionItem_comEditOptionItemTitle)
        viewBinding.etOptionValue.isEnabled = editEnable
        setTitle(title)
        setLineVisibility(lineVisibility)
        // Recycled only after every value has been read, since the typed array must not be used
        // after recycling.
        array.recycle()
    }


    fun setLineVisibility(visibility: Boolean) {
        viewBinding.lineView.line.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * Private, so outside code can only set the title from a string resource, through the public
     * overload.
     */
    private fun setTitle(title: String?) {
        viewBinding.tvOptionName.text = title
    }


    fun setTitle(@StringRes stringRes: Int) {
        setTitle(mContext.getString(stringRes))
    }

    /**
     * 设置默认值
     */
    fun setValue(value: String?) {
        // Sets the field's text whether or not editing is enabled.
        viewBinding.etOptionValue.setText(value)
    }
}
