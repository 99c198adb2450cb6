/*
 * Provides a shared order-detail screen that subclasses fill in, binding three lists (food lines,
 * payment transactions, promotions), a member-discount row, a surcharge row and up to four action
 * buttons to one view binding. Subclasses push data through the protected notify methods, then
 * switch between the placeholder and the content with showEmptyContent and showViewContent; the
 * screen starts in the empty state. Food lines are kept whole in list but handed to the adapter 20
 * at a time, with pageIndex counting how many pages the show-more button has revealed. Dialog and
 * navigation helpers cover password checks, refund reasons, refunds, reprints, reopening the order
 * on the home screen and payment, and report back through callbacks or the open hooks onPaySuccess
 * and refreshData.
 */
package com.melterio.yugu.goretail.ui.order.detail

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import base.fragment.BaseVMVBFragment
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.FragmentOrderDetailBinding
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.model.surcharge.Surcharge
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog
import com.melterio.yugu.goretail.ui.dialog.PassWordVerifyDialog
import com.melterio.yugu.goretail.ui.dialog.PaymentRefundDialog
import com.melterio.yugu.goretail.ui.home.HomeActivity
import com.melterio.yugu.goretail.ui.home.cart.MultiFoodsAdapter
import com.melterio.yugu.goretail.ui.member.bean.Member
import com.melterio.yugu.goretail.ui.order.adapter.DetailPromotionAdapter
import com.melterio.yugu.goretail.ui.order.bean.DetailPromotionBean
import com.melterio.yugu.goretail.ui.order.reprint.ReprintDialog
import com.melterio.yugu.goretail.ui.pay.adapter.PayTransationAdapter
import com.melterio.yugu.goretail.ui.pay.v2.PaymentActivity
import com.melterio.yugu.goretail.utils.StringFormat
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.calculate.FoodCalculate
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.melterio.yugu.goretail.widget.list.ItemEnum

open class BaseOrderDetailFragment : BaseVMVBFragment<FragmentOrderDetailBinding>() {

    companion object {
        const val TAG = "BaseOrderDetailFragment"

        /**每次加载数量*/
        const val PAGE_SIZE = 20

        /**
         * Pages are numbered from 1; requestContentData treats this page as a fresh start rather
         * than an append.
         */
        const val PAGE_FIRST = 1
    }

    /**
     * Stays null until initData registers it, so go2Pay called before then does nothing.
     */
    private var payLauncher: ActivityResultLauncher<Intent>? = null

    private val foodAdapter: MultiFoodsAdapter by lazy {
        MultiFoodsAdapter()
    }

    private val transactionAdapter: PayTransationAdapter by lazy {
        PayTransationAdapter()
    }

    private val promotionAdapter: DetailPromotionAdapter by lazy {
        DetailPromotionAdapter()
    }

    /**
     * 1-based number of the last page of food lines handed to the adapter; the show-more button
     * always asks for the one after it.
     */
    private var pageIndex = 1
    /**
     * Full food list of the current order; the adapter only holds the pages revealed so far, and
     * requestContentData slices further pages from here.
     */
    private var list: List<Bt_OrderFoods> = arrayListOf()

