/*
 * Loads a restaurant's menu, settings, orders and member groups from the server into the local
 * LitePal database, either from downloaded zip archives or from direct API calls. In the zip
 * route, dataService downloads one archive, unZipData extracts it, and saveFileData reads each
 * JSON file and routes it by its "type" field into in-memory buffers; these buffers write in
 * batches, and forceSaveResidueData writes whatever is left. In the API route,
 * getRestaurantDataByApi replaces the food and side tables directly and reports its two steps
 * through updateProgress, using the shared counter count. handelCashierSetting clears the
 * restaurant-level tables and writes them again from one settings payload, then decides whether a
 * newer canvas layout must be fetched. initService must run before any call that uses dataService
 * or menuDataService. The buffers, counters, progress counter and syncCallBack all sit in the
 * companion object, so every caller shares them.
 */
package com.melterio.yugu.goretail.service.sync

import android.content.ContentValues
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ZipUtils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.entity.DataEntity3
import com.melterio.yugu.goretail.entity.FoodAndCategory
import com.melterio.yugu.goretail.entity.SideAndSidetype
import com.melterio.yugu.goretail.entity.SyncCashierSetting
import com.melterio.yugu.goretail.entity.SyncFoodSideJson
import com.melterio.yugu.goretail.entity.SyncFoodTypeJson
import com.melterio.yugu.goretail.entity.SyncJsonBean
import com.melterio.yugu.goretail.entity.SyncOrderJson
import com.melterio.yugu.goretail.entity.SyncSideJson
import com.melterio.yugu.goretail.entity.SyncSideTypeJson
import com.melterio.yugu.goretail.entity.SyncVariantJson
import com.melterio.yugu.goretail.entity.ZipItemsUpdateBean
import com.melterio.yugu.goretail.entity.ZipPackoutBean
import com.melterio.yugu.goretail.event.EvenDataUtil
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods
import com.melterio.yugu.goretail.litepal.model.Tb_Area
import com.melterio.yugu.goretail.litepal.model.Tb_BarcodeToFood
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Foods
import com.melterio.yugu.goretail.litepal.model.Tb_ManagePwd
import com.melterio.yugu.goretail.litepal.model.Tb_MenuOperationList
import com.melterio.yugu.goretail.litepal.model.Tb_NewSide
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList
import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable
import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import com.melterio.yugu.goretail.litepal.model.Tb_RestaurantSetting
import com.melterio.yugu.goretail.litepal.model.Tb_SideCategorys
import com.melterio.yugu.goretail.litepal.model.Tb_Sides
import com.melterio.yugu.goretail.litepal.model.Tb_Swipe
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.litepal.model.Tb_showPay
import com.melterio.yugu.goretail.litepal.model.Variant
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRate
import com.melterio.yugu.goretail.litepal.service.MemberGroupDBService
import com.melterio.yugu.goretail.litepal.service.MenuDBService
import com.melterio.yugu.goretail.litepal.service.PreferencesDBServices
import com.melterio.yugu.goretail.litepal.service.PriceLevelDBService
import com.melterio.yugu.goretail.litepal.service.RestaurantDBService
import com.melterio.yugu.goretail.litepal.service.TaxRateDBService
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.member.bean.MemberGroup
import com.melterio.yugu.goretail.utils.FilePathUtil
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.OrderDataUtil
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.TransformDataUtils
import com.melterio.yugu.goretail.utils.UpdateDateUtils
import com.melterio.yugu.goretail.utils.calculate.BizCalculate
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import org.litepal.LitePal
import org.litepal.extension.saveAll

/**
 * The instance from getInstance carries no state of its own, because every field and method lives
 * in the companion object.
 */
class SyncRestaurantDataUtil private constructor() {

