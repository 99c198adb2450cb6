/*
 * Shows every food category in a four-column grid and highlights the one whose ID matches
 * selectTypeID. On a tap, it returns that category's type_id under RESULT_DATA with RESULT_OK and
 * finishes the host activity. Refresh and load-more are turned off because the whole list is
 * loaded in one call.
 */
package com.melterio.yugu.goretail.ui.categories

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import base.fragment.BaseVMVBFragment
import com.melterio.yugu.goretail.databinding.FragmentSelectCategoriesBinding
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.utils.StringUtils

/**
 * 类别选择页面
 */
class CategoriesSelectFragment : BaseVMVBFragment<FragmentSelectCategoriesBinding>(){

    private lateinit var activityViewModel: CategoriesSelectViewModel

    private val contentAdapter: FoodCategoriesSelectAdapter by lazy { // 内容 Adapter
        createContentAdapter()
    }

    override fun initData() {
        super.initData()
        // selectTypeID, read below, is the value the activity stored on CategoriesSelectViewModel
        // from its intent.
        activityViewModel = injectActivityViewModel(CategoriesSelectViewModel::class.java)
        //初始化RecyclerView 内容
        viewBinding.srlContent.run {
            setEnableLoadMore(false)
            setEnableRefresh(false)
        }
        viewBinding.rvContent.run {
            layoutManager = GridLayoutManager(mContext, 4)
            adapter = contentAdapter
        }
        // This is set before the list is loaded, so the first bind already highlights the current
        // selection.
        contentAdapter.selectTypeID = StringUtils.getNotNullValueWithEmpty(activityViewModel.selectTypeID)
        requestContentData()
    }

    private fun createContentAdapter() = FoodCategoriesSelectAdapter().apply {
        setOnItemClickListener { _, _, position ->
            val bean = this.getItem(position)
            // The result has to be set before finish() so that it is delivered to the calling
            // screen.
            requireActivity().setResult(RESULT_OK, Intent().apply {
                putExtra(RESULT_DATA, bean.type_id)
            })
            requireActivity().finish()
        }
    }

    private fun requestContentData() {
        // setNewInstance replaces any earlier adapter data with the full category list from
        // getFoodTypeList(false).
        contentAdapter.setNewInstance(Tb_FoodCategorys.getFoodTypeList(false))
    }

    override fun createViewBinding(): FragmentSelectCategoriesBinding {
        return FragmentSelectCategoriesBinding.inflate(layoutInflater, null, false)
    }
}
