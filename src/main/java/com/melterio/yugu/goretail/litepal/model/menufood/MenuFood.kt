/*
 * Holds one menu row saved through LitePal. App, POS and kiosk count as enabled only when their
 * field is exactly "1". getContentData parses the content JSON list once and caches the result.
 */
package com.melterio.yugu.goretail.litepal.model.menufood

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.utils.StringUtils

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

data class MenuFood(
    var id: Long = 0,
    var restaurant_id: String = "",
    var menu_id: String = "",
    var menu_name: String = "",
    var starttime: String = "",
    var endtime: String = "",
    var open_time: String = "",
    var status: String = "",
    var open_app: String = "",
    var open_pos: String = "",
    var open_kiosk: String = "",
    var content: String = "",
    @Column(ignore = true)
    var mark_id: String = "",
    var is_delete: Int = 0
) : LitePalSupport() {

    /**
     * Filled by getContentData. It is declared in the body, so data class equals, hashCode and
     * copy ignore it.
     */
    private val menuFoodContent: MutableList<MenuFoodContent> = mutableListOf()

    override fun toString(): String {
        return "MenuFood(id=$id, restaurant_id=$restaurant_id, menu_id=$menu_id, menu_name=$menu_name, starttime=$starttime, endtime=$endtime, open_time=$open_time, status=$status, open_app=$open_app, open_pos=$open_pos, open_kiosk=$open_kiosk, content=$content, mark_id=$mark_id, is_delete=$is_delete)"
    }

    fun isEnableApp(): Boolean {
        return open_app == "1"
    }

    fun isEnablePos(): Boolean {
        return open_pos == "1"
    }

    fun isEnableKiosk(): Boolean {
        return open_kiosk == "1"
    }

    /**
     * Once the cache is filled, each call returns that same mutable list. A null or empty content
     * gives a new empty list and caches nothing.
     */
    fun getContentData(): List<MenuFoodContent> {
        if (menuFoodContent.isNotEmpty()) {
            return menuFoodContent
        }
        if (StringUtils.isNullOrEmpty(content)) {
            return listOf()
        }
        menuFoodContent.clear()
        // The anonymous TypeToken keeps the generic element type at runtime, so Gson builds
        // MenuFoodContent objects instead of maps.
        menuFoodContent.addAll(
            MyApplication.gson
                .fromJson<List<MenuFoodContent>>(
                    content,
                    object : TypeToken<List<MenuFoodContent>>() {}.type
                )
        )
        return menuFoodContent
    }
}
