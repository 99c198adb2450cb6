/*
 * Holds state shared by the tabs manager screen: the move state, requests to close the pay-result
 * dialog, and completed transfers as from/to order-number pairs, all held in LiveData. It also
 * keeps plain flags for the cart-to-transfer flow. The mark methods can only set those flags to
 * true, while the notify type can be set either way. The activity reads the flags when it starts
 * and when it closes.
 */
package com.melterio.yugu.goretail.ui.tabs.library

import androidx.lifecycle.MutableLiveData

import base.viewmodel.BaseViewModel

import com.melterio.yugu.goretail.entity.DataEntity2

class TabsManagerViewModel:BaseViewModel() {
    val moveStateLiveData = MutableLiveData<Boolean>()
    val closePayResultStateLiveData = MutableLiveData<Boolean>()

    //记录从cart到transfer来的流程
    private var fromCartToTransfer = false

    //记录从cart到transfer的通知类型
    private var fromCartToTransferNotify = false

    //记录是否成功从cartA到transfer
    private var fromCartToTransferResult = false

    private var transferOrderNo:String = ""

    /**
     * Each value pairs the source order number first with the target order number second.
     */
    val transferDoneLiveData = MutableLiveData<DataEntity2<String, String>>()

    /**
     * postValue can be called from any thread, but the value is applied later on the main thread.
     * So isMoving right after this call may still return the old state.
     */
    fun postMoving(moving:Boolean) = moveStateLiveData.postValue(moving)

    fun postClosePayResultDialog() = closePayResultStateLiveData.postValue(true)

    /**
     * Returns false before any value has been posted.
     */
    fun isMoving() = moveStateLiveData.value ?: false

    fun postTransferDone(fromOrderNo:String, toOrderNo:String) {
        transferDoneLiveData.postValue(DataEntity2(fromOrderNo, toOrderNo))
    }

    /**
     * Empty until setFromTransferOrderNO runs; the activity calls it only when the "data" extra is
     * present.
     */
    fun getFromTransferOrderNo():String{
        return transferOrderNo
    }

    fun isFromCartToTransfer():Boolean{
        return fromCartToTransfer
    }

    fun isFromCartToTransferNotify():Boolean{
        return fromCartToTransferNotify
    }

    /**
     * 判断是否从cartA到transfer
     */
    fun isFromCartToTransferSuccess():Boolean{
        return fromCartToTransferResult
    }

    fun markFromCartToTransfer(){
        fromCartToTransfer = true
    }

    fun markFromCartToTransferResultSuccess(){
        fromCartToTransferResult = true
    }

    fun setFromCartToTransferResultNotifyType(notify:Boolean){
        fromCartToTransferNotify = notify
    }

    fun setFromTransferOrderNO(orderNo:String){
        transferOrderNo = orderNo
    }


}
