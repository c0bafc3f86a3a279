/*
 * Unit-checks the two event-building helpers without any SDK. ImpressionJsonBuilder.buildJson
 * keeps only scalar values of keys that are not excluded, and MaxCommunicatorSubscriber.buildEvent
 * turns a MAX Bundle into an event builder.
 */
package com.vungle.ads.internal.ilrd.provider

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RevenueEventBuildTest {
    @Test
    fun extraJsonKeepsScalarsOfKeysNotExcluded() {
        val values = mapOf(
            "text" to "x", "count" to 2, "nan" to Double.NaN, "flag" to true, "none" to null,
            "skipped" to "y", "nested" to mapOf("a" to 1), "list" to listOf(1),
        )
        // NaN is written as the string "NaN" and null as JSON null. The excluded key, the nested
        // map and the list are dropped, and keys keep their input order.
        assertEquals(
            """{"text":"x","count":2,"nan":"NaN","flag":true,"none":null}""",
            ImpressionJsonBuilder.buildJson(values.keys, setOf("skipped"), values::get),
        )
        // When no key survives, the result is an empty string rather than "{}".
        assertEquals("", ImpressionJsonBuilder.buildJson(listOf("skipped", "nested"), setOf("skipped"), values::get))
    }

    @Test
    fun maxRevenueMissingAndCreativeIdPreferredOverReviewId() {
        // From an empty Bundle, revenue comes out as -1.0, and the creative id and extra JSON as
        // empty strings.
        val empty = MaxCommunicatorSubscriber.buildEvent(Bundle()).build()
        assertEquals(listOf(-1.0, "", ""), listOf(empty.revenueUsd, empty.networkCreativeId, empty.sourceExtraJson))
        val withCreative = Bundle().apply {
            putString("creative_id", "cr-1")
            putString("ad_review_creative_id", "review-1")
        }
        assertEquals("cr-1", MaxCommunicatorSubscriber.buildEvent(withCreative).build().networkCreativeId)
    }
}
