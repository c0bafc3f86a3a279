/*
 * Runs IlrdClient against a local IlrdEndpointServer and checks both what reaches the server and
 * the metrics recorded. IlrdClient is called through its object. initOrUpdate configures it with
 * an API client, a serial executor, an enabled flag, a batch size and an upload interval in
 * seconds. submitEvent queues an event built by a lambda, and a batch is posted when it is full or
 * when the interval elapses. Work runs on the executor, so each test waits with waitUntil on a
 * condition before asserting. tearDown stops both the client and the server so that nothing
 * carries over into the next test.
 */
package com.vungle.ads.internal.ilrd

import android.provider.Settings
import com.sun.net.httpserver.HttpServer
import com.vungle.ads.internal.executor.SerialExecutor
import com.vungle.ads.internal.network.VungleApiClient
import ilrdserver.IlrdEndpointServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IlrdClientTest {
    private val context = RuntimeEnvironment.getApplication()
    private val executor = SerialExecutor("ilrd_test")
    private val server = IlrdEndpointServer()

    @After
    fun tearDown() {
        IlrdClient.stop()
        server.stop()
    }

    /**
     * Each call builds a new VungleApiClient aimed at the given base URL.
     */
    private fun client(url: String = server.url) = VungleApiClient(context, url)

    private fun init(batchSize: Int, intervalSeconds: Long, url: String = server.url) =
        IlrdClient.initOrUpdate(client(url), executor, true, batchSize, intervalSeconds)

    /**
     * The revenue is fixed at 0.25, so events differ only by their source event id. The source
     * name "max" is passed to both submitEvent and the builder.
     */
    private fun submit(id: String) = IlrdClient.submitEvent("max") {
        IlrdClient.newEventBuilder("max", "1.0").setSourceEventId(id).setRevenueUsd(0.25)
    }

    private fun deliveries() = ilrdMetrics().filter { it.startsWith("ILRD_DELIVERY_RESULT") }

    @Test
    fun fullBatchIsPostedOnceWithDeviceIds() {
        // Robolectric's Settings.Secure holds the advertising id that ends up in the batch.
        Settings.Secure.putString(context.contentResolver, "advertising_id", "ad-1")
        init(batchSize = 2, intervalSeconds = 60)
        submit("a")
        submit("b")
        // With a batch size of 2, the second submit fills the batch long before the 60 s interval.
        waitUntil { deliveries().isNotEmpty() }

        // Each accepted event records a callback metric with a null value. The delivery then
        // records the number of events sent as its value.
        assertEquals(
            listOf(
                "ILRD_CALLBACK_RESULT value=null message=max:accepted",
                "ILRD_CALLBACK_RESULT value=null message=max:accepted",
                "ILRD_DELIVERY_RESULT value=2 message=success",
            ),
            ilrdMetrics(),
        )
        val batch = server.batches.single()
        assertEquals(listOf("a", "b"), batch.eventsList.map { it.sourceEventId })
        assertTrue(batch.eventsList.all { it.source == "max" && it.tsMs > 0 && it.eventUuid.isNotEmpty() })
        // The advertising id is sent as both ifa and gaid, alongside os "android" and
        // appSetIdScope 1.
        assertEquals(listOf("android", "ad-1", "ad-1", 1L), listOf(batch.os, batch.ifa, batch.gaid, batch.appSetIdScope))
        assertTrue(batch.appSetId.isNotEmpty())
    }

    @Test
    fun limitAdTrackingWithholdsIfaAndGaidOnly() {
        Settings.Secure.putString(context.contentResolver, "advertising_id", "ad-1")
        // With limit_ad_tracking set, ifa and gaid are sent empty while the app set id is still
        // sent.
        Settings.Secure.putInt(context.contentResolver, "limit_ad_tracking", 1)
        init(batchSize = 1, intervalSeconds = 60)
        submit("a")
        waitUntil { server.batches.isNotEmpty() }

        val batch = server.batches.single()
        assertEquals(listOf("", ""), listOf(batch.ifa, batch.gaid))
        assertTrue(batch.appSetId.isNotEmpty())
    }

    @Test
    fun timerUploadsBatchBelowBatchSize() {
        // A batch size of 10 is never reached here, so the 1 s interval sends the single event on
        // its own.
        init(batchSize = 10, intervalSeconds = 1)
        submit("a")
        waitUntil { deliveries().isNotEmpty() }

        assertEquals(listOf("ILRD_DELIVERY_RESULT value=1 message=success"), deliveries())
        assertEquals(listOf("a"), server.batches.single().eventsList.map { it.sourceEventId })
    }

    @Test
    fun failedUploadsAreTaggedByOutcome() {
        // Port 0 lets the system pick a free port. The handler reads the body, then answers 500
        // with no response body, since -1 means no content.
        val failing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        failing.createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        failing.start()
        // Binds a port and closes it at once, leaving a port that nothing listens on, so the
        // connection fails.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        try {
            init(batchSize = 1, intervalSeconds = 60, url = "http://127.0.0.1:${failing.address.port}/ilrd")
            submit("a")
            waitUntil { deliveries().size == 1 }
            // initOrUpdate on a running client switches its endpoint. An HTTP 500 is tagged
            // http_500, while a failed connection carries no suffix.
            init(batchSize = 1, intervalSeconds = 60, url = "http://127.0.0.1:$closedPort/ilrd")
            submit("b")
            waitUntil { deliveries().size == 2 }
        } finally {
            failing.stop(0)
        }

        assertEquals(
            listOf(
                "ILRD_DELIVERY_RESULT value=1 message=upload_failed:http_500",
                "ILRD_DELIVERY_RESULT value=1 message=upload_failed",
            ),
            deliveries(),
        )
    }

    @Test
    fun disablingDropsQueuedEvents() {
        val client = client()
        IlrdClient.initOrUpdate(client, executor, true, 10, 60)
        submit("a")
        submit("b")
        // Waits for both callback metrics so that the two events are queued before the client is
        // disabled.
        waitUntil { ilrdMetrics().size == 2 }
        IlrdClient.initOrUpdate(client, executor, false, 10, 60)
        // After disabling, flush sends nothing. The two queued events are reported as dropped with
        // config_disabled and value 2.
        IlrdClient.flush()

        assertEquals(listOf("ILRD_DELIVERY_RESULT value=2 message=config_disabled"), deliveries())
        assertTrue(server.batches.isEmpty())
    }
}
