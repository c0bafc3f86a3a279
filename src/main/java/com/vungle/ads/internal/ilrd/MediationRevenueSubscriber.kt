/*
 * Keeps revenue-event subscriptions to the MAX and LevelPlay mediation SDKs in line with remote
 * config and with whether those SDKs' classes are loadable. `init` runs `updateSubscription` for
 * each source while holding the object lock. Each source's subscribed flag ensures that subscribe
 * and unsubscribe each happen once per transition. A source that proves absent or throws while
 * subscribing is recorded and never tried again, while one disabled by config can be resubscribed
 * after it is enabled again.
 */
package com.vungle.ads.internal.ilrd

import android.content.Context
import com.vungle.ads.internal.AnalyticsClient
import com.vungle.ads.internal.ConfigManager
import com.vungle.ads.internal.ilrd.provider.LevelPlayImpressionSubscriber
import com.vungle.ads.internal.ilrd.provider.MaxCommunicatorSubscriber
import com.vungle.ads.internal.protos.Sdk.SDKMetric.SDKMetricType
import com.vungle.ads.internal.util.Logger
import java.util.concurrent.atomic.AtomicBoolean

object MediationRevenueSubscriber {

    private val maxSubscribed = AtomicBoolean(false)
    private val levelPlaySubscribed = AtomicBoolean(false)

    // Sources that were absent or failed to subscribe; they are not retried, so their log line and
    // ILRD_SUBSCRIPTION_RESULT metric are reported only once per process.
    private val unavailableSources = hashSetOf<String>()

    internal fun updateSubscription(
        subscribed: AtomicBoolean,
        sourceName: String,
        verifyAvailable: () -> Boolean,
        subscribe: () -> Unit,
        unsubscribe: () -> Unit,
    ) {
        if (!ConfigManager.isIlrdEnabled(sourceName)) {
            // `compareAndSet` unsubscribes only a source that is currently subscribed and clears
            // its flag first, so repeated disabled configs do nothing. The flag stays cleared even
            // if `unsubscribe` throws.
            if (subscribed.compareAndSet(true, false)) {
                runCatching {
                    unsubscribe()
                    Logger.d(TAG) { "ILRD disabled by config; unsubscribed from $sourceName" }
                }.onFailure { e ->
                    Logger.e(TAG, e) { "Failed to unsubscribe from $sourceName" }
                }
            }
            return
        }
        // An already subscribed source returns here, and so does one that earlier proved absent or
        // failed.
        if (subscribed.get() || sourceName in unavailableSources) return
        if (!verifyAvailable()) {
            unavailableSources.add(sourceName)
            Logger.d(TAG) { "$sourceName not present; skipping revenue subscription" }
            AnalyticsClient.logMetric(
                metricType = SDKMetricType.ILRD_SUBSCRIPTION_RESULT,
                tags = "$sourceName:sdk_absent",
            )
            return
        }

        runCatching {
            subscribe()
            // The flag is set only after `subscribe()` returns normally. A throw skips it and the
            // success metric and falls to the failure handler.
            subscribed.set(true)
            Logger.d(TAG) { "Subscribed to $sourceName revenue events" }
            AnalyticsClient.logMetric(
                metricType = SDKMetricType.ILRD_SUBSCRIPTION_RESULT,
                tags = "$sourceName:success",
            )
        }.onFailure { e ->
            Logger.e(TAG, e) { "Failed to subscribe to $sourceName revenue events" }
            // Recording the failure means later `init` calls return at the earlier check instead
            // of retrying.
            unavailableSources.add(sourceName)
            AnalyticsClient.logMetric(
                metricType = SDKMetricType.ILRD_SUBSCRIPTION_RESULT,
                tags = "$sourceName:failed:${e.message}",
            )
        }
    }

    private val maxAvailabilityCheck: () -> Boolean =
        { isClassPresent("com.applovin.communicator.AppLovinCommunicator") }

    private val maxUnsubscribeAction: () -> Unit =
        { MaxCommunicatorSubscriber.unsubscribe() }

    private val levelPlayAvailabilityCheck: () -> Boolean =
        { isClassPresent("com.ironsource.mediationsdk.SetLevelPlayImpressionListener") }

    private val levelPlaySubscribeAction: () -> Unit =
        { LevelPlayImpressionSubscriber.subscribe() }

    /**
     * Returns true only if every named class resolves. `initialize = false` loads the class
     * without running its static initializers.
     */
    private fun isClassPresent(vararg names: String) = runCatching {
        names.forEach { Class.forName(it, false, MediationRevenueSubscriber::class.java.classLoader) }
    }.isSuccess

    /** Subscribes to or unsubscribes from each installed mediation source as enabled by config. */
    @Synchronized
    fun init(context: Context) {
        // MAX is evaluated before LevelPlay. Each call is independent, so one source's absence or
        // failure does not affect the other.
        updateSubscription(
            subscribed = maxSubscribed,
            sourceName = "max",
            verifyAvailable = maxAvailabilityCheck,
            subscribe = { MaxCommunicatorSubscriber.subscribe(context) },
            unsubscribe = maxUnsubscribeAction,
        )
        updateSubscription(
            subscribed = levelPlaySubscribed,
            sourceName = "levelplay",
            verifyAvailable = levelPlayAvailabilityCheck,
            subscribe = levelPlaySubscribeAction,
            unsubscribe = { LevelPlayImpressionSubscriber.unsubscribe() },
        )
    }

    private const val TAG = "MediationRevenueSubscriber"
}
