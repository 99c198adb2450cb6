/*
 * Runs the order side of the payment screen: table number, a paged food list, the transaction
 * list, promotion, member and surcharge summaries, and split-bill controls, all driven by
 * PaymentViewModel. Data comes in when orderDataEntityLiveData emits data1 (order), data2 (foods)
 * and data3 (transactions), which fan out to the notify* helpers. Later emissions add
 * transactions, switch between the split and order views, and clear item selection. Taps go back
 * to the ViewModel: food or split rows feed split amounts, delete revokes a transaction, and the
 * +/- buttons ask for a new split count.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import base.fragment.BaseVMVBFragment
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.FragmentPayOrderBinding
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.model.surcharge.Surcharge
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.dialog.PaymentRefundDialog
import com.melterio.yugu.goretail.ui.member.bean.MemberAccountData
import com.melterio.yugu.goretail.ui.order.reprint.ReprintDialog
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.SoundPlayUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils.Companion.getNotNullValue
import com.melterio.yugu.goretail.utils.StringUtils.Companion.getNotNullValueWithEmpty
import com.melterio.yugu.goretail.utils.StringUtils.Companion.getNotNullValueWithWhippletree
import com.melterio.yugu.goretail.utils.StringUtils.Companion.isNullOrEmpty
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.add
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.convertABSValue
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.getGreaterZeroValue
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.greater
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.greaterZero
import com.melterio.yugu.goretail.utils.calculate.BizCalculate.Companion.sub
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate.Companion.calculateOriginTotalPrice
import com.melterio.yugu.goretail.widget.list.ItemEnum

/**
 * 支付-订单部分
 */
class PayOrderFragment : BaseVMVBFragment<FragmentPayOrderBinding>() {


