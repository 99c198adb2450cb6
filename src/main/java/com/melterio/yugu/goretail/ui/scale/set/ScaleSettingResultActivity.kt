/*
 * Last page of the scale setup flow. Its only action closes the settings screen and every step
 * page of the flow together.
 */
package com.melterio.yugu.goretail.ui.scale.set

import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.databinding.ActivityScaleSetResultBinding
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.utils.ActivityUtils

/**
 * 电子秤设置
 *
 */
class ScaleSettingResultActivity : BaseAbstractMVActivity<BaseViewModel, ActivityScaleSetResultBinding>() {


    override fun initEven() {
        // The list names the settings screen and each step page so that
        // ActivityUtils.removeSomeActivity can close them all at once. finish then closes this
        // page, which is not in the list. A step page added to the flow later must be added here
        // too, or it stays open.
        viewBinding.tvNext.setOnClickListener {//关闭设置流程的所有页面
            val list: ArrayList<Class<*>> = ArrayList<Class<*>>()
            list.add(ScaleSettingActivity::class.java)
            list.add(ScaleSettingPreparationActivity::class.java)
            list.add(ScaleSettingECRTypeActivity::class.java)
            list.add(ScaleSettingStepOneActivity::class.java)
            list.add(ScaleSettingStepTwoActivity::class.java)
            list.add(ScaleSettingStepThreeActivity::class.java)
            ActivityUtils.removeSomeActivity(list)
            finish()
        }
    }

    override fun getActivityDataViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun createViewBinding(): ActivityScaleSetResultBinding {
        viewBinding = ActivityScaleSetResultBinding.inflate(layoutInflater)
        return viewBinding
    }
}
