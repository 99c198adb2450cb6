/*
 * Shows one store customer's profile and credit balance, takes a credit top-up and lets staff
 * edit, delete, or attach the customer to the current order. CustomerDetailActivity reads the
 * member and two flags from the launch intent and copies the member into CustomerDetailViewModel.
 * Click handlers write top-up and gift amounts into the view model, then redraw the credit panel
 * through notifyThisTopUpData. Every payment route ends in a view model transaction call. The view
 * model reports back through resultMessage, whose codes 2 and 3 decide whether the screen closes
 * or refreshes the balance and shows a result dialog.
 */
package com.melterio.yugu.goretail.ui.member.v2.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.GsonUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.adapters.FragmentGroupInActivityPageAdapter
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.databinding.ActivityCustomerDetailBinding
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditNumberDialog
import com.melterio.yugu.goretail.ui.dialog.ListPopupDialog
import com.melterio.yugu.goretail.ui.dialog.MyXuiSimapleAdapter
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.ui.member.v2.CustomerManagerActivity
import com.melterio.yugu.goretail.ui.member.v2.modify.ModifyCustomerDialog
import com.melterio.yugu.goretail.ui.pay.v2.PaymentCardDialogV2
import com.melterio.yugu.goretail.ui.pay.v2.RechargeCardDialog
import com.melterio.yugu.goretail.utils.ActivityUtils
import com.melterio.yugu.goretail.utils.DataUtils
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.NoUtils
import com.melterio.yugu.goretail.utils.SoundPlayUtils
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.melterio.yugu.goretail.widget.list.ItemEnum
import com.xuexiang.xui.adapter.simple.AdapterItem
import com.xuexiang.xui.utils.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view model type and binding type are the generic arguments, so the base class supplies
 * dataViewModel and viewBinding to every method below.
 */
