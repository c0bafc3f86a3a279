/*
 * Texts for the codes of UrlUtils.validateUrl, used as reason=... in metric details and logs.
 */
package com.vungle.ads.internal.embeddedbrowser

internal object ErrorReasons {
    fun describe(code: Int): String = when (code) {
        1 -> "empty_url"
        2 -> "malformed_url"
        3 -> "invalid_scheme"
        else -> "unknown_$code"
    }
}
