/*
 * Pairs a result value with a status code, which defaults to SUCCESS.
 */
package com.melterio.yugu.goretail.utils.thread

data class CoroutineResult<T>(var resultCode:Int = SUCCESS,val resultData: T){
    companion object{
        const val SUCCESS:Int = 0
        const val FAILURE:Int = -1
    }
}
