/*
 * Uploads a wastage or refund order as a signed parameter map. It then saves the order and the
 * current cart items locally, whatever the upload result. Last, it signals success through
 * wastageLiveData or shows the API error message.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.WastageBean
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.utils.MyTimeUtils
import com.melterio.yugu.goretail.utils.SignUtils

internal suspend fun HomeCartViewModel.saveWastageOrder(
    orderWastage: Tb_OrderList,
    reason: String,
    totalAmount: String,
    totalCount: String,
    wastageList: MutableList<WastageBean>,
) {
    val map = mutableMapOf<String, String>()
    map["restaurant_id"] = GlobalValueManager.getRestaurantID()
    map["order_no"] = orderWastage.orderNo
    // The order type sent is the order's orderStatus value.
    map["order_type"] = orderWastage.orderStatus // 订单类型
    map["order_reason"] = reason // 退款或者报损原因
    map["create_time"] = MyTimeUtils.getNowMills().toString() // 创建时间
    map["total_amount"] = totalAmount // 总金额
    map["total_count"] = totalCount // 总数
    map["detail"] = GsonUtils.toJson(wastageList) // 退款或者报损的食物信息
    map["timestamp"] = SignUtils.getTamp()
    map["signYugu"] = SignUtils.toMapSign(MyApplication.context) //api调用需要增加的参数

    logInToBack("orderWastage 上传参数 = ${GsonUtils.toJson(map)}")

    val orderWastageBean = baseApiDataService.updateWastageOrder(map)

    // The local save runs whether or not the upload succeeded, and its result is only logged,
    // never checked.
    saveOrderDataToDB(orderWastage,orderFoodList).also {
        logInToBack("保存wastage订单 = $it")
    }

    // Only the failure path dismisses loading here; on success, dismissing is left to whatever
    // observes wastageLiveData.
    if (orderWastageBean.success()) {
        wastageLiveData.postValue(true)
    } else {
        postDismissLoading()
        posApiErrorMsg(orderWastageBean.errorMsg)
    }
}
