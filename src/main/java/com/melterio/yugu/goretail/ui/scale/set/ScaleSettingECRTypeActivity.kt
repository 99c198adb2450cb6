/*
 * Setup page opened from the preparation screen. Return finishes only this page, and Next opens
 * the first numbered step by its route string. Since Next does not finish this page, it stays open
 * beneath the next step. It holds no data of its own, so it uses the plain BaseViewModel.
 */
package com.melterio.yugu.goretail.ui.scale.set

import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.databinding.ActivityScaleSetEcrTypeBinding
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity

/**
 * 电子秤设置
 *
 */
class ScaleSettingECRTypeActivity : BaseAbstractMVActivity<BaseViewModel, ActivityScaleSetEcrTypeBinding>() {


    override fun initEven() {
        viewBinding.tvReturn.setOnClickListener {
            finish()
        }

        viewBinding.tvNext.setOnClickListener {//去下一步
            ArouterUtils.jumpToStr("/ui/ScaleSettingStepOneActivity")
        }
    }

    override fun getActivityDataViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun createViewBinding(): ActivityScaleSetEcrTypeBinding {
        viewBinding = ActivityScaleSetEcrTypeBinding.inflate(layoutInflater)
        return viewBinding
    }
}
