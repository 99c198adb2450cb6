/*
 * Gson type token that carries the generic type List<Member> for deserialisation.
 */
package com.melterio.yugu.goretail.ui.home.cart

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.ui.member.bean.Member

class MemberListTypeToken : TypeToken<List<Member>>()
