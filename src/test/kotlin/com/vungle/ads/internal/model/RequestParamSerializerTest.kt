/*
 * Checks RequestParamSerializer's JSON round trip and its handling of missing, unknown, null and
 * repeated keys. It also checks that IABSettings and OmSdkData decode when fields are absent.
 */
package com.vungle.ads.internal.model

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class RequestParamSerializerTest {
    @Test
    fun requestParamRoundTripsAndPartialInputDecodes() {
        // Positional arguments, in the order the encodeDefaults output below lists its keys:
        // placements, ad_size, mediation_name, ad_start_time, app_id, placement_reference_id,
        // user, csb.
        val full = RequestParam(
            listOf("p1", "p2"), AdSize(320, 50), "max", 1700000000000L, "app", "ref", "user", Csb("t"),
        )
        assertEquals(full, Json.decodeFromString(RequestParamSerializer, Json.encodeToString(RequestParamSerializer, full)))

        // Missing keys decode to null fields, so the result equals a RequestParam built with only
        // appId and csb.
        val partial = """{"app_id":"a","csb":{"token":"t"}}"""
        assertEquals(RequestParam(appId = "a", csb = Csb("t")), Json.decodeFromString(RequestParamSerializer, partial))
        // The default Json rejects the unknown key "other" with a SerializationException.
        assertThrows(SerializationException::class.java) {
            Json.decodeFromString(RequestParamSerializer, """{"app_id":"a","other":1}""")
        }
        // With ignoreUnknownKeys, the same input decodes and "other" is dropped.
        assertEquals(
            RequestParam(appId = "a"),
            Json { ignoreUnknownKeys = true }.decodeFromString(RequestParamSerializer, """{"app_id":"a","other":1}"""),
        )
        // An empty object decodes to the all-default IABSettings.
        assertEquals(IABSettings(), Json.decodeFromString<IABSettings>("{}"))
        assertEquals(OmSdkData(vendorKey = "k"), Json.decodeFromString<OmSdkData>("""{"vendorKey":"k"}"""))
    }

    @Test
    fun partialAndRepeatedKeys() {
        // Only the fields that are set are written, unless the format encodes defaults.
        val value = RequestParam(appId = "a", user = "u")
        assertEquals("""{"app_id":"a","user":"u"}""", Json.encodeToString(RequestParamSerializer, value))
        // With encodeDefaults, every field is written in declaration order, with unset ones as
        // null.
        assertEquals(
            """{"placements":null,"ad_size":null,"mediation_name":null,"ad_start_time":null,""" +
                """"app_id":"a","placement_reference_id":null,"user":"u","csb":null}""",
            Json { encodeDefaults = true }.encodeToString(RequestParamSerializer, value),
        )
        // A repeated key overwrites the earlier value; an explicit null leaves the field null.
        assertEquals(
            RequestParam(placements = listOf("c"), adStartTime = 2L),
            Json.decodeFromString(
                RequestParamSerializer,
                """{"placements":["a","b"],"ad_start_time":1,"user":null,"placements":["c"],"ad_start_time":2}""",
            ),
        )
    }
}
