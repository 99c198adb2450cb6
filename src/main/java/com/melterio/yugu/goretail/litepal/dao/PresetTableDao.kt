/*
 * Reads and writes Tb_PresetTable rows through LitePal. Every read filters on the inherited
 * restaurantID and skips rows whose is_delete is '1', while the delete and update methods match on
 * ids alone. deletePresetTable only marks a row as deleted, whereas deletePresetTables removes
 * rows outright. deleteArea moves tables to area "0", which getPresetTableByAreaID reads together
 * with an empty area_id as the unassigned group.
 */
package com.melterio.yugu.goretail.litepal.dao

import android.content.ContentValues
import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable
import org.litepal.LitePal
import org.litepal.extension.saveAll

class PresetTableDao : Dao() {
    /**
     * Sorted by sort_num ascending. A row whose is_delete is NULL is also dropped, since NULL <>
     * '1' is not true in SQL.
     */
    fun getPresetTableList(): MutableList<Tb_PresetTable> {
        return LitePal.where("restaurant_id = ? and is_delete <> '1'", restaurantID)
            .order("sort_num asc").find(
                Tb_PresetTable::class.java
            )
    }

    /**
     * 获取餐桌
     */
    fun getPresetTableByAreaID(areaID: String, limit: Int, offset: Int): List<Tb_PresetTable> {
        // Area "0" also returns tables with an empty area_id, so tables never given an area and
        // tables moved by deleteArea come back together. Any other id matches that area exactly.
        return LitePal.where(
            if (areaID == "0") "restaurant_id = ? and (area_id = ? or area_id = '') and is_delete <> '1'" else
                "restaurant_id = ? and area_id = ? and is_delete <> '1'", restaurantID, areaID
        ).limit(offset).offset(limit).order("sort_num asc").find(Tb_PresetTable::class.java)
    }

    /**
     * 根据桌号获取桌子信息
     */
    fun getPresetTableByNumber(number: String): Tb_PresetTable? {
        // If several live tables share the number, only the first match comes back;
        // checkNumberDefined tells whether that can happen.
        return LitePal.where(
            "restaurant_id = ? and number = ? and is_delete <> '1'",
            restaurantID,
            number
        ).findFirst(Tb_PresetTable::class.java)
    }
    /**
     * Matches desktop_id only; mark_id is not considered here, unlike updateTableDataByID.
     */
    fun getPresetTableByID(id: String): Tb_PresetTable? {
        return LitePal.where(
            "restaurant_id = ? and desktop_id = ? and is_delete <> '1'",
            restaurantID,
            id
        ).findFirst(Tb_PresetTable::class.java)
    }

    /**
     * 检查桌号是否已被多个桌台使用
     */
    fun checkNumberDefined(number: String): Boolean {
        // True only when more than one live row uses the number. A number held by exactly one
        // table counts 1 and returns false.
        return LitePal.where(
            "restaurant_id = ? and number = ? and is_delete <> '1'",
            restaurantID,
            number
        ).count(Tb_PresetTable::class.java) > 1
    }

    fun savePresetTable(item: Tb_PresetTable): Boolean {
        return item.save()
    }

    fun saveAllTables(tables: List<Tb_PresetTable>): Boolean {
        return tables.saveAll()
    }

    /**
     * Soft delete: the row stays and is_delete becomes '1', which hides it from every read here.
     * Returns false when no row has this desktop_id.
     */
    fun deletePresetTable(id: String): Boolean {
        val update = ContentValues().apply {
            put("is_delete", "1")
        }
        return LitePal.updateAll(
            Tb_PresetTable::class.java,
            update,
            "desktop_id = ?",
            id
        ) > 0
    }
    /**
     * Removes rows outright, matching either desktop_id or mark_id against the same ids. True when
     * at least one row went.
     */
    fun deletePresetTables(ids:String): Boolean {
        return LitePal.deleteAll(
            Tb_PresetTable::class.java,
            String.format("desktop_id in (%s) or mark_id in (%s)",ids,ids)
        ) >0
    }

    /**
     * 在删除区域时，把区域下所有桌台挂到未分区下
     */
    fun deleteArea(id: String): Boolean {
        // Returns false when the area held no tables, even though nothing failed.
        val update = ContentValues().apply {
            put("area_id", "0")
        }
        return LitePal.updateAll(
            Tb_PresetTable::class.java,
            update,
            "area_id = ?",
            id
        ) > 0
    }

    /**
     * Matches the number anywhere in its text: word "3" finds "3", "13" and "A3".
     */
    fun getPresetTableByFuzzy(word: String, limit: Int, offset: Int): List<Tb_PresetTable> {
        return LitePal.where(
            "restaurant_id = ? and is_delete <> '1' and number like ?",
            restaurantID,
            "%$word%"
        ).limit(offset).offset(limit).order("sort_num asc").find(Tb_PresetTable::class.java)
    }

    /**
     * 通过桌子的ID和MarkID更新桌子信息
     */
    fun updateTableDataByID(values: ContentValues, id: String): Boolean {
        // Matches either desktop_id or mark_id, so one call can change several rows. True when at
        // least one changed.
        return LitePal.updateAll(
            Tb_PresetTable::class.java,
            values, "desktop_id = ? or mark_id = ?", id, id
        ) > 0
    }
}
