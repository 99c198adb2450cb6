/*
 * Splits a size string such as "50x30" on "x" into a width and a height. One method returns both
 * as text with an "mm" suffix and the other as integers, and both fall back to empty or zero
 * values on blank input.
 */
package com.melterio.yugu.goretail.utils

class RatioUtils private constructor() {

    companion object {
        @Volatile
        private var instance: RatioUtils? = null

        @JvmStatic
        fun getInstance(): RatioUtils =
            instance ?: synchronized(this) {
                instance ?: RatioUtils().also { instance = it }
            }

        /**
         * "50x30" gives ("50mm", "30mm"). A string with no "x", such as "50", gives ("50mm", "mm")
         * because the missing height is an empty string that still gets the suffix. Parts after
         * the second are ignored.
         */
        fun divideRatio(ratio: String): Pair<String, String> {
            if (StringUtils.isNullOrEmpty(ratio)) {
                return Pair("", "")
            }
            val ratioList = ratio.split("x")
            return try {
                if (ratioList.isNullOrEmpty()) {
                    Pair("", "")
                } else {
                    val width = ratioList[0]
                    val height = if (ratioList.size > 1) {
                        ratioList[1]
                    } else {
                        ""
                    }
                    Pair("${width}mm", "${height}mm")
                }
            } catch (e: Exception) {
                Pair("", "")
            }
        }

        /**
         * "50x30" gives (50, 30). "50" gives (0, 0), because converting the empty height to a
         * number throws and the catch returns zeros, and any non-numeric part also gives zeros.
         */
        fun divideRatioNotUnit(ratio: String): Pair<Int, Int> {
            if (StringUtils.isNullOrEmpty(ratio)) {
                return Pair(0, 0)
            }
            val ratioList = ratio.split("x")
            return try {
                if (ratioList.isNullOrEmpty()) {
                    Pair(0, 0)
                } else {
                    val width = ratioList[0]
                    val height = if (ratioList.size > 1) {
                        ratioList[1]
                    } else {
                        ""
                    }
                    Pair(width.toInt(), height.toInt())
                }
            } catch (e: Exception) {
                Pair(0, 0)
            }
        }
    }
}
