/*
 * Builds the ViewBinding in onCreate rather than onCreateView and then runs a fixed setup order:
 * getInputData, initView, initData, initEven. Before that it optionally registers with EventBus
 * and writes a UI log record. onCreateView only returns the root that was already built. A
 * main-looper Handler drives a loading dialog: a show request waits 300 ms and is dropped if a
 * dismiss arrives first. The class also holds shared bundle key names, a toast helper and EventBus
 * forwarding to onEvenMsgCome.
 */
package base.fragment

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.melterio.yugu.goretail.event.EvenData
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.dialog.LoadingDialog
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.WeakDataHolder
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 做以下几件事情：
 * 1.不同生命周期的通用功能
 * 2.帮助简化一些process流程等
 */

abstract class BaseViewBindingFragment<VB : ViewBinding> : Fragment() {
    val DATA = "data"
    val DATA_1 = "data1"
    protected val DATA_2 = "data2"
    protected val DATA_3 = "data3"
    protected val RESULT_OK = Activity.RESULT_OK
    protected val RESULT_TYPE = "resultType"
    val RESULT_DATA = "resultData"
    protected val RESULT_DATA_1 = "resultData1"
    protected val RESULT_DATA_2 = "resultData2"
    protected val RESULT_DATA_3 = "resultData3"
    protected val RESULT_DATA_4 = "resultData4"
    protected val RESULT_DATA_5 = "resultData5"
    protected val RESULT_DATA_6 = "resultData6"

    /**
     * Held weakly and set only while a dialog is shown, so showLoadingDialog can check whether one
     * is already visible.
     */
    private var loadingDialog: WeakReference<LoadingDialog>? = null

    /**
     * whether even bus enable. default not enabled
     */
    open fun evenBusEnable(): Boolean {
        return false
    }

    private var rootView: View? = null
    // Subclasses also use the accessor-call form getViewBinding()/setViewBinding(binding).
    @get:JvmName("viewBinding") @set:JvmName("viewBinding")
    lateinit var viewBinding: VB
        protected set
    fun getViewBinding(): VB = viewBinding
    protected fun setViewBinding(binding: VB) { viewBinding = binding }

    /**
     * 注入View
     */
    abstract fun createViewBinding(): VB

    lateinit var mContext: Context
        protected set


    protected val weakDataHolder: WeakDataHolder by lazy {
        WeakDataHolder.getInstance()
    }

    /**
     * get intent datas here
     */
    open fun getInputData() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // rootView is set in onCreate before this runs, so the root from createViewBinding is
        // returned; the given inflater and container go unused.
        return rootView ?: viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the setup steps below, because they reach the views
        // through viewBinding. requireContext works here because onCreate runs after the fragment
        // is attached.
        viewBinding = createViewBinding()
        rootView = viewBinding.root
        mContext = requireContext()
        if (evenBusEnable()) {
            registerEvenBus()
        }
        LogByDBUtil.record(this::class.java.simpleName + "-" + this.hashCode(), "UI")
        getInputData()
        initView()
        initData()
        initEven()
    }


    /**
     * init view
     */
    open fun initView() {}

    /**
     * init data
     */
    open fun initData() {}

    /**
     * init event
     */
    open fun initEven() {}


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        // Drops any delayed show still queued, so the handler does not open the dialog on this
        // fragment's childFragmentManager after destruction.
        loadingHandler.removeMessages(LOADING_SHOW)
        if (evenBusEnable()) {
            unRegisterEvenBus()
        }
        super.onDestroy()
    }

    fun showLoadingDialog() {
        // Returns early if a dialog is visible or a show is already queued, so repeated calls
        // within the 300 ms window queue only one show.
        if (loadingDialog?.get()?.isVisible == true || loadingHandler.hasMessages(LOADING_SHOW)) return
        LogByDBUtil.record("showLoading")
        loadingHandler.run {
            sendMessageDelayed(obtainMessage().apply {
                what = LOADING_SHOW
            }, 300)
        }
    }

    protected fun dismissLoadingDialog() {
        LogByDBUtil.record("dismissLoading")
        loadingHandler.run {
            removeMessages(LOADING_SHOW)
            // The pending show is removed before the dismiss is posted. A dismiss within 300 ms of
            // showLoadingDialog therefore stops the dialog from appearing at all.
            sendMessage(obtainMessage().apply {
                what = LOADING_DISMISS
            })
        }
    }

    private fun getLoadingDialog(): LoadingDialog? {
        loadingDialog = WeakReference<LoadingDialog>(LoadingDialog())
        return loadingDialog?.get()
    }


    private val loadingHandler by lazy {
        return@lazy Handler(Looper.getMainLooper()) {
            when (it.what) {
                LOADING_SHOW -> getLoadingDialog()?.apply {
                    showNow(this@BaseViewBindingFragment.childFragmentManager, null)
                }
                LOADING_DISMISS -> {
                    loadingDialog?.get()?.dismiss()
                    loadingDialog?.clear()
                    loadingDialog = null
                }
            }
            return@Handler true
        }

    }


    /**
     * message defaults to msg and errorMsg defaults to message, so whichever argument is passed is
     * the one shown. With an errorCode the toast reads, for example, "Timeout,504". Nothing is
     * shown when StringUtils.isNullOrEmpty rejects the resolved message.
     */
    fun showToast(errorCode: String? = null, msg: String? = null, message: String? = msg, errorMsg: String? = message) {
        if (StringUtils.isNullOrEmpty(errorCode)) {
            if (!StringUtils.isNullOrEmpty(errorMsg)) {
                errorMsg?.let { ToastUtils.show(it) }
            }
        } else {
            if (!StringUtils.isNullOrEmpty(errorMsg)) {
                errorMsg?.let { errorMsg ->
                    ToastUtils.show("$errorMsg,$errorCode")
                }
            }
        }
    }

    companion object{
        private const val LOADING_SHOW = 161
        private const val LOADING_DISMISS = 162
    }


    private fun registerEvenBus() {
        EventBus.getDefault().register(this)
    }

    private fun unRegisterEvenBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Events arrive on the main thread and only while evenBusEnable returns true, since onCreate
     * registers only in that case; null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: EvenData<Any>?) {
        data?.let { onEvenMsgCome(it) }
    }


    open fun onEvenMsgCome(data: EvenData<Any>) {}

}
