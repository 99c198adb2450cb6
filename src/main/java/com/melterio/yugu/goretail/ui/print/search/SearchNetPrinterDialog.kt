/*
 * Lists network printers through one of two discovery paths, chosen by printerTacticsValue. When
 * the value is 2, the Bixolon manager's callback passes comma-separated strings to handleResult.
 * handleResult parses them on the IO dispatcher and replaces the whole list on the UI scope. Any
 * other value clears the list and restarts Epson TCP printer discovery, which appends each device
 * as it is found. Epson discovery is stopped again in onDestroy.
 */
package com.melterio.yugu.goretail.ui.print.search

import com.epson.epos2.discovery.Discovery
import com.epson.epos2.discovery.FilterOption
import com.melterio.yugu.goretail.litepal.model.Tb_Printer
import com.melterio.yugu.goretail.printer.bixolon.BixolonNetPrinterManager
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchNetPrinterDialog(
    private val printerTacticsValue: Int
) : BaseSearchPrinterDialog() {

    //bixolon查找打印机
    private val findUtils: BixolonNetPrinterManager by lazy {
        BixolonNetPrinterManager("192.168.100.173").apply {
            setOnFindPrinterCallBack {
                handleResult(it)
            }
        }
    }

    internal fun handleResult(netData:Array<String>){
        CoroutineUtil.uiScope.launch {
            val result = withContext(Dispatchers.IO) {
                setPrinterList(netData)
            }
            contentAdapter.setList(result)
        }
    }

    internal suspend fun setPrinterList(netData: Array<String>): List<Tb_Printer> {
        val printerDeviceList = mutableListOf<Tb_Printer>()
        netData.forEach {
            val printer = Tb_Printer()
            printer.name = it.split(",")[1]
            printer.printer_ip =  it.split(",")[1]
            printer.usbSerialNumber =  it.split(",")[0]
            printerDeviceList.add(printer)
        }
        return printerDeviceList
    }


    private fun startFindEsponDevice(){

        // Each device found is added with its MAC address as name and its IP as printer_ip. The
        // adapter is only touched inside runOnUiThread.
        Discovery.start(mContext, FilterOption().apply {
            setPortType(Discovery.PORTTYPE_TCP)
            setDeviceType(Discovery.TYPE_PRINTER)
            setEpsonFilter(0)
        }) { deviceInfo ->
            requireActivity().runOnUiThread {
                deviceInfo?.also {
                    val printer = Tb_Printer()
                    printer.name = it.macAddress
                    printer.printer_ip = it.ipAddress
                    contentAdapter.addData(printer)
                }
            }
        }
    }

    private fun stopFindEpsonDevice(){
        // Called before every start and on destroy; any exception from stopping is ignored.
        try {
            Discovery.stop()
        }catch (e:Exception){
        }

    }

    override fun fetchData() {
        // The scan starts 500 ms after posting, and isAdded skips it if the dialog has been
        // removed by then.
        viewBinding.rvContent.postDelayed({
            if (!isAdded) return@postDelayed
            if (printerTacticsValue == 2){
                findUtils.scanNetPrinter()
            }else{
                // Epson results are appended one by one, so the list is emptied first; the Bixolon
                // path instead replaces the list in handleResult.
                contentAdapter.setList(emptyList())
                stopFindEpsonDevice()
                startFindEsponDevice()
            }
        },500)
    }

    override fun onDestroy() {
        stopFindEpsonDevice()
        super.onDestroy()
    }
}
