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
    @Test
    fun configJsonBecomesPolicy() {
        val configs = Json.decodeFromString(
            UrlFilterListSerializer,
            """[{"store_view_pattern":"/store/apps/","ii_url":5,"scheme_whitelist":[" HTTPS ","Fb"],"other":"x"},3]""",
        )!!
        assertEquals(
            listOf(EmbeddedBrowserConfig(storeViewPattern = "/store/apps/", schemeWhitelist = listOf(" HTTPS ", "Fb")), EmbeddedBrowserConfig()),
            configs,
        )
        val policy = EmbeddedBrowserPolicyFactory.createPolicy(configs[0])!!
        assertEquals(setOf("https", "fb"), policy.schemeWhitelist)
        assertTrue(policy.storeViewPattern!!.containsMatchIn("https://h/store/apps/x"))
        assertNull(policy.iiUrl)
        assertNull(EmbeddedBrowserPolicyFactory.createPolicy(configs[1]))
    }
}
