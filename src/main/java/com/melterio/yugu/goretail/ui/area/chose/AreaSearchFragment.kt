/*
 * Shows the areas that match a keyword held in the activity's AreaLibraryViewModel and returns the
 * tapped area's ID as the activity result. Each change of fuzzyKeyword either clears the list when
 * the keyword is blank or reloads from page 1. Results come back through fuzzyAreaList as a page
 * index paired with the matching items. The activity's choseID is marked on the adapter when data
 * is first set up.
 */
package com.melterio.yugu.goretail.ui.area.chose

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.melterio.yugu.goretail.litepal.model.Tb_Area
import com.melterio.yugu.goretail.ui.area.library.AreaLibraryViewModel
import com.melterio.yugu.goretail.utils.StringUtils

class AreaSearchFragment : BaseListFragment<Tb_Area, AreaChoseAdapter>() {
    private val selfViewModel by lazy {
        injectSelfViewModel(AreaLibraryViewModel::class.java) as AreaLibraryViewModel
    }
    private val activityViewModel by lazy {
        injectActivityViewModel(AreaLibraryViewModel::class.java) as AreaLibraryViewModel
    }

    override fun initData() {
        super.initData()
        contentAdapter.setSelectID(activityViewModel.choseID, false)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        activityViewModel.fuzzyKeyword.observe(this) {
            if (StringUtils.isNullOrEmpty(it))
                // A blank keyword shows an empty page 1 without running a query.
                requestContentDataSuccess(mutableListOf(), 1)
            else {
                requestContentData(1)
            }
        }
        selfViewModel.fuzzyAreaList.observe(this) {
            // first is the page index and second is the list of matching areas.
            requestContentDataSuccess(it.second.toMutableList(),it.first)
        }
    }

    override fun onItemClickListener(position: Int, view: View) {
        super.onItemClickListener(position, view)
        val item = contentAdapter.getItem(position)
        // The area_id goes into the result Intent under RESULT_DATA, and then the activity closes.
        requireActivity().setResult(RESULT_OK, Intent().apply {
            this.putExtra(RESULT_DATA, item.area_id)
        })
        requireActivity().finish()
    }

    override fun createContentAdapter(): AreaChoseAdapter {
        return AreaChoseAdapter().apply {
            setOnItemClickListener { _, view, position -> onItemClickListener(position, view) }
        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun requestContentData(newPageIndex: Int) {
        // The query uses the activity view model's fuzzyWord together with the page index passed
        // in by the base list.
        selfViewModel.getAreaByFuzzyWord(activityViewModel.fuzzyWord, newPageIndex)
    }
}
