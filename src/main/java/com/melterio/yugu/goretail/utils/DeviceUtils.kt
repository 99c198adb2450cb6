/*
 * Works out which vendor system skin and version the device runs. It matches the build brand and
 * reads system properties through a getprop shell call, and it also offers a device model check.
 * The first call to any of the three public OS getters fills customOS and customOSVersion, and
 * later calls reuse those values. Any exception during detection falls back to "Android" and the
 * platform release version. Property reads give an empty string when the command has no output, so
 * versions can be blank.
 */
package com.melterio.yugu.goretail.utils

import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.ShellUtils
import java.util.Locale

object DeviceUtils {
    //ColorOS
    private const val KEY_COLOROS_VERSION_NAME = "ro.build.version.opporom"
    private const val KEY_ONEPLUS_VERSION_NAME = "ro.rom.version"

    //MIUI
    private const val KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name"

    //FLYMEOS_FULL,
    private const val KEY_FLYME_VERSION_NAME = "ro.build.display.id"

    //vivo
    private const val KEY_VIVO_VERSION_NAME = "ro.vivo.os.name"
    private const val KEY_VIVO_VERSION = "ro.vivo.os.version"

    //EMUI, MagicUI
    private const val KEY_EMUI_VERSION_NAME = "ro.build.version.emui"
    private const val KEY_MAGICUI_VERSION = "ro.build.version.magic"

    //nubia
    private const val KEY_NUBIA_VERSION_NAME = "ro.build.nubia.rom.name"
    private const val KEY_NUBIA_VERSION_CODE = "ro.build.nubia.rom.code"
    private const val KEY_HARMONYOS_VERSION_NAME = "hw_sc.build.platform.version"

    private const val isMagicUI = false

    /**
     * These two fields hold the cached result of setCustomOSInfo. An empty customOS means
     * detection has not run yet. If a branch leaves it empty, for example when a name property is
     * blank, detection runs again on the next call.
     */
    private var customOS = ""
    private var customOSVersion = ""

    /**
     * Runs getprop without root through ShellUtils. A missing output becomes an empty string, so
     * callers test for emptiness rather than null.
     */
    private fun getSystemPropertyValue(key: String): String {
        return ShellUtils.execCmd(
            """
                getprop "$key"
            """.trimIndent(), false
        ).successMsg ?: ""
    }

    private fun isHarmonyOS(): Boolean {
        return !TextUtils.isEmpty(getHarmonyOsBrand())
    }
    /**
     * Reads the OS brand by reflection on a vendor class. Any Throwable, including the class not
     * being present, yields an empty string, which isHarmonyOS treats as false.
     */
    private fun getHarmonyOsBrand(): String {
        var ret = ""
        try {
            val buildExClass: Class<*> = Class.forName("com.huawei.system.BuildEx")
            val osBrand = buildExClass.getMethod("getOsBrand")
                .invoke(buildExClass) as String
            ret = osBrand
        } catch (e: Throwable) {
            // ignore
        }
        return ret
    }

    fun getPhoneSystemName(): String {
        if (customOS.isEmpty()){
            setCustomOSInfo()
        }
        // Joins the two values with a space, so "Android" and "13" give "Android 13". A blank
        // version leaves a trailing space.
        return "$customOS $customOSVersion"
    }
    fun getCustomOS():String{
        if (customOS.isEmpty()){
            setCustomOSInfo()
        }
        return customOS
    }
    fun getCustomOSVersion():String{
        if (customOS.isEmpty()){
            setCustomOSInfo()
        }
        return customOSVersion
    }
    fun getDeviceModel(): String{
        // Manufacturer and model are joined by a colon. isLimitDevice searches this combined
        // string, so the marker can match in either part.
        return "${Build.MANUFACTURER}:${Build.MODEL}"
    }
    fun isLimitDevice():Boolean{
        return getDeviceModel().contains("C20SE")
    }


    private fun deleteSpaceAndToUpperCase(str: String): String {
        if (TextUtils.isEmpty(str))return ""
        // Removes every space and upper-cases the rest, so "Ab c" becomes "ABC" and brands that
        // differ only in case or spacing reach the same branch.
        return str.replace(" ".toRegex(), "").uppercase(Locale.getDefault())
    }
    private fun setCustomOSInfo(){
        val phoneBrand = Build.BRAND
        try {
            // The brand decides which properties are read. Brands that are not listed get
            // "Android" with the platform release.
            when(deleteSpaceAndToUpperCase(phoneBrand)){
                "OPPO", "REALME" -> {
                    customOS = "ColorOS"
                    customOSVersion = getSystemPropertyValue(KEY_COLOROS_VERSION_NAME)
                }
                "ONEPLUS" -> {
                    customOS = "Hydrogen"
                    customOSVersion = getSystemPropertyValue(KEY_ONEPLUS_VERSION_NAME)
                }
                "HUAWEI" -> {
                    // The if-expression sets the version as a side effect and yields the OS label.
                    customOS = if(isHarmonyOS()) {
                        customOSVersion = getSystemPropertyValue(KEY_HARMONYOS_VERSION_NAME)
                        "Harmony"
                    } else {
                        customOSVersion = getSystemPropertyValue(KEY_EMUI_VERSION_NAME)
                        "EMUI"
                    }
                }
                "HONOR" -> {
                    // Returns early so the skin checks below cannot overwrite the result.
                    if (isHarmonyOS()) {
                        customOS = "Harmony"
                        customOSVersion = if (!TextUtils.isEmpty(getSystemPropertyValue(KEY_HARMONYOS_VERSION_NAME))) {
                            getSystemPropertyValue(KEY_HARMONYOS_VERSION_NAME)
                        }else{
                            ""
                        }
                        return
                    }
                    // A non-empty KEY_MAGICUI_VERSION picks that label. Otherwise the version
                    // comes from KEY_EMUI_VERSION_NAME.
                    if(!TextUtils.isEmpty(getSystemPropertyValue(KEY_MAGICUI_VERSION))) {
                        customOS = "MagicUI"
                        customOSVersion = getSystemPropertyValue(KEY_MAGICUI_VERSION)
                    }else{
                        customOS = "EMUI"
                        customOSVersion = getSystemPropertyValue(KEY_EMUI_VERSION_NAME)
                    }
                }
                "NUBIA" -> {
                    customOS = getSystemPropertyValue(KEY_NUBIA_VERSION_NAME)
                    customOSVersion = getSystemPropertyValue(KEY_NUBIA_VERSION_CODE)
                }
                "MEIZU" -> {
                    customOS = "Flyme"
                    customOSVersion = getSystemPropertyValue(KEY_FLYME_VERSION_NAME)
                }
                "VIVO" -> {
                    // The display id holds a name and a version separated by spaces. "A B 3.0"
                    // gives customOS "A" and version "3.0", and a single word sets both fields to
                    // that word.
                    val value = getSystemPropertyValue("ro.vivo.os.build.display.id")
                    if (value.isNotBlank()){
                        value.split(" ").run {
                            customOS = first()
                            customOSVersion = last()
                        }
                    }else{
                        customOS = "Funtouch"
                        customOSVersion = getSystemPropertyValue(KEY_VIVO_VERSION)
                    }
                }
                "REDMI", "XIAOMI" -> {
                    customOS = "MIUI"
                    customOSVersion = getSystemPropertyValue(KEY_MIUI_VERSION_NAME)
                }
                else -> {
                    customOS = "Android"
                    customOSVersion = Build.VERSION.RELEASE
                }
            }
        }catch (e: Exception) {
            customOS =  "Android"
            customOSVersion = Build.VERSION.RELEASE
        }

    }

}
