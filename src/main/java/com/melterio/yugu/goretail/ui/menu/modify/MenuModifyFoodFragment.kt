/*
 * Shows the chosen section's foods in a six-column draggable grid whose data comes from
 * MenuModifyViewModel. A section change refills foodIDList from its food_list and requests those
 * foods, and foodsLiveData then fills the adapter. Taps mark foods as chosen unless previewing.
 * Drag ends send the new order to sortFood. Delete events remove chosen foods and space events
 * append a food by ID.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.utils.List2MapUtils

class MenuModifyFoodFragment : BaseListFragment<Tb_Foods, ModifyMenuFoodAdapter>() {

    /**
     * Resolved with injectActivityViewModel on first use, not at construction.
     */
    private val parentViewModel by lazy {
        injectActivityViewModel(MenuModifyViewModel::class.java)
    }

    override fun enableLoadMore(): Boolean = false

    override fun enableRefresh(): Boolean = false

    /**
     * The same list instance is refilled on each section change and is what requestContentData
     * sends.
     */
    private val foodIDList: MutableList<String> by lazy {
        arrayListOf()
    }

    override fun initData() {
        super.initData()
        // The first request uses whatever foodIDList holds, which starts empty.
        requestContentData(1)
    }

    override fun createContentAdapter(): ModifyMenuFoodAdapter {
        return ModifyMenuFoodAdapter().apply {

            draggableModule.isDragEnabled = true

            // Clicks are ignored in preview mode; otherwise the tapped food is marked under the
            // section currently chosen in the view model.
            setOnItemClickListener { _, _, position ->
                if (parentViewModel.isPreview()) {
                    return@setOnItemClickListener
                }
                val foods = getItem(position)
                val sectionID = parentViewModel.getChoseSectionID()
                val foodID = foods.food_id
                markChoseID(sectionID, foodID, position)
            }

            draggableModule.setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder?,
                    from: Int,
                    target: RecyclerView.ViewHolder?,
                    to: Int
                ) {
                }

                // Only the end of a drag is acted on: the adapter's whole data list, as reordered
                // by the drag, goes to sortFood.
                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    parentViewModel.sortFood(this@MenuModifyFoodFragment.contentAdapter.data)
                }
            })

            // The adapter reads section ID and preview state through these callbacks when it needs
            // them instead of holding its own copies.
            setOnGetSectionIDCallBack {
                parentViewModel.getChoseSectionID()
            }

            setOnGetPreviewStateCallBack {
                parentViewModel.isPreview()
            }

        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        // Six columns per row.
        return GridLayoutManager(mContext, 6)
    }

    /**
     * The page index is ignored because refresh and load-more are disabled; each request sends the
     * whole foodIDList.
     */
    override fun requestContentData(newPageIndex: Int) {
        parentViewModel.requestMenuFoodDetail(foodIDList)
    }


    override fun initViewModelObserve() {
        super.initViewModelObserve()
        val owner: LifecycleOwner = this
        parentViewModel.run {
            //预览状态
            previewStateLiveData.observe(owner) {
                // data1 sets whether dragging is allowed; chosen marks are cleared on every
                // preview change, but the grid is redrawn only when data2 is true.
                contentAdapter.draggableModule.isDragEnabled = it.data1
                contentAdapter.cleanAllChoseID()
                if (it.data2) {
                    contentAdapter.notifyDataSetChanged()
                }
            }
            //切换分组监听
            choseSectionLiveData.observe(owner) {
                // foodIDList is refilled from the new section's food_list, then those foods are
                // requested.
                List2MapUtils.replaceAll(it.food_list, foodIDList)
                requestContentData(1)
            }

            foodsLiveData.observe(owner) {
                requestContentDataSuccess(it.toMutableList())
            }

            // Removes the foods chosen in the current section
            deleteFoodLiveData.observe(owner) {
                // Nothing happens if no food is chosen in the current section. Otherwise each
                // chosen ID is removed by passing a new Tb_Foods with only food_id set, and the
                // IDs are then reported to notifyFoodIDBySectionID with false.
                val sectionID = parentViewModel.getChoseSectionID()
                (contentAdapter.getChoseIDByGroupID(sectionID))
                    .let { choseFoodIDS ->
                        if (choseFoodIDS.isEmpty()) {
                            return@observe
                        }
                        for (foodID in choseFoodIDS) {
                            contentAdapter.remove(Tb_Foods().apply {
                                food_id = foodID
                            })
                        }
                        parentViewModel.notifyFoodIDBySectionID(choseFoodIDS, false)
                    }

            }

            spaceFoodLiveData.observe(owner) {
                // Appends a new entry at the end whose only set field is the emitted food_id.
                contentAdapter.addData(Tb_Foods().apply {
                    food_id = it
                })
            }

        }
    }
}