    override fun createViewBinding(): FragmentOrderDetailBinding {
        viewBinding = FragmentOrderDetailBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initView() {
        super.initView()

        viewBinding.rvTransaction.layoutManager = LinearLayoutManager(mContext)
        viewBinding.rvTransaction.adapter = transactionAdapter

        viewBinding.rvFood.layoutManager = LinearLayoutManager(mContext)
        viewBinding.rvFood.adapter = foodAdapter

        viewBinding.rvPromotion.layoutManager = LinearLayoutManager(mContext)
        viewBinding.rvPromotion.adapter = promotionAdapter

        // Content stays hidden until a subclass calls showViewContent after loading its data.
        showEmptyContent()
    }



    override fun initEven() {
        super.initEven()
        viewBinding.tvShowMore.setOnClickListener {
            LogByDBUtil.recordJsonByDebug(
                "翻页了 = ${pageIndex + 1}",
                TAG
            )
            // Paging only ever moves forward by one page from the last one shown.
            requestContentData(pageIndex + 1)
        }
    }

    override fun initData() {
        super.initData()
        // AndroidX requires result launchers to be registered before the fragment is started; a
        // RESULT_OK return passes the result intent to onPaySuccess, and other result codes are
        // ignored.
        payLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                onPaySuccess(result.data)
            }
        }
    }

    /**
     * Hook for subclasses, run after the payment screen returns RESULT_OK; does nothing here.
     */
    open fun onPaySuccess(intent : Intent?) {

    }

    /**
     * Read by showViewContent to decide whether the bottom action bar appears; subclasses return
     * false to keep it hidden.
     */
    open fun canShowBottomActionVisibility(): Boolean {
        return true
    }

    /**
     * Hook called after the refund dialog reports a result; subclasses reload the order here.
     */
    open fun refreshData() {

    }

    /**
     * Shows the first member's name and the total member discount over the order's food lines.
     * memberJson is read as a JSON array of Member; with an empty string both rows are hidden and
     * memberId stays empty, so no discount is summed.
     */
    protected fun notifyMemberView(
        memberJson: String = "",
        orderFoodList: List<Bt_OrderFoods>
    ) {
        var memberId = ""
        var discount = "0"

        if (StringUtils.isNullOrEmpty(memberJson)) {
            viewBinding.tvMemberName.visibility = View.GONE
            viewBinding.llMemberDiscount.visibility = View.GONE
        } else {
            val members = GsonUtils.fromJson<List<Member>>(
                memberJson,
                object : TypeToken<List<Member>>() {}.type
            )

            // An empty array leaves firstOrNull null, so memberId becomes empty and the loop below
            // adds nothing.
            memberId = StringUtils.getNotNullValueWithEmpty(members.firstOrNull()?.members_id)
            viewBinding.tvMemberName.text =
                StringUtils.getNotNullValueWithWhippletree(members.firstOrNull()?.members_first_name)
            viewBinding.tvMemberName.visibility = View.VISIBLE

            // Only a member whose members_preferential_type is "1" contributes members_discount;
            // any other type, or a null discount, falls back to "0" before
            // BizCalculate.percent2Decimal converts it.
            val rawDiscount =
                if ("1" == members.firstOrNull()?.members_preferential_type) members.firstOrNull()?.members_discount else "0"

            discount = BizCalculate.percent2Decimal(
                StringUtils.getNotNullValue(
                    rawDiscount,
                    "0"
                )
            )
        }

        var totalMemberDiscount = "0"

        // Each food line flagged isApplyMemberDiscount adds its own amount from FoodCalculate;
        // unflagged lines, or every line when no member id was found, add nothing.
        orderFoodList.forEach { it ->
            if (!StringUtils.isNullOrEmpty(memberId)) {
                if (it.isApplyMemberDiscount) {
                    val memberDiscount = FoodCalculate.calculateByMemberDiscount(it, discount)
                    totalMemberDiscount = BizCalculate.add(memberDiscount, totalMemberDiscount)
                }
            }
        }

        // The row appears only for a positive total, shown with a leading minus sign.
        if (BizCalculate.greaterZero(totalMemberDiscount)) {
            viewBinding.llMemberDiscount.visibility = View.VISIBLE
            viewBinding.tvTotalMemberDiscountValue.text =
                "- ${StringFormat.formatPriceToText(totalMemberDiscount)}"
        } else {
            viewBinding.llMemberDiscount.visibility = View.GONE
        }

    }

    /**
     * Shows the surcharge row only when price is above zero and surcharge JSON is present. The
     * amount text is set before parsing; if the JSON cannot be read as a Surcharge, the whole row
     * is hidden instead.
     */
    protected fun notifySurchargeDataView(price: String, surchargeDataJson: String) {
        if (BizCalculate.greaterZero(price) && !StringUtils.isNullOrEmpty(surchargeDataJson)) {
            viewBinding.llSurcharge.visibility = View.VISIBLE
            viewBinding.tvSurchargeValue.setText("+ ${StringFormat.formatPriceToText(price)}")
            try {
                val orderSurcharge = GsonUtils.fromJson(
                    surchargeDataJson,
                    Surcharge::class.java
                )
                viewBinding.tvSurchargeName.setText(StringUtils.getNotNullValueWithWhippletree(orderSurcharge.surcharge_name))
            } catch (e: Exception) {
                viewBinding.llSurcharge.visibility = View.GONE
            }
        } else {
            viewBinding.llSurcharge.visibility = View.GONE
        }
    }

    /**
     * Stores the whole list and shows page 1. More than 20 items shows the first 20 plus the
     * show-more button; otherwise all items replace the adapter's contents and the button is
     * hidden. pageIndex is not touched here, and the next show-more slices from pageIndex * 20, so
     * it must already be 1.
     */
    protected fun notifyFoodsView(data: List<Bt_OrderFoods>) {
        this.list = data
        if (data.size > PAGE_SIZE) {
            val newData = data.subList(0, PAGE_SIZE)
            showMoreTestView(true)
            setDataList(newData, true)
        } else {
            showMoreTestView(false)
            setDataList(data, false)
        }
    }

    /**
     * Pair with notifyFoodsView or resetList so that the next show-more starts from page 2.
     */
    protected fun resetPageIndex() {
        pageIndex = 1
    }

    /**
     * Clears both the stored list and the adapter; show-more clicks then only advance pageIndex.
     */
    protected fun resetList() {
        list = emptyList()
        setDataList(list, false)
    }

    /**
     * Appends the slice for newPageIndex to the adapter, starting where the previous page ended at
     * pageIndex * 20. For example, with 45 items and pageIndex 1, page 2 gives resquestSize 40 and
     * appends items 20 to 39 with show-more still visible. Page 3 then gives 60, which is not
     * below 45, so items 40 to 44 are appended and the button is hidden.
     */
    private fun requestContentData(newPageIndex: Int) {
        if (list.isNotEmpty()) {
            val size = list.size

            val resquestSize = newPageIndex * PAGE_SIZE

            LogByDBUtil.recordJsonByDebug(
                "size = $size | newPageIndex = $newPageIndex | resquestSize = $resquestSize",
                TAG
            )
            // Page 1 rebuilds from the start: more than 20 items shows the first 20 with
            // show-more, otherwise the whole list replaces the adapter.
            if (newPageIndex == PAGE_FIRST) {
                if (size > PAGE_SIZE) {
                    val newData = list.subList(0, PAGE_SIZE)
                    showMoreTestView(true)
                    setDataList(newData, true)
                } else {
                    val newData = list.subList(0, list.size)
                    showMoreTestView(false)
                    setDataList(newData, false)
                }
            } else {
                if (size > resquestSize) {
                    val newData =
                        list.subList(pageIndex * PAGE_SIZE, resquestSize)
                    LogByDBUtil.recordJsonByDebug(
                        "截取 start = ${pageIndex * PAGE_SIZE} | end = $resquestSize | result = ${newData.size}",
                        TAG
                    )
                    showMoreTestView(true)
                    setDataList(newData, true)
                } else {
                    val newData =
                        list.subList(pageIndex * PAGE_SIZE, list.size)
                    LogByDBUtil.recordJsonByDebug(
                        "截取 start = ${pageIndex * PAGE_SIZE} | end = ${list.size} | result = ${newData.size}",
                        TAG
                    )
                    showMoreTestView(false)
                    setDataList(newData, true)
                }
            }
        }

        // Updated even when list is empty, so pageIndex always records the last page requested.
        pageIndex = newPageIndex
    }

    /**
     * isAdd appends to what the adapter already shows; otherwise the adapter's contents are
     * replaced.
     */
    private fun setDataList(data: List<Bt_OrderFoods>, isAdd: Boolean) {
        if (isAdd) {
            foodAdapter.addData(data)
        } else {
            foodAdapter.setList(data)
        }
    }

    private fun showMoreTestView(canShowMore: Boolean) {
        if (canShowMore) {
            viewBinding.tvShowMore.visibility = View.VISIBLE
        } else {
            viewBinding.tvShowMore.visibility = View.GONE
        }
    }

    /**
     * Both views are hidden for an empty list and shown otherwise; the adapter always receives the
     * list, so an empty one clears earlier rows.
     */
    protected fun notifyTransactionView(data: List<Tb_Transaction>) {
        if (data.isEmpty()) {
            viewBinding.emptyTransactionView.visibility = View.GONE
            viewBinding.rvTransaction.visibility = View.GONE
        } else {
            viewBinding.emptyTransactionView.visibility = View.VISIBLE
            viewBinding.rvTransaction.visibility = View.VISIBLE
        }
        transactionAdapter.setList(data)
    }

    /**
     * Follows the same visibility rule as notifyTransactionView.
     */
    protected fun notifyPromotionView(data: List<DetailPromotionBean>) {
        if (data.isEmpty()) {
            viewBinding.emptyPromotionView.visibility = View.GONE
            viewBinding.rvPromotion.visibility = View.GONE
        } else {
            viewBinding.emptyPromotionView.visibility = View.VISIBLE
            viewBinding.rvPromotion.visibility = View.VISIBLE
        }
        promotionAdapter.setList(data)
    }

    /**
     * Adds view to the footer container without removing earlier children, so each call stacks
     * another one.
     */
    protected fun setOrderFooterView(view: View) {
        viewBinding.flOrderFooter.addView(view)
    }

    /**
     * Reveals the scroll content and hides the placeholder; the bottom bar follows
     * canShowBottomActionVisibility each time this runs.
     */
    protected fun showViewContent() {
        viewBinding.emptyView.emptyView.visibility = View.GONE
        viewBinding.nsvContent.visibility = View.VISIBLE
        viewBinding.llBottomAction.visibility =
            if (canShowBottomActionVisibility()) View.VISIBLE else View.GONE
    }

    protected fun showEmptyContent() {
        viewBinding.nsvContent.visibility = View.GONE
        viewBinding.llBottomAction.visibility = View.GONE
        viewBinding.emptyView.emptyView.visibility = View.VISIBLE
    }


    /**
     * name is a string resource id passed to setText; the button becomes visible here and nothing
     * in this class hides it again.
     */
    protected fun notifyActionOneName(name: Int) {
        viewBinding.btOne.setText(name)
        viewBinding.btOne.visibility = View.VISIBLE
    }

    protected fun notifyActionTwoName(name: Int) {
        viewBinding.btTwo.setText(name)
        viewBinding.btTwo.visibility = View.VISIBLE
    }

    protected fun notifyActionThreeName(name: Int) {
        viewBinding.btThree.setText(name)
        viewBinding.btThree.visibility = View.VISIBLE
    }

    protected fun notifyActionFourName(name: Int) {
        viewBinding.btFour.setText(name)
        viewBinding.btFour.visibility = View.VISIBLE
    }

    /**
     * Replaces any earlier listener on the first button; the three setters below do the same for
     * their own buttons.
     */
    protected fun setActionOneOnClickListener(listener: View.OnClickListener) {
        viewBinding.btOne.setOnClickListener(listener)
    }

    protected fun setActionTwoOnClickListener(listener: View.OnClickListener) {
        viewBinding.btTwo.setOnClickListener(listener)
    }

    protected fun setActionThreeOnClickListener(listener: View.OnClickListener) {
        viewBinding.btThree.setOnClickListener(listener)
    }

    protected fun setActionFourOnClickListener(listener: View.OnClickListener) {
        viewBinding.btFour.setOnClickListener(listener)
    }

    /**
     * Opens the password dialog. check decides whether the verified cashier's permissions allow
     * the action, and f runs only after the dialog reports success. Failure is ignored here.
     */
    protected fun showPassWordDialog(
        check: (CashierPermission) -> Boolean,
        f: () -> Unit
    ) {
        val dialog = PassWordVerifyDialog()
        dialog.setOnVerifyCallBack(object : PassWordVerifyDialog.OnVerifyCallBack {
            override fun onVerifyConditions(permission: CashierPermission): Boolean {
                return check(permission)
            }

            override fun onVerifySuccess() {
                f.invoke()
            }

            override fun onVerifyFailure() {

            }
        })
        dialog.showNow(parentFragmentManager, null)
    }

    /**
     * Ids 0 to 3 map to the four reason strings; showRefundReasonDialog treats id "3" as asking
     * for typed text.
     */
    private val refundReasonList: List<ItemEnum> by lazy {
        arrayListOf<ItemEnum>().apply {
            add(ItemEnum("0", getString(R.string.refund_reason_1)))
            add(ItemEnum("1", getString(R.string.refund_reason_2)))
            add(ItemEnum("2", getString(R.string.refund_reason_3)))
            add(ItemEnum("3", getString(R.string.refund_reason_4)))
        }
    }

    /**
     * Passes the chosen reason text to f: the label of a preset reason, or, for id "3", whatever
     * the cashier types into an input dialog. The default id "-1" matches none of the list's ids.
     */
    protected fun showRefundReasonDialog(f: (String) -> Unit) {
        val iosItemListDialog = IosItemListDialog()

        iosItemListDialog.setTitle(getString(R.string.refund_reason))
        iosItemListDialog.bindData(refundReasonList)
        iosItemListDialog.setDefaultSelectID("-1")
        //接口回调
        iosItemListDialog.setOnItemClickListener { item: ItemEnum ->
            if (item.id == "3") {
                showInputDataDialog(getString(R.string.please_enter_a_reason_for_refund)) {
                    f.invoke(it)
                }
            } else {
                f.invoke(item.name)
            }
        }
        iosItemListDialog.showNow(parentFragmentManager, null)
    }

    /**
     * When the refund dialog reports back, refreshData lets the subclass reload the order.
     */
    protected fun showRefundDialog(orderNo: String) {
        PaymentRefundDialog(orderNo).apply {
            setOnResultCallBack {
                refreshData()
            }
        }.showNow(parentFragmentManager, null)
    }

    /**
     * f receives the text entered on confirm; the callback always returns true to the dialog.
     */
    private fun showInputDataDialog(title: String, f: (String) -> Unit) {
        EditConfirmDialog().apply {
            setOnConfirmCallBack {
                f.invoke(it)
                true
            }
        }.apply {
            setTitle(title)
            showNow(this@BaseOrderDetailFragment.parentFragmentManager, null)
        }
    }

    /**
     * Opens HomeActivity with the order number and a "modify_order" type, then finishes this
     * fragment's activity so the detail screen closes.
     */
    protected fun modifyOrderInCar(orderNo: String) {
        val mActivity = requireActivity()
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra(RESULT_TYPE, "modify_order")
        intent.putExtra(RESULT_DATA, orderNo)
        mActivity.startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Unlike the other dialogs, this one is shown through childFragmentManager, so it belongs to
     * this fragment rather than to its parent.
     */
    protected fun showReprintDialog(orderNo: String) {
        ReprintDialog(orderNo).apply {
            showNow(this@BaseOrderDetailFragment.childFragmentManager, null)
        }
    }

    /**
     * Starts PaymentActivity for the order through payLauncher so the result reaches onPaySuccess;
     * does nothing if initData has not yet registered the launcher.
     */
    protected fun go2Pay(orderNo: String) {
        val launcher = payLauncher
        if (launcher != null) {
            val intent = Intent(context, PaymentActivity::class.java)
            intent.putExtra(DATA, orderNo)
            launcher.launch(intent)
        }
    }


}
