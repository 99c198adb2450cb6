/*
 * Second step of scale setup. Return finishes this activity, going back one step. Next opens the
 * step-three USB weight test by its route string. The plain BaseViewModel is used because this
 * screen keeps no data of its own.
 */
package com.melterio.yugu.goretail.ui.scale.set

import base.viewmodel.BaseViewModel

import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.databinding.ActivityScaleSetStepTwoBinding
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity

/**
 *  description : 连接秤
 */
class ScaleSettingStepTwoActivity : BaseAbstractMVActivity<BaseViewModel, ActivityScaleSetStepTwoBinding>() {

    override fun initEven() {
        getViewBinding().apply {
            tvReturn.setOnClickListener {
                this@ScaleSettingStepTwoActivity.finish()
            }
            tvNext.setOnClickListener {
                ArouterUtils.jumpToStr("/ui/ScaleSettingStepThreeActivity")
            }
        }
    }

    override fun createViewBinding(): ActivityScaleSetStepTwoBinding {
        setViewBinding(ActivityScaleSetStepTwoBinding.inflate(layoutInflater))
        return getViewBinding()!!
    }

    override fun getActivityDataViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
