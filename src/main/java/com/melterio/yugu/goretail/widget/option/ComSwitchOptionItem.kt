/*
 * Builds a settings row from an inflated binding layout, with a title, an optional subtitle, an
 * optional icon, a divider and a switch. The constructor reads the ComSwitchOptionItem XML
 * attributes once. It passes each value through the same setters that callers use later, then
 * recycles the TypedArray. Switch state, touch enabling and the change listener are handed
 * straight to the iosSwitch child, so this class keeps no switch state of its own.
 */
package com.melterio.yugu.goretail.widget.option

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ViewOptionSwitchItemBinding

/**
 * Description: switch option item
 */
class ComSwitchOptionItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in initView during construction, before any setter can run. Inflating with
     * attachToRoot true makes the layout's views children of this row.
     */
    private lateinit var viewBinding: ViewOptionSwitchItemBinding
    /**
     * Kept so the string-resource overloads can resolve IDs after construction.
     */
    private lateinit var mContext: Context


    init {
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

        mContext = context

        viewBinding = ViewOptionSwitchItemBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ComSwitchOptionItem)
        val title = typedArray.getString(R.styleable.ComSwitchOptionItem_comSwitchOptionItemTitle)
        val subTitle =
            typedArray.getString(R.styleable.ComSwitchOptionItem_comSwitchOptionItemSubTitle)
        // When the attributes are not set, the subtitle and icon start hidden (false) and the
        // divider starts shown (true).
        val subTitleVisibility = typedArray.getBoolean(
            R.styleable.ComSwitchOptionItem_comSwitchOptionItemSubTitleVisibility,
            false
        )
        val lineVisibility =
            typedArray.getBoolean(R.styleable.ComSwitchOptionItem_comSwitchOptionItemLineVisibility, true)

        val icon =
            typedArray.getDrawable(R.styleable.ComSwitchOptionItem_comSwitchOptionItemIcon)

        val iconVisibility =
            typedArray.getBoolean(R.styleable.ComSwitchOptionItem_comSwitchOptionItemIconVisibility, false)

        // An absent title or subtitle attribute makes getString return null, which leaves the text
        // view empty.
        setTitle(title)
        setSubTitle(subTitle)
        setSubTitleVisibility(subTitleVisibility)
        setLineVisibility(lineVisibility)
        setIconVisibility(iconVisibility)
        // A supplied icon still stays hidden unless the icon-visibility attribute is true, because
        // the icon and its visibility are applied separately.
        setIcon(icon)

        // Recycled only after every value has been read, because the TypedArray must not be read
        // after recycling.
        typedArray.recycle()
    }

    /**
     * 设置分割线的显示
     */
    fun setLineVisibility(lineVisibility: Boolean) {
        viewBinding.lineView.line.visibility = if (lineVisibility) View.VISIBLE else View.GONE
    }

    /**
     * 设置Title
     */
    fun setTitle(title: CharSequence?) {
        viewBinding.tvTitle.text = title
    }

    /**
     * 设置Title
     */
    fun setTitle(strResID: Int) {
        // Resolves the ID to text and delegates to the CharSequence overload. An unknown ID makes
        // getString throw Resources.NotFoundException.
        setTitle(mContext.getString(strResID))
    }

    /**
     * 设置subTitle
     */
    private fun setSubTitle(title: String?) {
        viewBinding.tvSubTitle.text = title
    }

    /**
     * 设置subTitle
     */
    fun setSubTitle(strResID: Int) {
        // Outside code can set the subtitle only through this resource-ID form, because the String
        // overload is private.
        setSubTitle(mContext.getString(strResID))
    }

    /**
     * 默认不显示SubTitle
     */
    fun setSubTitleVisibility(visibility: Boolean = false) {
        viewBinding.tvSubTitle.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * 设置按钮回调
     *
     * @param listener
     */
    fun setOnSwitchListener(listener: (Boolean) -> Unit) {
        // Nothing is stored here. The listener goes to the switch view, which calls it with the
        // Boolean state.
        viewBinding.iosSwitch.setOnStatusSwitchListener(listener)
    }


    /**
     * 用于设置Switch的开关
     *
     * @param isOn Switch的开关
     * @param callBack 按钮是否调用回调
     * */
    fun setIosSwitchStatus(isOn: Boolean, callBack: Boolean = true){
        // Both arguments go straight to the switch view. By the parameter docs, passing callBack =
        // false sets the state without notifying the listener, for example when restoring a saved
        // value.
        viewBinding.iosSwitch.setSwitchStatus(isOn, callBack)
    }

    /**
     * 用于Switch触摸事件的禁止
     * */
    fun setSwitchEnable(enable: Boolean){
        viewBinding.iosSwitch.setEnableTouch(enable)
    }

    /**
     * 设置 Icon
     *
     * @param drawable 图标资源
     * */
    fun setIcon(drawable: Drawable?) {
        // A null drawable is ignored, so the previous image stays instead of being cleared.
        drawable?.let { viewBinding.ivOptionIcon.setImageDrawable(it) }
    }

    /**
     * 设置 Icon
     *
     * @param iconResID 图标资源
     * */
    fun setIcon(@DrawableRes iconResID: Int) {
        // Unlike the Drawable overload, this always replaces the image. Neither overload changes
        // the icon's visibility.
        viewBinding.ivOptionIcon.setImageResource(iconResID)
    }

    /**
     * 设置 Icon 是否显示
     *
     * @param show 图标是否显示
     * */
    fun setIconVisibility(show: Boolean = false) {
        viewBinding.ivOptionIcon.visibility = if (show) View.VISIBLE else View.GONE
    }

}
