/*
 * Entry screen of the scale setup flow: it shows whether the scale is enabled and lets the user
 * turn it off or start the setup steps. The starting state is read from GlobalValueManager and
 * later changes arrive through newEnableStatusLiveData. Both paths go through notifyStatusView, so
 * button text, colour and reset visibility stay in step.
 */
package com.melterio.yugu.goretail.ui.scale.set

import android.view.View
import androidx.core.content.ContextCompat
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.ActivityScaleSetBinding
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity

/**
 * 电子秤设置
 *
 */
class ScaleSettingActivity : BaseAbstractMVActivity<ScaleSettingViewModel, ActivityScaleSetBinding>() {

    /**
     * Draws the stored state once at start, before any LiveData update arrives.
     */
    override fun initData() {
        super.initData()
        notifyStatusView(GlobalValueManager.isScaleEnable())
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.newEnableStatusLiveData.observe(this) { enableScale ->
            notifyStatusView(enableScale)
        }
    }
    /**
     * While enabled, a tap asks the view model to disable with 0. While disabled, it opens the
     * preparation screen instead of updating directly.
     */
    override fun initEven() {
        viewBinding.tvEnable.setOnClickListener {
            if (GlobalValueManager.isScaleEnable()){
                dataViewModel.updateEnableScale(0)
            }else{
                go2SetScaleActivity()
            }
        }

        viewBinding.tvReset.setOnClickListener {
            go2SetScaleActivity()
        }

        viewBinding.imClose.setOnClickListener {
            finish()
        }
    }

    /**
     * true gives a red disable button with reset shown. false gives a light blue enable button
     * with reset hidden.
     */
    private fun notifyStatusView(enableScale: Boolean) {

        viewBinding.tvEnable.text =
            getString(if (enableScale) R.string.disable_scale else R.string.enable_scale)
        viewBinding.tvEnable.shapeDrawableBuilder.setSolidColor(
            if (enableScale) ContextCompat.getColor(
                this, R.color.red
            ) else ContextCompat.getColor(
                this, R.color.blue_light
            )
        ).intoBackground()

       viewBinding.tvReset.visibility=if (enableScale) View.VISIBLE else View.GONE
    }

    private fun go2SetScaleActivity() {
        ArouterUtils.jumpToStr("/ui/ScaleSettingPreparationActivity")
    }


    override fun getActivityDataViewModelClass(): Class<ScaleSettingViewModel> {
        return ScaleSettingViewModel::class.java
    }

    override fun createViewBinding(): ActivityScaleSetBinding {
        viewBinding = ActivityScaleSetBinding.inflate(layoutInflater)
        return viewBinding
    }
}
