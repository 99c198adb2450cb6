/*
 * Gives Gson the generic type List<Member?>, so member JSON parses into a typed list.
 */
package com.melterio.yugu.goretail.ui.pay.v2

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.ui.member.bean.Member

class GetOrderDataMemberListToken : TypeToken<List<Member?>?>()
