package com.melterio.yugu.goretail.ui.dialog

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * A view-binding dialog with its own view model, of the class getActivityDataViewModelClass gives.
 * The view model is created on first use and scoped to this dialog, so each opening starts from
 * fresh state. initViewModelObserve runs at the start of initData, so a subclass that calls
 * super.initData() first has its observers in place before it starts loading. The base observers
 * show the view model's loading state and its error messages.
 */
abstract class BaseViewModelDialogFragment<VM : BaseViewModel, VB : ViewBinding> :
    BaseViewBindingDialogFragment<VB>() {

    private var viewModelInstance: VM? = null

    val dataViewModel: VM
        @JvmName("requireDataViewModel")
        get() = viewModelInstance
            ?: ViewModelProvider(this)[getActivityDataViewModelClass()].also { viewModelInstance = it }

    fun getDataViewModel(): VM = dataViewModel

    abstract fun getActivityDataViewModelClass(): Class<VM>

    override fun initData() {
        super.initData()
        initViewModelObserve()
    }

    open fun initViewModelObserve() {
        dataViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            if (!StringUtils.isNullOrEmpty(it.second)) {
                showToast(it.first, it.second)
            }
        }
        dataViewModel.loadingDialogStateLiveData.observe(this) { isStart ->
            if (isStart) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }
    }
}
