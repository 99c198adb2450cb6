/*
 * Holds one area record that LitePal can persist and that can be passed around as Serializable,
 * with every column kept as a string. The companion constant "-1" marks a sentinel area that isAll
 * detects. equals and hashCode are written out by hand over the same eight constructor properties,
 * so equal objects always hash alike.
 */
package com.melterio.yugu.goretail.litepal.model

import java.io.Serializable

import org.litepal.crud.LitePalSupport

data class Tb_Area(
    var id: Long = 0,
    var area_id:String = "0",
    var name_en: String="",
    var name_cn: String="",
    var sort_num: String="999",
    var mark_id: String = "",
    var area_name: String = "",
    var is_delete: String = "0"
) : LitePalSupport(), Serializable{

    /**
     * True only when area_id is exactly "-1"; a newly built area has area_id "0", so it never
     * counts as the all-areas entry.
     */
    fun isAll():Boolean{
        return ALL_ID == area_id
    }

    /**
     * Any difference in any of the eight properties, including only is_delete, makes two areas
     * unequal; state inherited from LitePalSupport is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tb_Area) return false

        if (id != other.id) return false
        if (area_id != other.area_id) return false
        if (name_en != other.name_en) return false
        if (name_cn != other.name_cn) return false
        if (sort_num != other.sort_num) return false
        if (mark_id != other.mark_id) return false
        if (area_name != other.area_name) return false
        if (is_delete != other.is_delete) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + area_id.hashCode()
        result = 31 * result + name_en.hashCode()
        result = 31 * result + name_cn.hashCode()
        result = 31 * result + sort_num.hashCode()
        result = 31 * result + mark_id.hashCode()
        result = 31 * result + area_name.hashCode()
        result = 31 * result + is_delete.hashCode()
        return result
    }


    companion object{
        const val ALL_ID = "-1"
    }

}
