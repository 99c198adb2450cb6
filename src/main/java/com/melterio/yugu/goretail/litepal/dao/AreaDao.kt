/*
 * Reads and edits area rows through LitePal, treating an is_delete value of '1' as removed, so
 * deleting is an update and not a row delete. The lookups share one filter and one ordering, and
 * both edits go through a private helper that updates by area_id.
 */
package com.melterio.yugu.goretail.litepal.dao

import android.content.ContentValues

import com.melterio.yugu.goretail.litepal.model.Tb_Area

import org.litepal.LitePal

class AreaDao : Dao() {
    fun getAreaData(): List<Tb_Area> {
        // Sorts by id first, so sort_num only breaks ties between rows with the same id; a row
        // whose is_delete is NULL fails the <> test and is left out.
        return LitePal.where("is_delete <> '1'").order("id asc,sort_num asc").find(Tb_Area::class.java)
    }

    fun getAreaDataByID(id: String): Tb_Area? {
        return LitePal.where("area_id = ? and is_delete <> '1'", id).findFirst(Tb_Area::class.java)
    }

    fun getAreaDataByFuzzy(word: String, limit: Int, offset: Int): List<Tb_Area> {
        return LitePal.where("(name_en like ? or area_name like ?) and is_delete <> '1'", "%$word%", "%$word%")
                .limit(offset).offset(limit).order("id asc,sort_num asc").find(Tb_Area::class.java)
    }

    fun getAreaDataByIDs(areaIDs: String): List<Tb_Area> {
        // areaIDs goes into the SQL text as written, so it must already be a comma-separated list
        // such as 1,2,3.
        return LitePal.where(String.format("area_id in (%s) and is_delete <> '1'", areaIDs)).order("id asc,sort_num asc")
                .find(Tb_Area::class.java)
    }

    fun checkAreaDefined(areaName: String): Tb_Area? {
        // Substring match, so "North" also matches "Northeast"; returns the first hit or null.
        return LitePal.where("(name_en like ? or area_name like ?) and is_delete <> '1'", "%$areaName%", "%$areaName%")
                .findFirst(Tb_Area::class.java)
    }

    fun createAreaItem(item: Tb_Area): Boolean {
        return item.save()
    }

    fun deleteArea(id: String): Boolean {
        return updateItemByAreaID(id, ContentValues().also { it.put("is_delete", "1") })
    }

    fun updateAreaSort(id: String, sort: String): Boolean {
        return updateItemByAreaID(id, ContentValues().also { it.put("sort_num", sort) })
    }

    private fun updateItemByAreaID(id: String, values: ContentValues): Boolean {
        // Updates every row with that area_id and returns true when at least one row changed.
        return LitePal.updateAll(Tb_Area::class.java, values, "area_id = ?", id) > 0
    }
}
