/*
 * Collects ad revenue events into an in-memory queue and uploads them as one protobuf batch,
 * either when the queue reaches the batch size or on a fixed-delay timer. `submitEvent` stamps the
 * receipt time and hands parsing to the serial executor, and `captureEvent` queues the result.
 * `flush` drains the queue and sends it through the API client, with delivery outcomes reported as
 * metrics. `initOrUpdate` must run first; before that, events are dropped and flushes do nothing.
 */
package com.vungle.ads.internal.ilrd

import com.vungle.ads.internal.AnalyticsClient
import com.vungle.ads.internal.executor.NamedThreadFactory
import com.vungle.ads.internal.executor.SerialExecutor
import com.vungle.ads.internal.model.DeviceInfo
import com.vungle.ads.internal.network.VungleApiClient
import com.vungle.ads.internal.protos.Ilrd.IlrdBatch
import com.vungle.ads.internal.protos.Ilrd.IlrdEvent
import com.vungle.ads.internal.protos.Sdk.SDKMetric.SDKMetricType
import com.vungle.ads.internal.util.Logger
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Buffers ILRD events in memory and uploads them in batches, on a timer or once the batch size
 * is reached.
 */
object IlrdClient {

    private const val TAG = "IlrdClient"

    // Thread-safe in-memory buffer of captured events.
    private val eventQueue = LinkedBlockingQueue<IlrdEvent.Builder>()

    // Set in [initOrUpdate]; null until the SDK initializes.
    @Volatile
    private var executor: SerialExecutor? = null

    // Single-thread timer that posts flush ticks back to [executor]; null when no timer is running.
    private var scheduler: ScheduledExecutorService? = null

    // Handle to the running fixed-delay flush task, kept so it can be cancelled on config change.
    private var flushTask: ScheduledFuture<*>? = null

    // Delay between flush ticks, in ms; timer re-armed only when this changes.
    private var flushIntervalMillis = 0L

    // Queue size at which [captureEvent] flushes right away.
    private var batchSize = 1

    /**
     * Read without the lock by `flush`; while null, flushes return early and queued events stay
     * buffered.
     */
    @Volatile
    private var apiClient: VungleApiClient? = null

    /** Wires dependencies and starts/stops the flush timer. Safe to call repeatedly. */
    @Synchronized
    fun initOrUpdate(
        vungleApiClient: VungleApiClient,
        executor: SerialExecutor,
        enabled: Boolean,
        batchSize: Int,
        flushIntervalSeconds: Long,
    ) {
        Logger.d(TAG) { "initOrUpdate enabled=$enabled" }
        apiClient = vungleApiClient
        this.executor = executor
        // A batch size of 0 or less becomes 1, so every captured event then triggers its own
        // flush.
        this.batchSize = batchSize.coerceAtLeast(1)
        // Intervals below one second are raised to one second, so 0 or -5 seconds both give 1000
        // ms.
        val intervalMillis = TimeUnit.SECONDS.toMillis(flushIntervalSeconds.coerceAtLeast(1))
        if (!enabled) {
            // The queue size is read before `stop()` clears the queue, so the metric reports how
            // many buffered events are discarded.
            val droppedCount = eventQueue.size
            if (droppedCount > 0) {
                AnalyticsClient.logMetric(
                    metricType = SDKMetricType.ILRD_DELIVERY_RESULT,
                    count = droppedCount.toLong(),
                    tags = "config_disabled",
                )
            }
            stop()
        } else {
            // The timer is rebuilt only when none is running or the interval changed. Repeated
            // calls with the same interval keep the existing schedule, while 60 s followed by 30 s
            // cancels the task and schedules a new one.
            if (flushTask == null || intervalMillis != flushIntervalMillis) {
                // `cancel(false)` lets a tick that is already running finish.
                flushTask?.cancel(false)
                val sched = scheduler ?: Executors
                    .newSingleThreadScheduledExecutor(NamedThreadFactory("vng_ilrd"))
                    .also { scheduler = it }
                // With a fixed delay, the first tick fires one full interval after scheduling, and
                // each later tick fires one interval after the previous tick ends.
                flushTask = sched.scheduleWithFixedDelay(
                    ::onFlushTick,
                    intervalMillis,
                    intervalMillis,
                    TimeUnit.MILLISECONDS,
                )
            }
        }
        // This is recorded even when disabled, so after a later re-enable the null `flushTask`
        // alone forces a new timer.
        flushIntervalMillis = intervalMillis
    }

    @Synchronized
    fun stop() {
        flushTask?.cancel(false)
        flushTask = null
        // `shutdownNow` ends the timer thread; a later enable creates a fresh scheduler.
        scheduler?.shutdownNow()
        scheduler = null
        eventQueue.clear()
    }

    /** Timer tick: posts [flush] to [executor]. */
    private fun onFlushTick() {
        // The flush runs on the serial executor rather than the timer thread, so timer flushes are
        // ordered with event capture. Nothing runs before `initOrUpdate`.
        executor?.execute { flush() }
    }

