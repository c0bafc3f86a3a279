/*
 * Checks that MediationRevenueSubscriber turns MAX communicator messages and LevelPlay impressions
 * into IlrdEvent protos, which IlrdClient uploads to a local IlrdEndpointServer, and that an ILRD
 * metric is recorded for each subscription, callback and delivery. Each test starts with "max" and
 * "levelplay" enabled in ConfigManager and an IlrdClient bound to the server through a serial
 * executor. Events enter through the stub SDKs' publish and report calls and are checked in the
 * server's batches and the recorded metrics. tearDown empties the config and calls init again,
 * which the second test shows unsubscribes a disabled source, and only then stops the client and
 * the server. The last three tests call updateSubscription directly with counting lambdas to check
 * how often it verifies, subscribes and unsubscribes.
 */
package com.vungle.ads.internal.ilrd

import android.os.Bundle
import com.applovin.communicator.AppLovinCommunicator
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.impression.LevelPlayImpressionData
import com.vungle.ads.internal.ConfigManager
import com.vungle.ads.internal.executor.SerialExecutor
import com.vungle.ads.internal.network.VungleApiClient
import com.vungle.ads.internal.protos.Ilrd.IlrdEvent
import ilrdserver.IlrdEndpointServer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.serialization.json.Json
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediationRevenueSubscriberTest {
    /**
     * The Robolectric application, passed to both the API client and
     * MediationRevenueSubscriber.init.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Started on a free loopback port as soon as it is built; its url is the upload target below,
     * and its batches list is what the tests inspect.
     */
    private val server = IlrdEndpointServer()
    /**
     * Points the API client at the local server, so uploads land in server.batches.
     */
    private val client = VungleApiClient(context, server.url)
    private val executor = SerialExecutor("ilrd_test")

    @Before
    fun setUp() {
        // Both sources must be enabled before init, or init will not subscribe them.
        ConfigManager.setIlrdConfig(setOf("max", "levelplay"))
        // The fourth argument is 2 here and 1 in the first test; the assertions there expect a
        // first delivery of two events and, after the change, a delivery of one.
        IlrdClient.initOrUpdate(client, executor, true, 2, 60)
    }

    @After
    fun tearDown() {
        // An empty config followed by init unsubscribes both sources from the stub SDKs, whose
        // listener lists are static.
        ConfigManager.setIlrdConfig(emptySet())
        MediationRevenueSubscriber.init(context)
        IlrdClient.stop()
        server.stop()
    }

    /**
     * Mimics a MAX revenue message, including keys the event does not map (country_code, the int
     * level, a nested Bundle). The first test expects only placement and level in the extra JSON.
     * Revenue is put as a Double or as a String, so both forms get parsed.
     */
    private fun publishMax(id: String, revenue: Any) {
        val data = Bundle().apply {
            putString("id", id)
            putString("network_name", "AdNet")
            putString("max_ad_unit_id", "unit-1")
            putString("ad_format", "BANNER")
            putString("ad_review_creative_id", "review-1")
            putString("country_code", "US")
            putString("placement", "home")
            putInt("level", 3)
            putBundle("nested", Bundle().apply { putString("k", "v") })
            if (revenue is Double) putDouble("revenue", revenue) else putString("revenue", revenue.toString())
        }
        // In the stub, publish calls every subscriber of the "max_revenue_events" topic on the
        // calling thread.
        AppLovinCommunicator.getInstance().publish(AppLovinCommunicatorMessage(data, "max_revenue_events"))
    }

    /**
     * Of the keys left unmapped (country, ab, segment, nested), the first test expects only
     * segment in the extra JSON. lifetimeRevenue goes to its own field instead.
     */
    private fun reportLevelPlay() = LevelPlay.reportImpression(
        LevelPlayImpressionData(
            JSONObject(
                """{"auctionId":"auction-1","mediationAdUnitId":"lp-unit","adFormat":"REWARDED",
                "adNetwork":"lp-net","instanceId":"inst-1","creativeId":"cr-1","instanceName":"Bidding",
                "revenue":0.02,"precision":"BID","lifetimeRevenue":1.5,"country":"US","ab":"A",
                "segment":"s1","nested":{"a":1}}""",
            ),
        ),
    )

    /**
     * Expected MAX event without uuid, timestamp or extra JSON. The network creative id is
     * review-1 because the message has no creative_id, and the SDK version is AppLovinSdk.VERSION.
     */
    private fun maxEvent(id: String, revenue: Double) = IlrdEvent.newBuilder()
        .setSource("max").setSourceSdkVersion("stand-in").setSourceEventId(id)
        .setSourceAdUnitId("unit-1").setSourceAdFormat("BANNER").setNetwork("AdNet")
        .setNetworkCreativeId("review-1").setRevenueUsd(revenue)

    /**
     * The extra JSON is first compared as parsed JSON, so key order does not matter. Uuid,
     * timestamp and the extra string are then copied from the actual event into the expected one,
     * so the proto equality checks only the remaining fields.
     */
    private fun assertEvent(expected: IlrdEvent.Builder, extraJson: String, actual: IlrdEvent) {
        assertEquals(Json.parseToJsonElement(extraJson), Json.parseToJsonElement(actual.sourceExtraJson))
        assertEquals(
            expected.setEventUuid(actual.eventUuid).setTsMs(actual.tsMs).setSourceExtraJson(actual.sourceExtraJson).build(),
            actual,
        )
    }

    /**
     * Keeps only what follows "message=", e.g. "max:success" from "ILRD_SUBSCRIPTION_RESULT
     * value=null message=max:success".
     */
    private fun subscriptionTags() =
        ilrdMetrics().filter { it.startsWith("ILRD_SUBSCRIPTION_RESULT") }.map { it.substringAfter("message=") }

    @Test
    fun maxAndLevelPlayEventsReachServer() {
        MediationRevenueSubscriber.init(context)
        publishMax("e1", 1.25)
        publishMax("e2", "0.5")
        // With the setting 2, the two MAX events go out as one batch, so the first batch exists
        // once both are accepted.
        waitUntil { server.batches.isNotEmpty() }
        // Lowered to 1 so that the single LevelPlay event is delivered in a batch of its own.
        IlrdClient.initOrUpdate(client, executor, true, 1, 60)
        reportLevelPlay()
        // 7 = 2 subscription results + 3 accepted callbacks + 2 deliveries, with values 2 and 1
        // giving each batch's event count.
        waitUntil { ilrdMetrics().size == 7 }

        assertEquals(
            listOf(
                "ILRD_SUBSCRIPTION_RESULT value=null message=max:success",
                "ILRD_SUBSCRIPTION_RESULT value=null message=levelplay:success",
                "ILRD_CALLBACK_RESULT value=null message=max:accepted",
                "ILRD_CALLBACK_RESULT value=null message=max:accepted",
                "ILRD_DELIVERY_RESULT value=2 message=success",
                "ILRD_CALLBACK_RESULT value=null message=levelplay:accepted",
                "ILRD_DELIVERY_RESULT value=1 message=success",
            ),
            ilrdMetrics(),
        )
        // The destructuring takes the first two events in publish order. The string revenue "0.5"
        // is expected back as the double 0.5.
        val (first, second) = server.batches[0].eventsList
        assertEvent(maxEvent("e1", 1.25), """{"placement":"home","level":3}""", first)
        assertEvent(maxEvent("e2", 0.5), """{"placement":"home","level":3}""", second)
        val levelPlay = IlrdEvent.newBuilder()
            .setSource("levelplay").setSourceSdkVersion("stand-in").setSourceEventId("auction-1")
            .setSourceAdUnitId("lp-unit").setSourceAdFormat("REWARDED").setNetwork("lp-net")
            .setNetworkPlacement("inst-1").setNetworkCreativeId("cr-1").setNetworkInstanceName("Bidding")
            .setRevenueUsd(0.02).setRevenuePrecision("BID").setLifetimeRevenue(1.5)
        assertEvent(levelPlay, """{"segment":"s1"}""", server.batches[1].eventsList.single())
    }

    @Test
    fun sourceDisabledByConfigIsUnsubscribed() {
        MediationRevenueSubscriber.init(context)
        // Re-running init with max left out unsubscribes MAX. Restoring the config on the next
        // line does not resubscribe it, because init is not called again.
        ConfigManager.setIlrdConfig(setOf("levelplay"))
        MediationRevenueSubscriber.init(context)
        ConfigManager.setIlrdConfig(setOf("max", "levelplay"))
        publishMax("e1", 1.0)
        // Events run in order on the executor: once LevelPlay's is accepted, a MAX one would have been.
        reportLevelPlay()
        waitUntil { "ILRD_CALLBACK_RESULT value=null message=levelplay:accepted" in ilrdMetrics() }
        assertFalse(ilrdMetrics().any { it.endsWith("max:accepted") })

        // Only MAX is newly subscribed here, so the third tag is max:success, while LevelPlay,
        // still subscribed, adds no tag.
        MediationRevenueSubscriber.init(context)
        assertEquals(listOf("max:success", "levelplay:success", "max:success"), subscriptionTags())
    }

    /**
     * Counts how often updateSubscription invokes each lambda.
     */
    private class Calls {
        var verify = 0
        var subscribe = 0
        var unsubscribe = 0
    }

    /**
     * The subscribe body defaults to a no-op and runs after its call has been counted, so a
     * throwing body still counts as one subscribe.
     */
    private fun update(flag: AtomicBoolean, source: String, calls: Calls, available: Boolean, subscribe: () -> Unit = {}) =
        MediationRevenueSubscriber.updateSubscription(
            subscribed = flag,
            sourceName = source,
            verifyAvailable = { calls.verify++; available },
            subscribe = { calls.subscribe++; subscribe() },
            unsubscribe = { calls.unsubscribe++ },
        )

    @Test
    fun absentSdkIsRecordedOnce() {
        ConfigManager.setIlrdConfig(setOf("absent-src"))
        val calls = Calls()
        // Each call gets a fresh flag, yet the test expects one verification and one sdk_absent
        // tag, so a missing SDK is remembered apart from the flag.
        repeat(2) { update(AtomicBoolean(false), "absent-src", calls, available = false) }
        assertEquals(listOf(1, 0), listOf(calls.verify, calls.subscribe))
        assertEquals(listOf("absent-src:sdk_absent"), subscriptionTags())
    }

    @Test
    fun failedSubscribeIsNotRetried() {
        ConfigManager.setIlrdConfig(setOf("failing-src"))
        val calls = Calls()
        val flag = AtomicBoolean(false)
        // error("boom") throws with the message boom, which the tag carries after "failed:". The
        // flag stays false, and the second call does not subscribe again.
        repeat(2) { update(flag, "failing-src", calls, available = true) { error("boom") } }
        assertEquals(listOf(1, false), listOf(calls.subscribe, flag.get()))
        assertEquals(listOf("failing-src:failed:boom"), subscriptionTags())
    }

    @Test
    fun disabledSourceUnsubscribesOnce() {
        ConfigManager.setIlrdConfig(setOf("toggled-src"))
        val calls = Calls()
        val flag = AtomicBoolean(false)
        update(flag, "toggled-src", calls, available = true)
        ConfigManager.setIlrdConfig(emptySet())
        // With the source no longer configured, the first call unsubscribes and clears the flag,
        // and the second finds it clear and does nothing.
        repeat(2) { update(flag, "toggled-src", calls, available = true) }
        assertEquals(listOf(1, 1, false), listOf(calls.subscribe, calls.unsubscribe, flag.get()))
    }
}
