/*
 * Tells scanner bursts from typing by timing: onTextChanged flags quick successive changes as
 * scanning, and afterTextChanged reports typed text on every change but reports scanned text only
 * once it ends in a newline, after stripping the newlines and rewriting the field.
 */
package com.melterio.yugu.goretail.scan

import android.text.Editable
import android.widget.EditText
import com.melterio.yugu.goretail.utils.SimpleTextWatcher

abstract class ScanTextWatcher(val editText: EditText) : SimpleTextWatcher() {

    private var mLastEnterKeyDownTime: Long = 0
    private var isScanning: Boolean = false

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        val currentTimeMillis = System.currentTimeMillis()
        // Input arriving within 200 ms of the previous change is treated as scanner input
        isScanning = (currentTimeMillis - mLastEnterKeyDownTime) < 200
        mLastEnterKeyDownTime = currentTimeMillis
    }

    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
        val currentData = s.toString()
        if (isScanning) {
            if (currentData.endsWith("\n")) {
                val filterCurrentData = currentData.replace("\n", "")
                // The watcher is detached during setText so the rewrite does not re-enter
                // afterTextChanged; for example "123\n" becomes "123", left selected so the next
                // scan replaces it.
                editText.removeTextChangedListener(this)
                editText.setText(filterCurrentData)
                editText.selectAll()
                onTextChangedCallBack(filterCurrentData)
                editText.addTextChangedListener(this)
            }
            // A scanned change without a trailing newline is never reported, and the flag is
            // cleared for the next change.
            isScanning = false
        } else {
            onTextChangedCallBack(currentData)
        }
    }

    /**
     * 最终结果回调函数
     */
    abstract fun onTextChangedCallBack(text: String)
}
