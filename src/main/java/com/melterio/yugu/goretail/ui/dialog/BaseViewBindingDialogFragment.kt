/*
 * Base class for view-binding dialogs. onCreate sets the style, takes the host activity as
 * mContext and builds the binding, and onCreateView then returns that binding's root.
 * onViewCreated runs the subclass hooks in a fixed order. The class also keeps a weakly held
 * loading dialog that is shown synchronously through the overridden showNow. It adds helpers for
 * the soft keyboard and toasts, and logs a record on each start.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.StringUtils
import java.lang.ref.WeakReference

abstract class BaseViewBindingDialogFragment<VB : ViewBinding> : DialogFragment() {
    protected var rootView: View? = null
    // Subclasses also use the accessor-call form getViewBinding()/setViewBinding(binding).
    @get:JvmName("viewBinding") @set:JvmName("viewBinding")
    lateinit var viewBinding: VB
        protected set
    fun getViewBinding(): VB = viewBinding
    protected fun setViewBinding(binding: VB) { viewBinding = binding }
    /**
     * Held weakly, so this fragment does not keep the loading dialog alive. Each show builds a new
     * instance.
     */
    private var loadingDialog: WeakReference<LoadingDialog>? = null
    protected lateinit var mContext: Context

    companion object {
        /**
         * Shared key names for passing arguments and results between dialogs and callers.
         */
        const val DATA = "data"
        const val DATA_1 = "data1"
        const val DATA_2 = "data2"
        const val DATA_3 = "data3"
        const val DATA_4 = "data4"
        const val RESULT_DATA = "resultData"
        const val RESULT_DATA_1 = "resultData1"
        const val RESULT_DATA_2 = "resultData2"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView is set in onCreate, so this normally returns the binding root made there.
        return rootView ?: viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hooks run in this order: window setup first, then views, listeners, and finally data.
        initWindow()
        initView()
        initEven()
        initData()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, getDialogStyle())
        // The cast throws if the fragment has no attached activity.
        mContext = activity as Context
        viewBinding = initViewBinding()
        rootView = viewBinding.root
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(setCancelOutSide())
        }
    }

    override fun onStart() {
        super.onStart()
        // The tag joins the simple class name and the identity hash, so separate instances of one
        // dialog log apart.
        LogByDBUtil.record(
            "${javaClass.simpleName}-${hashCode()}",
            "UI"
        )
    }

    @StyleRes
    open fun getDialogStyle() = R.style.BaseDialog


    abstract fun initViewBinding(): VB
    abstract fun initWindow()

    open fun initView() {}
    open fun initData() {}
    open fun initEven() {}
    open fun setCancelOutSide(): Boolean = false

    protected fun initSoftInputListener() {
        // Touches anywhere on the decor view pass through handlerDecorView.
        dialog?.window?.decorView?.setOnTouchListener { _, event ->
            handlerDecorView(event)
        }
    }

    // Hides the soft keyboard when the dialog's decor view is touched
    protected fun handlerDecorView(event: MotionEvent?): Boolean {
        val inputMethodManager = (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // The keyboard is hidden only when some view holds focus with a window token. The
            // subclass hook fires only in that case.
            if (dialog?.currentFocus != null && dialog?.currentFocus?.windowToken != null) {
                inputMethodManager.hideSoftInputFromWindow(
                    dialog?.currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                onDecorViewTouchListener()
            }
        }
        // Returning false leaves the touch event unconsumed, so normal handling goes on.
        return false
    }


    open fun onDecorViewTouchListener() {}

    private fun getLoadingDialog(): LoadingDialog? {
        // This replaces any earlier reference with a new LoadingDialog.
        loadingDialog = WeakReference(LoadingDialog())
        return loadingDialog?.get()
    }

    protected fun showKeyboard(editext: EditText) {
        //设置可获得焦点
        editext.isFocusableInTouchMode = true
        // The view is made focusable in touch mode before requestFocus, so showSoftInput has a
        // focused target.
        editext.requestFocus()
        val manager: InputMethodManager =
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(editext, 0)
    }

    fun showLoadingDialog() {
        // A new dialog is shown when none is held or the held one is not visible.
        if (loadingDialog?.get() == null || loadingDialog?.get()?.isVisible != true) {
            //适配DialogFragment当showNow使用时，同步弹出并且isShowing为true
            getLoadingDialog()?.showNow(childFragmentManager, null)
        }
    }

    fun dismissLoadingDialog() {
        // Clearing and nulling the reference makes the next showLoadingDialog build a fresh
        // instance.
        loadingDialog?.get()?.dismiss()
        loadingDialog?.clear()
        loadingDialog = null
    }

    /**
     * Defaults chain as msg to message to errorMsg. showToast("E01", msg = "Failed") shows
     * "Failed,E01", and showToast(msg = "Failed") shows "Failed". An empty errorMsg shows nothing,
     * even when errorCode is set.
     */
    fun showToast(errorCode: String? = null, msg: String? = null, message: String? = msg, errorMsg: String? = message) {
        if (StringUtils.isNullOrEmpty(errorCode)) {
            if (StringUtils.isNullOrEmpty(errorMsg)) {
                return
            }
            ToastUtils.show(errorMsg)
        } else {
            if (StringUtils.isNullOrEmpty(errorMsg)) {
                return
            }
            ToastUtils.show("${errorMsg},${errorCode}")
        }

    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        try {
            // Reflection sets DialogFragment's private mDismissed to false and mShownByMe to true
            // before the add. commitNowAllowingStateLoss then attaches the dialog at once, even
            // after state has been saved. Any exception is printed, and the call returns without
            // rethrowing.
            val mDismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissedField.isAccessible = true
            mDismissedField[this] = false

            val mShownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField[this] = true
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitNowAllowingStateLoss()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // The loading dialog is dismissed before super.onDestroy tears down this fragment.
        dismissLoadingDialog()
        loadingDialog?.clear()
        loadingDialog = null
        super.onDestroy()
    }

}
