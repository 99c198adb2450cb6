/*
 * Saves a floor-plan setup on the IO dispatcher inside one database transaction. It validates and
 * normalises the table settings, clears the stored preset tables and positions, and writes the new
 * settings. It then writes the positions of the first group and deletes the stored tables named in
 * position relations. Every failure path rolls the transaction back, and validation failures also
 * throw IllegalStateException out of withContext to the caller. Only a fully successful run
 * commits and posts infoJsData.errorMessage to mutableSaveState.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.SaveInfoJsData
import com.melterio.yugu.goretail.utils.StringUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveInfoDataToService(
    infoJsData: SaveInfoJsData,
    model: FloorPlanViewModel,
) = withContext(Dispatchers.IO) {
        val settingList = infoJsData.settingData
        val positionList = infoJsData.positionData
        // With no positions, no transaction is opened and nothing is written; the user gets a
        // prompt instead.
        if (positionList.isEmpty()) {
            model.mutableSaveState.postValue("Please configure seat information!")
        } else {
            model.operationDBService.beginTransaction()
            var taskState = false
            // Holds the ids of stored tables that a position relation refers to. They are merged
            // by union so each id appears once, and they are deleted only after the positions are
            // saved.
            var deleteTableIds: MutableList<String> = arrayListOf()
            // Snapshot of the stored tables taken before deleteAll. It is used both for the
            // duplicate-number check and for resolving relations after the tables are cleared.
            val tableList = model.presetTableDBService.tableList
            settingList.forEach {
                // Null or empty ids become empty strings, so the string templates below never
                // insert the text null.
                if (StringUtils.isNullOrEmpty(it.mark_id)) {
                    it.mark_id = ""
                }
                if (StringUtils.isNullOrEmpty(it.desktop_id)) {
                    it.desktop_id = ""
                }
                // For example, mark_id "A" and desktop_id "3" give id "A3", and an empty mark_id
                // gives "3".
                if (StringUtils.isNullOrEmpty(it.mark_id)) {
                    it.id = it.desktop_id
                } else {
                    it.id = "${it.mark_id}${it.desktop_id}"
                }
                if (StringUtils.isNullOrEmpty(it.number)) {
                    // The transaction is rolled back before throwing, so the exception does not
                    // leave it open.
                    model.operationDBService.rollbackTransaction()
                    throw IllegalStateException("etNumber is null")
                }
                // Rejects a number already used by a stored table with a different id. For
                // example, stored A3 numbered 12 and incoming B1 numbered 12 fail, while A3
                // keeping 12 passes.
                if (tableList.filter { table ->
                        table.id != it.id
                    }.any { table ->
                        it.number == table.number
                    }) {
                    model.operationDBService.rollbackTransaction()
                    throw IllegalStateException("has number have same")
                }
            }
            // These checks run in order and stop at the first failure. These rollback paths post
            // no message to the user.
            if (!model.configRefreshService.isFinish()) {
                model.operationDBService.rollbackTransaction()
            } else if (!model.presetTableDBService.deleteAll()) {
                model.operationDBService.rollbackTransaction()
            } else if (!model.presetTablePositionDBService.deleteAll()) {
                model.operationDBService.rollbackTransaction()
            } else {
                settingList.forEach {
                    // Each id is rebuilt as a plain concatenation, and each setting is stamped
                    // with the current posID before the bulk write.
                    it.id = "${it.mark_id}${it.desktop_id}"
                    it.pos_id = model.posID
                }
                if (settingList.isEmpty() || model.presetTableDBService.addOrUpdateAll(settingList)) {
                    // Positions are written when there are no settings, when no setting lacks both
                    // ids, or when isContainTableTemp returns false for the settings that lack
                    // both. Otherwise positions are skipped, but the deletion step below still
                    // runs.
                    if (settingList.isEmpty() || (!settingList.any { it.mark_id.isNullOrEmpty() && it.desktop_id.isNullOrEmpty() }
                            || !model.presetTableDBService.isContainTableTemp(
                            settingList.filter {
                                it.mark_id.isNullOrEmpty() && it.desktop_id.isNullOrEmpty()
                            },
                        ))
                    ) {
                        // Only the first position group is used, and its layer falls back to 1
                        // when it is missing or not numeric. For example, layer "2" gives position
                        // id "A32" for mark A and desktop 3.
                        val dataList = positionList[0]
                        val layer = "${dataList.layer?.toIntOrNull() ?: 1}"
                        dataList.positions.forEach {
                            it.layer = layer
                            it.id = "${it.mark_id}${it.desktop_id}${layer}"
                            it.pos_id = model.posID
                            // isUse is 1 exactly when the position has a relation.
                            it.isUse = if (StringUtils.isNullOrEmpty(it.relation)) 0 else 1
                            if (it.relation.isNullOrEmpty()) {
                                // 空余桌位信息
                                model.presetTablePositionDBService.addOrReplace(it)
                            } else {
                                //有关联情况
                                val newStrRelation = it.relation
                                // For example, relation "M1_M2,D5" gives the entries "M1_M2" and
                                // "D5". Parts of the first entry are matched against mark_id and
                                // parts of later entries against desktop_id, and each matched
                                // table's id is queued for deletion.
                                val split = if ("," in newStrRelation) {
                                    newStrRelation.split(",")
                                } else {
                                    listOf(newStrRelation)
                                }
                                for ((count, table) in split.withIndex()) {
                                    val markAndDesktopId = table.split("_")
                                    markAndDesktopId.forEach { mdID ->
                                        val newTableList = if (count == 0) {
                                            tableList.filter {
                                                it.mark_id == mdID
                                            }
                                        } else {
                                            tableList.filter {
                                                it.desktop_id == mdID
                                            }
                                        }
                                        if (newTableList.isNotEmpty()) {
                                            deleteTableIds = deleteTableIds.union(
                                                listOf(newTableList.first(){
                                                    if (count == 0) {
                                                        it.mark_id == mdID
                                                    } else {
                                                        it.desktop_id == mdID
                                                    }
                                                }.id)
                                            ).toMutableList()
                                        }
                                    }
                                }
                                model.presetTablePositionDBService.addOrReplace(it)
                            }
                        }
                    }
                    // With no queued ids the save counts as successful; otherwise success depends
                    // on delTableByIds.
                    if (deleteTableIds.isNotEmpty()) {
                        if (model.presetTableDBService.delTableByIds(deleteTableIds)) {
                            taskState = true
                        } else {
                            taskState = false
                        }
                    } else {
                        taskState = true
                    }
                }

                // taskState stays false when addOrUpdateAll fails, so that case also rolls back.
                if (taskState) {
                    model.operationDBService.commitTransaction()
                    model.mutableSaveState.postValue(infoJsData.errorMessage)
                } else {
                    model.operationDBService.rollbackTransaction()
                }
            }


        }
    }
