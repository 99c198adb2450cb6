/*
 * Supplies a device identifier through a lazily created singleton. The public method returns the
 * saved equipment number from MMKV, or the unique device id when that number is empty, rather than
 * a MAC address. The private helpers read the Wi-Fi MAC in three ways: from WifiInfo, from the
 * wlan0 network interface, or from the wlan0 address file through a shell command. Each of them
 * logs what it found.
 */
package com.melterio.yugu.goretail.utils

import android.content.Context
import android.net.wifi.WifiManager
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.melterio.yugu.goretail.app.MyApplication
import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.net.NetworkInterface
import java.util.Collections

class MacAddressUtils private constructor(){
    fun getLocalMacAddressFromWifiInfo():String{
        return getDeviceInfo()

    }

    private fun getMacDefault(): String? {
        val wifi: WifiManager = MyApplication.context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = wifi.getConnectionInfo()
        // When Wi-Fi is off, this turns it on and returns null, so a caller has to ask again once
        // Wi-Fi is up to get an address.
        if (!wifi.isWifiEnabled) {
            wifi.setWifiEnabled(true)
            return null
        }
        val mac = info.getMacAddress()
        LogUtils.e("Android 6.0 之前获取的mac",mac)
        return mac

    }

    private fun getMacFromHardware(): String {
        try {
            val all =
                Collections.list<NetworkInterface>(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                // Only the interface named wlan0, compared without regard to case, is used; all
                // others are skipped.
                if (!nif.name.equals("wlan0", ignoreCase = true)) {
                    continue
                }

                val macBytes = nif.hardwareAddress ?: continue

                val res1 = StringBuilder()
                for (b in macBytes) {
                    // Each byte becomes two uppercase hex digits followed by a colon, so bytes
                    // 0x0A and 0x1B build "0A:1B:", and the trailing colon is removed below.
                    res1.append(String.format("%02X:", b))
                }

                if (!StringUtils.isNullOrEmpty(res1.toString())) {
                    res1.deleteCharAt(res1.length - 1)
                }
                LogUtils.e("Android 7.0之后获取的mac",res1.toString())
                return res1.toString()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Reached when no wlan0 interface with a hardware address exists or the lookup throws; the
        // saved equipment number is returned instead.
        return MyMMKVUtils.getEquipmentNo()
    }

    // 6.0-7.0 获取的方式
    private fun getMacAddress(): String? {
        var macSerial: String? = null
        try {
            val pp = Runtime.getRuntime().exec("cat/sys/class/net/wlan0/address")
            val ir = InputStreamReader(pp.inputStream)
            val input = LineNumberReader(ir)
            // Only the first line of output is used; on IOException, macSerial stays null.
            macSerial = input.readLine().trim()// 去空格
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        LogUtils.e("Android 6.0-7.0 获取的mac",macSerial)
        return macSerial
    }

    // 优先使用已保存的设备编号，没有则使用设备唯一ID
    private fun  getDeviceInfo():String{
        val code = MyMMKVUtils.getEquipmentNo()
        return if (!StringUtils.isNullOrEmpty(code)) {
            code
        }else{
            DeviceUtils.getUniqueDeviceId()
        }

    }

    companion object{

        @Volatile
        private var instance:MacAddressUtils?=null

        @JvmStatic
        fun getInstance() = instance?: synchronized(this){
            instance?: MacAddressUtils().also {instance=it }
        }
    }
}
