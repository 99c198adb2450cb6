/*
 * Wraps a ClearEditText in a search bar whose hint comes from a styled attribute and whose search
 * key closes the keyboard. Every constructor delegates to the three-argument one, which reads the
 * hint, inflates the layout on first binding access and then wires the editor action.
 */
package com.melterio.yugu.goretail.widget.search

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ViewComSearchClearBinding
import com.melterio.yugu.goretail.utils.SoftKeyBoardUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.ClearEditText

class ComSearchClearView:ConstraintLayout {
    /**
     * The first access happens inside the constructor through setHint, which inflates the layout
     * and attaches it to this view.
     */
    private val viewBinding:ViewComSearchClearBinding by lazy {
        ViewComSearchClearBinding.inflate(LayoutInflater.from(context),this,true)
    }
    constructor(context:Context):this(context,null,0)
    constructor(context:Context,set:AttributeSet?):this(context,set,0)
    constructor(context:Context,attributes:AttributeSet?,defStyleAttr:Int):super(context,attributes,defStyleAttr){
        val array = context.obtainStyledAttributes(attributes,R.styleable.ComSearchClearView)
        val hint = array.getString(R.styleable.ComSearchClearView_comSearchClearViewHint)
        array.recycle()
        setHint(StringUtils.getNotNullValueWithEmpty(hint))
        viewBinding.cetContent.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // The cast requires the view's context to be an AppCompatActivity, and any
                    // other context throws ClassCastException when search is pressed.
                    SoftKeyBoardUtils.hideSoftKeyBoardWithActivity(context as AppCompatActivity, viewBinding.cetContent)
                    // Returning true consumes the search action, while other actions return false
                    // so their default handling still runs.
                    true
                }
                else -> false
            }
        }
    }
    fun setHint(hint:String){
        viewBinding.cetContent.hint = hint
    }
    fun setTextWatcher(watcher: TextWatcher){
        // Adds rather than replaces, so repeated calls stack watchers on the field.
        viewBinding.cetContent.addTextChangedListener(watcher)
    }
    fun getEditTest():ClearEditText{
        return viewBinding.cetContent
    }
}
