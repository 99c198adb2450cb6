/*
 * Adds ViewModel helpers to the view-binding fragment. initViewModelObserve runs inside initData
 * after the parent's initData. A subclass that calls super first therefore sets up its observers
 * before it starts loading. The inject helpers return a ViewModel scoped either to the host
 * activity, where its fragments share it, or to this fragment.
 */
package base.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import base.viewmodel.BaseViewModel

/**
 * 带有ViewModel，ViewBinding的Fragment
 *
 */
abstract class BaseVMVBFragment<VB : ViewBinding> : BaseViewBindingFragment<VB>() {


    override fun initData() {
        super.initData()
        initViewModelObserve()
    }

    open fun initViewModelObserve() {}


    /**
     * @desc 注入Activity ViewModel
     */
    protected fun <T : BaseViewModel> injectActivityViewModel(clzz: Class<T>): T {
        return ViewModelProvider(requireActivity() as ViewModelStoreOwner)[clzz]
    }

    /**
     * @desc 注入自身ViewModel
     */
    protected fun <T : BaseViewModel> injectSelfViewModel(clzz: Class<T>): T {
        return ViewModelProvider(this as ViewModelStoreOwner)[clzz]
    }


}
