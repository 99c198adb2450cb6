/*
 * First page of the setup chain after the scale settings screen. Return finishes it, and Next
 * opens the ECR type page by its route string. Next does not finish this page, so it stays open
 * under the following steps until the result page closes the flow.
 */
package com.melterio.yugu.goretail.ui.scale.set

import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.databinding.ActivityScaleSetPreparationBinding
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity

/**
 * 电子秤设置
 *
 */
class ScaleSettingPreparationActivity : BaseAbstractMVActivity<BaseViewModel, ActivityScaleSetPreparationBinding>() {


    override fun initEven() {
        viewBinding.tvReturn.setOnClickListener {
            finish()
        }

        viewBinding.tvNext.setOnClickListener {//去下一步
            ArouterUtils.jumpToStr("/ui/ScaleSettingECRTypeActivity")
        }
    }

    override fun getActivityDataViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun createViewBinding(): ActivityScaleSetPreparationBinding {
        viewBinding = ActivityScaleSetPreparationBinding.inflate(layoutInflater)
        return viewBinding
    }
}
