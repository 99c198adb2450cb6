/*
 * Renders a member top-up receipt as an image and offers a print button. generateContent writes
 * the print data as JSON into the transaction and gets the "MemberRechargeProvide" provider from
 * AutoPrintManager. On IO it turns the provider's bytes into a bitmap, then shows the bitmap on
 * the main thread. Data comes either from the constructor or from bindData, and every bindData
 * call renders again. The bitmap is recycled in onDestroy.
 */
package com.melterio.yugu.goretail.ui.member.v2.detail

import android.graphics.Bitmap
import base.fragment.BaseVMVBFragment
import com.welnero.drawing.util.BitmapUtils
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.databinding.ViewTopUpDetailBinding
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.print.auto.AutoPrintManager
import com.melterio.yugu.goretail.print.provide.v2.MemberRechargeProvide
import com.melterio.yugu.goretail.ui.member.bean.MemberTopUpPrintData
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TopUpDetailFragment(
    private var transaction: Tb_Transaction? = null,
    private var topUpPrintData: MemberTopUpPrintData? = null
) : BaseVMVBFragment<ViewTopUpDetailBinding>() {

    /**
     * Holds the latest rendered receipt; it is written by the IO coroutine and recycled in
     * onDestroy.
     */
    private var bitmap: Bitmap? = null

    override fun initData() {
        super.initData()
        generateContent()
    }

    private fun generateContent() {
        CoroutineUtil.getIoScope().launch {
            withContext(Dispatchers.IO) {
                // If either value is missing, nothing is rendered and the image stays empty until
                // bindData supplies data.
                if (transaction == null || topUpPrintData == null) return@withContext

                // This JSON is what bindData parses back when it is called without print data.
                transaction!!.orderModelStr = MyApplication.gson.toJson(topUpPrintData)

                // If the registry returns any other type or nothing, no branch matches and nothing
                // is drawn.
                when (val provide =
                    AutoPrintManager.getProvide("MemberRechargeProvide")) {
                    is MemberRechargeProvide -> {
                        bitmap = BitmapUtils.instance.byteDataToBitmap(
                            provide.start(transaction!!, topUpPrintData!!)
                        )

                        // View changes must run on the main thread, so the bitmap is posted back
                        // from IO.
                        withContext(Dispatchers.Main) {
                            viewBinding.imContent.setImageBitmap(bitmap)
                        }
                    }
                }
            }
        }
    }

    override fun initEven() {
        super.initEven()
        viewBinding.tvPrint.setOnClickListener {
            // Needs a transaction, supplied either through the constructor or through bindData.
            CreatePrintListHelper.startCreateTopUpReceipt(transaction!!)
        }
    }

    override fun createViewBinding(): ViewTopUpDetailBinding {
        viewBinding = ViewTopUpDetailBinding.inflate(layoutInflater)
        return viewBinding
    }

    fun bindData(transaction: Tb_Transaction, topUpPrintData: MemberTopUpPrintData? = null) {
        this.transaction = transaction
        // When no print data is passed, it is rebuilt from the transaction's orderModelStr, the
        // JSON that generateContent stores.
        this.topUpPrintData = topUpPrintData
                ?: MyApplication.gson.fromJson(
                    this.transaction!!.orderModelStr,
                    MemberTopUpPrintData::class.java
                )
        generateContent()
    }

    override fun onDestroy() {
        // Frees the pixel memory of the only bitmap still held, which is the latest one.
        bitmap?.recycle()
        super.onDestroy()
    }
}
