/*
 * Serializable wrapper of a status code (default 200), a message and a nullable payload.
 */
package com.melterio.yugu.goretail.entity

import java.io.Serializable

data class BaseEntity<T>(var code: Int = 200, var msg: String = "", var data: T? = null) :
    Serializable {

}
