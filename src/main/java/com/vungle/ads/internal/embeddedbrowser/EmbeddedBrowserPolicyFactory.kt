/*
 * Builds an EmbeddedBrowserPolicy from an EmbeddedBrowserConfig, compiling regex strings under a
 * length cap and recording why a store-view pattern was dropped. It returns null only when the
 * config sets none of its four fields; otherwise it always returns a policy, possibly with no
 * usable patterns. The app-store pattern depends on the store-view result: it is built only when
 * store view is absent by design.
 */
package com.vungle.ads.internal.embeddedbrowser

import com.vungle.ads.internal.model.EmbeddedBrowserConfig
import com.vungle.ads.internal.util.Logger

object EmbeddedBrowserPolicyFactory {
    /**
     * Patterns longer than this many characters are never compiled.
     */
    private const val MAX_PATTERN_LENGTH = 2048

    fun createPolicy(config: EmbeddedBrowserConfig): EmbeddedBrowserPolicy? {
        // Detect "present but all-invalid" state vs "absent by design"
        val hasAnyField = config.storeViewPattern != null ||
                config.appStoreUrlPattern != null ||
                config.iiUrl != null ||
                config.schemeWhitelist != null
        // Null means unconfigured, as distinct from a policy whose patterns all failed.
        if (!hasAnyField) return null

        // Process storeViewPattern with diag
        val storeViewResult = config.storeViewPattern?.let { pattern ->
            when {
                // An empty pattern counts as absent by design, with no reason, so the app-store
                // branch below still runs.
                pattern.isEmpty() -> CompiledPattern(null, null)
                pattern.length > MAX_PATTERN_LENGTH -> {
                    Logger.w("EmbeddedBrowserPolicy", "store pattern too long (${pattern.length}), pattern dropped")
                    // Any non-null reason also leaves appStoreUrlPattern null, because that branch
                    // requires a null reason.
                    CompiledPattern(null, "over_length")
                }
                else -> {
                    try {
                        // Regex throws on bad syntax, which is caught and recorded as
                        // "invalid_regex".
                        CompiledPattern(Regex(pattern), null)
                    } catch (e: Exception) {
                        Logger.w("EmbeddedBrowserPolicy", "invalid store pattern, pattern dropped")
                        CompiledPattern(null, "invalid_regex")
                    }
                }
            }
        } ?: CompiledPattern(null, null)

        val storeViewPattern = storeViewResult.regex

        // appStoreUrlPattern: only used if storeViewPattern is absent by design;
        // the default applies only when no appStoreUrlPattern is configured
        val appStoreUrlPattern = if (storeViewPattern == null && storeViewResult.invalidReason == null) {
            val pattern = config.appStoreUrlPattern
            when {
                // The default applies only when the config gives no app-store pattern at all.
                pattern == null -> DefaultAppStorePatterns.defaultPattern()
                // Bad syntax here yields null with no log or reason.
                pattern.isNotEmpty() && pattern.length <= MAX_PATTERN_LENGTH ->
                    runCatching { Regex(pattern) }.getOrNull()
                else -> null // empty or over length → safe mode, NOT default
            }
        } else null

        // An empty iiUrl is stored as null.
        val iiUrl = config.iiUrl?.takeIf { it.isNotEmpty() }
        val storeViewPatternInvalid = storeViewResult.invalidReason
        // Entries are trimmed and lowercased, so " HTTPS " becomes "https"; duplicates collapse
        // and a missing list becomes empty.
        val schemeWhitelist = config.schemeWhitelist?.map { it.trim().lowercase() }?.toSet() ?: emptySet()

        return EmbeddedBrowserPolicy(storeViewPattern, iiUrl, storeViewPatternInvalid, schemeWhitelist, appStoreUrlPattern)
    }
}
