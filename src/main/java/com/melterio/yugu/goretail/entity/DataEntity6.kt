/*
 * Holds six mutable typed values; being a plain class, its equality compares references.
 */
package com.melterio.yugu.goretail.entity

class DataEntity6<A, B, C, D, E, F>(
        var data1: A,
        var data2: B,
        var data3: C,
        var data4: D,
        var data5: E,
        var data6: F
)
