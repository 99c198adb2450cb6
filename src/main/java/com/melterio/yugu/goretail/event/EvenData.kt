/*
 * Event payload pairing an integer code with optional data.
 */
package com.melterio.yugu.goretail.event

data class EvenData<T>(val code: Int, val data: T? = null)
