/*
 * Where an opened URL led; [detailValue] is written as target=... in metric details.
 */
package com.vungle.ads.internal.embeddedbrowser

internal enum class Target(val detailValue: String) {
    ADVERTISER("advertiser"),
    STORE("store"),
}
