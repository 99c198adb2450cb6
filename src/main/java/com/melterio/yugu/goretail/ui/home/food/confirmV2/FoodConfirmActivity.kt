/*
 * Lets the user confirm one food item: pick side options per category, set the item quantity,
 * switch promotions on or off, add a note, then confirm. Intent extras choose between building a
 * new order food and editing an existing one. All selection state lives in FoodConfirmViewModel;
 * the three adapters read it through callbacks at bind time, and click handlers change it and then
 * redraw the touched rows. initView sets up the lists, initData starts loading, the LiveData
 * observers fill the screen when results arrive, and the confirm observer hands the order food
 * back through weakDataHolder before finishing.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ViewFoodConfirmAddNoteBinding
import com.melterio.yugu.goretail.databinding.ActivityFoodConfirmBinding
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog
import com.melterio.yugu.goretail.ui.dialog.EditIntNumberDialog
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import java.math.BigDecimal

class FoodConfirmActivity :
    BaseAbstractMVActivity<FoodConfirmViewModel, ActivityFoodConfirmBinding>() {

    /**
     * Read from extra "data1" in initData. Values 1 and 2 mean editing. On confirm, 2 is reported
     * back as 0 and any other value is reported unchanged.
     */
    private var fromType = 0

    //保存当前选中的分类
    private var choseCategoryItem: Tb_SideCategorys? = null

    /**
     * Attached as the footer of the promotion list, so the note row scrolls under the promotions.
     * Tapping it opens the remark dialog.
     */
    private val noteView by lazy { ViewFoodConfirmAddNoteBinding.inflate(layoutInflater) }

    /**
     * 分类列表Adapter
     */
    private val sideCategoriesAdapter by lazy {
        // A tap marks the category as selected, reloads the side grid with that category's items,
        // and stores the item so the clItem branch below can read its choose_num limit.
        FoodConfirmSideCategoriesAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                val cate_id = item.cate_id
                setSelectID(cate_id, true)
                notifySideItemView(cate_id)
                choseCategoryItem = item
            }
        }
    }

    /**
     * 分类明细列表Adapter
     */
    private val sideAdapter by lazy {
        // The adapter keeps no selection state of its own. Chosen state, lock state,
        // multiple-choice state and quantity are all fetched from the ViewModel whenever a row
        // binds, so after any change a notify call is enough to show it.
        FoodConfirmSideAdapter().apply {
            addChildClickViewIds(
                R.id.clItem,
                R.id.ivSub,
                R.id.ivAdd,
                R.id.tvNum
            )
            setChosenStateCallBack { cateID, sideID ->
                dataViewModel.getChoseSide(cateID).contains(sideID)
            }
            setModifyStateCallBack {
                dataViewModel.cantModifySideData()
            }
            setModifyQuaCallBack {
                dataViewModel.getMultipleChoiceState(it)
            }
            setGetCountCallBack {
                dataViewModel.getSideQua(it)
            }
            // Every child click is ignored while the ViewModel reports the data as not modifiable.
            // The footer quantity buttons use the same guard.
            setOnItemChildClickListener { _, view, position ->
                if (dataViewModel.cantModifySideData()) {
                    return@setOnItemChildClickListener
                }
                val item = getItem(position)
                when (view.id) {
                    R.id.ivSub -> {
                        // A false result means nothing changed, so no redraw is needed.
                        if (dataViewModel.decSideQua(item.cate_id, item.side_id)) {
                            notifyItemChanged(position)
                        }
                    }

                    R.id.ivAdd -> {
                        // A false result is treated as going over the maximum, and the user sees a
                        // toast.
                        if (dataViewModel.incSideQua(item.cate_id, item)) {
                            notifyItemChanged(position)
                        } else {
                            showToast(message = getString(R.string.over_maximum_selection))
                        }
                    }

                    R.id.tvNum -> {
                        showModifyQuaDialog {
                            if (dataViewModel.setSideQua(item.cate_id, item.side_id, it)) {
                                notifyItemChanged(position)
                            } else {
                                showToast(message = getString(R.string.over_maximum_selection))
                            }
                        }
                    }

                    R.id.clItem -> {
                        // The limit comes from the stored category, not from the tapped item, and
                        // toInt drops any fraction. The selection list is looked up by the
                        // adapter's selected ID.
                        val choseMaxNum =
                            BizCalculate.convertBigDecimal(choseCategoryItem?.choose_num)
                        val selectID = sideCategoriesAdapter.getSelectID()
                        val choseSide = dataViewModel.getChoseSide(selectID)
                        // With a positive limit, tapping a chosen side removes it, tapping below
                        // the limit adds one, and a full selection shows a toast. The only
                        // exception is a limit of one: the single choice is swapped. Example: with
                        // choose_num 2 and two sides chosen, a third tap shows the toast; with
                        // choose_num 1 and one chosen, the new side replaces the old.
                        if (BizCalculate.greaterZero(choseCategoryItem?.choose_num)) {
                            if (choseSide.contains(item.side_id)) {
                                dataViewModel.removeSideChose(selectID, item.side_id)
                                notifyItemChanged(position)
                                return@setOnItemChildClickListener
                            }
                            if (choseSide.size < choseMaxNum.toInt()) {
                                //可以选择
                                if (dataViewModel.addSideChose(selectID, item)) {
                                    notifyItemChanged(position)
                                } else {
                                    showToast(message = getString(R.string.over_maximum_selection))
                                }
                            } else {
                                if (choseMaxNum == BigDecimal.ONE && choseSide.size == 1) {
                                    dataViewModel.replaceChosenSingleSide(selectID, item)
                                    // The whole list is redrawn because the replaced side's row
                                    // also changes, and its position is not known here.
                                    notifyDataSetChanged()
                                } else {
                                    showToast(message = getString(R.string.over_maximum_selection))
                                }
                            }
                        } else {
                            // With no positive limit, a tap simply toggles the side. The result of
                            // addSideChose is not checked in this branch.
                            if (choseSide.contains(item.side_id)) {
                                dataViewModel.removeSideChose(selectID, item.side_id)
                            } else {
                                dataViewModel.addSideChose(selectID, item)
                            }
                            notifyItemChanged(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * 促销列表Adapter
     */
    private val promotionAdapter by lazy {
        // Apply status is read and written by promotion ID through the ViewModel. The same modify
        // lock as the side grid applies.
        FoodConfirmPromotionAdapter().apply {
            addFooterView(noteView.root)
            setPromotionStateCallBack {
                dataViewModel.getPromotionApplyStatus(it)
            }
            setPromotionStateChangeCallBack { b, id ->
                dataViewModel.setPromotionApplyStatus(id, b)
            }
            setModifyStateCallBack {
                dataViewModel.cantModifySideData()
            }
        }
    }

    override fun initView() {
        super.initView()
        viewBinding.rvSideCategory.apply {
            layoutManager = LinearLayoutManager(this@FoodConfirmActivity)
            adapter = sideCategoriesAdapter
        }
        viewBinding.rvSideItem.apply {
            // Side items are shown in a three-column grid, while categories and promotions use
            // vertical lists.
            layoutManager = GridLayoutManager(this@FoodConfirmActivity, 3)
            adapter = sideAdapter
        }
        viewBinding.rvPromotion.apply {
            layoutManager = LinearLayoutManager(this@FoodConfirmActivity)
            adapter = promotionAdapter
        }
    }

    override fun initData() {
        super.initData()
        // The dialog is dismissed by the errorMessage or sideCategoriesLiveData observer, or
        // directly when the edit entry is missing.
        showLoadingDialog()
        // If there is no "data" extra this becomes an empty string. It is only used in the create
        // branch.
        val foodID = StringUtils.getNotNullValueWithEmpty(intent?.getStringExtra("data"))
        fromType = intent?.getIntExtra("data1", 0) ?: 0
        // Types 1 and 2 edit an existing order food taken from the data holder under "data2". If
        // that entry is missing, the screen closes. Any other type builds a new one from the food
        // ID.
        if (fromType == 1 || fromType == 2) {
            val orderFood = weakDataHolder.getData("data2") as Bt_OrderFoods?
            orderFood?.apply {
                dataViewModel.initOrderFood(this)
                dataViewModel.getFoodDataByModify(fromType)
            } ?: run {
                dismissLoadingDialog()
                finish()
            }
        } else {
            dataViewModel.getFoodDataByCreate(foodID)
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Even on error, the header is filled from whatever the ViewModel already holds.
        dataViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            notifyHeader()
        }
        // This observer is where a loaded food first appears. It selects the first category and
        // shows its sides, or calls notifySideItemView with the empty default ID when there are no
        // categories. It then refreshes the quantity, header and remark.
        dataViewModel.sideCategoriesLiveData.observe(this) {
            dismissLoadingDialog()
            sideCategoriesAdapter.setList(it)
            val firstItem = it.firstOrNull()
            firstItem?.apply {
                choseCategoryItem = this
                sideCategoriesAdapter.setSelectID(firstItem.cate_id, false)
                notifySideItemView(firstItem.cate_id)
            } ?: run {
                notifySideItemView()
            }
            notifyFoodNum(dataViewModel.num)
            notifyHeader()
            notifyRemark()
        }
        dataViewModel.promotionLiveData.observe(this) {
            promotionAdapter.setList(it)
        }
        dataViewModel.saveActionStatusLiveData.observe(this) {
            notifyCanSaveStatus(it)
        }
        dataViewModel.foodPriceLiveData.observe(this) {
            notifyFoodPrice(it)
        }
        dataViewModel.onConfirmFinishLiveData.observe(this) {
            weakDataHolder.saveData("resultData", dataViewModel.orderFood)
            // Example: fromType 1 sends back 1, 2 sends back 0, and 0 sends back 0. Both values
            // are saved before setResult and finish.
            weakDataHolder.saveData("resultData1", if (fromType == 2) 0 else fromType)
            setResult(RESULT_OK)
            finish()
        }
        dataViewModel.choseOptionTextLiveData.observe(this) {
            notifySideDetail(it)
        }
    }

    override fun initEven() {
        viewBinding.imClose.setOnClickListener {
            onBackPressed()
        }
        // Increment, decrement and direct entry are all blocked by the modify lock. The label is
        // refreshed from num after each change.
        viewBinding.footerView.imInc.setOnClickListener {
            if (dataViewModel.cantModifySideData()) {
                return@setOnClickListener
            }
            dataViewModel.incNum()
            notifyFoodNum(dataViewModel.num)
        }
        viewBinding.footerView.imDec.setOnClickListener {
            if (dataViewModel.cantModifySideData()) {
                return@setOnClickListener
            }
            dataViewModel.decNum()
            notifyFoodNum(dataViewModel.num)
        }
        viewBinding.footerView.tvQua.setOnClickListener {
            if (dataViewModel.cantModifySideData()) {
                return@setOnClickListener
            }
            showModifyQuaDialog {
                // The dialog text is assigned to num as is.
                dataViewModel.num = it
                notifyFoodNum(dataViewModel.num)
            }
        }
        // This handler has no guard of its own. Whether the button can be pressed is set by
        // notifyCanSaveStatus from saveActionStatusLiveData.
        viewBinding.footerView.clSave.setOnClickListener {
            dataViewModel.onConfirm()
        }
        noteView.tvNote.setOnClickListener {
            showModifyRemarkDialog()
        }
    }

    /**
     * The empty default is used when no category exists.
     */
    private fun notifySideItemView(categoryID: String = "") {
        sideAdapter.setList(dataViewModel.getSideDataByCateID(categoryID))
    }

    /**
     * The variant line is hidden when the variant is null or empty, so no blank row takes space.
     */
    private fun notifyHeader() {
        viewBinding.tvFoodName.text = dataViewModel.getFoodName()
        val variant = dataViewModel.getVariant()
        if (StringUtils.isNullOrEmpty(variant)) {
            viewBinding.tvVariantDetail.visibility = View.GONE
        } else {
            viewBinding.tvVariantDetail.visibility = View.VISIBLE
            viewBinding.tvVariantDetail.text = variant
        }
    }

    fun notifyFoodNum(num: String) {
        viewBinding.footerView.tvQua.text = num
    }

    private fun notifyFoodPrice(price: String) {
        viewBinding.footerView.tvPrice.text = StringFormat.formatPriceToText(price)
    }

    /**
     * An empty remark shows the notes_2 placeholder in gray (999); a real remark shows in dark
     * text (333).
     */
    private fun notifyRemark() {
        if (StringUtils.isNullOrEmpty(dataViewModel.remark)) {
            noteView.tvNote.setTextColor(ContextCompat.getColor(this, R.color.color_tv_999))
        } else {
            noteView.tvNote.setTextColor(ContextCompat.getColor(this, R.color.color_tv_333))
        }
        noteView.tvNote.text = StringUtils.getNotNullValue(
            dataViewModel.remark,
            getString(R.string.notes_2)
        )
    }

    /**
     * Each "/" starts a new dash-prefixed line. Example: "A/B" becomes "-A\n-B", and an empty name
     * clears the text.
     */
    private fun notifySideDetail(name: String) {
        val s = name.replace("/", "\n-")
        viewBinding.tvSideDetail.text = if (StringUtils.isNullOrEmpty(s)) {
            ""
        } else {
            "-$s"
        }
    }

    private fun showModifyRemarkDialog() {
        val dialog = EditConfirmDialog()
        dialog.setTitle(getString(R.string.notes_2))
        // The new remark is stored and the note row redrawn before the callback returns true.
        dialog.setOnConfirmCallBack {
            dataViewModel.remark = it
            notifyRemark()
            true
        }
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Used by both the side quantity label and the footer quantity. The dialog always starts at
     * "1", whatever the current value, and passes the entered text on as a String.
     */
    private fun showModifyQuaDialog(f: (String) -> Unit) {
        val quaDialog = EditIntNumberDialog(
            title = getString(R.string.enter_quantity),
            defaultValue = "1"
        )
        quaDialog.setOnConfirmCallBack {
            f.invoke(it)
        }
        quaDialog.show(supportFragmentManager, null)
    }

    /**
     * Background colour, isEnabled and isClickable are switched together, so a grey button also
     * ignores taps.
     */
    private fun notifyCanSaveStatus(can: Boolean) {
        if (can) {
            viewBinding.footerView.clSave.shapeDrawableBuilder.setSolidColor(
                ContextCompat.getColor(this, R.color.green_15C294)
            ).intoBackground()
            viewBinding.footerView.clSave.isEnabled = true
            viewBinding.footerView.clSave.isClickable = true
        } else {
            viewBinding.footerView.clSave.shapeDrawableBuilder.setSolidColor(
                ContextCompat.getColor(this, R.color.color_gray)
            ).intoBackground()
            viewBinding.footerView.clSave.isEnabled = false
            viewBinding.footerView.clSave.isClickable = false
        }
    }

    override fun createViewBinding(): ActivityFoodConfirmBinding {
        // The binding is stored in the inherited field as well as returned.
        viewBinding = ActivityFoodConfirmBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun getActivityDataViewModelClass() = FoodConfirmViewModel::class.java
}
