/*
 * Shows the areas in a vertical list and returns the tapped one to the calling activity. Loading
 * goes through requestContentData, which asks selfViewModel for the area list. Its areaList
 * observer hands the result to the list base class. The preselected row comes from
 * activityViewModel.choseID, set in initData. A tap finishes the activity with RESULT_OK and the
 * tapped area_id under RESULT_DATA.
 */
package com.melterio.yugu.goretail.ui.area.chose

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.melterio.yugu.goretail.litepal.model.Tb_Area
import com.melterio.yugu.goretail.ui.area.library.AreaLibraryViewModel

class AreaChoseFragment : BaseListFragment<Tb_Area, AreaChoseAdapter>() {
    /**
     * Separate lookups of the same view model class: this one loads the list, while
     * activityViewModel only supplies the preselected ID.
     */
    private val selfViewModel: AreaLibraryViewModel by lazy { injectSelfViewModel(AreaLibraryViewModel::class.java) }

    private val activityViewModel: AreaLibraryViewModel by lazy { injectActivityViewModel(AreaLibraryViewModel::class.java) }

    override fun initData() {
        super.initData()
        contentAdapter.setSelectID(activityViewModel.choseID, false)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        selfViewModel.areaList.observe(this) {
            // requestAreaList takes no page, so each delivered list is passed to the base class as
            // page 1.
            requestContentDataSuccess(it.toMutableList(), 1)
        }
    }

    override fun onItemClickListener(position: Int, view: View) {
        super.onItemClickListener(position, view)
        val item = contentAdapter.getItem(position)
        requireActivity().setResult(RESULT_OK, Intent().putExtra(RESULT_DATA, item.area_id))
        requireActivity().finish()
    }

    override fun createContentAdapter(): AreaChoseAdapter {
        return AreaChoseAdapter().also {
            it.setOnItemClickListener { _, view, i -> onItemClickListener(i, view) }
        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun requestContentData(newPageIndex: Int) {
        selfViewModel.requestAreaList()
    }
}
