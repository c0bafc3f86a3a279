/*
 * Runs tasks one at a time, in the order they were handed in, on one background thread.
 */
package com.vungle.ads.internal.executor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SerialExecutor(name: String) {
    private val delegate = ThreadPoolExecutor(
        1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(), NamedThreadFactory(name),
    )

    fun execute(task: () -> Unit) {
        delegate.execute(task)
    }

    /** Runs [onFailure] on the caller's thread when the task is refused. */
    fun execute(task: () -> Unit, onFailure: () -> Unit) {
        try {
            delegate.execute(task)
        } catch (e: RejectedExecutionException) {
            onFailure()
        }
    }
}