    /**
     * Parses [parse] into a builder stamped with [currentTimeMillis] and spills it onto the queue.
     * Submission callers invoke this inside the dispatch executor.
     */
    fun captureEvent(
        parse: () -> IlrdEvent.Builder,
        currentTimeMillis: Long,
        source: String,
    ) {
        // Any exception from `parse` or the timestamp setter takes the `parse_failed` path below,
        // and nothing is queued.
        runCatching { parse().setTsMs(currentTimeMillis) }
            .onSuccess { eventBuilder ->
                val shouldFlush: Boolean = synchronized(this) {
                    runCatching { eventQueue.put(eventBuilder) }
                        .onFailure { e ->
                            Logger.e(TAG, e) { "Cannot capture ILRD event" }
                            AnalyticsClient.logMetric(
                                metricType = SDKMetricType.ILRD_CALLBACK_RESULT,
                                tags = "${eventBuilder.source}:capture_failed",
                            )
                            // This exits the whole success handler, so a failed put logs
                            // `capture_failed` and skips both the `accepted` metric and the flush.
                            return@onSuccess
                        }

                    // For example, with a batch size of 3 the third queued event makes the size 3,
                    // so this call flushes on the caller's thread.
                    eventQueue.size >= batchSize
                }

                AnalyticsClient.logMetric(
                    metricType = SDKMetricType.ILRD_CALLBACK_RESULT,
                    tags = "${eventBuilder.source}:accepted",
                )
                if (shouldFlush) {
                    flush()
                }
            }
            .onFailure { e ->
                Logger.e(TAG, e) { "Failed to parse $source revenue event" }
                AnalyticsClient.logMetric(
                    metricType = SDKMetricType.ILRD_CALLBACK_RESULT,
                    tags = "$source:parse_failed:${e.message}",
                )
            }
    }

    fun flush() {
        // The early return leaves the queue untouched.
        val client = apiClient ?: return
        val events = ArrayList<IlrdEvent.Builder>()
        synchronized(this@IlrdClient) {
            // `drainTo` moves every currently queued builder into the local list, emptying the
            // shared queue in one locked step.
            eventQueue.drainTo(events)
        }
        if (events.isEmpty()) return
        runCatching {
            buildBatch(
                events = events,
                device = client.deviceInfo(refreshAdId = false),
            ).toByteArray()
        }.onFailure { e ->
            Logger.e(TAG, e) { "Cannot build ILRD batch" }
            AnalyticsClient.logMetric(
                metricType = SDKMetricType.ILRD_DELIVERY_RESULT,
                count = events.size.toLong(),
                tags = "build_failed:${e.message}",
            )
        }.getOrNull()?.let { bytes ->
            client.uploadIlrd(bytes) { code ->
                val tag = when {
                    // A null code, where no HTTP status was received, is tagged `upload_failed`. A
                    // code of 204 is `success`, and 500 becomes `upload_failed:http_500`.
                    code == null -> "upload_failed"
                    code in 200..299 -> "success"
                    else -> "upload_failed:http_$code"
                }
                AnalyticsClient.logMetric(
                    metricType = SDKMetricType.ILRD_DELIVERY_RESULT,
                    count = events.size.toLong(),
                    tags = tag,
                )
            }
        }
    }

    private fun buildBatch(
        events: List<IlrdEvent.Builder>,
        device: DeviceInfo,
    ): IlrdBatch = IlrdBatch.newBuilder()
        .addAllEvents(events.map { it.build() })
        .setOs(device.os)
        .apply {
            // LAT=1 means the OS asks us to withhold the advertising ids; never send them up.
            if (device.limitAdTracking != 1) {
                device.advertisingId?.let { setIfa(it) }
                device.appSetIdInfo?.gaid?.let { setGaid(it) }
            }
            // App set id and scope are sent whatever the limit-ad-tracking value is; only IFA and
            // GAID are withheld.
            device.appSetIdInfo?.id?.let { setAppSetId(it) }
            device.appSetIdInfo?.scope?.let { setAppSetIdScope(it.toLong()) }
        }
        .build()

    /**
     * Each builder gets a fresh random UUID.
     */
    internal fun newEventBuilder(
        source: String,
        mediationSdkVersion: String,
    ): IlrdEvent.Builder = IlrdEvent.newBuilder()
        .setEventUuid(UUID.randomUUID().toString())
        .setSource(source)
        .setSourceSdkVersion(mediationSdkVersion)

    /** Runs [parse] on the dispatch [executor] and queues the result; drops the event if not yet initialized. */
    fun submitEvent(
        source: String,
        parse: () -> IlrdEvent.Builder,
    ) {
        // Reading the volatile once into a local keeps the null check and the `execute` call on
        // the same executor instance.
        val executor = executor ?: run {
            Logger.d(TAG) { "ILRD not initialized; dropping $source event" }
            return
        }
        // The timestamp is taken on the calling thread, so `tsMs` reflects when the event arrived
        // rather than when the executor got to it.
        val receivedAtMs = System.currentTimeMillis()
        executor.execute(
            {
                captureEvent(parse, receivedAtMs, source)
            },
            onFailure = {
                onCaptureFailure(source)
            },
        )
    }

    internal fun onCaptureFailure(source: String) {
        // This uses the same tag that `captureEvent` logs when the queue put fails, so both
        // capture failures count together.
        AnalyticsClient.logMetric(
            metricType = SDKMetricType.ILRD_CALLBACK_RESULT,
            tags = "$source:capture_failed",
        )
    }
}
