/*
 * Receives MAX revenue messages on the AppLovin Communicator topic "max_revenue_events" and
 * submits each one to IlrdClient under "max"; a MessageEventTask later calls buildEvent on the
 * message's Bundle. subscribe stores the communicator instance, and unsubscribe acts only on that
 * stored instance, so unsubscribe does nothing until subscribe has run. The Communicator reads
 * communicatorId through getCommunicatorId, so the config override is applied before subscribing.
 * Bundle values are read through readBundleValue, which BundleValueLookup also uses.
 */
package com.vungle.ads.internal.ilrd.provider

import android.content.Context
import android.os.Bundle
import com.applovin.communicator.AppLovinCommunicator
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.communicator.AppLovinCommunicatorSubscriber
import com.applovin.sdk.AppLovinSdk
import com.vungle.ads.internal.ConfigManager
import com.vungle.ads.internal.ilrd.IlrdClient
import com.vungle.ads.internal.protos.Ilrd

// Subscribes to MAX ad-revenue messages through the AppLovin Communicator and reports
// them as ILRD events.
internal object MaxCommunicatorSubscriber : AppLovinCommunicatorSubscriber {

    /**
     * Keys mapped to dedicated setters in buildEvent, excluded from the extra JSON so they are not
     * repeated.
     */
    private val standardKeys = setOf(
        "id", "network_name", "max_ad_unit_id", "third_party_ad_placement_id",
        "ad_format", "creative_id", "ad_review_creative_id", "revenue", "precision", "revenue_event",
    )
    /**
     * Keys dropped from the event entirely.
     */
    private val excludedKeys = setOf("ad_view", "video_view", "country_code", "network_placement")

    /**
     * Read once, when the object is initialized.
     */
    private val sdkVersion = AppLovinSdk.VERSION
    @Volatile
    private var communicatorId = "insights"
    @Volatile
    private var communicator: AppLovinCommunicator? = null

    fun subscribe(context: Context) {
        // Set before subscribing, so getCommunicatorId returns the configured id at registration;
        // a null or blank id keeps "insights".
        ConfigManager.getIlrdCommunicatorId("max")?.takeIf { it.isNotBlank() }?.let { communicatorId = it }
        // The no-argument instance is tried first; if that throws, the instance is obtained with
        // the application context rather than the passed context.
        val instance = runCatching { AppLovinCommunicator.getInstance() }
            .getOrElse { AppLovinCommunicator.getInstance(context.applicationContext) }
        instance.subscribe(this, "max_revenue_events")
        communicator = instance
    }

    fun unsubscribe() {
        // If subscribe never ran, the stored instance is null and nothing happens.
        communicator?.unsubscribe(this, "max_revenue_events")
        communicator = null
    }

    override fun getCommunicatorId(): String = communicatorId

    override fun onMessageReceived(message: AppLovinCommunicatorMessage) {
        runCatching {
            if (!ConfigManager.isIlrdEnabled("max")) return@runCatching
            // Messages without data are dropped here because buildEvent needs a non-null Bundle.
            if (message.messageData == null) return@runCatching
            IlrdClient.submitEvent("max", MessageEventTask(this, message))
        }
    }

    /**
     * Returns the untyped value, so callers must handle numbers, strings and other types
     * themselves.
     */
    internal fun readBundleValue(bundle: Bundle, key: String): Any? = bundle.get(key)

    /**
     * Every field is read with toString and defaults to "". Revenue accepts either a Number or a
     * numeric string: "0.0012" gives 0.0012, while "n/a" or a missing key gives -1.0.
     */
    internal fun buildEvent(extras: Bundle): Ilrd.IlrdEvent.Builder {
        return IlrdClient.newEventBuilder("max", sdkVersion)
            .setSourceEventId(extras["id"]?.toString() ?: "")
            .setSourceAdUnitId(extras["max_ad_unit_id"]?.toString() ?: "")
            .setSourceAdFormat(extras["ad_format"]?.toString() ?: "")
            .setSourceExtraJson(
                ImpressionJsonBuilder.buildJson(
                    keys = extras.keySet(),
                    exclude = standardKeys + excludedKeys,
                    value = BundleValueLookup(extras)
                )
            )
            .setNetwork(extras["network_name"]?.toString() ?: "")
            .setNetworkPlacement(extras["third_party_ad_placement_id"]?.toString() ?: "")
            .setNetworkCreativeId(
                (extras["creative_id"]?.toString() ?: "").ifEmpty {
                    // Used only when creative_id is missing or empty.
                    extras["ad_review_creative_id"]?.toString() ?: ""
                }
            )
            .setRevenueUsd(extras["revenue"].let { if (it is Number) it.toDouble() else it?.toString()?.toDoubleOrNull() ?: -1.0 })
            .setRevenuePrecision(extras["precision"]?.toString() ?: "")
            .setRevenueEvent(extras["revenue_event"]?.toString() ?: "")
    }
}
