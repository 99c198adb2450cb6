/*
 * Lets the user build or edit up to three variant groups and the list of variant combinations made
 * from them, then hands both lists back to the caller. Start-up reads two JSON lists from the
 * intent. When both lists are non-empty they are loaded as they are; otherwise the screen starts
 * fresh and opens the add-group dialog. Group changes go through the view model's
 * variantStringList observer, which refreshes the group list, the add footer and the three filter
 * chips, and outside edit mode it also rebuilds the combinations. Dialogs write edits into the
 * view model or straight into adapter items, and saving stores both lists in WeakDataHolder before
 * finishing.
 */
package com.melterio.yugu.goretail.ui.manage.variant

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ActivityVariantManagerBinding
import com.melterio.yugu.goretail.databinding.FooterVariantGroupBinding
import com.melterio.yugu.goretail.litepal.model.GroupVariantContent
import com.melterio.yugu.goretail.litepal.model.VariantContent
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditIntNumberDialog
import com.melterio.yugu.goretail.ui.dialog.chosevariant.VariantDialog
import com.melterio.yugu.goretail.ui.dialog.chosevariant.VariantEditTagDialog
import com.melterio.yugu.goretail.ui.dialog.sorttag.SortTagDialog
import com.melterio.yugu.goretail.ui.manage.product.modify.EditPriceDialog
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.WeakDataHolder
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.melterio.yugu.goretail.widget.list.ItemEnum

