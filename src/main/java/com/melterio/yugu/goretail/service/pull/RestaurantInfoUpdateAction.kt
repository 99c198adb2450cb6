/*
 * A no-argument callback that writes a debug log entry for a successful restaurant update, then
 * tells GlobalValueManager and the TaxRateHelper singleton to refresh their data.
 */
package com.melterio.yugu.goretail.service.pull

import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.calculate.TaxRateHelper

object RestaurantInfoUpdateAction : () -> Unit{
    override fun invoke() {

        LogByDBUtil.recordByDebug("更新restaurant成功" )
        GlobalValueManager.notifyData()
        TaxRateHelper.getInstance().notifyTaxRateData()
    }

}
