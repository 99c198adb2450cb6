/*
 * Stores the order-confirm flag as 1 or 0 on Dispatchers.IO, resuming on the caller's context
 * before editing cached preferences.
 */
package com.melterio.yugu.goretail.ui.preferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OrderConfirmEnableUpdate(private val enable: Boolean,private val model:PreferencesViewModel) {
      suspend  operator fun invoke(){
          val enableValue = if (enable)1 else 0
          val result = withContext(Dispatchers.IO){
              OrderConfirmEnableUpdateResult(enableValue,model)()
          }
          if (result){
              // Mutates the held object in place; no new value is set.
              model.preferencesData.value?.let {
                  it.orderConfirmEnable=enableValue
              }
          }
    }
}
