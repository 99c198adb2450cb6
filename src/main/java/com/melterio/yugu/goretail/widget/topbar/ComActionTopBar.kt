/*
 * A title bar with a back image, a title, and two text actions (main and sub) whose text,
 * visibility and enabled look come from XML attributes at construction and can be changed later
 * through setters. initView reads all attributes first, pushes them through the same setters
 * callers use, and only then recycles the TypedArray. The string-resource overloads resolve
 * through the stored context, which initView sets during construction, so it is ready before any
 * caller can invoke them. The enable setters recolour an action's shape background and switch its
 * enabled and clickable flags together.
 */
package com.melterio.yugu.goretail.widget.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ViewActionTopBarBinding

class ComActionTopBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var viewBinding: ViewActionTopBarBinding
    private lateinit var mContext: Context

    init {
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) {
        // The binding is inflated and attached before any setter runs, because every setter goes
        // through viewBinding.
        viewBinding = ViewActionTopBarBinding.inflate(LayoutInflater.from(context), this, true)
        mContext = context
        // 获取自定义属性值
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ComActionTopBar
        )
        val titleStr = typedArray.getString(R.styleable.ComActionTopBar_comActionTopBarTitle)
        val afterActionTitleStr =
            typedArray.getString(R.styleable.ComActionTopBar_comActionTopBarActionTitle)
        // The main action is shown when this attribute is absent, while the sub action's flag
        // below defaults to false, so the sub action stays hidden unless the attribute turns it
        // on.
        val afterActionTitleVisibilityBoolean =
            typedArray.getBoolean(R.styleable.ComActionTopBar_comActionTopBarActionTitleVisibility,
                true
            )
        val subTitleStr =
            typedArray.getString(R.styleable.ComActionTopBar_comActionTopBarSubActionTitle)
        val subAfterActionTitleVisibilityBoolean =
            typedArray.getBoolean(
                R.styleable.ComActionTopBar_comActionTopBarSubActionTitleVisibility, false
            )

        setTitle(titleStr)
        setActionTitle(afterActionTitleStr)
        // The XML booleans map only to VISIBLE or GONE, so attributes cannot produce INVISIBLE; a
        // caller who needs it passes it to the setter directly.
        setAfterActionVisibility(if (afterActionTitleVisibilityBoolean) View.VISIBLE else View.GONE)
        setSubActionTitle(subTitleStr)
        setSubAfterActionVisibility(if (subAfterActionTitleVisibilityBoolean) View.VISIBLE else View.GONE)
        typedArray.recycle()
    }

    fun setOnBackListener(v: OnClickListener) {
        viewBinding.imBack.setOnClickListener(v)
    }

    fun setTitle(res: Int) {
        setTitle(mContext.getString(res))
    }

    fun setTitle(title: String?) {
        viewBinding.tvTitle.text = title
    }

    fun setActionTitle(res: Int) {
        setActionTitle(mContext.getString(res))
    }

    fun setActionTitle(title: String?) {
        viewBinding.tvAction.text = title
    }

    fun setOnActionListener(v: OnClickListener) {
        viewBinding.tvAction.setOnClickListener(v)
    }

    /**
     * 设置操作文字是否可显示
     * [View.VISIBLE] [View.INVISIBLE] [View.GONE]
     */

    fun setAfterActionVisibility(visibility: Int) {
        viewBinding.tvAction.visibility = visibility
    }

    /**
     * Disabled means a grey background with isEnabled and isClickable false, so the action
     * listener is not triggered; enabled means the purple colour with both flags true.
     * afterActionEnable reports the isEnabled part of this state.
     */
    fun setAfterActionEnable(enable: Boolean) {
        val shapeBuilder = viewBinding.tvAction.shapeDrawableBuilder
        if (enable) {
            shapeBuilder.setSolidColor(ContextCompat.getColor(mContext, R.color.purple_5F3BF2))
        } else {
            shapeBuilder.setSolidColor(ContextCompat.getColor(mContext, R.color.grey_999999))
        }
        shapeBuilder.intoBackground()
        viewBinding.tvAction.isEnabled = enable
        viewBinding.tvAction.isClickable = enable
    }

    fun afterActionEnable(): Boolean {
        return viewBinding.tvAction.isEnabled
    }


    fun setOnSubActionListener(v: OnClickListener) {
        viewBinding.tvSubAction.setOnClickListener(v)
    }

    fun setSubActionTitle(res: Int) {
        setSubActionTitle(mContext.getString(res))
    }

    private fun setSubActionTitle(title: String?) {
        viewBinding.tvSubAction.text = title
    }


    /**
     * 设置次操作文字是否可显示
     * [View.VISIBLE] [View.INVISIBLE] [View.GONE]
     */

    fun setSubAfterActionVisibility(visibility: Int) {
        viewBinding.tvSubAction.visibility = visibility
    }

    fun setSubAfterActionEnable(enable: Boolean) {
        val shapeBuilder = viewBinding.tvSubAction.shapeDrawableBuilder
        if (enable) {
            shapeBuilder.setSolidColor(ContextCompat.getColor(mContext, R.color.purple_5F3BF2))
        } else {
            shapeBuilder.setSolidColor(ContextCompat.getColor(mContext, R.color.grey_999999))
        }
        shapeBuilder.intoBackground()
        viewBinding.tvSubAction.isEnabled = enable
        viewBinding.tvSubAction.isClickable = enable
    }

    /**
     * Recolours only the sub action's background from a colour resource ID and leaves its enabled
     * and clickable flags untouched, so a later setSubAfterActionEnable call replaces this colour.
     */
    fun setSubAfterActionColor(colorID: Int) {
        val shapeBuilder = viewBinding.tvSubAction.shapeDrawableBuilder
        shapeBuilder.setSolidColor(ContextCompat.getColor(mContext, colorID))
        shapeBuilder.intoBackground()
    }

    fun subAfterActionEnable(): Boolean {
        return viewBinding.tvSubAction.isEnabled
    }

}
