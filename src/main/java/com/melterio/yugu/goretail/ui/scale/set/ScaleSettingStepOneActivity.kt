/*
 * First numbered step of the scale setup, opened from the ECR type page. Return goes back one page
 * by finishing this one, and Next opens step two by its route string. It keeps no state and uses
 * the plain BaseViewModel.
 */
package com.melterio.yugu.goretail.ui.scale.set

import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.databinding.ActivityScaleSetStepOneBinding
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity

/**
 * 电子秤设置
 *
 */
class ScaleSettingStepOneActivity : BaseAbstractMVActivity<BaseViewModel, ActivityScaleSetStepOneBinding>() {


    override fun initEven() {
        viewBinding.tvReturn.setOnClickListener {
            finish()
        }

        viewBinding.tvNext.setOnClickListener {//去下一步
            ArouterUtils.jumpToStr("/ui/ScaleSettingStepTwoActivity")
        }
    }

    override fun getActivityDataViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun createViewBinding(): ActivityScaleSetStepOneBinding {
        viewBinding = ActivityScaleSetStepOneBinding.inflate(layoutInflater)
        return viewBinding
    }
}
