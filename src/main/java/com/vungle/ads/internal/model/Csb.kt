/*
 * The csb block of a request, and the serializer RequestParamSerializer uses for it.
 */
package com.vungle.ads.internal.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Csb(val token: String? = null)

object CsbSerializer : KSerializer<Csb> by Csb.serializer()
