/*
 * Builds a labelled input row from XML attributes. The layout is inflated straight into this
 * ConstraintLayout, then the title, hint and tip text and the visibility of the required marker
 * and tip line are read once from the styled attributes. After that, callers read and write the
 * field's text and can attach a click listener to it.
 */
package com.melterio.yugu.goretail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ViewTipsTextItemBinding

class TextTipsItem : ConstraintLayout {

	private var mContext: Context? = null
	private lateinit var viewBinding: ViewTipsTextItemBinding

	constructor(context: Context) : super(context) {
		initView(context, null, 0)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		initView(context, attrs, 0)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
			super(context, attrs, defStyleAttr) {
		initView(context, attrs, defStyleAttr)
	}
	
	/**
	 * Every constructor routes here. Binding inflates with attachToRoot true, so the children are
	 * added to this view directly. String attributes missing from XML come back null, and boolean
	 * ones fall back to the defaults given below.
	 */
	private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
		viewBinding = ViewTipsTextItemBinding.inflate(LayoutInflater.from(context), this, true)
		mContext = context
		val arr = context.obtainStyledAttributes(attrs, R.styleable.TextTipsItem)
		val title = arr.getString(R.styleable.TextTipsItem_textTipsItemTitle)
		val hint = arr.getString(R.styleable.TextTipsItem_textTipsItemHint)
		val tip = arr.getString(R.styleable.TextTipsItem_textTipsItemTips)
		// Example: with textTipsItemMust unset, isMust is false and tvStart is GONE. With
		// textTipsItemTipsVisibility unset, isHint is true and the tip stays VISIBLE.
		val isMust = arr.getBoolean(R.styleable.TextTipsItem_textTipsItemMust, false)
		val isHint = arr.getBoolean(R.styleable.TextTipsItem_textTipsItemTipsVisibility, true)
		viewBinding.tvItemName.text = title
		viewBinding.cetContent.hint = hint
		viewBinding.tvTips.text = tip
		viewBinding.tvStart.visibility = if (isMust) View.VISIBLE else View.GONE
		viewBinding.tvTips.visibility = if (isHint) View.VISIBLE else View.GONE
		// The array is recycled only after every value is read, because it may not be used once
		// recycled.
		arr.recycle()
	}

	/**
	 * Reads the field's current text; the hint set from XML is never returned as content.
	 */
	fun getContent(): String{
		return viewBinding.cetContent.text.toString()
	}

	/**
	 * Replaces the text, and getContent returns this string until the user edits it.
	 */
	fun setContent(content: String){
		viewBinding.cetContent.setText(content)
	}

	fun setContentClickListener(listener: OnClickListener) {
		viewBinding.cetContent.setOnClickListener(listener)
	}

}
