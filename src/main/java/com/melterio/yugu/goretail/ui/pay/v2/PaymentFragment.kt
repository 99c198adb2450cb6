/*
 * Runs the checkout payment screen. It shows the order total, balance, amount paid and change, and
 * takes the amount from one of two keyboards: a money keyboard that adds preset amounts, or a
 * number keyboard typed straight into tvPaidAmo. It starts cash, card, cash-out, manual card,
 * other, customer-credit and loyalty payments through the PaymentViewModel obtained with
 * injectActivityViewModel. LiveData observers refresh the views when the order loads, when a
 * transaction is saved and when split or partial state changes, while CashierDiscountViewModel
 * decides whether a discount is applied directly or needs a cashier authorization dialog. The
 * split, partial and paying flags are kept in PaymentViewModel; the fragment reads them to choose
 * whether change is worked out against the balance or against the split share.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import android.view.View
import androidx.core.content.ContextCompat
import base.fragment.BaseVMVBFragment
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.FragmentPaymentBinding
import com.melterio.yugu.goretail.entity.DataEntity4
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.dialog.AuthorizeCashierDialog
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditNumberDialog
import com.melterio.yugu.goretail.ui.dialog.PassWordVerifyDialog
import com.melterio.yugu.goretail.ui.viewmodel.CashierDiscountViewModel
import com.melterio.yugu.goretail.utils.DataUtils
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.melterio.yugu.goretail.widget.list.ItemEnum

class PaymentFragment : BaseVMVBFragment<FragmentPaymentBinding>() {

    /** 防止重复点击 **/
    private var lastClickTIme = 0L
    /**
     * Lazy, so the view model is first requested when an observer or click handler touches it, not
     * when the fragment is constructed.
     */
    private val activityViewModel by lazy {
        injectActivityViewModel(PaymentViewModel::class.java)
    }

    private val cashierDiscountViewModel by lazy {
        injectActivityViewModel(CashierDiscountViewModel::class.java)
    }

    companion object {
        /**
         * Milliseconds, compared with differences of System.currentTimeMillis() in the cash and
         * card click handlers.
         */
        const val INTERVAL_TIME = 500
    }

    override fun createViewBinding(): FragmentPaymentBinding {
        // Also stores the binding in viewBinding, because every other method here reads the views
        // through that field.
        return FragmentPaymentBinding.inflate(layoutInflater).apply {
            viewBinding = this
        }
    }

    override fun initView() {
        super.initView()
        with (viewBinding) {
            // tvPaidAmo is the view tied to the number keyboard; cleanPaidAmo clears both
            // together, and the any-click listener reads tvPaidAmo's text back to work out change.
            keyBoardNumber.bindContentView(tvPaidAmo)
            keyBoardNumber.markDecimal()
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        with(activityViewModel) {
            // The first element of the pair is ignored. The loading dialog is always dismissed, so
            // a failed request never leaves the spinner up, but a toast appears only for a
            // non-empty message.
            errorMessage.observe(this@PaymentFragment){ (_, msg) ->
                dismissLoadingDialog()
                if (!StringUtils.isNullOrEmpty(msg)) showToast(message = msg)
            }

            // Once the order loads, the total and balance are filled in and the paid field is
            // reset to its hint. Change is computed with the balance itself as the tendered
            // amount, and the other-pay button is shown or hidden from the loaded member and pay
            // types.
            orderDataEntityLiveData.observe(this@PaymentFragment) { val orderInfo = it.data1
                logInToBack("订单价格{${StringFormat.formatPriceToText(orderInfo.totalPrice)}}")
                viewBinding.tvTotalAmo.text = StringFormat.formatPriceToText(orderInfo.totalPrice)
                notifyBalanceView(balance = activityViewModel.getBalanceAmo())
                notifyPaidAmo()
                notifyChangeAmo(payTotalAmo = activityViewModel.getBalanceAmo())
                notifyOtherPayViewState()
            }

            // A surcharge change only rewrites the total text; balance, paid and change are not
            // touched here.
            surchargeLiveData.observe(this@PaymentFragment){
                viewBinding.tvTotalAmo.text = StringFormat.formatPriceToText(it)
            }

            // In split mode the new share is written to tvSplitPayAmo before notifyChangeAmo runs,
            // because notifyChangeAmo parses that view back as its basis; the share also becomes
            // the hint and the typed amount is cleared. Otherwise the typed amount is kept and
            // change is worked out from it, or from the balance when nothing is typed; an empty
            // paidAmo makes notifyPaidAmo reset the hint.
            splitPayTotalAmoLiveData.observe(this@PaymentFragment) { payPrice ->
                LogByDBUtil.recordByDebug("部分金额 = $payPrice - dutchTreatment = ${activityViewModel.dutchTreatment()}")
                if (activityViewModel.dutchTreatment()) {
                    notifySplitPayTotalAmo(payPrice)
                    viewBinding.tvPaidAmo.hint = StringFormat.formatPrice(payPrice)
                    cleanPaidAmo()
                    notifyChangeAmo(payPrice)
                } else {
                    val paidAmo = viewBinding.tvPaidAmo.text.toString()
                    val payTotalAmo =
                        if (StringUtils.isNullOrEmpty(paidAmo))
                            activityViewModel.getBalanceAmo() else paidAmo
                    notifyPaidAmo(paidAmo)
                    notifyChangeAmo(payTotalAmo = payTotalAmo)
                }
            }

            // Turns off at most one split mode, checked in this order: splitting, then partial,
            // then split-by-items. Each early return stops a later branch from undoing the work.
            // For splitting it replays the clSplit tap, which toggles splitting off when partial
            // is false.
            sendCloseSplittingLiveData.observe(this@PaymentFragment){
                if (activityViewModel.getSplittingState()) {
                    viewBinding.clSplit.performClick()
                    return@observe
                }

                if (activityViewModel.getPartialState()) {
                    activityViewModel.setPartialState(false)
                    onSplitAction()
                    notifySplitPayTotalViewState()
                    return@observe
                }

                if (activityViewModel.isSplittingByItems()){
                    onSplitAction()
                    notifySplitPayTotalViewState()
                }
            }

            // Only refreshes the split row's visibility and the posted splitting state; amounts
            // are left as they are.
            splitByItemLiveData.observe(this@PaymentFragment){
                notifySplitPayTotalViewState()
            }

            // After a transaction is saved, the remaining balance is redisplayed and paid and
            // change are reset against it, ready for the next tender.
            saveTransactionResult.observe(this@PaymentFragment) {
                dismissLoadingDialog()
                notifyBalanceView(balance = activityViewModel.getBalanceAmo())
                notifyPaidAmo()
                notifyChangeAmo(payTotalAmo = activityViewModel.getBalanceAmo())
            }

            useCustomerLimitCreditLiveData.observe(this@PaymentFragment){
                showUsingCreditLimitTipDialog(it)
            }

            useCustomerPointsLiveData.observe(this@PaymentFragment){
                showUsingLoyaltyTipDialog(it)
            }

            // Clears the paying flag first, so the cash and card buttons respond again after the
            // failure message.
            verifyPayFailureLiveData.observe(this@PaymentFragment) {
                activityViewModel.setPayingState(false)
                showCustomerPayUnlessTipDialog(it)
            }

            startCustomerCreditPayLiveData.observe(this@PaymentFragment){
                if (it) showLoadingDialog() else dismissLoadingDialog()
            }

            // The emitted value is passed as the card amount; cash-out stays at its default of
            // "0".
            startCardPayLiveData.observe(this@PaymentFragment) {
                showCardPaymentDialog(it)
            }
        }

        with(cashierDiscountViewModel) {
            // data1 is the allow flag; data2, data3 and data4 are the discount total, order price
            // and single value, in the order isCanSetDiscount takes them. When the discount is
            // refused, the authorization dialog calls isCanSetDiscount again with another
            // cashier's id, and that answer comes back to this same observer.
            isCanDiscountLiveData.observe(this@PaymentFragment) {
                if (it.data1) {
                    activityViewModel.calculateChangeAmo(it.data4, it.data4)
                    activityViewModel.generateTransactionItemByDiscount()
                } else {
                    showAuthorizeDiscountDialog(it)
                }
            }
        }
    }

    override fun initEven() {
        super.initEven()
        with(viewBinding) {
            // Switches to the number keyboard and swaps the toggle icons. The paid amount is
            // cleared and change is computed against "0", so nothing from the money keyboard
            // carries over.
            tvNum.setOnClickListener {
                logInToBack("点击-切换数字键盘")
                keyBoardMoney.visibility = View.GONE
                keyBoardNumber.visibility = View.VISIBLE
                tvNum.visibility = View.GONE
                imMoney.visibility = View.VISIBLE
                notifyPaidAmo()
                notifyChangeAmo(payTotalAmo = "0")
            }
            // The mirror of the tvNum handler: it shows the money keyboard and resets paid and
            // change the same way.
            imMoney.setOnClickListener {
                logInToBack("点击-切换金额键盘")
                keyBoardNumber.visibility = View.GONE
                keyBoardMoney.visibility = View.VISIBLE
                tvNum.visibility = View.VISIBLE
                imMoney.visibility = View.GONE
                notifyPaidAmo()
                notifyChangeAmo(payTotalAmo = "0")
            }

            // Split-by-items is always cleared first. If partial payment was on, partial is turned
            // off and splitting is forced on; otherwise splitting toggles. For example,
            // splitting=false and partial=true gives splitting=true and partial=false.
            // onSplitAction then recomputes the balance split, and the split row is shown or
            // hidden.
            clSplit.setOnClickListener {
                logInToBack("点击-分单-分单数{${2}}")
                activityViewModel.splitByItemLiveData.postValue(false)
                activityViewModel.setSplittingState(if (activityViewModel.getPartialState()) {
                    activityViewModel.setPartialState(false)
                    true
                } else {
                    !activityViewModel.getSplittingState()
                })
                LogByDBUtil.recordByDebug("是否分单 = ${activityViewModel.getSplittingState()} - ${activityViewModel.getPartialState()}")
                onSplitAction()
                notifySplitPayTotalViewState()
            }

            // Turns off both kinds of splitting and recomputes before the partial-amount dialog
            // opens. The partial flag itself changes only when that dialog is confirmed.
            clPartial.setOnClickListener {
                logInToBack("点击-部分支付")
                activityViewModel.splitByItemLiveData.postValue(false)
                activityViewModel.setSplittingState(false)
                onSplitAction()
                // 部分支付弹窗
                showModifyPaidDialog()
            }

            // A cashier without surcharge/discount permission can still go ahead once another
            // cashier passes the password dialog and that cashier's CashierPermission allows it.
            clDiscount.setOnClickListener {
                logInToBack("点击-优惠或附加费")

                if (GlobalValueManager.allowUseSurchargeDiscount()) {
                    showModifyAdjustAmoDialog()
                } else {
                    showPassWordDialog({
                        showModifyAdjustAmoDialog()
                    }, { cashierPermission ->
                        cashierPermission.allowSurchargeDiscount()
                    })
                }
            }

            // cancel=true clears everything. Otherwise the key acts as backspace: "12.5" becomes
            // "12." and change is computed from "12.". A one-character or empty value is reset
            // instead of being left as an empty string.
            keyBoardMoney.setOnCleanCallBack { cancel ->
                if (cancel) {
                    notifyPaidAmo()
                    notifyChangeAmo(payTotalAmo = "0")
                } else {
                    val paidAmo = viewBinding.tvPaidAmo.text.toString()
                    if (StringUtils.isNullOrEmpty(paidAmo) || paidAmo.length <= 1) {
                        notifyPaidAmo()
                        notifyChangeAmo(payTotalAmo = "0")
                    } else {
                        val newAmo = StringBuilder(paidAmo)
                            .deleteCharAt(paidAmo.length - 1)
                            .toString()
                        notifyPaidAmo(newAmo)
                        notifyChangeAmo(payTotalAmo = newAmo)
                    }
                }
            }.setOnMoneyClickCallBack { moneyAmo ->
                val paidPrice = StringUtils.getNotNullValue(viewBinding.tvPaidAmo.text.toString(),"0")
                val realMoneyAmo = BizCalculate.add(moneyAmo, paidPrice)
                notifyPaidAmo(realMoneyAmo)
                notifyChangeAmo(realMoneyAmo)
            }

            // Any number key recomputes change from the typed text, or from the balance when the
            // field is empty, so an empty field shows the change for exact payment.
            keyBoardNumber.setOnAnyClickListener {
                val payTotalAmo = StringUtils.getNotNullValue(
                    viewBinding.tvPaidAmo.text.toString(),
                    activityViewModel.getBalanceAmo()
                )
                LogByDBUtil.recordByDebug("setOnAnyClickListener payTotalAmo = $payTotalAmo", "keyBoardNumber")
                notifyChangeAmoCash(payTotalAmo = payTotalAmo)
            }

            // The order of checks matters: throttle, then the paying flag, then verifyPayAmo. The
            // paying flag is set before the transaction is generated, so a second tap that gets
            // past the throttle is still rejected while this payment runs.
            llCashPay.setOnClickListener {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTIme < INTERVAL_TIME) return@setOnClickListener
                lastClickTIme = clickTime
                if (activityViewModel.getPayingState()) return@setOnClickListener
                logInToBack("点击-cash支付-订单金额{${activityViewModel.getBalanceAmo()}}-优惠金额{${activityViewModel.promotionTotalPrice}}")
                if (verifyPayAmo()) {
                    showLoadingDialog()
                    activityViewModel.setPayingState(true)
                    activityViewModel.generateTransactionItemByCash()
                }
            }

            // Same throttle and paying guard as cash, but no loading dialog is shown here. The
            // paying flag is cleared in this file when card payment fails, when no terminal is
            // configured, or when verifyPayFailureLiveData fires.
            llCardPay.setOnClickListener {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTIme < INTERVAL_TIME) return@setOnClickListener
                lastClickTIme = clickTime
                if (activityViewModel.getPayingState()) {
                    LogByDBUtil.recordByDebug("正在支付中 ing")
                    return@setOnClickListener
                }
                logInToBack("点击-credit card支付-订单金额{${activityViewModel.getBalanceAmo()}}-优惠金额{${activityViewModel.promotionTotalPrice}}")
                if (verifyPayAmo()) {
                    activityViewModel.setPayingState(true)
                    activityViewModel.verifyCardPay()
                }

            }

            // Unlike cash and card, this is neither throttled nor blocked by the paying flag; only
            // the amount checks apply.
            imOtherPay.setOnClickListener {
                if (verifyPayAmo()) {
                    logInToBack("点击-其它支付")
                    showOtherPayDialog()
                }
            }
        }
    }

    /**
     * Whoever signs in through the dialog replaces the current cashier id; the discount values are
     * passed on unchanged from the refused check.
     */
    private fun showAuthorizeDiscountDialog(discountCheck: DataEntity4<Boolean, String, String, String>) {
        val dialog = AuthorizeCashierDialog { cashier ->
            cashierDiscountViewModel.isCanSetDiscount(
                cashierId = cashier.cashier_id,
                discountValue = discountCheck.data2,
                orderPrice = discountCheck.data3,
                value = discountCheck.data4
            )
        }
        dialog.showNow(parentFragmentManager, null)
    }

    private fun logInToBack(content: String) {
        // Each remote log line is prefixed with the order number, so entries from different orders
        // can be told apart.
        PushLogToBackgroundUtils.putLog("Order", "PaymentFragment", "${activityViewModel.orderNo}-$content")
    }
    /**
     * The checks run in order and the first failure returns false. With no balance left, the
     * completed-order dialog opens instead of a toast. It reads payTotalAmo from the view model,
     * not the text in tvPaidAmo. In split mode the split total must be positive and not more than
     * payTotalAmo: payTotalAmo 10 with a split of 15 shows tip_paid_less_split.
     */
    private fun verifyPayAmo(): Boolean {
        LogByDBUtil.recordByDebug("getBalanceAmo = ${activityViewModel.getBalanceAmo()} - getPayTotalAmo = ${activityViewModel.payTotalAmo}", "verifyPayAmo")
        if (!BizCalculate.greaterZero(activityViewModel.getBalanceAmo())) {
            showCompletedOrderDialog()
            return false
        }

        if (!BizCalculate.greaterZero(activityViewModel.payTotalAmo)) {
            showToast(message = getString(R.string.invalid_paid_amount))
            return false
        }

        if (activityViewModel.dutchTreatment()) {
            if (!BizCalculate.greaterZero(activityViewModel.getSplitTotalAmo())) {
                showToast(message = getString(R.string.tip_split_payment))
                return false
            }
            if (!BizCalculate.greaterOrEqual(activityViewModel.payTotalAmo, activityViewModel.getSplitTotalAmo())) {
                showToast(message = getString(R.string.tip_paid_less_split))
                return false
            }
        }
        return true
    }
    /**
     * The typed amount is cleared first so it cannot be measured against the new split. reSetSplit
     * runs before splitBalance, so the split is rebuilt from scratch using the current splitting
     * flag, and then both toggle backgrounds are redrawn.
     */
    private fun onSplitAction() {
        cleanPaidAmo()
        with(activityViewModel){
            reSetSplit()
            splitBalance(getSplittingState())
            notifySplittingViewState()
            notifyPartialViewState()
        }
    }

    /**
     * Clears both the view text and the number keyboard's own buffer, so the next key press starts
     * from empty.
     */
    private fun cleanPaidAmo(){
        viewBinding.tvPaidAmo.text = ""
        viewBinding.keyBoardNumber.cleanContent()
    }

    private fun notifySplitPayTotalAmo(value: String) {
        viewBinding.tvSplitPayAmo.text = StringFormat.formatPriceToText(value)
    }

    /**
     * Called with no argument or an empty value, it shows calculateBalance() as the hint and
     * clears the field; any other value is written as the text.
     */
    fun notifyPaidAmo(value: String = "") {
        if (StringUtils.isNullOrEmpty(value)) {
            viewBinding.tvPaidAmo.hint = activityViewModel.calculateBalance()
            cleanPaidAmo()
        } else {
            viewBinding.tvPaidAmo.text = value
        }
    }

    /**
     * The basis for change is the split share when split mode is on and the split total is
     * positive; otherwise it is the balance. The split share is parsed back from tvSplitPayAmo's
     * formatted text, so that view must be updated before this is called.
     */
    fun notifyChangeAmo(payTotalAmo: String) {
        val balanceAmo = if (activityViewModel.dutchTreatment() &&
            BizCalculate.greaterZero(activityViewModel.getSplitTotalAmo())
        ) {
            StringFormat.unFormatPrice(viewBinding.tvSplitPayAmo.text.toString())
        } else activityViewModel.getBalanceAmo()
        val changeAmo = activityViewModel.calculateChangeAmo(payTotalAmo, balanceAmo)
        LogByDBUtil.recordByDebug("111 payTotalAmo = ${payTotalAmo}  payAmo = ${balanceAmo}  changeAmo = $changeAmo  dutchTreatment = ${activityViewModel.dutchTreatment()} SplitTotalAmo = ${activityViewModel.getSplitTotalAmo()}")
        viewBinding.tvChangeAmo.text = StringFormat.formatPriceToText(changeAmo)
    }

    /**
     * Same basis rules as notifyChangeAmo, but used only for number-key input. It logs the input
     * and the result remotely and formats the change with formatPriceToTextKeepOneDigit.
     */
    fun notifyChangeAmoCash(payTotalAmo: String) {
        logInToBack("点击-数字键盘-输入金额{${payTotalAmo}}-订单金额{${activityViewModel.getBalanceAmo()}}")
        val balanceAmo = if (activityViewModel.dutchTreatment() &&
            BizCalculate.greaterZero(activityViewModel.getSplitTotalAmo())
        ) {
            StringFormat.unFormatPrice(viewBinding.tvSplitPayAmo.text.toString())
        } else activityViewModel.getBalanceAmo()
        val changeAmo = activityViewModel.calculateChangeAmo(payTotalAmo, balanceAmo)
        LogByDBUtil.recordByDebug("222 payTotalAmo = ${payTotalAmo}  payAmo = ${balanceAmo}  changeAmo = $changeAmo  dutchTreatment = ${activityViewModel.dutchTreatment()} SplitTotalAmo = ${activityViewModel.getSplitTotalAmo()} split = ${activityViewModel.getSplittingState()}  partial = ${activityViewModel.getPartialState()}")
        viewBinding.tvChangeAmo.text = StringFormat.formatPriceToTextKeepOneDigit(changeAmo)
        logInToBack("点击-数字键盘-找零金额{${changeAmo}}")
    }

    private fun notifyBalanceView(balance: String) {
        viewBinding.tvBalance.text = StringFormat.formatPriceToText(balance)
    }

    private fun notifySplittingViewState() {
        // An orange background marks the mode as on; white marks it as off.
        if (activityViewModel.getSplittingState()) {
            viewBinding.clSplit.background =
                ContextCompat.getDrawable(mContext, R.drawable.shape_btn_radius_orange)
        } else {
            viewBinding.clSplit.background =
                ContextCompat.getDrawable(mContext, R.drawable.shape_btn_radius_white)
        }
    }

    private fun notifyPartialViewState() {
        if (activityViewModel.getPartialState()) {
            viewBinding.clPartial.background =
                ContextCompat.getDrawable(mContext, R.drawable.shape_btn_radius_orange)
        } else {
            viewBinding.clPartial.background =
                ContextCompat.getDrawable(mContext, R.drawable.shape_btn_radius_white)
        }
    }

    /**
     * Besides showing or hiding the split row, it posts the same state to splittingStateLiveData
     * for other observers of the view model.
     */
    private fun notifySplitPayTotalViewState() {
        if (activityViewModel.dutchTreatment()) {
            viewBinding.llSplitPayAmo.visibility = View.VISIBLE
            activityViewModel.splittingStateLiveData.postValue(true)
        } else {
            viewBinding.llSplitPayAmo.visibility = View.GONE
            activityViewModel.splittingStateLiveData.postValue(false)
        }
    }

    private fun notifyOtherPayViewState() {
        // The button is hidden only when there are no other pay types and no member is attached,
        // because with either one showOtherPayDialog has something to list.
        viewBinding.imOtherPay.visibility = if (activityViewModel.getOtherPayTypeList().isEmpty() &&
            StringUtils.isNullOrEmpty(activityViewModel.getMemberData().members_id)
        ) {
            View.GONE
        } else View.VISIBLE
    }

    /**
     * Posting close-splitting first makes the observer turn off any split mode before the adjusted
     * amount is used. Because postValue delivers later on the main thread, that happens after this
     * dialog is shown.
     */
    fun showModifyAdjustAmoDialog() {
        activityViewModel.sendCloseSplittingLiveData.postValue(true)
        PaymentAdjustAmoDialog(activityViewModel.getRealTotalAmo())
            .apply {
                // For a discount, the new value is added to the discounts already recorded and
                // checked against the subtotal under the current cashier's id; the answer arrives
                // at the isCanDiscountLiveData observer. A surcharge is recorded directly with no
                // permission check here.
                setOnConfirmCallBack { isSub, value ->
                    logInToBack("isSub = $isSub  , value = $value")
                    logInToBack("交易列表 = ${GsonUtils.toJson(activityViewModel.transactionList)}")
                    if (isSub) {
                        logInToBack("优惠-金额{${value}}")
                        var discountPrice = getCurrentOrderAllDiscountValue()
                        discountPrice = BizCalculate.add(value, discountPrice)
                        cashierDiscountViewModel.isCanSetDiscount(
                            cashierId = GlobalValueManager.getCashierID() ?: "",
                            discountValue = discountPrice,
                            orderPrice = activityViewModel.getSubtotal(),
                            value = value
                        )
                    } else {
                        logInToBack("附加费-金额{${value}}")
                        activityViewModel.calculateChangeAmo(value, value)
                        activityViewModel.generateTransactionItemBySurcharge()
                    }
                }
            }
            .showNow(parentFragmentManager, null)
    }

    /**
     * Sums totalPrice over the transactions whose orderPayType is 3. Two such entries of 2 and 3
     * give 5; an empty list gives "0".
     */
    private fun getCurrentOrderAllDiscountValue(): String {
        var value = "0"
        if (activityViewModel.transactionList.isNotEmpty()) {
            activityViewModel.transactionList.forEach {
                if (it.orderPayType == 3) {
                    value = BizCalculate.add(value, it.totalPrice)
                }
            }
        }
        return value
    }

    /**
     * Amounts up to and including the balance pass verification; anything greater is rejected. On
     * confirm the partial flag is flipped, not set, and the entered amount becomes the paid hint
     * before the toggle and the split row are refreshed.
     */
    private fun showModifyPaidDialog() {
            EditNumberDialog(
                title = getString(R.string.partial_amount),
                tips = getString(R.string.tip_shurujinedayu),
                needVerify = true
            ).apply{
                setOnVerifyCallBack {
                    !BizCalculate.greater(it, activityViewModel.getBalanceAmo())
                }
                setOnConfirmCallBack {
                    logInToBack("部分支付-金额{${it}}")
                    activityViewModel.setPartialState(!activityViewModel.getPartialState())
                    activityViewModel.notifySplitPayTotalAmo(true, it, 0)
                    this@PaymentFragment.viewBinding.tvPaidAmo.hint = it
                    notifyPartialViewState()
                    notifySplitPayTotalViewState()
                }
            }
                .showNow(parentFragmentManager, null)
    }

    private fun showOtherPayDialog() {

        // Items with ids other than "6" and "10" can only come from getOtherPayTypeList, since
        // those two are the only ones added below.
        val itemList = mutableListOf<ItemEnum>()
        itemList.addAll(activityViewModel.getOtherPayTypeList())
        val memberEntity = activityViewModel.getMemberData()
        // The credit row shows the balance floored at 0 and a limit. With a positive balance the
        // limit is member_quota; otherwise it is member_quota plus the negative balance, so quota
        // 10000 and balance -3000 give 7000.
        if (!StringUtils.isNullOrEmpty(memberEntity.members_id)) {
            val balance = memberEntity.balance
            val points = memberEntity.member_points
            val creditLimit = if (BizCalculate.greaterZero(balance)) {
                memberEntity.member_quota
            } else {
                BizCalculate.add(memberEntity.member_quota, balance)
            }
            val name = getString(R.string.customer_credit_x,StringFormat.centConvertDollarWithSymbol(BizCalculate.getMax(balance, "0")))
            val enum = getString(R.string.limit_x,StringFormat.centConvertDollarWithSymbol(creditLimit))
            itemList.add(ItemEnum("6", name, -1, enum))
            // The loyalty row is offered only when points are positive and no points payment is
            // already on the order.
            if (BizCalculate.greaterZero(points) &&
                !activityViewModel.haveCustomerPointPay()
            ) {
                val manualEnum = getString(R.string.loyalty_x,StringFormat.centConvertDollarWithOutSymbol(points))
                itemList.add(ItemEnum("10", manualEnum, -1))
            }
        }
        IosItemListDialog()
            .apply {
                setTitle(this@PaymentFragment.getString(R.string.please_select_an_option))
                setDefaultSelectID("")
                bindData(itemList)
                setOnItemClickListener {(id, name) ->
                    LogByDBUtil.recordByDebug("点击了支付选择 id = $id = $name ")
                    logInToBack("点击-支付选择 id = $id = $name")
                    // Ids with no branch here are ignored without any action.
                    when(id){
                        "6" -> activityViewModel.verifyMemberCreditPay()
                        "7" -> showOtherPayDialog(name)
                        "-2" -> manualCreditPayment()
                        "10" -> activityViewModel.verifyCustomerPointsPay()
                        "11" -> showModifyCashOutDialog()
                    }
                }
            }
            .showNow(parentFragmentManager, null)
    }

    private fun manualCreditPayment() {
        // Manual card recording needs the card-payment permission, either from the current cashier
        // or from another cashier through the password dialog.
        if (GlobalValueManager.allowCardPayment()) {
            showRecordCardPayment()
        } else {
            showPassWordDialog({
                showRecordCardPayment()
            }, { cashierPermission ->
                cashierPermission.allowCardPayment()
            })
        }
    }

    /**
     * Asks for confirmation before recording the chosen pay-type name as a payment, with the
     * loading dialog shown while the transaction is generated.
     */
    private fun showOtherPayDialog(name: String) {
        ConfirmSecondaryDialog()
            .apply{
                showNow(this@PaymentFragment.parentFragmentManager, null)
                setTips(getString(R.string.confirm_record_as_x_payment, name))
                setOnConfirmCallBack {
                    this@PaymentFragment.showLoadingDialog()
                    activityViewModel.generateTransactionItemByOther(name)
                }
            }
    }

    /**
     * Shown only for information: the single OK button has no callback attached.
     */
    private fun showCustomerPayUnlessTipDialog(tip: String) {
        ConfirmSecondaryDialog()
            .apply{
                showNow(this@PaymentFragment.parentFragmentManager, null)
                setConfirmText(R.string.ok)
                setOnlyConfirm()
                setTips(tip)
            }
    }

    /**
     * On confirm, realPayPrice is charged to the member's balance through updateMemberBalance;
     * cancelling records nothing.
     */
    private fun showUsingCreditLimitTipDialog(realPayPrice: String) {
        ConfirmSecondaryDialog()
            .apply{
                showNow(this@PaymentFragment.parentFragmentManager, null)
                setTips(R.string.confirm_using_credit_limit_for_payment)
                setOnConfirmCallBack {
                    activityViewModel.updateMemberBalance(realPayPrice)
                }
            }
    }

    /**
     * On confirm, realPayPrice is taken from the member's points through
     * updateMemberBalancePoints.
     */
    private fun showUsingLoyaltyTipDialog(realPayPrice: String) {
        ConfirmSecondaryDialog()
            .apply {
                showNow(this@PaymentFragment.parentFragmentManager, null)
                setTips(R.string.confirm_loyalty)
                setConfirmText(R.string.confirm)
                setCancelText(R.string.cancel)
                setOnConfirmCallBack {
                    activityViewModel.updateMemberBalancePoints(realPayPrice)
                }
            }
    }

    /**
     * The cash-out amount must be greater than zero. It goes to the terminal together with
     * payTotalAmo, and haveCashOut=true makes the success callback record a cash-out transaction.
     */
    private fun showModifyCashOutDialog() {
        EditNumberDialog(
            title = getString(R.string.cash_out_amount),
            tips = getString(R.string.invalid_amount_please_enter_again),
            needVerify = true
        ).apply {
            setOnVerifyCallBack {
                BizCalculate.greaterZero(it)
            }
            setOnConfirmCallBack {
                showCardPaymentDialog(
                    price = activityViewModel.payTotalAmo,
                    cashOutPrice = it,
                    haveCashOut = true
                )
            }
        }.showNow(parentFragmentManager, null)
    }

    /**
     * A terminal counts as available when a default POS device is set and is not "0", or when
     * GlobalValueManager reports a terminal connection. Without one, the paying flag is cleared
     * and the EFTPOS error dialog opens.
     */
    private fun showCardPaymentDialog(
        price: String,
        cashOutPrice: String = "0",
        haveCashOut: Boolean = false
    ) {
        if ((!StringUtils.isNullOrEmpty(GlobalValueManager.getDefaultPosDevice()) &&
            "0" != GlobalValueManager.getDefaultPosDevice()) || GlobalValueManager.isConnectingVerifone()
        ) {
            logInToBack("支付-调起刷卡支付-金额{$price} - cashOutPrice{$cashOutPrice} - haveCashOut{$haveCashOut} - PosDevice = ${GlobalValueManager.getDefaultPosDevice()}")
            val orderNo = activityViewModel.orderNo
            // A new invoice number is requested for every card dialog opened, including retries.
            val requestInvoice = DataUtils.requestInvoice()
            PaymentCardDialogV2(
                orderNo = orderNo,
                price = price,
                cashOutPrice = cashOutPrice,
                haveCashOut = haveCashOut,
                invoiceNo = requestInvoice

            ).apply{
                showNow(this@PaymentFragment.parentFragmentManager, null)
                // Success records either a cash-out or a card transaction, using the receipt and
                // transaction id from the terminal, and then closes the dialog.
                setOnPaymentSuccessCallBack { receiptInfo, tranID ->
                    logInToBack("支付-刷卡成功")
                    if (haveCashOut){
                        activityViewModel.generateTransactionItemByCashOut(cashOutPrice, receiptInfo, tranID)
                    }else{
                        activityViewModel.generateTransactionItemByCard(receiptInfo, tranID)
                    }
                    dismiss()
                }

                // Failure always clears the paying flag. Error code 2 also offers manual card
                // recording; other codes just leave the dialog's own state.
                setOnPaymentFailureCallBack {
                    logInToBack("支付-刷卡失败-errorCode=$it")
                    activityViewModel.setPayingState(false)
                    when(it){
                        2 -> manualCreditPayment()
                    }
                }
            }
        } else {
            activityViewModel.setPayingState(false)
            showSetEFTPOSExceptionDialog()
        }
    }

    /**
     * Confirm opens the swipe-settings screen. Without the EFTPOS-change permission, that needs
     * another cashier's password with allowChangeEFTPOS.
     */
    private fun showSetEFTPOSExceptionDialog() {
        ConfirmSecondaryDialog()
            .apply{
                showNow(this@PaymentFragment.parentFragmentManager, null)
                setConfirmText(R.string.setting)
                setCancelText(R.string.ok)
                setTips(R.string.unable_to_connect_to_the_eftpos_terminal)
                setOnConfirmCallBack {
                    if (GlobalValueManager.allowChangeEFTPOS())
                        ArouterUtils.jumpToStr("/ui/SwipeSettingActivity")
                    else
                        showPassWordDialog({
                            // 走到这里代表有刷卡机权限
                            ArouterUtils.jumpToStr("/ui/SwipeSettingActivity")
                        }, { authorization ->
                            authorization.allowChangeEFTPOS()
                        })
                }
            }
    }

    /**
     * The condition is tested against the permissions of the cashier who signs in. Only when
     * verification succeeds does the first lambda run; a failure does nothing.
     */
    private fun showPassWordDialog(f: () -> Unit, condition: ((CashierPermission) -> Boolean)) {
        PassWordVerifyDialog()
            .apply{
                setOnVerifyCallBack(object :  PassWordVerifyDialog.OnVerifyCallBack {
                    override fun onVerifyConditions(authorization: CashierPermission): Boolean {
                        return condition.let { it(authorization) }
                    }

                    override fun onVerifySuccess() {
                        f.invoke()
                    }

                    override fun onVerifyFailure() {}
                })
            }
            .showNow(parentFragmentManager, null)
    }

    /**
     * Records a card payment with an empty receipt and transaction id, for payments taken outside
     * the app's terminal flow.
     */
    private fun showRecordCardPayment() {
        ConfirmSecondaryDialog()
            .apply{
                showNow(this@PaymentFragment.parentFragmentManager, null)
                setTips(R.string.confirm_record_as_card_payment)
                setConfirmText(R.string.confirm)
                setCancelText(R.string.cancel)
                setOnConfirmCallBack {
                    this@PaymentFragment.showLoadingDialog()
                    activityViewModel.generateTransactionItemByCard("", "")
                }
            }
    }

    /**
     * Reached when the balance is not above zero. Confirming records a zero-amount cash
     * transaction, after calculateChangeAmo runs with "0" for both amounts.
     */
    private fun showCompletedOrderDialog() {
        ConfirmSecondaryDialog()
            .apply{
                showNow(this@PaymentFragment.parentFragmentManager, null)
                setConfirmText(R.string.ok)
                setOnlyConfirm()
                setTips(R.string.there_are_no_payments_required_for_this_order)
                setOnConfirmCallBack {
                    activityViewModel.calculateChangeAmo("0", "0")
                    activityViewModel.generateTransactionItemByCash()
                }
            }
    }

}
