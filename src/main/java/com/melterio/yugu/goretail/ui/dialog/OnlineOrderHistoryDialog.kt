/*
 * Shows a paged list of online order history in a fixed-size dialog, filtered either to all orders
 * or to one chosen day. Loading runs through the shared view model: posting to stateLiveData or
 * calling requestContentData asks for a page, and orderListLiveData returns the list with its page
 * number, which either replaces or extends the adapter. Tapping a row posts its order number, the
 * orderNoLiveData observer fetches the details, and detailEntityLiveData opens the details dialog,
 * whose third button can open a reprint dialog. The date filter is kept in the view model through
 * setDateFrom, so it must be set before the first page is requested.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.adapter.OrderHistoryAdapter
import com.melterio.yugu.goretail.ui.order.Entity.OnlineOrderDetailsEntity
import com.melterio.yugu.goretail.ui.order.bean.OnlineOrderBean
import com.melterio.yugu.goretail.ui.order.online.OnLineDataViewModel
import com.melterio.yugu.goretail.ui.order.reprint.online.ReprintDialog
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.databinding.DialogOnlineOrderHistoryBinding
import com.xuexiang.xui.utils.DensityUtils
import java.util.Calendar

class OnlineOrderHistoryDialog :
    BaseViewModelDialogFragment<OnLineDataViewModel, DialogOnlineOrderHistoryBinding>() {

    /**
     * Built on the first date-label tap and reused afterwards.
     */
    private var timePickerDialog: TimePickerView? = null
    /**
     * Last page that arrived, set only in requestContentDataSuccess, so load-more always asks for
     * the page after the last confirmed one.
     */
    private var pageIndex = PAGE_FIRST
    /**
     * Starts at today, is updated by the picker, and is reused when select-date mode is chosen
     * again.
     */
    private var thisCalendar: Calendar = Calendar.getInstance()
    /**
     * Set by the picker callback: yesterday is checked before today, giving 1 for yesterday, 0 for
     * today and -1 for any other day.
     */
    private var fastDateIndex = -1
    /**
     * Switched only by the two option rows; notifyType repaints the icons from it.
     */
    private var type = TYPE_SHOW_ALL// 1 显示全部，2 选择日期。

    private val contentAdapter by lazy {
        OrderHistoryAdapter().apply {
            this.setOnItemClickListener { _, view, position ->
                onItemClickListener(position, view)
            }
        }
    }

    /**
     * Only marks the row and posts its order number; the detail request and loading indicator
     * start in the orderNoLiveData observer.
     */
    private fun onItemClickListener(position: Int, view: View) {
        val onlineOrderBean = contentAdapter.getItem(position)
        LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(onlineOrderBean), "历史线上订单点击")
        contentAdapter.setSelectID(onlineOrderBean.orderNo, true)
        dataViewModel.orderNoLiveData.postValue(onlineOrderBean.orderNo)
    }

    override fun initViewBinding(): DialogOnlineOrderHistoryBinding {
        return DialogOnlineOrderHistoryBinding.inflate(layoutInflater, null, false)
    }
    override fun getActivityDataViewModelClass(): Class<OnLineDataViewModel> {
        return OnLineDataViewModel::class.java
    }

    /**
     * Fixed 420 by 270 dp, centred; if the dialog has no window yet, the null-tolerant calls leave
     * the size unchanged.
     */
    override fun initWindow() {
        val windowParams: WindowManager.LayoutParams? = dialog?.window?.attributes
        windowParams?.width = DensityUtils.dp2px(420f)
        windowParams?.height = DensityUtils.dp2px(270f)
        windowParams?.gravity = Gravity.CENTER
        dialog?.window?.attributes = windowParams
    }

    override fun initView() {
        super.initView()
        viewBinding.apply {
            // Type starts as show-all, so notifyType paints this label grey.
            tvDate.text = MyTimeUtils.getTodayDMYString()
            notifyType()
            srlContent.setEnableLoadMore(true)
            srlContent.setEnableRefresh(true)
            rvContent.layoutManager = LinearLayoutManager(mContext)
            rvContent.adapter = contentAdapter


        }
    }

    override fun initEven() {
        super.initEven()
       viewBinding.apply {
           // Asks for pageIndex plus one, for example page 3 after page 2 has arrived.
           viewBinding.srlContent.setOnLoadMoreListener {
               requestContentData(pageIndex + 1)
           }
           viewBinding.srlContent.setOnRefreshListener {
               requestContentData(PAGE_FIRST)
           }
           viewBinding.ivClose.setOnClickListener {
               dismiss()
           }
           viewBinding.tvDate.setOnClickListener {
               // The label opens the picker only in select-date mode.
               if (type == TYPE_SElECT_DATE) {
                   showChoseDateDialog()
               }
           }
           viewBinding.llShowAll.setOnClickListener {
               // Repeat taps are ignored; an empty date clears the filter, and posting to
               // stateLiveData reloads page one through its observer.
               if (type != TYPE_SHOW_ALL) {
                   type = TYPE_SHOW_ALL
                   notifyType()
                   showLoadingDialog()
                   dataViewModel.setDateFrom("")
                   dataViewModel.stateLiveData.postValue(0)
               }
           }
           viewBinding.llSelectDate.setOnClickListener {
               if (type != TYPE_SElECT_DATE) {
                   type = TYPE_SElECT_DATE
                   notifyType()
                   // The last chosen day is applied straight away instead of reopening the picker.
                   if (thisCalendar.time != null) {
                       val apiDate = MyTimeUtils.date2Str(thisCalendar.time, "yyyy-MM-dd")
                       val showDate = MyTimeUtils.date2Str(thisCalendar.time, "dd/MM/yyyy")
                       notifyDateAndRefresh(apiDate, showDate)
                   }
               }
           }

        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()

        // Any posted value triggers a reload of page one; the value itself is ignored.
        dataViewModel.stateLiveData.observe(this) {
            requestContentData(PAGE_FIRST)
        }
        dataViewModel.orderListLiveData.observe(this) {
            dismissLoadingDialog()
            LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(it), "历史在线订单")
            // The pair holds the orders and the page number they belong to.
            requestContentDataSuccess(it.first.toMutableList(), it.second)

        }
        dataViewModel.orderNoLiveData.observe(this) {
            showLoadingDialog()
            dataViewModel.requestOnLineOrderDetail(it)

        }
        dataViewModel.detailEntityLiveData.observe(this) {
            dismissLoadingDialog()
            // Opens with the view model's current state and the fetched detail data.
            val onlineOrderDetailsDialog = OnlineOrderDetailsDialog(dataViewModel.getState(),DataEntity2(it.data1, it.data2.toMutableList()))
            onlineOrderDetailsDialog.setOnlineCallBack(object :OnlineOrderDetailsDialog.OnOnlineClickCallBack{
                override fun onOneButton(bean: OnlineOrderDetailsEntity.OrderListBean) {

                }

                override fun onTwoButton(bean: OnlineOrderDetailsEntity.OrderListBean) {

                }

                // Only this button acts; the other two callbacks do nothing.
                override fun onThreeButton(bean: OnlineOrderDetailsEntity.OrderListBean) {
//                    补印弹窗
                    showReprintDialog()
                }

            })

            onlineOrderDetailsDialog.showNow(parentFragmentManager, null)
        }
    }

    /**
     * Nothing opens if the view model has no printable detail data.
     */
    fun showReprintDialog() {

        val orderDetailDataToPrint = dataViewModel.getOrderDetailDataToPrint()
        if(orderDetailDataToPrint!=null){
            val reprintDialog = ReprintDialog(orderDetailDataToPrint)
            reprintDialog.showNow(this.parentFragmentManager,null)
        }

    }


    override fun initData() {
        super.initData()
        showLoadingDialog()
        // Starts the first load through the stateLiveData observer; the indicator is dismissed
        // when the list arrives.
        dataViewModel.stateLiveData.postValue(0)
    }

    private fun notifyType() {
        if (type == TYPE_SHOW_ALL) {
            viewBinding.ivShowAll.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.require_chosen
                )
            )
            viewBinding.ivSelectDate.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.require_no_chosen
                )
            )
            viewBinding.tvDate.setTextColor(mContext.getColor(R.color.gray))
        } else {
            viewBinding.ivShowAll.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.require_no_chosen
                )
            )
            viewBinding.ivSelectDate.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.require_chosen
                )
            )
            viewBinding.tvDate.setTextColor(mContext.getColor(R.color.color_tv_333))
        }
    }

    private fun showChoseDateDialog() {
        // The picker is built once with its callbacks and range, then reused.
        if (timePickerDialog == null) {

            val selectedDate = Calendar.getInstance()//可选范围的起始日期
            // Calendar months are zero-based, so 0 is the first month; this is the earliest day
            // offered, and the range ends at the current moment.
            selectedDate.set(2021, 0, 1)
            // Runs when the finish button calls returnData, storing the day and reloading the list
            // for it.
            timePickerDialog = TimePickerBuilder(mContext) { date, _ ->
                thisCalendar.time = date
                fastDateIndex = when {
                    MyTimeUtils.isYesterday(date) -> 1
                    MyTimeUtils.isToday(date) -> 0
                    else -> -1
                }
                val apiDate = MyTimeUtils.date2Str(date, "yyyy-MM-dd")
                val showDate = MyTimeUtils.date2Str(date, "dd/MM/yyyy")
                notifyDateAndRefresh(apiDate, showDate)
            }.setLayoutRes(
                R.layout.layout_custom_time
            ) { view ->
                val tv_finish = view.findViewById<View>(R.id.tv_finish)
                val tv_cancel = view.findViewById<View>(R.id.tv_cancel)
                tv_finish.setOnClickListener {
                    timePickerDialog?.returnData() //点击确定时间,回调returnData

                    timePickerDialog?.dismiss()
                }
                tv_cancel.setOnClickListener { //点击取消
                    timePickerDialog?.dismiss()
                }
            }.setType(booleanArrayOf(true, true, true, false, false, false))
                .setContentTextSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setItemVisibleCount(3)
                .setTextColorCenter(Color.BLACK)
                .setRangDate(selectedDate, Calendar.getInstance())
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .isDialog(true)
                .build()

        }
        // Each opening starts at the last chosen day rather than where the wheels were left.
        timePickerDialog?.setDate(thisCalendar) //每次打开窗口时重置日期
        timePickerDialog?.show()
    }

    /**
     * The filter is set before page one is requested, so the first request already uses the new
     * day.
     */
    private fun notifyDateAndRefresh(apiDate: String, showDate: String) {
        showLoadingDialog()
        notifyDateContent(showDate)
        dataViewModel.setDateFrom(apiDate)
        requestContentData(PAGE_FIRST)


    }

    private fun notifyDateContent(showDate: String?) {
        // Falls back to the select-date prompt when no date text is given.
        viewBinding.tvDate.text =
            StringUtils.getNotNullValue(showDate, getString(R.string.string_select_date))
    }

    private fun requestContentData(newPageIndex: Int) {
        dataViewModel.requestOrderListByPage(newPageIndex)
    }

    /**
     * Both refresh and load-more indicators are stopped, because either one may have started the
     * request.
     */
    private fun requestContentDataSuccess(data: MutableList<OnlineOrderBean>, newPageIndex: Int = PAGE_FIRST) {
        dismissLoadingDialog()
        viewBinding.srlContent.finishLoadMore()
        viewBinding.srlContent.finishRefresh()
        // Page one replaces the list, which clears earlier results after a refresh or a filter
        // change; other pages are appended.
        if (newPageIndex == PAGE_FIRST) {
            contentAdapter.setList(data)
        } else {
            contentAdapter.addData(data)
        }
        // A short page means the end: 20 rows keep load-more enabled, while 7 rows disable it.
        if (data.size < PAGE_SIZE) {
            viewBinding.srlContent.setEnableLoadMore(false)
        } else {
            viewBinding.srlContent.setEnableLoadMore(true)
        }
        // Recorded only after the data is shown, so a failed request leaves the next load-more on
        // the same page.
        pageIndex = newPageIndex
    }

    /**
     * Page numbering starts at 1; PAGE_SIZE is the row count at which more pages are assumed.
     */
    companion object {
        const val PAGE_FIRST = 1
        const val PAGE_SIZE = 20

        const val TYPE_SHOW_ALL = 1
        const val TYPE_SElECT_DATE = 2
    }

}
