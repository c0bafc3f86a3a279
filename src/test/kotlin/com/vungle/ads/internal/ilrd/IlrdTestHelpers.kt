package com.vungle.ads.internal.ilrd

import com.vungle.ads.internal.recordedAnalytics

/** Polls [condition] every 10 ms until it holds; fails after 5 s. */
internal fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met within 5 s" }
        Thread.sleep(10)
    }
}

/** The ILRD metric lines recorded in this test, without the "metric " prefix and the empty LogEntry. */
internal fun ilrdMetrics(): List<String> = recordedAnalytics()
    .filter { it.startsWith("metric ILRD_") }
    .map { it.removePrefix("metric ").removeSuffix(" logEntry=null") }
