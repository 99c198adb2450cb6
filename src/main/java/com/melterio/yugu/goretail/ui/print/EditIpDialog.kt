/*
 * Dialog for typing a dotted IPv4 address, built on the base number-string edit dialog; it
 * supplies the title, sets the error tip text and hides that tip whenever a keypad key is pressed.
 */
package com.melterio.yugu.goretail.ui.print

import android.view.View
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.databinding.DialogEditNumberStrBinding
import com.melterio.yugu.goretail.ui.dialog.BaseNumberStringEditDialog
import com.melterio.yugu.goretail.utils.StringUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

class EditIpDialog(
    private val defaultContent: String? = null,
    private val dialogTitleStr: String = ""
) : BaseNumberStringEditDialog(defaultContent) {

    override fun setDialogTitle(): String {
        return StringUtils.getNotNullValue(dialogTitleStr, getString(R.string.string_printer_ip))
    }

    override fun initData() {
        super.initData()
        setTipsContent(getString(R.string.ip_error))
    }

    override fun initEven() {
        super.initEven()
        viewBinding.keyBoard.setOnAnyClickListener {
            // Hiding the tip on any key press clears a stale error as soon as the user starts
            // correcting the input.
            viewBinding.tvTips.visibility = View.INVISIBLE
        }
    }

    /**
     * 验证输入的本地IP地址是否正确192.168.1.104
     * @param  content 本地IP地址
     * @return Boolean ip地址正确返回true,否则false
     */
    override fun verifyResult(content: String): Boolean {
        // Empty input is rejected before the pattern is compiled.
        if (content.isEmpty()) {
            return false
        }
        val rexIPv4 = REX
        val pattern: Pattern = Pattern.compile(rexIPv4)
        val matcher: Matcher = pattern.matcher(content)
        return matcher.matches()
    }

    companion object {
        private const val REX = ("^((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}" + "(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))$")
    }
}