    /**
     * Lazily obtained PaymentViewModel; every observer and click handler below reads and writes
     * split, member and order state through this one instance.
     */
    private val activityViewModel by lazy {
        injectActivityViewModel(PaymentViewModel::class.java)
    }
    /**
     * Food rows; a tap toggles the row's carID among the chosen rows and pushes a split amount to
     * the ViewModel.
     */
    private val orderFoodAdapter by lazy {
        PaymentFoodsAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                // Rows whose is_whetherPay is "1" return before any selection change, so they
                // never enter choseIDData or the ViewModel's carID cache.
                if (item.is_whetherPay == "1") {
                    return@setOnItemClickListener
                }
                val carID = item.carID
                // isChoose is read after markChoseID to learn whether this tap selected or
                // deselected the row.
                markChoseID(carID, position)

                val chose = isChoose(item.carID)
                // Posts whether any row is still chosen; a false value reaches the
                // splitByItemLiveData observer, which clears all selection and the carID cache.
                activityViewModel.splitByItemLiveData.postValue(choseIDData.isNotEmpty())
                if (chose) {
                    //选中状态 累加计算金额
                    var totalAmo = calculateOriginTotalPrice(item)
                    //已拆分金额
                    val splitTotalAmo = activityViewModel.getSplitTotalAmo()
                    //待支付金额
                    val balanceAmo = activityViewModel.getBalanceAmo()
                    // Weighed foods with a positive promo_total_price have it subtracted, e.g. an
                    // original total of 12.00 with promo 2.00 counts as 10.00.
                    if (item.isWeightFood() && greaterZero(item.promo_total_price)) {
                        totalAmo = sub(totalAmo,item.promo_total_price)
                    }
                    val totalTolPrice = add(splitTotalAmo, totalAmo)
                    //校验越界
                    if (greater(totalTolPrice, balanceAmo)) {
                        // Keeps the split from passing the balance: already split 30.00, balance
                        // 35.00, row 10.00 gives 40.00 > 35.00, so the row adds only 5.00.
                        totalAmo = sub(balanceAmo, splitTotalAmo)
                    }
                    LogByDBUtil.recordByDebug("chose true totalAmo = $totalAmo , ${GsonUtils.toJson(item)}")
                    // Selecting passes only this row's clamped amount with 0 as the last argument,
                    // while deselecting below recomputes the whole total and sets it directly.
                    activityViewModel.notifySplitPayTotalAmo(chose, totalAmo,0)
                } else {
                    //非选中状态 重新累加已选金额
                    LogByDBUtil.recordByDebug("456")
                    val foodsDataList = data
                    // On deselect the total is rebuilt from zero from every item still chosen,
                    // with the same promotion deduction and balance clamp used when selecting.
                    // It is written straight to splitTotalAmo.
                    var totalAmo = "0"
                    foodsDataList.forEach {
                        val tempChose = isChoose(it.carID)
                        if (tempChose) {
                            // Example: chosen rows of 8.00 and a weighed 12.00 with promo 2.00 sum
                            // to 18.00.
                            var itemAmo = calculateOriginTotalPrice(it)
                            if (it.isWeightFood() && greaterZero(it.promo_total_price)) {
                                itemAmo = sub(itemAmo, it.promo_total_price)
                            }
                            totalAmo = add(
                                totalAmo,
                                itemAmo
                            )
                        }
                    }
                    val balanceAmo = activityViewModel.getBalanceAmo()
                    if (greater(totalAmo, balanceAmo)) {
                        // With that 18.00 and a balance of 15.00, the total written is 15.00.
                        totalAmo = balanceAmo
                    }
                    LogByDBUtil.recordByDebug("chose false totalAmo = $totalAmo")
                    activityViewModel.setSplitTotalAmo(totalAmo)
                }
                // Runs after the amount update for both branches; clearCacheCarIDs in the close
                // and unsplit observers empties this cache.
                activityViewModel.cacheCarID(chose,item.carID)
            }
        }
    }
    /**
     * Transaction rows; only clicks on the tvDelete child view are handled.
     */
    private val orderTransactionAdapter by lazy {
        PaymentTransactionAdapter().apply {
            addChildClickViewIds(R.id.tvDelete)
            setOnItemChildClickListener { adapter, view, position ->
                val item = getItem(position)
                when (view.id) {
                    R.id.tvDelete -> {
                        logInToBack("点击-transaction删除-${item.orderPayType}")
                        // This handler does not remove the row itself; the adapter changes only
                        // when orderDataEntityLiveData replaces or updateTransactionLiveData
                        // appends its data.
                        activityViewModel.revocationTransactionItem(
                            item.payNo,
                            item.is_DiscountOrCash,
                            item.payPrice
                        )
                    }
                }
            }
        }
    }
    /**
     * Split-portion rows; a tap toggles the row and sends its name as the amount, plus the current
     * number of chosen split rows.
     */
    private val splitAdapter by lazy {
        SplitAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                // Must come before isChoose and choseIDData.size are read on the next line, since
                // both reflect the toggle.
                markChoseID(item.id, position)
                activityViewModel.notifySplitPayTotalAmo(isChoose(item.id), item.name,choseIDData.size)
                logInToBack("点击-分单item-金额${item.name}")
            }
        }
    }

    /**
     * Touching the lazy adapters here creates them along with their click listeners before any
     * data arrives.
     */
    override fun initView() {
        super.initView()
        //初始化食物列表
        viewBinding.rvFood.layoutManager = LinearLayoutManager(mContext)
        viewBinding.rvFood.adapter = orderFoodAdapter
        //初始化交易列表
        viewBinding.rvTransaction.layoutManager = LinearLayoutManager(mContext)
        viewBinding.rvTransaction.adapter = orderTransactionAdapter
        viewBinding.rvSplit.layoutManager = LinearLayoutManager(mContext)
        viewBinding.rvSplit.adapter = splitAdapter
    }

    private var markUpdatePay = false
    @SuppressLint("SetTextI18n")
    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // A refund triggers a full reload, which comes back through orderDataEntityLiveData.
        activityViewModel.refundTransactionLiveData.observe(this) {
            logInToBack(
                "收到了退款transaction - 去getOrderData"
            )
            activityViewModel.getOrderData()
        }
        // Each emission rebuilds the whole view: food paging restarts at page one and the
        // transaction list is replaced rather than appended.
        activityViewModel.orderDataEntityLiveData.observe(this) {
            logInToBack("得到请求order数据，开始展示")
            val order = it.data1
            //桌号
            val customTableNo = order.customTableNo
            val tableNo = order.tableNo
            notifyOrderTableNo(getNotNullValue(customTableNo, tableNo))
            //食品列表
            notifyFoodsView(it.data2)
            //退款按钮
            notifyRefundButton(it.data3)
            //交易列表
            orderTransactionAdapter.setNewInstance(it.data3.toMutableList())
            //会员数据
            notifyMemberData()
            //促销数据
            notifyPromotionData()
            //附加费用
            notifySurchargeDataView(
                getNotNullValueWithEmpty(order.surcharge_price),
                getNotNullValueWithEmpty(order.surcharge_json)
            )
        }
        activityViewModel.memberAccountLiveData.observe(this) {
            notifyMemberAccountData(it)
        }
        activityViewModel.splitResultLiveData.observe(this) {
            notifySplitDataView(it.first, it.second)
        }
        activityViewModel.splittingStateLiveData.observe(this) {
            viewBinding.tvBack.text =
                getString(if (it) R.string.close else R.string.back)
        }

        // New transactions are appended; the refund button is judged on this batch alone.
        activityViewModel.updateTransactionLiveData.observe(this) {
            val transaction = it.firstOrNull()
            // The sound plays unless the first transaction's is_DiscountOrCash is "0" or "4"; for
            // an empty list transaction is null, so both tests pass and it plays.
            if ("0" != transaction?.is_DiscountOrCash && "4" != it.firstOrNull()?.is_DiscountOrCash) {
                SoundPlayUtils.play(4)
            }
            notifyRefundButton(it)
            orderTransactionAdapter.addData(it)
        }
        activityViewModel.payResultSuccessLiveData.observe(this) {
            markUpdatePay = true
        }
        // Closing split mode clears the food selection and carID cache, then posts both split
        // flags false; the false splitByItem value makes the observer below repeat the clear.
        activityViewModel.sendCloseSplittingLiveData.observe(this) {
            orderFoodAdapter.cleanChoseData()
            orderFoodAdapter.notifyDataSetChanged()
            activityViewModel.clearCacheCarIDs()
            activityViewModel.splitByItemLiveData.postValue(false)
            activityViewModel.splittingStateLiveData.postValue(false)

        }

        // Only false is acted on; true just reflects that some food row is chosen.
        activityViewModel.splitByItemLiveData.observe(this) {
            if (!it) {
                orderFoodAdapter.cleanChoseData()
                orderFoodAdapter.notifyDataSetChanged()
                activityViewModel.clearCacheCarIDs()
            }
        }

    }

    override fun initEven() {
        super.initEven()
        viewBinding.tvShowMore.setOnClickListener {
            logInToBack("点击-展示更多")
            // Asks for the next page; requestContentData appends that slice and hides the button
            // once the list is exhausted.
            requestContentData(pageIndex + 1)
        }
        viewBinding.tvBack.setOnClickListener {
            logInToBack("点击-退出页面")
            // While dutchTreatment is true, Back closes split mode instead of leaving; otherwise
            // the activity finishes with orderNo under RESULT_DATA and false under RESULT_DATA_3.
            val dutchTreatment = activityViewModel.dutchTreatment()
            if (dutchTreatment) {
                activityViewModel.splitByItemLiveData.postValue(false)
                activityViewModel.splittingStateLiveData.postValue(false)
                activityViewModel.sendCloseSplittingLiveData.postValue(true)
            } else {
                requireActivity().setResult(RESULT_OK, Intent().apply {
                    putExtra(RESULT_DATA, activityViewModel.orderNo)
                    putExtra(RESULT_DATA_3, false)
                })
                requireActivity().finish()

            }
        }
        viewBinding.tvRefund.setOnClickListener {
            logInToBack("点击-退款")
            val paymentRefundDialog = PaymentRefundDialog(
                activityViewModel.orderNo
            )
            // The refund dialog is shown on the parent fragment manager, while the reprint dialog
            // below uses the child manager.
            paymentRefundDialog.showNow(parentFragmentManager, null)
        }
        viewBinding.tvPrint.setOnClickListener {
            logInToBack("点击-打印订单")
            val reprintDialog = ReprintDialog(
                activityViewModel.orderNo
            )
            reprintDialog.showNow(childFragmentManager, null)
        }
        // The count comes from the split adapter's size and cannot go below one, e.g. 3 rows ask
        // splitBalance(true, "2") and 1 row does nothing.
        viewBinding.imDec.setOnClickListener {
            val normalData = splitAdapter.data
            val value = normalData.size
            if (value == 1) {
                return@setOnClickListener
            }
            val newValue = (value - 1).toString()
            activityViewModel.splitBalance(true, newValue)
            logInToBack("点击-减少分单人数-分单数{$newValue}")
        }
        // No upper bound is checked here; 3 rows ask splitBalance(true, "4").
        viewBinding.imInc.setOnClickListener {
            val normalData = splitAdapter.data
            val value = normalData.size
            val newValue = (value + 1).toString()
            activityViewModel.splitBalance(true, newValue)
            logInToBack("点击-增加分单人数-分单数{$newValue}")
        }
    }

    /**
     * Shows the refund button only when at least one given transaction has is_DiscountOrCash "1";
     * an empty list hides it.
     */
    private fun notifyRefundButton(data: List<Tb_Transaction>) {
        logInToBack("展示-退款按钮-${GsonUtils.toJson(data)}")
        var hasTransactionRefund = false
        if (data.isEmpty()) {
            viewBinding.tvRefund.visibility = View.GONE
        } else {
            data.forEach {
                if ("1" == it.is_DiscountOrCash) {
                    hasTransactionRefund = true
                }
            }
            if (hasTransactionRefund) {
                viewBinding.tvRefund.visibility = View.VISIBLE
            } else {
                viewBinding.tvRefund.visibility = View.GONE
            }
        }
    }

    /**
     * Holds the full food list, while the adapter shows only the first pageIndex * PAGE_SIZE rows.
     */
    private var list = listOf<Bt_OrderFoods>()
    private var pageIndex = PAGE_FIRST
    /**
     * Resets paging for a fresh list, e.g. 40 foods show rows 0 to 15 and the show-more button; 15
     * or fewer show all and hide it.
     */
    private fun notifyFoodsView(data: List<Bt_OrderFoods>) {
        logInToBack("展示-食物列表-${GsonUtils.toJson(data)}")
        list = data
        pageIndex = PAGE_FIRST
        data.apply {
            if (size > PAGE_SIZE) {
                val list = subList(0, PAGE_SIZE)
                showMoreTestView(true)
                setDataList(list, false)
            } else {
                showMoreTestView(false)
                setDataList(this, false)
            }
        }

    }

    /**
     * true appends to the adapter; false replaces its contents.
     */
    private fun setDataList(data: List<Bt_OrderFoods>, isAdd: Boolean) {
        if (isAdd) {
            orderFoodAdapter.addData(data)
        } else {
            orderFoodAdapter.setList(data)
        }
    }

    private fun showMoreTestView(boolean: Boolean) {
        if (boolean) {
            viewBinding.tvShowMore.visibility = View.VISIBLE
        } else {
            viewBinding.tvShowMore.visibility = View.GONE
        }
    }

    /**
     * For a page above one, appends rows from pageIndex * PAGE_SIZE up to the smaller of
     * requestSize and the list size. Example with 40 foods: page 2 appends rows 15 to 30 and keeps
     * the button; page 3 has requestSize 45, appends rows 30 to 40 and hides it.
     */
    private fun requestContentData(newPageIndex: Int) {
        if (list.isNotEmpty()) {
            val size = list.size
            val requestSize = newPageIndex * PAGE_SIZE
            logInToBack("size = $size | newPageIndex = $newPageIndex | requestSize = $requestSize")
            when (newPageIndex) {
                //第一页
                PAGE_FIRST -> {
                    if (size > PAGE_SIZE) {
                        val subList = list.subList(0, PAGE_SIZE)
                        showMoreTestView(true)
                        setDataList(subList, true)
                    } else {
                        val subList = list.subList(0, size)
                        showMoreTestView(false)
                        setDataList(subList, false)
                    }
                }

                else -> {
                    if (size > requestSize) {
                        val subList = list.subList(pageIndex * PAGE_SIZE, requestSize)
                        logInToBack("截取 start = ${pageIndex * PAGE_SIZE} | end = $requestSize | result = ${subList.size}")
                        showMoreTestView(true)
                        setDataList(subList, true)
                    } else {
                        val subList = list.subList(pageIndex * PAGE_SIZE, size)
                        logInToBack("截取 start = ${pageIndex * PAGE_SIZE} | end = ${list.size} | result = ${subList.size}")
                        showMoreTestView(false)
                        setDataList(subList, true)
                    }
                }
            }
        }
        // Updated only after slicing, because the slice start uses the previous pageIndex; it
        // still advances when the list is empty.
        pageIndex = newPageIndex
    }


    private fun notifyOrderTableNo(tableNo: String) {
        viewBinding.tvOrderTableNo.text = tableNo
    }

    /**
     * The promotion row appears only when promotionTotalPrice is above zero and is shown with a
     * leading minus.
     */
    private fun notifyPromotionData() {
        //显示促销减免
        val cartPromotionTotalPrice = activityViewModel.promotionTotalPrice
        if (greaterZero(cartPromotionTotalPrice)) {
            viewBinding.llPromotionContent.visibility = View.VISIBLE
            viewBinding.tvPromotionTotalPrice.text =
                "-${StringFormat.formatPriceToText(cartPromotionTotalPrice)}"
        } else {
            viewBinding.llPromotionContent.visibility = View.GONE
        }
    }

    /**
     * Needs a positive price and non-empty JSON; if the JSON fails to parse as Surcharge, the
     * whole row is hidden even though the value text was already set.
     */
    private fun notifySurchargeDataView(price: String, surchargeDataJson: String) {
        if (greaterZero(price) && !isNullOrEmpty(surchargeDataJson)) {
            viewBinding.llSurcharge.visibility = View.VISIBLE
            viewBinding.tvSurchargeValue.text = "+ ${StringFormat.formatPriceToText(price)}"
            try {
                val surcharge = GsonUtils.fromJson(surchargeDataJson, Surcharge::class.java)
                viewBinding.tvSurchargeName.text =
                    getNotNullValueWithWhippletree(surcharge.surcharge_name)
            } catch (e: Exception) {
                viewBinding.llSurcharge.visibility = View.GONE
            }
        } else {
            viewBinding.llSurcharge.visibility = View.GONE
        }
    }

    /**
     * Every log line is filed under "Order" and TAG and prefixed with the order number.
     */
    private fun logInToBack(content: String) {
        PushLogToBackgroundUtils.putLog("Order", TAG,
            "${activityViewModel.orderNo}-$content"
        )
    }

    /**
     * Without members_id, both the customer block and the member-discount row are hidden. The
     * discount row also needs offMemberDiscount() to be false. The member's balance, quota and
     * points then go through the same renderer used by memberAccountLiveData.
     */
    private fun notifyMemberData() {
        val memberData = activityViewModel.getMemberData()
        val customerDiscountTotalPrice = activityViewModel.getCustomerDiscountTotalPrice()
        if (isNullOrEmpty(memberData.members_id)) {
            viewBinding.clCustomerData.visibility = View.GONE
            viewBinding.llMemberDiscContent.visibility = View.GONE
            return
        }
        if (greaterZero(customerDiscountTotalPrice) && !activityViewModel.offMemberDiscount()) {
            viewBinding.llMemberDiscContent.visibility = View.VISIBLE
            viewBinding.tvCustomerDiscountTotalPrice.text =
                "-${StringFormat.formatPriceToText(activityViewModel.getCustomerDiscountTotalPrice())}"
        } else {
            viewBinding.llMemberDiscContent.visibility = View.GONE
        }
        viewBinding.clCustomerData.visibility = View.VISIBLE
        viewBinding.tvCustomerName.text = getNotNullValueWithEmpty(memberData.members_first_name) +
                getNotNullValueWithEmpty(memberData.members_last_name)
        val balance = memberData.balance
        val memberQuota = memberData.member_quota
        val memberPoint = memberData.member_points
        notifyMemberAccountData(MemberAccountData(balance, memberQuota, memberPoint))
    }

    /**
     * A positive balance shows credit limit 0 and the full quota as limit. A non-positive balance
     * shows its absolute value as credit limit and quota plus balance as limit, e.g. balance -20
     * with quota 100 gives 20 and 80. Credit shows getGreaterZeroValue(balance).
     */
    private fun notifyMemberAccountData(memberAccountData: MemberAccountData) {
        val balance = memberAccountData.balance
        val loyalty = memberAccountData.member_points
        val creditLimit =
            if (greaterZero(balance)) "0" else convertABSValue(balance)
        val limit = if (greaterZero(balance)) {
            memberAccountData.member_quota
        } else {
            add(memberAccountData.member_quota, balance)
        }
        viewBinding.tvLoyalty.text = StringFormat.centConvertDollarWithSymbol(loyalty)
        viewBinding.tvCreditLimit.text = StringFormat.centConvertDollarWithSymbol(creditLimit)
        viewBinding.tvLimit.text = getString(
            R.string.limit_x,
            StringFormat.centConvertDollarWithSymbol(limit)
        )
        viewBinding.tvCredit.text = StringFormat.centConvertDollarWithSymbol(getGreaterZeroValue(balance))
    }

    /**
     * Stores the inflated binding in viewBinding before returning it, so later calls can use the
     * field.
     */
    override fun createViewBinding(): FragmentPayOrderBinding {
        viewBinding = FragmentPayOrderBinding.inflate(layoutInflater)
        return viewBinding
    }

    /**
     * Split mode shows clSplit and hides the order scroll view, or the reverse. Old selections are
     * cleared before the new rows are set, and tvQua shows the number of portions.
     */
    private fun notifySplitDataView(
        splitting: Boolean,
        splitDataList: List<ItemEnum>
    ) {
        if (splitting) {
            viewBinding.clSplit.visibility = View.VISIBLE
            viewBinding.nsvOrder.visibility = View.GONE
        } else {
            viewBinding.clSplit.visibility = View.GONE
            viewBinding.nsvOrder.visibility = View.VISIBLE
        }
        splitAdapter.cleanChoseData()
        viewBinding.tvQua.text = splitDataList.size.toString()
        splitAdapter.setList(splitDataList)
    }
    /**
     * PAGE_SIZE sets how many food rows each page of the list adds; PAGE_FIRST is the page shown
     * after each reload.
     */
    companion object {
        const val PAGE_FIRST = 1
        const val PAGE_SIZE = 15
        const val TAG = "PayOrderFragment"
    }

}