    companion object {
        /**
         * Used as the log tag when an inner archive fails to extract in unZipData.
         */
        private const val TAG = "SyncRestaurantDataUtil"
        /**
         * Counts how many progress steps have been reported. updateProgress reads and increments
         * it, and the public entry points reset it before each run.
         */
        private val count = AtomicInteger(0)
        /**
         * The total number of steps passed to syncCallBack.update. Together with updateProgress it
         * means the first step reports 1 of 2 and the second step fires onComplete.
         */
        const val COUNT = 2L
        /**
         * Returns at once. The download and import run later on CoroutineUtil.ioScope, so callers
         * learn the outcome only through syncCallBack.
         */
        @JvmStatic
        fun getRestaurantDataByZip(
            restaurantID: String,
        ) {
            // Reset the progress counter before each run so the API fallback's two updateProgress
            // calls count from zero. getRestaurantDataByApi also resets it before its two steps.
            count.set(0)
            CoroutineUtil.ioScope.launch{
                loadRestaurantDataByZip(restaurantID)
            }
        }
        /**
         * Runs getCashierSetting with needCallBackProgress = false, so count and
         * syncCallBack.update are left alone. The three flags only choose which refresh events are
         * posted after a non-null settings payload has been handled.
         */
        @JvmStatic
        fun getRestaurantDataSetting(
            restaurantID: String,
            updateSelfMenu: Boolean = false,
            updateMenuSection: Boolean = false,
            updateSetting: Boolean = false
        ) {
            CoroutineUtil.ioScope.launch{
                getCashierSetting(restaurantID, false, updateSelfMenu, updateMenuSection, updateSetting)
            }
        }
        /**
         * Set by initService. Reading it before that call throws
         * UninitializedPropertyAccessException, and it is internal so the rest of the sync package
         * can use the same service.
         */
        internal lateinit var dataService: SyncRestaurantApiDataService
        /**
         * Used only by handelCashierSetting to pass on the menu lists. It has the same rule as
         * dataService: it must be set by initService first.
         */
        private lateinit var menuDataService: MenuDBService
        /**
         * Marked volatile so that a thread skipping the lock in getInstance never sees a
         * half-built instance.
         */
        @Volatile
        private var instance: SyncRestaurantDataUtil? = null
        /**
         * An optional listener for per-file progress (onNotifyDataToDB), step progress (update)
         * and completion (onComplete). While it is null, every one of these notifications is
         * dropped.
         */
        internal var syncCallBack: SimpleDownLoadCallBack<String>? = null
        @JvmStatic
        fun getInstance(): SyncRestaurantDataUtil {
            // This first check runs without the lock, so calls after the first one don't pay for
            // synchronization.
            if (instance == null) {
                synchronized(this) {
                    // This second check, made under the lock, stops two threads that both passed
                    // the first check from each creating an instance.
                    if (instance == null) {
                        instance = SyncRestaurantDataUtil()
                    }
                }
            }
            return instance!!
        }

        /**
         * Each call creates fresh service objects and replaces the ones held before. It must run
         * before any sync entry point that uses dataService or menuDataService.
         */
        @JvmStatic
        fun initService() {
            dataService = SyncRestaurantApiDataService()
            menuDataService = MenuDBService()
        }

        /**
         * Passing null detaches the current listener.
         */
        @JvmStatic
        fun setOnSyncCallBack(callBack: SimpleDownLoadCallBack<String>?) {
            syncCallBack = callBack
        }

        /**
         * Starts the canvas download on the IO scope and returns at once. result may be null when
         * the caller doesn't need the outcome.
         */
        fun getCanvasDataByZip(
            version: String,
            url: String,
            result: OnServiceResponseCallBack<String>? = null
        ) {
            CoroutineUtil.ioScope.launch{
                downloadCanvasDataByZip(version, url, result)
            }
        }
        /**
         * Skips the download. It extracts the archive already stored at the default download path,
         * with inner archives unpacked, and imports it with the buffered saveFileData.
         */
        fun unZipDataByDeBug(){
            CoroutineUtil.ioScope.launch{
                saveFileData(unZipData())
            }
        }
        /**
         * Downloads to getDownLoadDataPath() + getZipDataFileName(), the same path unZipData reads
         * by default. The unZipChild flag is handed to ZipDataByUrlCallBack.
         */
        internal suspend fun getZipDataByUrl(
            url: String,
            unZipChild: Boolean = true
        ) {
            LogByDBUtil.recordByDebug(
                "同步Url = $url | FileName = ${FilePathUtil.getZipDataFileName()} | DownLoadDataPath = ${FilePathUtil.getDownLoadDataPath()}"
            )
            dataService.downLoadZipDataByUrl(
                url,
                FilePathUtil.getZipDataFileName(),
                FilePathUtil.getDownLoadDataPath(),
                ZipDataByUrlCallBack(unZipChild)
            )
        }

        /**
         * Uses the same file name and folder as getZipDataByUrl, so a quick download replaces the
         * archive a full download left. Its callback takes no unZipChild flag.
         */
        private suspend fun getZipDataQuicklyByUrl(
            url: String,
        ) {
            LogByDBUtil.recordByDebug(
                "同步Url = $url | FileName = ${FilePathUtil.getZipDataFileName()} | DownLoadDataPath = ${FilePathUtil.getDownLoadDataPath()}",
                "getZipDataQuicklyByUrl"
            )
            dataService.downLoadZipDataByUrl(
                url,
                FilePathUtil.getZipDataFileName(),
                FilePathUtil.getDownLoadDataPath(),
                ZipDataQuicklyByUrlCallBack()
            )
        }

        /**
         * Clears seven food-related tables, including barcodes and variants. The count each
         * deleteAll returns is ignored, and the result is always true.
         */
        internal fun deleteOldFoodData(): Boolean {
            LitePal.deleteAll(Tb_Foods::class.java)
            LitePal.deleteAll(Tb_NewSide::class.java)
            LitePal.deleteAll(Tb_FoodCategorys::class.java)
            LitePal.deleteAll(Tb_Sides::class.java)
            LitePal.deleteAll(Tb_SideCategorys::class.java)
            LitePal.deleteAll(Variant::class.java)
            LitePal.deleteAll(Tb_BarcodeToFood::class.java)
            return true
        }

        /**
         * Extracts in two levels. The outer archive goes to the "all data" folder. When unZipChild
         * is set, each extracted file is then unpacked again as an archive into the "real data"
         * folder.
         */
        internal fun unZipData(
            unZipChild: Boolean = true,
            path: String = FilePathUtil.getDownLoadDataPath() + FilePathUtil.getZipDataFileName(),
        ): List<File> {
            val fileAllList = mutableListOf<File>()
            // An exception thrown by this outer extraction is not caught here and reaches the
            // caller.
            val fileList = ZipUtils.unzipFile(path, FilePathUtil.getZipAllDataPath())
            LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(fileList), "同步餐厅-解压文件")
            if (unZipChild) {
                fileList.forEach {
                    // A failing inner archive is logged and skipped, so the files from the other
                    // inner archives are still returned.
                    try {
                        fileAllList.addAll(
                            ZipUtils.unzipFile(
                                it.path, FilePathUtil.getZipRealDataPath()
                            )
                        )
                    } catch (e: Exception) {
                        PushLogToBackgroundUtils.putLog(
                            "Sync",
                            TAG,
                            "同步餐厅-解压文件错误-${e.message}"
                        )
                        e.printStackTrace()
                    }
                }
                // The intermediate folder is removed only in the two-level case. The returned
                // files then all sit in the real-data folder.
                FileUtils.delete(FilePathUtil.getZipAllDataPath())
            } else {
                // Without child extraction, the outer entries are returned as they are and stay in
                // the "all data" folder.
                fileAllList.addAll(fileList)
            }

            return fileAllList
        }




