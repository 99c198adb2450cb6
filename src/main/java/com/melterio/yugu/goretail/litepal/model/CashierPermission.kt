/*
 * Holds a cashier's permission flags, each an Int where 1 grants a right, and answers permission
 * checks from them. Each allow method returns true when its own flag is 1 or when is_admin_staff
 * is 1, so admin staff pass all of them. modifyStaff instead passes for admin staff or for master.
 */
package com.melterio.yugu.goretail.litepal.model

import java.io.Serializable

/**
 * Defaults grant every flag except is_master; is_discount_percent is a String rather than a flag,
 * and no method here reads it.
 */
data class CashierPermission(
    var is_admin_site: Int = 1,
    var is_customers: Int = 1,
    var is_open_sale: Int = 1,
    var is_print_daily_summary: Int = 1,
    var is_void_order: Int = 1,
    var is_hold_order: Int = 1,
    var is_card_payment: Int = 1,
    var is_change_EFTPOS: Int = 1,
    var is_store_detail: Int = 1,
    var is_admin_staff: Int = 1,
    var is_master: Int = 0,
    var is_move_table: Int = 1,
    var is_edit_food: Int = 1,
    var is_change_printer: Int = 1,
    var is_surcharge_discount: Int = 1,
    var is_discount_percent: String = "100",
    var is_mist: Int = 1
) : Serializable {

    /**
     * None of these constants is read by the checks below, which compare flags against the literal
     * 1.
     */
    companion object {
        const val ADMIN = 1 //普通管理员
        const val MASTER =  0//超级管理员-主
        const val OTHER = 2
    }

    fun allowModifyPrinter(): Boolean {
        return 1 == is_change_printer || adminStaff()
    }

    fun allowSurchargeDiscount(): Boolean {
        return 1 == is_surcharge_discount || adminStaff()
    }

    fun allowAdminSite(): Boolean {
        return 1 == is_admin_site || adminStaff()
    }

    fun allowCustomer(): Boolean {
        return 1 == is_customers || adminStaff()
    }

    fun allowOpenSale(): Boolean {
        return 1 == is_open_sale || adminStaff()
    }

    fun allowPrintDailySummary(): Boolean {
        return 1 == is_print_daily_summary || adminStaff()
    }

    fun allowVoidOrder(): Boolean {
        return 1 == is_void_order || adminStaff()
    }

    fun allowDeleteHoldOrder(): Boolean {
        return 1 == is_hold_order || adminStaff()
    }

    fun allowCardPayment(): Boolean {
        return 1 == is_card_payment || adminStaff()
    }

    fun allowChangeEFTPOS(): Boolean {
        return 1 == is_change_EFTPOS || adminStaff()
    }

    fun allowStoreDetail(): Boolean {
        return 1 == is_store_detail || adminStaff()
    }

    /**
     * Unlike the allow checks, this also passes for master, e.g. is_admin_staff 0 with is_master 1
     * gives true.
     */
    fun modifyStaff(): Boolean {
        return adminStaff() || master()
    }

    fun allowModifyItems(): Boolean {
        return 1 == is_edit_food || adminStaff()
    }

    fun allowMoveTable(): Boolean {
        return 1 == is_move_table || adminStaff()
    }
    fun allowMist(): Boolean {
        return 1 == is_mist || adminStaff()
    }


    /**
     * Any value other than 1, such as 0 or 2, means not admin staff; when true, this overrides
     * every per-feature flag set to 0.
     */
    fun adminStaff(): Boolean {
        return 1 == is_admin_staff
    }

    fun master(): Boolean {
        return 1 == is_master
    }
}
