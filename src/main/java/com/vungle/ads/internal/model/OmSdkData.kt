/*
 * Serializable holder for optional params, vendor key and vendor URL strings, all defaulting to
 * null.
 */
package com.vungle.ads.internal.model

import kotlinx.serialization.Serializable

/**
 * Open Measurement SDK (OM SDK) data model.
 */
@Serializable
public data class OmSdkData(
    val params: String? = null,
    val vendorKey: String? = null,
    val vendorURL: String? = null,
) {
    public companion object
}
