/*
 * One embedded-browser entry of the SDK config, as UrlFilterListSerializer leaves it; every field is
 * optional.
 */
package com.vungle.ads.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmbeddedBrowserConfig(
    @SerialName("store_view_pattern") val storeViewPattern: String? = null,
    @SerialName("ii_url") val iiUrl: String? = null,
    @SerialName("appstore_url_pattern") val appStoreUrlPattern: String? = null,
    @SerialName("scheme_whitelist") val schemeWhitelist: List<String>? = null,
)
