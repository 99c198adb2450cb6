/*
 * Shows a dialog for reprinting one online order, which is rebuilt from fragment arguments. The
 * user can tick the customer receipt, pick food rows one by one, or tick all dockets at once. The
 * row picks live in the food adapter, and the two switch flags sit beside it; the row-tap listener
 * and the "all dockets" switch keep the flag and the picks in step. On Print, it creates the
 * receipt job and/or kitchen and label dockets off the main thread, then closes.
 */
package com.melterio.yugu.goretail.ui.order.reprint.online

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogReprintOnLineBinding
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean
import com.melterio.yugu.goretail.printer.CreatePrintListFactory
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.ui.dialog.BaseViewBindingDialogFragment
import com.melterio.yugu.goretail.ui.order.Entity.OnlineOrderDetailsEntity
import com.melterio.yugu.goretail.ui.order.bean.OnlineOrderDetailsBean
import com.melterio.yugu.goretail.ui.order.online.detail.OnLineFoodAdapter
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.OrderDataUtil
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import com.xuexiang.xui.utils.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Reprint dialog for an online order: receipt and/or selected kitchen dockets. */
class ReprintDialog() : BaseViewBindingDialogFragment<DialogReprintOnLineBinding>() {

  /**
   * The order is kept in arguments, so the dialog Android rebuilds (rotation, process restore)
   * prints the same order.
   */
  constructor(
    orderData: DataEntity2<OnlineOrderDetailsEntity.OrderListBean, List<OnlineOrderDetailsBean>>
  ) : this() {
    arguments = Bundle().apply {
      putSerializable(DATA_1, orderData.data1)
      putSerializable(DATA_2, ArrayList(orderData.data2))
    }
  }

  /**
   * The casts are unchecked because the list type is erased when read back from the bundle.
   */
  @Suppress("UNCHECKED_CAST")
  val orderData by lazy {
    DataEntity2(
      requireArguments().getSerializable(DATA_1) as OnlineOrderDetailsEntity.OrderListBean,
      requireArguments().getSerializable(DATA_2) as List<OnlineOrderDetailsBean>
    )
  }

  /**
   * Whether the customer receipt is to be reprinted; this is toggled only by the receipt switch.
   */
  var choseOrder: Boolean = false
  private var choseAllDocket: Boolean = false
  /**
   * Holds the carID of every food in the order and serves as the full set for the "all dockets"
   * switch.
   */
  private val allDocket by lazy { mutableListOf<String>() }
  private val foodAdapter by lazy {
    OnLineFoodAdapter().apply {
      setOnItemClickListener { _, _, position ->
        val carID = getItem(position).getCarID()
        markChoseID(carID, position)
        // The "all" mark follows the count of picks: with 3 foods, picking the third after two
        // gives 3 == 3, so it turns on, and un-picking one turns it off again.
        choseAllDocket = choseIDData.size == allDocket.size
        notifyPrintAllDocketChoseState()
      }
    }
  }

  override fun initView() {
    super.initView()

    viewBinding.coiReceipt.also { cSwitch ->
      cSwitch.replaceNextDrawable(R.drawable.ic_choose_green)
    }

    viewBinding.coiAllDocket.also { cSwitch ->
      cSwitch.replaceNextDrawable(R.drawable.ic_choose_green)
    }

    viewBinding.rvFood.also { rv ->
      rv.layoutManager = LinearLayoutManager(mContext)
      rv.adapter = foodAdapter
    }
  }

  override fun initData() {
    super.initData()
    // This must run before any tap or toggle, since the row listener and the "all" switch both
    // compare against this list.
    allDocket.addAll(List2MapUtils.convertAttribute(orderData.data2) { it.carID })
    foodAdapter.setList(orderData.data2)
  }

  override fun initEven() {
    super.initEven()
    viewBinding.apply {
      tvCancel.setOnClickListener { dismiss() }
      tvPrint.setOnClickListener { readyPrint() }
      coiReceipt.setOnClickListener {
        choseOrder = !choseOrder
        notifyPrintOrderChoseState()
      }

      coiAllDocket.setOnClickListener {
        choseAllDocket = !choseAllDocket
        if (choseAllDocket) {
          // Turning "all" on picks every carID, and turning it off clears every pick;
          // notifyDataSetChanged then redraws all row marks.
          foodAdapter.setDefaultChoseIDs(allDocket)
        } else {
          foodAdapter.cleanChoseData()
        }
        foodAdapter.notifyDataSetChanged()

        notifyPrintAllDocketChoseState()
      }
    }
  }

  private fun notifyPrintOrderChoseState() {
    // The green check is shown only while the receipt is chosen.
    viewBinding.coiReceipt.apply { setOptionNextVisibility(if (choseOrder) View.VISIBLE else View.GONE) }
  }

  private fun notifyPrintAllDocketChoseState() {
    viewBinding.coiAllDocket.apply {
      setOptionNextVisibility(if (choseAllDocket) View.VISIBLE else View.GONE)
    }
  }

  private fun readyPrint() {
    // Only rows whose carID is picked become kitchen dockets, in the adapter's order.
    val printFoodList = foodAdapter.data.filter { foodAdapter.isChoose(it.carID) }
    // If nothing is chosen, the dialog just closes and no job is created.
    if (!choseOrder && printFoodList.isEmpty()) {
      dismiss()
      return
    }
    showLoadingDialog()
    CoroutineUtil.ioScope.launch {
      withContext(Dispatchers.IO) {
        // The receipt is built from the order serialized to JSON.
        if (choseOrder) {
          CreatePrintListFactory.startPrintOnLineOrder(GsonUtils.toJson(orderData.data1))
        }

        if (printFoodList.isNotEmpty()) {
          // One bean, made of the order and only the picked foods, feeds both the kitchen docket
          // and the kitchen label.
          val bean = OrderDetailsInfoBean()
          bean.tb_orderList = OrderDataUtil.getInstance().convertOnLineOrder(orderData.data1)
          bean.tb_foods = OrderDataUtil.getInstance().convertOnLineOrderFood(printFoodList)
          CreatePrintListHelper.startCreateKitchen(
            orderDetailsInfoBean = bean,
            orderNo = orderData.data1.order_no,
            printType = "KitchenOnLine"
          )

          CreatePrintListHelper.startCreateLabelKitchen(
            orderDetailsInfoBean = bean,
            orderNo = orderData.data1.order_no,
            autoPrint = true,
            printType = "KitchenLabelOnLine"
          )
        }
        true
      }
      // Back on the main thread, both the loading dialog and this dialog close once the print jobs
      // have been created.
      withContext(Dispatchers.Main) {
        dismissLoadingDialog()
        dismiss()
      }
    }
  }

  override fun initViewBinding(): DialogReprintOnLineBinding {
    viewBinding = DialogReprintOnLineBinding.inflate(layoutInflater)
    return viewBinding
  }

  /**
   * This fixes the window at 360 x 270 dp, centred, whatever the content size.
   */
  override fun initWindow() {
    dialog?.window?.attributes?.also {
      it.width = DensityUtils.dp2px(360f)
      it.height = DensityUtils.dp2px(270f)

      it.gravity = Gravity.CENTER
      dialog?.window?.setAttributes(it)
    }
  }
}
