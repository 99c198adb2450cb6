/*
 * Holds static string helpers that swap in a fallback for null or blank text, plus a lazily
 * created singleton instance.
 */
package com.melterio.yugu.goretail.utils

import android.text.TextUtils
import kotlin.jvm.JvmStatic

class StringUtils private constructor() {
    companion object {
        @Volatile
        private var instance: StringUtils? = null
        private const val WHIPPLETREE = "-"

        @JvmStatic
        fun getInstance(): StringUtils {
            // Double-checked locking: the volatile field is read without a lock first, and a lock
            // is taken only while no instance exists yet, so just one instance is created.
            return instance ?: synchronized(this) {
                instance ?: StringUtils().also { instance = it }
            }
        }
        @JvmStatic
        fun getNotNullValue(str: String?, defaultStr: String): String {
            // isNullOrBlank also replaces whitespace-only text, e.g. "  " yields defaultStr.
            return if (str.isNullOrBlank()) {
                defaultStr
            } else {
                str
            }
        }

        @JvmStatic
        fun getNotNullValueWithWhippletree(str: String?): String {
            return getNotNullValue(str, WHIPPLETREE)
        }
        @JvmStatic
        fun getNotNullValueWithEmpty(str: String?): String {
            return getNotNullValue(str, "")
        }
        @JvmStatic
        fun isNullOrEmpty(str: String?): Boolean {
            // TextUtils.isEmpty counts only null and zero length as empty, so "  " is not empty
            // here although getNotNullValue would replace it.
            return TextUtils.isEmpty(str)
        }
    }
}
