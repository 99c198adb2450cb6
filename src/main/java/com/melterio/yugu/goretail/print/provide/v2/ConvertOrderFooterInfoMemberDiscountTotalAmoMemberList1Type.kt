package com.melterio.yugu.goretail.print.provide.v2

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.ui.member.bean.Member

/**
 * Description: 会员信息反序列化
 */
class ConvertOrderFooterInfoMemberDiscountTotalAmoMemberList1Type : TypeToken<List<Member>>()
