/*
 * Shows StaffLibraryFragment inside BaseFragmentContainerMVActivity, with StaffManagerViewModel as
 * the activity view model class given through the overrides. initView adds a white top bar titled
 * with the manager_cashier string, and its close button calls onBackPressed.
 */
package com.melterio.yugu.goretail.ui.staff

import androidx.core.content.ContextCompat
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.ui.base.BaseFragmentContainerMVActivity
import com.melterio.yugu.goretail.ui.staff.library.StaffLibraryFragment
import com.melterio.yugu.goretail.widget.topbar.ComStartTopBar

class StaffManagerActivity : BaseFragmentContainerMVActivity<StaffLibraryFragment, StaffManagerViewModel>() {




    override fun initEven() {
    }

    override fun initView() {
        super.initView()

        val comStartTopBar = ComStartTopBar(this).apply {
            setTitle(R.string.manager_cashier)
            // The after-action button is hidden and its listener does nothing, so close is the
            // only working control on the bar.
            setAfterActionVisibility(false)
            setOnCloseListener{this@StaffManagerActivity.onBackPressed()}
            setOnAfterActionClickListener {  }
            setBackgroundColor( ContextCompat.getColor(this@StaffManagerActivity, R.color.white))
        }
        addHeaderView(comStartTopBar)

    }

    override fun getActivityDataViewModelClass(): Class<StaffManagerViewModel> =
        StaffManagerViewModel::class.java


    override fun createFragment(): StaffLibraryFragment = StaffLibraryFragment()
}
