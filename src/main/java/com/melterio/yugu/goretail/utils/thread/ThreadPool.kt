/*
 * Passes tasks from an unbounded deque to a ThreadPoolExecutor through a dispatcher thread started
 * in init. The executor has 1 core thread, at most 10 threads, a 15-second idle timeout and a
 * queue of 100. Its rejection handler calls addTask, so a refused task joins mQueue again for
 * another try.
 */
package com.melterio.yugu.goretail.utils.thread

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ThreadPool {
    private val mQueue = LinkedBlockingDeque<Runnable>()
    /**
     * take blocks until mQueue has a task; an interruption is logged and ends the loop.
     */
    private val coreTread: Runnable = object : Runnable {
        var runn: Runnable? = null
        override fun run() {
            while (true) {
                try {
                    runn = mQueue.take()
                    synchronized(this) {
                        mThreadPoolExecutor.execute(runn)
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    return
                }
            }
        }
    }
    private val mCoreThread = Thread(coreTread)
    /**
     * Being lazy, the executor is first built on the dispatcher thread at its first execute, after
     * the property has been initialised.
     */
    private val mThreadPoolExecutor : ThreadPoolExecutor by lazy {
        ThreadPoolExecutor(
            1,
            10,
            15L,
            TimeUnit.SECONDS, ArrayBlockingQueue(100)
        ) { r, executor ->
            // Rejected tasks are put back into the queue
            addTask(
                r
            )
        }
    }
    init {
        // init runs after the property initialisers above, so coreTread and mCoreThread already
        // exist when the thread starts.
        mCoreThread.start()
    }
    fun addTask(runnable: Runnable) {
        try {
            mQueue.put(runnable)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * Interrupting ends the dispatcher's take loop, and shutdown lets tasks already accepted
     * finish.
     */
    fun stopThreadPool() {
        mCoreThread.interrupt()
        mThreadPoolExecutor.shutdown()
        // Tasks still waiting in mQueue are dropped and never run.
        mQueue.clear()
    }
}
