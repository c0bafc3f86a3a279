/*
 * Both subscribers call this with their own key source and lookup function, so LevelPlay JSON and
 * MAX Bundles follow the same filtering and type rules.
 */
package com.vungle.ads.internal.ilrd.provider

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

// Serializes the values of all keys outside the excluded set into a JSON object string;
// returns an empty string when no value is left.
internal object ImpressionJsonBuilder {

    fun buildJson(keys: Iterable<String>, exclude: Set<String>, value: (String) -> Any?): String {
        val json = buildJsonObject {
            for (key in keys) {
                // Exclusion matches whole keys exactly.
                if (key in exclude) continue
                // Values of any other type, such as nested objects or lists, are skipped, so their
                // key is absent rather than null.
                when (val v = value(key)) {
                    null -> put(key, JsonNull)
                    is Number -> {
                        // For example, Double.NaN is written as the string "NaN", since JSON has
                        // no literal for it.
                        val d = v.toDouble()
                        // Non-finite numbers are stored as strings.
                        if (d.isInfinite() || d.isNaN()) put(key, JsonPrimitive(v.toString()))
                        else put(key, JsonPrimitive(v))
                    }
                    is Boolean -> put(key, JsonPrimitive(v))
                    is String -> put(key, JsonPrimitive(v))
                    else -> Unit
                }
            }
        }
        // The result is empty only when every key was excluded or skipped; a key with a null value
        // still yields {"k":null}.
        return if (json.isEmpty()) "" else json.toString()
    }
}
