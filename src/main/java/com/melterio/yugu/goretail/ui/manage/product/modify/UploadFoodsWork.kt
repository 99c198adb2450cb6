/*
 * Uploads one product together with its sides, barcodes and variants, then copies the server's
 * answer into the local database. It first fills defaults and side data into viewModel.foods,
 * waits for the image upload and sends the food through productApiDataService. On success, the
 * returned sync_id becomes the food id used by the local food row, the side record, the barcode
 * links and the variant upload. viewModel.foods is shared state that every step reads and writes,
 * so the order matters: the id exists only after updateFoods returns.
 */
package com.melterio.yugu.goretail.ui.manage.product.modify

import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.BarcodeListBean
import com.melterio.yugu.goretail.entity.NewSideContent
import com.melterio.yugu.goretail.entity.PushDataBean
import com.melterio.yugu.goretail.entity.treenode.side.SideCategoryNode
import com.melterio.yugu.goretail.litepal.model.GroupVariantContent
import com.melterio.yugu.goretail.litepal.model.Tb_BarcodeToFood
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.Tb_NewSide
import com.melterio.yugu.goretail.litepal.model.VariantContent
import com.melterio.yugu.goretail.litepal.service.BarcodeToFoodDBService
import com.melterio.yugu.goretail.service.NewSkuCodeUtil
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.VariantUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.litepal.LitePal

/**
 * Description: 上传食物数据及Side数据
 *
 */
internal class UploadFoodsWork constructor(private val parentNodeList: List<BaseNode>,private val viewModel: ModifyProductViewModel) {

