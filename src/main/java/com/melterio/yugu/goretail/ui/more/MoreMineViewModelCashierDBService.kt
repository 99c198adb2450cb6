/*
 * Builds a new CashierDBService instance on each invocation, so callers never share one.
 */
package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.litepal.service.CashierDBService

/**
 * 本地数据服务
 */
internal object MoreMineViewModelCashierDBService : () -> CashierDBService {
    override fun invoke() = CashierDBService()
}
