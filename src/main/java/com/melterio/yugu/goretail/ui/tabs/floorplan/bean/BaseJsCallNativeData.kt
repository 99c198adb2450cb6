/*
 * Carries one call from the JS side to native code as an action name, a string payload and a
 * callback id; subclasses add typed fields for particular actions.
 */
package com.melterio.yugu.goretail.ui.tabs.floorplan.bean

open class BaseJsCallNativeData{
    /**
     * Unlike data and callbackId this may be null, though it starts empty.
     */
    var actionName: String? = ""
    var data: String = ""
    var callbackId: String = ""

    companion object {
        const val SAVE_INFO = "saveInfo"
        const val INIT_INFO = "initInfo"
        const val UPDATE_DATA = "updateData"
        const val OPEN_STAGE = "openStage"
        const val OPEN_PAYMENT = "openPayment"
        const val CHANGE_EDIT = "changeEdit"
        const val OPEN_VOID = "openVoid"
        const val POST_ORDER = "postOrder"
        const val OPEN_CLOSE = "openClose"
        /**
         * This and PAY_PAL start with a capital letter, so matches must use this exact case.
         */
        const val SUBSCRIPTION = "Subscription"
        const val PAY_PAL = "PayPal"
        const val MOVE_ORDER = "moveOrder"
        const val MOVE_TABLE_CALLBACK = "moveTableCallback"
        const val SYNC_TABLE_STATUS = "syncTableStatus"
    }
}