        //region FOOD
        private val cacheFoodDataList: MutableList<Tb_Foods> by lazy { mutableListOf() }
        /**
         * Like cacheFoodDataList, each of these lazily created lists buffers rows of one entity
         * until its cache method writes them with a single LitePal.saveAll.
         */
        private val cacheFoodSideDataList: MutableList<Tb_NewSide> by lazy { mutableListOf() }
        private val cacheSideDataList: MutableList<Tb_Sides> by lazy { mutableListOf() }
        private val cacheSideCategoriesDataList: MutableList<Tb_SideCategorys> by lazy { mutableListOf() }
        private val cacheVariantDataList: MutableList<Variant> by lazy { mutableListOf() }
        private val cacheFoodCategoriesDataList: MutableList<Tb_FoodCategorys> by lazy { mutableListOf() }
        private val cacheOrderDataList: MutableList<Tb_OrderList> by lazy { mutableListOf() }
        private val cacheOrderFoodDataList: MutableList<Bt_OrderFoods> by lazy { mutableListOf() }
        private val cacheTransactionDataList: MutableList<Tb_Transaction> by lazy { mutableListOf() }

        /**
         * Running totals of the rows written in one saveFileData run. forceSaveResidueData logs
         * them and then cleanCacheData sets them back to zero. Order foods and transactions have
         * no total.
         */
        private var foodCategoriesCount = 0
        private var foodCount = 0
        private var foodSideCount = 0
        private var sideCategoriesCount = 0
        private var sideCount = 0
        private var orderCount = 0
        private var variantCount = 0

        /**
         * A buffer is written once its size goes above this value, so 1000 rows wait and the
         * 1001st triggers a write. For example, batches of 600 and then 500 are written together
         * as 1100 rows.
         */
        private const val MAX_CACHE_SIZE = 1000

        /**
         * Empties every buffer and zeroes every total, so the totals logged by the next run cover
         * only that run.
         */
        private fun cleanCacheData() {
            cacheFoodDataList.clear()
            cacheFoodSideDataList.clear()
            cacheSideDataList.clear()
            cacheSideCategoriesDataList.clear()
            cacheFoodCategoriesDataList.clear()
            cacheVariantDataList.clear()
            cacheOrderDataList.clear()
            cacheOrderFoodDataList.clear()
            cacheTransactionDataList.clear()

            foodCategoriesCount = 0
            foodCount = 0
            foodSideCount = 0
            sideCategoriesCount = 0
            sideCount = 0
            orderCount = 0
            variantCount = 0
        }

        /**
         * Writes every non-empty buffer and counts an empty one as success (true). It logs each
         * result with the totals, then clears everything.
         */
        private fun forceSaveResidueData() {
            val food =
                if (cacheFoodDataList.isNotEmpty()) LitePal.saveAll(cacheFoodDataList).apply {
                    foodCount += cacheFoodDataList.size
                } else true
            val foodSide =
                if (cacheFoodSideDataList.isNotEmpty()) LitePal.saveAll(cacheFoodSideDataList).apply {
                    foodSideCount += cacheFoodSideDataList.size
                } else true
            val side =
                if (cacheSideDataList.isNotEmpty()) LitePal.saveAll(cacheSideDataList).apply {
                    sideCount += cacheSideDataList.size
                } else true
            val sideCategories =
                if (cacheSideCategoriesDataList.isNotEmpty()) LitePal.saveAll(cacheSideCategoriesDataList).apply {
                    sideCategoriesCount += cacheSideCategoriesDataList.size
                } else true
            val foodCategories =
                if (cacheFoodCategoriesDataList.isNotEmpty()) LitePal.saveAll(cacheFoodCategoriesDataList).apply {
                    foodCategoriesCount += cacheFoodCategoriesDataList.size
                } else true
            val order =
                if (cacheOrderDataList.isNotEmpty()) LitePal.saveAll(cacheOrderDataList).apply {
                    orderCount += cacheOrderDataList.size
                } else true
            val orderFood =
                if (cacheOrderFoodDataList.isNotEmpty()) LitePal.saveAll(cacheOrderFoodDataList) else true
            val transaction =
                if (cacheTransactionDataList.isNotEmpty()) LitePal.saveAll(cacheTransactionDataList) else true
            val variant = if (cacheVariantDataList.isNotEmpty()) LitePal.saveAll(cacheVariantDataList).apply {
                variantCount += cacheVariantDataList.size
            } else true

            LogByDBUtil.record("""
                    food = $food；
                    foodSide = $foodSide；
                    side = $side；
                    sideCategories = $sideCategories；
                    foodCategories = $foodCategories；
                    variant = $variant；
                    order = $order；
                    orderFood = $orderFood；
                    transaction = $transaction；
                    foodCategoriesCount = $foodCategoriesCount；
                    foodCount = $foodCount；
                    foodSideCount = $foodSideCount；
                    sideCategoriesCount = $sideCategoriesCount；
                    sideCount = $sideCount；
                    orderCount = $orderCount；
                    variantCount = $variantCount；
            """)

            // Runs after the log, so the logged totals include these leftover rows before they are
            // reset.
            cleanCacheData()
        }

        /**
         * Adds data to the buffer and writes it when force is set or the limit is passed. size is
         * read before the save, so the total grows by the whole batch. The buffer is cleared even
         * if saveAll returns false, so rows that failed to save are not tried again.
         */
        private fun cacheFoodData(data: List<Tb_Foods> = listOf(),force:Boolean=false) {
            cacheFoodDataList.addAll(data)
            val size = cacheFoodDataList.size
            if (force ||size > MAX_CACHE_SIZE) {
                if (LitePal.saveAll(cacheFoodDataList)) {
                    foodCount += size
                }
                cacheFoodDataList.clear()
            }
        }

        /**
         * Batches food category rows in the same way as cacheFoodData, adding to
         * foodCategoriesCount.
         */
        private fun cacheFoodCategoriesData(
            data: List<Tb_FoodCategorys> = listOf(),
            force: Boolean = false
        ) {
            cacheFoodCategoriesDataList.addAll(data)
            val size = cacheFoodCategoriesDataList.size
            if (force || size > MAX_CACHE_SIZE) {
                if (LitePal.saveAll(cacheFoodCategoriesDataList)) {
                    foodCategoriesCount += size
                }
                cacheFoodCategoriesDataList.clear()
            }
        }

