/*
 * The app-store URL pattern a policy uses when its config names none: http(s) URLs on one of
 * UrlHelper's store hosts.
 */
package com.vungle.ads.internal.embeddedbrowser

internal object DefaultAppStorePatterns {
    fun defaultPattern(): Regex = Regex(
        "^https?://(" + UrlHelper.storeHosts.joinToString("|") { Regex.escape(it) } + ")([/?#:]|$)",
        RegexOption.IGNORE_CASE,
    )
}
