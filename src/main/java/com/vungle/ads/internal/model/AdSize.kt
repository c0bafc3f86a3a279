/*
 * The size of an ad slot in a request, and the serializer RequestParamSerializer uses for it.
 */
package com.vungle.ads.internal.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class AdSize(val w: Int, val h: Int)

object AdSizeSerializer : KSerializer<AdSize> by AdSize.serializer()
