/*
 * Builds a wait dialog from the wait_dialog layout that the user can't cancel, that doesn't dim
 * the screen behind it and that uses the toast animation. Its message is set from text or a string
 * resource.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.hjq.base.BaseDialog
import com.melterio.yugu.goretail.R

class WaitDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        init {
            setContentView(R.layout.wait_dialog)
            setAnimStyle(android.R.style.Animation_Toast)
            setBackgroundDimEnabled(false)
            setCancelable(false)
        }

        /**
         * 设置提示
         */
        fun setMessage(id: Int): Builder {
            // Resolves the resource to text and hands it to the CharSequence overload.
            setMessage(getString(id))
            return this
        }

        /**
         * Looked up on first use; if the layout has no such view it stays null and message calls
         * change nothing.
         */
        private val messageView: TextView? by lazy { findViewById(R.id.tv_wait_message) }

        /**
         * 设置提示
         */
        fun setMessage(text: CharSequence?): Builder {
            messageView?.text = text
            // Only null hides the view; an empty string keeps it visible.
            messageView?.visibility = if (text == null) View.GONE else View.VISIBLE
            return this
        }
    }
}
