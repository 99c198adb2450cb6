package com.melterio.yugu.goretail.ui.manage.side.modify

import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the category through sideCategories, then writes the category and its sides to the DB,
 * then applies them to food data. Each failure posts an error and stops.
 */
suspend fun ModifySideDataViewModel.updateSideDataToService(
    sideData: List<Tb_Sides>
) {
    // 是否是新增规格分类 有true 为新增 无为修改
    val isNew = !StringUtils.isNullOrEmpty(sideCategory.mark_id)
    LogByDBUtil.recordByDebug("isNew = $isNew", "上传规格")
    LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(sideCategory), "上传规格")

    // 是否上传server 和 本地中成功了
    val data = withContext(Dispatchers.Default) { sideCategories(isNew) }
    // On failure nothing is written to the DB. The returned errorMsg is shown, or save_failed when
    // it is empty.
    if (!data.success()) {
        LogByDBUtil.recordByDebug("上传失败了", "上传规格")
        postErrorMsg(
            null, StringUtils.getNotNullValue(data.errorMsg, LanguageUtil.getString(R.string.save_failed))
        )
        return
    }

    //保存 Side Category 信息至DB
    val sideCategorySaved =
        data.success() && sideDBService.updateSideCategoryByCateID(sideCategory.cate_id,sideCategory)

    //对 Side 数据进行覆写DB
    val sideUpdateSaved = withContext(Dispatchers.Default) {
        sideUpdateResult(
            sideData
        )
    }

    // This returns before updateSideAllData, so no side rows are written, but the category update
    // above has already run.
    if (!sideUpdateSaved) {
        postErrorMsg(null, LanguageUtil.getString(R.string.save_failed))
        return
    }

    //保存 Side 信息至DB
    val sideSaveResult: Boolean =
        sideDBService.updateSideAllData(sideCategory.cate_id, isNew, sideData)
    LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(sideData), "上传规格 sideData")

    LogByDBUtil.recordByDebug(
        "cate_id = ${sideCategory.cate_id} sideSaveResult = $sideSaveResult " +
                "- sideCategorySaveResult = $sideCategorySaved", "上传规格"
    )

    // Food data is only updated when both the category and side writes succeeded.
    if (sideSaveResult && sideCategorySaved) {
        // Side 保存成功后，应用至 FoodData
        applySetToFoodData(sideCategory.cate_id, sideData)
    } else {
        postErrorMsg(null, LanguageUtil.getString(R.string.failed_to_update_local_database))
    }
}
