/*
 * Adapts a JSONObject to the key lookup, mapping absent keys and JSONObject.NULL to null.
 */
package com.vungle.ads.internal.ilrd.provider

import org.json.JSONObject

internal class JsonValueLookup(private val json: JSONObject) : (String) -> Any? {
    override fun invoke(key: String): Any? = json.opt(key).let { if (it === JSONObject.NULL) null else it }
}
