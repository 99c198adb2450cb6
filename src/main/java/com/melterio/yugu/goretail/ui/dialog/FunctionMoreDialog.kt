/*
 * Lets the user reorder function items in a four-column grid by dragging, choose whether four or
 * eight items show, and save that layout. On start the dialog asks PreferencesViewModel for
 * preferences data. When that data arrives, the saved layout JSON from GlobalValueManager is
 * parsed, merged with the default item list and loaded into the adapter. The shared isFourItem
 * flag decides which grid index holds the item with id "12". controlMorePosition puts that item
 * back there after loading, after each drag and after each mode switch. The header action uploads
 * the layout, and a true update result refreshes preferences and closes the dialog.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.DialogFunctionMoreBinding
import com.melterio.yugu.goretail.entity.FunctionLayoutBean
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.adapter.FunctionMoreAdapter
import com.melterio.yugu.goretail.ui.preferences.PreferencesViewModel
import com.melterio.yugu.goretail.utils.AnimatorUtils
import com.melterio.yugu.goretail.utils.FunctionLayoutUtils
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.list.ItemEnum
import com.xuexiang.xui.utils.DensityUtils

class FunctionMoreDialog(var f: (data: ItemEnum) -> Unit) :
    BaseViewModelDialogFragment<PreferencesViewModel, DialogFunctionMoreBinding>() {

    /**
     * True for four-item mode and false for eight. Only notifyVisibleArea writes it; it is read
     * when pinning the "12" item and when building the saved count.
     */
    private var isFourItem = true

    private val functionAdapter:FunctionMoreAdapter by lazy {
        FunctionMoreAdapter().apply {
            addChildClickViewIds(R.id.llRoot)
            // A tap on an item's llRoot plays the click animation, dismisses the dialog, then
            // passes the item at that position to f.
            setOnItemChildClickListener { adapter,view,position->
                AnimatorUtils.startClickAnimator(view)
                val itemEnum = getItem(position)
                when(view.id){
                    R.id.llRoot->{
                        dismiss()
                        f(itemEnum)
                    }
                }
            }
            // 开启拖动
            draggableModule.isDragEnabled = true
            // Dragging reorders the adapter data in place, and hint2 is visible only while a drag
            // is in progress.
            draggableModule.setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                    // 拖拽开始
                    viewBinding.hint2.visibility = View.VISIBLE
                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder,
                    from: Int,
                    target: RecyclerView.ViewHolder,
                    to: Int
                ) {
                    // 拖拽中
                }

                // A drag may have moved the "12" item out of its fixed cell, so it is put back
                // once the drop finishes.
                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                    // 拖拽结束
                    viewBinding.hint2.visibility = View.GONE
                    controlMorePosition()
                }
            })
        }
    }


    override fun initView() {
        super.initView()
        viewBinding.apply {
            // With four columns, index 3 ends the first row and index 7 ends the second; these are
            // the cells controlMorePosition pins "12" to.
            recycler.layoutManager = GridLayoutManager(mContext,4)
            recycler.adapter = functionAdapter
        }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.apply {
            ctbHeader.setOnBackListener {
                this@FunctionMoreDialog.dismiss()
            }
            ctbHeader.setOnActionListener {
                val layoutBean = FunctionLayoutBean().apply {
                    // The count is stored as the string "4" or "8", and the list keeps the
                    // adapter's current order. The observer below reads "8" as eight-item mode and
                    // any other value as four.
                    this.count = if (isFourItem) "4" else "8"
                    this.list = FunctionLayoutUtils.transformLayoutList(functionAdapter.data)
                }
                LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(layoutBean), "FunctionMore-排序-上传结果")
                // The same JSON is logged and then sent. Success comes back through
                // updateFunctionLayoutLiveData.
                dataViewModel.updateFunctionItemLayout(GsonUtils.toJson(layoutBean))
            }

            tvAreaFour.setOnClickListener {
                notifyVisibleArea(true)
            }

            tvAreaEight.setOnClickListener {
                notifyVisibleArea(false)
            }
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Preferences data only signals that loading is done; the layout itself is read from
        // GlobalValueManager.
        dataViewModel.preferencesData.observe(this, {
            val functionItemLayout = GlobalValueManager.getFunctionItemLayout()
            // With no saved layout, eight-item mode and the default list are used.
            if (StringUtils.isNullOrEmpty(functionItemLayout)) {
                notifyVisibleArea(false)
                functionAdapter.setNewInstance(Constants.FUNCTION_ITEM_LAYOUT_LIST.toMutableList())
            } else {
                try {
                    val bean: FunctionLayoutBean? = GsonUtils.fromJson(
                        functionItemLayout, FunctionLayoutBean::class.java
                    )
                    bean?.let {
                        // A null or unrecognised count falls back to four-item mode.
                        when(it.count){
                            "8"->{
                                notifyVisibleArea(false)
                            }
                            else->{
                                notifyVisibleArea(true)
                            }
                        }
                        // When the saved list's size differs from the default, the saved ids keep
                        // their order and default ids missing from it are appended. For example,
                        // saved [a, c] with defaults [a, b, c] gives [a, c, b]. Lists of equal
                        // size are used unchanged.
                        val ids = if (it.list.size != Constants.FUNCTION_ITEM_LAYOUT_LIST.size) {
                            // id列表不一致，取局部id
                            val newIds : MutableList<String> = mutableListOf<String>().apply {
                                addAll(it.list)
                                // 新增的内容
                                for (itemEnum : ItemEnum in Constants.FUNCTION_ITEM_LAYOUT_LIST){
                                    if (!it.list.contains(itemEnum.id)){
                                        add(itemEnum.id)
                                    }
                                }
                            }
                            newIds
                        } else {
                            it.list
                        }
                        // FunctionLayoutUtils turns the ids into ItemEnum items. "12" is then
                        // pinned again, because the saved order may not match the current mode.
                        val tempList : List<ItemEnum> = FunctionLayoutUtils.getFunctionLayoutList(ids)
                        functionAdapter.setNewInstance(tempList.toMutableList())
                        controlMorePosition()
                    }
                } catch (e: Exception) {
                    // Unparseable JSON falls back to eight-item mode and the default list, the
                    // same as having no saved layout.
                    e.printStackTrace()
                    notifyVisibleArea(false)
                    functionAdapter.setNewInstance(Constants.FUNCTION_ITEM_LAYOUT_LIST.toMutableList())
                }
            }
        })


        // Only a true result acts: preferences are re-notified, the dialog closes, and then other
        // screens are told through REFRESH_PREFERENCES.
        dataViewModel.updateFunctionLayoutLiveData.observe(this,{
            if (it){
                // 更新菜单
                GlobalValueManager.notifyPreferenceData()
                // 关闭
                this@FunctionMoreDialog.dismiss()
                // 通知功能排序已更改
                EvenDataUtil.postEven(EvenDataUtil.REFRESH_PREFERENCES)
            }
        })
    }

    override fun initData() {
        super.initData()
        // Starts the load whose result drives the preferencesData observer above.
        dataViewModel.getPreferencesData()
    }

    /**
     * Switches mode. The selected tab gets a white background and black text, the other gets gray,
     * and only the matching visibleArea view is shown; the "12" item is then re-pinned for the new
     * mode.
     */
    private fun notifyVisibleArea(isFour:Boolean){
        isFourItem = isFour
        if (isFour){
            viewBinding.apply {
                tvAreaFour.setBackgroundResource(R.drawable.shape_4_radius_white)
                tvAreaFour.setTextColor(mContext.getColor(R.color.black))
                tvAreaEight.setBackgroundResource(R.drawable.shape_4_radius_gray)
                tvAreaEight.setTextColor(mContext.getColor(R.color.gray))
                visibleArea8.visibility = View.GONE
                visibleArea4.visibility = View.VISIBLE
            }
        }else{
            viewBinding.apply {
                tvAreaFour.setBackgroundResource(R.drawable.shape_4_radius_gray)
                tvAreaFour.setTextColor(mContext.getColor(R.color.gray))
                tvAreaEight.setBackgroundResource(R.drawable.shape_4_radius_white)
                tvAreaEight.setTextColor(mContext.getColor(R.color.black))
                visibleArea8.visibility = View.VISIBLE
                visibleArea4.visibility = View.GONE
            }
        }
        controlMorePosition()
    }

    /**
     * Keeps the item with id "12" at index 3 in four-item mode or at index 7 in eight-item mode.
     * An empty adapter is left alone.
     */
    private fun controlMorePosition(){
        if (functionAdapter.data.isEmpty()){
            return
        }
        if (isFourItem){
            // Nothing changes when that cell already holds "12". Otherwise a copy is made, the
            // last "12" found is removed and a fresh one is inserted at index 3. For example, [A,
            // B, C, D, 12, E] becomes [A, B, C, 12, D, E].
            if ("12"!=functionAdapter.data[3].id){
                val nList = getNewList(functionAdapter.data)
                var moreIndex = 0
                // The loop overwrites moreIndex on every match, so it ends at the last matching
                // position.
                for ((index,value) in nList.withIndex()){
                    if ("12"==value.id){
                        moreIndex = index
                    }
                }
                nList.removeAt(moreIndex)

                // The inserted item is rebuilt with the localized string_more label and
                // icon_function rather than reusing the removed one.
                nList.add(3, ItemEnum("12",LanguageUtil.getString(R.string.string_more),R.drawable.icon_function))
                functionAdapter.setNewInstance(nList)
            }
        }else{
            // Same steps as above, using index 7 for the eight-item grid.
            if ("12"!=functionAdapter.data[7].id){
                val nList = getNewList(functionAdapter.data)
                var moreIndex = 0
                for ((index,value) in nList.withIndex()){
                    if ("12"==value.id){
                        moreIndex = index
                    }
                }
                nList.removeAt(moreIndex)

                nList.add(7, ItemEnum("12",LanguageUtil.getString(R.string.string_more),R.drawable.icon_function))
                functionAdapter.setNewInstance(nList)
            }
        }

    }

    /**
     * Returns a new list holding the same items in the same order, so the adapter receives a list
     * separate from its current data. Empty input gives an empty list.
     */
    private fun getNewList(data : MutableList<ItemEnum>):MutableList<ItemEnum>{
        val tempList = mutableListOf<ItemEnum>()
        if (!data.isNullOrEmpty()){
            for (index : ItemEnum in data){
                tempList.add(index)
            }
        }
        return tempList
    }


    override fun initViewBinding(): DialogFunctionMoreBinding = DialogFunctionMoreBinding.inflate(layoutInflater, null, false)

    override fun getActivityDataViewModelClass(): Class<PreferencesViewModel> = PreferencesViewModel::class.java

    /**
     * Fixes the dialog at 420 by 270 dp, centered. Nothing is applied when the dialog or its
     * window is absent.
     */
    override fun initWindow() {
        val window = dialog?.window
        val attributes = window?.attributes
        attributes?.width = DensityUtils.dp2px(420f)
        attributes?.height = DensityUtils.dp2px(270f)
        attributes?.gravity = Gravity.CENTER

        window?.attributes = attributes
    }

}
