/*
 * Turns LevelPlay impression callbacks into ILRD event builders and submits them to IlrdClient
 * under the "levelplay" provider. subscribe stores the SDK version and communicator id in volatile
 * fields before it registers. That way buildEvent, which runs later inside a submitted task, reads
 * the values subscribe set. Known fields go to typed builder setters. Every other key of the raw
 * JSON, apart from the excluded ones, is packed into the extra-JSON field by
 * ImpressionJsonBuilder.
 */
package com.vungle.ads.internal.ilrd.provider

import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.impression.LevelPlayImpressionData
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener
import com.vungle.ads.internal.ConfigManager
import com.vungle.ads.internal.ilrd.IlrdClient
import com.vungle.ads.internal.protos.Ilrd

// Listens for LevelPlay impression data and reports it as ILRD events.
internal object LevelPlayImpressionSubscriber : LevelPlayImpressionDataListener {

    /**
     * These keys already have dedicated setters in buildEvent, so they are kept out of the extra
     * JSON to avoid writing them twice.
     */
    private val standardKeys = setOf(
        "auctionId", "mediationAdUnitId", "adFormat", "adNetwork", "instanceId",
        "creativeId", "instanceName", "revenue", "precision", "lifetimeRevenue",
    )
    /**
     * These keys are dropped entirely and appear in no field.
     */
    private val excludedKeys = setOf("country", "ab", "temp")

    @Volatile
    private var communicatorId = "insights"
    @Volatile
    private var sdkVersion = ""

    // Tries the impression-data listener first and falls back to the
    // impression-level-revenue listener.
    fun subscribe() {
        // If the version call throws, the version stays an empty string.
        sdkVersion = runCatching { LevelPlay.getSdkVersion() }.getOrDefault("")
        // A null or blank configured id keeps the "insights" default; only the fallback listener
        // below uses this id.
        ConfigManager.getIlrdCommunicatorId("levelplay")?.takeIf { it.isNotBlank() }?.let { communicatorId = it }
        // If the impression-data registration throws, the revenue listener is registered instead,
        // using the communicator id set just above.
        runCatching { LevelPlay.addImpressionDataListener(this) }
            .onFailure { LevelPlay.addImpressionLevelRevenueListener(this, communicatorId) }
    }

    fun unsubscribe() {
        // Mirrors the fallback order of subscribe, so whichever listener was registered is the one
        // removed.
        runCatching { LevelPlay.removeImpressionDataListener(this) }
            .onFailure { LevelPlay.removeImpressionLevelRevenueListener(this) }
    }

    override fun onImpressionSuccess(impressionData: LevelPlayImpressionData) {
        // Any exception is caught here, so this callback cannot throw back into LevelPlay.
        runCatching {
            // The flag is checked on every impression, so a config change applies without
            // resubscribing.
            if (!ConfigManager.isIlrdEnabled("levelplay")) return@runCatching
            IlrdClient.submitEvent("levelplay", ImpressionEventTask(this, impressionData))
        }
    }

    /**
     * Missing string fields become "", and revenue becomes -1.0 when absent; lifetime revenue is
     * read from the raw JSON and also defaults to -1.0.
     */
    internal fun buildEvent(data: LevelPlayImpressionData): Ilrd.IlrdEvent.Builder {
        val json = data.allData
        return IlrdClient.newEventBuilder("levelplay", sdkVersion)
            .setSourceEventId(data.auctionId ?: "")
            .setSourceAdUnitId(data.mediationAdUnitId ?: "")
            .setSourceAdFormat(data.adFormat ?: "")
            .setSourceExtraJson(
                ImpressionJsonBuilder.buildJson(
                    keys = json.keys().asSequence().asIterable(),
                    exclude = standardKeys + excludedKeys,
                    value = JsonValueLookup(json)
                )
            )
            .setNetwork(data.adNetwork ?: "")
            .setNetworkPlacement(data.instanceId ?: "")
            .setNetworkCreativeId(data.creativeId ?: "")
            .setNetworkInstanceName(data.instanceName ?: "")
            .setRevenueUsd(data.revenue ?: -1.0)
            .setRevenuePrecision(data.precision ?: "")
            .setLifetimeRevenue(json.optDouble("lifetimeRevenue", -1.0))
    }
}
