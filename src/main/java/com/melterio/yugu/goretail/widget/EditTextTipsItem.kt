/*
 * A form row that inflates a layout with a title, an edit field, a tips line and a start marker,
 * and fills them once from XML attributes during construction. After that, callers use its methods
 * to read and write the field's text, cap its length and attach or detach text watchers.
 */
package com.melterio.yugu.goretail.widget

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ViewTipsEditTextItemBinding

class EditTextTipsItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in initView, which runs from init, so it is ready before any public method can be
     * called.
     */
    private lateinit var viewBinding: ViewTipsEditTextItemBinding

    private lateinit var mContext: Context

    init {
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) {
        // Passing true attaches the inflated views as children of this ConstraintLayout.
        viewBinding =
            ViewTipsEditTextItemBinding.inflate(LayoutInflater.from(context), this, true)

        mContext = context

        val array = context.obtainStyledAttributes(attrs, R.styleable.EditTextTipsItem)

        val title = array.getString(R.styleable.EditTextTipsItem_editTextTipsItemTitle)
        val hint = array.getString(R.styleable.EditTextTipsItem_editTextTipsItemHint)
        val tips = array.getString(R.styleable.EditTextTipsItem_editTextTipsItemTips)
        // By default tvStart is hidden and tvTips is shown.
        val must = array.getBoolean(R.styleable.EditTextTipsItem_editTextTipsItemMust, false)
        val tipsVisible =
            array.getBoolean(R.styleable.EditTextTipsItem_editTextTipsItemTipsVisibility, true)

        viewBinding.tvItemName.text = title
        viewBinding.cetContent.hint = hint
        viewBinding.tvTips.text = tips
        viewBinding.tvStart.visibility = if (must) View.VISIBLE else View.GONE
        viewBinding.tvTips.visibility = if (tipsVisible) View.VISIBLE else View.GONE

        // All values are read before recycling, because the TypedArray must not be used after
        // recycle.
        array.recycle()
    }


    fun getContent(): String {
        return viewBinding.cetContent.text.toString()
    }

    fun setContent(content: String) {
        viewBinding.cetContent.setText(content)
        // Moves the caret to the end of the new text, so content "abc" puts the caret at index 3.
        viewBinding.cetContent.setSelection(content.length)
    }

    fun setMaxLength(length: Int) {
        // Replaces the whole filter array, so any filter set earlier on cetContent, including one
        // from the layout, is discarded.
        viewBinding.cetContent.filters = arrayOf(
            InputFilter.LengthFilter(length)
        )
    }

    fun addTextWatcher(watcher: TextWatcher) {
        viewBinding.cetContent.addTextChangedListener(watcher)
    }

    /**
     * Removes only the same watcher instance that was passed to addTextWatcher.
     */
    fun removeTextWatcher(watcher: TextWatcher) {
        viewBinding.cetContent.removeTextChangedListener(watcher)
    }
}
