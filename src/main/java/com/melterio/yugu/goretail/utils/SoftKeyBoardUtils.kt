/*
 * Shows or hides the soft keyboard through InputMethodManager, doing nothing if that service is
 * unavailable. It also tells from a touch event whether a touch fell outside an EditText, so
 * callers can hide the keyboard when the user taps elsewhere.
 */
package com.melterio.yugu.goretail.utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat

class SoftKeyBoardUtils private constructor() {

    companion object {

        @Volatile
        private var instance: SoftKeyBoardUtils? = null

        @JvmStatic
        fun getInstance(): SoftKeyBoardUtils =
            instance ?: synchronized(this) {
                instance ?: SoftKeyBoardUtils().also { instance = it }
            }

        @JvmStatic
        fun hideSoftKeyBoardWithActivity(context: Context, view: View) {
            // The view's window token tells the input manager which window to hide the keyboard
            // for, and flags are 0.
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(
                    view.windowToken,
                    0
                )
        }


        @JvmStatic
        fun showSoftKeyBoardWithActivity(context: Context, view: View) {
            ContextCompat.getSystemService(context, InputMethodManager::class.java)?.also {
                it.showSoftInput(view, InputMethodManager.SHOW_FORCED)
            }
        }


        /**
         * Returns true only when v is an EditText and the touch lies outside its rectangle in
         * window coordinates. A null v or any other view gives false. For example, a field at
         * (100, 200) sized 300x50 spans x 100-400 and y 200-250, so a touch at (150, 300) returns
         * true. The edges count as outside.
         */
        @JvmStatic
        fun isShouldHideKeyBord(v: View?, ev: MotionEvent): Boolean {
            if ((v != null) && (v is EditText)) {
                val l = intArrayOf(0, 0)
                val localEditText = v as EditText
                localEditText.getLocationInWindow(l)
                val left: Int = l[0]
                val top: Int = l[1]
                val bottom: Int = top + localEditText.height
                val right: Int = left + localEditText.width
                return !((ev.x > left)
                        && (ev.x < right)
                        && (ev.y > top)
                        && (ev.y < bottom))
            }
            return false
        }
    }
}
