/*
 * Supplies a lambda that builds a new CashManagementDBService on each call.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.melterio.yugu.goretail.litepal.service.CashManagementDBService

internal val CashManagementDBServiceProvider = { CashManagementDBService() }
