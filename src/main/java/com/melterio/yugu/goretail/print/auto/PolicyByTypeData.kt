/*
 * Private Gson TypeToken subclass that captures DataEntity2 of CashReport and a CashRecord list,
 * keeping those type arguments for deserialization.
 */
package com.melterio.yugu.goretail.print.auto

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.litepal.model.CashRecord
import com.melterio.yugu.goretail.litepal.model.CashReport

private class PolicyByTypeData :
    TypeToken<DataEntity2<CashReport, List<CashRecord>>>()
