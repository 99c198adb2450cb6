/*
 * Provides a title bar with a close icon, a title and up to two text actions. It is configured
 * from XML attributes and can be changed later through chained setters that return the bar itself.
 * Clicks on each of the four views are forwarded to one OnTitleBarListener, which receives the
 * clicked view. The listener is held in a lateinit field, so setOnTitleBarListener must run before
 * any of these views is clicked, or the click throws UninitializedPropertyAccessException.
 */
package com.melterio.yugu.goretail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.WidgetTitleBarBinding
import com.melterio.yugu.goretail.widget.listener.OnTitleBarListener

class TitleBar : ConstraintLayout {

    private lateinit var viewBinding: WidgetTitleBarBinding
    private var mContext: Context? = null
    private lateinit var mListener: OnTitleBarListener

    constructor(context: Context) : super(context) {
        initView(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr)
    }

    /**
     * Inflates into this view, then applies the attributes through the same public setters that
     * code uses, so XML and runtime values are set the same way. A missing string attribute gives
     * null and leaves that view's text empty.
     */
    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        viewBinding = WidgetTitleBarBinding.inflate(LayoutInflater.from(context), this, true)
        mContext = context
        val arr = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        val title = arr.getString(R.styleable.TitleBar_textTitle)
        val textActionOne = arr.getString(R.styleable.TitleBar_textActionOne)
        val textActionTwo = arr.getString(R.styleable.TitleBar_textActionTwo)
        // Action two is hidden unless this attribute is true. Action one's visibility is left as
        // the layout defines it.
        val actionTwoVisibility = arr.getBoolean(
            R.styleable.TitleBar_textActionTwoVisibility,
            false
        )
        setTitle(title)
        setActionOneText(textActionOne)
        setActionTwoText(textActionTwo)
        if (actionTwoVisibility) {
            viewBinding.tvTitleBarActionTwo.visibility = View.VISIBLE
        } else {
            viewBinding.tvTitleBarActionTwo.visibility = View.GONE
        }

        //左侧图标监听
        viewBinding.ivTitleBarClose.setOnClickListener {
            // Each lambda reads mListener only at click time, so the listener set later by
            // setOnTitleBarListener is the one that is called.
            mListener.onLeftClick(viewBinding.ivTitleBarClose)
        }

        //标题点击监听
        viewBinding.tvTitleBarTitle.setOnClickListener {
            mListener.onTitleClick(viewBinding.tvTitleBarTitle)
        }

        //右侧第一个按钮
        viewBinding.tvTitleBarActionOne.setOnClickListener {
            mListener.onActionOneClick(viewBinding.tvTitleBarActionOne)
        }

        //右侧第二个的按钮
        viewBinding.tvTitleBarActionTwo.setOnClickListener {
            mListener.onActionTwoClick(viewBinding.tvTitleBarActionTwo)
        }
        // Recycled after every attribute is read, since the click handlers use none of them.
        arr.recycle()
    }

    /**
     * Resolves the string resource and then delegates, and an unknown id makes getString throw
     * Resources.NotFoundException.
     */
    fun setTitle(id: Int): TitleBar = setTitle(resources.getString(id))
    /**
     * Returning this allows chaining, e.g.
     * setTitle(text).setActionOneText(text).setActionTwoText(text).
     */
    fun setTitle(text: CharSequence?): TitleBar {
        viewBinding.tvTitleBarTitle.text = text
        return this
    }

    fun getTitle(): CharSequence = viewBinding.tvTitleBarTitle.text

    fun setActionOneText(id: Int): TitleBar = setActionOneText(resources.getString(id))
    fun setActionOneText(text: CharSequence?): TitleBar {
        viewBinding.tvTitleBarActionOne.text = text
        return this
    }

    fun getActionOneText(): CharSequence = viewBinding.tvTitleBarActionOne.text

    fun setActionTwoText(id: Int): TitleBar = setActionTwoText(resources.getString(id))
    fun setActionTwoText(text: CharSequence?): TitleBar {
        viewBinding.tvTitleBarActionTwo.text = text
        return this
    }

    fun getActionTwoText(): CharSequence = viewBinding.tvTitleBarActionTwo.text


    /**
     * 设置按钮点击监听
     */
    fun setOnTitleBarListener(mListener: OnTitleBarListener) {
        // Replaces any earlier listener, so only the most recent one receives clicks.
        this.mListener = mListener
    }

}