        /**
         * Batches Tb_NewSide rows (the "food_side" files) in the same way, adding to
         * foodSideCount.
         */
        private fun cacheFoodSideData(
            data: List<Tb_NewSide> = listOf(),
            force: Boolean = false
        ) {
            cacheFoodSideDataList.addAll(data)
            val size = cacheFoodSideDataList.size
            if (force || size > MAX_CACHE_SIZE) {
                if (LitePal.saveAll(cacheFoodSideDataList)) {
                    foodSideCount += size
                }
                cacheFoodSideDataList.clear()
            }

        }

        /**
         * Batches Tb_Sides rows in the same way, adding to sideCount.
         */
        private fun cacheSideData(
            data: List<Tb_Sides> = listOf(),
            force: Boolean = false
        ) {
            cacheSideDataList.addAll(data)
            val size = cacheSideDataList.size
            if (force || size > MAX_CACHE_SIZE) {
                if (LitePal.saveAll(cacheSideDataList)) {
                    sideCount += size
                }
                cacheSideDataList.clear()
            }


        }

        /**
         * Batches side category rows in the same way, adding to sideCategoriesCount.
         */
        private fun cacheSideCategoriesData(
            data: List<Tb_SideCategorys> = listOf(),
            force: Boolean = false
        ) {
            cacheSideCategoriesDataList.addAll(data)
            val size = cacheSideCategoriesDataList.size
            if (force || size > MAX_CACHE_SIZE) {
                if (LitePal.saveAll(cacheSideCategoriesDataList)) {
                    sideCategoriesCount += size
                }
                cacheSideCategoriesDataList.clear()
            }
        }
        /**
         * Batches Variant rows in the same way, adding to variantCount.
         */
        private fun cacheVariantData(
            data: List<Variant> = listOf(),
            force: Boolean = false
        ) {
            cacheVariantDataList.addAll(data)
            val size = cacheVariantDataList.size
            if (force || size > MAX_CACHE_SIZE) {
                if (LitePal.saveAll(cacheVariantDataList)) {
                    variantCount += size
                }
                cacheVariantDataList.clear()
            }
        }

        /**
         * Takes one order at a time, because each analysed operation yields at most one
         * Tb_OrderList. Otherwise it follows the same flush rule.
         */
        private fun cacheOrderData(
            data: Tb_OrderList,
            force: Boolean = false
        ) {
            cacheOrderDataList.add(data)
            val size = cacheOrderDataList.size
            if (force || size > MAX_CACHE_SIZE) {
                if (LitePal.saveAll(cacheOrderDataList)) {
                    orderCount += size
                }
                cacheOrderDataList.clear()
            }
        }

        /**
         * Has no running total. Each write only logs, in debug, the batch size and whether saveAll
         * succeeded.
         */
        private fun cacheOrderFoodData(
            data: List<Bt_OrderFoods>,
            force: Boolean = false
        ) {
            cacheOrderFoodDataList.addAll(data)
            if (force || cacheOrderFoodDataList.size > MAX_CACHE_SIZE) {
                val saveAll = LitePal.saveAll(cacheOrderFoodDataList)
                LogByDBUtil.recordByDebug("批量保存${cacheOrderFoodDataList.size}条订单产品：$saveAll")
                cacheOrderFoodDataList.clear()
            }
        }

        /**
         * Handles transactions like cacheOrderFoodData: there is no total, only a debug log of
         * each batch.
         */
        private fun cacheOrderTransactionData(
            data: List<Tb_Transaction>,
            force: Boolean = false
        ) {
            cacheTransactionDataList.addAll(data)
            if (force || cacheTransactionDataList.size > MAX_CACHE_SIZE) {
                val saveAll = LitePal.saveAll(cacheTransactionDataList)
                LogByDBUtil.recordByDebug("批量保存${cacheTransactionDataList.size}条交易记录：$saveAll")
                cacheTransactionDataList.clear()
            }
        }

        /**
         * Imports the unpacked JSON files one by one through the shared buffers, then writes what
         * remains. An empty list returns before forceSaveResidueData, so nothing is logged or
         * reset.
         */
        internal fun saveFileData(fileList: List<File>) {
            if (fileList.isNullOrEmpty()) {
                return
            }
            for ((i, file) in fileList.withIndex()) {
                // The index is zero-based and is sent before the file is handled, so three files
                // report 0/3, 1/3 and 2/3.
                syncCallBack?.onNotifyDataToDB(i, fileList.size)
                val fileContent = FileIOUtils.readFile2String(file)
                try {
                    if (!StringUtils.isNullOrEmpty(fileContent)) {
                        // This first parse only reads the type field. Each branch then parses the
                        // same text again into its own typed bean.
                        val syncJsonBean =
                            MyApplication.gson.fromJson(fileContent, SyncJsonBean::class.java)
                        val type = syncJsonBean.type
                        when (type) {
                            "food" -> {
                                // Food rows are built by TransformDataUtils from the raw text
                                // rather than parsed straight into a bean.
                                cacheFoodData(TransformDataUtils.transformFoodSync(fileContent),false)
                            }
                            "food_type" -> {
                                val foodTypeJson =
                                    GsonUtils.fromJson(fileContent, SyncFoodTypeJson::class.java)
                                cacheFoodCategoriesData(foodTypeJson.tb_foodCategorys,false)
                            }
                            "food_side" -> {
                                val sideFoodJson =
                                    GsonUtils.fromJson(fileContent, SyncFoodSideJson::class.java)
                                cacheFoodSideData(sideFoodJson.tb_newSides,false)
                            }
                            "side" -> {
                                val sideJson =
                                    GsonUtils.fromJson(fileContent, SyncSideJson::class.java)
                                cacheSideData(sideJson.tb_sides,false)
                            }
                            "side_cate" -> {
                                val sideTypeJson =
                                    GsonUtils.fromJson(fileContent, SyncSideTypeJson::class.java)
                                cacheSideCategoriesData(sideTypeJson.tb_sideCategorys,false)
                            }
                            "variant" -> {
                                val variantJson =
                                    GsonUtils.fromJson(fileContent, SyncVariantJson::class.java)
                                cacheVariantData(variantJson.data,false)
                            }
                            "order" -> {
                                val orderJson =
                                    GsonUtils.fromJson(fileContent, SyncOrderJson::class.java)
                                val orders = orderJson.data
                                // Each order's content is itself a JSON Tb_MenuOperationList.
                                // analysisOperation turns it into order foods (data3),
                                // transactions (data4) and, only when data1 is true, the order row
                                // (data2). A null result skips that order.
                                orders.forEach {
                                    val list = GsonUtils.fromJson(
                                        it.content,
                                        Tb_MenuOperationList::class.java
                                    )
                                    OrderDataUtil.getInstance().analysisOperation(list)?.let {
                                        cacheOrderFoodData(it.data3,false)
                                        cacheOrderTransactionData(it.data4,false)
                                        if (it.data1) {
                                            cacheOrderData(it.data2,false)
                                        }
                                    }
                                }
                            }
                            else -> {

                            }
                        }
                    }
                } catch (e: Exception) {
                    LogByDBUtil.record("fileContent = $fileContent", "SyncRestaurantDataUtil")
                }
            }
            // Runs once after the loop. It writes the partial batches, logs the results and
            // totals, and resets all shared buffers and counters.
            forceSaveResidueData()
        }



