/*
 * Makes threads named "<name>-<n>" so SDK threads can be told apart.
 */
package com.vungle.ads.internal.executor

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(private val name: String) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "$name-${count.incrementAndGet()}")
}
