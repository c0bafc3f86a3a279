/*
 * What led to an app or store being opened from the embedded browser; [detailValue] is written as
 * trigger=... in metric details.
 */
package com.vungle.ads.internal.embeddedbrowser

internal enum class NavigationTrigger(val detailValue: String) {
    CLICK_URL("click_url"),
    CUSTOM_SCHEME("custom_scheme"),
    STORE_FALLBACK("store_fallback"),
    REDIRECT("redirect"),
    USER_TAP("user_tap"),
}
