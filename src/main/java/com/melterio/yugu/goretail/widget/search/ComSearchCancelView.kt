/*
 * Builds a search bar whose text field is enabled for typing on demand and whose cancel label
 * shows while the field has focus. Styled attributes set the hint and cancel text at inflation.
 * Taps on the root or the field make the field focusable and open the keyboard, and the focus
 * listener then toggles the cancel label. Cancel empties the field and disables it again before
 * calling the caller's callback.
 */
package com.melterio.yugu.goretail.widget.search

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ViewSearchCancelButtonBinding
import com.melterio.yugu.goretail.utils.SoftKeyBoardUtils
import com.melterio.yugu.goretail.utils.StringUtils

class ComSearchCancelView:ConstraintLayout {
    private lateinit var mContext: Context
    private lateinit var viewBinding: ViewSearchCancelButtonBinding
    /**
     * Set through setOnCancelCallBack and null until then, in which case a cancel tap only clears
     * the field.
     */
    private var cancelCallBack:(()->Unit)? = null
    constructor(context:Context):super(context)
    {
        initView(context, null, 0)
    }
    constructor(context: Context, attrs: AttributeSet?):super(context,attrs)
    {
        initView(context, attrs, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
         initView(context,attrs,defStyleAttr)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Attaches the inflated layout to this view, so every binding reference below depends on
        // this line running first.
        viewBinding = ViewSearchCancelButtonBinding.inflate(LayoutInflater.from(context),this,true)
        mContext = context
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ComSearchCancelView)
        val hintString = typeArray.getString(R.styleable.ComSearchCancelView_comSearchCancelViewHint)
        val cancelTitle = typeArray.getString(R.styleable.ComSearchCancelView_comSearchCancelCancelTitle)
        val isNullOrEmpty: Boolean = StringUtils.isNullOrEmpty(cancelTitle)
        // A missing or empty styled title falls back to the string resource, so the attribute
        // never leaves the label blank.
        if (isNullOrEmpty) {
            viewBinding.tvCancel.text = context.getString(R.string.cancel)
        } else {
            viewBinding.tvCancel.text = cancelTitle
        }
        val editText = viewBinding.etContent
        editText.hint = hintString
        // The field only becomes editable (and shows the keyboard) after the first click
        editText.setOnClickListener {
            // Once the field is focusable, later clicks return here and leave normal EditText
            // handling alone instead of requesting focus and the keyboard again.
            if(editText.isFocusable){
                return@setOnClickListener
            }
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
            editText.findFocus()
            SoftKeyBoardUtils.showSoftKeyBoardWithActivity(mContext, it)
        }
        // Returning true consumes long presses, so the field's default long-press handling does
        // not run.
        editText.setOnLongClickListener{
            true
        }
        // Losing focus also hides the keyboard through hideCancel, so the clearFocus call in
        // clearContent closes it as well.
        editText.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus.not()){
                hideCancel()
            }else{
                showCancel()
            }
        }
        viewBinding.clRoot.setOnClickListener {
                // Forwards taps anywhere on the root to the field's click listener, so they enable
                // the field the same way.
                viewBinding.etContent.performClick()
        }
        viewBinding.tvCancel.setOnClickListener {
            clearContent()
            cancelCallBack?.invoke()
        }
        typeArray.recycle()
    }
    fun addTextWatcher(watcher: TextWatcher){
        viewBinding.etContent.addTextChangedListener(watcher)
    }

    fun removeTextWatcher(watcher: TextWatcher){
        viewBinding.etContent.removeTextChangedListener(watcher)
    }
    fun clearContent() {
        viewBinding.etContent.apply {
            setText("")
            clearFocus()
            // Turning focusability off after clearing focus makes the next click run the enabling
            // path in the field's click listener again.
            isFocusableInTouchMode = false
            isFocusable = false
        }
    }
    fun setContent(content: String, selectAll: Boolean) {
        viewBinding.etContent.setText(content)
         if(selectAll){
            viewBinding.etContent.selectAll()
        }else{
            // Puts the cursor after the text, e.g. "milk" leaves it at index 4.
            viewBinding.etContent.setSelection(content.length)
        }
        // Here cancel visibility follows the content rather than focus, and the field is not made
        // focusable.
        if(StringUtils.isNullOrEmpty(content).not()){
            showCancel()
        }
        else{
            hideCancel()
        }
    }

    fun getContent():String{
        // Surrounding whitespace is dropped, so "  tea " returns "tea" and an all-space field
        // returns an empty string.
        return viewBinding.etContent.text.toString().trim()
    }
    fun getEditText():EditText{
        return viewBinding.etContent
    }
    private fun showCancel(){
        viewBinding.tvCancel.setVisibility(View.VISIBLE);
    }
    private fun hideCancel(){
        viewBinding.tvCancel.setVisibility(View.GONE);
        SoftKeyBoardUtils.hideSoftKeyBoardWithActivity(mContext, viewBinding.etContent);
    }

    /**
     * Takes a string resource id, unlike the hint read from styled attributes at construction.
     */
    fun setHint(hint: Int) {
        viewBinding.etContent.hint = mContext.getString(hint)
    }

    fun setOnCancelCallBack(callBack:()->Unit){
        cancelCallBack = callBack
    }
}
