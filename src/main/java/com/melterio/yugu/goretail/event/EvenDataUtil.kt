/*
 * Posts EvenData events on the default EventBus, using the integer codes below to say which
 * refresh or notice is meant. Both post methods are static companion members, so they do not go
 * through the lazily created singleton. The code-only overload writes a debug log entry before
 * posting, and the generic overload posts without logging.
 */
package com.melterio.yugu.goretail.event

import com.melterio.yugu.goretail.service.db.LogByDBUtil
import org.greenrobot.eventbus.EventBus

class EvenDataUtil private constructor() {


    companion object {
        /**
         * EvenData has no other tag, so these codes must stay distinct. They are not contiguous:
         * 2586 to 2591 are unused.
         */
        const val REFRESH_HOME_FOOD_DATA = 161
        const val REFRESH_HOME_FOOD_IMAGE_BUTTON = 10001
        const val REFRESH_HOME_CATEGORY_LAYOUT = 10002
        const val REFRESH_PREFERENCES = 162
        const val REFRESH_MEMBER_TO_ORDER = 163
        const val REFRESH_SELF_MENU = 164
        const val REFRESH_MENU_SECTION = 165
        const val REFRESH_CATEGORIES = 166
        const val REFRESH_PRESET_TABLE = 167
        const val REFRESH_ORDER_IF_HANDLE = 168
        const val SCAN_BARCODE_FROM_PAY_RESULT = 169
        const val REFRESH_CART_FOOD_CALCULATE = 2576
        const val REQUESTING_USB_PRINTER_PERMISSION = 2577
        const val REQUESTING_USB_PRINTER_MSG = 2578
        const val REQUESTING_AREA_UPDATE = 2579
        const val PAY_RESULT_DIALOG_SHOW = 2580
        const val NOTICE_ON_LINE_ORDER_COMING = 2581
        const val REFRESH_ON_LINE_OPEN_STATE = 2582
        const val REFRESH_CASH_SHIFT = 2583
        const val REFRESH_MEMBER_GROUP = 2584
        const val REFRESH_MARGE_ORDER = 2585
        const val REFRESH_ORDER_REFUND = 2593
        const val REFRESH_VXLINK_SUCCESS = 2592
        const val REFRESH_SUBSCRIPTION = 2594
        const val REFRESH_SYNC_FOOD_HINT = 2595
        const val REFRESH_MENU_FOOD = 2596
        const val REFRESH_VCLOUD_LINK = 2597
        const val REFRESH_REFUND_SUCCEED = 2598

        @Volatile
        private var instance: EvenDataUtil? = null

        @JvmStatic
        fun getInstance(): EvenDataUtil {
            // The first read skips the lock once an instance exists. The second read, inside the
            // lock, stops two threads from both creating one.
            return instance ?: synchronized(this) {
                instance ?: EvenDataUtil().also { instance = it }
            }
        }

        @JvmStatic
        fun <T> postEven(code: Int, data: T? = null) {
            // A call with no data posts an event whose data is null.
            EventBus.getDefault().post(EvenData<T>(code, data))
        }

        @JvmStatic
        fun postEven(code: Int) {
            LogByDBUtil.recordByDebug("发送了evenBus = $code", "EvenBus-Send")
            EventBus.getDefault().post(EvenData<Any>(code))
        }
    }

}
