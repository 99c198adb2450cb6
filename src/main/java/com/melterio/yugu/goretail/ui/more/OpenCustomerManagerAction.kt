/*
 * Callback that starts CustomerManagerActivity from the given activity, with false stored under
 * the "data" extra. A new Intent is built on every call, so repeated calls open separate screens.
 */
package com.melterio.yugu.goretail.ui.more

import android.content.Intent

import com.melterio.yugu.goretail.ui.member.v2.CustomerManagerActivity

internal class OpenCustomerManagerAction(private val activity: MoreMineActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, CustomerManagerActivity::class.java)
        intent.putExtra("data", false)
        activity.startActivity(intent)
    }
}