class VariantManagerActivity :
    BaseAbstractMVActivity<VariantManagerViewModel, ActivityVariantManagerBinding>() {
    /**
     * Mode flag, either CREATE_TYPE or EDIT_TYPE. In EDIT_TYPE the observer keeps the combinations
     * loaded from the intent. Every add, edit or delete of a group switches to CREATE_TYPE, so the
     * next group-list emission rebuilds the combinations from the groups.
     */
    private var type: Int = 0

    /**
     * Group cap. Once the group list reaches this size, the observer removes the footer add row
     * from the group list.
     */
    private val maxGroupCount = 3

    /**
     * Base price passed to getGroupList when combinations are rebuilt. It stays "0.00" unless the
     * intent carries a non-empty "data2"; that value is then run through formatPrice and then
     * formatPriceMultiply.
     */
    private var mNormalPrice = "0.00"

    companion object {
        const val CREATE_TYPE = 1
        const val EDIT_TYPE = 2
    }

    /**
     * Inflated once and reused, so the observer can remove and re-add the same footer view. Its
     * click opens the add-group dialog.
     */
    private val footerView by lazy {
        FooterVariantGroupBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Adapter for the groups in the top list. The edit button opens the group dialog filled with
     * that row's group and position.
     */
    private val groupAdapter by lazy {
        VariantManagerGroupAdapter().apply {
            addChildClickViewIds(R.id.content, R.id.edit)
            setOnItemChildClickListener { adapter, view, position ->
                val item = getItem(position)
                when (view.id) {
                    R.id.content -> {

                    }

                    R.id.edit -> {
                        showEditVariantDialog(item, position)
                    }
                }
            }
            // When a drag ends, the adapter resubmits its own reordered data and the chips are
            // relabelled, so chip order follows the new row order.
            draggableModule.isDragEnabled = true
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

                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    //停下更新
                    setList(data)
                    controlShowStayTop(data)

                }

            })
        }
    }

    /**
     * Adapter for the combinations. Tapping a row flips its checked state. The price and status
     * buttons write the dialog result straight into the tapped item and redraw only that row.
     */
    private val tagAdapter by lazy {
        VariantManagerTagAdapter().apply {
            addChildClickViewIds(R.id.content, R.id.price, R.id.status, R.id.edit)
            setOnItemChildClickListener { adapter, view, position ->
                val item = getItem(position)
                when (view.id) {
                    R.id.content -> {
                        item.isChecked = !item.isChecked
                        notifyItemChanged(position)
                    }

                    R.id.price -> {

                        // Entered text is stored after formatPrice and then formatPriceMultiply,
                        // the same conversion initData applies to the normal price. Passing false
                        // keeps negative prices out of this dialog.
                        showPriceEditDialog(false, item.group_name) {
                            val newPrice = StringFormat.formatPrice(it)
                            val result = StringFormat.formatPriceMultiply(newPrice)
                            item.price = result
                            notifyItemChanged(position)
                        }

                    }

                    R.id.status -> {
                        // Opens the view model's typeList with the item's current status
                        // preselected; the picked entry's id becomes the new status.
                        showTypeEditDialog(item.status, dataViewModel.typeList) {
                            item.status = it.id
                            notifyItemChanged(position)
                        }
                    }

                    R.id.edit -> {
                        showEditTagDialog(item, position)
                    }
                }

            }
            draggableModule.isDragEnabled = true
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

                // Only the combination list is resubmitted; the chips are not relabelled here
                // because they are named after groups, not combinations.
                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    //停下更新
                    setList(data)

                }

            })
        }
    }

    override fun initView() {
        super.initView()
        viewBinding.catbHeader.setTitle(LanguageUtil.getString(R.string.create_variant))
        viewBinding.topRecycle.layoutManager = LinearLayoutManager(this)
        // The footer is attached before any data arrives, so the add row shows at first; the
        // observer removes it again once three groups exist.
        groupAdapter.addFooterView(footerView.root)
        viewBinding.topRecycle.adapter = groupAdapter
        viewBinding.recycler.layoutManager = LinearLayoutManager(this)
        viewBinding.recycler.adapter = tagAdapter
    }

    override fun initData() {
        super.initData()

        // "data" holds the JSON group list and "data1" holds the JSON combination list.
        val variantList = intent.getStringExtra("data")
        val tagList = intent.getStringExtra("data1")

        val variantResult = GsonUtils.fromJson<List<VariantContent>>(
            variantList,
            object : TypeToken<List<VariantContent>>() {}.type
        )

        val tagResult = GsonUtils.fromJson<List<GroupVariantContent>>(
            tagList,
            object : TypeToken<List<GroupVariantContent>>() {}.type
        )

        // Edit mode needs both lists to parse as non-empty. If either list is empty, both are
        // ignored and the screen starts from scratch.
        if (variantResult.isNotEmpty() && tagResult.isNotEmpty()) {
            type = EDIT_TYPE
            dataViewModel.setVariantList(variantResult)
            dataViewModel.setTagList(tagResult)
        } else {
            type = CREATE_TYPE

            val normalPrice = intent.getStringExtra("data2")

            //如果有正常的价格

            if (!StringUtils.isNullOrEmpty(normalPrice)) {
                val price = StringFormat.formatPrice(normalPrice)
                mNormalPrice = StringFormat.formatPriceMultiply(price)
            }

            // In create mode the add dialog opens at once, so the user starts by entering a first
            // group.
            showAddVariantDialog()
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()

        // Runs on every change to the group list. Example: with two groups the footer is attached
        // and visible; adding a third removes it; deleting one of the three puts it back.
        dataViewModel.variantStringList.observe(
            this
        ) {

            if (it.isNotEmpty()) {
                viewBinding.catbHeader.setAfterActionVisibility(View.VISIBLE)
                viewBinding.emptyView.visibility = View.GONE
                viewBinding.dataLayout.visibility = View.VISIBLE

                //说明有添加按钮的显示
                if (it.size < maxGroupCount) {
                    if (groupAdapter.footerLayoutCount == 0) {
                        groupAdapter.addFooterView(footerView.root)
                    }
                } else {
                    if (groupAdapter.footerLayoutCount > 0) {
                        groupAdapter.removeFooterView(footerView.root)
                    }

                }
                // The footer visibility is also set directly from the same size test, so an
                // attached footer is hidden at three or more groups.
                groupAdapter.footerLayout?.visibility =
                    if (it.size >= maxGroupCount) View.GONE else View.VISIBLE

            } else {
                viewBinding.catbHeader.setAfterActionVisibility(View.GONE)
                viewBinding.emptyView.visibility = View.VISIBLE
                viewBinding.dataLayout.visibility = View.GONE
            }
            groupAdapter.setList(it)
            // In EDIT_TYPE the combinations loaded from the intent are kept. In any other mode
            // they are rebuilt from the current groups and mNormalPrice.
            if (type != EDIT_TYPE) {
                dataViewModel.getGroupList(it, mNormalPrice)

            }

            controlShowStayTop(it)
        }

        // Each combination-list emission replaces the adapter contents, which also drops any chip
        // filter currently shown.
        dataViewModel.variantTagList.observe(
            this
        ) {
            tagAdapter.setList(it)
        }
    }

    override fun initEven() {

        // With no groups the screen closes with RESULT_OK and saves nothing. Otherwise the user
        // must confirm discarding first.
        viewBinding.catbHeader.setOnBackListener {
            if (groupAdapter.data.isNotEmpty()) {
                showBackPressedDialog()
            } else {
                setResult(RESULT_OK)
                finish()

            }
        }

        // The header action is only made visible by the observer while at least one group exists.
        viewBinding.catbHeader.setOnActionListener {
            saveDate()
        }

        viewBinding.createVariant.setOnClickListener {
            showAddVariantDialog()
        }

        // Checking the box shows the batch edit bar and passes the checked state to the view
        // model's select-all for the combinations.
        viewBinding.cbBox.setOnCheckedChangeListener { buttonView, isChecked ->
            controlOperate(isChecked)
            dataViewModel.allSelectList(isChecked)
        }

        viewBinding.operate.setOnClickListener {
            //批量编辑分组

            showEditAllTagDialog()


        }

        viewBinding.normalSort.setOnClickListener {
            restoreAllTagList()
        }

        // Chips one to three map to group indexes 0, 1 and 2. When getSortData returns null, no
        // dialog opens.
        viewBinding.tagOne.setOnClickListener {
            dataViewModel.getSortData(0)?.let {
                showSortTag(it)
            }
        }

        viewBinding.tagTwo.setOnClickListener {
            dataViewModel.getSortData(1)?.let {
                showSortTag(it)
            }
        }

        viewBinding.tagThree.setOnClickListener {
            dataViewModel.getSortData(2)?.let {
                showSortTag(it)
            }
        }

        footerView.content.setOnClickListener {
            showAddVariantDialog()
        }
    }

    /**
     * 返回保存数据
     */
    private fun saveDate() {
        // Both lists are handed over through WeakDataHolder under "resultData" and "resultData1"
        // instead of intent extras.
        WeakDataHolder.getInstance()
            .saveData("resultData", dataViewModel.variantList)
        WeakDataHolder.getInstance()
            .saveData("resultData1", dataViewModel.tagList)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * 显示返回时候的弹框
     */
    private fun showBackPressedDialog() {
        // Confirming still returns RESULT_OK but skips saveDate, so nothing is stored under the
        // result keys before onBackPressed closes the screen.
        ConfirmSecondaryDialog()
            .apply {
                showNow(supportFragmentManager, null)
                setTips(R.string.discard_all_changes)
                setCancelText(R.string.back)
                setConfirmText(R.string.Discard)
                setOnConfirmCallBack {
                    setResult(RESULT_OK)
                    onBackPressed()
                }
            }
    }

    /**
     * 恢复所有数据
     */
    private fun restoreAllTagList() {
        // Undoes a chip filter by showing the view model's full combination list again.
        tagAdapter.setList(dataViewModel.tagList)
    }

    /**
     * 显示tag排序
     */
    private fun showSortTag(data: VariantContent) {
        SortTagDialog(data).apply {
            setCallBack(object : SortTagDialog.OnSortCallBack {
                override fun action(content: String) {
                    // Substring match on group_name, so a value contained in another also matches
                    // it; for example, picking "S" also keeps combinations containing "XS". Only
                    // the adapter is filtered, and the view model list is left as it is.
                    val temp = dataViewModel.tagList
                    val result = temp.filter {
                        it.group_name.contains(content)
                    }
                    tagAdapter.setList(result)
                }

            })
        }.apply {
            showNow(supportFragmentManager, null)
        }
    }

    /**
     * 显示添加variant的弹框
     */
    private fun showAddVariantDialog() {
        VariantDialog(null)
            .apply {
                setListener(object : VariantDialog.OnVariantCallBack {
                    override fun onAction(data: VariantContent) {
                        // An empty or null result means no clash; only then is the group added and
                        // the dialog closed. Otherwise the dialog stays open and a toast names the
                        // clashing value.
                        val hasRepeat = dataViewModel.checkRepeatedVariant(data)
                        if (StringUtils.isNullOrEmpty(hasRepeat)) {
                            type = CREATE_TYPE
                            dataViewModel.addVariant(data)
                            dismiss()
                        } else {
                            showToast(
                                msg = this@VariantManagerActivity.getString(
                                    R.string.have_repeat,
                                    hasRepeat
                                )
                            )
                        }
                    }

                    override fun onDelete() {

                    }

                })
            }
            .showNow(supportFragmentManager, null)
    }

    /**
     * 显示编辑tag
     */
    private fun showEditTagDialog(item: GroupVariantContent, position: Int) {
        VariantEditTagDialog(item)
            .apply {
                setOnTagCallBack(object : VariantEditTagDialog.OnEditTagCallBack {
                    override fun onAction(content: GroupVariantContent) {
                        dataViewModel.editVariantTag(content, position)
                    }
                })
            }
            .showNow(supportFragmentManager, null)
    }

    /**
     * 编辑total tag
     */
    private fun showEditAllTagDialog() {
        // No item is passed, so the dialog opens empty, and its result goes to editAllVariantTag
        // instead of to a single position.
        VariantEditTagDialog()
            .apply {
                setOnTagCallBack(object : VariantEditTagDialog.OnEditTagCallBack {
                    override fun onAction(content: GroupVariantContent) {
                        dataViewModel.editAllVariantTag(content)
                    }
                })
            }
            .showNow(supportFragmentManager, null)
    }

    /**
     * 编辑添加variant的弹框
     */
    private fun showEditVariantDialog(content: VariantContent, position: Int) {
        VariantDialog(content)
            .apply {
                setListener(object : VariantDialog.OnVariantCallBack {
                    override fun onAction(data: VariantContent) {
                        // Same repeat check as for adding, but it also receives the position of
                        // the group being edited.
                        val hasRepeat = dataViewModel.checkRepeatedVariant(data, position)
                        if (StringUtils.isNullOrEmpty(hasRepeat)) {
                            type = CREATE_TYPE
                            dataViewModel.editVariant(data, position)
                            dismiss()
                        } else {
                            showToast(
                                msg = this@VariantManagerActivity.getString(
                                    R.string.have_repeat,
                                    hasRepeat
                                )
                            )
                        }
                    }

                    // Switching to CREATE_TYPE makes the next group-list emission rebuild the
                    // combinations without the deleted group.
                    override fun onDelete() {
                        type = CREATE_TYPE
                        dataViewModel.deleteVariant(content)
                    }

                })
            }
            .showNow(supportFragmentManager, null)
    }

    private fun showPriceEditDialog(
        canNegative: Boolean,
        title: String,
        function: (String) -> Unit
    ) {
        // showNow shows the dialog right away, and the confirm callback is attached just after it.
        EditPriceDialog(canNegative, title).apply {
            showNow(supportFragmentManager, null)
            setOnConfirmCallBack {
                function(it)
            }

        }
    }

    private fun showStockEditDialog(title: String, function: (String) -> Unit) {
        EditIntNumberDialog(title = title)
            .apply {
                setOnConfirmCallBack {
                    function(it)
                }
            }
            .show(supportFragmentManager, null)
    }

    /**
     * dateStatus is the id the list preselects; the tapped ItemEnum is passed whole to the
     * callback.
     */
    private fun showTypeEditDialog(
        dateStatus: String,
        data: List<ItemEnum>,
        function: (ItemEnum) -> Unit
    ) {
        IosItemListDialog()
            .apply {
                setTitle(this@VariantManagerActivity.getString(R.string.please_select_an_option))
                bindData(data)
                setDefaultSelectID(dateStatus)
                setOnItemClickListener {
                    function(it)
                }
            }
            .showNow(supportFragmentManager, null)
    }

    override fun getActivityDataViewModelClass(): Class<VariantManagerViewModel> {
        return VariantManagerViewModel::class.java
    }

    override fun createViewBinding(): ActivityVariantManagerBinding {
        viewBinding = ActivityVariantManagerBinding.inflate(layoutInflater)
        return viewBinding
    }

    /**
     * Labels up to three chips with the first three group names, in list order, and hides the
     * rest. Example: with two groups, chips one and two show those names and chip three is hidden;
     * with no groups all three are hidden.
     */
    internal fun controlShowStayTop(data: List<VariantContent>) {

        if (data.isNotEmpty()) {
            viewBinding.tagOne.visibility = View.VISIBLE
            viewBinding.tagOneName.text = data[0].variant_name

            if (data.size > 1) {
                viewBinding.tagTwo.visibility = View.VISIBLE
                viewBinding.tagTwoName.text = data[1].variant_name
            } else {
                viewBinding.tagTwo.visibility = View.GONE

            }
            if (data.size > 2) {
                viewBinding.tagThree.visibility = View.VISIBLE
                viewBinding.tagThreeName.text = data[2].variant_name

            } else {
                viewBinding.tagThree.visibility = View.GONE
            }

        } else {
            viewBinding.tagOne.visibility = View.GONE
            viewBinding.tagTwo.visibility = View.GONE
            viewBinding.tagThree.visibility = View.GONE
        }

    }

    /**
     * 控制显示操作栏
     */
    private fun controlOperate(isChecked: Boolean) {
        // The batch edit bar is visible only while the select-all box is checked.
        viewBinding.operate.visibility = if (isChecked) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
