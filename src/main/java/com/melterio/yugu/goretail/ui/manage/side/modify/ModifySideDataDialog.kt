/*
 * Shows a dialog for creating or editing one option category and its list of options. If a
 * category ID is given it loads that category, otherwise it creates one from the name. The option
 * rows live in the adapter, and the category settings and deletions are held by
 * ModifySideDataViewModel. Saving checks the data with checkData and sends the adapter's current
 * list to the view model. The view model reports the outcome through LiveData, and the observers
 * then hide the loading dialog, call the registered callback and close the dialog. The edited flag
 * decides whether closing asks the user to confirm discarding changes.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogSideModifyBinding
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog
import com.melterio.yugu.goretail.ui.dialog.EditIntNumberDialog
import com.melterio.yugu.goretail.ui.dialog.EditNumberDialog
import com.melterio.yugu.goretail.ui.manage.product.choose.ProductMultiChoseActivity
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.SimpleTextWatcher
import com.melterio.yugu.goretail.utils.SoftKeyBoardUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.WeakDataHolder
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.xuexiang.xui.utils.DensityUtils

/**
 * A non-empty cateID loads an existing category. Otherwise a new category is created, named with
 * cateName, which may be null.
 */
class ModifySideDataDialog(private val cateID: String? = null, private val cateName: String? = null) : BaseViewBindingDialogFragment<DialogSideModifyBinding>() {
    companion object {
        /**
         * Passed as the type argument of callBack. CREATE or MODIFY is chosen on save by whether
         * cateID was empty at construction, and DELETE comes from resultMessage.
         */
        const val MODIFY_TYPE_BY_CREATE = 0
        const val MODIFY_TYPE_BY_MODIFY = 1
        const val MODIFY_TYPE_BY_DELETE = 2
    }

    /**
     * Set through setOnModifyCallBack. When it is null, the save and delete paths still dismiss
     * the dialog but notify nobody.
     */
    private var callBack: ((cateData: Tb_SideCategorys, sideData: List<Tb_Sides>, type: Int) -> Unit)? = null
    /**
     * Assigned in initData. Launching before that throws, because the property is lateinit.
     */
    private lateinit var choseProductLauncher: ActivityResultLauncher<Intent>
    /**
     * Scoped to this dialog fragment, so every observer and handler here shares the same category
     * and option state.
     */
    private val dataViewModel by lazy {
        ViewModelProvider(this)[ModifySideDataViewModel::class.java]
    }
    private val restaurantID by lazy {
        MyMMKVUtils.getRestaurantId()
    }
    /**
     * Routes taps on child views of a row by view id. Every edit changes the row's Tb_Sides in
     * place, refreshes only that position and marks the dialog edited.
     */
    private val contentAdapter by lazy {
        val adapter = ModifySideDataAdapter()
        adapter.addChildClickViewIds(R.id.tvName, R.id.tvPrice, R.id.imDelete, R.id.imMore, R.id.tvSubName)
        adapter.setOnItemChildClickListener { _, view, i ->
            val itemData = adapter.getItem(i)
            when (view.id) {
                R.id.tvName -> {
                    showEditOptionNameDialog(
                        itemData.side_name,
                        getString(R.string.option_name)
                    ) {
                        itemData.side_name = it
                        adapter.notifyItemChanged(i)
                        markEdited()
                    }
                }
                R.id.tvPrice -> {
                    showEditPriceDialog {
                        itemData.price = it
                        adapter.notifyItemChanged(i)
                        markEdited()
                    }
                }
                R.id.imDelete -> {
                    // The item is registered for deletion before it leaves the adapter, because
                    // the save sends only adapter.data and the removed row would otherwise leave
                    // no trace.
                    dataViewModel.markSideToDelete(itemData)
                    adapter.removeAt(i)
                    markEdited()
                }
                R.id.imMore -> {
                    // The selection key prefers mark_id and falls back to side_id. Options added
                    // in this dialog get a generated mark_id at creation.
                    adapter.setSelectID(StringUtils.getNotNullValue(itemData.mark_id, StringUtils.getNotNullValueWithWhippletree(itemData.side_id)), true)
                }
                R.id.tvSubName -> {
                    showEditOptionNameDialog(StringUtils.getNotNullValueWithEmpty(itemData.kitchenName), getString(R.string.order_docket_display)) {
                        itemData.kitchenName = it
                        adapter.notifyItemChanged(i)
                        markEdited()
                    }
                }
            }
        }
        adapter
    }
    /**
     * Fixed window size of 360 by 280 dp, converted to pixels. It is applied in initWindow and
     * compared against in onDecorViewTouchListener.
     */
    private val windowWidth by lazy {
        DensityUtils.dp2px(360F)
    }
    private val windowHeight by lazy {
        DensityUtils.dp2px(280F)
    }

