/*
 * Shows a small, centered, non-cancelable loading dialog built from one cached layout. onCreate
 * applies the no-title style, keeps the binding's root in rootView and turns off cancelling.
 * onCreateView hands that same view back after detaching it from any former parent, and
 * onViewCreated sizes the window to 100 by 80 dp. showNow is overridden to add the fragment in a
 * synchronous transaction that tolerates state loss, and it swallows any exception.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogLoadingBinding
import com.xuexiang.xui.utils.DensityUtils

class LoadingDialog : DialogFragment() {

    private val viewBinding by lazy { DialogLoadingBinding.inflate(layoutInflater) }

    private var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (rootView?.parent as? ViewGroup)?.removeView(rootView)
        // Once onCreate has run, rootView and viewBinding.root are the same lazily inflated view.
        // The removal above lets that view be attached again without a "child already has a
        // parent" error.
        return rootView ?: viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.attributes?.apply {
            width = DensityUtils.dp2px(100f)
            height = DensityUtils.dp2px(80f)

            gravity = Gravity.CENTER
        }?.apply {
            // Writing the edited params back through setAttributes is what makes the window apply
            // the new size and gravity.
            dialog?.window?.attributes = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseDialog)
        rootView = viewBinding.root
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
    }

    // Sets DialogFragment's private show state by reflection, then commits allowing state loss
    override fun showNow(manager: FragmentManager, tag: String?) {
        try {
            val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed.set(this, false)
            val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe.set(
                this,
                true
            )

            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this as Fragment, tag)
            ft.commitNowAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
