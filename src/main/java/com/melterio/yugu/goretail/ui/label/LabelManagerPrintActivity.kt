/*
 * Runs the screen that lists the products queued for label printing. Users can change each
 * product's label count, select rows to delete or print, add products by scanning, by text search
 * or through a category picker, and set label options. The view model is the source of the list:
 * labelFoodListLiveData and fuzzy-search results both replace the adapter content through
 * requestContentDataSuccess. The adapter's choseIDData drives the two footer buttons through
 * notifyDeleteButton and notifyNextActionState. Scanner input arrives through a ScanKeyEventHelper
 * callback that initEven registers and onDestroy removes. Both result launchers are assigned in
 * initData.
 */
package com.melterio.yugu.goretail.ui.label

import android.content.Intent
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.ActivityListBinding
import com.melterio.yugu.goretail.databinding.FooterPrintLabelsActionBinding
import com.melterio.yugu.goretail.databinding.HeaderLabelManagementBinding
import com.melterio.yugu.goretail.databinding.ViewEditTextActionBinding
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.scangun.ScanKeyEventHelper
import com.melterio.yugu.goretail.ui.base.BaseListActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditIntNumberDialog
import com.melterio.yugu.goretail.ui.manage.product.choose.ProductMultiChoseActivity
import com.melterio.yugu.goretail.ui.manage.product.modify.ModifyProductActivity
import com.melterio.yugu.goretail.utils.SimpleTextWatcher
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.WeakDataHolder
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.melterio.yugu.goretail.widget.topbar.ComTopBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xuexiang.xui.utils.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * dataViewModel, contentAdapter and viewBinding are inherited from the base list activity. Refresh
 * and load-more are both switched off, so the list changes only through the
 * requestContentDataSuccess calls made here and through direct adapter edits.
 */
class LabelManagerPrintActivity : BaseListActivity<LabelManagerViewModel, Tb_Foods, LabelManagerAdapter>() {

    /**
     * This lateinit is assigned in initData. A click that reaches productLauncher.launch before
     * that point throws UninitializedPropertyAccessException.
     */
    private lateinit var  productLauncher : ActivityResultLauncher<Intent>
    /**
     * This launcher opens the product editor from a tvCode tap when the row lacks the code being
     * displayed. Its result is passed to updateFoodDataByID.
     */
    private lateinit var  modifyProductLauncher : ActivityResultLauncher<Intent>

    /**
     * This is the column header. Its tvCode label switches between bar code and SKU in
     * notifyCodeState.
     */
    private val titleView : HeaderLabelManagementBinding by lazy { HeaderLabelManagementBinding.inflate(layoutInflater)}

