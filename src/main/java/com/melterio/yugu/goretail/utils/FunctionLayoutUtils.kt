/*
 * Converts between stored function-button ids and the button items shown in a layout. Each item
 * carries its id, a localized label and an icon. getFunctionLayoutList maps the ids "0" to "13" in
 * input order. It drops unknown ids without error, and also drops ids "3" and "6" when their
 * GlobalValueManager flag is off. transformLayoutList does the reverse, so a saved layout can be
 * rebuilt later. A round trip keeps the order but loses the filtered and unknown ids.
 */
package com.melterio.yugu.goretail.utils

import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.widget.list.ItemEnum

object FunctionLayoutUtils {

    /**
     * Labels are resolved through LanguageUtil when this runs, so items built earlier keep the
     * text of the language that was active then.
     */
    fun getFunctionLayoutList(dataList:List<String>):List<ItemEnum> {
       return if(dataList.isEmpty()){
            mutableListOf()
        }else{
            val listTemp = mutableListOf<ItemEnum>()
            // Order and duplicates are kept, so ["2","0","2"] yields three items: hold, clear,
            // hold.
            dataList.forEach {
                // Ids are matched as exact strings, so values like " 3" or "03" match no branch
                // and are dropped without error.
                when (it) {
                    "0" -> {
                        listTemp.add(
                            ItemEnum(
                                "0",
                                LanguageUtil.getString(R.string.str_clear),
                                R.drawable.car_clear
                            )
                        )
                    }

                    "1" -> {
                        listTemp.add(
                            ItemEnum(
                                "1",
                                LanguageUtil.getString(R.string.misc),
                                R.drawable.car_misc
                            )
                        )
                    }

                    "2" -> {
                        listTemp.add(
                            ItemEnum(
                                "2",
                                LanguageUtil.getString(R.string.hold),
                                R.drawable.car_hold
                            )
                        )
                    }

                    "3" -> {
                        // Id "3" is added only while tabs are enabled. Otherwise it is dropped,
                        // and a later transformLayoutList call no longer saves it.
                        if (GlobalValueManager.isTabsEnable()) {
                            listTemp.add(
                                ItemEnum(
                                    "3",
                                    LanguageUtil.getString(R.string.move),
                                    R.drawable.transfer_v1
                                )
                            )
                        }
                    }

                    "4" -> {
                        listTemp.add(
                            ItemEnum(
                                "4",
                                LanguageUtil.getString(R.string.l_receipt),
                                R.drawable.print_v1
                            )
                        )
                    }

                    "5" -> {
                        listTemp.add(
                            ItemEnum(
                                "5",
                                LanguageUtil.getString(R.string.promotion),
                                R.drawable.surcharge
                            )
                        )
                    }

                    "6" -> {
                        // Id "6" is added only when GlobalValueManager's connection check passes.
                        // The check runs at build time, so a later change in connection needs the
                        // list rebuilt.
                        if (GlobalValueManager.isConnectingVerifone()) {
                            listTemp.add(
                                ItemEnum(
                                    "6",
                                    LanguageUtil.getString(R.string.cash_out),
                                    R.drawable.cash_out
                                )
                            )
                        }
                    }

                    "7" -> {
                        listTemp.add(
                            ItemEnum(
                                "7",
                                LanguageUtil.getString(R.string.price_level),
                                R.drawable.prive_level_icon
                            )
                        )
                    }

                    "8" -> {
                        listTemp.add(
                            ItemEnum(
                                "8",
                                LanguageUtil.getString(R.string.string_note),
                                R.drawable.note_icon
                            )
                        )
                    }

                    "9" -> {
                        // Id "9" uses a mipmap icon while the others use drawables; either way
                        // ItemEnum just receives a resource id.
                        listTemp.add(
                            ItemEnum(
                                "9",
                                LanguageUtil.getString(R.string.string_discount),
                                R.mipmap.discount
                            )
                        )
                    }

                    "10" -> {
                        listTemp.add(
                            ItemEnum(
                                "10",
                                LanguageUtil.getString(R.string.string_lookup),
                                R.drawable.lookup
                            )
                        )
                    }

                    "11" -> {
                        listTemp.add(
                            ItemEnum(
                                "11",
                                LanguageUtil.getString(R.string.string_weight),
                                R.drawable.icon_weight
                            )
                        )
                    }

                    "12" -> {
                        listTemp.add(
                            ItemEnum(
                                "12",
                                LanguageUtil.getString(R.string.string_more),
                                R.drawable.icon_function
                            )
                        )
                    }

                    "13" -> {
                        listTemp.add(
                            ItemEnum(
                                "13",
                                LanguageUtil.getString(R.string.str_wastage),
                                R.drawable.icon_wastage
                            )
                        )
                    }
                }
            }
            // The mutable list is returned typed as List, so callers see it as read-only.
            listTemp
        }
    }


    /**
     * Keeps only each item's id, in order, so items for "4" and "0" give ["4","0"]. Passing the
     * result back into getFunctionLayoutList rebuilds equivalent items as long as the flags are
     * unchanged.
     */
    fun transformLayoutList(dataList:List<ItemEnum>):List<String> {
        // apply fills a fresh list and returns it, so the caller's list is never changed.
        return mutableListOf<String>().apply {
            dataList.forEach {
                add(it.id)
            }
        }
    }
}
