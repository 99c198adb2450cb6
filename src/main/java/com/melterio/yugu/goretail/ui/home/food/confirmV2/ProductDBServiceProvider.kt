/*
 * Each invoke builds a new ProductDBService, so callers share no instance.
 */
package com.melterio.yugu.goretail.ui.home.food.confirmV2

import com.melterio.yugu.goretail.ui.manage.service.ProductDBService

internal object ProductDBServiceProvider : () -> ProductDBService by { ProductDBService() }
