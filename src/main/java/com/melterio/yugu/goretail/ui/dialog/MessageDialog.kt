/*
 * Builds a confirm/cancel dialog around the message_dialog layout and forwards button taps to an
 * optional OnListener. The init block installs the layout, and setMessage writes into its message
 * view. create refuses to build while that text is empty, and onClick runs autoDismiss before
 * calling the listener.
 */
package com.melterio.yugu.goretail.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.hjq.base.BaseDialog
import com.melterio.yugu.goretail.R
import com.xuexiang.xaop.annotation.SingleClick

class MessageDialog  {
    /**
     * As a fun interface with a no-op onCancel, it lets a lambda supply just onConfirm.
     */
    fun interface OnListener {
        /** 点击确认时回调  */
        fun onConfirm(dialog: BaseDialog?)

        /** 点击取消时回调  */
        fun onCancel(dialog: BaseDialog?) {}
    }

    class Builder(context: Context) : CommonDialog.Builder<Builder>(context) {
        private var listener: OnListener? = null
        /**
         * The lookup is lazy, so it waits until first use, after the init block has installed the
         * layout.
         */
        private val messageView: TextView? by lazy {
            findViewById(R.id.tv_message_message)
        }

        fun setMessage(id: Int): Builder {
            return setMessage(getString(id))
        }

        fun setMessage(text: CharSequence?): Builder {
            messageView?.text = text
            return this
        }

        fun setListener(listener: OnListener?): Builder {
            this.listener = listener
            return this
        }

        init {
            setCustomView(R.layout.message_dialog)
        }

        /**
         * [BaseDialog.Builder.create]
         */
        override fun create(): BaseDialog {
            // 不允许填充弹窗内容的情况
            return if (messageView?.text.toString() == "") {
                // A missing message view yields the string "null" rather than "", so only an
                // existing view with empty text throws.
                throw IllegalArgumentException("Dialog message not null")
            } else super.create()

        }

        /**
         * [View.OnClickListener]
         *
         * @param view              被点击的 View 对象
         */
        @SingleClick
        override fun onClick(view: View) {
            val id = view.id
            if (id == R.id.tv_ui_confirm) {
                autoDismiss()
                if (listener != null) {
                    listener!!.onConfirm(dialog)
                }
            } else if (id == R.id.tv_ui_cancel) {
                autoDismiss()
                if (listener != null) {
                    listener!!.onCancel(dialog)
                }
            }
        }

    }


}
