/*
 * Shows a product's barcodes, one BarcodeListBean per row, along with a special add row marked by
 * the barcode_id "Add". convert picks the row kind and sets visibility for it, then fills in the
 * name and barcode text for ordinary rows.
 */
package com.melterio.yugu.goretail.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.entity.BarcodeListBean
import com.melterio.yugu.goretail.utils.StringUtils

class MultiBarcodeAdapter :
    BaseQuickAdapter<BarcodeListBean, BaseViewHolder>(R.layout.item_multi_barcode) {

    override fun convert(holder: BaseViewHolder, item: BarcodeListBean) {
        // The match is exact and case-sensitive: only "Add" gives the add row, which shows nothing
        // but tvAdd.
        if (item.barcode_id == "Add"){
            holder.setGone(R.id.tvAdd,false)
            holder.setGone(R.id.imDelete,true)
            holder.setGone(R.id.barcode,true)
            holder.setGone(R.id.line,true)
            holder.setGone(R.id.barcodeName,true)

        }else{
            // Each view's visibility is reset in both branches because a holder used for the add
            // row can be reused for a barcode row, and the other way round.
            holder.setGone(R.id.tvAdd,true)
            holder.setGone(R.id.imDelete,false)
            holder.setGone(R.id.barcode,false)
            holder.setGone(R.id.line,false)
            holder.setGone(R.id.barcodeName,false)
            // A null or empty name shows the default label, and a null or empty barcode clears
            // its text.
            if (!StringUtils.isNullOrEmpty(item.barcode_name)){
                holder.setText(R.id.barcodeName,item.barcode_name)
            } else {
                holder.setText(R.id.barcodeName,R.string.string_barcode_name)
            }

            if (!StringUtils.isNullOrEmpty(item.barcode)){
                holder.setText(R.id.barcode,item.barcode)
            } else {
                holder.setText(R.id.barcode,"")
            }
        }
    }

}
