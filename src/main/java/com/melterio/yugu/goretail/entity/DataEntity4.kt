package com.melterio.yugu.goretail.entity

/**
 * 包含4个数据元素
 */
class DataEntity4<A, B, C, D>(
        var data1: A,
        var data2: B,
        var data3: C,
        var data4: D
)
