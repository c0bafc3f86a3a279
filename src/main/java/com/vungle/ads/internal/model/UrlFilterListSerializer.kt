/*
 * Decodes a nullable list of `EmbeddedBrowserConfig` from JSON after reducing every array entry to
 * a fixed set of keys with the expected value types. Only then is the cleaned array passed to the
 * ordinary list serializer. Encoding is plain delegation, so written output is not filtered.
 */
package com.vungle.ads.internal.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Serializer for a nullable list of EmbeddedBrowserConfig that filters the JSON before decoding.
 *
 * It wraps a nullable ListSerializer and, for each object of the JSON array, keeps only:
 * - URL pattern fields (store_view_pattern, ii_url, appstore_url_pattern) that contain string values
 * - scheme_whitelist if it is an array whose elements are all strings
 *
 * All other fields are removed before deserialization. The order of the kept entries is preserved.
 */
internal object UrlFilterListSerializer : KSerializer<List<EmbeddedBrowserConfig>?> {
    /**
     * The wrapped serializer does the real work both ways; the key sets below decide what survives
     * filtering.
     */
    private val listSerializer = ListSerializer(EmbeddedBrowserConfig.serializer()).nullable
    private val urlKeys = setOf("store_view_pattern", "ii_url", "appstore_url_pattern")
    private val schemeWhitelistKeys = setOf("scheme_whitelist")
    /**
     * Reusing the wrapped descriptor makes this serializer look exactly like a nullable list to
     * any format.
     */
    override val descriptor: SerialDescriptor = listSerializer.descriptor

    /**
     * Deserializes JSON input by filtering arrays to include only valid entries before deserialization.
     *
     * For each element in the array:
     * - Non-object elements are replaced with an empty object
     * - URL fields are kept only if they contain string primitives
     * - The scheme whitelist is kept only if it is an array of string primitives
     * - All other fields are removed
     *
     * Falls back to the list serializer for non-JSON decoders.
     *
     * @param decoder The decoder to deserialize the data from
     * @return List of valid EmbeddedBrowserConfig objects, or null if the input is not a JSON array
     */
    override fun deserialize(decoder: Decoder): List<EmbeddedBrowserConfig>? {
        // Handle non-JSON decoders by delegating to the list serializer
        val jsonDecoder = decoder as? JsonDecoder ?: return listSerializer.deserialize(decoder)

        // Decode the input as a JSON element and ensure it's a JSON array
        val jsonArray = jsonDecoder.decodeJsonElement() as? JsonArray ?: return null

        // Process each element in the JSON array to filter out invalid entries
        val filteredElements = jsonArray.map { element ->
            // Replace non-JSON objects with an empty object
            if (element !is JsonObject) return@map JsonObject(emptyMap())

            // Filter the JSON object to include only allowed fields with valid values
            JsonObject(element.mapNotNull { (key, value) ->
                // Keep URL fields only if they contain string primitives
                val isValidUrl = key in urlKeys && value is JsonPrimitive && value.isString
                // Keep scheme whitelist fields only if they are JSON arrays and all elements are strings
                val isValidSchemeWhitelist = key in schemeWhitelistKeys && value is JsonArray && value.all { it is JsonPrimitive && it.isString }
                // `isString` separates a quoted value from a bare one, so `"ii_url": 5` is dropped
                // while `"ii_url": "5"` is kept. An empty `scheme_whitelist` array passes `all`
                // and is kept. For example,
                // `{"ii_url":"a","scheme_whitelist":["x",1],"other":"b"}` becomes
                // `{"ii_url":"a"}`.
                if (isValidUrl || isValidSchemeWhitelist) {
                    key to value
                } else {
                    // Null results are discarded by `mapNotNull`, so rejected keys vanish rather
                    // than becoming JSON nulls.
                    null
                }
            }.toMap())
        }

        // Delegate the filtered JSON array to the list serializer for final deserialization
        return jsonDecoder.json.decodeFromJsonElement(
            listSerializer,
            JsonArray(filteredElements)
        )
    }

    /**
     * Serializes a list of EmbeddedBrowserConfig objects using the list serializer.
     *
     * @param encoder The encoder to serialize the data to
     * @param value The list to serialize
     */
    override fun serialize(encoder: Encoder, value: List<EmbeddedBrowserConfig>?) {
        // No filtering happens here, so whatever the list holds is written as is.
        listSerializer.serialize(encoder, value)
    }
}