    override fun initView() {
        super.initView()
        viewBinding.tvTitle.text = getString(R.string.option)
        // Shows 0 until foodCountLiveData delivers the real count.
        setApplyCount(0)
        viewBinding.rvContent.run {
            adapter = contentAdapter
            layoutManager = LinearLayoutManager(context)
        }
        // The dialog always opens on the options tab.
        showOptionsView()
    }

    override fun initData() {
        // Registered ahead of super.initData and requestData. Only RESULT_OK replaces the assigned
        // IDs. A missing "resultData" entry becomes an empty set, which replaces every assignment,
        // while a cancelled result leaves them unchanged.
        choseProductLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val newIDs = WeakDataHolder.getInstance().getData<Set<String>?>("resultData") ?: emptySet()
                LogByDBUtil.recordByDebug("分配-选择食物-回调 newIDs = $newIDs")
                dataViewModel.replaceAllApplySetFoodIDs(newIDs)
            }
        }
        super.initData()
        requestData()
    }

    private fun requestData() {
        // A null or empty cateID takes the create branch, so the load branch's null check always
        // passes.
        if (StringUtils.isNullOrEmpty(cateID).not()) {
            cateID?.run { dataViewModel.getSideData(this) }
        } else {
            dataViewModel.createSideCategory(cateName)
        }
    }

    override fun initViewBinding(): DialogSideModifyBinding = DialogSideModifyBinding.inflate(layoutInflater).apply {
        viewBinding = this
    }

    override fun initEven() {
        super.initEven()
        initSoftInputListener()
        viewBinding.run {
            // Without unsaved edits the dialog closes at once. Otherwise a discard confirmation is
            // shown first.
            imClose.setOnClickListener(View.OnClickListener {
                if (edited) {
                    onBackPressedListener()
                } else {
                    dismiss()
                }
            })
            // Returns false so the touch still reaches the views. It only triggers
            // onDecorViewTouchListener to commit a pending option and hide the keyboard.
            clHeader.setOnTouchListener { v, event ->
                onDecorViewTouchListener()
                false
            }
            nsvContent.setOnTouchListener { v, event ->
                onDecorViewTouchListener()
                false
            }
            // Nothing is sent unless checkData passes. The loading dialog shown here is hidden by
            // whichever of the errorMessage, confirmSuccessLiveData or resultMessage observers
            // fires.
            tvAction.setOnClickListener {
                if (checkData()) {
                    run {
                        LogByDBUtil.recordByDebug("点击了-规格编辑-保存按钮")
                        showLoadingDialog()
                        dataViewModel.updateDataToService(contentAdapter.data)
                    }
                }
            }
            // Every text change, including the setText in showCateName, is pushed to the view
            // model. Name changes do not call markEdited.
            cetCateName.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    dataViewModel.setCateName(s.toString())
                }
            })
            // Done adds the typed option. Other IME actions return false so their default handling
            // still runs.
            cetNewOptionsName.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    createNewOption()
                    true
                } else {
                    false
                }
            }
            sllOptions.setOnClickListener {
                showOptionsView()
            }
            sllRules.setOnClickListener {
                showRuleView()
            }
            csoiOptionNum.setOnSwitchListener {
                dataViewModel.setMultipleQua(it)
                markEdited()
            }
            // The minimum-selection row is shown only while the category is mandatory. After
            // setRequestStatus, the label is refreshed from the view model's forced_select.
            csoiMandatory.setOnSwitchListener {
                dataViewModel.setRequestStatus(it)
                showMinSelectView(if (it) View.VISIBLE else View.GONE)
                val minSelect = dataViewModel.sideCategory.forced_select
                setMinSelectCount(minSelect)
                markEdited()
            }
            // The verifier rejects values that are not greater than zero. On confirm, the label,
            // the view model and the rule summary from convertSubName are all updated.
            tvMiniSelectValue.setOnClickListener {
                showEditIntNumDialog(getString(R.string.minimum_selection), {
                    setMinSelectCount(it)
                    dataViewModel.setMinSelectCount(it)
                    showCateRuleTips(dataViewModel.convertSubName())
                    markEdited()
                }, {
                    Pair(BizCalculate.greaterZero(it), getString(R.string.the_minimum_number_of_selections_must_be_greater_than_0))
                })
            }
            // The label treats 0 as unlimited.
            tvMaxSelectValue.setOnClickListener {
                showEditIntNumDialog(getString(R.string.maximum_selection), {
                    setMaxSelectCount(BizCalculate.convertBigDecimal(it).toInt())
                    dataViewModel.setMaxSelectCount(it)
                    showCateRuleTips(dataViewModel.convertSubName())
                    markEdited()
                }, {
                    // Limits are checked only for mandatory categories: 0 (unlimited) or at least
                    // the minimum. With a minimum of 2, input 1 is rejected while 0 or 3 pass.
                    // Non-mandatory categories accept any value.
                    val category = dataViewModel.sideCategory
                    if (category.isRequired) {
                        Pair(BizCalculate.convertBigDecimal(it).toInt() == 0 || BizCalculate.convertBigDecimal(it) >= BizCalculate.convertBigDecimal(category.forced_select_num), getString(R.string.the_maximum_selection_quantity_can_only_be_greater_than_the_minimum_selection_quantity_or_0))
                    } else {
                        Pair(true, "")
                    }
                })
            }
            llApplySet.setOnClickListener {
                LogByDBUtil.recordByDebug("点击了-规格编辑-分配按钮")
                go2MultiChoseProductActivity()
            }
            // Tapping does nothing while the category has no cate_id.
            tvDelete.setOnClickListener {
                if (StringUtils.isNullOrEmpty(dataViewModel.sideCategory.cate_id).not()) {
                    showDeleteAllDataDialog()
                }
            }
        }
        dataViewModel.run {
            // The pair's second value is the message, shown only when it is non-empty. The dialog
            // stays open so the user can retry.
            errorMessage.observe(this@ModifySideDataDialog) {
                dismissLoadingDialog()
                if (StringUtils.isNullOrEmpty(it.second).not()) {
                    showToast(null, it.second)
                }
            }
            // data1 is the saved category and data2 its options. The reported type depends on the
            // constructor's cateID, not on the returned data.
            confirmSuccessLiveData.observe(this@ModifySideDataDialog) {
                dismissLoadingDialog()
                EvenDataUtil.postEven(155 + 6)
                callBack?.invoke(it.data1, it.data2, if (StringUtils.isNullOrEmpty(cateID).not()) MODIFY_TYPE_BY_MODIFY else MODIFY_TYPE_BY_CREATE)
                dismiss()
            }
            // Every result closes the dialog, but the callback runs only when the first value is
            // MODIFY_TYPE_BY_DELETE.
            resultMessage.observe(this@ModifySideDataDialog) {
                dismissLoadingDialog()
                EvenDataUtil.postEven(155 + 6)
                if (it.first == MODIFY_TYPE_BY_DELETE) {
                    // A deleted category is reported with its last known state and an empty option
                    // list.
                    callBack?.invoke(dataViewModel.sideCategory, listOf(), MODIFY_TYPE_BY_DELETE)
                }
                dismiss()
            }
            // The emitted category may be null, and then the fields fall back to empty, off and
            // unlimited. For example, forced_select_num "2" on a required category shows a minimum
            // of 2.
            sideCategoryLiveData.observe(this@ModifySideDataDialog) {
                showCateName(StringUtils.getNotNullValueWithEmpty(it?.cate_name))
                showCateRuleTips(dataViewModel.convertSubName())
                setMultipleChoseStatus(it?.isMultipleChoice ?: false)
                if (it?.isRequired == true) {
                    showMinSelectView(View.VISIBLE)
                    setMinSelectCount(BizCalculate.convertBigDecimal(it.forced_select_num).toInt().toString())
                    setRequiredStatus(true)
                } else {
                    showMinSelectView(View.GONE)
                    setRequiredStatus(false)
                }
                // A choose_num of 0 or null becomes 0, which shows as unlimited.
                setMaxSelectCount(BizCalculate.convertBigDecimal(it?.choose_num).toInt())
                // The minimum is always written back to the view model, even when the category is
                // not required.
                dataViewModel.setMinSelectCount(BizCalculate.convertBigDecimal(it?.forced_select_num).toInt().toString())
            }
            sideDataLiveData.observe(this@ModifySideDataDialog) {
                // Replaces the adapter's whole list with the loaded options, discarding any rows
                // shown before.
                contentAdapter.setNewInstance(it)
            }
            foodCountLiveData.observe(this@ModifySideDataDialog) {
                setApplyCount(it)
            }
        }
    }

    /**
     * A blank name adds nothing, but focus is still cleared and the keyboard hidden. New options
     * start at price "0" and take the constructor's cateID, which is null for a new category.
     */
    private fun createNewOption() {
        val newOptionName = viewBinding.cetNewOptionsName.text.toString()
        if (StringUtils.isNullOrEmpty(newOptionName).not()) {
            markEdited()
            contentAdapter.addData(Tb_Sides().apply {
                this.side_name = newOptionName
                this.cate_id = this@ModifySideDataDialog.cateID
                this.price = "0"
                this.restaurant_id = restaurantID
                this.mark_id = NoUtils.generatNewSideNumber()
            })
            viewBinding.cetNewOptionsName.setText("")
        }
        viewBinding.cetNewOptionsName.clearFocus()
        SoftKeyBoardUtils.hideSoftKeyBoardWithActivity(requireActivity(), viewBinding.cetNewOptionsName)
    }

    private fun showCateName(name: String?) {
        viewBinding.cetCateName.run {
            setText(name)
            // Places the cursor at the end of the loaded name.
            setSelection(text?.length ?: 0)
        }
    }

    /**
     * Hidden when the summary is null or empty.
     */
    internal fun showCateRuleTips(tips: String?) {
        viewBinding.tvRulesName.run {
            visibility = if (StringUtils.isNullOrEmpty(tips)) {
                View.GONE
            } else {
                View.VISIBLE
            }
            text = tips
        }
    }

    /**
     * Shows the options panel and gives its tab the dark background and white icon and text.
     * showRuleView applies the same styling in reverse.
     */
    private fun showOptionsView() {
        val bgBlack = ContextCompat.getColor(mContext, R.color.black)
        val bgWhite = ContextCompat.getColor(mContext, R.color.white)
        val bgGray = ContextCompat.getColor(mContext, R.color.gray_light)
        viewBinding.run {
            clOptions.visibility = View.VISIBLE
            clRules.visibility = View.GONE
            sllOptions.shapeDrawableBuilder.run {
                setSolidColor(bgBlack)
                intoBackground()
            }
            sllRules.shapeDrawableBuilder.run {
                setSolidColor(bgGray)
                intoBackground()
            }
            imOptionsTitle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_options_white))
            imRulesTitle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_rules_black))
            tvOptionsTitle.setTextColor(bgWhite)
            tvRulesTitle.setTextColor(bgBlack)
        }
    }

    private fun showRuleView() {
        val bgBlack = ContextCompat.getColor(mContext, R.color.black)
        val bgWhite = ContextCompat.getColor(mContext, R.color.white)
        val bgGray = ContextCompat.getColor(mContext, R.color.gray_light)
        viewBinding.run {
            clOptions.visibility = View.GONE
            clRules.visibility = View.VISIBLE
            sllOptions.shapeDrawableBuilder.run {
                setSolidColor(bgGray)
                intoBackground()
            }
            sllRules.shapeDrawableBuilder.run {
                setSolidColor(bgBlack)
                intoBackground()
            }
            imOptionsTitle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_options_black))
            imRulesTitle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_rules_white))
            tvOptionsTitle.setTextColor(bgBlack)
            tvRulesTitle.setTextColor(bgWhite)
        }
    }

    private fun setMultipleChoseStatus(isOn: Boolean) {
        viewBinding.csoiOptionNum.setIosSwitchStatus(isOn, false)
    }

    private fun setRequiredStatus(isOn: Boolean) {
        viewBinding.csoiMandatory.setIosSwitchStatus(isOn, false)
    }

    internal fun setMinSelectCount(count: String?) {
        viewBinding.tvMiniSelectValue.text = count
    }

    /**
     * Values of 0 or less show the unlimited label, so 0 shows "unlimited" while 3 shows "3".
     */
    internal fun setMaxSelectCount(count: Int) {
        viewBinding.tvMaxSelectValue.text = if (count > 0) {
            count.toString()
        } else {
            getString(R.string.unlimited)
        }
    }

    private fun showMinSelectView(visibility: Int) {
        viewBinding.run {
            tvMiniSelectTitle.visibility = visibility
            tvMiniSelectValue.visibility = visibility
        }
    }

    private fun setApplyCount(count: Int) {
        viewBinding.tvCount.text = count.toString()
    }

    /**
     * The current assignments go out under the WeakDataHolder key "data", and the chosen set comes
     * back under "resultData" in the launcher registered in initData.
     */
    private fun go2MultiChoseProductActivity() {
        WeakDataHolder.getInstance().saveData("data", dataViewModel.getApplySetFoodIDList())
        val intent = Intent(mContext, ProductMultiChoseActivity::class.java)
        intent.putExtra("data", getString(R.string.apply_set_x, dataViewModel.sideCategory.cate_name))
        choseProductLauncher.launch(intent)
    }

    /**
     * When verifyFunction is given, the number dialog receives a check that returns validity and
     * an error message for each input.
     */
    private fun showEditIntNumDialog(title: String, function: (inputNumber: String) -> Unit, verifyFunction: ((inputNumber: String) -> Pair<Boolean, String>)? = null) {
        val editNumberDialog = EditIntNumberDialog(null, title)
        editNumberDialog.setOnConfirmCallBack(function)
        verifyFunction?.let { editNumberDialog.setVerifyCallBack(it) }
        editNumberDialog.show(parentFragmentManager, null)
    }

    /**
     * showNow commits the fragment transaction synchronously, unlike show in showEditIntNumDialog.
     */
    private fun showEditPriceDialog(function: (inputNumber: String) -> Unit) {
        val editPriceDialog = EditNumberDialog(null, getString(R.string.option_price))
        editPriceDialog.setOnConfirmCallBack(function)
        editPriceDialog.showNow(parentFragmentManager, null)
    }

    private fun showDeleteAllDataDialog() {
        val confirmSecondaryDialog = ConfirmSecondaryDialog()
        // Shown with showNow before its texts and callback are set, so the fragment is already
        // added when the setters run.
        confirmSecondaryDialog.showNow(parentFragmentManager, null)
        confirmSecondaryDialog.run {
            setConfirmText(R.string.confirm)
            setCancelText(R.string.cancel)
            setTips(this@ModifySideDataDialog.getString(R.string.delete_x, dataViewModel.sideCategory.cate_name))
            setOnConfirmCallBack {
                this@ModifySideDataDialog.showLoadingDialog()
                // The outcome arrives through resultMessage, which hides the loading dialog and
                // reports MODIFY_TYPE_BY_DELETE.
                dataViewModel.deleteAllData(contentAdapter.data)
            }
        }
    }

    private fun showEditOptionNameDialog(defaultName: String, title: String, function: (inputNumber: String) -> Unit) {
        val editConfirmDialog = EditConfirmDialog()
        editConfirmDialog.run {
            setDefaultContent(defaultName)
            setTitle(title)
            setOnConfirmCallBack {
                function(it)
                true
            }
            show(this@ModifySideDataDialog.parentFragmentManager, null)
        }
    }

    /**
     * Register this before the dialog can save or delete, since results arriving earlier are not
     * reported.
     */
    fun setOnModifyCallBack(m: ((cateData: Tb_SideCategorys, sideData: List<Tb_Sides>, type: Int) -> Unit)) {
        callBack = m
    }


    /**
     * Starts false and is only ever set to true, by markEdited. It is read only by the close
     * button.
     */
    private var edited = false
    internal fun markEdited() {
        edited = true
    }

    /**
     * Confirming discards the changes by dismissing this dialog. Cancelling leaves it open with
     * its edits intact.
     */
    private fun onBackPressedListener() {
        val confirmSecondaryDialog = ConfirmSecondaryDialog()
        confirmSecondaryDialog.showNow(parentFragmentManager, null)
        confirmSecondaryDialog.run {
            setTips(R.string.discard_all_changes)
            setCancelText(R.string.back)
            setConfirmText(R.string.Discard)
            setOnConfirmCallBack {
                this@ModifySideDataDialog.dismiss()
            }
        }
    }

    /**
     * A category name is always required. For mandatory categories, the option count must be above
     * zero and at least the minimum, so a minimum of 3 with 2 options is refused. Non-mandatory
     * categories pass with any count, including none.
     */
    private fun checkData(): Boolean {
        val category = dataViewModel.sideCategory
        if (StringUtils.isNullOrEmpty(category.cate_name)) {
            showToast(null, getString(R.string.enter_new_option_set_name))
            return false
        } else {
            if (category.isRequired) {
                val minSelectCount = BizCalculate.convertBigDecimal(category.forced_select_num).toInt()
                val optionSize = contentAdapter.data.size
                return when {
                    optionSize <= 0 -> {
                        showOptionEmptyDialog()
                        false
                    }
                    optionSize < minSelectCount -> {
                        showMinCountExceptionDialog()
                        false
                    }
                    else -> {
                        true
                    }
                }
            } else {
                return true
            }
        }
    }

    private fun showOptionEmptyDialog() {
        val confirmSecondaryDialog = ConfirmSecondaryDialog()
        confirmSecondaryDialog.showNow(parentFragmentManager, null)
        confirmSecondaryDialog.run {
            setTips(this@ModifySideDataDialog.getString(R.string.please_add_options_to_x_option_set, dataViewModel.sideCategory.cate_name))
            setOnlyConfirm()
            setConfirmText(R.string.ok)
        }
    }

    private fun showMinCountExceptionDialog() {
        val confirmSecondaryDialog = ConfirmSecondaryDialog()
        confirmSecondaryDialog.showNow(parentFragmentManager, null)
        confirmSecondaryDialog.run {
            setTips(R.string.the_number_of_option_entries_cannot_be_less_than_the_set_minimum_selection_quantity)
            setOnlyConfirm()
            setConfirmText(R.string.ok)
        }
    }

    /**
     * hasFocusable checks whether the name field can take focus, not whether it currently has it.
     * When it passes, any typed option name is committed, and the layout is requested again if the
     * window height differs from the fixed height.
     */
    override fun onDecorViewTouchListener() {
        super.onDecorViewTouchListener()
        if (viewBinding.cetCateName.hasFocusable()) {
            createNewOption()
            dialog?.window?.decorView?.run {
                if (height != windowHeight) {
                    requestLayout()
                }
            }
        }
    }

    /**
     * Applies the fixed, centred window size each time the window is set up.
     */
    override fun initWindow() {
        dialog?.window?.run {
            val params = attributes
            params.width = windowWidth
            params.height = windowHeight
            params.gravity = Gravity.CENTER
            this.attributes = params
        }
    }
}
