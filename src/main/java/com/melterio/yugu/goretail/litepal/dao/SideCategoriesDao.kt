/*
 * Reads Tb_SideCategorys rows in the inherited languageID by a set of ids, a single cate_id,
 * restaurant or name fragment, and deletes rows by cate_id.
 */
package com.melterio.yugu.goretail.litepal.dao

import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import org.litepal.LitePal

class SideCategoriesDao : Dao() {
    /**
     * CAST sorts cate_id as a number, so ids "2" and "10" come out as 2, 10, where text order
     * would put "10" before "2".
     */
    fun getSideCategoriesByTypeID(sideType: String): MutableList<Tb_SideCategorys> {
        return LitePal
            .where(
                String.format(
                    "cate_id in (%s) and lang_id = ?",
                    sideType
                ), languageID
            )
            .order("CAST(cate_id as int) asc")
            .find(Tb_SideCategorys::class.java)
    }

    /**
     * Not filtered by restaurant, only by cate_id and language.
     */
    fun getSideCategoryByCateID(cateID: String): Tb_SideCategorys? {
        return LitePal.where(
            "cate_id = ? and lang_id = ?", cateID, languageID
        ).findFirst(Tb_SideCategorys::class.java)
    }
    fun getSideCategoriesData(): List<Tb_SideCategorys> {
        return LitePal.where(
            "restaurant_id = ? and lang_id = ?",
            restaurantID, languageID
        ).order("CAST(cate_id as int) asc")
            .find(Tb_SideCategorys::class.java)
    }
    fun getSideCategoriesDataByFuzzy(word:String): List<Tb_SideCategorys> {
        return LitePal.where(
            "restaurant_id = ? and lang_id = ? and cate_name like ? ",
            restaurantID, languageID,"%$word%"
        ).order("CAST(cate_id as int) asc")
            .find(Tb_SideCategorys::class.java)
    }

    /**
     * No lang_id filter, so rows of this cate_id are removed in every language.
     */
    fun deleteSideCategoriesByCateID(cateID: String): Boolean {
        return LitePal.deleteAll(
            Tb_SideCategorys::class.java,
            "cate_id = ?", cateID
        ) > 0
    }
}
