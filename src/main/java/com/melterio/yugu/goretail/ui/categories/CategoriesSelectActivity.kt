/*
 * Hosts the category picker screen. It copies the "data" extra into
 * CategoriesSelectViewModel.selectTypeID as the preselected type ID, then adds
 * CategoriesSelectFragment into flContent. The fragment reads that ID and returns the chosen
 * category as this activity's result.
 */
package com.melterio.yugu.goretail.ui.categories

import androidx.core.content.ContextCompat
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ActivityCategoriesSelectBinding
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * 类别选择页面
 */
class CategoriesSelectActivity : BaseAbstractMVActivity<CategoriesSelectViewModel, ActivityCategoriesSelectBinding>() {

    override fun createViewBinding(): ActivityCategoriesSelectBinding {
        viewBinding = ActivityCategoriesSelectBinding.inflate(layoutInflater, null, false)
        return viewBinding
    }

    override fun initView() {
        super.initView()
        viewBinding.clRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
    }

    override fun initData() {
        super.initData()
        val fragment = CategoriesSelectFragment()
        supportFragmentManager.beginTransaction().add(viewBinding.flContent.id, fragment).show(fragment).commit()
    }

    override fun createDataViewModel() {
        super.createDataViewModel()
        // The extra is run through StringUtils, so a missing intent or extra does not leave the
        // null from getStringExtra in selectTypeID.
        dataViewModel.selectTypeID = StringUtils.getNotNullValueWithEmpty(intent?.getStringExtra("data"))
    }

    override fun initEven() {
        // Closing through back handling sets no result, so the caller receives RESULT_CANCELED
        // unless a category was picked first.
        viewBinding.imClose.setOnClickListener {
            onBackPressed()
        }
    }

    override fun getActivityDataViewModelClass() = CategoriesSelectViewModel::class.java
}
