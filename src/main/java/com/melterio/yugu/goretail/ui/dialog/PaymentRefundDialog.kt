/*
 * Runs a refund dialog for one order, where the user refunds by selected food items, by selected
 * payment transactions, or by a typed amount. initData asks PaymentDialogViewModel to load the
 * order. Its showLiveData picks which tabs appear and which opens first, typeLiveData drives
 * controlTitleView to switch panels and fill lists ten rows at a time, and satisfiedLiveData shows
 * or hides Next. Row taps and tab changes report the current selection back to the view model.
 * Next opens PaymentRefundReasonDialog with the amount capped at the refundable total, and a
 * result from that dialog closes this one and fires the callback set through setOnResultCallBack.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogPaymentRefundBinding
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.adapter.PaymentRefundDialogAdapter
import com.melterio.yugu.goretail.ui.adapter.PaymentRefundTransactionAdapter
import com.melterio.yugu.goretail.ui.viewmodel.PaymentDialogViewModel
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.xuexiang.xui.utils.DensityUtils

/**
 * orderNo is logged, handed to the view model in initData and passed on to the reason dialog; the
 * view model supplies every list and amount shown here.
 */
class PaymentRefundDialog(val orderNo: String) :
    BaseViewModelDialogFragment<PaymentDialogViewModel, DialogPaymentRefundBinding>() {
    companion object{
        const val TAG = "PaymentRefundDialog"

        /**
         * Compared against data1 of showLiveData: SHOW_ALL_TYPE shows the items tab and opens on
         * it, while SHOW_ONLY_AMOUNT hides the items tab and opens on the transactions tab.
         */
        const val SHOW_ALL_TYPE = "SHOW_ALL_TYPE"
        const val SHOW_ONLY_AMOUNT = "SHOW_ONLY_AMOUNT"

        /**
         * Tab codes passed to onShowType and read back through typeLiveData and getCurrentType;
         * controlTitleView and goReasonListDialog branch on them.
         */
        const val TYPE_ITEMS = 1 //按条目
        const val TYPE_TRANSACTION = 2 //按交易
        const val TYPE_AMOUNT = 3 // 按总金额

        /**
         * PAGE_SIZE is how many rows each page adds to a list, and PAGE_FIRST is the page index
         * that loads the start of a list rather than a later slice.
         */
        const val PAGE_SIZE = 10
        const val PAGE_FIRST = 1

    }

    /**
     * Null until setOnResultCallBack is called, in which case a finished refund only closes the
     * dialog.
     */
    private var refundSuccessCallBack: (() -> Unit)? = null

    /**
     * Selectable food list: each tap flips a row's flag, and the whole loaded list is then sent to
     * the view model to decide whether Next may appear.
     */
    private val foodsAdapter: PaymentRefundDialogAdapter by lazy {
        PaymentRefundDialogAdapter().apply {
            addChildClickViewIds(R.id.clContent)
            setOnItemChildClickListener { adapter, view, position ->
                val itemData = getItem(position)
                logInToBack("退款-食物列表 点击 type = ${itemData.type} | name = ${itemData.food_name}")
                // Taken from the tapped row before any change, so a tap on the "type_all_select"
                // row gives every row the opposite of that row's current state, not the opposite
                // of its own; if it was unselected, every loaded row becomes selected.
                val isSelect = !itemData.isIs_select
                when (itemData.type) {
                    "type_all_select" -> {
                        data.forEach {
                            it.isIs_select = isSelect
                        }
                        notifyDataSetChanged()
                    }
                    else -> {
                        itemData.isIs_select = isSelect
                        notifyItemChanged(position)
                    }
                }
                // Only rows already paged into the adapter are passed, so rows behind Show more
                // are never counted.
                dataViewModel.onSatisfiedFood(data)
            }
        }
    }

    /**
     * No click listener is set, so these rows, filled from getOldRefundFoods, only display earlier
     * refunds.
     */
    private val refundFoodsAdapter by lazy { PaymentRefundDialogAdapter() }

    /**
     * Selectable transaction list with the same toggle and all-select rule as foodsAdapter, using
     * getmSelect and setmSelect and reporting to onSatisfiedTransaction.
     */
    private val transactionsAdapter: PaymentRefundTransactionAdapter by lazy {
        PaymentRefundTransactionAdapter().apply {
            addChildClickViewIds(R.id.clContent)
            setOnItemChildClickListener { adapter, view, position ->
                val itemData = getItem(position)
                logInToBack("退款-交易列表 点击 type = ${itemData.getmType()} | name = ${itemData.payPrice}")

                val isSelect = !itemData.getmSelect()
                when (itemData.getmType()) {
                    "type_all_select" -> {
                        data.forEach {
                            it.setmSelect(isSelect)
                        }
                        notifyDataSetChanged()
                    }
                    else -> {
                        itemData.setmSelect(isSelect)
                        notifyItemChanged(position)
                    }
                }
                dataViewModel.onSatisfiedTransaction(data)
            }
        }
    }
    /**
     * Display-only list of earlier refunded transactions, filled from getOldRefundTransactions.
     */
    private val refundTransactionAdapter by lazy { PaymentRefundTransactionAdapter() }

    /**
     * Gives each of the four lists a vertical LinearLayoutManager and its adapter before any data
     * arrives through the observers.
     */
    override fun initView() {
        super.initView()
        viewBinding.apply {
            rvFoods.run {
                layoutManager = LinearLayoutManager(mContext);
                adapter = foodsAdapter
            }
            rvRefundFoods.run {
                layoutManager = LinearLayoutManager(mContext);
                adapter = refundFoodsAdapter
            }
            rvTransactions.run {
                layoutManager = LinearLayoutManager(mContext);
                adapter = transactionsAdapter
            }
            rvRefundTransaction.run {
                layoutManager = LinearLayoutManager(mContext);
                adapter = refundTransactionAdapter
            }
        }
    }

    /**
     * Wires the close, Next, tab, Show more and amount controls.
     */
    override fun initEven() {
        super.initEven()
        viewBinding.apply {
            ivClose.setOnClickListener {
                dismiss()
            }
            tvNext.setOnClickListener {
                goReasonListDialog()
            }

            // Tabs only tell the view model; the panel switch happens later in the typeLiveData
            // observer.
            tvRefundFood.setOnClickListener {
                dataViewModel.onShowType(TYPE_ITEMS)
            }

            tvRefundTransaction.setOnClickListener {
                dataViewModel.onShowType(TYPE_TRANSACTION)
            }

            tvRefundMoney.setOnClickListener {
                dataViewModel.onShowType(TYPE_AMOUNT)
            }
            // The next page is one past the stored foodPage; requestFoodsContentData appends that
            // slice and then stores the new index.
            tvFoodShowMore.setOnClickListener {
                val newIndex = (dataViewModel.foodPage + 1)
                LogByDBUtil.recordJsonByDebug("Foods 翻页了 = $newIndex",TAG)
                requestFoodsContentData(newIndex)
            }

            tvTransactionShowMore.setOnClickListener {
                val newIndex = dataViewModel.transactionPage + 1
                LogByDBUtil.recordJsonByDebug("transactions 翻页了 = $newIndex",TAG)
                requestTransactionContentData(newIndex)
            }

            // EditNumberDialog runs the verify callback before confirming, so only an amount above
            // zero and within the refundable total reaches this block; it is stored, shown, and
            // the Next state is recomputed.
            llAmount.setOnClickListener {
                showInputRefundMoneyDialog { amount ->
                    dataViewModel.setInputRefundAmount(amount)
                    showRefundAmount(amount)
                    dataViewModel.onSatisfiedAmount()
                }
            }
        }

    }

    /**
     * Loading the order is what later fires showLiveData, which picks the first tab.
     */
    override fun initData() {
        super.initData()
        logInToBack("退款 orderNo = $orderNo")
        dataViewModel.initOrder(orderNo)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.apply {
            // data1 picks the tab layout and data6 is formatted into the refundable-amount hint;
            // any other data1 value only updates that hint.
            showLiveData.observe(this@PaymentRefundDialog){
                when(it.data1){
                    SHOW_ALL_TYPE -> {
                        showTitleView(true)
                        dataViewModel.onShowType(TYPE_ITEMS)
                    }
                    SHOW_ONLY_AMOUNT -> {
                        showTitleView(false)
                        dataViewModel.onShowType(TYPE_TRANSACTION)
                    }
                }
                viewBinding.tvCanRefundAmount.text = LanguageUtil.getString(R.string.str_refundable_hint,it.data6)
            }
            // Each tab change restyles the tabs, fills the chosen panel on first use and
            // recomputes the Next state.
            typeLiveData.observe(this@PaymentRefundDialog) {
                controlTitleView(it)
            }
            // Next is VISIBLE only while the view model reports the current tab's selection as
            // valid, and GONE otherwise.
            satisfiedLiveData.observe(this@PaymentRefundDialog) {
                if(it){
                    viewBinding.tvNext.visibility = View.VISIBLE
                }else{
                    viewBinding.tvNext.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The verify callback accepts an amount only when it is greater than zero and not greater than
     * canRefundTotalAmount; with 50.00 refundable, 50.00 passes while 50.01 and 0 fail. f is
     * called only from the confirm callback.
     */
    private fun showInputRefundMoneyDialog(f: (String) -> Unit) {
        EditNumberDialog(
            title = getString(R.string.str_refund_amount),
            tips = getString(R.string.str_refund_over_hint),
            needVerify = true
        ).apply {
            setOnConfirmCallBack {
                f(it)
            }
            setOnVerifyCallBack {
                var result = false
                if (BizCalculate.greater(
                        it,
                        dataViewModel.canRefundTotalAmount
                    ) || !BizCalculate.greaterZero(it)
                ) {
                    result = false
                } else {
                    result = true
                }
                result
            }
        }.showNow(parentFragmentManager,null)
    }

    private fun showRefundAmount(amount:String){
        // "$$amount" puts a literal dollar sign before the amount, so "12.50" shows as "$12.50".
        viewBinding.tvRefundAmount.text = "$$amount"
    }

    /**
     * Only the items tab is toggled; the transaction and amount tabs stay visible.
     */
    private fun showTitleView(hasFoods:Boolean){
        if(hasFoods){
            viewBinding.tvRefundFood.visibility = View.VISIBLE
        }else{
            viewBinding.tvRefundFood.visibility = View.GONE
        }
    }

    /**
     * Highlights the chosen tab in white with black text, greys the other two, and shows only that
     * tab's panel (nsvRood for items, nsvTransaction for transactions, llAmount for amount).
     */
    private fun controlTitleView(type: Int) {
        when (type) {
            TYPE_ITEMS -> {
                viewBinding.apply {
                    tvRefundFood.setBackgroundResource(R.drawable.shape_4_radius_white)
                    tvRefundFood.setTextColor(mContext.getColor(R.color.black))

                    tvRefundTransaction.setBackgroundResource(R.drawable.shape_4_radius_gray)
                    tvRefundTransaction.setTextColor(mContext.getColor(R.color.gray))

                    tvRefundMoney.setBackgroundResource(R.drawable.shape_4_radius_gray)
                    tvRefundMoney.setTextColor(mContext.getColor(R.color.gray))

                    nsvRood.visibility = View.VISIBLE
                    nsvTransaction.visibility = View.GONE
                    llAmount.visibility = View.GONE

                    // Filled only while empty, so returning to this tab keeps the pages already
                    // loaded and the user's selections.
                    if (foodsAdapter.data.isEmpty()) {
                        notifyFoodsView(dataViewModel.foods)
                    }

                    // Items refunded earlier appear under their hint in the read-only list; with
                    // none, both the hint and the list are hidden.
                    if (dataViewModel.getOldRefundFoods().isNotEmpty()) {
                        tvRefundHint.visibility = View.VISIBLE
                        rvRefundFoods.visibility = View.VISIBLE
                        if (refundFoodsAdapter.data.isEmpty()) {
                            refundFoodsAdapter.setNewInstance(dataViewModel.getOldRefundFoods())
                        }
                    } else {
                        tvRefundHint.visibility = View.GONE
                        rvRefundFoods.visibility = View.GONE
                    }
                    // Recomputed on every switch because satisfiedLiveData is shared by all three
                    // tabs, so Next must reflect the tab now showing.
                    dataViewModel.onSatisfiedFood(foodsAdapter.data)
                }
            }
            TYPE_TRANSACTION -> {
                viewBinding.apply {
                    tvRefundFood.setBackgroundResource(R.drawable.shape_4_radius_gray)
                    tvRefundFood.setTextColor(mContext.getColor(R.color.gray))

                    tvRefundTransaction.setBackgroundResource(R.drawable.shape_4_radius_white)
                    tvRefundTransaction.setTextColor(mContext.getColor(R.color.black))

                    tvRefundMoney.setBackgroundResource(R.drawable.shape_4_radius_gray)
                    tvRefundMoney.setTextColor(mContext.getColor(R.color.gray))

                    nsvRood.visibility = View.GONE
                    nsvTransaction.visibility = View.VISIBLE
                    llAmount.visibility = View.GONE

                    if (transactionsAdapter.data.isEmpty()) {
                        notifyTransactionView(dataViewModel.transactions)
                    }

                    if (dataViewModel.getOldRefundTransactions().isNotEmpty()) {
                        tvRefundTransactionHint.visibility = View.VISIBLE
                        rvRefundTransaction.visibility = View.VISIBLE
                        if (refundTransactionAdapter.data.isEmpty()) {
                            refundTransactionAdapter.setNewInstance(dataViewModel.getOldRefundTransactions())
                        }
                    } else {
                        tvRefundTransactionHint.visibility = View.GONE
                        rvRefundTransaction.visibility = View.GONE
                    }
                    // Same reason as for foods: the Next state must follow the transaction
                    // selection once this tab is shown.
                    dataViewModel.onSatisfiedTransaction(transactionsAdapter.data)
                }
            }
            TYPE_AMOUNT -> {
                viewBinding.apply {
                    tvRefundFood.setBackgroundResource(R.drawable.shape_4_radius_gray)
                    tvRefundFood.setTextColor(mContext.getColor(R.color.gray))

                    tvRefundTransaction.setBackgroundResource(R.drawable.shape_4_radius_gray)
                    tvRefundTransaction.setTextColor(mContext.getColor(R.color.gray))

                    tvRefundMoney.setBackgroundResource(R.drawable.shape_4_radius_white)
                    tvRefundMoney.setTextColor(mContext.getColor(R.color.black))

                    nsvRood.visibility = View.GONE
                    nsvTransaction.visibility = View.GONE
                    llAmount.visibility = View.VISIBLE
                    // The amount tab's Next state depends on the amount stored by
                    // setInputRefundAmount.
                    dataViewModel.onSatisfiedAmount()
                }
            }
        }
    }

    /**
     * First fill of the food list: with 23 foods, rows 0 to 9 are appended and Show more appears;
     * with 10 or fewer, the whole list replaces the adapter contents and Show more is hidden.
     */
    private fun notifyFoodsView(data: List<Bt_OrderFoods>) {
        if (data.size > PAGE_SIZE) {
            showFoodsMoreTestView(true)
            setFoodsList(data.subList(0, PAGE_SIZE), true)
        } else {
            showFoodsMoreTestView(false)
            setFoodsList(data, false)
        }
    }

    /**
     * Same first-page rule as notifyFoodsView, applied to the transaction list.
     */
    private fun notifyTransactionView(data: List<Tb_Transaction>) {
        if (data.size > PAGE_SIZE) {
            showTransactionsMoreTestView(true)
            setTransactionsList(data.subList(0, PAGE_SIZE), true)
        } else {
            showTransactionsMoreTestView(false)
            setTransactionsList(data, false)
        }
    }

    private fun showFoodsMoreTestView(isShow: Boolean) {
        if (isShow) {
            viewBinding.tvFoodShowMore.visibility = View.VISIBLE
        } else {
            viewBinding.tvFoodShowMore.visibility = View.GONE
        }
    }

    private fun showTransactionsMoreTestView(isShow: Boolean) {
        if (isShow) {
            viewBinding.tvTransactionShowMore.visibility = View.VISIBLE
        } else {
            viewBinding.tvTransactionShowMore.visibility = View.GONE
        }
    }

    /**
     * isAdd appends to the rows already shown; false replaces the adapter's whole list.
     */
    private fun setFoodsList(data: List<Bt_OrderFoods>, isAdd: Boolean) {
        if (isAdd) {
            foodsAdapter.addData(data)
        } else {
            foodsAdapter.setList(data)
        }
    }

    private fun setTransactionsList(data: List<Tb_Transaction>, isAdd: Boolean) {
        if (isAdd) {
            transactionsAdapter.addData(data)
        } else {
            transactionsAdapter.setList(data)
        }
    }

    /**
     * Page 1 shows the first ten rows, or the whole list when it is shorter. A later page n
     * appends the slice from foodPage*10 up to n*10, or up to the end, and keeps Show more only
     * while rows remain past n*10. With 23 foods and foodPage 1, page 2 appends rows 10 to 19 with
     * Show more kept, then page 3 appends rows 20 to 22 and hides it.
     */
    private fun requestFoodsContentData(newPageIndex: Int) {
        dataViewModel.foods.apply {
            if(isNotEmpty()){
                val size = size
                val resquestSize = newPageIndex * PAGE_SIZE
                LogByDBUtil.recordJsonByDebug("size = $size | newPageIndex = $newPageIndex | resquestSize = $resquestSize",TAG)
                // Page 1 keeps the same replace-or-append rule as notifyFoodsView.
                if (newPageIndex == PAGE_FIRST) {
                    if (size > PAGE_SIZE) {
                        val list = subList(0, PAGE_SIZE)
                        showFoodsMoreTestView(true)
                        setFoodsList(list, true)
                    } else {
                        val list = subList(0, size)
                        showFoodsMoreTestView(false)
                        setFoodsList(list, false)
                    }
                } else {
                    if (size > resquestSize) {
                        val list = subList(dataViewModel.foodPage * PAGE_SIZE, resquestSize)
                        LogByDBUtil.recordJsonByDebug("截取 start = ${dataViewModel.foodPage * PAGE_SIZE} | end = $resquestSize | result = ${list.size}",TAG)
                        showFoodsMoreTestView(true)
                        setFoodsList(list, true)
                    } else {
                        val list = subList(dataViewModel.foodPage * PAGE_SIZE, size)
                        LogByDBUtil.recordJsonByDebug("截取 start = ${dataViewModel.foodPage * PAGE_SIZE} | end = $size | result = ${list.size}",TAG)
                        showFoodsMoreTestView(false)
                        setFoodsList(list, true)
                    }
                }
            }
        }
        // Stored after slicing because the slice start above reads the old foodPage; it also
        // advances when the food list is empty.
        dataViewModel.foodPage = newPageIndex
    }

    /**
     * Transaction copy of requestFoodsContentData, slicing from transactionPage*10 with the same
     * page and Show more rules.
     */
    private fun requestTransactionContentData(newPageIndex: Int) {
        dataViewModel.transactions.apply {
            if (isNotEmpty()) {
                val size = size
                val resquestSize = newPageIndex * PAGE_SIZE
                LogByDBUtil.recordJsonByDebug("size = $size | newPageIndex = $newPageIndex | resquestSize = $resquestSize",TAG)
                if (newPageIndex == PAGE_FIRST) {
                    if (size > PAGE_SIZE) {
                        val list = subList(0, PAGE_SIZE)
                        showTransactionsMoreTestView(true)
                        setTransactionsList(list, true)
                    } else {
                        val list = subList(0, size)
                        showTransactionsMoreTestView(false)
                        setTransactionsList(list, false)
                    }
                } else {
                    if (size > resquestSize) {
                        val list = subList(dataViewModel.transactionPage * PAGE_SIZE, resquestSize)
                        LogByDBUtil.recordJsonByDebug("截取 start = ${dataViewModel.transactionPage * PAGE_SIZE} | end = $resquestSize | result = ${list.size}",TAG)
                        showTransactionsMoreTestView(true)
                        setTransactionsList(list, true)
                    } else {
                        val list = subList(dataViewModel.transactionPage * PAGE_SIZE, size)
                        LogByDBUtil.recordJsonByDebug("截取 start = ${dataViewModel.transactionPage * PAGE_SIZE} | end = $size | result = ${list.size}",TAG)
                        showTransactionsMoreTestView(false)
                        setTransactionsList(list, true)
                    }
                }
            }
        }
        // Stored after slicing, because the slice start above reads the old transactionPage.
        dataViewModel.transactionPage = newPageIndex
    }

    /**
     * Picks the refund amount for the active tab. For items and transactions, the view model sums
     * the loaded rows, capped at canRefundTotalAmount, so a 60 selection against 45 refundable
     * sends 45. For a typed amount, the input is used as it stands, since the verify callback has
     * already bounded it.
     */
    private fun goReasonListDialog() {
        when (dataViewModel.getCurrentType()) {
            TYPE_ITEMS -> {
                var refundTotalAmount =
                    dataViewModel.getFoodsRefundTotalAmount(foodsAdapter.data)
                logInToBack("Foods 退款食物 = $refundTotalAmount")
                refundTotalAmount =
                    if (BizCalculate.greater(
                            refundTotalAmount,
                            dataViewModel.canRefundTotalAmount
                        )
                    ) {
                        dataViewModel.canRefundTotalAmount
                    } else {
                        refundTotalAmount
                    }
                // Only item refunds pass dataViewModel.refundFoods; the other tabs rely on the
                // empty default list.
                showReasonDialog(dataViewModel.canRefundTotalAmount, refundTotalAmount,dataViewModel.refundFoods)
            }
            TYPE_TRANSACTION -> {
                var refundTotalAmount =
                    dataViewModel.getTransactionsRefundTotalAmount(transactionsAdapter.data)
                logInToBack("Transactions 退款交易 = $refundTotalAmount")
                refundTotalAmount =
                    if (BizCalculate.greater(
                            refundTotalAmount,
                            dataViewModel.canRefundTotalAmount
                        )
                    ) {
                        dataViewModel.canRefundTotalAmount
                    } else {
                        refundTotalAmount
                    }
                showReasonDialog(dataViewModel.canRefundTotalAmount, refundTotalAmount)
            }
            TYPE_AMOUNT -> {
                val refundTotalAmount = dataViewModel.getInputRefundAmount()
                logInToBack("Amount 退款金额 = $refundTotalAmount")
                showReasonDialog(dataViewModel.canRefundTotalAmount, refundTotalAmount)
            }
        }
    }

    /**
     * refundRoods defaults to a fresh empty list for refunds that are not by item. When the reason
     * dialog reports its result, this dialog is dismissed first and the success callback is fired
     * after that.
     */
    private fun showReasonDialog(
        canRefundTotalAmount: String,
        totalAmount: String,
        refundRoods:MutableList<Bt_OrderFoods> = ArrayList()
    ) {
        PaymentRefundReasonDialog(orderNo, canRefundTotalAmount, totalAmount,refundRoods).apply {
            setOnResultCallBack {
                this@PaymentRefundDialog.dismiss()
                refundSuccessCallBack?.invoke()
            }
        }.showNow(parentFragmentManager,null)
    }

    /**
     * Besides returning the binding, assigns it to viewBinding so the init methods can reach the
     * views.
     */
    override fun initViewBinding(): DialogPaymentRefundBinding {
        return DialogPaymentRefundBinding.inflate(layoutInflater).apply {
            viewBinding = this
        }
    }

    /**
     * Sizes the window to 550 by 350 dp, centered; if the dialog or its window is not there yet,
     * the safe calls change nothing.
     */
    override fun initWindow() {
        val windowBg = dialog?.window?.attributes
        windowBg?.apply {
            width = DensityUtils.dp2px(550f)
            height = DensityUtils.dp2px(350f)
            gravity = Gravity.CENTER
        }
        dialog?.window?.setAttributes(windowBg)
    }

    /**
     * Sends each log line under the "Refund" and "PaymentRefundDialog" labels through
     * PushLogToBackgroundUtils.
     */
    private fun logInToBack(content: String) {
        PushLogToBackgroundUtils.putLog("Refund", "PaymentRefundDialog", content)
    }

    /**
     * Tells the base class which view model type to supply as dataViewModel.
     */
    override fun getActivityDataViewModelClass(): Class<PaymentDialogViewModel> {
        return PaymentDialogViewModel::class.java
    }

    /**
     * Replaces any earlier callback; it fires only after the reason dialog returns a result and
     * this dialog has been dismissed.
     */
    fun setOnResultCallBack(f:()-> Unit){
        refundSuccessCallBack = f
    }
}
