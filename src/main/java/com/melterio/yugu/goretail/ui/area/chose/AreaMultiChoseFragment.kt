/*
 * Lets the user pick several areas from the list that AreaLibraryViewModel loads, with a header
 * row that selects or clears every area at once, and returns the picks when the activity's
 * submitAction fires. The header's tick and border colour follow choseAll, and notifyChoseState
 * redraws them after each change. An empty defaultIDStr starts with all areas chosen, "-1" starts
 * with none, and any other value is read as comma-separated IDs. On submit the result is "-1" for
 * no picks, "" when choseAll is set, or the picked IDs joined by commas. It is saved under
 * RESULT_DATA before the activity finishes with RESULT_OK.
 */
package com.melterio.yugu.goretail.ui.area.chose

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ItemAreaChoseBinding
import com.melterio.yugu.goretail.litepal.model.Tb_Area
import com.melterio.yugu.goretail.ui.area.library.AreaLibraryViewModel
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.xuexiang.xui.utils.DensityUtils

class AreaMultiChoseFragment(private val defaultIDStr: String) :
    BaseListFragment<Tb_Area, AreaMultiChoseAdapter>() {


    //是否选择全部区域
    private var choseAll: Boolean = false

    //全部Area条目布局
    private val allAreaView: ItemAreaChoseBinding by lazy {
        ItemAreaChoseBinding.inflate(layoutInflater)
    }
    private val activityViewModel by lazy {
        injectActivityViewModel(BaseViewModel::class.java)
    }
    private val selfViewModel by lazy {
        injectSelfViewModel(AreaLibraryViewModel::class.java) as AreaLibraryViewModel
    }

    /**
     * Holds every area_id from the last loaded list; the header toggle copies it as the chosen
     * set, and item clicks compare its size with the chosen count to decide choseAll.
     */
    private val allAreaIDList = mutableListOf<String>()

    override fun initView() {
        super.initView()

        //设置全区域名称
        allAreaView.tvAreaName.text = getString(R.string.all_area)

        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,

            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        // Adds a 10dp top margin, converted to pixels, to the header item only.
        layoutParams.setMargins(0, DensityUtils.dp2px(10f), 0, 0)
        allAreaView.clItem.layoutParams = layoutParams
        //添加头部视图
        contentAdapter.addHeaderView(allAreaView.root)
    }

    override fun initData() {
        super.initData()
        // Empty default IDs mean every area, so the header starts ticked before the list arrives.
        choseAll = StringUtils.isNullOrEmpty(defaultIDStr)
        //设置点击效果
        notifyChoseState()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        //监听Area list获取结果
        selfViewModel.areaList.observe(this) {
            //缓存所有的AreaID
            allAreaIDList.clear()
            // Rebuilt on each delivery so the header toggle and the all-chosen check match the
            // current list.
            allAreaIDList.addAll(List2MapUtils.convertAttribute(it) {
                it.area_id
            })

            if (StringUtils.isNullOrEmpty(defaultIDStr)) {
                contentAdapter.setDefaultChoseIDs(allAreaIDList)
            } else {
                // "-1" means no prior pick, so nothing is preselected; for example, "3,7"
                // preselects the areas with IDs 3 and 7.
                if (defaultIDStr != "-1") {
                    contentAdapter.setDefaultChoseIDs(defaultIDStr.split(","))
                }
            }

            // Always page 1, since refresh and load-more are turned off and the whole list arrives
            // at once.
            requestContentDataSuccess(it.toMutableList(), 1)
        }
        //监听完成
        activityViewModel.submitAction.observe(this) {
            weakDataHolder.saveData(
                RESULT_DATA,
                if (contentAdapter.choseIDData.isEmpty())
                    "-1"
                else {
                    // Emptiness is checked first, so an empty selection yields "-1" even when
                    // choseAll is set.
                    if (choseAll) {
                        ""
                    } else {
                        contentAdapter.choseIDData.joinToString(",") { it }
                    }
                }
            )
            requireActivity().setResult(RESULT_OK)
            requireActivity().finish()
        }
    }

    override fun initEven() {
        super.initEven()
        allAreaView.clItem.setOnClickListener {
            choseAll = !choseAll

            //重置选择结果
            if (choseAll) {
                contentAdapter.setDefaultChoseIDs(allAreaIDList)
            } else {
                contentAdapter.cleanChoseData()
            }
            // Redraws every row, because toggling the header can change the tick on all of them at
            // once.
            contentAdapter.notifyDataSetChanged()
            //更新全部的状态
            notifyChoseState()

        }
    }

    /**
     * 通知选择状态改变
     */
    private fun notifyChoseState() {
        allAreaView.imChose.setImageResource(
            if (choseAll) R.drawable.chose_blue_right
            else R.drawable.un_choose_circle
        )

        val shapeDrawableBuilder = allAreaView.clItem.shapeDrawableBuilder
        shapeDrawableBuilder.setStrokeColor(
            ContextCompat.getColor(
                mContext,
                if (choseAll)
                    R.color.blue_light
                else R.color.grey_cecece
            )
        )
        shapeDrawableBuilder.intoBackground()
    }

    override fun createContentAdapter(): AreaMultiChoseAdapter {
        return AreaMultiChoseAdapter().apply {
            setOnItemClickListener { _, view, position -> onItemClickListener(position, view) }
        }
    }

    override fun onItemClickListener(position: Int, view: View) {
        super.onItemClickListener(position, view)
        // Updates the adapter's chosen set for this row. choseAll is then recomputed by count:
        // with 5 areas and 5 chosen the header is ticked, and unticking one of them clears it.
        contentAdapter.markChoseID(contentAdapter.getItem(position).area_id, position)
        //选择全部利用的ID集合完全相同
        choseAll = allAreaIDList.size == contentAdapter.choseIDData.size
        //更新选择状态
        notifyChoseState()
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    /**
     * Ignores newPageIndex because the area list is loaded whole.
     */
    override fun requestContentData(newPageIndex: Int) {
        selfViewModel.requestAreaList()
    }
}
