/*
 * Persists a menu row through LitePal; mark_id, menuType and is_delete exist only in memory
 * because their columns are ignored. Equality and hashing use menu_id alone, so sets and maps
 * collapse menus that share an id.
 */
package com.melterio.yugu.goretail.litepal.model

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

data class NormalMenu(
    var restaurant_id: String = "",
    @Column(ignore = true)
    var mark_id: String = "",
    var menu_id: String = "",
    var menu_name: String = "",
    var content: String = ",,,,,,,,,,,,,,,,,,,",
    var sort_num: String = "",
    @Column(ignore = true)
    var menuType: Int = 0,
    @Column(ignore = true)
    var is_delete: String = "0",
    var bg_color: String = ""
) : LitePalSupport() {

    companion object {
        const val TYPE_CREATE = 1
    }

    // Menus are identified by menu_id only
    override fun equals(other: Any?): Boolean {
        if (other !is NormalMenu) return false
        return this.menu_id == other.menu_id
    }

    override fun hashCode(): Int {
        return menu_id.hashCode()
    }

    /**
     * True only when menuType is 0, so a menu typed TYPE_CREATE is not data.
     */
    fun isData() = menuType == 0
}
