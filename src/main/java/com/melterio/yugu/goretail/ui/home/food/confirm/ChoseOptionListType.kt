/*
 * Gson type token that keeps the full List<ChoseOptionBean> type so lists can be deserialized
 * generically.
 */
package com.melterio.yugu.goretail.ui.home.food.confirm

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.litepal.model.ChoseOptionBean

class ChoseOptionListType : TypeToken<List<ChoseOptionBean>>() {

}
