/*
 * Persists the order-type toggle via OrderTypeEnableUpdateResult on Dispatchers.IO and, only when
 * that returns true, copies it into cached preferences.
 */
package com.melterio.yugu.goretail.ui.preferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OrderTypeEnableUpdate(private val enable: Boolean,private val model:PreferencesViewModel) {
      suspend  operator fun invoke(){
          // true maps to 1, false to 0.
          val enableValue = if (enable)1 else 0
          val result = withContext(Dispatchers.IO){
              OrderTypeEnableUpdateResult(enableValue,model)()
          }
          if (result){
              model.preferencesData.value?.let {
                  it.orderTypeEnable=enableValue
              }
          }
    }
}
