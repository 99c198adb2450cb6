/*
 * Decides on a background coroutine whether a cashier may apply a discount or add mist products,
 * using permissions stored as JSON on the cashier record, and posts each answer to a LiveData for
 * observers. A blank cashier id always counts as allowed. Each check on a real cashier is also
 * sent to the background log.
 */
package com.melterio.yugu.goretail.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.DataEntity4
import com.melterio.yugu.goretail.litepal.model.CashierPermission
import com.melterio.yugu.goretail.litepal.service.CashierDBService
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CashierDiscountViewModel : BaseViewModel() {

    private val cashierDBService: CashierDBService by lazy {
        CashierDBService()
    }

    /**
     * Carries the allowed flag first, then the three inputs echoed back, so the observer can act
     * on the same discount without keeping its own copy.
     */
    val isCanDiscountLiveData = MutableLiveData<DataEntity4<Boolean,String,String,String>>()
    val isCanSetMistLiveData = MutableLiveData<Boolean>()



    /**
     * 是否可以打折
     * @param discountValue 打折的金额
     * @param orderPrice 订单原本的金额
     * @param value Discount discount = Discount.PERCENTAGE  Discount discount = Discount.OTHER_AMOUNT;
     * 需要区分是哪一个
     */
    fun isCanSetDiscount(
        cashierId:String,discountValue:String,
        orderPrice:String,value:String){
        // postValue is used because the work runs off the main thread.
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO){
                // With no cashier id, no permission check applies and the discount is allowed.
                if (StringUtils.isNullOrEmpty(cashierId)){
                    isCanDiscountLiveData.postValue(DataEntity4(true,discountValue,orderPrice,value))
                }else{
                    // The non-null assertion throws if no cashier with this id exists.
                    val cashier = cashierDBService.getCashierByID(cashierId)!!
                    // An empty permission string falls back to a default CashierPermission instead
                    // of parsing.
                    val cashierPermission = if (!StringUtils.isNullOrEmpty(cashier.permission)) {
                        MyApplication.gson.fromJson(cashier.permission, CashierPermission::class.java)
                    } else {
                        CashierPermission()
                    }
                    val cashierDiscount = (cashierPermission.`is_discount_percent`)//员工设置的折扣比例
                    //变成小数
                    val ratio = BizCalculate.percent2Decimal(cashierDiscount)
                    //折扣金额占订单金额的比例
                    val division = BizCalculate.divide(discountValue, orderPrice)
                    // With discountValue 20 and orderPrice 100 the share is 0.2, so a ratio of 0.3
                    // passes and 0.1 fails; equal values pass.
                    val isCanDiscount = BizCalculate.greaterAndEqual(ratio, division)
                    logInToBack(cashier.getCashier_name() + " discountValue = " + discountValue+" - orderPrice = " + orderPrice+" - discount = " + ratio + " - afterDiscountPercentage = " + division+" - isCanDiscount = " + isCanDiscount)
                    isCanDiscountLiveData.postValue(DataEntity4(isCanDiscount,discountValue,orderPrice,value))
                }
            }
        }
    }

    /**
     * 是否允许添加杂项商品
     */
    fun isCanPutMistProduct(cashierId: String){
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO){
                // As with discounts, a blank cashier id skips the permission lookup and allows the
                // action.
                if (StringUtils.isNullOrEmpty(cashierId)){
                    isCanSetMistLiveData.postValue(true)
                }else {
                    // Throws if the cashier id matches no stored cashier.
                    val cashier = cashierDBService.getCashierByID(cashierId)!!
                    val cashierPermission = if (!StringUtils.isNullOrEmpty(cashier.permission)) {
                        MyApplication.gson.fromJson(cashier.permission, CashierPermission::class.java)
                    } else {
                        CashierPermission()
                    }
                    val isCanSetMist = cashierPermission.allowMist()
                    logInToBack("员工 = " + cashier.getCashier_name()+" | isCanSetMist = "+isCanSetMist)
                    isCanSetMistLiveData.postValue(isCanSetMist)
                }
            }
        }
    }

    /**
     * Tags every entry with the same category and source so both checks share one log stream.
     */
    private fun logInToBack(content: String) {
        PushLogToBackgroundUtils.putLog("Operation", "CashierDiscountViewModel", "操作优惠-$content")
    }
}
