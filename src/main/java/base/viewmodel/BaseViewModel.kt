/*
 * A shared base ViewModel that screens observe for errors, results, the loading dialog, error
 * dialogs and submit events. Every helper writes through postValue, so it can be called from a
 * background thread. If several values are posted before the main thread runs, observers may see
 * only the last one. clearCacheDBData purges old print, operation-log and order data on the IO
 * dispatcher, logs the counts and then posts RESULT_SUCCESS.
 */
package base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.service.OperationDBService
import com.melterio.yugu.goretail.litepal.service.OrderDBService
import com.melterio.yugu.goretail.print.auto.AutoPrintManager
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

open class BaseViewModel : ViewModel() {

    /**
     * PAGE_FIRST starts page numbering at 1. The RESULT_ codes are the first element that
     * postResult sends through resultMessage.
     */
    companion object {
        const val PAGE_SIZE = 20
        const val PAGE_FIRST = 1

        const val RESULT_FAILURE = -1
        const val RESULT_SUCCESS = 1
        const val RESULT_SUCCESS_TO_DELETE = 2
    }

    /**
     * Holds a pair of an error code and a message. Every helper in this class posts a null code,
     * and only a direct postErrorMsg call sets one.
     */
    val errorMessage = MutableLiveData<Pair<String?, String>>()
    val resultMessage = MutableLiveData<Pair<Int, String?>>()
    val loadingDialogStateLiveData = MutableLiveData<Boolean>()
    val errorDialogLiveData = MutableLiveData<String>()
    /**
     * The LiveData is created on first access, so view models that never submit never allocate it.
     */
    val submitAction: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    fun posSubmit() {
        submitAction.postValue(true)
    }

    fun postShowLoading() {
        loadingDialogStateLiveData.postValue(true)
    }

    fun postDismissLoading() {
        loadingDialogStateLiveData.postValue(false)
    }

    fun postResult(resultCode: Int, resultMsg: String? = null) {
        resultMessage.postValue(resultCode to resultMsg)
    }

    /*** @deprecated  该方法无法准确告知具体错误 */
    @Deprecated(
        "该方法无法准确告知具体错误",
        ReplaceWith("posApiErrorMsg(msg)")
    )
    fun posApiErrorMsg() {
        postErrorMsg(null, LanguageUtil.getString(R.string.failed_to_update))
    }
    fun posApiErrorMsg(msg:String?) {
        // A missing msg is handed to getNotNullValue together with the generic failed_to_update
        // text.
        postErrorMsg(null, StringUtils.getNotNullValue(msg, LanguageUtil.getString(R.string.failed_to_update)))
    }

    fun posApiRequestErrorMsg() {
        postErrorMsg(null, LanguageUtil.getString(R.string.request_failure))
    }

    fun posDBErrorMsg() {
        postErrorMsg(null, LanguageUtil.getString(R.string.failed_to_update_local_database))
    }

    fun posEmptyData() {
        postErrorMsg(null, "")
    }

    fun postErrorMsg(errorCode: String?, errorMsg: String) {
        errorMessage.postValue(errorCode to errorMsg)
    }

    fun posErrorDialog(errorTips: String) {
        errorDialogLiveData.postValue(errorTips)
    }


    fun clearCacheDBData() {
        LogByDBUtil.recordByDebug("clearCacheDBData")
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                AutoPrintManager.deleteOldData()
                //删除30天前的操作日志
                val calendar = Calendar.getInstance()
                // Cutoff times are stored as whole seconds in a string. For example, 1,000,123 ms
                // becomes "1000".
                calendar.add(Calendar.DATE, -30)
                val timeInMillis = calendar.timeInMillis
                val time = (timeInMillis / 1000).toString()
                val deleteNum = OperationDBService().deleteLogByTime(time)

                val calendarForOrder = Calendar.getInstance()
                // Orders are kept three times longer than operation logs: 90 days against 30.
                calendarForOrder.add(Calendar.DATE, -90)
                val time2 = (calendarForOrder.timeInMillis / 1000).toString()
                val result = OrderDBService().deleteOldData(time2)

                // Records both cutoffs along with the returned counts: deleted logs, then orders
                // (data1), order products (data2) and order transactions (data3).
                LogByDBUtil.record(
                    "删除交易记录 = $time - $deleteNum; 删除订单 = $time2 - ${result.data1}" +
                        "；删除订单产品 = ${result.data2}；删除订单交易记录 = ${result.data3}"
                )
            }
            // This runs only after the withContext block returns, so success is reported once all
            // deletes have finished, whatever counts they returned.
            postResult(RESULT_SUCCESS)

        }
    }

}
