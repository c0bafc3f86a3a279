package com.vungle.ads.internal

import org.robolectric.shadows.ShadowLog

/**
 * The lines AnalyticsClient recorded during this test that start with [prefix], in order, such as
 * "metric ILRD_DELIVERY_RESULT value=2 message=success logEntry=null" or
 * "error EMBEDDED_BROWSER_INVALID_LANDING_URL message=source=mraid;reason=empty_url logEntry=null".
 */
fun recordedAnalytics(prefix: String = ""): List<String> =
    ShadowLog.getLogsForTag("AnalyticsClient").map { it.msg }.filter { it.startsWith(prefix) }
