/*
 * Shows a paged list of online orders with a filter bar above it: today and yesterday tabs, a date
 * picker, an order-type popup and a toggleable fuzzy-search box. Every filter control writes its
 * value into the activity-scoped view model and then calls requestContentData(1), and the view
 * model answers through orderListLiveData, whose observer passes the rows to the base list.
 * Tapping a row posts its order number to orderNoLiveData, which loads the order detail, and the
 * detail observer opens a details dialog. That dialog's buttons, depending on getState() being 1
 * or 2, lead through confirm, choice and input dialogs to reject, accept, deliver, complete or
 * reprint calls. A resultMessage whose first value is 1, or a new-order event while state is 1,
 * reloads page 1.
 */
package com.melterio.yugu.goretail.ui.order.online

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.databinding.FragmentListBinding
import com.melterio.yugu.goretail.databinding.ViewFilterOrderListBinding
import com.melterio.yugu.goretail.databinding.ViewOrderListHeaderBinding
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog
import com.melterio.yugu.goretail.ui.dialog.ListPopupDialog
import com.melterio.yugu.goretail.ui.dialog.MyXuiSimapleAdapter
import com.melterio.yugu.goretail.ui.dialog.OnlineOrderDetailsDialog
import com.melterio.yugu.goretail.ui.order.Entity.OnlineOrderDetailsEntity
import com.melterio.yugu.goretail.ui.order.bean.OnlineOrderBean
import com.melterio.yugu.goretail.ui.order.reprint.online.ReprintDialog
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.xuexiang.xui.utils.DensityUtils
import java.util.Calendar
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class OnLineOrderListFragment : BaseListFragment<OnlineOrderBean, OnLineOrderAdapter>() {

    /**
     * Inflated on first access rather than at construction, so it must first be touched once the
     * fragment has a layoutInflater.
     */
    private val filterView: ViewFilterOrderListBinding by lazy {
        ViewFilterOrderListBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Added above the list rows in initView through addRegularHeaderView.
     */
    private val headerView: ViewOrderListHeaderBinding by lazy {
        ViewOrderListHeaderBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Whether the fuzzy-search box is shown. The search button and the box's cancel callback
     * toggle it, reset sets it to false, and notifySearchViewState reads it.
     */
    private var fuzzySearch = false
    /**
     * One-shot flag set by a new-order event. The next list result that arrives marks every row as
     * new and clears the flag, whichever request produced that result.
     */
    private var isCurrentNew = false
    /**
     * Shared with the host activity; it holds the filters, the state, the current order and all
     * network calls this fragment triggers.
     */
    val activityViewModel: OnLineDataViewModel by lazy {
        injectActivityViewModel(OnLineDataViewModel::class.java)
    }

    /**
     * 快捷选择的时间
     */
    private val fastDay: MutableList<String> by lazy {
        // Order matters: index 0 is today and index 1 is yesterday, matching the tab click handler
        // and the date picker's fastDateIndex mapping.
        mutableListOf(
            getString(R.string.today),
            getString(R.string.yesterday)
        )
    }

    /**
     * Drives the tab highlight only; passing -1 leaves no tab selected, as initParam and the date
     * picker do.
     */
    private val fastDateHelper: FragmentContainerHelper by lazy {
        FragmentContainerHelper(filterView.miFastDate)
    }

    /**
     * 线上订单类型列表
     */
    private val orderTypeAdapter: MyXuiSimapleAdapter by lazy {
        // Positions 0 to 3 are used directly by createOrderTypeDialog: position 0 clears the type
        // filter and any other position is sent as its own number, so the third label sends "2".
        MyXuiSimapleAdapter.create(
            mContext, mutableListOf(
                mContext.getString(R.string.all),
                mContext.getString(R.string.dine),
                mContext.getString(R.string.takeout),
                mContext.getString(R.string.delivery_2),
            )
        )
    }

    /**
     * 线上订单类型筛选
     */
    private val orderTypePopupDialog: ListPopupDialog by lazy {
        // Built on the first tap of the order-type button and reused afterwards.
        createOrderTypeDialog()
    }

    override fun initView() {
        super.initView()
        addRegularHeaderView(headerView.root)
        // The tab strip has one clip title per entry in fastDay and a line indicator under the
        // selected one.
        val commonNavigator = CommonNavigator(context)
        filterView.miFastDate.setBackgroundResource(R.drawable.shape_gray_white_radius_4)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return fastDay.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = ClipPagerTitleView(context)
                clipPagerTitleView.text = fastDay[index]
                clipPagerTitleView.minimumWidth =
                    mContext.resources.getDimension(R.dimen.dp40).toInt()
                clipPagerTitleView.textSize = 30F
                clipPagerTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                clipPagerTitleView.clipColor = ContextCompat.getColor(mContext, R.color.white)
                // A tab tap records its index, highlights it and sends the same day twice:
                // yyyy-MM-dd to the view model filter and dd/MM/yyyy to the date label.
                clipPagerTitleView.setOnClickListener {

                    fastDateIndex = index
                    fastDateHelper.handlePageSelected(index)
                    notifyDateAndRefresh(
                        if (fastDateIndex == 0) MyTimeUtils.getTodayString("yyyy-MM-dd") else MyTimeUtils.getYesterday(
                            "yyyy-MM-dd"
                        ),
                        if (fastDateIndex == 0) MyTimeUtils.getTodayString("dd/MM/yyyy") else MyTimeUtils.getYesterday(
                            "dd/MM/yyyy"
                        ),
                    )
                }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The indicator is the dp20 height less 1dp at top and bottom, and yOffset is 1dp.
                // For example, with dp20 at 40px and 1dp at 2px, the line is 36px tall.
                indicator.lineHeight =
                    context.resources.getDimension(R.dimen.dp20) - (DensityUtils.dp2px(context, 1f))
                    .toFloat() * 2
                indicator.roundRadius = mContext.resources.getDimension(R.dimen.dp1)
                indicator.yOffset = DensityUtils.dp2px(context, 1f).toFloat()
                indicator.setColors(ContextCompat.getColor(mContext, R.color.black))
                return indicator
            }
        }
        filterView.miFastDate.navigator = commonNavigator
        (viewBinding as FragmentListBinding).clRoot.shapeDrawableBuilder.setSolidColor(
            ContextCompat.getColor(
                mContext, R.color.white
            )
        ).setRadius(DensityUtils.dp2px(4f).toFloat()).intoBackground()

        // fuzzySearch starts false, so the search box begins hidden.
        notifySearchViewState()
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // Any state change goes through fetchData, which clears the date filter and reloads page
        // 1.
        activityViewModel.stateLiveData.observe(this) {
            fetchData()
        }

        activityViewModel.orderListLiveData.observe(this) {

            dismissLoadingDialog()
            // The flag is cleared before marking, so only one result is marked per event.
            if (isCurrentNew) {
                isCurrentNew = false
                it.first.forEach { bean -> bean.isNew = true }
            }
            // The pair's second value is handed unchanged to the base list along with a mutable
            // copy of the rows.
            requestContentDataSuccess(it.first.toMutableList(), it.second)
        }

        activityViewModel.resultMessage.observe(this) {
            // A first value of 1 reloads page 1, so an order acted on from the detail dialog shows
            // its new status; other values do nothing here.
            if (1 == it.first) {
                showLoadingDialog()
                requestContentData(1)
            }
        }

        activityViewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            // The loading dialog always closes, but a toast appears only when the message text is
            // not empty.
            if (!StringUtils.isNullOrEmpty(it.second)) {
                showToast(null, it.second)
            }
        }

        activityViewModel.orderNoLiveData.observe(this) {
            // Fed by row taps in onItemClickListener; the detail result comes back through
            // detailEntityLiveData.
            showLoadingDialog()
            activityViewModel.requestOnLineOrderDetail(it)
        }

        activityViewModel.detailEntityLiveData.observe(this) {

            dismissLoadingDialog()
            // The dialog gets the state at the moment the detail arrives, and that state also
            // selects the buttons' actions below.
            val bindFragment =
                OnlineOrderDetailsDialog(
                    activityViewModel.getState(),
                    DataEntity2(it.data1, it.data2.toMutableList())
                )
            bindFragment.setOnlineCallBack(object : OnlineOrderDetailsDialog.OnOnlineClickCallBack {
                // In state 1 the first button rejects the order. In state 2 with a current order
                // it asks "deliver?" for distribution orders and "ready?" otherwise, then calls
                // deliveryOrder on confirm. Any other state does nothing.
                override fun onOneButton(bean: OnlineOrderDetailsEntity.OrderListBean) {

                    if (activityViewModel.getState() == 1) {
                        showRejectedOrderDialog()
                    } else if (activityViewModel.getState() == 2 && activityViewModel.getOrder() != null) {
                        val string = mContext.getString(
                            if (activityViewModel.getOrder()!!.isDistribution()) R.string.are_you_sure_to_deliver_this_order else R.string.is_the_order_ready
                        )
                        showConfirmDialog(string) {
                            showLoadingDialog()
                            activityViewModel.deliveryOrder()
                        }
                    }
                }

                // In state 1 the second button accepts the order. If its arrival time parses to
                // today a plain confirm is shown; otherwise the message names the order type and
                // arrival time. Both paths then ask for a take time. In state 2 it confirms pickup
                // and completes the order.
                override fun onTwoButton(bean: OnlineOrderDetailsEntity.OrderListBean) {

                    if (activityViewModel.getState() == 1) {
                        if (null != activityViewModel.getOrder()) {
                            // The arrival time is parsed with the dd/MM/yyyy pattern, the same one
                            // the date label uses.
                            if (MyTimeUtils.isToday(
                                    MyTimeUtils.str2Date(
                                        activityViewModel.getOrder()!!.getArrival_time(),
                                        "dd/MM/yyyy"
                                    )
                                )
                            ) {
                                showConfirmDialog(mContext.getString(R.string.are_you_sure_to_accept_this_order)) {
                                    showTakeTimeDialog()
                                }
                            } else {
                                val string = mContext.getString(
                                    R.string.the_x_eta_is_x_prints_the_kitchen_docket_now,
                                    convertOrderType(activityViewModel.getOrder()!!.getIs_takeout()),
                                    activityViewModel.getOrder()!!.getArrival_time()
                                )
                                showConfirmDialog(string) {
                                    showTakeTimeDialog()
                                }
                            }
                        }
                    } else if (activityViewModel.getState() == 2) {
                        // 完成订单
                        showConfirmDialog(mContext.getString(R.string.has_the_customer_pickup_yet)) {
                            showLoadingDialog()
                            activityViewModel.completeOrder()
                        }
                    }
                }

                override fun onThreeButton(bean: OnlineOrderDetailsEntity.OrderListBean) {

                    // Nothing opens if the view model has no printable detail.
                    showReprintDialog()
                }

            })

            bindFragment.showNow(parentFragmentManager, null)
        }
    }

    override fun initEven() {
        super.initEven()

        filterView.apply {
            tvSearch.setOnClickListener {
                // This toggles the box both open and closed. cancelFuzzySearch reloads only when a
                // word had been stored, so opening an empty box sends no request.
                fuzzySearch = !fuzzySearch
                cancelFuzzySearch()
                notifySearchViewState()
            }

            tvOrderType.setOnClickListener { orderTypePopupDialog.show(it) }

            csFuzzyWord.setOnCancelCallBack {
                fuzzySearch = !fuzzySearch
                cancelFuzzySearch()
                notifySearchViewState()
            }
            // Soft keyboards report a null event with an action id, and a hardware Enter reports a
            // KeyEvent. Only ACTION_DOWN is handled, so a single press does not search twice.
            csFuzzyWord.getEditText().setOnEditorActionListener { v, actionId, event ->

                if (null == event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                        activityViewModel.setFuzzyWord(filterView.csFuzzyWord.getContent())
                        showLoadingDialog()
                        requestContentData(1)
                        return@setOnEditorActionListener true
                    }
                    return@setOnEditorActionListener false
                }

                if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                    activityViewModel.setFuzzyWord(filterView.csFuzzyWord.getContent())
                    showLoadingDialog()
                    requestContentData(1)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            tvDate.setOnClickListener {
                showChoseDateDialog()
            }

            // Reset hides the search box, clears the word and the order type, relabels the type
            // button, and then runs fetchData, which also clears the date filter and tab
            // highlight.
            tvReset.setOnClickListener {
                fuzzySearch = false
                notifySearchViewState()
                activityViewModel.setFuzzyWord("")
                tvOrderType.text = mContext.getString(R.string.all)
                activityViewModel.setOrderType("")
                fetchData()
            }
        }
    }

    override fun initData() {
        // Observers are registered here before the first page request is made.
        initViewModelObserve()

        fetchData()
    }

    /**
     * Clears the date filter only; the order type and fuzzy word stay as they are. It then reloads
     * page 1.
     */
    private fun fetchData() {
        showLoadingDialog()
        initParam()
        requestContentData(1)
    }

    /**
     * 弹出补打窗口
     */
    private fun showReprintDialog() {

        activityViewModel.getOrderDetailDataToPrint()?.let {
            val reprintDialog = ReprintDialog(it)
            reprintDialog.showNow(parentFragmentManager, null)
        }
    }

    /**
     * 展示选择接单时间dialog
     */
    private fun showTakeTimeDialog() {
        // Items come from takeTimeList. The "other" item opens a numeric input whose text becomes
        // the time; any other item sends its id as the time.
        val iosItemListDialog = IosItemListDialog(300f)
        iosItemListDialog.setTitle(getString(R.string.select_take_time))
        iosItemListDialog.bindData(activityViewModel.takeTimeList)
        iosItemListDialog.setDefaultSelectID("-1")
        iosItemListDialog.setOnItemClickListener {
            if ("other" == it.id) {
                showInputDataDialog(R.string.enter_delay_time, getString(R.string.minus)) { str ->
                    acceptOrder(str)
                }
            } else {
                acceptOrder(it.id)
            }
        }
        iosItemListDialog.showNow(parentFragmentManager, null)
    }

    /**
     * 接单
     */
    private fun acceptOrder(time: String) {
        showLoadingDialog()
        // Code "1" is used for accepting with no reason, and rejectOrder sends "2" with a reason.
        activityViewModel.performOrder("1", null, time)
    }

    /**
     * 展示确认dialog
     */
    private fun showConfirmDialog(title: String, f: () -> Unit) {

        // The dialog is shown with showNow first and then given its texts and callback. f runs
        // only on confirm; cancel does nothing here.
        val confirmSecondaryDialog =
            ConfirmSecondaryDialog()
        confirmSecondaryDialog.showNow(parentFragmentManager, null)
        confirmSecondaryDialog.setConfirmText(R.string.yes)
        confirmSecondaryDialog.setCancelText(R.string.cancel)
        confirmSecondaryDialog.setTips(title)
        confirmSecondaryDialog.setOnConfirmCallBack {
            f.invoke()
        }
    }


    /**
     * 展示拒单理由选择dialog
     */
    private fun showRejectedOrderDialog() {

        // Unlike the take-time list, a chosen reason sends the item's name, not its id. The
        // "other" item opens a free-text input instead.
        val iosItemListDialog = IosItemListDialog()
        iosItemListDialog.setTitle(getString(R.string.reason_for_rejection))
        iosItemListDialog.bindData(activityViewModel.rejectedReasonList)
        iosItemListDialog.setDefaultSelectID("-1")
        iosItemListDialog.setOnItemClickListener {
            if ("other" == it.id) {
                showInputDataDialog(R.string.reason_for_rejection) { str ->
                    rejectOrder(str)
                }
            } else {
                rejectOrder(it.name)
            }
        }
        iosItemListDialog.showNow(parentFragmentManager, null)
    }


    /**
     * 输入内容dialog
     */
    private fun showInputDataDialog(title: Int, hint: String = "", f: (str: String) -> Unit) {

        val confirmDialog = EditConfirmDialog()
        // The callback runs f and then returns true to the dialog.
        confirmDialog.setOnConfirmCallBack {

            f.invoke(it)
            true
        }
        confirmDialog.setHint(hint)
        // The rejection-reason prompt takes text input, and every other caller gets number-only
        // input.
        confirmDialog.setInputType(
            if (title == R.string.reason_for_rejection) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_NUMBER
        )
        confirmDialog.setTitle(getString(title))
        confirmDialog.showNow(parentFragmentManager, null)
    }

    /**
     * 拒单
     */
    private fun rejectOrder(rejectReason: String) {

        showLoadingDialog()
        // The loading dialog stays up until resultMessage or errorMessage arrives.
        activityViewModel.performOrder("2", rejectReason)
    }


    /**
     * -1 means no quick tab is selected, 0 means today and 1 means yesterday. It is set by tab
     * taps and by the date picker.
     */
    private var fastDateIndex = -1

    /**
     * Resets the date filter, the tab highlight and the date label together, so the three stay in
     * step.
     */
    private fun initParam() {

        activityViewModel.setDateFrom("")
        fastDateHelper.handlePageSelected(-1)
        notifyDateContent("")
    }

    private fun cancelFuzzySearch() {
        // Only a non-empty stored word triggers a reload after it is cleared.
        if (!StringUtils.isNullOrEmpty(activityViewModel.getFuzzyWord())) {
            activityViewModel.setFuzzyWord("")
            showLoadingDialog()
            requestContentData(1)
        }
    }

    private fun notifyDateContent(showDate: String) {
        // getNotNullValue chooses between showDate and the "select date" text; initParam passes an
        // empty string here.
        filterView.tvDate.text = StringUtils.getNotNullValue(showDate, getString(R.string.string_select_date))
    }

    private fun notifyOrderType(name: String = "") {

        filterView.tvOrderType.text = StringUtils.getNotNullValue(name, getString(R.string.all))
    }

    private fun notifySearchViewState() {

        // Posting defers the change to the view's message queue, and fuzzySearch is read when the
        // posted block runs, not when it is posted.
        filterView.root.post {

            if (fuzzySearch) {
                filterView.csFuzzyWord.visibility = View.VISIBLE
                filterView.tvSearch.setText(R.string.cancel)
            } else {
                filterView.csFuzzyWord.visibility = View.GONE
                filterView.tvSearch.setText(R.string.string_search)
            }
        }
    }

    /**
     * 类型筛选pop
     */
    private fun createOrderTypeDialog(): ListPopupDialog {

        val listPopupDialog = ListPopupDialog(mContext, orderTypeAdapter)
        // Each pick dismisses the popup, stores the type, relabels the button with the chosen
        // label and reloads page 1.
        listPopupDialog.create(DensityUtils.dp2px(60f), DensityUtils.dp2px(150f)) { _, _, position, _ ->

            listPopupDialog.dismiss()
            // 第一项为全部，不限定类型
            if (position == 0) {
                activityViewModel.setOrderType("")
            } else {
                activityViewModel.setOrderType(position.toString())
            }
            notifyOrderType(orderTypeAdapter.getItem(position).toString())
            showLoadingDialog()
            requestContentData(1)
        }

        listPopupDialog.setHasDivider(true)
        listPopupDialog.setAnimStyle(3)
        listPopupDialog.setPreferredDirection(1)
        return listPopupDialog
    }

    /**
     * The API date goes to the view model before requestContentData reads the filters.
     */
    private fun notifyDateAndRefresh(apiDate: String, showDate: String) {
        showLoadingDialog()
        notifyDateContent(showDate)
        activityViewModel.setDateFrom(apiDate)
        requestContentData(1)
    }

    /**
     * The picker is built once on first use and then reused. thisCalendar keeps the last chosen
     * day so the picker reopens on it.
     */
    private var timePickerDialog: TimePickerView? = null
    private var thisCalendar: Calendar = Calendar.getInstance()

    /**
     * 弹出时间选择框
     */
    private fun showChoseDateDialog() {

        if (null == timePickerDialog) {

            val startDate = Calendar.getInstance()
            // The indexed assignment calls Calendar.set(year, month, date). That sets the earliest
            // pickable day, and the range ends at the current day.
            startDate[2021, 0] = 1
            timePickerDialog = TimePickerBuilder(
                mContext
            ) { date, _ ->

                thisCalendar.time = date

                // A chosen day that is yesterday highlights tab 1 and today highlights tab 0. Any
                // other day clears the highlight.
                fastDateIndex = if (MyTimeUtils.isYesterday(date)) 1 else if (MyTimeUtils.isToday(date)) 0 else -1
                fastDateHelper.handlePageSelected(fastDateIndex)

                notifyDateAndRefresh(
                    MyTimeUtils.date2Str(date, "yyyy-MM-dd"),
                    MyTimeUtils.date2Str(date, "dd/MM/yyyy")
                )
            }
                .setLayoutRes(R.layout.layout_custom_time) { v ->

                    v.findViewById<View>(R.id.tv_finish).setOnClickListener {
                        // returnData fires the selection callback above before the picker is
                        // dismissed.
                        timePickerDialog?.returnData()
                        timePickerDialog?.dismiss()
                    }
                    v.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                        timePickerDialog?.dismiss()
                    }
                }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setContentTextSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setItemVisibleCount(3)
                .setTextColorCenter(Color.BLACK) // 设置选中项的颜色
                .setRangDate(startDate, Calendar.getInstance())
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .isDialog(true)
                .build()
        }
        timePickerDialog?.setDate(thisCalendar)
        timePickerDialog?.show()
    }

    override fun onItemClickListener(position: Int, view: View) {
        super.onItemClickListener(position, view)
        val item = contentAdapter.getItem(position)

        // Opening a row clears its new mark, selects it by order number and posts that number,
        // which starts the detail chain through orderNoLiveData. The row is also logged as JSON.
        item.isNew = false
        contentAdapter.setSelectID(item.orderNo, true)
        activityViewModel.orderNoLiveData.postValue(item.orderNo)

        GsonUtils.toJson(item).let {
            LogByDBUtil.recordJsonByDebug(it, "线上订单点击")
        }
    }

    /**
     * 类型转换
     * 2 自提
     * 3 外卖（配送公司）
     * 其他 堂食
     */
    private fun convertOrderType(type: Int): String = when (type) {
        // Type 2 is pick-up, 3 is delivery, and any other value, for example 1, shows as dine-in.
        2 -> getString(R.string.pick_up)
        3 -> getString(R.string.delivery_2)
        else -> getString(R.string.dine)
    }

    override fun createContentAdapter() = OnLineOrderAdapter().apply {

        // Adapter taps are routed to onItemClickListener so the selection and detail chain run in
        // one place.
        this.setOnItemClickListener { _, view, position ->

            onItemClickListener(
                position, view
            )
        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

    override fun requestContentData(newPageIndex: Int) {
        // Every page request goes through the view model, and its results return through
        // orderListLiveData.
        activityViewModel.requestOrderListByPage(newPageIndex)
    }

    override fun evenBusEnable(): Boolean {
        return true
    }

    override fun onEvenMsgCome(event: EvenData<Any>) {
        super.onEvenMsgCome(event)

        // Only handled while state is 1. The reload shows no loading dialog, and the flag makes
        // the next result mark its rows as new.
        if (event.code == EvenDataUtil.NOTICE_ON_LINE_ORDER_COMING && activityViewModel.getState() == 1) {
            isCurrentNew = true
            requestContentData(1)
        }
    }
}
