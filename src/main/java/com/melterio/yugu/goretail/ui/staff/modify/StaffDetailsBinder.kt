/*
 * Fills the staff edit screen from a cashier and its optional restaurant. The restaurant sets the
 * passcode length and hint, and the cashier supplies the passcode and text fields. Every
 * permission switch is read from the view model. The view model's master flag picks the password
 * layout and decides whether the permission group and delete button are shown.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import android.view.View
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import com.melterio.yugu.goretail.utils.StringUtils
import kotlin.Pair

internal class StaffDetailsBinder(
    private val activity: ModifyStaffActivity,
    private val model: ModifyStaffViewModel,
) : (Pair<Tb_Cashier, Tb_Restaurant?>) -> Unit {
    override fun invoke(cashierAndRestaurant: Pair<Tb_Cashier, Tb_Restaurant?>) {
        // Only the exact string "4" selects four digits. A null restaurant, a null type, or any
        // other value such as "6" or "" falls to the six-digit branch.
        if (cashierAndRestaurant.second?.staff_password_type == "4") {
            activity.mPasswordLength = 4
            activity.viewBinding.tvPasswordHint.text =
                activity.getString(R.string.pass_code_require_4_digit)
            activity.notifyPasswordLength(true)
        } else {
            activity.mPasswordLength = 6
            activity.viewBinding.tvPasswordHint.text =
                activity.getString(R.string.pass_code_require_6_digit)
            activity.notifyPasswordLength(false)
        }

        // The shown passcode is the first value that isNullOrEmpty does not flag: passcode, then
        // password, then "". For example, passcode "" and password "1234" shows 1234.
        if (StringUtils.isNullOrEmpty(cashierAndRestaurant.first.passcode)) {
            if (StringUtils.isNullOrEmpty(cashierAndRestaurant.first.password)) {
                activity.notifyPassCode("")
            } else {
                activity.notifyPassCode(cashierAndRestaurant.first.password)
            }
        } else {
            activity.notifyPassCode(cashierAndRestaurant.first.passcode)
        }
        activity.notifyPasswordLayout(model.master())
        activity.notifyCashierIcon(StringUtils.getNotNullValueWithEmpty(cashierAndRestaurant.first.head_url))
        activity.notifyCashierFirstName(StringUtils.getNotNullValueWithEmpty(cashierAndRestaurant.first.first_name))
        activity.notifyCashierLastName(StringUtils.getNotNullValueWithEmpty(cashierAndRestaurant.first.last_name))
        activity.notifyContactNumber(StringUtils.getNotNullValueWithEmpty(cashierAndRestaurant.first.contact))
        activity.notifyEmail(StringUtils.getNotNullValueWithEmpty(cashierAndRestaurant.first.email))
        // The discount and the flags below come from model getters, not from the cashier in the
        // pair. They therefore show whatever state the view model holds when this runs.
        activity.notifyMaximumDiscount(StringUtils.getNotNullValueWithEmpty(model.getMaximumDiscount()))
        activity.notifyAdminSiteEnable(model.getAdminSiteEnable())
        activity.notifyCustomerEnable(model.getCustomersEnable())
        activity.notifyOpenCashBoxEnable(model.getOpenCashBoxEnable())
        activity.notifyPrintDailySummaryEnable(model.getPrinterDailySummaryEnable())
        activity.notifyVoidOrderEnable(model.getVoidOrderEnable())
        activity.notifyDeleteOnHoldOrderEnable(model.getDeleteOnHoldOrderEnable())
        activity.notifyChangeEftposEnable(model.getChangeEftposEnable())
        activity.notifyRecordEnable(model.getCardPaymentEnable())
        activity.notifyStoreDetailEnable(model.getStoreDetailEnable())
        activity.notifyModifyStaffEnable(model.getModifyStaffEnable())
        activity.notifyModifyItemsEnable(model.getModifyItemsEnable())
        activity.notifyAllowMistEnable(model.getAllowMistEnable())
        activity.notifyChangeOrderNoEnable(model.getChangeOrderNoEnable())
        activity.notifyModifyPrinterEnable(model.getModifyPrinterEnable())
        activity.notifySurchargeDiscountEnable(model.getSurchargeDiscountEnable())
        // A master account hides both the permission group and delete button. The other branch
        // only shows the group again and leaves tvDelete's visibility unchanged.
        if (model.master()) {
            activity.viewBinding.groupPermission.visibility = View.GONE
            activity.viewBinding.tvDelete.visibility = View.GONE
        } else {
            activity.viewBinding.groupPermission.visibility = View.VISIBLE
        }
    }
}
