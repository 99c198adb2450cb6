package com.melterio.yugu.goretail.entity

/**
 * 自定义包含2个成员变量的Entity
 *
 * @param A 第一个成员变量
 * @param B 第二个成员变量
 */
class DataEntity2<A, B>(val data1: A, val data2: B)
