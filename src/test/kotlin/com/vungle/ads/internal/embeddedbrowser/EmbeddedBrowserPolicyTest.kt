/*
 * Checks how config JSON decodes into EmbeddedBrowserConfig through UrlFilterListSerializer, and
 * how EmbeddedBrowserPolicyFactory turns one config into an EmbeddedBrowserPolicy. Decoding is
 * tolerant: unknown keys, wrong-typed values and non-object elements fall back to defaults, while
 * a top level that is not an array decodes to null. The factory trims and lowercases schemes and
 * compiles patterns. It records why a store view pattern was rejected and fills in a default app
 * store pattern only when none was given.
 */
package com.vungle.ads.internal.embeddedbrowser

import com.vungle.ads.internal.model.EmbeddedBrowserConfig
import com.vungle.ads.internal.model.UrlFilterListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmbeddedBrowserPolicyTest {
    private fun decode(json: String) = Json.decodeFromString(UrlFilterListSerializer, json)

    @Test
    fun configJsonBecomesPolicy() {
        // The bare 3 becomes an all-default config, and "other" is ignored. ii_url is dropped
        // because it is a number, not a string. The whitelist keeps its raw spacing and case until
        // the factory turns " HTTPS " and "Fb" into https and fb.
        val configs = decode("""[{"store_view_pattern":"/store/apps/","ii_url":5,"scheme_whitelist":[" HTTPS ","Fb"],"other":"x"},3]""")!!
        assertEquals(
            listOf(EmbeddedBrowserConfig(storeViewPattern = "/store/apps/", schemeWhitelist = listOf(" HTTPS ", "Fb")), EmbeddedBrowserConfig()),
            configs,
        )
        val policy = EmbeddedBrowserPolicyFactory.createPolicy(configs[0])!!
        assertEquals(setOf("https", "fb"), policy.schemeWhitelist)
        assertTrue(policy.storeViewPattern!!.containsMatchIn("https://h/store/apps/x"))
        assertNull(policy.iiUrl)
        assertNull(policy.appStoreUrlPattern)
        // An all-default config yields no policy at all.
        assertNull(EmbeddedBrowserPolicyFactory.createPolicy(configs[1]))
    }

    @Test
    fun filterKeepsOnlyStringFieldsAndStringLists() {
        // A string ii_url survives as is, a null pattern stays absent, and an empty list stays an
        // empty list rather than becoming null.
        assertEquals(
            listOf(EmbeddedBrowserConfig(iiUrl = "5", schemeWhitelist = emptyList())),
            decode("""[{"ii_url":"5","appstore_url_pattern":null,"scheme_whitelist":[]}]"""),
        )
        // A list holding a non-string drops the whole field, and an array given where a string is
        // expected is dropped too, leaving an all-default config.
        assertEquals(listOf(EmbeddedBrowserConfig()), decode("""[{"scheme_whitelist":["x",1],"store_view_pattern":["a"]}]"""))
        // A JSON object at the top level, rather than an array, decodes to null.
        assertNull(decode("""{"ii_url":"a"}"""))
    }

    @Test
    fun storeViewPatternProblemsAreRecordedAndDisableTheAppStorePattern() {
        // The pattern "(" does not compile, so it is recorded as invalid_regex. It also leaves the
        // app store pattern unset, even though "apps" alone would compile.
        val invalid = EmbeddedBrowserPolicyFactory.createPolicy(EmbeddedBrowserConfig(storeViewPattern = "(", appStoreUrlPattern = "apps"))!!
        assertNull(invalid.storeViewPattern)
        assertEquals("invalid_regex", invalid.storeViewPatternInvalid)
        assertNull(invalid.appStoreUrlPattern)
        // The length bound is inclusive: 2049 characters are rejected as over_length, while 2048
        // are compiled and kept whole.
        val tooLong = EmbeddedBrowserPolicyFactory.createPolicy(EmbeddedBrowserConfig(storeViewPattern = "a".repeat(2049)))!!
        assertEquals("over_length", tooLong.storeViewPatternInvalid)
        assertEquals(2048, EmbeddedBrowserPolicyFactory.createPolicy(EmbeddedBrowserConfig(storeViewPattern = "a".repeat(2048)))!!.storeViewPattern!!.pattern.length)
    }

    @Test
    fun appStorePatternDefaultsOnlyWhenAbsent() {
        // Blank iiUrl and storeViewPattern count as absent. iiUrl becomes null, and the default
        // app store pattern is filled in and matches a play.google.com details URL.
        val byDefault = EmbeddedBrowserPolicyFactory.createPolicy(EmbeddedBrowserConfig(iiUrl = "", storeViewPattern = ""))!!
        assertNull(byDefault.iiUrl)
        assertTrue(byDefault.appStoreUrlPattern!!.containsMatchIn("https://play.google.com/store/apps/details?id=x"))
        val configured = EmbeddedBrowserPolicyFactory.createPolicy(EmbeddedBrowserConfig(appStoreUrlPattern = "apps\\.example"))!!
        assertTrue(configured.appStoreUrlPattern!!.containsMatchIn("https://apps.example/x"))
        // An explicit empty or invalid app store pattern leaves it null instead of falling back to
        // the default.
        for (pattern in listOf("", "(")) {
            assertNull(EmbeddedBrowserPolicyFactory.createPolicy(EmbeddedBrowserConfig(appStoreUrlPattern = pattern))!!.appStoreUrlPattern)
        }
    }
}
