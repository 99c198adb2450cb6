/*
 * Creates a LiveData carrying an order snapshot in one DataEntity4: the Tb_OrderList, its food
 * lines, its transactions and an optional Member.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import androidx.lifecycle.MutableLiveData
import com.melterio.yugu.goretail.entity.DataEntity4
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.ui.member.bean.Member

internal object OrderDataEntityLiveDataInitializer :
    () -> MutableLiveData<DataEntity4<Tb_OrderList, List<Bt_OrderFoods>, List<Tb_Transaction>, Member?>> {
    /**
     * The holder starts with no value, so observers get no callback until one is set or posted.
     */
    override fun invoke(): MutableLiveData<DataEntity4<Tb_OrderList, List<Bt_OrderFoods>, List<Tb_Transaction>, Member?>> =
        MutableLiveData()
}
