/*
 * Describes a failed statement: its SQL text, statement kind, service type and parameters, whose
 * default map keeps insertion order.
 */
package com.melterio.yugu.goretail.entity

import java.util.LinkedHashMap

data class ExceptionConditions(
    var sql: String = "",//异常的sql语句
    var sqlType: Int = SQL_FIND,//语句类型，查询，更新，删除
    var exceptionType: Int = 0,//异常的服务类型
    var sqlConditionsMap: Map<String, String> = LinkedHashMap(),//异常的参数内容
    var conditionString: String = ""//已拼接好的条件
) {
    /**
     * These are the sqlType codes; SQL_FIND (0) is the default.
     */
    companion object {
        const val SQL_FIND = 0
        const val SQL_FIND_FIRST = 1
        const val SQL_UPDATE = 2
        const val SQL_API = 3
        const val SQL_DELETE = 4
        const val SQL_FIND_ORDER_DATA = 5
    }
}
