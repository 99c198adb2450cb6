/*
 * Captures BaseEntity<SelfScanOrderInfoBean> as a full generic type so Gson can parse self-scan
 * order responses despite type erasure.
 */
package com.melterio.yugu.goretail.service.pull

import com.google.gson.reflect.TypeToken
import com.melterio.yugu.goretail.entity.BaseEntity
import com.melterio.yugu.goretail.entity.SelfScanOrderInfoBean

class SelfScanOrderDataTypeToken : TypeToken<BaseEntity<SelfScanOrderInfoBean>>()
