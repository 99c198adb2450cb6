/*
 * Supplies a factory lambda that builds a new PreferencesDBServices on each call.
 */
package com.melterio.yugu.goretail.ui.preferences

import com.melterio.yugu.goretail.litepal.service.PreferencesDBServices

internal val preferencesDataDBServiceFactory: () -> PreferencesDBServices = {
    PreferencesDBServices()
}