class CustomerDetailActivity :
    BaseAbstractMVActivity<CustomerDetailViewModel, ActivityCustomerDetailBinding>() {


    /**
     * Set once from the "data1" extra in initData; it decides whether tvUse adds or removes the
     * customer and whether an edit is pushed to the order.
     */
    private var memberInCart: Boolean = false
    /**
     * Built lazily on the first tap of the basic panel's action icon, then reused for later taps.
     */
    private val popupDialog: ListPopupDialog by lazy {
        createPopupDialogDialog()
    }

    //true会在结束activity 刷新上一层数据
    private var needRefresh: Boolean = false

    /**
     * Quick-pick top-up values, kept as strings because topUpAmount is a String in the view model.
     */
    companion object {
        const val AMOUNT_10 = "10"
        const val AMOUNT_50 = "50"
        const val AMOUNT_100 = "100"
        const val AMOUNT_200 = "200"
        const val AMOUNT_500 = "500"
        const val AMOUNT_1000 = "1000"

    }

    override fun createViewBinding(): ActivityCustomerDetailBinding {
        val binding = ActivityCustomerDetailBinding.inflate(layoutInflater)
        viewBinding = binding
        return viewBinding
    }

    override fun getActivityDataViewModelClass(): Class<CustomerDetailViewModel> {
        return CustomerDetailViewModel::class.java
    }

    override fun initView() {
        super.initView()
        initOperateHistoryView()
    }

    /**
     * notifyThisTopUpData runs before the member is loaded, so the credit fields show the view
     * model's starting amounts from the first frame.
     */
    override fun initData() {
        super.initData()
        notifyThisTopUpData()
        //初始化会员基本信息
        val member = weakDataHolder.getData("data", Member())
        // "data2" (default true) hides the add/remove button when false; "data1" (default false)
        // means the customer is already on the order.
        val bottomEnable = intent.getBooleanExtra("data2", true)
        viewBinding.tvUse.visibility = if (bottomEnable) View.VISIBLE else View.GONE
        memberInCart = intent.getBooleanExtra("data1", false)
        if (memberInCart) {
            viewBinding.tvUse.text = getString(R.string.remove_from_order)
            viewBinding.tvUse.setTextColor(ContextCompat.getColor(this, R.color.red))
        } else {
            viewBinding.tvUse.text = getString(R.string.add_to_existing_order)
            viewBinding.tvUse.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.blue_light
                ) //blue
            )
        }
        // The More button is shown or hidden once here, from whatever otherPayList holds at this
        // point.
        viewBinding.viewCustomerCredit.llMore.visibility =
            if (dataViewModel.otherPayList.isNotEmpty()) View.VISIBLE else View.GONE
        // getData can give null, so the view model and views are filled only when a member came
        // through.
        member?.let {
            dataViewModel.initMemberBasicData(it)
            initMemberBasicView(it)
        }
    }


    /**
     * Every payment button first checks the top-up amount with BizCalculate.greaterZero and shows
     * the invalid-amount toast when it fails, so no payment dialog opens for an empty or zero
     * amount.
     */
    override fun initEven() {

        viewBinding.apply {

            // RESULT_OK is sent only after a successful edit set needRefresh; a plain close
            // returns no result.
            imClose.setOnClickListener {
                if (needRefresh) {
                    setResult(Activity.RESULT_OK, Intent())
                }
                finish()
            }

            // The same event is posted either way: null asks the order to drop the customer, the
            // customer object asks it to attach them. CustomerManagerActivity is then removed from
            // the stack so both screens close together.
            tvUse.setOnClickListener {
                if (memberInCart) {
                    //用户在购物车 移除用户
                    EvenDataUtil.postEven(EvenDataUtil.REFRESH_MEMBER_TO_ORDER, null)
                } else {
                    //用户不在购物车 添加用户
                    EvenDataUtil.postEven(
                        EvenDataUtil.REFRESH_MEMBER_TO_ORDER,
                        dataViewModel.getCustomer()
                    )
                }
                val list = ArrayList<Class<*>>()
                list.add(CustomerManagerActivity::class.java)
                ActivityUtils.removeSomeActivity(list)
                finish()
            }

            viewCustomerBasic.imAction.setOnClickListener {
                popupDialog.show(it)
            }

            viewCustomerCredit.apply {
                // Typed values go straight into the view model as the dialog's confirmed string;
                // the redraw then recolours and reformats both fields.
                tvTopUpAmount.setOnClickListener {
                    showModifyAmountDialog(R.string.enter_amount) {
                        dataViewModel.topUpAmount = it
                        notifyThisTopUpData()
                    }
                }
                tvGiftAmount.setOnClickListener {
                    showModifyAmountDialog(R.string.gift_amount) {
                        dataViewModel.giftAmount = it
                        notifyThisTopUpData()
                    }
                }
                // Each quick-pick button replaces, not adds to, the current top-up amount; for
                // example, tapping 50 after 100 leaves "50".
                tv10.setOnClickListener {
                    dataViewModel.topUpAmount = AMOUNT_10
                    notifyThisTopUpData()
                }
                tv50.setOnClickListener {
                    dataViewModel.topUpAmount = AMOUNT_50
                    notifyThisTopUpData()
                }
                tv100.setOnClickListener {
                    dataViewModel.topUpAmount = AMOUNT_100
                    notifyThisTopUpData()
                }
                tv200.setOnClickListener {
                    dataViewModel.topUpAmount = AMOUNT_200
                    notifyThisTopUpData()
                }
                tv500.setOnClickListener {
                    dataViewModel.topUpAmount = AMOUNT_500
                    notifyThisTopUpData()
                }
                tv1000.setOnClickListener {
                    dataViewModel.topUpAmount = AMOUNT_1000
                    notifyThisTopUpData()
                }
                // Cash needs only a confirm step before the view model records the top-up.
                llCash.setOnClickListener {
                    if (BizCalculate.greaterZero(dataViewModel.topUpAmount)) {
                        showReceiveCashDialog {
                            dataViewModel.generateTransactionItemByCash(1)
                        }
                    } else {
                        showToast(null, getString(R.string.invalid_paid_amount))
                    }
                }
                // Card payment picks a terminal flow inside showCardPaymentDialog.
                llCard.setOnClickListener {
                    if (BizCalculate.greaterZero(dataViewModel.topUpAmount)) {
                        showCardPaymentDialog()
                    } else {
                        showToast(null, getString(R.string.invalid_paid_amount))
                    }
                }
                llMore.setOnClickListener {
                    if (BizCalculate.greaterZero(dataViewModel.topUpAmount)) {
                        // The entry with id "-2" is handled as a card-payment record and returns
                        // early. Any other entry is recorded with pay type 7 and its display name;
                        // its id is not passed on.
                        showOtherPayListDialog { id: String, name: String ->
                            if (id == "-2") {
                                // Without the global card permission, a password dialog must pass
                                // the permission check in the second lambda before the record
                                // dialog opens.
                                if (GlobalValueManager.allowCardPayment()) {
                                    // 允许刷卡支付
                                    showRecordCardPayment()
                                } else {
                                    showPassWordDialog({
                                        showRecordCardPayment()
                                    }, { permissionDataSetting ->
                                        permissionDataSetting.allowCardPayment()
                                    })
                                }
                                return@showOtherPayListDialog
                            }

                            showOtherPayConfirmDialog(name) {
                                dataViewModel.generateTransactionItemByCash(orderPayType = 7, orderPayName = name)
                            }
                        }
                    } else {
                        showToast(null, getString(R.string.invalid_paid_amount))
                    }
                }
            }
        }
    }

    /**
     * Only codes 2 and 3 are handled; any other resultMessage code is ignored here.
     */
    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.apply {
            resultMessage.observe(this@CustomerDetailActivity, Observer {
                when (it.first) {
                    // Code 2 sets RESULT_OK and closes this screen at once.
                    2 -> {
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    }

                    // Code 3 refreshes the balance from the view model's customer and clears the
                    // input labels. It also sets RESULT_OK but leaves the screen open for another
                    // top-up.
                    3 -> {
                        SoundPlayUtils.play(4)

                        notifyMemberBalanceData(getCustomer())
                        resetCreditData()
                        showTopUpResultDialog()
                        setResult(Activity.RESULT_OK, Intent())
                    }
                }
            })
        }
    }

    /**
     * Fills the profile panel from the member object; empty text fields fall back through
     * getNotNullValueWithWhippletree.
     */
    private fun initMemberBasicView(customer: Member) {
        viewBinding.viewCustomerBasic.apply {
            tvFirstChar.text = customer.getMembers_first_name()
            tvFirstName.text = customer.getMembers_first_name()
            tvLastName.text = customer.getMembers_last_name()
            tvPhone.text =
                StringUtils.getNotNullValueWithWhippletree(customer.getMembers_phone())
            tvEmail.text =
                StringUtils.getNotNullValueWithWhippletree(customer.getMembers_email())
            tvMembershipCode.text =
                StringUtils.getNotNullValueWithWhippletree(customer.getMembers_code())
            // First visit is stored as epoch milliseconds in a string and formatted as dd/MM/yyyy
            // HH:mm:ss, or shown as "-" when empty.
            tvFirstBuy.text = if (StringUtils.isNullOrEmpty(customer.getMembers_first_visits())) {
                "-"
            } else {
                MyTimeUtils.millis2Date(
                    customer.getMembers_first_visits().toLong(), "dd/MM/yyyy HH:mm:ss"
                )
            }
            // The last visit time comes from the view model on the IO dispatcher, and the label is
            // written back on Main, so the view is only touched on the UI thread.
            CoroutineUtil.getIoScope().launch {
                val timestamp = withContext(Dispatchers.IO) {
                    dataViewModel.getLastVisitsTime()
                }
                withContext(Dispatchers.Main) {
                    tvLastBuy.text = if (StringUtils.isNullOrEmpty(timestamp)) {
                        "-"
                    } else {
                        MyTimeUtils.millis2Date(
                            timestamp.toLong(), "dd/MM/yyyy HH:mm:ss"
                        )

                    }
                }
            }

            tvBirthday.text =
                StringUtils.getNotNullValueWithWhippletree(customer.getMembers_birthday())
            // A discount is shown only for preferential type "1" with a non-empty value, e.g. "15"
            // becomes "15%"; every other case shows "-".
            if ("1" == customer.getMembers_preferential_type()) {
                tvDiscount.text = if (!StringUtils.isNullOrEmpty(customer.getMembers_discount())) {
                    "${customer.getMembers_discount()}%"
                } else {
                    "-"
                }
            } else {
                tvDiscount.text = "-"
            }
            tvGroup.text =
                StringUtils.getNotNullValueWithWhippletree(customer.getMembers_group_name())
            tvNote.text =
                StringUtils.getNotNullValueWithWhippletree(customer.getMembers_note())
            // Loyalty points pass through the same cent-to-dollar formatter used for money fields.
            tvLoyalty.text = StringFormat.centConvertDollarWithSymbol(customer.getMember_points())
        }

        // The balance block is drawn here and again after each top-up, so both routes share one
        // formatting path.
        notifyMemberBalanceData(customer)
    }

    /**
     * A balance greater than zero shows credit "0" and the full quota as the limit. Otherwise
     * credit is the balance passed through convertABSValue, and the limit is quota plus balance.
     * For example, quota "50000" and balance "-12000" give a limit of "38000" before formatting.
     */
    private fun notifyMemberBalanceData(customer: Member?) {
        viewBinding.viewCustomerBasic.apply {
            val balanceCredit = if (BizCalculate.greaterZero(customer?.getBalance())) {
                "0"
            } else {
                BizCalculate.convertABSValue(customer?.getBalance())
            }
            tvCredit.text = StringFormat.centConvertDollarWithSymbol(balanceCredit)
            val creditLimit = if (BizCalculate.greaterZero(customer?.getBalance())) {
                customer?.getMember_quota()
            } else {
                BizCalculate.add(customer?.getMember_quota(), customer?.getBalance())
            }
            tvCreditLimit.text =
                getString(R.string.limit_x, StringFormat.centConvertDollarWithSymbol(creditLimit))
        }

        // The credit panel shows the raw balance, sign included, unlike the basic panel above.
        viewBinding.viewCustomerCredit.apply {
            tvCreditValue.text =
                StringFormat.centConvertDollarWithSymbol(customer?.getBalance())
        }
    }

    /**
     * Writes zero into the three credit labels only; the view model's topUpAmount and giftAmount
     * are not changed here.
     */
    private fun resetCreditData() {
        viewBinding.viewCustomerCredit.apply {
            tvTopUpAmount.text = StringFormat.formatPriceToText("0")
            tvGiftAmount.text = StringFormat.formatPriceToText("0")
            tvThisTopUp.text = StringFormat.formatPriceToText("0")
        }
    }

    /**
     * The total comes from dataViewModel.getThisTopUpAmount, so this label depends on both amounts
     * already being stored in the view model.
     */
    private fun notifyThisTopUpAmount() {
        viewBinding.viewCustomerCredit.apply {
            tvThisTopUp.text =
                StringFormat.formatPriceToText(dataViewModel.getThisTopUpAmount())
        }
    }

    /**
     * Black marks an amount that passes greaterZero, and grey marks an empty or zero one.
     */
    private fun notifyTopUpAmount() {
        val color = if (BizCalculate.greaterZero(dataViewModel.topUpAmount)) {
            ContextCompat.getColor(this, R.color.black)
        } else {
            ContextCompat.getColor(this, R.color.grey_999999)
        }
        viewBinding.viewCustomerCredit.apply {
            tvTopUpAmount.text =
                StringFormat.formatPriceToText(dataViewModel.topUpAmount)
            tvTopUpAmount.setTextColor(color)
        }
    }

    /**
     * Same rule as the top-up field, but a positive gift amount is shown in red.
     */
    private fun notifyGiftAmount() {
        val color = if (BizCalculate.greaterZero(dataViewModel.giftAmount)) {
            ContextCompat.getColor(this, R.color.red)
        } else {
            ContextCompat.getColor(this, R.color.grey_999999)
        }
        viewBinding.viewCustomerCredit.apply {
            tvGiftAmount.text =
                StringFormat.formatPriceToText(dataViewModel.giftAmount)
            tvGiftAmount.setTextColor(color)
        }
    }

    /**
     * Called after any change to topUpAmount or giftAmount so all three labels stay consistent
     * with the view model.
     */
    fun notifyThisTopUpData() {
        notifyTopUpAmount()
        notifyThisTopUpAmount()
        notifyGiftAmount()
    }

    /**
     * The title is a string resource id; the confirmed text is handed to cb unchanged.
     */
    private fun showModifyAmountDialog(title: Int, cb: (String) -> Unit) {
        val dialog = EditNumberDialog(
            null,
            getString(title),
            "",
            false,
            false
        )
        dialog.setOnConfirmCallBack {
            cb.invoke(it)
        }
        dialog.showNow(supportFragmentManager, null)
    }

    /**
     * cb runs only on confirm; cancelling records nothing.
     */
    private fun showReceiveCashDialog(cb: () -> Unit) {
        val dialog = ConfirmSecondaryDialog()
        // showNow commits the fragment immediately, so the setters below act on a dialog that has
        // already been added.
        dialog.showNow(supportFragmentManager, null)
        dialog.setTips(R.string.cash_received)
        dialog.setConfirmText(R.string.confirm)
        dialog.setCancelText(R.string.cancel)
        dialog.setOnConfirmCallBack {
            cb.invoke()
        }
    }

    /**
     * The list shown is dataViewModel.otherPayList. Its JSON is written to the debug log first,
     * and each click item is split into id and name for cb.
     */
    private fun showOtherPayListDialog(cb: (id: String, name: String) -> Unit) {

        val dialog = IosItemListDialog()
        dialog.setTitle(getString(R.string.please_select_an_option))
        dialog.setDefaultSelectID("")
        LogByDBUtil.recordByDebug(
            "其它类型支付方式 = ${
                GsonUtils.toJson(
                    dataViewModel.otherPayList
                )
            }"
        )
        dialog.bindData(dataViewModel.otherPayList)
        dialog.setOnItemClickListener { (id, name) ->
            cb.invoke(id, name)
        }
        dialog.showNow(supportFragmentManager, null)

    }

    /**
     * The tip text embeds the chosen payment name; cb runs only on confirm.
     */
    fun showOtherPayConfirmDialog(
        name: String,
        cb: () -> Unit
    ) {
        val dialog = ConfirmSecondaryDialog()
        dialog.showNow(supportFragmentManager, null)
        dialog.setTips(getString(R.string.confirm_record_as_x_payment, name))
        dialog.setOnConfirmCallBack {
            cb.invoke()
        }
    }

    /**
     * Builds two history tabs, top-up history then order history, on a scrollable TabLayout.
     */
    private fun initOperateHistoryView() {
        // Titles come from the string array; the two-string fallback is used only when resources
        // is null.
        val tabTitles: Array<String> =
            resources?.getStringArray(R.array.customer_history_item) ?: arrayOf(
                getString(R.string.top_up_history),
                getString(R.string.order_history)
            )
        viewBinding.viewCustomerOperateHistory.apply {
            tlTitle.tabMode = TabLayout.MODE_SCROLLABLE
            vpContent.adapter = FragmentGroupInActivityPageAdapter(
                arrayListOf(
                    CustomerTopUpHistoryFragment(),
                    CustomerOrderHistoryFragment()
                ), this@CustomerDetailActivity
            )
            // Tab titles are indexed by pager position, so the array needs at least as many
            // entries as the two fragments.
            TabLayoutMediator(tlTitle, vpContent) { tab, position ->
                tab.text = StringUtils.getNotNullValueWithEmpty(tabTitles[position])
            }.attach()
        }
    }

    /**
     * Position 0 is edit and position 1 is delete, matching the order in which the items are
     * added.
     */
    private fun createPopupDialogDialog(): ListPopupDialog {
        val items: MutableList<AdapterItem> = java.util.ArrayList<AdapterItem>()
        items.add(
            AdapterItem(
                this.getString(R.string.string_edit),
                R.drawable.edit_v1
            )
        )
        items.add(
            AdapterItem(
                this.getString(R.string.delete),
                R.drawable.delete_v1
            )
        )


        val adapter = MyXuiSimapleAdapter(this, items)
        val dialog: ListPopupDialog = ListPopupDialog(this, adapter)
        dialog.create(
            DensityUtils.dp2px(60f),
            DensityUtils.dp2px(150f)
        ) { _, _, position, _ ->
            when (position) {
                0 -> {
                    showModifyCustomerDialog()
                }

                1 -> {
                    showDeleteTipsDialog()
                }
            }
            // The popup closes after either choice, before the chosen dialog takes input.
            dialog.dismiss()
        }
        dialog.setHasDivider(true)
        dialog.setAnimStyle(3)
        dialog.setPreferredDirection(1)
        return dialog
    }

    /**
     * An edit that returns null changes nothing.
     */
    private fun showModifyCustomerDialog() {
        val dialog = ModifyCustomerDialog(dataViewModel.getCustomer(), 1)
        // A saved member replaces the view model copy and redraws the profile. needRefresh is set
        // so closing returns RESULT_OK.
        dialog.setOnModifyResultCallBack { member ->
            if (member != null) {
                dataViewModel.initMemberBasicData(member)
                initMemberBasicView(member)
                needRefresh = true
                // When the customer is on the order, the edited member is posted again so the
                // order holds the new details.
                if (memberInCart) {
                    EvenDataUtil.postEven(EvenDataUtil.REFRESH_MEMBER_TO_ORDER, member)
                }
            }
        }
        dialog.showNow(supportFragmentManager, null)
    }


    /**
     * The standalone terminal path runs only when the default POS device is "4", the Verifone
     * connection flag is on and an IP is set. Every other case uses RechargeCardDialog.
     */
    private fun showCardPaymentDialog() {
        if ("4" == GlobalValueManager.getDefaultPosDevice() &&
            GlobalValueManager.isConnectingVerifone() &&
            !StringUtils.isNullOrEmpty(GlobalValueManager.getVerifoneIP())
        ) {
            // A fresh pay number and the invoice flag from DataUtils go to the terminal dialog
            // with the current top-up amount.
            val payNo = NoUtils.generatePayNo()
            val payAmount = dataViewModel.topUpAmount
            val needInvoice = DataUtils.requestInvoice()
            val dialog = PaymentCardDialogV2(
                orderNo = payNo,
                price = payAmount,
                invoiceNo = needInvoice
            )
            dialog.showNow(supportFragmentManager, null)
            // Terminal success is recorded through the cash route with pay type -2 and the
            // terminal receipt.
            dialog.setOnPaymentSuccessCallBack { receiptCode, _ ->
                dataViewModel.generateTransactionItemByCash(
                    orderPayType = -2,
                    cardReceipt = receiptCode
                )
                dialog.dismiss()
            }
        } else {
            // This path builds recharge data with rechargeType 2 in the view model, and success
            // records pay type 2 with the receipt and transaction id.
            val recharge = dataViewModel.generateRechargeData(
                rechargeType = 2
            )
            val dialog = RechargeCardDialog(recharge)
            dialog.setOnPaymentSuccessCallBack { receiptCode, tranId ->
                dataViewModel.generateTransactionItem(
                    orderPayType = 2,
                    cardReceipt = receiptCode,
                    tranID = tranId
                )
                dialog.dismiss()
            }
            dialog.show(supportFragmentManager, null)
        }
    }

    /**
     * Shown from the code 3 branch after a successful top-up.
     */
    private fun showTopUpResultDialog() {
        val dialog = TopUpResultDialog()
        dialog.showNow(supportFragmentManager, null)
    }

    /**
     * Used by the "-2" entry of the other-payments list; it only records a card payment and drives
     * no terminal.
     */
    fun showRecordCardPayment() {
        val dialog = ConfirmSecondaryDialog()
        dialog.showNow(supportFragmentManager, null)
        dialog.setTips(R.string.confirm_record_as_card_payment)
        dialog.setConfirmText(R.string.confirm)
        dialog.setCancelText(R.string.cancel)
        dialog.setOnConfirmCallBack {
            // Uses the same pay type -2 as terminal success, but without a receipt.
            dataViewModel.generateTransactionItemByCash(
                orderPayType = -2
            )
        }
    }

    /**
     * Reached from the popup's delete item; deleteCustomer runs only on confirm.
     */
    private fun showDeleteTipsDialog() {
        val dialog = ConfirmSecondaryDialog()
        dialog.showNow(supportFragmentManager, null)
        dialog.setTips(R.string.delete_member)
        dialog.setConfirmText(R.string.confirm)
        dialog.setCancelText(R.string.cancel)
        dialog.setOnConfirmCallBack {
            deleteCustomer()
        }
    }

    /**
     * Hands the view model's current customer to its delete call.
     */
    private fun deleteCustomer() {
        dataViewModel.deleteCustomer(dataViewModel.getCustomer())
    }
}
