/*
 * Hosts a menu-editing screen: it places two fragments into the flBasic and flContent containers
 * in one transaction, then asks MenuModifyViewModel for the menu detail using the "data" and
 * "data1" intent extras.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ActivityModifyMenuBinding
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.utils.StringUtils

class MenuModifyActivity : BaseAbstractMVActivity<MenuModifyViewModel, ActivityModifyMenuBinding>() {

    private val baseDataFragment by lazy {
        ModifyMenuBasicFragment()
    }

    private val contentDataFragment by lazy {
        ModifyMenuFoodFragment()
    }

    override fun initEven() {

    }

    override fun initData() {
        super.initData()
        // Both fragments are added in a single transaction, committed before the detail request
        // below is made.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.flBasic, baseDataFragment)
            add(R.id.flContent, contentDataFragment)
        }.commit()
        // The two extras are passed to requestMenuDetail in this order, "data" first; the safe
        // call lets a null intent still reach getNotNullValueWithEmpty.
        val data = StringUtils.getNotNullValueWithEmpty(intent?.getStringExtra("data"))
        val data1 = StringUtils.getNotNullValueWithEmpty(intent?.getStringExtra("data1"))
        dataViewModel.requestMenuDetail(data,data1)
    }


    override fun createViewBinding(): ActivityModifyMenuBinding {
        // The inflated binding is assigned to viewBinding first, because the return value is read
        // back through getViewBinding rather than taken from inflate.
        ActivityModifyMenuBinding.inflate(layoutInflater).apply {
            viewBinding = this
        }
        return getViewBinding()
    }

    override fun getActivityDataViewModelClass(): Class<MenuModifyViewModel> =
        MenuModifyViewModel::class.java
}
