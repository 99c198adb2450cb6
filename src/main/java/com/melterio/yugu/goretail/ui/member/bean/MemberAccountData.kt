/*
 * Holds a member's balance, quota and points, all as strings.
 */
package com.melterio.yugu.goretail.ui.member.bean

data class MemberAccountData(
    var balance: String = "",
    var member_quota: String = "",
    var member_points: String = "",
)
