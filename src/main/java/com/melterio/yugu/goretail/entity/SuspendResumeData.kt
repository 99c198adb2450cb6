/*
 * Wraps a string result code with an optional error message and payload; the code string alone
 * decides success.
 */
package com.melterio.yugu.goretail.entity

data class SuspendResumeData<T>(val resultCode: String, val errorMsg: String? = null, val data: T? = null ) {
    companion object {
        const val RESULT_FAILURE = "404"
        const val RESULT_SUCCESS = "200"
        const val RESULT_SUCCESS_BUT_DATA_EMPTY = "-404"
    }

    /**
     * True only for code "200", so "-404" (success but empty data) still returns false.
     */
    fun success(): Boolean = resultCode == RESULT_SUCCESS
}
