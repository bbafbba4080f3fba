// Stand-in for the video server (a server that can't be had here): serves a folder over HTTP on
// 127.0.0.1 with the JDK's HttpServer, by default the tiny sample HLS stream in stubs/host/hls
// (a master playlist of 1080p, 720p and 360p variants over the same three 2 s segments).
package stubs

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class LocalVideoServer(private val root: File = File("stubs/host/hls"), port: Int = 0) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        server.createContext("/") { exchange ->
            val file = File(root, exchange.requestURI.path)
            if (file.isFile) {
                val type = if (file.name.endsWith(".m3u8")) "application/vnd.apple.mpegurl" else "video/mp2t"
                exchange.responseHeaders.add("Content-Type", type)
                exchange.sendResponseHeaders(200, file.length())
                exchange.responseBody.use { it.write(file.readBytes()) }
            } else {
                exchange.sendResponseHeaders(404, -1)
            }
            exchange.close()
        }
        server.start()
    }

    /** The base URL, ending in a slash. */
    val url: String
        get() = "http://127.0.0.1:${server.address.port}/"

    override fun close() = server.stop(0)
}
