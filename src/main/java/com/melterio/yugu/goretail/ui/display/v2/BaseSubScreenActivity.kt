/*
 * Gives sub-screen activities a shared layout with two fragment containers, flLeft and flRight.
 * Subclasses fill them through setLeftFragment and setRightFragment, and initData adds both in one
 * transaction. SubScreenViewModel is supplied as the view model class, and initEven registers no
 * listeners.
 */
package com.melterio.yugu.goretail.ui.display.v2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ActivityModifySubScreenBinding
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity

abstract class BaseSubScreenActivity :
    BaseAbstractMVActivity<SubScreenViewModel, ActivityModifySubScreenBinding>() {
    abstract fun setLeftFragment(): Fragment

    abstract fun setRightFragment(): Fragment

    override fun createViewBinding(): ActivityModifySubScreenBinding {
        viewBinding = ActivityModifySubScreenBinding.inflate(layoutInflater, null, false)
        return viewBinding
    }

    override fun initData() {
        super.initData()
        // Checking flLeft for an existing fragment keeps a recreated activity, whose fragment
        // manager restores its fragments, from adding a second pair on top.
        if (supportFragmentManager.findFragmentById(R.id.flLeft) == null) {
            val beginTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.add(R.id.flLeft, setLeftFragment())
            beginTransaction.add(R.id.flRight, setRightFragment())
            beginTransaction.commit()
        }
    }

    override fun initEven() {
    }

    override fun getActivityDataViewModelClass(): Class<SubScreenViewModel> {
        return SubScreenViewModel::class.java
    }

}
