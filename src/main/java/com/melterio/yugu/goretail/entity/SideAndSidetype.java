/*
 * Holds side items and side categories as mapped by Gson, and offers a static lookup that builds
 * side categories from the local LitePal database. The lookup splits a comma-separated id string,
 * queries each category in the current language, attaches that category's side items, and logs the
 * result as JSON.
 */
package com.melterio.yugu.goretail.entity;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys;
import com.melterio.yugu.goretail.litepal.model.Tb_Sides;
import com.melterio.yugu.goretail.utils.MyLitepalGson;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SideAndSidetype implements Serializable{

    @SerializedName("side_list")
    private List<Tb_Sides> side_list;
    @SerializedName("side_type_list")
    private List<Tb_SideCategorys> side_type_list;

    /**
     * Null input throws NullPointerException at length(); an empty string skips every query and
     * returns an empty list.
     */
    public static List<Tb_SideCategorys> getFoodsideInfo(String soldout_side_cate_id){

        List<Tb_SideCategorys> categoryArrayList=new ArrayList<>();
        if (soldout_side_cate_id.length()>0){
            String newinfo;
            // Only one trailing comma is removed: "3,5," becomes "3,5", which splits into "3" and
            // "5".
            if (soldout_side_cate_id.endsWith(",")){
                newinfo = soldout_side_cate_id.substring(0, soldout_side_cate_id.length() - 1);
            }else {
                newinfo=soldout_side_cate_id;
            }
            String[] categoryIds = newinfo.split(",");
            // The index always equals the current list size, so get(index) reaches the category
            // just added.
            int index=0;
            for (int i=0;i<categoryIds.length;i++){
                List<Tb_SideCategorys> tb_sideCategoryies = LitePal.where("cate_id=? and lang_id = ?", categoryIds[i],MyMMKVUtils.getLangID()).find(Tb_SideCategorys.class);
                // An id with no category row in the current language is skipped; when several rows
                // match, only the first is kept, and a repeated id adds its category again.
                if (tb_sideCategoryies.size()>0){
                    categoryArrayList.add(tb_sideCategoryies.get(0));
                    // Side items are matched on the same category id and language, so sides stored
                    // for other languages are left out.
                    categoryArrayList.get(index).setSideListTbs(LitePal.where("cate_id = ? and lang_id = ?",categoryIds[i],MyMMKVUtils.getLangID()).find(Tb_Sides.class));
                    index++;
                }
            }

            // Logs the whole result as JSON at error level under the tag "kkk", once after the
            // loop and only for non-empty input.
            Log.e("kkk", MyLitepalGson.customizeGson().toJson(categoryArrayList));
        }


        return categoryArrayList;
    }

    public List<Tb_Sides> getSide_list() {
        return side_list;
    }

    public List<Tb_SideCategorys> getSide_type_list() {
        return side_type_list;
    }

    public void setSide_list(List<Tb_Sides> side_list) {
        this.side_list = side_list;
    }

    public void setSide_type_list(List<Tb_SideCategorys> side_type_list) {
        this.side_type_list = side_type_list;
    }

}
