/*
 * Hands pulled self-scan orders to the helper's selfOrderDataTask queue, logging each order number
 * under the pullOrder tag before queuing it.
 */
package com.melterio.yugu.goretail.service.pull

import com.melterio.yugu.goretail.entity.SelfScanOrderInfoBean
import com.melterio.yugu.goretail.service.db.LogByDBUtil

class SelfScanOrderCoroutine(private val orderInfo: List<SelfScanOrderInfoBean.OrderInfoBean>,private val helper:PullSyncDataHelper) {

    // Logs each pulled self-service order and queues it for processing
    suspend operator fun invoke(){
        for (mutableList in orderInfo) {
            LogByDBUtil.record("拉取到自助机订单 OrderNo = ${mutableList.order_no}","pullOrder")
            // Each order is added at the tail, so the queue keeps the list's order, and an empty
            // list queues nothing.
            helper.selfOrderDataTask.putLast(mutableList)
        }

    }
}
