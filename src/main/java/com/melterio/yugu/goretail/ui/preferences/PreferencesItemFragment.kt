/*
 * A preferences side menu with two items, display and general, that highlights the selected one
 * with a grey rounded background and reports the choice as a page index to PreferencesViewModel.
 * Display is selected when data is first initialised, and clicks switch between the items.
 */
package com.melterio.yugu.goretail.ui.preferences

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.FragmentPreferencesLeftBinding

class PreferencesItemFragment : BaseVMVBFragment<FragmentPreferencesLeftBinding>() {
    private var noChoseBgColor: Drawable? = null
    private var choseBgColor: Drawable? = null

    /**
     * Created lazily, so it is first resolved on the first click.
     */
    private val activityViewModel : PreferencesViewModel by lazy {
        injectActivityViewModel(PreferencesViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        // Both drawables must load before choseDisplayItem runs, or the backgrounds would be set
        // to null.
        noChoseBgColor = ContextCompat.getDrawable(mContext, R.drawable.shape_bg_white_radius)
        choseBgColor = ContextCompat.getDrawable(mContext, R.drawable.shape_bg_grey_radius)
        choseDisplayItem()
    }

    /**
     * Each helper sets both backgrounds, so only one item looks selected at a time.
     */
    private fun choseDisplayItem() {
        getViewBinding().apply {
            coiDisplay.background = choseBgColor
            coiGeneral.background = noChoseBgColor
        }
    }

    private fun choseGeneralItem() {
        getViewBinding().apply {
            coiGeneral.background = choseBgColor
            coiDisplay.background = noChoseBgColor
        }
    }


    override fun createViewBinding(): FragmentPreferencesLeftBinding {
        // Inflated without a parent and stored first, so getViewBinding returns this same
        // instance.
        setViewBinding(FragmentPreferencesLeftBinding.inflate(layoutInflater, null, false))
        return getViewBinding()
    }

    override fun initEven() {
        super.initEven()
        getViewBinding().apply {
           // 1 = general page, 0 = display page
           coiGeneral.setOnClickListener {
               choseGeneralItem()
               activityViewModel.notifyFragmentView(1)
           }
            coiDisplay.setOnClickListener {
                choseDisplayItem()
                activityViewModel.notifyFragmentView(0)
            }

        }
    }

}
