/*
 * Provides stateless URL helpers for an embedded browser: redacting URLs for logs, validating
 * http/https URLs, comparing URLs after normalization, and routing a navigation under an
 * EmbeddedBrowserPolicy. checkUrlPolicy chains the others in a fixed order: about:blank passes
 * first, then validateUrl (through isValidHttpUrl) blocks non-web URLs, and only then are the
 * policy's store regexes tried. isSameUrl relies on normalizeUrl, which returns null on any parse
 * failure.
 */
package com.vungle.ads.internal.embeddedbrowser

import java.net.URI

object UrlUtils {

    /**
     * Redacts sensitive information from URL for safe logging.
     * Only logs scheme + host (with port), removes user info, query parameters, fragments and paths.
     */
    fun redactUrl(url: String?): String {
        // Null input yields the literal text "null", so log lines always get a string.
        if (url == null) return "null"
        if (url == "about:blank") return url
        
        // For non-URL schemes (tel:, data:, intent:), redact everything after the scheme
        if (!url.contains("://")) {
            // Example: "tel:123" keeps only "tel" and becomes "tel:<redacted>".
            val scheme = url.substringBefore(':')
            return "$scheme:<redacted>"
        }
        
        // Extract scheme
        val scheme = url.substringBefore("://")
        
        // Extract host (with optional port): cut off path, query and fragment,
        // then remove userinfo if present (user:pass@)
        val host = url.substringAfter("://")
            .substringBefore('/')
            .substringBefore('?')
            .substringBefore('#')
            .substringAfterLast('@')
        
        return "$scheme://$host"
    }

    /**
     * Checks if string is a valid HTTP/HTTPS URL.
     * Returns true only if:
     * - URL has http:// or https:// scheme (case-insensitive)
     * - URL has a host component
     */
    fun isValidHttpUrl(url: String?): Boolean {
        // Only code 0 counts as valid; the specific error code from validateUrl is dropped.
        return validateUrl(url) == 0
    }

    /**
     * Validates HTTP/HTTPS URL and returns specific error code for diagnostics.
     * @return 0 if valid, 1 if URL is null/empty, 2 if parse exception or missing host,
     *         3 if invalid scheme
     */
    fun validateUrl(url: String?): Int {
        // Both null and "" return 1 before any parsing.
        if (url.isNullOrEmpty()) return 1 // URL is null/empty
        
        // Parse URL using URI to properly extract scheme and authority
        val uri = runCatching { URI(url) }.getOrNull()
            ?: return 2 // Parse exception
        
        // Check scheme (case-insensitive)
        val scheme = uri.scheme?.lowercase()
        // A URI without a scheme, such as "/path", has a null scheme and also returns 3.
        if (scheme != "http" && scheme != "https") {
            return 3 // Invalid scheme
        }
        
        // Host must be non-empty
        if (uri.host.isNullOrEmpty()) {
            return 2 // Missing host
        }
        
        // Path, query, port and userinfo are not checked.
        return 0 // Valid
    }

    /**
     * Compares two URLs ignoring fragment differences.
     * Returns false if either URL is null or invalid.
     */
    fun isSameUrl(url1: String?, url2: String?): Boolean {
        // A null on either side never matches, even null against null.
        if (url1 == null || url2 == null) return false
        // Identical strings match without parsing.
        if (url1 == url2) return true
        
        // Normalize URLs by removing fragments
        val normalized1 = normalizeUrl(url1) ?: return false
        // If either side fails to normalize, the URLs count as different.
        val normalized2 = normalizeUrl(url2) ?: return false
        
        return normalized1 == normalized2
    }

    /**
     * Normalizes URL by removing fragment, default port and trailing slash, and lowercasing scheme and host.
     * Returns null if URL is invalid.
     */
    fun normalizeUrl(url: String?): String? {
        // Any exception, including the one URI throws for null or malformed input, makes the
        // result null.
        return try {
            // normalize() resolves "." and ".." segments, so "/a/./b/../c" becomes "/a/c".
            val uri = URI(url).normalize()
            val scheme = uri.scheme?.lowercase()
            val host = uri.host?.lowercase()
            // Port -1 means none was given; an explicit 443 for https or 80 for http is dropped,
            // while e.g. 8443 stays as ":8443".
            val port = if (uri.port != -1 && !(scheme == "https" && uri.port == 443) && !(scheme == "http" && uri.port == 80)) {
                ":${uri.port}"
            } else {
                ""
            }
            // An opaque URL such as mailto:a@b has no path; its scheme-specific part stands in.
            val path = uri.path ?: uri.schemeSpecificPart ?: ""
            // Remove trailing slash for comparison
            val normalizedPath = path.trimEnd('/')
            // The query keeps its parameter order, so reordered parameters compare as different.
            val query = uri.query?.let { "?$it" } ?: ""
            
            "$scheme://$host$port$normalizedPath$query"
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Checks if URL is exactly "about:blank" or "about:blank" with fragment/query.
     * @param url The URL to check
     * @return true if URL is about:blank or about:blank with fragment/query, false otherwise
     */
    fun isAboutBlank(url: String): Boolean {
        // Case-insensitive check for about:blank
        if (!url.regionMatches(0, "about:blank", 0, 11, ignoreCase = true)) return false
        // Allow exactly "about:blank" or "about:blank" followed by # or ?
        return url.length == 11 || url[11] == '#' || url[11] == '?'
    }

    /**
     * Returns ALLOW, BLOCK or OPEN_STORE; the first check that decides wins.
     */
    fun checkUrlPolicy(url: String, policy: EmbeddedBrowserPolicy): NavigationDecision {
        // about:blank is allowed in WebView
        if (isAboutBlank(url)) return NavigationDecision.ALLOW

        // HTTP/HTTPS validation first
        if (!isValidHttpUrl(url)) return NavigationDecision.BLOCK

        // Check storeViewPattern
        val storeViewMatch = policy.storeViewPattern?.containsMatchIn(url) == true
        // containsMatchIn matches anywhere in the URL, not the whole string.
        if (storeViewMatch) return NavigationDecision.OPEN_STORE

        // Check appStoreUrlPattern, used only when no storeViewPattern is set
        val pattern = policy.appStoreUrlPattern
        val appStoreMatch = pattern?.containsMatchIn(url) == true

        // appStoreUrlPattern is consulted only when storeViewPattern is null; a set but unmatched
        // storeViewPattern leads straight to ALLOW.
        if (policy.storeViewPattern == null && appStoreMatch) {
            return NavigationDecision.OPEN_STORE
        }

        // Valid http/https URLs matching no store pattern load in the browser.
        return NavigationDecision.ALLOW
    }
}
