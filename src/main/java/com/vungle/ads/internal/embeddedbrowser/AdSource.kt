/*
 * The kind of ad a click came from; [detailValue] is written as source=... in metric details.
 */
package com.vungle.ads.internal.embeddedbrowser

internal enum class AdSource(val detailValue: String) {
    MRAID("mraid"),
    NATIVE("native"),
}
