/*
 * The request parameters that RequestParamSerializer reads and writes, element by element in its
 * descriptor's order. Every field is optional and null by default.
 */
package com.vungle.ads.internal.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

data class RequestParam(
    val placements: List<String>? = null,
    val adSize: AdSize? = null,
    val mediationName: String? = null,
    val adStartTime: Long? = null,
    val appId: String? = null,
    val placementReferenceId: String? = null,
    val user: String? = null,
    val csb: Csb? = null,
) {
    /**
     * The decoding constructor: [seenFields] has bit i set for each element i found in the input.
     * An element that was not found keeps its default, null, which is the value passed for it.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        seenFields: Int,
        placements: List<String>?,
        adSize: AdSize?,
        mediationName: String?,
        adStartTime: Long?,
        appId: String?,
        placementReferenceId: String?,
        user: String?,
        csb: Csb?,
    ) : this(placements, adSize, mediationName, adStartTime, appId, placementReferenceId, user, csb)

    companion object {
        /** Writes each field that is set, and the null ones too when the format encodes defaults. */
        @JvmStatic
        fun `write$Self`(self: RequestParam, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val values = listOf(
                self.placements, self.adSize, self.mediationName, self.adStartTime,
                self.appId, self.placementReferenceId, self.user, self.csb,
            )
            val serializers = RequestParamSerializer.childSerializers()
            values.forEachIndexed { index, value ->
                if (value != null || output.shouldEncodeElementDefault(serialDesc, index)) {
                    @Suppress("UNCHECKED_CAST")
                    output.encodeSerializableElement(serialDesc, index, serializers[index] as KSerializer<Any?>, value)
                }
            }
        }
    }
}
