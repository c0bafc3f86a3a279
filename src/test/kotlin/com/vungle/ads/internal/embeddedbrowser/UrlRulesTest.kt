/*
 * Pins the URL helpers in UrlUtils and UrlHelper with case-by-case assertions under plain JUnit,
 * with no Robolectric runner. validateUrl returns a small status code, isSameUrl compares
 * normalised URLs and isAboutBlank recognises the blank page. checkUrlPolicy returns one of three
 * shared decision objects. UrlHelper classifies custom schemes, store URLs and navigable URLs
 * against an EmbeddedBrowserPolicy.
 */
package com.vungle.ads.internal.embeddedbrowser

import com.vungle.ads.internal.embeddedbrowser.BrowserTestSupport.policy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class UrlRulesTest {
    @Test
    fun validateUrlCodes() {
        // Codes by case: 1 for null or empty, 2 for a space or a missing host, 3 for a non-web
        // scheme or a relative path, and 0 for a valid URL. The scheme is matched
        // case-insensitively.
        assertEquals(1, UrlUtils.validateUrl(null))
        assertEquals(1, UrlUtils.validateUrl(""))
        assertEquals(2, UrlUtils.validateUrl("https://a b"))
        assertEquals(2, UrlUtils.validateUrl("https://"))
        assertEquals(3, UrlUtils.validateUrl("ftp://h"))
        assertEquals(3, UrlUtils.validateUrl("/path"))
        assertEquals(0, UrlUtils.validateUrl("HTTPS://h/p?q"))
    }

    @Test
    fun sameUrlIgnoresFragmentDefaultPortTrailingSlashAndCase() {
        // Scheme and host are lowercased, the default port is dropped, dot segments are resolved,
        // and the fragment and trailing slash are stripped. A non-default port and query order
        // still count. null never equals null, and an unparseable URL never matches.
        assertTrue(UrlUtils.isSameUrl("HTTPS://Host.example:443/a/./b/../c/#top", "https://host.example/a/c"))
        assertTrue(UrlUtils.isSameUrl("http://h:80/", "http://h"))
        assertFalse(UrlUtils.isSameUrl("https://h:8443/", "https://h/"))
        assertFalse(UrlUtils.isSameUrl("https://h/?a=1&b=2", "https://h/?b=2&a=1"))
        assertFalse(UrlUtils.isSameUrl(null, null))
        assertFalse(UrlUtils.isSameUrl("https://h/ x", "https://h/x"))
    }

    @Test
    fun aboutBlankWithQueryOrFragmentOnly() {
        // Matching is case-insensitive, and only a ? or # may follow "blank". Any other suffix, or
        // another about: page, is not blank.
        assertTrue(UrlUtils.isAboutBlank("ABOUT:BLANK"))
        assertTrue(UrlUtils.isAboutBlank("about:blank#x"))
        assertTrue(UrlUtils.isAboutBlank("about:blank?x"))
        assertFalse(UrlUtils.isAboutBlank("about:blankx"))
        assertFalse(UrlUtils.isAboutBlank("about:srcdoc"))
    }

    @Test
    fun policyChecksRunInOrder() {
        val storeView = policy(storeViewPattern = "/store/")
        // Positional construction with only the app store pattern set. Its counterpart is built
        // with copy, so the policy is a data class.
        val appStore = EmbeddedBrowserPolicy(null, null, null, emptySet(), Regex("apps\\.example"))
        // Checks run in order: about:blank is allowed, a custom scheme is blocked, then a
        // storeViewPattern match is a store. When storeViewPattern is set, appStoreUrlPattern is
        // not consulted, so apps.example stays allowed. assertSame shows that each decision is a
        // single shared object.
        assertSame(AllowDecision, UrlUtils.checkUrlPolicy("about:blank", storeView))
        assertSame(BlockDecision, UrlUtils.checkUrlPolicy("market://details?id=x", storeView))
        assertSame(StoreDecision, UrlUtils.checkUrlPolicy("https://h/store/x", storeView))
        assertSame(AllowDecision, UrlUtils.checkUrlPolicy("https://apps.example/x", storeView.copy(appStoreUrlPattern = Regex("apps"))))
        assertSame(StoreDecision, UrlUtils.checkUrlPolicy("https://apps.example/x", appStore))
        assertSame(AllowDecision, UrlUtils.checkUrlPolicy("https://h/x", appStore))
    }

    @Test
    fun customSchemesAreTheNonWebOnes() {
        // Only well-formed non-web schemes count. http, https and intent are excluded, as are a
        // scheme starting with a digit and an empty scheme.
        assertTrue(UrlHelper.hasCustomScheme("market://details?id=x"))
        assertTrue(UrlHelper.hasCustomScheme("fb:page"))
        assertFalse(UrlHelper.hasCustomScheme("HTTPS://h"))
        assertFalse(UrlHelper.hasCustomScheme("intent://x"))
        assertFalse(UrlHelper.hasCustomScheme("1abc://x"))
        assertFalse(UrlHelper.hasCustomScheme(":x"))
    }

    @Test
    fun storeUrlsByHostWithStoreViewPatternElseByAppStorePattern() {
        val storeView = policy(storeViewPattern = "/store/")
        // With a storeViewPattern, store URLs are recognised by host in any case, not by that path
        // pattern. Otherwise the app store pattern decides, and the default one rejects a longer
        // host that merely starts with play.google.com. A policy with neither pattern finds no
        // store URL.
        assertTrue(UrlHelper.isStoreUrl("https://PLAY.google.com/x", storeView))
        assertFalse(UrlHelper.isStoreUrl("https://h/store/x", storeView))
        val appStore = EmbeddedBrowserPolicy(null, null, null, emptySet(), DefaultAppStorePatterns.defaultPattern())
        assertTrue(UrlHelper.isStoreUrl("https://market.android.com/details?id=x", appStore))
        assertFalse(UrlHelper.isStoreUrl("https://play.google.com.evil.example/x", appStore))
        assertFalse(UrlHelper.isStoreUrl("https://play.google.com/x", policy()))
    }

    @Test
    fun navigableMeansValidHostAndNoStore() {
        val storeView = policy(storeViewPattern = "/store/")
        // Navigable means a valid web URL that is neither a storeViewPattern match nor on a store
        // host.
        assertTrue(UrlHelper.isNavigable("https://h/x", storeView))
        assertFalse(UrlHelper.isNavigable("https://h/store/x", storeView))
        assertFalse(UrlHelper.isNavigable("https://play.google.com/x", storeView))
        assertFalse(UrlHelper.isNavigable("https://h/a b", storeView))
        assertFalse(UrlHelper.isNavigable("fb://x", storeView))
    }
}
