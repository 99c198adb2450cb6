/*
 * Process-wide singleton that keeps one USB printer manager per vendor id and one network manager
 * per IP, then creates, reconnects, prints through and tears down those managers. Both maps use
 * string keys (the USB id via toString, the IP as given) and keep insertion order. createPrinter
 * and createNetPrinter give each new manager the helper's current listener and callback, so the
 * setters must be called before those managers are created. The suspend variants wrap connection
 * callbacks in suspendCancellableCoroutine, so callers can await a true or false result.
 */
package com.melterio.yugu.goretail.printer.bixolon

import android.graphics.Bitmap
import com.blankj.utilcode.util.LogUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 *  Bixolon 标签打印机管理类
 */
class BixolonLabelPrinterHelper private constructor(){

    /**
     * Created lazily on first access; a later put under the same key replaces the earlier manager.
     */
    private val usbPrinterMap : MutableMap<String, BixolonUSBPrinterManager> by lazy { LinkedHashMap()  }
    private val netPrinterMap  : MutableMap<String, BixolonNetPrinterManager> by lazy { LinkedHashMap()  }

    private var connectListener: AbstractBixolonPrinter.OnConnectListener? = null

    private var printCallBack: AbstractBixolonPrinter.OnPrintCallBack?=null

    companion object{

        /**
         * Volatile so the double-checked read outside the lock sees a fully published instance.
         */
        @Volatile
        private var instance: BixolonLabelPrinterHelper? = null

        @JvmStatic
        fun getInstance(): BixolonLabelPrinterHelper {
            return instance ?: synchronized(this) { // 同步块（也可用同步方法）
                // The second null check inside the lock stops two racing threads from each
                // creating a helper.
                instance ?: BixolonLabelPrinterHelper().also { instance = it }
            }
        }
    }

    /**
     * 初始化驱动
     */
    fun initLibrary(){
        try {
            // A failure such as UnsatisfiedLinkError is caught as Throwable and only logged, so
            // callers are not told that loading failed.
            System.loadLibrary("bxl_common")
            LogUtils.dTag("BixolonLabelPrinterHelper", "loadLibrary is success")
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtils.dTag("BixolonLabelPrinterHelper", "loadLibrary is failure")
        }
    }

    /**
     * 通过id拿到打印机实例，没有或未连接则新建
     */
    fun startPrinterByUSB(viD : Int){
        // A connected manager is reused as is; a disconnected one is disconnected and replaced by
        // a fresh manager.
        val bixolonPrinterManager = usbPrinterMap[viD.toString()]
        if (bixolonPrinterManager==null) {
            //创建实例
            createPrinter(viD)
        }else{
            if (!bixolonPrinterManager.isPrinterConnected()) {
                bixolonPrinterManager.disconnect()
                createPrinter(viD)
            }
        }
    }

    /**
     * 创建打印机实例
     */
    private fun createPrinter(viD: Int) {
        // The listener and callback are attached before the connection starts; the map entry is
        // written after the start call.
        val bixolonPrinterManager=BixolonUSBPrinterManager(viD)
        bixolonPrinterManager.setOnConnectListener(connectListener)
        bixolonPrinterManager.setOnPrintCallBack(printCallBack)
        bixolonPrinterManager.startConnectPrinter()
        usbPrinterMap[viD.toString()] = bixolonPrinterManager
    }

    /**
     * USB打印单张照片
     */
    fun startPrintBitmap(viD: Int,startPosition : Int,bitmap: Bitmap){
        val usbPrinterManager = usbPrinterMap[viD.toString()]
        // An unknown id does nothing silently; the same holds for the IP overload below.
        usbPrinterManager?.printBitMap(startPosition, bitmap)

    }

    /**
     * Net打印单张照片
     * startPosition 横向偏移
     */
    fun startPrintBitmap(ip: String, startPosition : Int, bitmap: Bitmap){
        val netPrinterManager = netPrinterMap[ip]
        netPrinterManager?.printBitMap(startPosition, bitmap)

    }

    /**
     * 查询USB打印机是否连接
     */
    fun isConnectByUSB(viD: Int): Boolean {
        val bixolonPrinterManager = usbPrinterMap[viD.toString()]
        // An id with no manager counts as not connected.
        return bixolonPrinterManager?.isPrinterConnected()?:false
    }

