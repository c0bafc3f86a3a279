/*
 * What MainThread.post runs for a launch asked from a background thread: the FutureTask that the
 * caller waits on.
 */
package com.vungle.ads.internal.embeddedbrowser

import java.util.concurrent.FutureTask

internal class TaskRunnable(private val futureTask: FutureTask<*>) : () -> Unit {
    override fun invoke() {
        futureTask.run()
    }
}
