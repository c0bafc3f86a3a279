/*
 * The ad context that metrics and errors carry: which placement and creative they belong to.
 */
package com.vungle.ads.internal.util

data class LogEntry(
    val placementRefId: String? = null,
    val creativeId: String? = null,
)
