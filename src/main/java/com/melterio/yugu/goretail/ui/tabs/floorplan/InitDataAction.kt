/*
 * Builds the floor plan's initial data on the first call, stores it in initInfoResult and posts
 * it, paired with the caller's JS request, to initLiveData. Later calls repost a copy of that
 * stored result and do not read the database again. The first run reads the canvas setting, the
 * areas, the preset tables and the pending orders. It groups the tables by area key. It matches
 * each pending order that has a custom table number to a table with the same number, and uses the
 * order's transactions to compute its remaining balance.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.DataEntity2
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.BaseJsCallNativeData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.CallBackInitInfoData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.CanvasData
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.InitInfoBean
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.Section
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.Table
import com.melterio.yugu.goretail.ui.tabs.floorplan.bean.TableOrderData
import com.melterio.yugu.goretail.utils.List2MapUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.calculate.OrderCalculate

internal class InitDataAction(
    val self: FloorPlanViewModel,
    private val jsCallNativeData: BaseJsCallNativeData,
) {
    operator fun invoke() {
        // Later calls post the result of copy(), while the first run posts the stored instance
        // itself.
        if (self.initInfoResult.initialized()) {
            LogByDBUtil.record("initData was initialized")
            self.initLiveData.postValue(
                SuspendResumeData(
                    resultCode = "200",
                    data = DataEntity2(
                        data1 = jsCallNativeData,
                        data2 = self.initInfoResult.copy()
                    )
                )
            )
            return
        }

        // Tables grouped by area ID; "-200" stands for the undefined area
        val groupTableMap = mutableMapOf<String, MutableList<Table>>()
        // Every preset table in read order. It becomes presetData and, when there are no areas,
        // the single "-200" group.
        val tableList = mutableListOf<Table>()
        val tbSectionList = mutableListOf<Section>()
        // Keyed by table id. It holds at most one pending order per table.
        val tableOrderMap = mutableMapOf<String, TableOrderData>()
        val canvasSettingResult = self.restaurantSettingDBService.getCanvasData()
        // True whenever a setting row exists, even if its content does not parse. isSave
        // follows this flag, not the parsed value.
        val hasCanvasSetting = canvasSettingResult != null
        val canvaSetting = MyApplication.gson.fromJson(
            canvasSettingResult?.setting_content,
            CanvasData::class.java
        )
        val areaList = self.areaDBService.getAreaData()
        val presetTableList = self.presetTableDBService.getPresetTableList()
        // Pending orders are only matched to preset tables, so they are not read when there are
        // none.
        val pendingOrderList = if (presetTableList.isNotEmpty()) {
            self.orderDBService.getPendingOrderList()
        } else emptyList()

        // With no areas, every preset table goes into the "-200" group whatever its area_id is,
        // and no area sections are added.
        if (areaList.isEmpty()) {
            /**
             * 只有 没有分区 未定义分区
             */
            if (presetTableList.isNotEmpty()) {
                // Keyed by table number. A later table with the same number replaces an earlier
                // one, so orders match the last one.
                val undefinedTableMap: MutableMap<String, Table> = mutableMapOf()
                for (i in presetTableList) {
                    // The id prefers mark_id and falls back to desktop_id.
                    val table = Table(
                        id = StringUtils.getNotNullValue(i.mark_id, i.desktop_id),
                        areaID = i.area_id,
                        tableNo = i.number
                    )
                    tableList.add(table)
                    undefinedTableMap[i.number] = table
                }
                if (pendingOrderList.isNotEmpty()) {
                    // One query fetches the transactions for all pending orders, using the order
                    // numbers joined as quoted, comma-separated values such as 'A1','B2'.
                    val transList =
                        self.transactionDBService.getTransactionListByOrderIDs(
                            pendingOrderList.joinToString(",", transform = quotedOrderNoSelector1)
                        )
                    val transMap = mutableMapOf<String, MutableList<Tb_Transaction>>()
                    // Groups transactions by order number. An order with no transactions looks up
                    // null here.
                    List2MapUtils.groupBy2Map(transMap, transList, transactionOrderNoSelector)
                    pendingOrderList.forEach { order ->
                        if (!StringUtils.isNullOrEmpty(order.customTableNo)) {
                            val totalPrice = order.totalPrice
                            // The balance comes from the order's totalPrice and its own
                            // transaction list.
                            val balance =
                                OrderCalculate.getOrderBalance(
                                    totalPrice,
                                    transMap[order.orderNo]
                                )
                            val undefineTable =
                                undefinedTableMap[order.customTableNo]
                            val tableOrderData = undefineTable?.let { tableOrderMap[it.id] }
                            // Only the first pending order that matches a table is kept. Later
                            // orders for the same table, and orders whose number matches no table,
                            // are dropped.
                            if (undefineTable != null && tableOrderData == null) {
                                // A missing status becomes "0" before toInt(). A non-numeric
                                // status makes toInt() throw.
                                tableOrderMap[undefineTable.id] = TableOrderData(
                                    orderStatus = StringUtils.getNotNullValue(
                                        order.orderStatus,
                                        "0"
                                    ).toInt(),
                                    orderNo = order.orderNo,
                                    realNums = order.allNum,
                                    payment = balance,
                                )
                            }
                        }
                    }
                }
            }
            // When there are no preset tables, this group is an empty list.
            groupTableMap["-200"] = tableList
        } else {
            // Adds one section per area, named with the area's English name.
            areaList.forEach {
                tbSectionList += Section(
                    id = it.area_id,
                    sectionName = it.name_en
                )
            }
            val undefinedTableMap: MutableMap<String, Table> = mutableMapOf()
            // Through tableAreaKeySelector, tables with areaID 0 land under "-200" and all others
            // under their area ID as text. With no preset tables, groupTableMap stays empty.
            if (presetTableList.isNotEmpty()) {
                for (i in presetTableList) {
                    val table = Table(
                        id = StringUtils.getNotNullValue(i.mark_id, i.desktop_id),
                        areaID = i.area_id,
                        tableNo = i.number,
                    )
                    tableList.add(table)
                    undefinedTableMap[i.number] = table
                }
                // Group tables by area ID
                List2MapUtils.groupBy2Map(groupTableMap, tableList, tableAreaKeySelector)
            }

            // Follows the same matching as the no-area branch. Here a missing allNum becomes "0".
            if (pendingOrderList.isNotEmpty()) {
                val transList =
                    self.transactionDBService.getTransactionListByOrderIDs(
                        pendingOrderList.joinToString(",", transform = quotedOrderNoSelector2)
                    )
                val transMap = mutableMapOf<String, MutableList<Tb_Transaction>>()
                List2MapUtils.groupBy2Map(transMap, transList, transactionOrderNoSelectorAlt)

                pendingOrderList.forEach { order ->
                    if (!StringUtils.isNullOrEmpty(order.customTableNo)) {
                        val totalPrice = order.totalPrice
                        val balance =
                            OrderCalculate.getOrderBalance(
                                totalPrice,
                                transMap[order.orderNo]
                            )
                        val undefinedTable =
                            undefinedTableMap[order.customTableNo]
                        val tableOrderData = undefinedTable?.let { tableOrderMap[it.id] }
                        if (undefinedTable != null && tableOrderData == null) {
                            tableOrderMap[undefinedTable.id] = TableOrderData(
                                orderStatus = StringUtils.getNotNullValue(
                                    order.orderStatus,
                                    "0"
                                ).toInt(),
                                orderNo = order.orderNo,
                                realNums = StringUtils.getNotNullValue(order.allNum,"0"),
                                payment = balance,
                            )
                        }
                    }
                }
            }
        }
        // Added in both branches after any area sections, so the undefined section is always last.
        tbSectionList += Section(
            id = "-200",
            sectionName = "Undefined table"
        )

        // data (the canvas JSON) falls back to the JSON of the grouped tables when no saved canvas JSON exists.
        self.initInfoResult = CallBackInitInfoData(
            dataState = CallBackInitInfoData.INITIALIZED,
            data = InitInfoBean(
                data = StringUtils.getNotNullValue(
                    canvaSetting?.canvaJson,
                    MyApplication.gson.toJson(groupTableMap)
                ),
                isSave = if (hasCanvasSetting) 1 else 0,
                presetData = tableList,
                sectionData = tbSectionList,
                tableData = tableOrderMap,
                realTableData = groupTableMap
            )
        )

        // The first run posts the stored initInfoResult instance itself.
        self.initLiveData.postValue(
            SuspendResumeData(
                resultCode = "200",
                data = DataEntity2(
                    data1 = jsCallNativeData,
                    data2 = self.initInfoResult,
                )
            )
        )
    }
}
