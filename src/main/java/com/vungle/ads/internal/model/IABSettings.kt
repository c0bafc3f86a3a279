/*
 * Serializable holder for an optional integer TCF status, null by default.
 */
package com.vungle.ads.internal.model

import kotlinx.serialization.Serializable

@Serializable
public data class IABSettings(val tcfStatus: Int? = null) {
    public companion object
}
