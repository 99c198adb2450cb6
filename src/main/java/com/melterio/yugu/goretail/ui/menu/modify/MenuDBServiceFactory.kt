/*
 * Supplies a lambda that builds a new MenuDBService on every call.
 */
package com.melterio.yugu.goretail.ui.menu.modify

import com.melterio.yugu.goretail.litepal.service.MenuDBService

val MenuDBServiceFactory: () -> MenuDBService = {
    MenuDBService()
}
