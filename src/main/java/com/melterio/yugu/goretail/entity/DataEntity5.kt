/*
 * Groups five mutable typed values, with generated equality, copy and destructuring.
 */
package com.melterio.yugu.goretail.entity

data class DataEntity5<A, B, C, D, E>(
        var data1: A,
        var data2: B,
        var data3: C,
        var data4: D,
        var data5: E
)
