/*
 * Secondary-screen activity for modifying an order. It puts the modify left and right fragments
 * into the base layout and requests screen data in initData. It shows a loading dialog on
 * showActivityLoading.
 */
package com.melterio.yugu.goretail.ui.display.v2.modify

import androidx.fragment.app.Fragment
import com.melterio.yugu.goretail.service.display.DisplayUtils
import com.melterio.yugu.goretail.ui.display.v2.BaseSubScreenActivity

/**
 * 改单副屏界面
 */
class ModifySubScreenActivity : BaseSubScreenActivity() {
    override fun initData() {
        super.initData()
        // 获取副屏数据
        dataViewModel.getSubScreenData()
    }
    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Any resultMessage emission closes the screen, whatever its value. It first refreshes the
        // display welcome info and dismisses the loading dialog.
        dataViewModel.resultMessage.observe(this) {
            // 更新副屏欢迎信息并关闭界面
            DisplayUtils.updateDisplayWelcomeInfo()
            dismissLoadingDialog()
            finish()
        }
        dataViewModel.showActivityLoading.observe(this) {
            showLoadingDialog()
        }
    }

    override fun setLeftFragment(): Fragment {
        return ModifySubScreenLeftFragment()
    }

    override fun setRightFragment(): Fragment {
        return ModifySubScreenRightFragment()
    }
}
