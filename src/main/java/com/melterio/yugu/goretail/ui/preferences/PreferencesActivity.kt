/*
 * Hosts a preferences screen with a fixed item list on the left and two panels stacked in the
 * right container, switching between them by hiding one and showing the other. The view model's
 * choseFragmentLiveData picks the panel. On close, the view model's image-button and
 * category-layout values are compared with GlobalValueManager, refresh events are posted, and the
 * activity goes back.
 */
package com.melterio.yugu.goretail.ui.preferences

import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.ActivityPreferencesSetBinding
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.service.display.DisplayUtils
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity

/**
 * 修改配置
 */
class PreferencesActivity : BaseAbstractMVActivity<PreferencesViewModel, ActivityPreferencesSetBinding>() {

    /**
     * Looking up by tag first reuses a fragment the FragmentManager restored after recreation, so
     * hide and show act on the attached instance rather than a detached new one.
     */
    private val generalFragment by lazy {
        supportFragmentManager.findFragmentByTag("preferences_general") as? PreferencesGeneralFragment
            ?: PreferencesGeneralFragment()
    }

    private val displayFragment by lazy {
        supportFragmentManager.findFragmentByTag("preferences_display") as? PreferencesDisplayFragment
            ?: PreferencesDisplayFragment()
    }

    override fun initView() {
        super.initView()
        getViewBinding()?.cstbHeader?.setAfterActionVisibility(false)
    }

    override fun initData() {
        super.initData()
        // The guard keeps restored fragments from being added twice; the tags here must match the
        // lookups above.
        if (!generalFragment.isAdded) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(getViewBinding()!!.flLeft.id, PreferencesItemFragment())
            transaction.add(getViewBinding()!!.flRight.id, displayFragment, "preferences_display")
            transaction.add(getViewBinding()!!.flRight.id, generalFragment, "preferences_general")
            // General is added last, on top of display, and hidden, so display is the panel shown
            // first.
            transaction.hide(generalFragment)
            transaction.commit()
        }
        dataViewModel.getPreferencesData()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.choseFragmentLiveData.observe(this) {
            // Values other than 0 and 1 leave the current panel unchanged.
            when (it) {
                0 -> {
                    showDisplayFragment()
                }
                1 -> {
                    showGeneralFragment()
                }
            }
        }
    }

    private fun showGeneralFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(displayFragment)
        transaction.show(generalFragment)
        transaction.commit()
    }

    private fun showDisplayFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(generalFragment)
        transaction.show(displayFragment)
        transaction.commit()
    }

    override fun createViewBinding(): ActivityPreferencesSetBinding {
        setViewBinding(ActivityPreferencesSetBinding.inflate(layoutInflater, null, false))
        return getViewBinding()!!
    }

    override fun initEven() {
        getViewBinding()?.cstbHeader?.setOnCloseListener {

            // Both comparisons are taken before notifyPreferenceData is called.
            val needUpdateProductList = dataViewModel.enableImageButton() != GlobalValueManager.isProductImageEnable()

            val needUpdateCategoryList = dataViewModel.getCategoryLayout() != GlobalValueManager.getCategoryLayout()

            GlobalValueManager.notifyPreferenceData()

            // Exactly one REFRESH_PREFERENCES event is posted per close; it carries the
            // image-button flag only when that setting differs.
            if (needUpdateProductList)
                EvenDataUtil.postEven(EvenDataUtil.REFRESH_PREFERENCES, EvenDataUtil.REFRESH_HOME_FOOD_IMAGE_BUTTON)
            else
                EvenDataUtil.postEven(EvenDataUtil.REFRESH_PREFERENCES)
            if (needUpdateCategoryList)
                EvenDataUtil.postEven(EvenDataUtil.REFRESH_HOME_CATEGORY_LAYOUT, dataViewModel.getCategoryLayout())

            DisplayUtils.updateDisplayOrderTypeState()
            onBackPressed()
        }
    }

    override fun getActivityDataViewModelClass(): Class<PreferencesViewModel> {
        return PreferencesViewModel::class.java
    }

}