    /**
     * The scope is used only to start the image upload, and that job is awaited at once, so every
     * step here still runs one after another.
     */
    suspend fun execute(scope: CoroutineScope) {
        // Stays null when parentNodeList is empty, and is then passed as null to
        // saveNewSideContentByFoodID.
        var newSide: Tb_NewSide? = null
        // convertFoodSideData fills this list as a side effect; its contents are serialized into
        // side_content below.
        val sideContentList: MutableList<NewSideContent> = java.util.ArrayList()
        if (parentNodeList.isNotEmpty()) {
            // Only SideCategoryNode entries with a non-empty cateID count; every other node type
            // in parentNodeList is dropped.
            val list2 = parentNodeList.filterIsInstance<SideCategoryNode>().filter{
                !StringUtils.isNullOrEmpty(it.cateID)
            }
            val list3 = viewModel.convertFoodSideData(list2, sideContentList)
            viewModel.foods.food_side = MyApplication.gson.toJson(list3)
            viewModel.foods.has_side = "1"

            newSide = Tb_NewSide().apply {
                restaurant_id = MyMMKVUtils.getRestaurantId().toInt()
                // A new food may have no id yet; food_id is filled in from sync_id after the
                // upload succeeds.
                if (!StringUtils.isNullOrEmpty(viewModel.foods.food_id)) {
                    food_id = viewModel.foods.food_id.toInt()
                }
                side_content = MyApplication.gson.toJson(sideContentList)
                // For example, categories with cateID "3" and "7" give side_type "3,7".
                side_type = list2.joinToString(",") { it.cateID }
            }
        } else {
            // With no side nodes, food_side is stored as an empty JSON array rather than left
            // null.
            viewModel.foods.has_side = "0"
            viewModel.foods.food_side = "[]"
        }
        // Empty price_label and barcode_list fields are sent as "[]"; for barcode_list, this makes
        // the later parse yield an empty list.
        if (StringUtils.isNullOrEmpty(viewModel.foods.price_label)) {
            viewModel.foods.price_label = "[]"
        }
        if (StringUtils.isNullOrEmpty(viewModel.foods.barcode_list)) {
            viewModel.foods.barcode_list = "[]"
        }
        // This is null when viewModel.categories is null.
        viewModel.foods.type_id = viewModel.categories?.type_id
        val uploadImg = scope.async { viewModel.uploadImg() }.await()
        LogByDBUtil.recordByDebug("上传图片结果" + uploadImg, "uploadFood-图片")
        // The image field is overwritten with whatever uploadImg returned, and that result is
        // logged first.
        viewModel.foods.image = uploadImg
        // lang_id is cleared and retailPrice is copied from price before the food is serialized
        // for the log and the upload.
        viewModel.foods.lang_id = null
        viewModel.foods.retailPrice = viewModel.foods.price
        GsonUtils.toJson(viewModel.foods).apply {
            LogByDBUtil.recordJsonByDebug(this, "uploadFood-食物")
        }
        //一行数据
        val pushDataBean = viewModel.productApiDataService
            .updateFoods(java.util.ArrayList<Tb_Foods>().apply {
                add(viewModel.foods)
            })
        // On failure, a message is posted only when errorMsg is non-null; otherwise nothing
        // reaches the view model.
        if (!pushDataBean.success()){
            pushDataBean.errorMsg?.let {
                viewModel.postErrorMsg(pushDataBean.resultCode,it)
            }
        }else{
            (pushDataBean.data as? PushDataBean)
                ?.data?.first()?.sync_id?.run {
                    // sync_id is written into foods and newSide before any local save, so every
                    // local record shares it. If any link in this chain is null, the elvis branch
                    // posts failed_to_update.
                    viewModel.foods.food_id = this
                    newSide?.food_id = this.toInt()
                    LogByDBUtil.recordByDebug(
                        "上传的食品数据 = $this = ${
                            GsonUtils.toJson(
                                newSide
                            )
                        }", "uploadFood"
                    )
                    // Only the variant step and the final result depend on this flag; sides and
                    // barcodes are saved whether or not it is true.
                    val save = viewModel.productDBService.saveNewFood(this, viewModel.foods)
                    //此处会将新的Side保存进去。
                    viewModel.sideDBService.saveNewSideContentByFoodID(viewModel.foods.food_id, newSide)
                    //保存BarCodeToFood
                    val barcodeList = arrayListOf<Tb_BarcodeToFood>()
                    // The single bar_code and each barcode_list entry each become a link row. For
                    // example, bar_code "A" plus a list holding "B" and "C" gives three rows with
                    // the same food_id.
                    if (!StringUtils.isNullOrEmpty(viewModel.foods.bar_code)) {
                        barcodeList.add(Tb_BarcodeToFood().apply {
                            barcode = viewModel.foods.bar_code
                            restaurant_id = MyMMKVUtils.getRestaurantId()
                            food_id = viewModel.foods.food_id
                        })
                    }
                    if (!StringUtils.isNullOrEmpty(viewModel.foods.barcode_list)) {
                        val barBeanList =
                            GsonUtils.fromJson<MutableList<BarcodeListBean>>(
                                viewModel.foods.barcode_list,
                                object : TypeToken<MutableList<BarcodeListBean>>() {}.type
                            )
                        if (barBeanList.isNotEmpty()) {
                            barBeanList.forEach {
                                barcodeList.add(Tb_BarcodeToFood().apply {
                                    barcode = it.barcode
                                    restaurant_id = MyMMKVUtils.getRestaurantId()
                                    food_id = viewModel.foods.food_id
                                })
                            }
                        }
                    }
                    if (barcodeList.size > 0) {
                        // The save result is only logged, and it does not change the outcome
                        // posted to the view model.
                        val result = BarcodeToFoodDBService().saveBarcode(barcodeList)
                        LogByDBUtil.recordByDebug(
                            "保存barcode结果 " +
                                    "dbResult = $result", "uploadFood-barcode"
                        )
                    }
                    if (save) {
                        //上传多样性
                        if (viewModel.foods.isHasVariant
                            && !StringUtils.isNullOrEmpty(viewModel.foods.variant_tag_content)
                            && !StringUtils.isNullOrEmpty(viewModel.foods.variant_content)){
                            // tagList is parsed once and used both for the server call and for
                            // rebuilding the local rows.
                            val tagList = GsonUtils.fromJson<MutableList<GroupVariantContent>>(
                                viewModel.foods.variant_tag_content,
                                object : TypeToken<MutableList<GroupVariantContent>>() {}.type
                            )
                            val variantApiSave = viewModel.productApiDataService
                                .updateVariant(this,
                                    tagList,
                                    GsonUtils.fromJson<MutableList<VariantContent>>(viewModel.foods.variant_content,object : TypeToken<MutableList<VariantContent>>() {}.type)
                                )
                            if (variantApiSave.success()) {
                                // Old local variants are removed only after the server accepts the
                                // update, and are then replaced with rows built from tagList.
                                val deleteResult = viewModel.variantDBService.deleteVariantByFoodID(this)
                                LogByDBUtil.recordByDebug("删除之前的多样性 $deleteResult","variant")
                                val variantLocalSave = LitePal.saveAll(
                                    VariantUtils.transferUpdateList(this, tagList)
                                )
                                // transferUpdateList is called again here only to produce the
                                // logged JSON.
                                LogByDBUtil.recordByDebug("保存多样性到本地 =  ${GsonUtils.toJson(
                                    VariantUtils.transferUpdateList(this, tagList)
                                )}","variant")
                                if (variantLocalSave){
                                    LogByDBUtil.recordByDebug("保存多样性到本地 成功","variant")
                                    //删除使用过的随机数
                                    NewSkuCodeUtil.deleteUsedSkuCode(viewModel.foods.sku_code)
                                    // The used sku code is deleted and success is posted only
                                    // after both the server and local variant saves succeed.
                                    viewModel.postResult(1)
                                }else{
                                    viewModel.postErrorMsg(null,LanguageUtil.getString(R.string.failed_to_update_local_database))
                                }
                            }else {
                                // A server-side variant failure posts the same local-database
                                // message as a local failure.
                                viewModel.postErrorMsg(null,LanguageUtil.getString(R.string.failed_to_update_local_database))
                            }
                        }else{
                            //删除使用过的随机数
                            NewSkuCodeUtil.deleteUsedSkuCode(viewModel.foods.sku_code)
                            // A food without variants, or with empty variant data, counts as done
                            // once its local row is saved.
                            viewModel.postResult(1)
                        }
                    } else {
                        viewModel.postErrorMsg(null,LanguageUtil.getString(R.string.failed_to_update_local_database))
                    }
                } ?: viewModel.postErrorMsg(null,LanguageUtil.getString(R.string.failed_to_update))
        }

    }
}
