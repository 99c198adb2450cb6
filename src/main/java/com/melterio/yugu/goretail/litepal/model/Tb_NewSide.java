/*
 * Resolves the side dishes set up for one dish. One row, keyed by restaurant and food id, keeps
 * every side category, side and price as a single JSON string in side_content. getFoodsideInfo
 * expands that string into Tb_SideCategorys rows, each holding its list of Tb_Sides in the current
 * language. The restaurant and language ids are read from MyMMKVUtils at call time, so they must
 * be set before the lookup. The rest of the members are plain accessors for the stored columns.
 */
package com.melterio.yugu.goretail.litepal.model;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.reflect.TypeToken;
import com.melterio.yugu.goretail.app.MyApplication;
import com.melterio.yugu.goretail.entity.NewSideContent;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * @Describe 配菜列表：按菜品将配菜分类、配菜、价格存放在一条记录(side_content)中
 */
public class Tb_NewSide extends LitePalSupport implements Serializable {

    private Integer restaurant_id;
    private Integer food_id;//菜品id
    private Integer menu_id;//菜单id
    /**
     * JSON array of groups. Each side_type is a category id matched against
     * Tb_SideCategorys.cate_id, and each side_list entry pairs a side id with the price it carries
     * for this dish.
     */
    private String side_content;//[{"side_type":"8","side_list":[{"side_id":"9","side_price":"2"}]}]
    private String side_type;

    public static List<Tb_SideCategorys> getFoodsideInfo(String food_id) {
        List<Tb_SideCategorys> list = new ArrayList<>() ;

        // Only the first matching row is read, so if a dish has several rows for the same
        // restaurant, only one of them is used.
        Tb_NewSide tb_newSide = LitePal.where("restaurant_id = ? and food_id = ?", MyMMKVUtils.getRestaurantId(), food_id).findFirst(Tb_NewSide.class);
        // A length above 2 skips content that is empty or is the empty JSON array "[]"; in that
        // case the method returns an empty list.
        if (ObjectUtils.isNotEmpty(tb_newSide) && tb_newSide.getSide_content().length() > 2) {
            String side_content = tb_newSide.getSide_content();
            List<NewSideContent> sideContentList = MyApplication.gson.fromJson(side_content, new TypeToken<ArrayList<NewSideContent>>() {
            }.getType());
            // index is the position in list of the category last added, not i. Groups whose
            // category is missing in this language, or whose side list is empty, are skipped. For
            // groups [X unknown, Y], Y is written at index 0 while i is 1.
            int  index = 0;

            for (int i = 0; i < sideContentList.size(); i++) {
                Tb_SideCategorys tb_sideCategorys = LitePal.where("cate_id=? and lang_id = ?", sideContentList.get(i).getSide_type(), MyMMKVUtils.getLangID()).findFirst(Tb_SideCategorys.class);
                if (ObjectUtils.isNotEmpty(tb_sideCategorys) && sideContentList.get(i).getSide_list().size() > 0) {
                    list.add(tb_sideCategorys);
                    if(sideContentList.get(i).getSide_list().size() > 0){
                        List<Tb_Sides> list1 = new ArrayList<>() ;
                        for (int k = 0; k < sideContentList.get(i).getSide_list().size(); k++) {
                            Tb_Sides tb_sides = LitePal.where("side_id = ? and lang_id = ?", String.valueOf(sideContentList.get(i).getSide_list().get(k).getSide_id()),MyMMKVUtils.getLangID()).findFirst(Tb_Sides.class);
                            if (ObjectUtils.isNotEmpty(tb_sides)) {
                                // The price from the JSON replaces the one on the loaded Tb_Sides
                                // object, so the same side can show a different price per dish.
                                // Sides with no row in the current language are dropped from the
                                // category's list.
                                tb_sides.setPrice(sideContentList.get(i).getSide_list().get(k).getSide_price()+"");
                                list1.add(tb_sides) ;
                            }
                        }
                        list.get(index).setSideListTbs(list1);
                        index++;
                    }
                }
            }

        }
        return list;
    }
    public Integer getFood_id() {
        return food_id;
    }

    public Integer getMenu_id() {
        return menu_id;
    }

    public Integer getRestaurant_id() {
        return restaurant_id;
    }

    public String getSide_content() {
        return side_content;
    }

    public String getSide_type() {
        return side_type;
    }

    public void setFood_id(Integer food_id) {
        this.food_id = food_id;
    }

    public void setMenu_id(Integer menu_id) {
        this.menu_id = menu_id;
    }

    public void setRestaurant_id(Integer restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public void setSide_content(String side_content) {
        this.side_content = side_content;
    }

    public void setSide_type(String side_type) {
        this.side_type = side_type;
    }

}