    /**
     * 挂起式连接打印机
     */
    suspend fun connectPrinterByNet(ip: String): Boolean =  suspendCancellableCoroutine { cont->
        val netPrinterManager  = netPrinterMap[ip]
        // The connection's outcome resumes the caller once; the helper's listener still hears it.
        val resumeListener = object : AbstractBixolonPrinter.OnConnectListener {
            override fun onConnectSuccess() {
                connectListener?.onConnectSuccess()
                if (cont.isActive) cont.resume(true)
            }

            override fun onConnectFailure() {
                connectListener?.onConnectFailure()
                if (cont.isActive) cont.resume(false)
            }
        }
        // With no manager, one is created with resumeListener in place of the helper's listener;
        // an existing but disconnected manager is reconnected in place rather than replaced; a
        // connected one resumes true at once.
        if (netPrinterManager==null) {
            createNetPrinter(ip, resumeListener)
        }else{
            if (!isConnectByNet(ip)) {
                netPrinterManager.connectPrinter(resumeListener)
            }else{
                // This path resumes without notifying the helper's connectListener.
                cont.resume(true)
            }
        }

    }

    /**
     * 添加照片打印任务，异步打印
     */
    suspend fun putPrintTask(adjustXPosition: Int,bitmap :Bitmap,ip: String){
        // An existing manager is reused, so adjustXPosition only takes effect when this call
        // creates one; a manager created here gets no listener or print callback.
        val printerManager = netPrinterMap[ip] ?: BixolonNetPrinterManager(ip,adjustXPosition).apply {
            netPrinterMap[ip] = this
        }
        //添加开启任务
        printerManager.putTask(bitmap)
    }

    /***
     * 挂起创建，直到连接为止
     */
    suspend  fun createNetPrinterBySuspend(ip: String): Boolean = suspendCancellableCoroutine { cont->
            var netPrinterManager  = netPrinterMap[ip]
            if (netPrinterManager==null) {
                // Created without the helper's listener or print callback; only the local listener
                // below learns the outcome.
                netPrinterManager=BixolonNetPrinterManager(ip)
                netPrinterMap[ip] = netPrinterManager
            }
            if (netPrinterManager.isPrinterConnected()) {
                cont.resume(true) // 如果已经连接，立即返回成功
            } else {
                // 如果未连接，尝试连接
                netPrinterManager.connectPrinter(object : AbstractBixolonPrinter.OnConnectListener {
                    // The first callback resumes with the connection result: true on success,
                    // false on failure; later state changes find the caller already resumed.
                    override fun onConnectSuccess() {
                        if (cont.isActive) cont.resume(true) // 连接成功时，返回成功
                    }

                    override fun onConnectFailure() {
                        if (cont.isActive) cont.resume(false) // 连接失败时，返回失败
                    }
                })
            }
    }

    /**
     * 通过Ip拿到打印机实例，没有则新建
     */
    fun startPrinterByNet(ip: String){
        val bixolonPrinterManager = netPrinterMap[ip]
        if (bixolonPrinterManager==null) {
            //创建实例
            createNetPrinter(ip)
        }else{
            // Unlike connectPrinterByNet, a disconnected manager is disconnected and replaced
            // here, not reconnected in place.
            if (!isConnectByNet(ip)) {
                bixolonPrinterManager.disconnect()
                createNetPrinter(ip)
            }
        }
    }

    /**
     * 创建NetPrinter
     */
    private fun createNetPrinter(ip: String, listener: AbstractBixolonPrinter.OnConnectListener? = connectListener) {
        val bixolonPrinterManager=BixolonNetPrinterManager(ip)
        bixolonPrinterManager.setOnConnectListener(listener)
        bixolonPrinterManager.setOnPrintCallBack(printCallBack)
        bixolonPrinterManager.startConnectPrinter()
        netPrinterMap[ip] = bixolonPrinterManager
    }

    /**
     * 查询打印机是否连接
     */
    fun isConnectByNet(ip : String): Boolean {
        val bixolonPrinterManager = netPrinterMap[ip]
        return bixolonPrinterManager?.isPrinterConnected()?:false
    }

    /**
     * 退出时释放内存
     */
    fun onDestroy(){
        connectListener=null
        printCallBack=null
        // Every manager is disconnected before the maps are cleared; the singleton stays alive, so
        // getInstance later returns this same helper with empty maps.
        netPrinterMap.values.forEach { it.disconnect() }
        usbPrinterMap.values.forEach { it.disconnect() }
        netPrinterMap.clear()
        usbPrinterMap.clear()
    }

    fun setOnConnectListener(connectListener: AbstractBixolonPrinter.OnConnectListener?) {
        // Reaches only managers created after this call, and the forwarding inside
        // connectPrinterByNet.
        this.connectListener = connectListener
    }

    fun setOnPrintCallBack(printCallBack: AbstractBixolonPrinter.OnPrintCallBack?){
        this.printCallBack =printCallBack
    }
    
}
