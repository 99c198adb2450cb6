package com.melterio.yugu.goretail.entity

/**
 * 包含3个数据元素
 */
data class DataEntity3<A, B, C>(
        val data1: A,
        val data2: B,
        val data3: C
)
