/*
 * Reads Tb_Sides rows in the inherited languageID by cate_id or side_id, and deletes all rows of a
 * cate_id.
 */
package com.melterio.yugu.goretail.litepal.dao

import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import org.litepal.LitePal

class SideDao : Dao() {
    /**
     * Sorted by sort_num as a number, so "2" comes before "10". Sides with equal sort_num fall
     * back to side_id order.
     */
    fun getSideByCateID(cateID: String): MutableList<Tb_Sides> {
        return LitePal.where(
            "cate_id = ? and lang_id = ?", cateID, languageID
        ).order("CAST(sort_num as int) asc,CAST(side_id as int) asc")
            .find(Tb_Sides::class.java)
    }

    fun getSideByCateIDNotInSideIDs(
        cateID: String,
        sideIDs: String
    ): MutableList<Tb_Sides> {
        return LitePal.where(
            String.format(
                "cate_id = ? and lang_id = ? and side_id not in (%s)",
                sideIDs
            ), cateID, languageID
        ).order("CAST(sort_num as int) asc,CAST(side_id as int) asc")
            .find(Tb_Sides::class.java)
    }

    fun getSideBySideID(sideID: String): Tb_Sides? {
        return LitePal.where(
            "side_id = ? and lang_id = ?", sideID, languageID
        ).findFirst(Tb_Sides::class.java)
    }

    /**
     * No lang_id filter, so the category's rows are removed in every language. Returns false when
     * none existed.
     */
    fun deleteAllSideByCateID(cateID: String): Boolean {
        return LitePal.deleteAll(
            Tb_Sides::class.java,
            "cate_id = ?", cateID
        ) > 0
    }
}
