/*
 * Shows a two-pane preview of one SubScreen configuration, passing the same object to the left
 * fragment and the right fragment through the base activity's hooks.
 */
package com.melterio.yugu.goretail.ui.display.v2.preview

import androidx.fragment.app.Fragment

import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.SubScreen
import com.melterio.yugu.goretail.ui.display.v2.BaseSubScreenActivity

/**
 * 预览副屏相关样式Activity
 */
class PreviewSubScreenActivity : BaseSubScreenActivity() {


    /**
     * Read from the weak data holder under "data"; if that is absent, a new SubScreen built from
     * the restaurant ID is used, and the lazy value is shared by both panes.
     */
    private val subScreen: SubScreen by lazy { weakDataHolder.getData("data") as SubScreen? ?: SubScreen(GlobalValueManager.getRestaurantID()) }



    override fun setLeftFragment(): Fragment {
        return PreviewSubScreenLeftFragment(subScreen)
    }

    override fun setRightFragment(): Fragment {
        return PreviewSubScreenRightFragment(subScreen)
    }



}
