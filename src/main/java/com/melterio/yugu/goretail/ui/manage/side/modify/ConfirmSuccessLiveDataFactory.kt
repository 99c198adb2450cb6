/*
 * Supplies a fresh MutableLiveData for a side category paired with its list of sides, both
 * nullable.
 */
package com.melterio.yugu.goretail.ui.manage.side.modify

import androidx.lifecycle.MutableLiveData

import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Sides

private object ConfirmSuccessLiveDataFactory : () -> MutableLiveData<DataEntity2<Tb_SideCategorys?, MutableList<Tb_Sides>?>?> {
    override fun invoke(): MutableLiveData<DataEntity2<Tb_SideCategorys?, MutableList<Tb_Sides>?>?> {
        // Each call returns a new holder with no value, so observers see nothing until something
        // is posted.
        return MutableLiveData<DataEntity2<Tb_SideCategorys?, MutableList<Tb_Sides>?>?>()
    }
}
