/*
 * Stand-in for the ILRD endpoint, the ad server's side of the upload: a small HTTP server on
 * 127.0.0.1 that parses each POSTed IlrdBatch with the project's own Ilrd classes, keeps and prints
 * its events, and answers 204, or 400 for a body that does not parse. Tests start it on a free port;
 * main() runs it by hand on the port given (README).
 */
package ilrdserver

import com.google.protobuf.InvalidProtocolBufferException
import com.sun.net.httpserver.HttpServer
import com.vungle.ads.internal.protos.Ilrd
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class IlrdEndpointServer(port: Int = 0) {
    /** Every batch received, in order. */
    val batches: MutableList<Ilrd.IlrdBatch> = CopyOnWriteArrayList()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/ilrd"

    init {
        server.createContext("/") { exchange ->
            val status = try {
                val batch = Ilrd.IlrdBatch.parseFrom(exchange.requestBody.readBytes())
                batches.add(batch)
                println("ILRD batch: os=${batch.os} events=${batch.eventsCount}")
                batch.eventsList.forEach { println(it) }
                204
            } catch (e: InvalidProtocolBufferException) {
                400
            }
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
    }

    fun stop() {
        server.stop(0)
    }
}

fun main(args: Array<String>) {
    val server = IlrdEndpointServer(args.firstOrNull()?.toInt() ?: 8080)
    println("ILRD endpoint stand-in listening on ${server.url}")
}
