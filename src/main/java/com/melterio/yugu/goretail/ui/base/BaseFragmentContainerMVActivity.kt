/*
 * Hosts a single content fragment inside a shared container layout. createViewBinding inflates and
 * stores the binding, and initData then asks the subclass for a fragment through createFragment
 * and adds it into flContainer. Subclasses may also insert extra views into the filter and header
 * areas.
 */
package com.melterio.yugu.goretail.ui.base

import android.view.View

import androidx.fragment.app.Fragment

import base.viewmodel.BaseViewModel

import com.melterio.yugu.goretail.databinding.ActivityFragmentContainerBinding

abstract class BaseFragmentContainerMVActivity<F : Fragment, V : BaseViewModel> :
    BaseAbstractMVActivity<V, ActivityFragmentContainerBinding>() {
    override fun createViewBinding() =
        ActivityFragmentContainerBinding.inflate(layoutInflater, null, false).apply {
            viewBinding = this
        }

    override fun initData() {
        super.initData()
        addContentFragment()
    }

    protected fun addFilterView(view: View) {
        viewBinding.clFilter.addView(view)
    }

    protected fun addHeaderView(view: View) {
        viewBinding.llHeader.addView(view)
    }

    abstract fun createFragment(): F

    private fun addContentFragment() {
        val frContent = createFragment()

        // Uses add rather than replace, so a second call would stack another fragment in
        // flContainer instead of swapping it.
        supportFragmentManager.beginTransaction()
            .add(viewBinding.flContainer.id, frContent).show(frContent).commit()
    }
}
