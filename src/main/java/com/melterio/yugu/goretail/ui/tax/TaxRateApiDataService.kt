/*
 * Pushes one tax rate to the server as a sync request and suspends until the response callback
 * answers. It builds a string map holding the sync type, the rate as JSON, the restaurant id, a
 * timestamp and a signature. The map goes to the inherited updateDataToService. The callback
 * result becomes a SuspendResumeData with code "200" on success or "404" otherwise.
 */
package com.melterio.yugu.goretail.ui.tax

import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.entity.PushDataBean
import com.melterio.yugu.goretail.entity.SuspendResumeData
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRate
import com.melterio.yugu.goretail.service.BaseApiDataService
import com.melterio.yugu.goretail.utils.MyLitepalGson
import com.melterio.yugu.goretail.utils.SignUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class TaxRateApiDataService : BaseApiDataService() {

	/**
	 * 同步修改到线上
	 */
	suspend fun updateTaxRateData(
		taxRate: TaxRate
	): SuspendResumeData<PushDataBean> {
		// Each callback branch resumes the continuation once. If neither callback fires, the
		// caller stays suspended until its coroutine is cancelled.
		return suspendCancellableCoroutine { continuation ->
			val map: MutableMap<String, String> = mutableMapOf()
			map["sync_type"] = "rate"
			val info = MyLitepalGson.customizeGson().toJson(taxRate)
			map["sync_content"] = info
			map["restaurant_id"] = restaurantIDValue
			val tamp = SignUtils.getTamp()
			map["timestamp"] = tamp
			val signYugu = SignUtils.toMapSign(MyApplication.context)
			map["signYugu"] = signYugu
			updateDataToService(
				map,
				object : OnServiceResponseCallBack<String>() {
					// Transport errors also report "404", with the exception message, so the code
					// alone does not tell them apart from a server-side rejection.
					override fun onErrorResponse(e: NetErrorException) {
						continuation.resume(SuspendResumeData("404", e.message))
					}

					override fun onSuccess(t: String) {
						// A body that fails to parse becomes null here instead of throwing inside
						// the callback, so it ends as "404" with no message.
						val bean = try {
							MyLitepalGson
								.customizeGson()
								.fromJson(t, PushDataBean::class.java)
						} catch (e: Exception) {
							null
						}
						if (bean == null) {
							continuation.resume(SuspendResumeData("404", null))
						} else if (bean.isSuccess) {
							continuation.resume(SuspendResumeData("200", data = bean))
						} else {
							continuation.resume(SuspendResumeData("404", bean.msg))
						}
					}
				}
			)
		}
	}
}
