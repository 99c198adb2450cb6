/*
 * Binds each Tb_Cashier to an item_staff_library row with a name, a role label and an avatar. The
 * role comes from a lookup that the host supplies through setMasterStateListener. convert calls
 * that lookup with the cashier_id each time a row is bound.
 */
package com.melterio.yugu.goretail.ui.staff.library

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.utils.GlideUtils
import com.melterio.yugu.goretail.utils.StringUtils

class StaffLibraryAdapter : BaseQuickAdapter<Tb_Cashier, BaseViewHolder>(R.layout.item_staff_library) {
    /**
     * Maps a cashier_id to a role code: 0 means master, 1 means manager, and any other value shows
     * no label. It is null until setMasterStateListener is called.
     */
    private var getMasterState: ((String)->Int)? =null


    override fun convert(holder: BaseViewHolder, item: Tb_Cashier) {
        val imageView = holder.getView<ImageView>(R.id.icon)
        val nameTxt = holder.getView<TextView>(R.id.name)
        val roleTxt = holder.getView<TextView>(R.id.role)

        // cashier_name is used first; if it is null or empty, first and last name are joined with
        // a space, so "Ann" and "Lee" show "Ann Lee".
        if (!StringUtils.isNullOrEmpty(item.cashier_name)) {
            nameTxt.text = "${item.cashier_name}"
        } else {
            nameTxt.text = item.first_name + " " + item.last_name
        }

        // With no lookup set the code falls back to 2, and the else branch clears the text that a
        // recycled row might still hold.
        when(getMasterState?.invoke(item.cashier_id) ?: 2){
            0->{
                roleTxt.text=context.getString( R.string.master_account)
                roleTxt.setTextColor(context.getColor( R.color.blue_light))
            }
            1->{
                roleTxt.text=context.getString( R.string.manager_account)
                roleTxt.setTextColor(context.getColor( R.color.grey_333333))
            }
            else->{
                roleTxt.text=""
            }
        }


        // A head_url image is loaded with corner radius 50; otherwise the bundled cashier_icon is
        // shown.
        if (!StringUtils.isNullOrEmpty(item.head_url)) {
            GlideUtils.loadImageViewByRadius(
                context,
                item.head_url,
                50,
                imageView
            )
        } else {
            Glide.with(context).load(R.drawable.cashier_icon).into(imageView)
        }

    }

    /**
     * 主账号状态
     */
    fun setMasterStateListener( m:((String)->Int)) {
        // convert reads this at bind time, so rows bound before it is set keep a blank role until
        // they are bound again.
        getMasterState = m
    }
}
