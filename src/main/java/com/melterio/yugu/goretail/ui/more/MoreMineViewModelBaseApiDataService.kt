/*
 * Creates a fresh BaseApiDataService on every call, so no instance is shared.
 */
package com.melterio.yugu.goretail.ui.more

import com.melterio.yugu.goretail.service.BaseApiDataService

/**
 * 网络
 */
internal object MoreMineViewModelBaseApiDataService : () -> BaseApiDataService {
    override fun invoke() = BaseApiDataService()
}
