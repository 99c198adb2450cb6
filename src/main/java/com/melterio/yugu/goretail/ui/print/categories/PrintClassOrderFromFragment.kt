/*
 * Lets the user choose which food categories print on orders, either as a single docket list or,
 * when the part switch is on, as separate in-person (POS) and online lists. Three ID lists hold
 * the choices. They are filled from the passed-in comma strings once categories load from the
 * database, and the adapter reads them through callbacks to draw each row's check marks. Two
 * header views sit above the rows: one holds the part switch, the other is an "all" row that
 * toggles every category at once. When the activity view model's submit action fires, each list is
 * encoded back to a string, saved with the part flag, and the activity finishes with RESULT_OK.
 */
package com.melterio.yugu.goretail.ui.print.categories

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.fragment.BaseListFragment
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.HeaderPrintOrderDocketFromBinding
import com.melterio.yugu.goretail.databinding.ItemPrintCategoriesSelectBinding
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.ui.manage.service.CategoriesDBService
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.xuexiang.xui.utils.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * part is 1 for split POS/online mode and 0 otherwise. Each class string is decoded in
 * requestContentData: empty means every category, "-1" means none, and anything else is a
 * comma-joined list of type IDs.
 */
class PrintClassOrderFromFragment(
    private var part: Int = 0,
    /**
     * 当前已选的小票类型
     */
    private val printClass: String = "",

    /**
     * 当前已选的POS类型
     */
    private val printPosClass: String = "",

    /**
     * 当前已选的线代类型
     */
    private val printOnlineClass: String = "",
) :
    BaseListFragment<Tb_FoodCategorys, PrintCategoriesSelectAdapter>() {

    private val categoriesDBService: CategoriesDBService by lazy { CategoriesDBService() }

    /**
     * Holds the part switch and the in-person/online column labels. It is added as the first
     * adapter header, above the "all" row.
     */
    private val headerView: HeaderPrintOrderDocketFromBinding by lazy {
        HeaderPrintOrderDocketFromBinding.inflate(layoutInflater)
    }
    /**
     * 首位全选、全不选
     */
    private val allView: ItemPrintCategoriesSelectBinding by lazy {
        ItemPrintCategoriesSelectBinding.inflate(layoutInflater)
    }

    /**
     * Activity-scoped view model shared with the host activity. Its submitAction is the only path
     * that saves results and closes the screen.
     */
    private val activityViewModel: BaseViewModel by lazy { injectActivityViewModel(BaseViewModel::class.java) }


    /**
     * Every loaded category ID, including the misc entry "-2". Comparing a list's size against
     * this one decides whether that list counts as "all selected".
     */
    private val allClassIDList = mutableListOf<String>()
    private val printClassList = mutableListOf<String>()
    private val printPosClassList = mutableListOf<String>()
    private val printOnlineClassList = mutableListOf<String>()

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        val contentParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The header gets a 10dp top margin and full width.
        contentParams.setMargins(0, DensityUtils.dp2px(10f), 0, 0);
        headerView.root.layoutParams = contentParams
        allView.tvName.text = getString(R.string.all)
        allView.clContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_white))
        allView.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.green))
        // The switch starts from the constructor's part value, so an incoming 1 shows split mode.
        headerView.isvPartState.setSwitchStatus(part == 1)
        contentAdapter.addHeaderView(headerView.root)
        // Header order matters: the two headers come before the rows, and headerLayoutCount is
        // added to row positions when refreshing a single item.
        contentAdapter.addHeaderView(allView.root)

    }

    override fun initData() {
        super.initData()
        // Hides or shows the online column and labels before any data arrives.
        notifyDifferentViewByPartState(isPartEnable)
    }


    override fun initViewModelObserve() {
        super.initViewModelObserve()
        activityViewModel.submitAction.observe(this) {
            weakDataHolder.saveData(RESULT_DATA, part)
            // "-1": nothing selected, "": everything selected
            val printStr = when {
                printClassList.isEmpty() -> {
                    "-1"
                }

                printClassList.size == allClassIDList.size -> {
                    ""
                }

                else -> {
                    printClassList.joinToString(",") { it }
                }
            }

            val posPrintStr = when {
                printPosClassList.isEmpty() -> {
                    "-1"
                }

                printPosClassList.size == allClassIDList.size -> {
                    ""
                }

                else -> {
                    printPosClassList.joinToString(",") { it }
                }
            }
            val onlineStr = when {
                printOnlineClassList.isEmpty() -> {
                    "-1"
                }

                printOnlineClassList.size == allClassIDList.size -> {
                    ""
                }

                else -> {
                    printOnlineClassList.joinToString(",") { it }
                }
            }
            weakDataHolder.saveData(RESULT_DATA_1, printStr)
            weakDataHolder.saveData(RESULT_DATA_2, posPrintStr)
            weakDataHolder.saveData(RESULT_DATA_3, onlineStr)
            requireActivity().setResult(RESULT_OK)
            requireActivity().finish()
        }


    }

    override fun initEven() {
        super.initEven()
        // Switching modes does not reset the lists. The adapter is told the new part so rows
        // redraw their columns, and then the "all" icons are recomputed against whichever list now
        // applies.
        headerView.isvPartState.setOnStatusSwitchListener {
            part = if (it) 1 else 0
            contentAdapter.notifyPartState(part)
            notifyDifferentViewByPartState(it)
            notifyAllStateView()
        }

        // The first "all" button fills an empty list and clears a non-empty one, so a partial
        // selection is cleared rather than completed. In split mode it acts on the POS list.
        allView.ivStateOne.setOnClickListener {
            if (isPartEnable) {
                if (printPosClassList.isEmpty()) {
                    printPosClassList.addAll(allClassIDList)
                } else {
                    printPosClassList.clear()
                }
            } else {
                if (printClassList.isEmpty()) {
                    printClassList.addAll(allClassIDList)
                } else {
                    printClassList.clear()
                }
                // Outside split mode, POS and online mirror the docket list after the toggle,
                // as an item tap does.
                printPosClassList.clear()
                printPosClassList.addAll(printClassList)
                printOnlineClassList.clear()
                printOnlineClassList.addAll(printClassList)
            }
            contentAdapter.notifyDataSetChanged()
            notifyAllStateView()
        }

        // This button is visible only in split mode and toggles the whole online list.
        allView.ivStateTwo.setOnClickListener {
            if (printOnlineClassList.isEmpty()) {
                printOnlineClassList.addAll(allClassIDList)
            } else {
                printOnlineClassList.clear()
            }
            contentAdapter.notifyDataSetChanged()
            notifyAllStateView()
        }
    }


    /**
     * it is true for split mode, where the second column and both labels are visible.
     */
    private fun notifyDifferentViewByPartState(it: Boolean) {
        if (it) {
            allView.ivStateTwo.visibility = View.VISIBLE
            headerView.tvInPerson.visibility = View.VISIBLE
            headerView.tvOnline.visibility = View.VISIBLE
        } else {
            allView.ivStateTwo.visibility = View.GONE
            headerView.tvInPerson.visibility = View.GONE
            headerView.tvOnline.visibility = View.GONE
        }
    }


    private fun notifyAllStateView() {
        // The first "all" icon reads the POS list in split mode and the docket list otherwise.
        val listOne = if (isPartEnable) {
            printPosClassList
        } else {
            printClassList
        }
        // A list shows as fully checked only when its size equals the total category count.
        allView.ivStateOne.setImageResource(if (listOne.size == allClassIDList.size) R.drawable.chose_blue_right else R.drawable.un_choose_circle)
        allView.ivStateTwo.setImageResource(if (allClassIDList.size == printOnlineClassList.size) R.drawable.chose_blue_right else R.drawable.un_choose_circle)
    }


    /**
     * Flips one ID's membership: it is removed if present and added otherwise.
     */
    private fun handleClassChose(handleList: MutableList<String>, typeID: String) {
        if (handleList.contains(typeID)) {
            handleList.remove(typeID)
        } else {
            handleList.add(typeID)
        }
    }


    override fun createContentAdapter(): PrintCategoriesSelectAdapter = PrintCategoriesSelectAdapter(part).also {
        it.addChildClickViewIds(R.id.ivStateOne, R.id.ivStateTwo)
        it.setOnItemChildClickListener { _, view, position ->
            val typeId = it.getItem(position).type_id
            // position is the data position, so headerLayoutCount is added before notifying to
            // skip the two header views.
            when (view.id) {
                R.id.ivStateOne -> {
                    // In split mode, only the POS list is toggled.
                    if (isPartEnable) {
                        val list = if (isPartEnable) printPosClassList else printClassList
                        handleClassChose(list, typeId)
                    } else {
                        // Outside split mode, the docket list is toggled and then copied into both
                        // the POS and online lists, keeping all three identical.
                        handleClassChose(printClassList, typeId)
                        printPosClassList.clear()
                        printPosClassList.addAll(printClassList)
                        printOnlineClassList.clear()
                        printOnlineClassList.addAll(printClassList)
                    }
                    it.notifyItemChanged(position + it.headerLayoutCount)
                    notifyAllStateView()
                }

                R.id.ivStateTwo -> {
                    handleClassChose(printOnlineClassList, typeId)
                    it.notifyItemChanged(position + it.headerLayoutCount)
                    notifyAllStateView()
                }
            }


        }
        // The adapter passes a type ID here. Column one reflects the POS list in split mode and
        // the docket list otherwise.
        it.setGetStateOneCallBack {
            if (isPartEnable) printPosClassList.contains(it) else printClassList.contains(it)
        }

        it.setGetStateTwoCallBack {
            // Outside split mode, the second column is never shown as checked.
            if (isPartEnable) printOnlineClassList.contains(it) else false
        }
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)


    override fun requestContentData(newPageIndex: Int) {
        val miscName = getString(R.string.misc_cate_name)
        // Database work runs off the main thread. The selection lists are filled there, before the
        // adapter sees any data.
        CoroutineUtil.ioScope.launch {
            val data = withContext(Dispatchers.IO) {
                val listInfo = categoriesDBService.getCategories(false).toMutableList()
                // Inserts the misc category with type ID "-2" at the top, so it appears first and
                // is counted in allClassIDList.
                listInfo.add(0, Tb_FoodCategorys("-2", miscName, "1", GlobalValueManager.restaurantID))
                allClassIDList.addAll(List2MapUtils.convertAttribute(listInfo) { it.type_id })
                if (StringUtils.isNullOrEmpty(printClass)) {
                    printClassList.addAll(allClassIDList)
                } else if (printClass != "-1") {
                    // Empty pieces are dropped, so "3,,7" becomes ["3","7"].
                    printClassList.addAll(printClass.split(",").filter { it != "" })
                }
                if (isPartEnable) {
                    // In split mode, an empty POS or online string copies the docket selection,
                    // which may be partial, rather than selecting every ID.
                    if (StringUtils.isNullOrEmpty(printPosClass)) {
                        printPosClassList.addAll(printClassList)
                    } else if (printPosClass != "-1") {
                        printPosClassList.addAll(printPosClass.split(",").filter { it != "" })
                    }
                    if (StringUtils.isNullOrEmpty(printOnlineClass)) {
                        printOnlineClassList.addAll(printClassList)
                    } else if (printOnlineClass != "-1") {
                        printOnlineClassList.addAll(printOnlineClass.split(",").filter { it != "" })
                    }
                } else {
                    // Outside split mode, both the POS and online lists mirror the docket list.
                    printPosClassList.addAll(printClassList)
                    printOnlineClassList.addAll(printClassList)
                }
                return@withContext listInfo
            }
            // The adapter update and icon refresh run on the main thread, after the lists are
            // complete.
            withContext(Dispatchers.Main) {
                requestContentDataSuccess(data)
                notifyAllStateView()
            }
        }

    }


    /**
     * The list is loaded as a single page, with no pull-to-refresh and no paging.
     */
    override fun enableRefresh(): Boolean = false

    override fun enableLoadMore(): Boolean = false

    /**
     * This is read live from part, so it changes as soon as the switch listener reassigns part.
     */
    private val isPartEnable: Boolean
        get() = part == 1
}
