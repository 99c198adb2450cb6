/*
 * Posts the equipment code, using the locally stored one first; otherwise it fetches the code,
 * caches it and posts it, or posts the text "null" on a non-200 result.
 */
package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.entity.EquipmentBean
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.StringUtils

internal suspend fun MoreMineViewModel.loadDeviceCode() {
    var equipmentNo = MyMMKVUtils.getEquipmentNo()
    if (!StringUtils.isNullOrEmpty(equipmentNo)) {
        deviceCodeLiveData.postValue(equipmentNo)
        // a stored code is shown as is; the server response is not applied
        loginApiDataService.getDeviceCode()
        return
    }
    val baseEntity = loginApiDataService.getDeviceCode()
    if (baseEntity.resultCode == "200") {
        val equipmentBean = baseEntity.data as EquipmentBean?
        if (equipmentBean == null)
            return
        equipmentNo = equipmentBean.equipment_code
        if (equipmentNo == null)
            return
        // Caching here sends later calls down the stored-code path.
        MyMMKVUtils.setEquipmentNo(equipmentNo)
        deviceCodeLiveData.postValue(equipmentNo)
    } else {
        deviceCodeLiveData.postValue("null")
    }
}