        /**
         * Applies an incremental update instead of a full import. Only "food" and "food_side"
         * files change data, through UpdateDateUtils. The other listed types are parsed but not
         * stored, and this path uses no buffering and no final write.
         */
        internal fun saveFileDataQuickly(fileList: List<File>) {
            if (fileList.isNullOrEmpty()) {
                return
            }
            for ((i, file) in fileList.withIndex()) {
                // Reports per-file progress through the same listener, with the same zero-based
                // index as saveFileData.
                syncCallBack?.onNotifyDataToDB(i, fileList.size)
                val fileContent = FileIOUtils.readFile2String(file)
                try {
                    if (!StringUtils.isNullOrEmpty(fileContent)) {
                        val syncJsonBean =
                            MyApplication.gson.fromJson(fileContent, SyncJsonBean::class.java)
                        val type = syncJsonBean.type
                        when (type) {
                            "food" -> {
                                UpdateDateUtils.updateFoodSyncByQuick(fileContent)
                            }
                            "food_type" -> {
                                GsonUtils.fromJson(fileContent, SyncFoodTypeJson::class.java)
                            }
                            "food_side" -> {
                                val sideFoodJson =
                                    GsonUtils.fromJson(fileContent, SyncFoodSideJson::class.java)
                                UpdateDateUtils.updateSideSyncByQuick(sideFoodJson)
                            }
                            "side" -> {
                                GsonUtils.fromJson(fileContent, SyncSideJson::class.java)
                            }
                            "side_cate" -> {
                                GsonUtils.fromJson(fileContent, SyncSideTypeJson::class.java)
                            }
                            "variant" -> {
                                GsonUtils.fromJson(fileContent, SyncVariantJson::class.java)
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogByDBUtil.record("fileContent = $fileContent", "saveFileDataQuickly")
                }
            }

        }

        /**
         * Asks the server for a food package. A failed response or a null payload falls back to
         * getRestaurantDataByApi, which resets progress and replaces the food and side tables
         * directly. Otherwise it downloads food_zip_url, passing unZipChild = false through to the
         * download callback.
         */
        internal suspend fun getFoodDataByZip(
            restaurantID: String,
        ) {
            val fileData = dataService.getFoodDataByZip(restaurantID)
            if (!fileData.success()) {
                getRestaurantDataByApi(restaurantID)
                return
            }
            // This cast accepts null but throws ClassCastException if data holds another non-null
            // type.
            val resultData = fileData.data as ZipPackoutBean?
            if (resultData == null) {
                getRestaurantDataByApi(restaurantID)
                return
            }
            getZipDataByUrl(resultData.food_zip_url, false)
        }

        /**
         * The incremental version of getFoodDataByZip. It has the same fallback to the full API
         * import, and it downloads update_url through the quick callback.
         */
        internal suspend fun getFoodDataQuicklyByZip(restaurantID: String) {
            val fileData = dataService.getFoodDataQuicklyByZip(restaurantID)
            if (!fileData.success()) {
                getRestaurantDataByApi(restaurantID)
                return
            }
            val resultData = fileData.data as ZipItemsUpdateBean?
            if (resultData == null) {
                getRestaurantDataByApi(restaurantID)
                return
            }
            getZipDataQuicklyByUrl(resultData.update_url)

        }

        /**
         * success is invoked once getFoodDataByZip returns, whether the zip path or the API
         * fallback ran. It is not invoked if an exception escapes.
         */
        fun syncItems(restaurantID: String, success: () -> Unit) {
            CoroutineUtil.ioScope.launch {
                getFoodDataByZip(restaurantID)
                success()
            }
        }

        /**
         * Does the same for the quick update: success follows getFoodDataQuicklyByZip in the same
         * coroutine.
         */
        fun syncItemsQuickly(restaurantID: String, success: () -> Unit) {
            CoroutineUtil.ioScope.launch {
                getFoodDataQuicklyByZip(restaurantID)
                success()
            }
        }

        /**
         * When count is 0, it increments to 1 and reports update(1, 2). When count is 1, it fires
         * onComplete without incrementing, so every later call until the next reset fires
         * onComplete again.
         */
        private fun updateProgress() {
            if (count.get() == 1) {
                LogByDBUtil.record("onComplete", "SyncRestaurantDataUtil")
                syncCallBack?.onComplete("")
            } else {
                syncCallBack?.update(count.incrementAndGet().toLong(), COUNT, false)
                LogByDBUtil.record("update ${count.get()}", "SyncRestaurantDataUtil")
            }
        }

        /**
         * Reports 0 of 2, then runs the food step and the side step in order. Each step calls
         * updateProgress exactly once, on success or on a 404, so the second call completes the
         * progress.
         */
        internal suspend fun getRestaurantDataByApi(restaurantID: String) {
            count.set(0)
            syncCallBack?.update(0, COUNT, false)
            getIssuedFoodList(restaurantID)
            getFoodSideAndSideType(restaurantID)
        }

        /**
         * Only the result code "404" stops early. Any other code goes on to read data. When
         * needCallBackProgress is set, updateProgress is called exactly once on either path.
         */
        internal suspend fun getCashierSetting(
            restaurantID: String,
            needCallBackProgress: Boolean,
            updateSelfMenu: Boolean,
            updateMenuSection: Boolean,
            updateSetting: Boolean
        ) {
            val data = dataService.getCashierSetting(restaurantID)
            if(data.resultCode == "404"){
                if (needCallBackProgress) {
                    updateProgress()
                }
                LogByDBUtil.record("getCashierSetting: Failure", "SyncRestaurantDataUtil")
                return
            }
            // A null payload skips all writes and events, but still counts as one progress step
            // and logs success.
            val response = data.data as SyncCashierSetting?
            if (null != response) {
                // The refresh events and the GlobalValueManager notifications below run only after
                // the tables have been rewritten.
                handelCashierSetting(restaurantID, response)
                if (updateSelfMenu) {
                    EvenDataUtil.postEven(EvenDataUtil.REFRESH_SELF_MENU)
                }
                if (updateMenuSection) {
                    EvenDataUtil.postEven(EvenDataUtil.REFRESH_MENU_SECTION)
                }
                if (updateSetting) {
                    EvenDataUtil.postEven(EvenDataUtil.REFRESH_CATEGORIES)
                }
                GlobalValueManager.notifyRestaurantInfo()
                GlobalValueManager.notifyPaymentType()
            }
            if (needCallBackProgress) {
                updateProgress()
            }
            LogByDBUtil.record("getCashierSetting: Success", "SyncRestaurantDataUtil")
        }

        /**
         * Unlike the internal overload, this one does not check the result code, never touches
         * progress, and forwards the canvas callbacks. success runs after any handling, including
         * when the payload was null.
         */
        fun getCashierSetting(
            restaurantID: String,
            success: () -> Unit,
            canvasCallBack: OnServiceResponseCallBack<String>? = null,
            getCanvasResult: ((DataEntity3<Boolean, String, String>) -> Unit)? = null
        ) {
            CoroutineUtil.ioScope.launch {
                val data = dataService.getCashierSetting(restaurantID)
                val response = data.data as SyncCashierSetting?
                if (null != response) {
                    handelCashierSetting(restaurantID, response, canvasCallBack, getCanvasResult)
                }
                success()
            }
        }


        /**
         * Writes MMKV values and menus first, then deleteOldRestaurantData clears ten
         * restaurant-level tables before they are written again. If an exception occurs after the
         * delete, those tables are left partly filled.
         */
        internal fun handelCashierSetting(
            restaurantID: String,
            cashierSetting: SyncCashierSetting,
            canvasCallBack: OnServiceResponseCallBack<String>? = null,
            getCanvasResult: ((DataEntity3<Boolean, String, String>) -> Unit)? = null
        ) {
            // Only the first restaurant in the list supplies the MMKV take-number values, the
            // cashier list and the loyalty value.
            cashierSetting.restaurant_list.firstOrNull()?.let {
                MyMMKVUtils.getKv().encode("take_number_mark",it.take_number_mark)
                MyMMKVUtils.getKv().encode("take_start_num",it.take_start_num)
                MyMMKVUtils.getKv().encode("cashier_list",GsonUtils.toJson(it.cashier_list))
                GlobalValueManager.setLoyaltyValue(it.loyalty_value)
            }
            // Every menu is stamped with the parameter restaurantID. The list is then passed on
            // even when it is empty.
            cashierSetting.food_menu_list.also {
                if (it.isNotEmpty()) {
                    it.forEach { menu ->
                        menu.restaurant_id = restaurantID
                    }
                }
            }.also {
                menuDataService.notifyMenuByRestaurantID(it)
            }
            // The normal menus are stamped the same way and passed on even when the list is empty.
            cashierSetting.menu_list.also {
                if (it.isNotEmpty()) {
                    it.forEach { normalMenu ->
                        normalMenu.restaurant_id = restaurantID
                    }
                }
                menuDataService.notifyNormalMenuByRestaurantID(it)
            }
            // Runs after the menu updates and before every save below, so the rows written next
            // are the only ones left in those tables.
            deleteOldRestaurantData()
            cashierSetting.restaurant_list.forEach {
                // The constructor takes its values by position, and gst_number is also copied into
                // tax_number below.
                val restaurant = Tb_Restaurant(
                    it.shop_id,
                    cashierSetting.shop_url,
                    it.logo,
                    it.restaurant_id,
                    it.restaurant_name,
                    it.gst_number,
                    it.contacts,
                    it.address,
                    it.consumption,
                    it.currency,
                    it.take_number_mark,
                    it.take_start_num,
                    "[]"
                )
                restaurant.staff_password_type = it.staff_password_type
                restaurant.receip_footer = it.receip_footer
                restaurant.tax_number =it.gst_number
                restaurant.loyalty_value = it.loyalty_value
                restaurant.open_order = it.open_order
                RestaurantDBService().saveRestaurantData(restaurant)
                // This local shadows the function parameter. The show-pay, cashier and password
                // rows get each restaurant's own id, while the settings below use the parameter.
                val restaurantID = it.restaurant_id
                it.is_show_pay.restaurant_id = restaurantID
                it.is_show_pay.save()
                it.cashier_list?.let { cashierList ->
                    if (cashierList.isNotEmpty()) {
                        cashierList.forEach { cashier ->
                            cashier.restaurant_id = restaurantID
                        }
                        cashierList.saveAll()
                    }
                }
                it.manager_pass?.let { managePassWord ->
                    if (managePassWord.isNotEmpty()) {
                        managePassWord.forEach { passWord ->
                            passWord.restaurant_id = restaurantID
                        }
                        managePassWord.saveAll()
                    }
                }
            }
            // Each setting is updated in place by matching the parameter restaurantID and its
            // setting_type, and inserted when no row matches.
            cashierSetting.setting_list?.let {
                if (it.isNotEmpty()) {
                    it.forEach { setting ->
                        setting.saveOrUpdate(
                            "restaurant_id = ? and setting_type = ?",
                            restaurantID,
                            setting.setting_type
                        )
                    }
                }
            }
            // Tables and areas are saved as received, with no restaurant id stamped here.
            cashierSetting.desktop_info.desktop_list?.let {
                if (it.isNotEmpty()) {
                    LitePal.saveAll(it)
                }
            }
            cashierSetting.desktop_info.area_list?.let {
                if (it.isNotEmpty()) {
                    LitePal.saveAll(it)
                }
            }
            // The price levels take their restaurant_id from GlobalValueManager.getRestaurantID(),
            // not from the parameter. week_set and date_set are stored as JSON strings.
            cashierSetting.price_label?.let {
                if (it.isNotEmpty()) {
                    val priceLevelList = mutableListOf<Tb_PriceLevel>()
                    it.forEach { priceLevelUpdate ->
                        val priceLevel = Tb_PriceLevel().apply {
                            price_level_id = priceLevelUpdate.id
                            restaurant_id = GlobalValueManager.getRestaurantID()
                            name = priceLevelUpdate.name
                            discount = priceLevelUpdate.discount
                            price = priceLevelUpdate.price
                            week_open_status = priceLevelUpdate.week_open_status
                            week_set = GsonUtils.toJson(priceLevelUpdate.week_set)
                            date_open_status = priceLevelUpdate.date_open_status
                            date_set = GsonUtils.toJson(priceLevelUpdate.date_set)
                            clearSavedState() // 刷新标签，使其生效
                        }
                        priceLevelList.add(priceLevel)
                    }
                    PriceLevelDBService().savePriceLevel(priceLevelList).let { isSuccess ->
                        LogByDBUtil.recordJsonByDebug(
                            GsonUtils.toJson(priceLevelList),
                            "price level 同步保存的数据 $isSuccess"
                        )
                    }
                }
            }
            // The default POS device starts as the stored preference. Each entry whose is_choose
            // is "1" or "true" maps its type to a code, and a later chosen entry overrides an
            // earlier one. For example, a chosen windcave followed by a chosen smartpay leaves
            // "2". A chosen entry of an unknown type keeps the current value. The preference is
            // written back even when nothing was chosen.
            cashierSetting.pos_list.let {
                if (it.isNotEmpty()) {
                    var defaultPosDevice =
                        PreferencesDBServices().getPreferencesData().getDefaultPosDeviceType()
                    val swipeList = mutableListOf<Tb_Swipe>()
                    it.forEach { pos ->
                        val type = pos.type
                        val isChoose = pos.is_choose
                        val swipe = Tb_Swipe()
                        swipe.pos_id = pos.pos_id
                        swipe.pos_name = pos.pos_name
                        swipe.type = type
                        swipe.code = pos.code
                        swipe.is_choose = isChoose
                        swipe.pay_url = pos.pay_url
                        swipeList.add(swipe)
                        if (isChoose == "1" || isChoose == "true") {
                            defaultPosDevice = if (type.equals("smartpay", ignoreCase = true)) {
                                "2"
                            } else if (type.equals("windcave", ignoreCase = true)) {
                                "1"
                            } else if (type.equals("ingenico", ignoreCase = true)) {
                                "6"
                            } else if (type.equals("vcloud", ignoreCase = true)) {
                                "3"
                            } else if (type.equals("unposmate", ignoreCase = true)) {
                                "5"
                            } else {
                                defaultPosDevice
                            }
                        }
                    }
                    swipeList.saveAll()
                    PreferencesDBServices().updatePreferencesValues(ContentValues().apply {
                        put("defaultPosDevice", defaultPosDevice)
                    })
                }
            }
            // The server's id is moved into tax_id as a string, and the local id field is set to 0
            // before the rates are saved.
            cashierSetting.rate_list.let {
                if (it.isNotEmpty()) {
                    it.forEach { rate ->
                        rate.tax_id = rate.id.toString()
                        rate.id = 0
                    }
                    TaxRateDBService().saveTaxRates(it)
                }
            }
            // A missing layout is reported to the caller as (false, "", "").
            if (cashierSetting.desktop_layout == null) {
                getCanvasResult?.invoke(DataEntity3(false, "", ""))
            }
            cashierSetting.desktop_layout?.let {
                if (it.isCan_update) {
                    // The two versions are compared segment by segment as numbers, with an empty
                    // one counting as "0". For example, "1.2.3" is newer than a stored "1.2.0".
                    if (isNewerVersion(it.version, MyMMKVUtils.getCanvasVersion())) {
                        // When the caller supplies getCanvasResult, it receives (true, version,
                        // url) and the download is left to it. Otherwise the download starts here
                        // and reports to canvasCallBack.
                        if (getCanvasResult != null) {
                            getCanvasResult(
                                DataEntity3(
                                    true,
                                    it.version,
                                    it.download_url
                                )
                            )
                        } else {
                            getCanvasDataByZip(it.version, it.download_url, canvasCallBack)
                        }
                    } else {
                        getCanvasResult?.invoke(
                            DataEntity3(
                                false,
                                it.version,
                                it.download_url
                            )
                        )
                    }
                } else {
                    // When updates are not allowed, the caller gets the version with an empty URL.
                    getCanvasResult?.invoke(DataEntity3(false, it.version, ""))
                }
            }
        }

        /**
         * Segments are compared as BigInteger, so long numbers don't overflow. A missing or
         * non-numeric segment counts as 0. So "1.10" is newer than "1.9", "1.2" equals "1.2.0"
         * (false), and "1.a" equals "1.0". A null local version is newer only against a server
         * version with a non-zero segment.
         */
        private fun isNewerVersion(server: String?, local: String?): Boolean {
            val a = if (server.isNullOrEmpty()) listOf("0") else server.split(".")
            val b = if (local.isNullOrEmpty()) listOf("0") else local.split(".")
            for (i in 0 until maxOf(a.size, b.size)) {
                val x = a.getOrNull(i)?.trim()?.toBigIntegerOrNull() ?: java.math.BigInteger.ZERO
                val y = b.getOrNull(i)?.trim()?.toBigIntegerOrNull() ?: java.math.BigInteger.ZERO
                if (x != y) return x > y
            }
            return false
        }

        /**
         * Clears the ten tables that handelCashierSetting writes again. The result is always true.
         */
        private fun deleteOldRestaurantData(): Boolean {
            LitePal.deleteAll(Tb_Restaurant::class.java)
            LitePal.deleteAll(Tb_showPay::class.java)
            LitePal.deleteAll(Tb_PresetTable::class.java)
            LitePal.deleteAll(Tb_Cashier::class.java)
            LitePal.deleteAll(Tb_ManagePwd::class.java)
            LitePal.deleteAll(Tb_RestaurantSetting::class.java)
            LitePal.deleteAll(Tb_Area::class.java)
            LitePal.deleteAll(TaxRate::class.java)
            LitePal.deleteAll(Tb_Swipe::class.java)
            LitePal.deleteAll(Tb_PriceLevel::class.java)
            return true
        }

        /**
         * A 404 still advances progress, so the two-step API run can finish. A non-404 response
         * with a null payload leaves the food tables untouched.
         */
        private suspend fun getIssuedFoodList(restaurantID: String) {
            val result = dataService.getIssuedFoodList(restaurantID)
            if(result.resultCode == "404")
            {
                updateProgress()
                LogByDBUtil.record("getIssuedFoodList: Failure", "SyncRestaurantDataUtil")
                return
            }
            val data = result.data as FoodAndCategory?
            if (null != data) {
                handelFoodData(data)
            }
            updateProgress()
            LogByDBUtil.record("getIssuedFoodList: Success", "SyncRestaurantDataUtil")
        }

        /**
         * Clears the food and category tables even when both lists are empty, which leaves them
         * empty. It does not touch sides, variants or barcodes, unlike deleteOldFoodData.
         */
        private fun handelFoodData(foodAndCategory: FoodAndCategory) {
            LitePal.deleteAll(Tb_Foods::class.java)
            LitePal.deleteAll(Tb_FoodCategorys::class.java)
            if (CollectionUtils.isNotEmpty(foodAndCategory.food_list)) {
                LitePal.saveAll(foodAndCategory.food_list)
            }
            if (CollectionUtils.isNotEmpty(foodAndCategory.type_list)) {
                LitePal.saveAll(foodAndCategory.type_list)
            }
        }

        /**
         * Uses the same 404 and progress rules as getIssuedFoodList. This is the second step, so
         * its updateProgress fires onComplete.
         */
        private suspend fun getFoodSideAndSideType(restaurantID: String) {
            val result = dataService.getFoodSideAndSideType(restaurantID)
            if(result.resultCode == "404")
            {
                updateProgress()
                LogByDBUtil.record("getFoodSideAndSideType: Failure", "SyncRestaurantDataUtil")
                return
            }
            val data = result.data as SideAndSidetype?
            if (null != data) {
                handleFoodSideData(data)
            }
            updateProgress()
            LogByDBUtil.record("getFoodSideAndSideType: Success", "SyncRestaurantDataUtil")
        }

        /**
         * Clears side categories and sides before saving, even when the lists are empty.
         * Tb_NewSide and Variant are not touched.
         */
        private fun handleFoodSideData(foodSideData: SideAndSidetype) {
            LitePal.deleteAll(Tb_SideCategorys::class.java)
            LitePal.deleteAll(Tb_Sides::class.java)
            if (CollectionUtils.isNotEmpty(foodSideData.side_type_list)) {
                LitePal.saveAll(foodSideData.side_type_list)
            }
            if (CollectionUtils.isNotEmpty(foodSideData.side_list)) {
                LitePal.saveAll(foodSideData.side_list)
            }
        }

        /**
         * 采用 pull 方式 同步会员组管理数据
         */
        internal suspend fun getMemberGroupData(
            restaurantID: String,
            needCallBackProgress: Boolean
        ) {
            // When needCallBackProgress is set, this adds one more updateProgress call, on both
            // the 404 path and the normal path.
            val result = dataService.getMemberGroupData(restaurantID)
            if(result.resultCode == "404")
            {
                if (needCallBackProgress) {
                    updateProgress()
                }
                LogByDBUtil.record("getMemberGroupData: Failure", "SyncRestaurantDataUtil")
                return
            }
            // The cast checks only that the value is a List. Its element types are not checked at
            // runtime, so a wrong element type fails only where elements are used.
            val data = result.data as List<MemberGroup>?
            if (null != data) {
                handleMemberGroupData(data)
            }
            if (needCallBackProgress) {
                updateProgress()
            }
            LogByDBUtil.record("getMemberGroupData: Success", "SyncRestaurantDataUtil")
        }

        /**
         * Passes the whole list on to MemberGroupDBService, which applies it for the restaurant.
         */
        private fun handleMemberGroupData(data: List<MemberGroup>) {
            MemberGroupDBService().notifyMemberGroupByRestaurantID(data)
        }
        //endregion
    }

}
