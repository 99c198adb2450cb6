/*
 * Builds a barcode from hardware key events: analysisKeyEvent turns each key-down into a character
 * via getInputCode and appends it to a shared buffer. On Enter it logs the buffer, hands it to
 * every registered callback and empties it. All state lives in the companion object, so it is
 * shared by every caller, and the instance from getInstance carries none.
 */
package com.melterio.yugu.goretail.scangun

import android.view.KeyEvent
import com.melterio.yugu.goretail.service.db.LogByDBUtil

class ScanKeyEventHelper private constructor() {

    companion object {

        @Volatile
        private var instance: ScanKeyEventHelper? = null
        private val scannerResult: StringBuilder = StringBuilder()
        /**
         * Callbacks run in registration order; adding the same function twice makes it run twice
         * per scan.
         */
        private var onScannerFinishCallBack = mutableListOf<(String) -> Unit>()

        @JvmStatic
        fun getInstance(): ScanKeyEventHelper {
            return instance ?: synchronized(this) {
                instance ?: ScanKeyEventHelper().also { instance = it }
            }
        }

        @JvmStatic
        fun addOnScannerCallBack(callBack: (String) -> Unit) {
            onScannerFinishCallBack.add(callBack)
        }

        @JvmStatic
        fun removeOnScannerCallBack(callBack: (String) -> Unit) {
            // Matched with ==, so the caller must pass the same function object it registered;
            // only the first match is removed.
            val iterator = onScannerFinishCallBack.iterator()
            while (iterator.hasNext()) {
                val currentCallBack = iterator.next()
                if (currentCallBack == callBack) { //指定去除
                    iterator.remove()
                    break
                }
            }
        }

        @JvmStatic
        fun clearAllCallBack() {
            onScannerFinishCallBack.clear()
        }

        private fun performScanSuccess() {
            val filterScannerResult = scannerResult.toString()
            for (callBack in onScannerFinishCallBack) {
                callBack(filterScannerResult)
            }
            // Cleared after the callbacks so each one sees the full text; an Enter with nothing
            // buffered delivers an empty string.
            scannerResult.setLength(0)
        }

        fun analysisKeyEvent(event: KeyEvent) {
            val keyCode: Int = event.keyCode
            val action: Int = event.action
            if (action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) { // 遇到回车，直接判定输入完毕
                    LogByDBUtil.record(scannerResult.toString(), "扫到条码内容")
                    performScanSuccess()
                } else {
                    val code: Char = getInputCode(event)
                    // Keys with no mapping, such as shift, yield the zero char and are dropped, so
                    // letters always arrive lowercase.
                    if (code != 0.toChar()) {
                        scannerResult.append(code)
                        LogByDBUtil.recordByDebug("getCode: $code", "scannerResult")
                    }
                }
            }
        }

        /**
         * 根据按键事件获取输入字符
         */
        private fun getInputCode(event: KeyEvent): Char {
            var keyCode: Int = event.keyCode
            when (keyCode) {
                KeyEvent.KEYCODE_MINUS -> {
                    return '-'
                }
                KeyEvent.KEYCODE_PERIOD -> {
                    return '.'
                }
                KeyEvent.KEYCODE_SLASH -> {
                    return '/'
                }
                KeyEvent.KEYCODE_BACKSLASH -> {
                    return '\\'
                }
            }
            if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
                // Letters map by offset: KEYCODE_C is two past KEYCODE_A, giving 'a' + 2 = 'c';
                // digits use the same scheme from '0'.
                return (keyCode - KeyEvent.KEYCODE_A + 'a'.code).toChar()
            }
            if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                return (keyCode - KeyEvent.KEYCODE_0 + '0'.code).toChar()
            }
            return 0.toChar()
        }
    }
}
