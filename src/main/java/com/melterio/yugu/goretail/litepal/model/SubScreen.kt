/*
 * Persists one restaurant's welcome and carousel settings through LitePal; restaurantID is
 * required, and the other text fields may be null.
 */
package com.melterio.yugu.goretail.litepal.model

import org.litepal.crud.LitePalSupport

data class SubScreen(
    val restaurantID: String,
    var welcomeImg: String? = null,
    var welcomeTitle: String? = null,
    var welcomeContent: String? = null,
    var carouselJson: String? = null,
    var invert: Int = 0
) : LitePalSupport() {

    companion object {
        const val LOCAL_FILE = "file://"
    }

    /**
     * Only an invert value of exactly 1 counts as inverted.
     */
    fun isInvert() = invert == 1
}
