/*
 * Serializes and deserializes `RequestParam` values with kotlinx.serialization. A descriptor lists
 * eight optional elements. Their declaration order fixes the indices 0 to 7, and
 * `childSerializers` and both branches of `deserialize` rely on those indices. `deserialize` fills
 * eight local nullable fields and records which elements were read in a bit mask. It then passes
 * the mask and the fields, in index order, to the `RequestParam` constructor. `serialize` hands
 * field writing to `RequestParam`'s `write$Self` between `beginStructure` and `endStructure`.
 */
package com.vungle.ads.internal.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object RequestParamSerializer : GeneratedSerializer<RequestParam> {
    /**
     * The serial name and element count of 8 must agree with the eight `addElement` calls below,
     * and with the index range that `deserialize` accepts.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.vungle.ads.internal.model.CommonRequestBody.RequestParam",
        this,
        8
    ).apply {
        // The second argument marks each element optional, so input that omits any of these names
        // still decodes, leaving that field null.
        addElement("placements", true)
        addElement("ad_size", true)
        addElement("mediation_name", true)
        addElement("ad_start_time", true)
        addElement("app_id", true)
        addElement("placement_reference_id", true)
        addElement("user", true)
        addElement("csb", true)
    }

    /**
     * Entry i is the serializer for element i of the descriptor, so reordering either list breaks
     * the match; every entry is nullable because every field may be absent or null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            ArrayListSerializer(StringSerializer).nullable,
            AdSizeSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            CsbSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): RequestParam {
        // Shadows the parameter with the composite decoder. Every read below goes through it, and
        // `endStructure` at the end must close it.
        val decoder = decoder.beginStructure(descriptor)
        // Bit mask of the elements that were present in the input
        var seenFields = 0
        var placements: List<String>? = null
        var adSize: AdSize? = null
        var mediationName: String? = null
        var adStartTime: Long? = null
        var appId: String? = null
        var placementReferenceId: String? = null
        var user: String? = null
        var csb: Csb? = null
        // The sequential path is taken only when the decoder reports that it will supply every
        // element in index order. All eight are then read without asking for indices.
        if (decoder.decodeSequentially()) {
            // The current local value, still null here, is passed as the previous value for the
            // element.
            placements = decoder.decodeNullableSerializableElement(
                descriptor,
                0,
                ArrayListSerializer(StringSerializer),
                placements
            )
            adSize =
                decoder.decodeNullableSerializableElement(descriptor, 1, AdSizeSerializer, adSize)
            mediationName = decoder.decodeNullableSerializableElement(
                descriptor,
                2,
                StringSerializer,
                mediationName
            )
            adStartTime =
                decoder.decodeNullableSerializableElement(descriptor, 3, LongSerializer, adStartTime)
            appId = decoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, appId)
            placementReferenceId = decoder.decodeNullableSerializableElement(
                descriptor,
                5,
                StringSerializer,
                placementReferenceId
            )
            user = decoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer, user)
            csb = decoder.decodeNullableSerializableElement(descriptor, 7, CsbSerializer, csb)
            // 255 sets all eight low bits (1 + 2 + ... + 128), marking every element as present.
            seenFields = 255
        } else {
            var decoding = true
            while (decoding) {
                // `decodeElementIndex` returns the index of the next element found in the input,
                // or DECODE_DONE when the structure ends. Each branch sets bit `1 shl index`. For
                // example, input holding only `app_id` (4) and `csb` (7) yields 16 or 128 = 144.
                when (val decodeElementIndex = decoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        // A repeated key decodes again with the earlier value as the previous
                        // value and overwrites it; OR-ing the same bit again leaves the mask
                        // unchanged.
                        placements = decoder.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            ArrayListSerializer(StringSerializer),
                            placements
                        )
                        seenFields = seenFields or 1
                    }

                    1 -> {
                        adSize = decoder.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            AdSizeSerializer,
                            adSize
                        )
                        seenFields = seenFields or 2
                    }

                    2 -> {
                        mediationName = decoder.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            StringSerializer,
                            mediationName
                        )
                        seenFields = seenFields or 4
                    }

                    3 -> {
                        adStartTime = decoder.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            LongSerializer,
                            adStartTime
                        )
                        seenFields = seenFields or 8
                    }

                    4 -> {
                        appId =
                            decoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, appId)
                        seenFields = seenFields or 16
                    }

                    5 -> {
                        placementReferenceId = decoder.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            StringSerializer,
                            placementReferenceId
                        )
                        seenFields = seenFields or 32
                    }

                    6 -> {
                        user = decoder.decodeNullableSerializableElement(
                            descriptor,
                            6,
                            StringSerializer,
                            user
                        )
                        seenFields = seenFields or 64
                    }

                    7 -> {
                        csb =
                            decoder.decodeNullableSerializableElement(descriptor, 7, CsbSerializer, csb)
                        seenFields = seenFields or 128
                    }

                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // Runs after either branch, so the structure is closed whether or not decoding was
        // sequential.
        decoder.endStructure(descriptor)
        // The mask comes first and the fields follow in descriptor index order; swapping arguments
        // would shift values between fields of the same type.
        return RequestParam(
            seenFields,
            placements,
            adSize,
            mediationName,
            adStartTime,
            appId,
            placementReferenceId,
            user,
            csb
        )
    }

    override fun serialize(encoder: Encoder, value: RequestParam) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // The same descriptor is passed to begin, write and end.
        RequestParam.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }
}
