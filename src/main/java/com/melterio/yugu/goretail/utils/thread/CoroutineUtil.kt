/*
 * Provides one lazily created instance of this class plus two shared coroutine scopes, one on the
 * Main dispatcher and one on IO, exposed to Java through static getters and to Kotlin through
 * properties. The scopes live in the companion object, so all callers share them whether or not
 * getInstance was ever called. test and testCallBack both launch on the IO scope. test awaits a
 * delayed suspend return, catches the exception errorTest throws, then logs. testCallBack turns
 * callBackFun's callback into a suspended result and logs it.
 */
package com.melterio.yugu.goretail.utils.thread

import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class CoroutineUtil private constructor(){
    companion object {
        @Volatile
        private var instance: CoroutineUtil? = null

        @JvmStatic
        fun getInstance(): CoroutineUtil {
            // The volatile read skips the lock once the instance is set, and the second check
            // inside synchronized stops two racing threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: CoroutineUtil().also { instance = it }
            }
        }
        /**
         * CoroutineScope adds a plain Job, so an uncaught failure in one launched coroutine
         * cancels the whole scope and blocks later launches on it.
         */
        private val uiCoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }
        private val ioCoroutineScope by lazy { CoroutineScope(Dispatchers.IO) }
        @JvmStatic
        fun getIoScope():CoroutineScope = ioCoroutineScope
        @JvmStatic
        fun getUiScope():CoroutineScope = uiCoroutineScope
        /**
         * JvmName gives these getters JVM names that differ from getIoScope and getUiScope, which
         * already use those signatures.
         */
        val ioScope: CoroutineScope @JvmName("ioScopeProperty") get() = ioCoroutineScope
        val uiScope: CoroutineScope @JvmName("uiScopeProperty") get() = uiCoroutineScope
    }
    private suspend fun testSuspend(){
        delay(2000)
        println("已休眠2秒")
    }
    @Throws(InterruptedException::class)
    private fun testReturn():String{
        Thread.sleep(2000)
        return "已休眠2秒"
    }
    fun test(){
        ioCoroutineScope.launch {
            val testSuspendReturn = suspendTestReturn()
            // Catching here keeps errorTest's exception inside the launch, so it cannot cancel
            // ioCoroutineScope.
            try {
                errorTest()
            }catch (e:Exception){
                e.printStackTrace()
            }
            LogUtils.eTag("DEV",testSuspendReturn)
        }
    }
    interface OnResultCallBack<T>{
        fun onSuccess(result:T)
        fun onFailure(errorCode:Int,errorMsg:String)
    }
    fun testCallBack(){
        ioCoroutineScope.launch {
            val testCallBackReturn = suspendTestCallBack("Success")
            LogUtils.eTag("DEV",testCallBackReturn)
        }
    }

    private suspend fun errorTest(){
        throw Exception()
    }
    private suspend fun suspendTestReturn():String{
        delay(2000)
        return "已休眠2秒"
    }
    // Turns the callback-based callBackFun into a suspending call
    private suspend fun <T> suspendTestCallBack(result: T):T{
       return suspendCancellableCoroutine { continuation ->
           callBackFun(true, result, object :OnResultCallBack<T>{
               override fun onSuccess(result: T) {
                   // Success becomes the return value of suspendTestCallBack, and failure makes
                   // that call throw Exception(errorMsg).
                   continuation.resumeWith(Result.success(result))
               }

               override fun onFailure(errorCode: Int, errorMsg: String) {
                   continuation.resumeWith(Result.failure(Exception(errorMsg)))
               }
           })
       }
    }
    private fun <T> callBackFun(success:Boolean,result: T,callBack:OnResultCallBack<T>){
        // callBackFun calls the callback on the caller's own thread, so the continuation resumes
        // before suspendCancellableCoroutine's block returns.
        Thread.sleep(5000)
        if (success){
            callBack.onSuccess(result)
        }else{
            callBack.onFailure(-1,"Failure")
        }
    }
}