    /**
     * tvActionOne is the delete button and tvActionTwo is the print button. initView later turns
     * both texts white, and notifyDeleteButton and notifyNextActionState repaint their fills.
     */
    private val footerView by lazy  {
        FooterPrintLabelsActionBinding.inflate(layoutInflater).apply {
            tvActionOne.apply {
                shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(this@LabelManagerPrintActivity, R.color.white))
                setTextColor(ContextCompat.getColor(this@LabelManagerPrintActivity, R.color.blue_light))
            }.shapeDrawableBuilder.intoBackground()
        }
    }

    /**
     * This is the search row: a text input that drives fuzzyFood, plus two buttons for category
     * picking and label options.
     */
    private val fuzzyView : ViewEditTextActionBinding by lazy { ViewEditTextActionBinding.inflate(layoutInflater) }

    private fun initFuzzyView() {
        fuzzyView.apply {
            tvActionOne.apply {
                text = getString(R.string.add_by_product_category)
                shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(this@LabelManagerPrintActivity, R.color.gray_white))
                shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(this@LabelManagerPrintActivity, R.color.blue_light))
                shapeDrawableBuilder.intoBackground()
                setTextColor(ContextCompat.getColor(this@LabelManagerPrintActivity, R.color.white))
            }
            tvActionTwo.apply {
                text = getString(R.string.label_content_options)
                shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(this@LabelManagerPrintActivity, R.color.gray_white))
                shapeDrawableBuilder.setStrokeWidth(2)
                shapeDrawableBuilder.setStrokeColor(ContextCompat.getColor(this@LabelManagerPrintActivity, R.color.gray_light))
                shapeDrawableBuilder.intoBackground()
                setTextColor(ContextCompat.getColor(this@LabelManagerPrintActivity, R.color.blue_light))
            }
        }
    }

    /**
     * The count callback lets each row ask the view model for its label count by food id. The diff
     * callback compares rows when the list is replaced.
     */
    override fun createContentAdapter(): LabelManagerAdapter {
        return LabelManagerAdapter().apply {
            setDiffCallback(foodDiffUtil)
            setCountCallBack { foodID ->
                dataViewModel.getCountByFoodID(foodID)
            }
            // Only view ids registered here reach setOnItemChildClickListener below.
            addChildClickViewIds(R.id.ivSub,R.id.ivAdd,R.id.tvNum,R.id.imDelete,R.id.tvCode)
            setOnItemChildClickListener { _, view, i ->
                val food = getItem(i)
                when(view.id) {
                    R.id.tvCode -> {
                        // Code type "0" shows the bar code, "1" the SKU; a missing code opens the product editor
                        if (dataViewModel.barCodeType == "0" && StringUtils.isNullOrEmpty(food.bar_code) || dataViewModel.barCodeType == "1" && StringUtils.isNullOrEmpty(food.sku_code)) {
                            val intent = Intent(this@LabelManagerPrintActivity, ModifyProductActivity::class.java)
                            intent.putExtra("data", 6)
                            intent.putExtra("data1", getItem(i).food_id)
                            // The editor's result returns through modifyProductLauncher, which
                            // refreshes this food in the view model.
                            modifyProductLauncher.launch(intent)
                        } else {
                            // When a code is present, the tap passes the id and position to
                            // markChoseID. notifyDeleteButton then repaints the footer from
                            // choseIDData.
                            markChoseID(getItem(i).food_id,i)
                            notifyDeleteButton()
                        }
                    }
                    R.id.tvNum -> {
                         // The dialog hands back the entered text as a String. The row is redrawn
                         // only when setCountByFoodID returns 1, and any other result leaves it as
                         // it was.
                         showModifyOrderFoodQua {
                             if (dataViewModel.setCountByFoodID(food.food_id,it) == 1) {
                                 notifyItemChanged(i)
                             }
                         }
                    }
                    R.id.ivAdd -> {
                        // Only a result of 1 redraws the row; every other result is ignored.
                        when(dataViewModel.incCountByFoodID(food)) {
                            1 -> {
                                notifyItemChanged(i)
                            }
                            else -> {}
                        }
                    }
                    R.id.ivSub -> {
                        // A result of 0 takes the row out of the adapter with removeAt, 1 redraws
                        // it, and any other value does nothing.
                        when(dataViewModel.decCountByFoodID(food)) {
                            0 -> {
                                removeAt(i)
                            }
                            1 -> {
                                notifyItemChanged(i)
                            }
                            else -> {}
                        }
                    }
                    // Same selection step as tvCode, but it also refreshes the print button before
                    // the delete button. That order lets notifyDeleteButton's print label, which
                    // shows the selection count when something is selected, win.
                    R.id.imDelete -> {
                        markChoseID(getItem(i).food_id,i)
                        notifyNextActionState()
                        notifyDeleteButton()
                    }
                    else -> {

                    }
                }
            }
            // A whole-row tap selects in the same way as a tvCode tap whose code is present.
            setOnItemClickListener { _, view, position ->
                markChoseID(getItem(position).food_id,position)
                notifyDeleteButton()
            }
        }
    }

    /**
     * Headers are added in this order: the top bar, the search row, then the column header. The
     * list and the bottom bar get the same side padding, so all of them line up.
     */
    override fun initView() {
        super.initView()
        addHeaderView(
            ComTopBar(this).apply {
                setOnCloseListener { finish() }
                setUpTitleView(getString(R.string.list_of_added_products), 1)
                setBackgroundColor(ContextCompat.getColor(this@LabelManagerPrintActivity, R.color.white))
            }
        )
        footerView.tvActionOne.setTextColor(ContextCompat.getColor(this, R.color.white))
        footerView.tvActionTwo.setTextColor(ContextCompat.getColor(this, R.color.white))
        // For example, on a density of 2.0 this is 160 px on each side.
        val padding = DensityUtils.dp2px(80f)
        (viewBinding as ActivityListBinding).apply {
            val rvParams = rvContent.layoutParams as SmartRefreshLayout.LayoutParams
            rvContent.layoutParams = rvParams
            rvContent.setPadding(padding,0,padding,0)

            // This gives a 20 dp gap above the bottom bar.
            val layoutParams = llBottom.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, DensityUtils.dp2px(20f),0,0)
            llBottom.layoutParams = layoutParams
            llBottom.setPadding(padding,0,padding,0)
        }

        initFuzzyView()
        addRegularHeader(fuzzyView.root)
        addRegularHeader(titleView.root)
        addRegularFooter(footerView.root)
        // The cast succeeds only because addRegularHeader has already attached the root to a
        // LinearLayout parent. A root inflated without a parent has null layoutParams, so this
        // block must stay after the addRegularHeader calls.
        val layoutParams = titleView.root.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(padding,0,padding,0)
        titleView.root.layoutParams = layoutParams

        val layoutParams3 = fuzzyView.root.layoutParams as LinearLayout.LayoutParams
        layoutParams3.setMargins(padding,0,padding,0)
        fuzzyView.root.layoutParams = layoutParams3
        setEmptyStateTips(R.string.scan_product_barcode_to_add_product_tap_or_add_by_product_category)
    }

    /**
     * An optional "data" string extra is passed to chosePrinter. The footer is then painted for
     * the empty starting state.
     */
    override fun initData() {
        super.initData()
        intent?.getStringExtra("data")?.let {
            dataViewModel.chosePrinter(it)
        }
        productLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // The picker leaves its chosen food ids in the weak holder under "resultData". A
                // missing entry is treated as an empty set.
                val data = (weakDataHolder.getData("resultData") as Set<String>?) ?: setOf()
                // The picker was seeded with the current list's ids at the tvActionOne click, so
                // this set is the full desired selection rather than only new additions.
                dataViewModel.handelChoseFoodID(data)
            }
        }
        modifyProductLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                dataViewModel.updateFoodDataByID(StringUtils.getNotNullValueWithEmpty(it.data?.getStringExtra("resultData")))
            }
        }
        notifyNextActionState()
        notifyDeleteButton()
    }

    /**
     * Only "0" shows the bar-code header; any other value shows SKU. The adapter is told the same
     * type so its rows switch the code they display.
     */
    private fun notifyCodeState() {
        if (dataViewModel.barCodeType == "0") {
            titleView.tvCode.text = getString(R.string.bar_code)
        } else {
            titleView.tvCode.text = getString(R.string.sku)
        }
        contentAdapter.notifyCode(dataViewModel.barCodeType)
    }

    /**
     * This lambda is kept in a field so that the exact instance added in initEven is the one
     * onDestroy removes. A fresh lambda would not match on removal.
     */
    private val scanKeyEvenCallBack: (String) ->(Unit) = {
        handleScanResult(it)
    }

    override fun initEven() {
        super.initEven()
        ScanKeyEventHelper.addOnScannerCallBack(scanKeyEvenCallBack)
        // Every text change starts a new search, and fuzzyFood cancels the previous one.
        fuzzyView.cetInput.addTextChangedListener(object : SimpleTextWatcher(){
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                fuzzyFood(s.toString())
            }
        })

        // The current list's ids are saved under "data" before the picker launches, and the
        // picker's result comes back through productLauncher.
        fuzzyView.tvActionOne.setOnClickListener {
            WeakDataHolder.getInstance().saveData("data", dataViewModel.getFoodListID())
            val intent = Intent(this@LabelManagerPrintActivity, ProductMultiChoseActivity::class.java)
            intent.putExtra("data1", false)
            intent.putExtra("data", getString(R.string.add_by_product_category))
            productLauncher.launch(intent)
        }
        fuzzyView.tvActionTwo.setOnClickListener {
            showPreviewDialog()
        }
        footerView.tvActionOne.setOnClickListener {
            // Delete does nothing while no row is selected. Otherwise it asks for confirmation
            // first.
            if (contentAdapter.choseIDData.isNullOrEmpty()) return@setOnClickListener
            showConfirmDeleteDialog {
                removeFoodFromList()
            }
        }
        // With no selection the whole list is printed; otherwise only the selected ids are
        // printed.
        footerView.tvActionTwo.setOnClickListener {
            if (contentAdapter.choseIDData.isNullOrEmpty()) {
                dataViewModel.startPrint()
            } else {
                dataViewModel.startPrintByChooseList(contentAdapter.choseIDData)
            }
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.labelFoodListLiveData.observe(this) {
            // Each emission replaces the whole adapter list, then the print button's count is
            // refreshed.
            requestContentDataSuccess(it.toMutableList())
            notifyNextActionState()
        }
        dataViewModel.loadingDialogStateLiveData.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }
        dataViewModel.scanResultLiveData.observe(this) {

            // The scanned food's id is put ahead of the current ids and the set removes
            // duplicates. For example, scanning A with the list [B, A] yields {A, B}, so a repeat
            // scan does not add a second row.
            if (it != null) {
                val list = mutableListOf<String>()
                list.add(it.food_id)
                dataViewModel.getFoodListID().forEach { itemID ->
                    list.add(itemID)
                }
                dataViewModel.handelChoseFoodID(list.toSet())
            } else {
                // A null result redraws the rows without changing the list.
                contentAdapter.notifyDataSetChanged()
            }
            notifyNextActionState()
        }
        dataViewModel.resultMessage.observe(this) {
            // Only a first value of 1 with non-empty text shows a toast; other results are silent.
            if (it.first.toInt() == 1 && !StringUtils.isNullOrEmpty(it.second)) {
                showToast(errorMsg = it.second)
            }
        }
    }

    private fun handleScanResult(barCode: String) {
        // Scans are ignored while the window's decor view is not visible, and empty scans are
        // dropped.
        if (window.decorView.visibility != View.VISIBLE) return
        if (StringUtils.isNullOrEmpty(barCode)) {
            return
        }
        dataViewModel.handleBarCode(barCode)
    }

    /**
     * This is created on first use, when createContentAdapter sets it as the diff callback.
     */
    private val foodDiffUtil by lazy { LabelFoodDiffUtil() }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    override fun enableRefresh(): Boolean {
        return false
    }
    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun getActivityDataViewModelClass(): Class<LabelManagerViewModel> {
        return LabelManagerViewModel::class.java
    }

    /**
     * This is left empty because paging is off; data arrives through the view model's LiveData
     * instead.
     */
    override fun requestContentData(newPageIndex: Int) {
    }

    override fun onDestroy() {
        // The callback is removed before super.onDestroy, so no scan reaches this activity after
        // it is torn down.
        ScanKeyEventHelper.removeOnScannerCallBack(scanKeyEvenCallBack)
        super.onDestroy()
    }

    // Key-down events other than back, delete and volume keys are fed to the scanner parser
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Back key events return false without calling super. The activity's own back handling
        // never sees them, so the top bar's close listener is the way out.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {return false }
        // Key-up and other non-down events skip the scanner parser and go straight to super.
        if (event.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)
        // Even after parsing, the event still goes to super below, so a focused input such as the
        // search field also receives the keys.
        if (event.keyCode != KeyEvent.KEYCODE_BACK && event.keyCode != KeyEvent.KEYCODE_DEL && event.keyCode != KeyEvent.KEYCODE_VOLUME_UP && event.keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            ScanKeyEventHelper.analysisKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * With rows present, the print button turns blue and shows the total row count; for example,
     * three rows pass "3" to print_x. An empty list shows gray plain "print". Because this
     * overwrites any selection count set by notifyDeleteButton, the call order between the two
     * decides the final label.
     */
    private fun notifyNextActionState() {
        footerView.tvActionTwo.shapeDrawableBuilder.apply {
            if (!contentAdapter.data.isNullOrEmpty()) {
                setSolidColor(ContextCompat.getColor(this@LabelManagerPrintActivity, R.color.blue_light))
                setStrokeColor(ContextCompat.getColor(this@LabelManagerPrintActivity, R.color.blue_light))
                footerView.tvActionTwo.text = getString(R.string.print_x,contentAdapter.data.size.toString())
            } else {
                footerView.tvActionTwo.text = getString(R.string.print)
                setStrokeColor(ContextCompat.getColor(this@LabelManagerPrintActivity, R.color.gray_light))
                setSolidColor(ContextCompat.getColor(this@LabelManagerPrintActivity, R.color.gray_light))
            }
        }.intoBackground()
    }

    /**
     * f runs only when the user confirms; cancelling does nothing.
     */
    private fun showConfirmDeleteDialog(f: () -> Unit) {
        ConfirmSecondaryDialog().apply {
            showNow(supportFragmentManager,null)
            setTips(R.string.confirm_delete)
            setConfirmText(R.string.delete)
            setCancelText(R.string.cancel)
            setOnConfirmCallBack {
                f.invoke()
            }
        }
    }

    /**
     * With no selection, delete is gray and the print label shows the total count, or plain
     * "print" when the list is empty. With a selection, delete turns red and both labels show the
     * selection size; for example, 2 of 5 selected gives "delete 2" and print 2, matching what the
     * print button will actually print.
     */
    private fun notifyDeleteButton() {
       footerView.tvActionOne.shapeDrawableBuilder.apply {
           if (contentAdapter.choseIDData.isNullOrEmpty()) {
               setStrokeColor(ContextCompat.getColor(this@LabelManagerPrintActivity, R.color.gray_light))
               setSolidColor(ContextCompat.getColor(this@LabelManagerPrintActivity, R.color.gray_light))
               footerView.tvActionOne.text = getString(R.string.delete)
               if (!contentAdapter.data.isNullOrEmpty()) {
                   footerView.tvActionTwo.text = getString(R.string.print_x,contentAdapter.data.size.toString())
               } else {
                   footerView.tvActionTwo.text = getString(R.string.print)
               }
           } else {
               footerView.tvActionOne.text = getString(R.string.delete_x_v1,contentAdapter.choseIDData.size.toString())
               setStrokeColor(ContextCompat.getColor(this@LabelManagerPrintActivity, R.color.red))
               setSolidColor(ContextCompat.getColor(this@LabelManagerPrintActivity, R.color.red))
               footerView.tvActionTwo.text = getString(R.string.print_x,contentAdapter.choseIDData.size.toString())
           }
       }.intoBackground()
    }

    /**
     * The entered text is passed on unparsed; setCountByFoodID receives it as a String.
     */
    private fun showModifyOrderFoodQua(f: (String) -> Unit) {
        EditIntNumberDialog("",getString(R.string.enter_quantity)).apply {
            setOnConfirmCallBack {
                f.invoke(it)
            }
        }.run {
            showNow(supportFragmentManager,null)
        }
    }

    /**
     * The dialog is seeded with the current printer, code type and display flags, and all four
     * results are always saved. notifyCodeState runs only when the code type changed. It runs
     * after setLabelOptions, so it reads barCodeType as that call left it.
     */
    private fun showPreviewDialog() {
        LabelPreviewDialog(
            dataViewModel.getChosePrinterID(),
            dataViewModel.barCodeType,
            dataViewModel.stateName,
            dataViewModel.statePrice
        ).apply {
            setOnResultCallBack { printerID, codeType, price, statePrice ->
                 if (codeType != dataViewModel.barCodeType) {
                     dataViewModel.setLabelOptions(printerID,codeType,price,statePrice)
                     notifyCodeState()
                 } else {
                     dataViewModel.setLabelOptions(printerID,codeType,price,statePrice)
                 }
            }
        }.run {
            show(supportFragmentManager, null)
        }
    }

    /**
     * Deletion runs off the main thread, then the selection is cleared on the main thread. The
     * selection is cleared before the footer repaint so that both buttons reflect an empty
     * selection.
     */
    private fun removeFoodFromList() {
        showLoadingDialog()
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                dataViewModel.deleteFoodByID(contentAdapter.choseIDData)
            }
            withContext(Dispatchers.Main) {
                contentAdapter.cleanChoseData()
                dismissLoadingDialog()
                notifyDeleteButton()
                notifyNextActionState()
            }
        }
    }

    /**
     * This holds the latest search, so a new keystroke can cancel the previous one. A cancelled
     * job stops at its next withContext boundary, which keeps stale results from overwriting newer
     * ones.
     */
    private var fuzzyJob: Job? = null

    private fun fuzzyFood(word: String) {
        fuzzyJob?.cancel()
        fuzzyJob = CoroutineUtil.getIoScope().launch {
            val queryResult = withContext(Dispatchers.IO) {
                dataViewModel.fuzzySearchFoodFromList(word)
            }
            withContext(Dispatchers.Main) {
                // Search results replace the adapter content directly, without going through
                // labelFoodListLiveData, and the footer counts are not refreshed here.
                requestContentDataSuccess(queryResult.toMutableList())
            }
        }
    }
}
